// Stand-in for AndEngine's Text: keeps its string and is sized by the font's measure of its lines.
package org.andengine.c.f;

import java.util.ArrayList;

public class b_2 extends org.andengine.c.d.a {
	private final org.andengine.opengl.a.e font;
	private final c options;
	private CharSequence text;

	public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), null, vertexBufferObjectManager);
	}

	/**
	 * maxCharacters is ignored here, whereas AndEngine's Text throws when later text is longer
	 * than it.
	 */
	public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, int maxCharacters, org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, maxCharacters, null, vertexBufferObjectManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, int maxCharacters, c options, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, 0, 0, vertexBufferObjectManager);
		this.font = font;
		this.options = options;
		setTextAndSize(text);
	}

	public void a(CharSequence text) {
		setTextAndSize(text);
	}

	public CharSequence getText() {
		return text;
	}

	// Alignment only changes how lines are drawn; nothing is drawn.
	public void a(org.andengine.g.a.a.a horizontalAlign) {
	}

	private void setTextAndSize(CharSequence text) {
		this.text = text;
		ArrayList<String> lines = new ArrayList<>();
		for (String line : text.toString().split("\n", -1)) {
			if (options != null && options.autoWrap == a_2.WORDS) {
				wrapWords(line, lines);
			} else {
				lines.add(line);
			}
		}
		float widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, font.getTextWidth(line));
		}
		d(widest, lines.size() * font.getLineHeight());
	}

	private void wrapWords(String line, ArrayList<String> lines) {
		String current = "";
		for (String word : line.split(" ")) {
			String candidate = current.isEmpty() ? word : current + " " + word;
			if (!current.isEmpty() && font.getTextWidth(candidate) > options.autoWrapWidth) {
				lines.add(current);
				current = word;
			} else {
				current = candidate;
			}
		}
		lines.add(current);
	}
}
