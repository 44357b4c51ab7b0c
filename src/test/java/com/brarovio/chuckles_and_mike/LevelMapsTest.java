/*
 * Loads every level from 1 to 104 in turn and checks each against its TMX map. Every kind of tile
 * the map places must be listed in KINDS, and at least as many entities must be built for it as it
 * has tiles. The start line and the player must stand at the start portal's column. Built counts
 * come from the scene's children: each counts under the class of its first update handler if it
 * has one, else under its own class, with the package prefix dropped to match KINDS.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.screens.LevelTable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LevelMapsTest {
	/** Each TMX kind and the classes (under a.a.collision, enemy...) its tiles become; the kinds after "-" make no entity. */
	static final String KINDS = "portal a.a.collision.FinishLine;checkpoint a.a.collision.Bumper;saws a.a.collision.SpawnedHazard;"
		+ "info a.a.collision.ProximityAlarm;inge a.a.collision.WarningSign;token a.a.collision.ProximityTrigger;"
		+ "puerta a.a.collision.Gate;switch a.a.collision.SwitchTrigger2 a.a.collision.TriggerZone;boxswitch a.a.collision.PressurePlate2;"
		+ "batteryswitch a.a.collision.PressurePlate;battery a.a.collision.SwitchTrigger;cajas a.a.collision.Bomb a.a.collision.Grenade;"
		+ "armor a.a.collision.ProximityTrap;pointer a.a.collision.RotatingAnimatedSprite;cargo a.a.collision.MovingPlatform;"
		+ "fakefloor a.a.collision.TimedPlatform;magnetbox a.a.collision.Carrier;bio a.a.collision.FuseBomb;lasercannon a.a.collision.Spawner;"
		+ "rocketcannon a.a.collision.Turret;lanzador a.a.collision.AmbushTrap;spawner game.entities.collision.SpawnerBoss;"
		+ "bug enemy.PatrolEnemy4;mole enemy.PatrolEnemy2;crystalgolem enemy.Enemy;cube enemy.PatrolBody;flysawbot enemy.Wanderer;"
		+ "icecube enemy.JumpingEnemy;robot2 enemy.BossEnemy;patoclon enemy.PatrollingEnemy;ariete enemy.ChuckBrain;golemplant enemy.PatrolEnemy3;"
		+ "flybot enemy.Chaser;fire enemy.PatrolEnemy;bouncer enemy.SeekerEnemy;alien enemy.EnemyController;miner enemy.EnemyController2;"
		+ "icerobo enemy.ShooterEnemy;spiderbot enemy.BossController;patorobo enemy.Boss;- electricidad crusher teleport props";

	@Test
	public void everyMapBuildsEachOfItsKindsAndThePlayerAtTheStartPortal() throws Exception {
		// Maps each kind to its space-separated class names, with "" for kinds that make no
		// entity.
		Map<String, String> entities = new HashMap<>();
		// The first word is the key and the rest the value; for example, the switch entry maps
		// switch to "a.a.collision.SwitchTrigger2 a.a.collision.TriggerZone".
		for (String kind : KINDS.split(";"))
			entities.put(kind.split(" ")[0], kind.replaceFirst("\\S+ ?", ""));
		// The "-" entry is removed and each of its words becomes a kind with an empty value, so
		// those tiles are known yet never counted.
		for (String kind : entities.remove("-").split(" "))
			entities.put(kind, "");
		GameDriver driver = new GameDriver().start();
		// 12 s of start-up before switching straight to level 1.
		driver.idle(12000);
		SceneManager.getInstance().switchGameScene(new GameScene(LevelTable.findLevel(1)));
		// Level 1 is built by the switch above; later levels are reached through nextLevel on the
		// current scene.
		for (int n = 1; n <= 104; n++) {
			if (n > 1)
				GameScene.instance.nextLevel();
			GameScene level = GameScene.instance;
			// Polls for up to 1200 × 50 ms = 60 s until the scene sets suspended, then waits 100
			// ms more.
			for (int i = 0; i < 1200 && !level.suspended; i++)
				driver.idle(50);
			driver.idle(100);
			assertTrue("level " + n + " built", level.suspended && level.sceneAssets.player != null);
			Map<String, Integer> built = new HashMap<>();
			// updateHandlers is not public, so it is opened by reflection.
			Field owner = org.andengine.c.a_2.class.getDeclaredField("updateHandlers");
			owner.setAccessible(true);
			for (int i = 0; i < level.P(); i++) {
				// The first update handler is treated as the actor behind the entity; an entity
				// without handlers is counted as itself.
				Object entity = level.c(i), actor = ((java.util.List<?>) owner.get(entity)).stream().findFirst().orElse(null);
				built.merge((actor != null ? actor : entity).getClass().getName().replace("com.brarovio.chuckles_and_mike.", ""), 1, Integer::sum);
			}
			// The map is read from the app's assets at tmx/<n>.tmx.
			Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(driver.game.getAssets().open("tmx/" + n + ".tmx")).getDocumentElement();
			Map<Integer, String> kinds = new HashMap<>();
			NodeList tiles = map.getElementsByTagName("tile");
			for (int i = 0; i < tiles.getLength(); i++) {
				// Each tile's first property name is its kind; a tile with no property element
				// would make this null.
				Element property = (Element) ((Element) tiles.item(i)).getElementsByTagName("property").item(0);
				// Tile id plus 1 is the value a layer cell holds for that tile when the tileset's
				// firstgid is 1, so cells can be looked up directly.
				kinds.put(Integer.parseInt(((Element) tiles.item(i)).getAttribute("id")) + 1, property.getAttribute("name"));
			}
			Map<String, Integer> placed = new HashMap<>();
			NodeList layers = map.getElementsByTagName("layer");
			// start stays -1 if no portal cell lies on a layer named portal.
			int width = Integer.parseInt(map.getAttribute("width")), tileWidth = Integer.parseInt(map.getAttribute("tilewidth")), start = -1;
			for (int l = 0; l < layers.getLength(); l++) {
				// Layer data is read as comma-separated cell values, with spaces around commas
				// allowed.
				String[] cells = ((Element) layers.item(l)).getElementsByTagName("data").item(0).getTextContent().trim().split("\\s*,\\s*");
				for (int c = 0; c < cells.length; c++) {
					// Cells of 0, or of tiles without a kind, give null and are not counted.
					String kind = kinds.get(Integer.parseInt(cells[c]));
					if (kind != null)
						placed.merge(kind, 1, Integer::sum);
					// Only a portal on the portal layer sets the start column, c % width; with a
					// width of 100, cell 253 gives column 53. A later such cell replaces an
					// earlier one.
					if ("portal".equals(kind) && ((Element) layers.item(l)).getAttribute("name").equals("portal"))
						start = c % width;
				}
			}
			for (Map.Entry<String, Integer> kind : placed.entrySet()) {
				String made = entities.get(kind.getKey());
				// Every placed kind must appear in KINDS, with or without classes.
				assertTrue("level " + n + ": kind " + kind.getKey(), made != null);
				int count = 0;
				// Counts are summed over all of the kind's classes, so three cajas tiles are met
				// by any mix of Bomb and Grenade totalling three or more.
				for (String name : made.split(" "))
					count += built.getOrDefault(name, 0);
				// More entities than tiles is allowed, and an empty class list always passes.
				assertTrue("level " + n + ": " + kind.getValue() + " " + kind.getKey() + " tiles, built " + made + " " + count + " in " + built,
					made.isEmpty() || count >= kind.getValue());
			}
			float startLine = level.sceneAssets.startLine.sprite.E();
			// The start line's E() must fall within the portal column's span; column 5 with a
			// tileWidth of 32 means 160 to 192.
			assertTrue("level " + n + " start portal at column " + start, startLine >= start * tileWidth && startLine <= (start + 1) * tileWidth);
			// The player's E() is expected to be 64 beyond the start line's, within 1.
			assertEquals("level " + n + " player at the start", startLine + 64, PlayerSprite.instance.sprite.E(), 1);
		}
	}
}
