/*
 * start builds and resumes the activity and must come first, since every other method uses
 * controller, game or view. Input arrives through run, which turns one text step into key events,
 * touch events, a preference write or a lifecycle change. Most steps then advance the main
 * looper's clock so the game reacts. screen walks the scene and HUD chains, prints each entity
 * whose z() is true, then adds the player, the audio since the last dump and the sorted settings.
 * The sounds map carries state between audio calls, so a sound appears in a dump only when its
 * text has changed.
 */
package com.brarovio.chuckles_and_mike;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the game activity under Robolectric as a player would, and prints what is on the screen. */
public class GameDriver {
	ActivityController<ChucklesAndMike> controller;
	ChucklesAndMike game;
	/**
	 * The last text seen for each SoundManager field, keyed by field name.
	 */
	HashMap<String, String> sounds = new HashMap<>();
	View view;

	GameDriver start() {
		// setup takes the activity through create, start and resume; the extra 100 ms lets the
		// first posted work run.
		controller = Robolectric.buildActivity(ChucklesAndMike.class).setup();
		game = controller.get();
		view = game.findViewById(android.R.id.content);
		idle(100);
		return this;
	}

	void idle(long millis) {
		// Advances the main looper's clock by millis and runs the tasks falling due; all game time
		// in these tests passes here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void run(String step) {
		// A step is the verb followed by its arguments, split on whitespace; too few arguments
		// throws ArrayIndexOutOfBoundsException.
		String[] w = step.split("\\s+");
		switch (w[0]) {
			case "wait": idle(Long.parseLong(w[1])); break;
			// Down, 50 ms, up, 50 ms, all at one point.
			case "tap": touch(MotionEvent.ACTION_DOWN, w[1], w[2]); idle(50); touch(MotionEvent.ACTION_UP, w[1], w[2]); idle(50); break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
				for (int i = 1; i <= 5; i++) {
					idle(20);
					// Linear interpolation: drag 0 0 100 50 moves through (20, 10), (40, 20) and
					// on to (100, 50), 20 ms apart.
					float x = Float.parseFloat(w[1]) + (Float.parseFloat(w[3]) - Float.parseFloat(w[1])) * i / 5;
					float y = Float.parseFloat(w[2]) + (Float.parseFloat(w[4]) - Float.parseFloat(w[2])) * i / 5;
					touch(MotionEvent.ACTION_MOVE, "" + x, "" + y);
				}
				touch(MotionEvent.ACTION_UP, w[3], w[4]); idle(50); break;
			case "pinch":
				// Finger 0 goes down alone. The second finger joins with ACTION_POINTER_DOWN for
				// pointer index 1, moves follow for steps 1 to 5, and the second finger lifts
				// before the first.
				fingers(MotionEvent.ACTION_DOWN, w, 0, 1);
				for (int i = 0; i <= 5; i++) {
					fingers(i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE, w, i, 2);
					idle(20);
				}
				fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, w, 5, 2);
				fingers(MotionEvent.ACTION_UP, w, 5, 1); idle(50); break;
			case "down": key(KeyEvent.ACTION_DOWN, w[1]); idle(50); break;
			case "up": key(KeyEvent.ACTION_UP, w[1]); idle(50); break;
			case "key": key(KeyEvent.ACTION_DOWN, w[1]); idle(50); key(KeyEvent.ACTION_UP, w[1]); idle(50); break;
			// Written with commit, so the value is stored before the next step, and no time
			// passes.
			case "set": RuntimeEnvironment.getApplication().getSharedPreferences("ChucklesAndMikeSettings", 0).edit().putInt(w[1], Integer.parseInt(w[2])).commit(); break;
			case "background": controller.pause(); idle(50); break;
			case "foreground": controller.resume(); idle(50); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	void touch(int action, String x, String y) {
		// Down time and event time are the same moment for this one-pointer event.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		contentView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two fingers either side of (w[1], w[2]), w[3] apart at step 0 and w[4] apart at step 5. */
	void fingers(int action, String[] w, int step, int count) {
		// Example: pinch 640 360 100 300 puts the fingers at 590 and 690 at step 0, and at 490 and
		// 790 at step 5; a count of 1 builds finger 0 only.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		float apart = Float.parseFloat(w[3]) + (Float.parseFloat(w[4]) - Float.parseFloat(w[3])) * step / 5;
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = Float.parseFloat(w[1]) + (i == 0 ? -apart : apart) / 2;
			coords[i].y = Float.parseFloat(w[2]);
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		contentView().dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(org.andengine.c.a_2 entity) {
		float[] at = entity.W();
		org.andengine.b.a.b camera = game.camera;
		// The entity's W() pair is offset and divided by the camera's c(), g(), f() and h()
		// values, then scaled by the content view's size; the vertical part uses f() minus the
		// entity's value.
		run("tap " + (at[0] - camera.c()) / camera.g() * contentView().getWidth() + " " + (camera.f() - at[1]) / camera.h() * contentView().getHeight());
	}

	/** The entities of the given class name under parent (not inside child scenes), in tree order. */
	java.util.List<org.andengine.c.a_2> find(String name, org.andengine.c.a_2 parent) {
		// Depth-first: each match is followed by the matches among its own children, and parent
		// itself is never tested.
		java.util.List<org.andengine.c.a_2> found = new java.util.ArrayList<>();
		for (int i = 0; i < parent.P(); i++) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) parent.c(i);
			if (e.getClass().getSimpleName().equals(name))
				found.add(e);
			found.addAll(find(name, e));
		}
		return found;
	}

	View contentView() {
		// The first child of android.R.id.content is the view that touches are sent to.
		return ((android.view.ViewGroup) view).getChildAt(0);
	}

	void key(int action, String name) {
		// The name gets the KEYCODE_ prefix, so "DPAD_RIGHT" becomes KEYCODE_DPAD_RIGHT.
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		KeyEvent event = new KeyEvent(action, code);
		// The activity's key handlers are called directly rather than through view dispatch.
		if (action == KeyEvent.ACTION_DOWN)
			game.onKeyDown(code, event);
		else
			game.onKeyUp(code, event);
	}

	String screen() {
		StringBuilder out = new StringBuilder();
		org.andengine.c.c.e scene = game.i().getScene();
		// Follows av() from the current scene until null, labelling the first "scene" and the rest
		// "child scene".
		for (org.andengine.c.c.e s = scene; s != null; s = s.av()) {
			// The greedy pattern drops everything up to the last dot, leaving the simple class
			// name.
			out.append(s == scene ? "scene " : "child scene ").append(s.getClass().getName().replaceFirst(".*\\.", "")).append('\n');
			entities(s, "  ", out);
		}
		org.andengine.b.a.a.a_2 hud = game.camera.m();
		for (org.andengine.c.c.e s = hud; s != null; s = s.av()) {
			out.append(s == hud ? "hud\n" : "hud child scene " + s.getClass().getName().replaceFirst(".*\\.", "") + "\n");
			entities(s, "  ", out);
		}
		PlayerSprite player = PlayerSprite.instance;
		// The player line is printed only when an instance and its sprite both exist.
		if (player != null && player.sprite != null)
			out.append(String.format("player %s at (%.0f, %.0f), camera centre (%.0f, %.0f) zoom %.2f%n", player.state, player.sprite.E(), player.sprite.F(), game.camera.k(), game.camera.l(), game.camera.u()));
		// audio updates the sounds map, so two screen calls in a row list each sound change once.
		out.append(audio());
		// A TreeMap sorts the settings, giving a stable order that tests can match.
		out.append("settings ").append(new TreeMap<>(game.getSharedPreferences("ChucklesAndMikeSettings", 0).getAll())).append('\n');
		return out.toString();
	}

	String audio() {
		try {
			// currentMusic is not public, so it is opened by reflection.
			Field music = SoundManager.class.getDeclaredField("currentMusic");
			music.setAccessible(true);
			StringBuilder out = new StringBuilder("music ").append(SoundManager.isMusicMuted() ? "(muted) " : "").append(music.get(null))
				.append(SoundManager.isSoundsMuted() ? "\nsounds (muted)" : "\nsounds").append(" since last step:");
			// A field is listed when its value is an org.andengine.a.c.a_2 whose text differs from
			// the one stored at the last call and does not end in " 0". put returns that old text,
			// so a text unchanged since the last call is skipped.
			for (Field f : SoundManager.class.getFields())
				if (f.get(null) instanceof org.andengine.a.c.a_2 && !f.get(null).toString().equals(sounds.put(f.getName(), f.get(null).toString())) && !f.get(null).toString().endsWith(" 0"))
					out.append(' ').append(f.get(null));
			return out.append('\n').toString();
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	void entities(org.andengine.c.a_2 parent, String indent, StringBuilder out) {
		for (int i = 0; i < parent.P(); i++) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) parent.c(i);
			// Skips entities whose z() is false, and a scene's av() child, which screen prints on
			// its own.
			if (!e.z() || e instanceof org.andengine.c.c.e && e == ((org.andengine.c.c.e) parent).av())
				continue;
			// Prints E(), F(), G() and I() rounded to whole numbers. org.andengine.c.e.f entities
			// add s() after the word tile, and org.andengine.c.f.b_2 entities add their text in
			// quotes.
			out.append(indent).append(e.getClass().getName().replaceFirst(".*\\.", ""))
				.append(String.format(" (%.0f, %.0f) %.0fx%.0f", e.E(), e.F(), e.G(), e.I()));
			if (e instanceof org.andengine.c.e.f)
				out.append(" tile ").append(((org.andengine.c.e.f) e).s());
			if (e instanceof org.andengine.c.f.b_2)
				out.append(" \"").append(((org.andengine.c.f.b_2) e).getText()).append('"');
			out.append('\n');
			// Children are printed under their parent, two spaces deeper per level.
			entities(e, indent + "  ", out);
		}
	}
}
