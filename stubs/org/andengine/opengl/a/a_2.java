// Stand-in for AndEngine's Font: measures text with an Android Paint; loading is bookkeeping.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;

public class a_2 implements e {
	private final FontManager fontManager;
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final Paint paint = new Paint();

	public a_2(FontManager fontManager, org.andengine.opengl.c.a.a.a_2 texture, Typeface typeface, float size, boolean antiAlias, org.andengine.g.a.c.a color) {
		this.fontManager = fontManager;
		this.texture = texture;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antiAlias);
	}

	public void d() {
		texture.f();
		fontManager.a(this);
	}

	@Override
	public float getTextWidth(CharSequence text) {
		return paint.measureText(text, 0, text.length());
	}

	@Override
	public float getLineHeight() {
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		// Robolectric's legacy Paint reports no metrics: the line then takes the text size.
		return metrics.descent > metrics.ascent ? metrics.descent - metrics.ascent : paint.getTextSize();
	}
}
