// Stand-in for AndEngine's Sound: keeps play state, volume and rate; there is no audio device.
package org.andengine.a.c;

public class a_2 {
	private final SoundManager manager;
	private final String name;
	private int plays;
	private float rate = 1;
	private float volume = 1;
	private boolean playing;

	a_2(SoundManager manager, String name) {
		this.manager = manager;
		this.name = name;
	}

	public void a(float rate) {
		this.rate = rate;
	}

	public void b(float volume) {
		this.volume = volume;
	}

	public void d() {
		manager.onPlay(this);
		playing = true;
		plays++;
	}

	public void e() {
		playing = false;
		manager.onStop(this);
	}

	@Override
	public String toString() {
		return name + " played " + plays;
	}

	public boolean isPlaying() {
		return playing;
	}
}
