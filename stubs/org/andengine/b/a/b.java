// Stand-in for AndEngine's Camera (with zoom and bounds): the scene rectangle shown, its HUD and chased entity.
package org.andengine.b.a;

public class b {
	private float centerX;
	private float centerY;
	private float width;
	private float height;
	protected float zoom = 1;
	private boolean boundsEnabled;
	private float boundsXMin;
	private float boundsYMin;
	private float boundsXMax;
	private float boundsYMax;
	private org.andengine.c.c_2 chaseEntity;
	private org.andengine.b.a.a.a_2 hud;

	public b(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		centerX = x + width / 2;
		centerY = y + height / 2;
	}

	public void b(float xMin, float yMin, float xMax, float yMax) {
		width = xMax - xMin;
		height = yMax - yMin;
		c((xMin + xMax) / 2, (yMin + yMax) / 2);
	}

	public float g() {
		return width / zoom;
	}

	public float h() {
		return height / zoom;
	}

	public float c() {
		return centerX - g() / 2;
	}

	public float d() {
		return centerX + g() / 2;
	}

	public float f() {
		return centerY + h() / 2;
	}

	public float k() {
		return centerX;
	}

	public float l() {
		return centerY;
	}

	public float u() {
		return zoom;
	}

	public void b(float x, float y) {
		moveCenter(x, y);
	}

	public void c(float x, float y) {
		moveCenter(x, y);
	}

	public void a(float x, float y) {
		b(x, y);
	}

	public void d(float dx, float dy) {
		b(centerX + dx, centerY + dy);
	}

	protected void moveCenter(float x, float y) {
		if (boundsEnabled) {
			x = boundsXMax - boundsXMin < g() ? (boundsXMin + boundsXMax) / 2 : Math.max(boundsXMin + g() / 2, Math.min(x, boundsXMax - g() / 2));
			y = boundsYMax - boundsYMin < h() ? (boundsYMin + boundsYMax) / 2 : Math.max(boundsYMin + h() / 2, Math.min(y, boundsYMax - h() / 2));
		}
		centerX = x;
		centerY = y;
	}

	public void a(boolean boundsEnabled) {
		this.boundsEnabled = boundsEnabled;
	}

	public void a(float xMin, float yMin, float xMax, float yMax) {
		boundsXMin = xMin;
		boundsYMin = yMin;
		boundsXMax = xMax;
		boundsYMax = yMax;
	}

	public org.andengine.b.a.a.a_2 m() {
		return hud;
	}

	public boolean n() {
		return hud != null;
	}

	public void a(org.andengine.b.a.a.a_2 hud) {
		this.hud = hud;
	}

	/**
	 * AndEngine checks the entity's transformed corners, so rotation counts there; this stub tests
	 * an unrotated box of the scaled size around the entity's scene centre.
	 */
	public boolean b(org.andengine.c.a_2 entity) {
		float[] center = entity.W();
		float halfWidth = entity.G() * entity.L() / 2;
		float halfHeight = entity.I() * entity.M() / 2;
		return center[0] + halfWidth >= c() && center[0] - halfWidth <= d() && center[1] + halfHeight >= f() - h() && center[1] - halfHeight <= f();
	}

	public void a(org.andengine.c.c_2 entity) {
		chaseEntity = entity;
	}

	public void p() {
		if (chaseEntity != null) {
			float[] center = ((org.andengine.c.a_2) chaseEntity).W();
			b(center[0], center[1]);
		}
	}

	public void a(float secondsElapsed) {
		if (hud != null) {
			hud.a(secondsElapsed);
		}
		p();
	}
}
