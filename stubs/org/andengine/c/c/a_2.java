// Stand-in for AndEngine's CameraScene: a scene laid out in camera coordinates (0..width, 0..height), not moved by the camera.
package org.andengine.c.c;

public class a_2 extends e {
	private org.andengine.b.a.b camera;

	public a_2() {
	}

	public a_2(org.andengine.b.a.b camera) {
		this.camera = camera;
	}

	public void b(org.andengine.b.a.b camera) {
		this.camera = camera;
	}

	@Override
	protected float[] toSceneCoordinates(float surfaceFractionX, float surfaceFractionY, org.andengine.b.a.b engineCamera) {
		org.andengine.b.a.b shown = camera != null ? camera : engineCamera;
		float width = shown.g() * shown.u();
		float height = shown.h() * shown.u();
		return new float[] { surfaceFractionX * width, height - surfaceFractionY * height };
	}
}
