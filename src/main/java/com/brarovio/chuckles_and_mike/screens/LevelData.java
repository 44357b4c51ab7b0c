package com.brarovio.chuckles_and_mike.screens;

/**
 * One LevelTable row: the level number (it loads tmx/number.tmx), its world (1 to 14; world 3 uses the
 * blue textures), the scene duration handed to PausableScene and the music to play.
 */
public class LevelData {
	public final int number;
	public final int theme;
	public final float duration;
	public final int music;

	public LevelData(int number, int theme, boolean flag, float duration, int music) {
		this.number = number;
		this.theme = theme;
		this.duration = duration;
		this.music = music;
	}

	public boolean hasNumber(int id) {
		return number == id;
	}
}
