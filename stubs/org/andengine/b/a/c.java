// Stand-in for AndEngine's SmoothCamera: centre and zoom move toward their targets at a limited speed each frame.
package org.andengine.b.a;

public class c extends b {
	private final float maxVelocityX;
	private final float maxVelocityY;
	private final float maxZoomFactorChange;
	private float targetX;
	private float targetY;
	private float targetZoom = 1;

	public c(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY, float maxZoomFactorChange) {
		super(x, y, width, height);
		this.maxVelocityX = maxVelocityX;
		this.maxVelocityY = maxVelocityY;
		this.maxZoomFactorChange = maxZoomFactorChange;
		targetX = k();
		targetY = l();
	}

	@Override
	public void b(float x, float y) {
		targetX = x;
		targetY = y;
	}

	@Override
	public void c(float x, float y) {
		super.c(x, y);
		targetX = k();
		targetY = l();
	}

	public void e(float zoomFactor) {
		targetZoom = zoomFactor;
	}

	public void d(float zoomFactor) {
		targetZoom = zoomFactor;
		zoom = zoomFactor;
	}

	public float r() {
		return targetZoom;
	}

	public void q() {
		zoom = targetZoom;
		moveCenter(targetX, targetY);
	}

	@Override
	public void a(float secondsElapsed) {
		super.a(secondsElapsed);
		zoom += step(targetZoom - zoom, maxZoomFactorChange * secondsElapsed);
		moveCenter(k() + step(targetX - k(), maxVelocityX * secondsElapsed), l() + step(targetY - l(), maxVelocityY * secondsElapsed));
	}

	private static float step(float distance, float limit) {
		return Math.max(-limit, Math.min(distance, limit));
	}
}
