package com.brarovio.chuckles_and_mike;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.badlogic.gdx.physics.box2d.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class H11ScratchTest {
	@Test
	public void scratch() {
		GameDriver d = new GameDriver().start();
		d.idle(12000);
		d.run("set levels.reached. 3");
		d.run("tap 218 108");
		d.idle(8000);
		GameScene g = GameScene.instance;
		Body e = g.sceneAssets.endLine.body;
		System.out.println("end body " + e.getPosition() + " type " + e.getType() + " active " + e.isActive());
		for (Fixture f : e.getFixtureList()) System.out.println(" fixture " + f.getUserData() + " sensor " + f.isSensor() + " " + f.getFilterData().groupIndex);
		Body p = PlayerSprite.instance.body2;
		System.out.println("player body " + p.getPosition());
		d.run("down DPAD_RIGHT");
		for (int i = 0; i < 6; i++) {
			d.idle(4000);
			int n = 0;
			for (Contact c : p.getWorld().getContactList()) if (c.getFixtureA().getBody() == e || c.getFixtureB().getBody() == e) n++;
			System.out.println(i + " player " + p.getPosition() + " state " + PlayerSprite.instance.state + " end state " + g.sceneAssets.endLine.state + " contacts " + n);
		}
	}
}
