/*
 * The constructor ignores every argument and only calls super(); LevelGridScene positions and
 * fills each page.
 */
package com.brarovio.chuckles_and_mike.menu;

import org.andengine.c.a_2;
import org.andengine.c.c.e;
import org.andengine.opengl.c.c.f;

public class TilePage extends a_2{
	public TilePage(float pX, float pY, int level, f resource, e lay) {
		super();
	}
}
