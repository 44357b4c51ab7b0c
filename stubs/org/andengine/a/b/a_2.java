// Stand-in for AndEngine's Music: keeps playback state; there is no audio device, so nothing is heard.
package org.andengine.a.b;

public class a_2 {
	private boolean playing;
	private boolean paused;
	private boolean looping;
	private boolean released;
	private float volume = 1;

	public void a(boolean looping) {
		check();
		this.looping = looping;
	}

	public void a(float volume) {
		check();
		this.volume = volume;
	}

	public void d() {
		check();
		playing = true;
		paused = false;
	}

	public void e() {
		check();
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	public void f() {
		check();
		if (paused) {
			playing = true;
			paused = false;
		}
	}

	public void g() {
		check();
		playing = false;
		paused = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	void release() {
		released = true;
		playing = false;
		paused = false;
	}

	private void check() {
		if (released) {
			throw new org.andengine.a.b.a.b();
		}
	}
}
