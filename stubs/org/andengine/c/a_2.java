// Stand-in for AndEngine's Entity: a scene-graph node with transform, colour, children and entity modifiers.
package org.andengine.c;

import java.util.ArrayList;

import org.andengine.c.a.EntityModifier;

public class a_2 implements c_2 {
	private float x;
	private float y;
	protected float width;
	protected float height;
	private float rotation;
	private float scaleX = 1;
	private float scaleY = 1;
	private float scaleCenterX = 0.5f;
	private float scaleCenterY = 0.5f;
	private float anchorX = 0.5f;
	private float anchorY = 0.5f;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private float alpha = 1;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private int zIndex;
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<>();
	private final ArrayList<EntityModifier> modifiers = new ArrayList<>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public a_2(float x, float y, float width, float height) {
		this(x, y);
		this.width = width;
		this.height = height;
	}

	public float E() {
		return x;
	}

	public float F() {
		return y;
	}

	public float G() {
		return width;
	}

	public float I() {
		return height;
	}

	public float K() {
		return rotation;
	}

	public float L() {
		return scaleX;
	}

	public float M() {
		return scaleY;
	}

	public float N() {
		return alpha;
	}

	public void c(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void c(float y) {
		this.y = y;
	}

	public void c(c_2 other) {
		c(other.E(), other.F());
	}

	public void g(float rotation) {
		this.rotation = rotation;
	}

	public void j(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void g(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleCenter(float relativeX, float relativeY) {
		scaleCenterX = relativeX;
		scaleCenterY = relativeY;
	}

	public void j(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void a(float red, float green, float blue, float alpha) {
		a(red, green, blue);
		this.alpha = alpha;
	}

	public void o(float green) {
		this.green = green;
	}

	public void p(float blue) {
		this.blue = blue;
	}

	public void q(float alpha) {
		this.alpha = alpha;
	}

	public void b(int zIndex) {
		this.zIndex = zIndex;
	}

	public void S() {
		children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean z() {
		return visible;
	}

	public void c(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public boolean A() {
		return ignoreUpdate;
	}

	public void a(org.andengine.b.b.c updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void b(org.andengine.b.b.c updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public void T() {
		updateHandlers.clear();
	}

	@Override
	public void d(c_2 child) {
		a_2 entity = (a_2) child;
		if (entity.parent != null) {
			throw new IllegalStateException("Entity already has a parent");
		}
		children.add(entity);
		entity.parent = this;
		entity.b();
	}

	public void Q() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
			a();
		}
	}

	public void R() {
		ArrayList<a_2> detached = new ArrayList<>(children);
		children.clear();
		for (a_2 child : detached) {
			child.parent = null;
			child.a();
		}
	}

	@Override
	public boolean B() {
		return parent != null;
	}

	@Override
	public c_2 C() {
		return parent;
	}

	public int P() {
		return children.size();
	}

	public c_2 c(int index) {
		return children.get(index);
	}

	public void a(EntityModifier modifier) {
		modifiers.add(modifier);
	}

	public void V() {
		modifiers.clear();
	}

	@Override
	public void a() {
	}

	public void b() {
	}

	@Override
	public void a(float secondsElapsed) {
		if (!ignoreUpdate) {
			b(secondsElapsed);
		}
	}

	protected void b(float secondsElapsed) {
		for (org.andengine.b.b.c updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.a(secondsElapsed);
		}
		if (!modifiers.isEmpty()) {
			for (EntityModifier modifier : new ArrayList<>(modifiers)) {
				if (modifier.update(secondsElapsed, this)) {
					modifiers.remove(modifier);
				}
			}
		}
		if (!children.isEmpty()) {
			for (a_2 child : new ArrayList<>(children)) {
				child.a(secondsElapsed);
			}
		}
	}

	@Override
	public void b_() {
		visible = true;
		ignoreUpdate = false;
		rotation = 0;
		scaleX = 1;
		scaleY = 1;
		a(1, 1, 1, 1);
		for (a_2 child : children) {
			child.b_();
		}
	}

	public void a_(org.andengine.opengl.util.f glState, org.andengine.b.a.b camera) {
		b(glState, camera);
		for (a_2 child : children) {
			if (child.visible) {
				child.a_(glState, camera);
			}
		}
	}

	// Nothing is rendered: there is no transformation to apply.
	protected void b(org.andengine.opengl.util.f glState, org.andengine.b.a.b camera) {
	}

	public float[] W() {
		return toScene(width / 2, height / 2);
	}

	protected float[] toScene(float localX, float localY) {
		float[] point = toParent(localX, localY);
		return parent == null ? point : parent.toScene(point[0], point[1]);
	}

	public float[] toLocal(float sceneX, float sceneY) {
		float[] point = parent == null ? new float[] { sceneX, sceneY } : parent.toLocal(sceneX, sceneY);
		return fromParent(point[0], point[1]);
	}

	// Local coordinates run from (0, 0) at the bottom left to (width, height); the anchor sits at (x, y).
	// Scale is about the scale centre, rotation (clockwise, degrees) about the middle.
	private float[] toParent(float localX, float localY) {
		float scaledX = scaleCenterX * width + (localX - scaleCenterX * width) * scaleX - width / 2;
		float scaledY = scaleCenterY * height + (localY - scaleCenterY * height) * scaleY - height / 2;
		double radians = Math.toRadians(-rotation);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		return new float[] { x + (0.5f - anchorX) * width + scaledX * cos - scaledY * sin, y + (0.5f - anchorY) * height + scaledX * sin + scaledY * cos };
	}

	private float[] fromParent(float parentX, float parentY) {
		float offsetX = parentX - x - (0.5f - anchorX) * width;
		float offsetY = parentY - y - (0.5f - anchorY) * height;
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		float rotatedX = offsetX * cos - offsetY * sin + width / 2;
		float rotatedY = offsetX * sin + offsetY * cos + height / 2;
		return new float[] { scaleCenterX * width + (rotatedX - scaleCenterX * width) / scaleX, scaleCenterY * height + (rotatedY - scaleCenterY * height) / scaleY };
	}
}
