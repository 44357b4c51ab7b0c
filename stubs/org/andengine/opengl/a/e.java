// Stand-in for AndEngine's IFont: measures text for the entities that show it.
package org.andengine.opengl.a;

public interface e {
	float getTextWidth(CharSequence text);

	float getLineHeight();
}
