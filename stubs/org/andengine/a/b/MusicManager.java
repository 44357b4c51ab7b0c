// Stand-in for AndEngine's MusicManager: keeps the Music objects so they can be released together.
package org.andengine.a.b;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<a_2> musics = new ArrayList<>();

	void add(a_2 music) {
		musics.add(music);
	}

	public void releaseAll() {
		for (a_2 music : musics) {
			music.release();
		}
		musics.clear();
	}
}
