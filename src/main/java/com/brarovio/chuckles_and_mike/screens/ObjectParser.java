/*
 * Turns each object passed to a into spawn data on a shared LevelBuilder, choosing what to build
 * from which keywords the string from object.k() contains and, for most kinds, from a matching
 * properties.a(keyword, "true") check. For each accepted object it walks the pairs in object.l(),
 * comparing keys without regard to case, starts every value at a fixed default, parses the
 * matches, and appends a SpawnConfig, PointData or Vector2 to a loader list it creates on first
 * use. The keyword tests form several independent groups, so one object can feed more than one
 * list, while inside an if/else-if group only the first matching keyword counts. Door, box-switch
 * and battery-switch objects are merged into maps by their "secuencia" value, so the order in
 * which calls arrive decides which object's data each entry keeps.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.badlogic.gdx.utils.Array;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.timing.SpawnConfig;

import java.util.HashMap;

import org.andengine.d.b.a_2;
import org.andengine.d.b.b;
import org.andengine.d.b.d;
import org.andengine.d.b.j;
import org.andengine.d.b.l;
import org.andengine.d.b.o;

/**
 * Implements d through its single method a; the only state is the loader reference, and every call
 * writes straight into that loader.
 */
class ObjectParser implements d {
	/**
	 * Receives every result; each list or map on it stays null until the first accepted object of
	 * its kind, so a reader sees null rather than an empty collection when no such object came
	 * through.
	 */
	final LevelBuilder loader;

	ObjectParser(LevelBuilder loader) {
		this.loader = loader;
	}

	/**
	 * Runs once per object. A NumberFormatException from any parse leaves the method; because
	 * entries are appended only after each loop ends, the failing branch adds nothing, while
	 * entries already added for the same object by earlier groups remain.
	 */
	@Override
	public void a(o tmxLayer, a_2 object,
			l origin, j properties) {

		// First group: only mole and magnetbox are tested here, and an object matching neither
		// still goes on to the later groups.
		if(object.k().contains("mole")) {
			if(properties.a("mole", "true")) {
				// Defaults give a horizontal mover with direction (1,0), speed 3 and no delay; the
				// 10 passed below is fixed and no property changes it.
				float dirx = 1, diry = 0, spd = 3, dly = 0;
				Byte style = 1;
				boolean activated=false;

				// Keys are compared untrimmed here, and a repeated key keeps its last value. Only
				// the exact value "v" selects (0,1); "V" or "h" gives (1,0). iniciar goes through
				// Boolean.parseBoolean, so any text other than true, in any case, yields false
				// instead of an error.
				for (b prop : object.l()) {
					if(prop.a().equalsIgnoreCase("direccion"))
						if(prop.b().equals("v")) {
							dirx = 0;
							diry = 1;
						} else {
							dirx = 1;
							diry = 0;
						}
					else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("estilo"))
						style = Byte.parseByte(prop.b());
					else if(prop.a().equalsIgnoreCase("iniciar"))
						activated = Boolean.parseBoolean(prop.b());
				}

				// Created on first use; the same lazy pattern repeats for every list and map
				// below.
				if(loader.moles == null) loader.moles = new Array();
				loader.moles.add(new SpawnConfig(
						object.e(origin.b()),
						object.f(origin.a()),
						dirx, diry, 10, spd, dly, style, activated));
			}
		} else if(object.k().contains("magnetbox")) {
			// Reached only when k() lacks mole, since mole is tested first in this group.
			if(properties.a("magnetbox", "true")) {
				// Magnet boxes default to a delay of 4; keys are trimmed, so " delay " also
				// matches.
				float dly = 4;

				for (b prop : object.l())
					if (prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());

				if(loader.magnetBoxes == null) loader.magnetBoxes = new Array();
				loader.magnetBoxes.add(new SpawnConfig(
						object.e(origin.b()),
						object.f(origin.a()),
						dly));
			}
		}
		
		// Second group, independent of the first. props has no properties.a guard, so any object
		// whose k() contains it overwrites the loader's background, map and music fields, and the
		// last such object wins.
		if(object.k().contains("props")) {			
			for (b prop : object.l()) 
				if(prop.a().equalsIgnoreCase("fondo1"))
					loader.background1 = prop.b();
				else if(prop.a().equalsIgnoreCase("fondo2"))
					loader.background2 = prop.b();
				else if(prop.a().equalsIgnoreCase("mapa"))
					loader.mapName = prop.b();
				else if(prop.a().equalsIgnoreCase("music")) {
					// hasMusic is raised only after parseInt succeeds, so a non-numeric music
					// value throws first and leaves hasMusic as it was.
					loader.musicId = Integer.parseInt(prop.b());
					loader.hasMusic = true;
				}
			
		} else if(object.k().contains("portal")) {
			if(properties.a("portal", "true")) {
				// Type defaults to start and right to false; only a direccion of right, in any
				// case, sets it, and no later pair clears it.
				String tipo = "start";
				boolean right = false;
				
				for (b prop : object.l()) 
					if(prop.a().equalsIgnoreCase("tipo")) {
						tipo = prop.b();
					} else if(prop.a().equalsIgnoreCase("armor")) {
						// armor goes to the loader, not the portal, so each portal carrying it
						// overwrites playerType.
						loader.playerType = Byte.parseByte(prop.b());
					} else if(prop.a().equalsIgnoreCase("direccion") && prop.b().equalsIgnoreCase("right"))
						right = true;

				if(loader.portals == null) loader.portals=new Array();
				loader.portals.add(new SpawnConfig(
					object.e(origin.b()), 
					object.f(origin.a()),
					tipo,
					right));
				
			}
		} else if(object.k().contains("checkpoint")) {
			if(properties.a("checkpoint", "true")) {
				// Checkpoint defaults are shot speed 0.3, fly speed 0, armor 1 and all three flags
				// false. Key and value are both trimmed before parsing, so " 2 " parses as 2.
				float bshotSpd=0.3f, flySpd=0f;
				boolean restore=false;
				byte armor=1;
				boolean grmike=false, probe=false;
				for (b prop : object.l()) 
					if(prop.a().trim().equalsIgnoreCase("armor")) {
						armor = Byte.parseByte(prop.b().trim());
					} else if(prop.a().trim().equalsIgnoreCase("restore")) {
						restore = Boolean.parseBoolean(prop.b().trim());
					} else if(prop.a().trim().equalsIgnoreCase("shotspeed")) {
						bshotSpd = Float.parseFloat(prop.b().trim());
					} else if(prop.a().trim().equalsIgnoreCase("flyspeed")) {
						flySpd = Float.parseFloat(prop.b().trim());
					} else if(prop.a().trim().equalsIgnoreCase("grantsmike")) {
						grmike = Boolean.parseBoolean(prop.b().trim());
					} else if(prop.a().trim().equalsIgnoreCase("mikeprobe")) {
						probe = Boolean.parseBoolean(prop.b().trim());
					}
		
				if(loader.checkpoints == null) loader.checkpoints=new Array();
				loader.checkpoints.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), 
						armor, restore, grmike, bshotSpd, flySpd, probe));
			}
		} else if(object.k().contains("saws")) {
			if(properties.a("saws", "true")) {
				// The two checks below are separate ifs, which changes nothing since a key cannot
				// equal both. tipo is parsed without trimming, so a value with spaces throws.
				String direc = "up"; int tipo=0;
				for (b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("direccion"))
						direc = prop.b().trim();
					if(prop.a().trim().equalsIgnoreCase("tipo"))
						tipo = Integer.parseInt(prop.b());
				}

				if(loader.saws == null) loader.saws = new Array();
				loader.saws.add(new SpawnConfig(object.e(origin.b()), object.f(origin.a()), direc, tipo));
			}
		} else if(object.k().contains("electricidad")) {
			if(properties.a("electricidad", "true")) {
				String direc = "up";
				for (b prop : object.l())
					if(prop.a().trim().equalsIgnoreCase("direccion"))
						direc = prop.b().trim();

				if(loader.electricity == null) loader.electricity = new Array();
				loader.electricity.add(new SpawnConfig(object.e(origin.b()), object.f(origin.a()), direc));
			}
		} else if(object.k().contains("bouncer")) {
			if(properties.a("bouncer", "true")) {
				// Bouncers store only a point; no pairs are read.
				if(loader.bouncers == null) loader.bouncers = new Array();
				loader.bouncers.add(new com.badlogic.gdx.math.Vector2(
						object.e(origin.b()), 
						object.f(origin.a())));
			}
		} else if(object.k().contains("robot2")) {
			if(properties.a("robot2", "true")) {
				// Defaults are two missiles, modo true and 4 hitpoints. hitpoints goes through
				// Byte.parseByte, so a value such as 200 throws.
				int misiles=2; 
				boolean modo=true;
				byte hp=4;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("misiles"))
						misiles = Integer.parseInt(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("modo"))
						modo = Boolean.parseBoolean(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.robots == null) loader.robots = new Array();
				loader.robots.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), misiles, modo, hp));
				
			}
		} else if(object.k().contains("crystalgolem")) {
			if(properties.a("crystalgolem", "true")) {
				// The velocidad value lands in inidst, defaulting to 12, and modo defaults to 2.
				float inidst=12;
				byte modo=2;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("modo"))
						modo = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("velocidad"))
						inidst = Float.parseFloat(prop.b());
				}
				
				if(loader.crystalGolems == null) loader.crystalGolems = new Array();
				loader.crystalGolems.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), modo, inidst));
			}
		} else if(object.k().contains("alien")) {
			if(properties.a("alien", "true")) {
				// disparos and hitpoints are bytes, so values outside -128 to 127 throw; delay
				// defaults to 4.
				byte disparos=2,hp=4;
				float dly=4;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.aliens == null) loader.aliens = new Array();
				loader.aliens.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), disparos, hp, dly));
			}
		} else if(object.k().contains("spawner")) {
			if(properties.a("spawner", "true")) {
				// The spawn key sets count, default 2; enemy defaults to 0 and delay to 6.
				byte enemy=0,count=2;
				float dly=6;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("spawn"))
						count = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("enemy"))
						enemy = Byte.parseByte(prop.b());
				}
	
				if(loader.spawners == null) loader.spawners = new Array();
				// The +5 shifts the second coordinate: if object.f returns 100 the spawner is
				// stored at 105. Fire enemies add 7, pato clones and miners add 6, and the other
				// kinds store the coordinates unshifted.
				loader.spawners.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()) + 5, enemy, count, dly));
			}
		} else if(object.k().contains("golemplant")) {
			if(properties.a("golemplant", "true")) {
				// Defaults are speed 4 and 4 hitpoints.
				float spd=4;
				byte hp=4;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.golemPlants == null) loader.golemPlants = new Array();
				loader.golemPlants.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), spd, hp));
			}
		} else if(object.k().contains("fire")) {
			if(properties.a("fire", "true")) {
				// Fire enemies default to 3 hitpoints, modo 2, speed 1.8 and delay 4; miners below
				// use the same defaults and argument order.
				byte hp=3, modo=2;
				float spd=1.8f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("modo"))
						modo = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.fireEnemies == null) loader.fireEnemies = new Array();
				loader.fireEnemies.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()) + 7, hp, modo, spd, dly));
			}
		} else if(object.k().contains("icerobo")) {
			if(properties.a("icerobo", "true")) {
				// Same defaults as the fire branch, without modo.
				byte hp=3; 
				float spd=1.8f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.iceRobots == null) loader.iceRobots = new Array();
				loader.iceRobots.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), hp, spd, dly));
			}
		} else if(object.k().contains("spiderbot")) {
			if(properties.a("spiderbot", "true")) {
				// Defaults are 10 hitpoints, two shots, speed 4 and delay 4; patorobo below uses
				// identical defaults and argument order.
				byte hp=10,disparos=2;
				float spd=4f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Byte.parseByte(prop.b());
				}
	
				if(loader.spiderBots == null) loader.spiderBots = new Array();
				loader.spiderBots.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), hp, spd, dly, disparos));
			}
		} else if(object.k().contains("patoclon")) {
			if(properties.a("patoclon", "true")) {
				// Defaults are 4 hitpoints, modo 2, estilo 1, speed 1.8 and delay 4.
				byte hp=4,modo=2,estilo=1;
				float spd=1.8f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("modo"))
						modo = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("estilo"))
						estilo = Byte.parseByte(prop.b());
				}
	
				if(loader.patoClones == null) loader.patoClones = new Array();
				loader.patoClones.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()) + 6, hp, modo, spd, dly, estilo));
			}
		} else if(object.k().contains("patorobo")) {
			if(properties.a("patorobo", "true")) {
				byte hp=10,disparos=2;
				float spd=4f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Byte.parseByte(prop.b());
				}
	
				if(loader.patoRobots == null) loader.patoRobots = new Array();
				loader.patoRobots.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), hp, spd, dly, disparos));
			}
			// Tested even when the patorobo check above fails, so this branch can yield a teleport
			// point, a patorobo entry, both or neither; objects whose k() lacks patorobo never
			// reach it.
			if(properties.a("teleport", "true")) {
				if(loader.teleports == null) loader.teleports = new Array();
				loader.teleports.add(new com.badlogic.gdx.math.Vector2(
						object.e(origin.b()), 
						object.f(origin.a())));
			}
		} else if(object.k().contains("miner")) {
			if(properties.a("miner", "true")) {
				byte hp=3,modo=2;
				float spd=1.8f,dly=4f;
				for(b prop : object.l()) {
					if(prop.a().trim().equalsIgnoreCase("modo"))
						modo = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				}
	
				if(loader.miners == null) loader.miners = new Array();
				loader.miners.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()) + 6, hp, modo, spd, dly));
			}
		} else if(object.k().contains("cajas")) {
			if(properties.a("cajas", "true")) {
				// tp defaults to random and is stored as trimmed text.
				String tp="random";
				for (b prop : object.l())
					if (prop.a().trim().equalsIgnoreCase("tipo")) {
						tp = prop.b().trim();
					}

				if (loader.crates == null) loader.crates = new Array();
				loader.crates.add(new SpawnConfig(object.e(origin.b()), object.f(origin.a()), tp));
			}
		} else if(object.k().contains("bio")) {
			if(properties.a("bio", "true")) {
				if(loader.bios == null) loader.bios = new Array();
				// Stored as PointData rather than Vector2; no pairs are read.
				loader.bios.add(new PointData(
						object.e(origin.b()), 
						object.f(origin.a())));
				
			}
		} else if(object.k().contains("lasercannon")) {
			if(properties.a("lasercannon", "true")) {
				// Defaults are direction 1, two shots, delay 4 and modo 1.
				int dir=1,disparos=2;
				float dly=4f;
				byte modo=1;
				// Direction text maps left to 0, right 1, up 2 and down 3 by exact, case-sensitive
				// match; any other text keeps the previous value, so "Down" leaves dir at 1. The
				// cast to byte below keeps 0 to 3 unchanged.
				for (b prop : object.l())
					if(prop.a().trim().equalsIgnoreCase("direccion")) {
						if (prop.b().trim().equals("left"))
							dir = 0;
						else if (prop.b().trim().equals("right"))
							dir = 1;
						else if (prop.b().trim().equals("up"))
							dir = 2;
						else if (prop.b().trim().equals("down"))
							dir = 3;
					} else if (prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Integer.parseInt(prop.b().trim());
					else if (prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b().trim());
					else if (prop.a().trim().equalsIgnoreCase("modo"))
						modo = Byte.parseByte(prop.b().trim());

				if (loader.laserCannons == null) loader.laserCannons = new Array();
				loader.laserCannons.add(new SpawnConfig(
						object.e(origin.b()),
						object.f(origin.a()), (byte) dir, modo, disparos, dly));
			}
		} else if(object.k().contains("rocketcannon")) {
			if(properties.a("rocketcannon", "true")) {
				// Same direction mapping as the laser cannon, with four shots by default, held as
				// a byte.
				int dir=1;
				byte disparos=4;
				float dly=4f;
				for (b prop : object.l())
					if(prop.a().trim().equalsIgnoreCase("direccion")) {
						if (prop.b().trim().equals("left"))
							dir = 0;
						else if (prop.b().trim().equals("right"))
							dir = 1;
						else if (prop.b().trim().equals("up"))
							dir = 2;
						else if (prop.b().trim().equals("down"))
							dir = 3;
					} else if (prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Byte.parseByte(prop.b().trim());
					else if (prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b().trim());

				if (loader.rocketCannons == null) loader.rocketCannons = new Array();
				loader.rocketCannons.add(new SpawnConfig(
						object.e(origin.b()),
						object.f(origin.a()), (byte) dir, disparos, dly));
			}
		} else if(object.k().contains("lanzador")) {
			if(properties.a("lanzador", "true")) {
				// Defaults are four shots and delay 4.
				byte disparos=4;
				float dly=4f;
				for (b prop : object.l())
					if (prop.a().trim().equalsIgnoreCase("disparos"))
						disparos = Byte.parseByte(prop.b().trim());
					else if (prop.a().trim().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b().trim());

				if (loader.launchers == null) loader.launchers = new Array();
				loader.launchers.add(new SpawnConfig(
						object.e(origin.b()),
						object.f(origin.a()), disparos, dly));
			}
		}
		
		// Third part. Door objects are grouped by secuencia, which defaults to the empty key, so
		// every door or switch without one shares a single entry.
		if(object.k().contains("puerta")) {
			String key="";
			float dly = 6;
			for (b prop : object.l())
				if(prop.a().equalsIgnoreCase("secuencia")) 
					key = prop.b();
				else if(prop.a().equalsIgnoreCase("delay")) 
					dly = Float.parseFloat(prop.b());
			
			if(loader.doorSequences == null) loader.doorSequences = new HashMap<String, SpawnConfig>();
			
			// Only the first object of a key supplies maxSpeed from its delay; later objects of
			// that key parse a delay that is never stored.
			if(!loader.doorSequences.containsKey(key)) {
				SpawnConfig sconf = new SpawnConfig();
				// When both puerta and switch hold, the door wins for a new key, while for an
				// existing key below switch is tested first and wins.
				if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				else if(properties.a("switch", "true")) {
					if(sconf.level == 2) {
						sconf.acceleration.x = object.e(origin.b());
						sconf.acceleration.y = object.f(origin.a());
						sconf.level = 3;
					} else {
						sconf.position.x = object.e(origin.b());
						sconf.position.y = object.f(origin.a());
						sconf.level = 2;
					}
				}
				sconf.maxSpeed = dly;
				
				loader.doorSequences.put(key, sconf);
			} else {
				if(loader.doorSequences == null) loader.doorSequences = new HashMap<String, SpawnConfig>();
				SpawnConfig sconf = loader.doorSequences.get(key);
				// level becomes 2 after the first switch and 3 after the second. A third
				// switch finds 3, overwrites position and sets 2 again.
				if(properties.a("switch", "true")) {
					if(sconf.level == 2) {
						sconf.acceleration.x = object.e(origin.b());
						sconf.acceleration.y = object.f(origin.a());
						sconf.level = 3;
					} else {
						sconf.position.x = object.e(origin.b());
						sconf.position.y = object.f(origin.a());
						sconf.level = 2;
					}
				} else if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				loader.doorSequences.put(key, sconf);
			}
		}
		
		// Mirrors the door grouping in a separate map keyed by secuencia, with maxSpeed again
		// taken only from the first object of each key.
		if(object.k().contains("boxswitch")) {
			String key="";
			float dly = 6;
			for (b prop : object.l())
				if(prop.a().equalsIgnoreCase("secuencia")) 
					key = prop.b();
				else if(prop.a().equalsIgnoreCase("delay")) 
					dly = Float.parseFloat(prop.b());
			
			if(loader.boxSwitchSequences == null) loader.boxSwitchSequences = new HashMap<String, SpawnConfig>();
			
			// Each accepted boxswitch overwrites position, so a sequence keeps only the last
			// one read, and the same holds for the door in velocity. One object may add both.
			if(!loader.boxSwitchSequences.containsKey(key)) {
				SpawnConfig sconf = new SpawnConfig();
				if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				
				if(properties.a("boxswitch", "true")) {
					sconf.position.x = object.e(origin.b());
					sconf.position.y = object.f(origin.a());
					sconf.level = 0;
				}
				sconf.maxSpeed = dly;
				
				loader.boxSwitchSequences.put(key, sconf);
			} else {
				if(loader.boxSwitchSequences == null) loader.boxSwitchSequences = new HashMap<String, SpawnConfig>();
				SpawnConfig sconf = loader.boxSwitchSequences.get(key);
				if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				if(properties.a("boxswitch", "true")) {
					sconf.position.x = object.e(origin.b());
					sconf.position.y = object.f(origin.a());
					sconf.level = 0;
				}
				loader.boxSwitchSequences.put(key, sconf);
			}
		}

		// baterias is stored in index, default 1, and like delay it comes only from the first
		// object of each key.
		if(object.k().contains("batteryswitch")) {
			String key="";
			float dly = 6;
			byte bats = 1;
			for (b prop : object.l())
				if(prop.a().equalsIgnoreCase("secuencia")) 
					key = prop.b();
				else if(prop.a().equalsIgnoreCase("delay")) 
					dly = Float.parseFloat(prop.b());
				else if(prop.a().equalsIgnoreCase("baterias"))
					bats = Byte.parseByte(prop.b());
			
			if(loader.batterySwitchSequences == null) loader.batterySwitchSequences = new HashMap<String, SpawnConfig>();
			
			if(!loader.batterySwitchSequences.containsKey(key)) {
				SpawnConfig sconf = new SpawnConfig();
				if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				
				if(properties.a("batteryswitch", "true")) {
					sconf.position.x = object.e(origin.b());
					sconf.position.y = object.f(origin.a());
					sconf.level = 0;
				}
				sconf.maxSpeed = dly;
				sconf.index = bats;
				
				loader.batterySwitchSequences.put(key, sconf);
			} else {
				if(loader.batterySwitchSequences == null) loader.batterySwitchSequences = new HashMap<String, SpawnConfig>();
				SpawnConfig sconf = loader.batterySwitchSequences.get(key);
				if(properties.a("puerta", "true"))
					sconf.velocity.set(object.e(origin.b()), object.f(origin.a()));
				if(properties.a("batteryswitch", "true")) {
					sconf.position.x = object.e(origin.b());
					sconf.position.y = object.f(origin.a());
					sconf.level = 0;
				}
				loader.batterySwitchSequences.put(key, sconf);
			}
			// "batteryswitch" also contains "battery", so stop here
			return;
		}

		// Last group, reached only by objects whose k() lacks batteryswitch. Order matters where
		// one keyword contains another: icecube is tested before cube, so an icecube object never
		// takes the cube branch.
		if(object.k().contains("battery")) {
			if(properties.a("battery", "true")) {
				if(loader.batteries == null) loader.batteries = new Array();
				loader.batteries.add(new com.badlogic.gdx.math.Vector2(
						object.e(origin.b()), 
						object.f(origin.a())));
			}
		} else if(object.k().contains("armor")) {
			if(properties.a("armor", "true")) {
				// Level defaults to 1 and is parsed untrimmed.
				int level = 1;
				for (b prop : object.l())
					if(prop.a().trim().equalsIgnoreCase("level")) 
						level = Integer.parseInt(prop.b());
				
				if(loader.armors == null) loader.armors = new Array();
				loader.armors.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), level));
			}
		} else if(object.k().contains("pointer")) {
			if(properties.a("pointer", "true")) {
				// Reads the direccion value as an integer, default 0; text such as left throws
				// NumberFormatException.
				int level = 0;
				for (b prop : object.l())
					if(prop.a().trim().equalsIgnoreCase("direccion")) 
						level = Integer.parseInt(prop.b());
				
				if(loader.pointers == null) loader.pointers = new Array();
				loader.pointers.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), level));
			}
		} else if(object.k().contains("token")) {
			if(properties.a("token", "true")) {
				if(loader.tokens == null) loader.tokens = new Array();
				loader.tokens.add(new com.badlogic.gdx.math.Vector2(
						object.e(origin.b()), 
						object.f(origin.a())));
				
			}
		} else if(object.k().contains("crusher")) {
			if(properties.a("crusher", "true")) {
				if(loader.crushers == null) loader.crushers = new Array();
				loader.crushers.add(new com.badlogic.gdx.math.Vector2(
						object.e(origin.b()), 
						object.f(origin.a())));
				
			}
		} else if(object.k().contains("cargo")) {
			if(properties.a("cargo", "true")) {
				// Defaults are horizontal, speed 3, distance 10, no delay and inactive; style is
				// always passed as 1.
				float dirx = 1, diry = 0, spd = 3, dist = 10, dly=0;
				boolean activated = false;
				// Unlike the mole and cube loops, iniciar is parsed as a byte: 1 activates, 0
				// leaves it off, and true throws NumberFormatException. Only the delay key is
				// compared untrimmed.
				for (b prop : object.l()) 
					if(prop.a().trim().equalsIgnoreCase("distancia")) {
						dist = Float.parseFloat(prop.b());
					} else if(prop.a().trim().equalsIgnoreCase("direccion")) {
						if(prop.b().equals("v")) {
							dirx = 0;
							diry = 1;
						} else {
							dirx = 1;
							diry = 0;
						}
					} else if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("iniciar"))
						if(Byte.parseByte(prop.b()) == 1) activated = true; 
				if(loader.cargos == null) loader.cargos = new Array();
				loader.cargos.add(new SpawnConfig(object.e(origin.b()), object.f(origin.a()), dirx, diry, dist, spd, dly, (byte) 1, activated));
				
			}
		} else if(object.k().contains("icecube")) {
			if(properties.a("icecube", "true")) {
				float dly = 4;
				for (b prop : object.l())
					if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
				
				if(loader.iceCubes == null) loader.iceCubes = new Array();
				loader.iceCubes.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), dly));
			}
		} else if(object.k().contains("fakefloor")) {
			if(properties.a("fakefloor", "true")) {
				float dly = 5;
				for (b prop : object.l())
					if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
				
				if(loader.fakeFloors == null) loader.fakeFloors = new Array();
				loader.fakeFloors.add(new SpawnConfig(object.e(origin.b()), 
						object.f(origin.a()), dly));
			}
		} else if(object.k().contains("ariete")) {
			if(properties.a("ariete", "true")) {
				float dly = 4,spd=8;
				for (b prop : object.l())
					if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
				
				if(loader.rams == null) loader.rams = new Array();
				loader.rams.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), dly, spd));
			}
		} else if(object.k().contains("bug")) {
			if(properties.a("bug", "true")) {
				float dly = 4,spd=8;
				for (b prop : object.l())
					if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
				
				if(loader.bugs == null) loader.bugs = new Array();
				loader.bugs.add(new SpawnConfig(
						object.e(origin.b()), 
						object.f(origin.a()), dly, spd));
				
			}
		} else if(object.k().contains("info")) {
			// Signs need no properties.a check; a missing msg falls back to the default text, and
			// engineers below follow the same rule.
			String msg = "Try something smart!";
			for (b prop : object.l())
				if(prop.a().equalsIgnoreCase("msg"))
					msg = prop.b();
			
			if(loader.infoSigns == null) loader.infoSigns = new Array();
			loader.infoSigns.add(new SpawnConfig(
					object.e(origin.b()), 
					object.f(origin.a()), msg));
			
		} else if(object.k().contains("inge")) {
			String msg = "Try something smart!";
			for (b prop : object.l())
				if(prop.a().equalsIgnoreCase("msg"))
					msg = prop.b();
			
			if(loader.engineers == null) loader.engineers = new Array();
			loader.engineers.add(new SpawnConfig(
					object.e(origin.b()), 
					object.f(origin.a()), msg));
		} else if(object.k().contains("cube")) {
			if(properties.a("cube", "true")) {
				// Same fields as cargo, except that estilo sets the style and iniciar goes through
				// Boolean.parseBoolean.
				float dirx = 1, diry = 0, spd = 3, dist = 10, dly=0;
				Byte style = 1;
				boolean activated = false;
				for (b prop : object.l()) 
					if(prop.a().equalsIgnoreCase("distancia")) {
						dist = Float.parseFloat(prop.b());
					} else if(prop.a().equalsIgnoreCase("direccion")) {
						if(prop.b().equals("v")) {
							dirx = 0;
							diry = 1;
						} else {
							dirx = 1;
							diry = 0;
						}
					} else if(prop.a().equalsIgnoreCase("delay"))
						dly = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("estilo"))
						style = Byte.parseByte(prop.b());
					else if(prop.a().equalsIgnoreCase("iniciar"))
						activated = Boolean.parseBoolean(prop.b());
					
				if(loader.cubes == null) loader.cubes = new Array();
				loader.cubes.add(new SpawnConfig(
						object.e(origin.b()), object.f(origin.a()), 
						dirx, diry, dist, spd, dly, 
						style, activated));
			}
		} else if(object.k().contains("flybot")) {
			if(properties.a("flybot", "true")) {
				// Defaults are speed 2, distance 10, 2 hitpoints and style 1; only the estilo key
				// is trimmed before matching.
				float dirx = 1, diry = 0, spd = 2, dist = 10;
				byte hp = 2;
				byte style = 1;
				for (b prop : object.l()) 
					if(prop.a().equalsIgnoreCase("distancia"))
						dist = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("direccion")) {
						if(prop.b().equals("v")) {
							dirx = 0;
							diry = 1;
						} else {
							dirx = 1;
							diry = 0;
						}
					} else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
					else if(prop.a().trim().equalsIgnoreCase("estilo"))
						style = Byte.parseByte(prop.b());
				
				if(loader.flyBots == null) loader.flyBots = new Array();
				loader.flyBots.add(new SpawnConfig(object.e(origin.b()), 
						object.f(origin.a()), dirx, diry, dist, spd, hp, style));
			}
		} else if(object.k().contains("flysawbot")) {
			if(properties.a("flysawbot", "true")) {
				// Same as the flybot branch without estilo; style is always passed as 1.
				float dirx = 1, diry = 0, spd = 2, dist = 10;
				byte hp = 2;
				for (b prop : object.l()) 
					if(prop.a().equalsIgnoreCase("distancia"))
						dist = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("direccion")) {
						if(prop.b().equals("v")) {
							dirx = 0;
							diry = 1;
						} else {
							dirx = 1;
							diry = 0;
						}
					} else if(prop.a().equalsIgnoreCase("velocidad"))
						spd = Float.parseFloat(prop.b());
					else if(prop.a().equalsIgnoreCase("hitpoints"))
						hp = Byte.parseByte(prop.b());
				
				if(loader.flySawBots == null) loader.flySawBots = new Array();
				loader.flySawBots.add(new SpawnConfig(object.e(origin.b()), 
						object.f(origin.a()), dirx, diry, dist, spd, hp, (byte) 1));
			}
		}
	}
}
