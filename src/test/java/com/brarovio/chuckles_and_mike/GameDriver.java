package com.brarovio.chuckles_and_mike;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;

import java.time.Duration;
import java.util.TreeMap;

import org.robolectric.Robolectric;

/** Drives the game activity under Robolectric as a player would, and prints what is on the screen. */
public class GameDriver {
	ChucklesAndMike game;
	View view;

	GameDriver start() {
		game = Robolectric.buildActivity(ChucklesAndMike.class).setup().get();
		view = game.findViewById(android.R.id.content);
		idle(100);
		return this;
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void run(String step) {
		String[] w = step.split("\\s+");
		switch (w[0]) {
			case "wait": idle(Long.parseLong(w[1])); break;
			case "tap": touch(MotionEvent.ACTION_DOWN, w[1], w[2]); idle(50); touch(MotionEvent.ACTION_UP, w[1], w[2]); idle(50); break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
				for (int i = 1; i <= 5; i++) {
					idle(20);
					float x = Float.parseFloat(w[1]) + (Float.parseFloat(w[3]) - Float.parseFloat(w[1])) * i / 5;
					float y = Float.parseFloat(w[2]) + (Float.parseFloat(w[4]) - Float.parseFloat(w[2])) * i / 5;
					touch(MotionEvent.ACTION_MOVE, "" + x, "" + y);
				}
				touch(MotionEvent.ACTION_UP, w[3], w[4]); idle(50); break;
			case "down": key(KeyEvent.ACTION_DOWN, w[1]); idle(50); break;
			case "up": key(KeyEvent.ACTION_UP, w[1]); idle(50); break;
			case "key": key(KeyEvent.ACTION_DOWN, w[1]); idle(50); key(KeyEvent.ACTION_UP, w[1]); idle(50); break;
			case "set": game.getSharedPreferences("ChucklesAndMikeSettings", 0).edit().putInt(w[1], Integer.parseInt(w[2])).commit(); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		contentView().dispatchTouchEvent(event);
		event.recycle();
	}

	View contentView() {
		return ((android.view.ViewGroup) view).getChildAt(0);
	}

	void key(int action, String name) {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		KeyEvent event = new KeyEvent(action, code);
		if (action == KeyEvent.ACTION_DOWN)
			game.onKeyDown(code, event);
		else
			game.onKeyUp(code, event);
	}

	String screen() {
		StringBuilder out = new StringBuilder();
		org.andengine.c.c.e scene = game.i().getScene();
		for (org.andengine.c.c.e s = scene; s != null; s = s.av()) {
			out.append(s == scene ? "scene " : "child scene ").append(s.getClass().getName().replaceFirst(".*\\.", "")).append('\n');
			entities(s, "  ", out);
		}
		org.andengine.b.a.a.a_2 hud = game.camera.m();
		if (hud != null) {
			out.append("hud\n");
			entities(hud, "  ", out);
		}
		PlayerSprite player = PlayerSprite.instance;
		if (player != null && player.sprite != null)
			out.append(String.format("player %s at (%.0f, %.0f)%n", player.state, player.sprite.E(), player.sprite.F()));
		out.append("settings ").append(new TreeMap<>(game.getSharedPreferences("ChucklesAndMikeSettings", 0).getAll())).append('\n');
		return out.toString();
	}

	void entities(org.andengine.c.a_2 parent, String indent, StringBuilder out) {
		for (int i = 0; i < parent.P(); i++) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) parent.c(i);
			if (!e.z() || e instanceof org.andengine.c.c.e && e == ((org.andengine.c.c.e) parent).av())
				continue;
			out.append(indent).append(e.getClass().getName().replaceFirst(".*\\.", ""))
				.append(String.format(" (%.0f, %.0f) %.0fx%.0f", e.E(), e.F(), e.G(), e.I()));
			if (e instanceof org.andengine.c.e.f)
				out.append(" tile ").append(((org.andengine.c.e.f) e).s());
			if (e instanceof org.andengine.c.f.b_2)
				out.append(" \"").append(((org.andengine.c.f.b_2) e).getText()).append('"');
			out.append('\n');
			entities(e, indent + "  ", out);
		}
	}
}
