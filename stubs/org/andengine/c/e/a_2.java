// Stand-in for AndEngine's AnimatedSprite (obfuscated name): steps through tiles by frame durations each update.
package org.andengine.c.e;

import java.util.Arrays;

public class a_2 extends f {
	private long[] durations;
	private int[] frames;
	private boolean looping;
	private boolean running;
	private float elapsedMillis;

	public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, region, vertexBufferObjectManager);
	}

	public void a(long frameDuration) {
		a(frameDuration, true);
	}

	public void a(long frameDuration, boolean loop) {
		long[] frameDurations = new long[tileCount()];
		Arrays.fill(frameDurations, frameDuration);
		a(frameDurations, 0, frameDurations.length - 1, loop);
	}

	public void a(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
		int[] tiles = new int[lastTileIndex - firstTileIndex + 1];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = firstTileIndex + i;
		}
		a(frameDurations, tiles, loop);
	}

	public void a(long[] frameDurations, int[] tiles, boolean loop) {
		durations = frameDurations;
		frames = tiles;
		looping = loop;
		elapsedMillis = 0;
		running = true;
		e(tiles[0]);
	}

	public boolean j() {
		return running;
	}

	public void k() {
		running = false;
	}

	public void d(int tileIndex) {
		running = false;
		e(tileIndex);
	}

	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		onManagedUpdate(secondsElapsed);
	}

	protected void onManagedUpdate(float secondsElapsed) {
		if (!running) {
			return;
		}
		elapsedMillis += secondsElapsed * 1000;
		long total = 0;
		for (long duration : durations) {
			total += duration;
		}
		if (!looping && elapsedMillis >= total) {
			running = false;
			e(frames[frames.length - 1]);
			return;
		}
		float time = elapsedMillis % total;
		int frame = 0;
		while (time >= durations[frame]) {
			time -= durations[frame++];
		}
		e(frames[frame]);
	}
}
