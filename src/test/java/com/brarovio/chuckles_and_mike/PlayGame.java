package com.brarovio.chuckles_and_mike;

import android.os.SystemClock;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: launches the game activity under Robolectric, plays the inputs given in -Dplay (or a file
 * named by -Dplay.file), one step per line or ';', and prints the screen after each step. Steps:
 * wait MS | tap X Y | drag X1 Y1 X2 Y2 | down KEY | up KEY | key KEY (KEY: DPAD_RIGHT, X, C, Z, BACK...) |
 * set NAME INT (a saved int setting, e.g. levels.reached.) | background | foreground (activity paused/resumed) |
 * relaunch (the activity is left, not destroyed, and a new one launched).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayGame {
	@Test
	public void play() throws Exception {
		String file = System.getProperty("play.file");
		String script = file != null ? new String(Files.readAllBytes(Paths.get(file))) : System.getProperty("play", "wait 10000");
		GameDriver driver = new GameDriver().start();
		for (String step : script.split("[;\n]")) {
			if (!step.isBlank()) {
				driver.run(step.trim());
				System.out.println("== " + step.trim() + " (t=" + SystemClock.uptimeMillis() + " ms)");
				System.out.print(driver.screen());
			}
		}
	}
}
