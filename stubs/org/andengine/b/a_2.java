// Stand-in for AndEngine's Engine: a frame loop on the main Looper that updates handlers, scene and camera, and dispatches touches.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;

public class a_2 {
	private static final long FRAME_MILLIS = 16;
	private final org.andengine.b.c.c options;
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<>();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	/**
	 * AndEngine's Engine updates on its own update thread; this stub posts frames to the main
	 * Looper every 16 ms, so posted frames run only when that Looper processes its queue.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::onFrame;
	private org.andengine.c.c.e scene;
	private boolean running;
	private long lastFrameMillis;

	public a_2(org.andengine.b.c.c options) {
		this.options = options;
	}

	public void a() {
		if (!running) {
			running = true;
			lastFrameMillis = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void onFrame() {
		long now = SystemClock.uptimeMillis();
		long elapsed = now - lastFrameMillis;
		lastFrameMillis = now;
		a(elapsed * 1000000L);
		if (running) {
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void a(long elapsedNanoseconds) {
		float seconds = elapsedNanoseconds / 1e9f;
		ArrayList<Runnable> runnables = new ArrayList<>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (org.andengine.b.b.c updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.a(seconds);
		}
		if (scene != null) {
			scene.a(seconds);
		}
		options.camera.a(seconds);
	}

	public void a(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void b(org.andengine.b.b.c updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	// Called as a new story scene is built; its role is unknown and the stand-in keeps nothing it could reset.
	public void b() {
	}

	public void a(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public org.andengine.b.a.b h() {
		return options.camera;
	}

	public org.andengine.opengl.d.e j() {
		return vertexBufferObjectManager;
	}

	public TextureManager k() {
		return textureManager;
	}

	public FontManager l() {
		return fontManager;
	}

	public boolean onTouch(MotionEvent event, float surfaceWidth, float surfaceHeight) {
		int masked = event.getActionMasked();
		int action = masked == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN : masked == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : masked;
		boolean multiTouch = options.c().multiTouch;
		if (masked == MotionEvent.ACTION_MOVE) {
			boolean handled = false;
			for (int i = 0; i < (multiTouch ? event.getPointerCount() : 1); i++) {
				handled |= dispatch(action, event, i, surfaceWidth, surfaceHeight);
			}
			return handled;
		}
		int index = event.getActionIndex();
		return (multiTouch || index == 0) && dispatch(action, event, index, surfaceWidth, surfaceHeight);
	}

	private boolean dispatch(int action, MotionEvent event, int index, float surfaceWidth, float surfaceHeight) {
		float fractionX = event.getX(index) / surfaceWidth;
		float fractionY = event.getY(index) / surfaceHeight;
		int pointerId = event.getPointerId(index);
		org.andengine.b.a.a.a_2 hud = options.camera.m();
		if (hud != null && hud.onSceneTouchEvent(fractionX, fractionY, action, pointerId, event, options.camera)) {
			return true;
		}
		return scene != null && scene.onSceneTouchEvent(fractionX, fractionY, action, pointerId, event, options.camera);
	}
}
