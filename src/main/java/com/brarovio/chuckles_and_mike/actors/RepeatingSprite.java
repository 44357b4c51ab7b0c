/*
 * Entity that draws a list of TextureStrip segments. It scrolls them horizontally by speedX units
 * per second and, when followCamera is set, vertically by a fraction of the camera's y movement.
 * The update hook b accumulates offsetX and offsetY. The draw hook a_ passes offsetY to strips
 * marked parallax and offsetX to all others, with scrollOffset as the second value.
 */
package com.brarovio.chuckles_and_mike.actors;

import java.util.ArrayList;

import org.andengine.b.a.b;
import org.andengine.opengl.util.f;

public class RepeatingSprite extends org.andengine.c.a_2
	{
	
	/**
	 * Holds TextureStrip items, and segmentCount must match its size. Add segments only through
	 * addSegment, because the draw loop counts with segmentCount.
	 */
	private final ArrayList segments = new ArrayList();
	
	protected float speedX;
	protected float offsetX;
	protected float offsetY;

	protected float scrollFactor = 0.2f;
	
	private int segmentCount;
	private float scrollDelta;
	private b camera;
	/**
	 * Stays 0 in this code, so each TextureStrip replaces it with the camera's g() value.
	 */
	private float scrollOffset = 0;
	private boolean followCamera = false;
	private float lastCameraY;
	
	/**
	 * Leaves camera null and followCamera false, so update never reads the camera.
	 */
	public RepeatingSprite()
		{ }

	public RepeatingSprite(b camera, boolean followCamera)
		{
		this.camera = camera;
		this.followCamera = followCamera;
		this.lastCameraY = camera.k();
		}
	
	public void addSegment(TextureStrip segment)
		{ this.segments.add(segment);
		
		this.segmentCount++;
		}

	@Override
	public void a_(f glState, b camera)
		{ super.b(glState, camera);
		
		float localOffsetX = offsetX;
		float localOffsetY = this.offsetY;
		
		ArrayList localSegments = this.segments;
		
		for (int i = 0; i < this.segmentCount; i++)
			{
				if(((TextureStrip)localSegments.get(i)).parallax)
				{
					((TextureStrip)localSegments.get(i)).draw(glState, camera, localOffsetY, scrollOffset);
				}
				else
				{
					((TextureStrip)localSegments.get(i)).draw(glState, camera, localOffsetX, scrollOffset);
				}
			
			}
		}

	@Override
	protected void b(float pSecondsElapsed){ 
		
		if(this.followCamera)
		{
			// Example: lastCameraY 100 and camera k() now 80 give delta 20, so offsetY grows by 20
			// × 0.2 = 4.
			if(this.lastCameraY != this.camera.k())
			{
				this.scrollDelta = this.lastCameraY - this.camera.k();
				
				this.lastCameraY = this.camera.k();
				
				this.offsetY += this.scrollDelta * this.scrollFactor;
				
				this.scrollDelta = 0;
			}
		}
		
		// Horizontal scroll grows without bound; TextureStrip.draw takes it modulo the tile width.
		offsetX += speedX * pSecondsElapsed;
		
		super.b(pSecondsElapsed);
	}
	
	}
