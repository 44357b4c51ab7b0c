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
		d.run("tap 32 32");
		d.idle(1000);
		org.andengine.c.c.e hud = d.game.camera.m();
		for (org.andengine.c.c.e s = hud; s != null; s = s.av())
			for (String n : new String[] {"ResumeButton", "RetryButton", "QuitButton", "NextButton", "PlayButton", "JumpButton", "FireButton", "PulseButton", "e$1"})
				for (org.andengine.c.a_2 e : d.find(n, s)) System.out.println(n + " " + java.util.Arrays.toString(e.W()));
		System.out.println("camera " + d.game.camera.g() + " " + d.game.camera.h() + " " + d.game.camera.u() + " view " + d.contentView().getWidth() + "x" + d.contentView().getHeight());
	}
}
