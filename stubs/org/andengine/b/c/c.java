// Stand-in for AndEngine's EngineOptions with its touch, audio and render option groups.
package org.andengine.b.c;

public class c {
	public final boolean fullscreen;
	public final f orientation;
	public final org.andengine.b.c.a.b resolutionPolicy;
	public final org.andengine.b.a.b camera;
	public i wakeLock;
	private final Touch touch = new Touch();
	private final Audio audio = new Audio();
	private final Render render = new Render();

	public c(boolean fullscreen, f orientation, org.andengine.b.c.a.b resolutionPolicy, org.andengine.b.a.b camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public Touch c() {
		return touch;
	}

	public Audio d() {
		return audio;
	}

	public Render e() {
		return render;
	}

	public c a(i wakeLock) {
		this.wakeLock = wakeLock;
		return this;
	}

	public static class Touch {
		public boolean multiTouch;

		public void a(boolean multiTouch) {
			this.multiTouch = multiTouch;
		}
	}

	public static class Audio {
		public boolean sound;
		public boolean music;
		private final Sound sounds = new Sound();

		public void a(boolean sound) {
			this.sound = sound;
		}

		public void b(boolean music) {
			this.music = music;
		}

		public Sound a() {
			return sounds;
		}
	}

	public static class Sound {
		public int maxStreams = 1;

		public void a(int maxStreams) {
			this.maxStreams = maxStreams;
		}
	}

	// Nothing is rendered, so the render options have no effect.
	public static class Render {
		private final ConfigChooser configChooser = new ConfigChooser();

		public void a(boolean enabled) {
		}

		public ConfigChooser b() {
			return configChooser;
		}
	}

	public static class ConfigChooser {
		public void a(boolean multiSampling) {
		}
	}
}
