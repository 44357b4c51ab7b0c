package com.brarovio.chuckles_and_mike;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;

/** Scratch (temporary, helper enb): plays a script and dumps actor fields. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EnbScratch {
	GameDriver d;
	String[] kinds;

	@Test
	public void play() throws Exception {
		String script = new String(Files.readAllBytes(Paths.get(System.getProperty("play.file"))));
		kinds = System.getProperty("dump", "").split(",");
		d = new GameDriver().start();
		long t0 = android.os.SystemClock.uptimeMillis();
		for (String step : script.split("[;\n]")) {
			step = step.trim();
			if (step.isEmpty()) continue;
			if (step.startsWith("every ")) {
				String[] w = step.split("\\s+");
				int n = Integer.parseInt(w[1]) / Integer.parseInt(w[2]);
				for (int i = 0; i < n; i++) { d.idle(Long.parseLong(w[2])); dump("t+" + w[2]); }
				continue;
			}
			d.run(step);
			if (step.equals("screen")) System.out.print(d.screen());
			dump(step);
		}
	}

	void dump(String step) throws Exception {
		StringBuilder out = new StringBuilder("== " + step + " t=" + android.os.SystemClock.uptimeMillis() + "\n");
		PlayerSprite p = PlayerSprite.instance;
		if (p != null && p.sprite != null)
			out.append(String.format("  player %s (%.0f,%.0f) hit=%s bar=%s%n", p.state, p.sprite.E(), p.sprite.F(), p.hitState,
				GameScene.bar2 == null ? "-" : ((org.andengine.c.e.f) GameScene.bar2).s()));
		String a = d.audio();
		out.append("  ").append(a.substring(a.indexOf("sounds")).trim()).append('\n');
		org.andengine.c.c.e scene = d.game.i().getScene();
		walk(scene, out);
		org.andengine.b.a.a.a_2 hud = d.game.camera.m();
		if (hud != null) for (int i = 0; i < hud.P(); i++) {
			Object e = hud.c(i);
			if (e instanceof org.andengine.c.f.b_2) out.append("  hud text ").append(((org.andengine.c.f.b_2) e).getText()).append('\n');
		}
		System.out.print(out);
	}

	void walk(org.andengine.c.a_2 parent, StringBuilder out) throws Exception {
		for (int i = 0; i < parent.P(); i++) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) parent.c(i);
			Field hf = org.andengine.c.a_2.class.getDeclaredField("updateHandlers");
			hf.setAccessible(true);
			for (Object u : (java.util.List<?>) hf.get(e)) if (match(u.getClass().getSimpleName())) {
				out.append(String.format("  %s/%s (%.0f,%.0f) vis=%s", u.getClass().getSimpleName(), e.getClass().getSimpleName(), e.E(), e.F(), e.z()));
				if (e instanceof org.andengine.c.e.f) out.append(" tile ").append(((org.andengine.c.e.f) e).s());
				for (Class<?> c = u.getClass(); c != com.brarovio.chuckles_and_mike.actors.Actor.class && c != Object.class; c = c.getSuperclass())
					for (Field f : c.getDeclaredFields()) {
						if (Modifier.isStatic(f.getModifiers()) || !(f.getType().isPrimitive())) continue;
						f.setAccessible(true);
						out.append(' ').append(f.getName()).append('=').append(f.get(u));
					}
				out.append('\n');
			}
			walk(e, out);
		}
	}

	boolean match(String n) {
		for (String k : kinds) if (k.equals(n) || k.equals("*")) return true;
		return false;
	}
}
