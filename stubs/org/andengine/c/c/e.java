// Stand-in for AndEngine's Scene: update handlers, a child scene, touch areas and a touch listener.
package org.andengine.c.c;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Touches go to a pointer's bound area or listener first, then the child scene, then touch areas
 * from last added to first, then the listener. Unlike AndEngine's Scene, nothing is drawn: the
 * background is only stored, and the modal-draw flag of a child scene is ignored.
 */
public class e extends org.andengine.c.a_2 {
	private final ArrayList<d> touchAreas = new ArrayList<>();
	private final HashMap<Integer, d> boundTouchAreas = new HashMap<>();
	private final HashSet<Integer> boundToListener = new HashSet<>();
	private c touchListener;
	private e childScene;
	private e parentScene;
	private boolean childModalUpdate;
	private boolean childModalTouch;
	private boolean bindAreaOnDown;
	private boolean bindAreaOnMove;
	private boolean bindListenerOnDown;
	private org.andengine.c.c.a.a background;
	private boolean backgroundEnabled = true;

	public void a(org.andengine.c.c.a.a background) {
		this.background = background;
	}

	public void e(boolean backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
	}

	public void a(c touchListener) {
		this.touchListener = touchListener;
	}

	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	public void ax() {
		touchAreas.clear();
	}

	public void f(boolean bindAreaOnDown) {
		this.bindAreaOnDown = bindAreaOnDown;
	}

	public void g(boolean bindAreaOnMove) {
		this.bindAreaOnMove = bindAreaOnMove;
	}

	public void h(boolean bindListenerOnDown) {
		this.bindListenerOnDown = bindListenerOnDown;
	}

	public void a(e child) {
		a(child, false, false, false);
	}

	public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		aw();
		childScene = child;
		child.parentScene = this;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public boolean au() {
		return childScene != null;
	}

	public e av() {
		return childScene;
	}

	public void aw() {
		if (childScene != null) {
			childScene.parentScene = null;
			childScene = null;
		}
	}

	public void ay() {
		aw();
		if (parentScene != null) {
			parentScene.aw();
		}
	}

	@Override
	protected void b(float secondsElapsed) {
		if (childScene == null || !childModalUpdate) {
			super.b(secondsElapsed);
		}
		if (childScene != null) {
			childScene.a(secondsElapsed);
		}
	}

	protected float[] toSceneCoordinates(float surfaceFractionX, float surfaceFractionY, org.andengine.b.a.b camera) {
		return new float[] { camera.c() + surfaceFractionX * camera.g(), camera.f() - surfaceFractionY * camera.h() };
	}

	// The point is given as a fraction of the surface (0..1 from the top left); each scene converts it itself.
	public boolean onSceneTouchEvent(float surfaceFractionX, float surfaceFractionY, int action, int pointerId, MotionEvent motionEvent, org.andengine.b.a.b camera) {
		float[] point = toSceneCoordinates(surfaceFractionX, surfaceFractionY, camera);
		org.andengine.e.b.a_2 event = new org.andengine.e.b.a_2(point[0], point[1], action, pointerId, motionEvent);
		boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		d bound = boundTouchAreas.get(pointerId);
		if (bound != null) {
			if (ends) {
				boundTouchAreas.remove(pointerId);
			}
			return touch(bound, event);
		}
		if (boundToListener.contains(pointerId)) {
			if (ends) {
				boundToListener.remove(pointerId);
			}
			return touchListener != null && touchListener.a(this, event);
		}
		if (childScene != null && (childScene.onSceneTouchEvent(surfaceFractionX, surfaceFractionY, action, pointerId, motionEvent, camera) || childModalTouch)) {
			return true;
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			d area = touchAreas.get(i);
			// Each touch area must also be an entity, since the hit test casts it; AndEngine asks
			// the ITouchArea itself through its own contains check.
			if (hits((org.andengine.c.a_2) area, point[0], point[1]) && touch(area, event)) {
				if (action == MotionEvent.ACTION_DOWN ? bindAreaOnDown : action == MotionEvent.ACTION_MOVE && bindAreaOnMove) {
					boundTouchAreas.put(pointerId, area);
				}
				return true;
			}
		}
		if (touchListener != null && touchListener.a(this, event)) {
			if (action == MotionEvent.ACTION_DOWN && bindListenerOnDown) {
				boundToListener.add(pointerId);
			}
			return true;
		}
		return false;
	}

	private boolean hits(org.andengine.c.a_2 area, float sceneX, float sceneY) {
		for (org.andengine.c.a_2 entity = area; entity != this; entity = (org.andengine.c.a_2) entity.C()) {
			if (entity == null || !entity.z()) {
				return false;
			}
		}
		float[] local = area.toLocal(sceneX, sceneY);
		return local[0] >= 0 && local[0] <= area.G() && local[1] >= 0 && local[1] <= area.I();
	}

	private static boolean touch(d area, org.andengine.e.b.a_2 event) {
		float[] local = ((org.andengine.c.a_2) area).toLocal(event.b(), event.c());
		return area.a(event, local[0], local[1]);
	}
}
