/*
 * Opens the level selector and the credits from the title and returns with each screen's back
 * arrow, checking MenuState after each slide. Each table row names the opening button, the
 * expected state, the child whose C() gives the screen's layer, and the back arrow.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;

import com.brarovio.chuckles_and_mike.menu.MainMenuScene;
import com.brarovio.chuckles_and_mike.menu.MenuState;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MainMenuTest {
	@Test
	public void levelSelectAndCreditsSlideInAndTheirBackArrowsReturnToTheTitle() {
		GameDriver driver = new GameDriver().start();
		driver.idle(12000);
		MainMenuScene menu = MainMenuScene.getInstance();
		a_2 title = driver.find("IntroMoveLayer", menu).get(0);
		for (String[] screen : new String[][] {{"LevelSelectButton", "LevelSelector", "LevelGridScene", "LevelSelectorBackArrow"}, {"CreditsButton", "Credits", "CreditsScene", "CreditsBackArrow"}}) {
			// The layer is fetched once, before the tap, so the same object is compared after
			// sliding in and after sliding out.
			a_2 layer = (a_2) driver.find(screen[2], menu).get(0).C();
			driver.tap(driver.find(screen[0], menu).get(0));
			driver.idle(1000);
			assertEquals(MenuState.valueOf(screen[1]), menu.currentState);
			// Both asserts demand that layer.E() exceed title.E() by 1280, so the title and the
			// screen keep the same spacing whether the screen is shown or not.
			assertEquals(-1280, title.E() - layer.E(), 0);
			driver.tap(driver.find(screen[3], menu).get(0));
			driver.idle(1000);
			assertEquals(MenuState.Title, menu.currentState);
			assertEquals(1280, layer.E() - title.E(), 0);
		}
	}
}
