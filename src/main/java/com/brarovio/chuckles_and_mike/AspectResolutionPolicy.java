/*
 * Fits a virtual screen size to the measured view, keeping the device's aspect ratio. Width scales
 * with the device's physical width relative to referenceWidthInches and is clamped to
 * minWidth..maxWidth. Height follows from the aspect ratio and is then pulled into
 * minHeight..maxHeight. The result goes into the game's screenWidth and screenHeight and to its
 * camera.
 */
package com.brarovio.chuckles_and_mike;

import android.view.View;

import org.andengine.b.c.a.b;
import org.andengine.b.c.a.d;

class AspectResolutionPolicy extends b {
	final ChucklesAndMike game;

	AspectResolutionPolicy(ChucklesAndMike game)
	{
		this.game = game;
	}

	@Override
	public void a(d pEngineOptions, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		super.a(pEngineOptions, pWidthMeasureSpec, pHeightMeasureSpec);
		int width = View.MeasureSpec.getSize(pWidthMeasureSpec);
		int height = View.MeasureSpec.getSize(pHeightMeasureSpec);

		game.widthInches = width / game.getResources().getDisplayMetrics().xdpi;
		game.heightInches = height / game.getResources().getDisplayMetrics().ydpi;

		// Example: with designWidth 1280 and a view 3.0 inches wide, 1280 × 3.0 / 4.472441 ≈ 858.6
		// rounds to 859. A 5.6-inch view gives about 1603, which is clamped to 1280.
		float idealWidth = Math.round(Math.max(Math.min(game.designWidth * (game.widthInches / ChucklesAndMike.referenceWidthInches), ChucklesAndMike.maxWidth), ChucklesAndMike.minWidth));
		float idealHeight = idealWidth * (game.heightInches/game.widthInches);

		// Both values are scaled by the same factor to keep the ratio, so width can end up outside
		// the width clamp. Example: 1280 wide at a 0.75 ratio gives 960 high; scaling by 800/960
		// gives about 1066.7 × 800.
		if(idealHeight>ChucklesAndMike.maxHeight)
		{
			float scale = ChucklesAndMike.maxHeight/idealHeight;
			idealWidth *=scale;
			idealHeight *=scale;

		}
		else if(idealHeight<ChucklesAndMike.minHeight)
		{
			float scale = ChucklesAndMike.minHeight/idealHeight;
			idealWidth *=scale;
			idealHeight*=scale;
		}

		game.screenHeight=idealHeight;
		game.screenWidth=idealWidth;
		game.camera.b(0, 0, game.screenWidth, game.screenHeight);
	}
}
