// Stand-in for AndEngine's Sound: keeps play state, volume and rate; there is no audio device.
package org.andengine.a.c;

public class a_2 {
	private final SoundManager manager;
	private float rate = 1;
	private float volume = 1;
	private boolean playing;

	a_2(SoundManager manager) {
		this.manager = manager;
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
	}

	public void e() {
		playing = false;
		manager.onStop(this);
	}

	public boolean isPlaying() {
		return playing;
	}
}
