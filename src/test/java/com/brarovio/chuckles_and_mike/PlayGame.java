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
 * wait MS | tap X Y | drag X1 Y1 X2 Y2 | pinch X Y D1 D2 (two fingers about X Y, from D1 to D2 apart) | down KEY | up KEY | key KEY (KEY: DPAD_RIGHT, X, C, Z, BACK...) |
 * set NAME INT (a saved int setting, e.g. levels.reached.; the `set` steps before the first other step are
 * written before the launch, as settings saved by an earlier run) | background | foreground (activity paused/resumed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayGame {
	@Test
	public void play() throws Exception {
		String file = System.getProperty("play.file");
		String script = file != null ? new String(Files.readAllBytes(Paths.get(file))) : System.getProperty("play", "wait 10000");
		GameDriver driver = new GameDriver();
		for (String step : script.split("[;\n]")) {
			step = step.trim();
			if (driver.game == null && !step.startsWith("set "))
				driver.start();
			if (!step.isEmpty()) {
				driver.run(step);
				if (driver.game != null) {
					System.out.println("== " + step + " (t=" + SystemClock.uptimeMillis() + " ms)");
					System.out.print(driver.screen());
				}
			}
		}
	}
}
