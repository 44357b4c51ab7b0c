// Stand-in for AndEngine's SoundManager: tracks playing sounds, stopping the oldest past the stream limit.
package org.andengine.a.c;

import java.util.ArrayList;

public class SoundManager {
	private final int maxStreams;
	private final ArrayList<a_2> playing = new ArrayList<>();

	public SoundManager(int maxStreams) {
		this.maxStreams = maxStreams;
	}

	void onPlay(a_2 sound) {
		playing.remove(sound);
		if (playing.size() >= maxStreams) {
			playing.get(0).e();
		}
		playing.add(sound);
	}

	void onStop(a_2 sound) {
		playing.remove(sound);
	}

	public void d() {
		for (a_2 sound : new ArrayList<>(playing)) {
			sound.e();
		}
	}
}
