/*
 * Camera that eases toward a target point instead of jumping to it. The overridden b only records
 * the target. Each update moves the camera a quarter of the remaining gap toward that target
 * through the parent's b. The overridden c moves at once and sets the target to the same point.
 * resetCamera casts the camera object it gets from ResourceManager to ChaseCamera, so that object
 * must be one.
 */
package com.brarovio.chuckles_and_mike;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.b.a.c;

public class ChaseCamera extends c {
	private float targetX;
	private float targetY;
	private org.andengine.c.a_2 listener;
	private float offsetX = 0;
	private float offsetY = 0;

	public ChaseCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY,
			float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY, pMaxZoomFactorChange);
	}
	public static void resetCamera()
	{
		ChaseCamera f = (ChaseCamera)ResourceManager.getCamera().h();
		f.a(false);
		f.a((org.andengine.c.c_2)null);
		f.e(1);
		f.d(1);
		// c places the camera at the screen center and the overridden b then stores that same
		// point as the target, so no easing follows the reset.
		f.c(ResourceManager.getInstance().screenWidth/2,ResourceManager.getInstance().screenHeight/2);
		f.b(ResourceManager.getInstance().screenWidth/2,ResourceManager.getInstance().screenHeight/2);
		f.q();
	}




	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		/* Get the position of the camera and entity. */
		float cameraX = k();
		float cameraY = l();

		final float followX = targetX;
		final float followY = targetY;

		/* Check if the cameraposition is different from the entity. */
		if((cameraX != followX) || (cameraY != followY)) {
			// Each update closes a quarter of the gap: a gap of 100 becomes 75, then 56.25.
			// Movement stops only when the two floats are exactly equal.
			final float f = 4f;//how fast the camera is going to move
			final float distX = (followX-cameraX)/f;// new distances
			final float distY = (followY-cameraY)/f;
			// super.b is used because this class's b only stores a target; calling it here would
			// not move the camera.
			super.b(cameraX + distX, cameraY + distY);
		}
		this.e(r());
	}





	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void setListener(org.andengine.c.a_2 listener) {
		this.listener = listener;
	}

	@Override
	public void b(float pCenterX, float pCenterY) {
		// The stored target is consumed gradually by a(float) on later updates.
		targetX = pCenterX;
		targetY = pCenterY;
	}

	@Override
	public void c(float pCenterX, float pCenterY) {
		// Setting the target to the new position leaves no gap, so the next update does not drift
		// back toward an older target.
		super.c(pCenterX, pCenterY);
		this.targetX = pCenterX;
		this.targetY = pCenterY;

	}

}
