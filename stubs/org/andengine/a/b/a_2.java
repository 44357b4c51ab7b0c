// Stand-in for AndEngine's Music: keeps playback state; there is no audio device, so nothing is heard.
package org.andengine.a.b;

public class a_2 {
	private final String name;
	private boolean playing;
	private boolean paused;
	private boolean looping;
	private boolean stopped;
	private boolean released;
	private float volume = 1;

	a_2(String name) {
		this.name = name;
	}

	public void a(boolean looping) {
		check();
		this.looping = looping;
	}

	public void a(float volume) {
		check();
		this.volume = volume;
	}

	// A stopped track is not loaded again, so it stays silent.
	public void d() {
		check();
		playing = !stopped;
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
		stopped = true;
		playing = false;
		paused = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	@Override
	public String toString() {
		return name + (playing ? " playing" : paused ? " paused" : stopped ? " stopped" : " loaded") + (looping ? " looping" : "") + " volume " + volume;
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
