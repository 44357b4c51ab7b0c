/*
 * A horizontally tiled texture band. draw wraps the start offset into one tile, moves the renderer
 * to that x, and draws the region repeatedly, advancing by tile width minus one each time, until
 * the running x reaches the limit. Calls to the renderer's j() and k() bracket the translations.
 */
package com.brarovio.chuckles_and_mike.actors;

import org.andengine.b.a.b;
import org.andengine.c.d.a;
import org.andengine.opengl.util.f;

public class TextureStrip
	{
	final float startX;

	final a region;

	final boolean parallax;
	final float tileWidth;

	public TextureStrip(float pStartX, a pRegion, boolean pParallax)
		{
		startX = pStartX;
		region = pRegion;
		parallax = pParallax;
		// The product of the region's G() and L(); it must be positive, or the wrap loop below
		// never ends.
		tileWidth = (region.G() * region.L());
		}

	public void draw(f pRenderer, b pCamera, float pOffsetX, float pHeight){
		
		
		pRenderer.j();
		
		// A limit of 0 means the value is taken from the camera's g().
		if(pHeight == 0) pHeight = pCamera.g();
		
		// Example: startX 0.5, offset 300 and tile width 256 give 150 % 256 = 150, and the loop
		// lowers it to -106. A negative product keeps its sign under Java's %, so the loop is
		// skipped.
		float xDraw = startX * pOffsetX %  tileWidth;

		for (; xDraw > 0; xDraw -= tileWidth){ }

		pRenderer.a(xDraw, 0.0f, 0);

		// This is a do-while, so at least one tile is drawn. Example: start -106 with limit 800
		// draws 4 tiles, stopping when x reaches 918.
		do
		{
			this.region.a(pRenderer, pCamera);
			pRenderer.a(tileWidth - 1, 0.0f, 0.0F);

			xDraw += tileWidth;
		} while (xDraw < pHeight);
		
		pRenderer.k();
		
	}

	}
