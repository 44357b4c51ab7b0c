package com.brarovio.chuckles_and_mike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Enters a level from the title screen as a player does, and reaches its actors through their bodies. */
class LevelPlay {
	final GameDriver driver = new GameDriver().start();

	LevelPlay(int level) {
		driver.idle(12000);
		driver.run("set levels.reached. " + (level - 1));
		driver.run("tap 218 108");
		driver.idle(3000);
	}

	/** The actors of a type that have bodies in the level's physics world. */
	<T> List<T> actors(Class<T> type) {
		Array<Body> bodies = new Array<>();
		PlayerSprite.instance.body2.getWorld().getBodies(bodies);
		List<T> found = new ArrayList<>();
		for (Body body : bodies)
			if (type.isInstance(body.getUserData()) && !found.contains(body.getUserData()))
				found.add(type.cast(body.getUserData()));
		return found;
	}

	/** Runs driver steps separated by ';'. */
	void play(String steps) {
		for (String step : steps.split(";"))
			driver.run(step.trim());
	}

	/** Puts the player at rest at a scene point (pixels). */
	void placePlayer(float x, float y) {
		PlayerSprite.instance.body2.setTransform(x / 32, y / 32, 0);
		PlayerSprite.instance.body2.setLinearVelocity(0, 0);
		PlayerSprite.instance.body2.setAwake(true);
	}

	/** Waits until the player's hit blinking is over. */
	void recover() {
		while (PlayerSprite.instance.hitState)
			driver.idle(100);
	}

	int health() {
		return GameScene.healthBar.count;
	}

	/** The score, less the 200 each death since the launch took from it. */
	int scoreBeforeDeaths() {
		return GameScene.instance.score + 200 * driver.game.getSharedPreferences("ChucklesAndMikeSettings", 0).getInt("totaldeaths", 0);
	}

	int score() {
		return GameScene.instance.score;
	}

	/** A field of the game's own classes that tests cannot name (package-private). */
	static Object field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		throw new IllegalArgumentException(name);
	}

	static int number(Object owner, String name) {
		return ((Number) field(owner, name)).intValue();
	}
}
