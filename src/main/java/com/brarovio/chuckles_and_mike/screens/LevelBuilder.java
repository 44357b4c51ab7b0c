/*
 * Builds a level from a tiled map and the spawn data held in this object's fields. loadLevel calls
 * loadMap, which loads the map through the loader made in the constructor. It then sets camera
 * bounds and border walls from layer 0, attaches the chosen tile layers, and calls createObjects.
 * createObjects turns collision groups and each spawn list or map into game objects, passing most
 * of their sprites to the scene. The foreground layer is attached after all objects. dispose then
 * empties and nulls every list, so the add methods find nothing on a later call until the fields
 * are filled again.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.timing.SpawnConfig;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.enemy.EnemyController;
import com.brarovio.chuckles_and_mike.enemy.SeekerEnemy;
import com.brarovio.chuckles_and_mike.enemy.JumpingEnemy;
import com.brarovio.chuckles_and_mike.enemy.Chaser;
import com.brarovio.chuckles_and_mike.enemy.Enemy;
import com.brarovio.chuckles_and_mike.enemy.PatrolBody;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy;
import com.brarovio.chuckles_and_mike.enemy.EnemyController2;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy2;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy3;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy4;
import com.brarovio.chuckles_and_mike.enemy.Boss;
import com.brarovio.chuckles_and_mike.enemy.PatrollingEnemy;
import com.brarovio.chuckles_and_mike.enemy.BossEnemy;
import com.brarovio.chuckles_and_mike.enemy.ShooterEnemy;
import com.brarovio.chuckles_and_mike.enemy.Wanderer;
import com.brarovio.chuckles_and_mike.enemy.BossController;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.a.a.collision.PressurePlate;
import com.brarovio.chuckles_and_mike.a.a.collision.Carrier;
import com.brarovio.chuckles_and_mike.a.a.collision.PressurePlate2;
import com.brarovio.chuckles_and_mike.game.entities.collision.SpawnerBoss;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.FinishLine;
import com.brarovio.chuckles_and_mike.a.a.collision.WarningSign;
import com.brarovio.chuckles_and_mike.a.a.collision.ProximityAlarm;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.TriggerZone;
import com.brarovio.chuckles_and_mike.a.a.collision.FuseBomb;
import com.brarovio.chuckles_and_mike.a.a.collision.ProximityTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.Turret;
import com.brarovio.chuckles_and_mike.a.a.collision.RotatingAnimatedSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.AmbushTrap;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.a.a.collision.TimedPlatform;
import com.brarovio.chuckles_and_mike.a.a.collision.ProximityTrigger;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger2;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public class LevelBuilder {
	/**
	 * These raw Arrays get their element type only from the casts in the add methods: SpawnConfig
	 * for most lists, Vector2 for batteries, tokens and bouncers, and PointData for bios. A list
	 * left null means the level has none of that item, and its add method does nothing.
	 */
	Array portals = null;				
	Array  checkpoints = null;  
	Array  crates = null;		
	Array  saws = null;
	Array  trees = null;					
	Array  cargos = null;					
	Array  robots = null;
	Array  aliens = null;  
	Array  crystalGolems = null;   
	Array  laserCannons = null;   
	Array  launchers = null;
	Array  rocketCannons = null;
	Array  fireEnemies = null;
	Array  miners = null;
	Array  patoClones = null;
	Array  cubes = null;          
	Array  moles = null;
	Array  flyBots = null;    
							
	Array flySawBots= null;   	
	Array iceCubes= null;
	Array rams = null; 
	Array infoSigns=null;
	Array keys=null;
	Array iceRobots=null;
	Array spiderBots=null;
	Array patoRobots=null;
	Array spawners=null;
	Array fakeFloors=null;
	Array armors=null;
	Array pointers=null;
	Array bugs=null;
	Array magnetBoxes=null;
	Array engineers=null;
	Array bouncers=null;
	Array batteries=null;
	Array tokens=null;
	Array tiles=null;
	
	Array bios=null;
	public Array background=null;
	public String background1="", background2="";
	public int musicId;
	public boolean hasMusic=false;
	public Array teleports=null;
	Array electricity=null, golemPlants=null, crushers=null;
	
	/**
	 * Keyed by String, and only their values are read, so objects built from these maps come out
	 * in HashMap order, not in any fixed order.
	 */
	HashMap<String, SpawnConfig> doorSequences=null;
	HashMap<String, SpawnConfig> boxSwitchSequences=null;
	HashMap<String, SpawnConfig> batterySwitchSequences=null;
	public com.brarovio.chuckles_and_mike.actors.PlayerSprite  player;	
	public org.andengine.d.a.a.a  sceneRoot;
	/**
	 * Shared by every Wall and Barrier built in addBorders and addCollisionShapes.
	 */
	final FixtureDef collisionFixture = org.andengine.d.a.a.d.a(1,0.001f, 0.7f);
	/**
	 * Set by addExitDoor for the first hidden checkpoint only; stays null when no checkpoint is
	 * hidden.
	 */
	public com.brarovio.chuckles_and_mike.actors.Player exitDoor;
	public final short groupIndexA=-1;
	public final short groupIndexB=-2;
	public final short groupIndexC=1;
	public String levelName="";
	public String mapName="";
	public String tilePrefix="af";
	public int mapScale=1;
	org.andengine.d.b.o tmxMap ;
	public boolean loaded=false;
	public boolean paused=false;
	public String currentMap="";
	/**
	 * Index in tmxMap.g() of the last layer whose name contains "frontal"; -1 means no such layer
	 * was seen, and loadLevel then attaches no foreground.
	 */
	int foregroundIndex=-1;
	org.andengine.d.b.c  loader;
	com.brarovio.chuckles_and_mike.ChaseCamera camera;
	/**
	 * Filled by loadSpawns from the "start" portal and read by createPlayer; both stay 0 if no
	 * portal is labelled "start".
	 */
	public  float startX = 0;
	public  float startY = 0;
	byte playerType=0;
	public FinishLine startLine=null;
	public FinishLine endLine=null;
	public byte mode=0;

	/**
	 * The builder passes itself to a new ObjectParser handed to the loader, so loadMap can only
	 * run while loader is non-null, which holds from here until the end of loadLevel.
	 */
	public LevelBuilder(org.andengine.d.a.a.a  node) {
		this.sceneRoot=node;
		
		this.mode=0;
		this.loader = new org.andengine.d.b.c(com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().getAssets(),
				com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().i().k(),
				org.andengine.opengl.c.f.b,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k(),new ObjectParser(this));
		
	}
	
	/**
	 * The sprite size is fixed at 110 by 129; the rest comes from the SpawnConfig.
	 */
	private void addSliders(GameScene  levelScene){
		if(flySawBots != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) flySawBots){
				levelScene.d(new Wanderer(item.position.x, item.position.y, 110, 129, item.scaleX, item.scaleY, item.range, item.radius, item.kind,levelScene).sprite);
			}
		}
	}
	
	private void addBouncers(GameScene  levelScene){
		if(iceCubes != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) iceCubes){
				levelScene.d(new JumpingEnemy(item.position.x, item.position.y, 150, 150, item.maxSpeed,levelScene).sprite);
			}
		}
	}
	
	private void addSpikes(GameScene  levelScene){
		if(fakeFloors != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) fakeFloors){
				levelScene.d(new TimedPlatform(item.position.x, item.position.y, 128, 64, item.maxSpeed,levelScene).sprite);
			}
		}
	}
	/**
	 * Info sounds load once before the loop, and only when the list exists. Each alarm is shifted
	 * 31 right and 8 down from its spawn point, so a sign at (100, 400) is placed at (131, 392).
	 */
	private void addFlowers(GameScene  levelScene){
		if(infoSigns != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadInfoSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) infoSigns){
				ProximityAlarm lamp=new ProximityAlarm(item.position.x+31, item.position.y-8, 64, 128,item.label, levelScene);
				levelScene.d(lamp.sprite);
			}
		}
	}
	
	private void addTrees(GameScene  levelScene){
		if(engineers != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadEngineerSound();
			for(SpawnConfig item:(Iterable<SpawnConfig>) engineers){
				WarningSign furnace=new WarningSign(item.position.x+80, item.position.y-24, 200, 200,item.label, levelScene);
				levelScene.d(furnace.sprite);
			}
		}
	}
	
	/**
	 * Each ChuckBrain is raised 5 above its spawn point and takes maxSpeed and radius from the
	 * config.
	 */
	private void addDoors(GameScene  levelScene){
		if(rams != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadArieteSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) rams){
				com.brarovio.chuckles_and_mike.enemy.ChuckBrain ariete=new com.brarovio.chuckles_and_mike.enemy.ChuckBrain(item.position.x, item.position.y+5, 200, 200, item.maxSpeed,item.radius, levelScene);
				levelScene.d(ariete.sprite);
			}
		}
	}
	
	/**
	 * The config's radius is copied into the speed field after construction, rather than being
	 * passed to the constructor.
	 */
	private void addBoxes(GameScene  levelScene){
		if(bugs != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadAlienAndBugSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) bugs){
				PatrolEnemy4 box=new PatrolEnemy4(item.position.x, item.position.y, 64, 64,levelScene);
				box.speed=item.radius;
				levelScene.d(box.sprite);
			}
		}
	}
	
	/**
	 * Each lever's second point is taken from velocity, shifted by -2 in x and +68 in y, so
	 * velocity (300, 100) gives (298, 168). Only configs with level 3 also get a partner
	 * TriggerZone at the acceleration point.
	 */
	private void addPipes(GameScene  levelScene){
		if(doorSequences != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSwitchSounds();
			for(SpawnConfig item:(Collection<SpawnConfig>) doorSequences.values()){
				SwitchTrigger2 lever=new SwitchTrigger2(item.position.x, item.position.y-5, 52, 64, item.maxSpeed,item.velocity.x-2,item.velocity.y+68,64,256,levelScene );
				levelScene.d(lever.sprite);
				if(item.level==3){
					// The partner is built on the lever's linkedPlatform, and the two are then
					// linked both ways through partner and linkedTrigger.
					TriggerZone partnerSwitch=new TriggerZone(item.acceleration.x, item.acceleration.y-5, 52, 64, item.maxSpeed, lever.linkedPlatform,levelScene);
					partnerSwitch.partner=lever;
					lever.linkedTrigger=partnerSwitch;
					levelScene.d(partnerSwitch.sprite);
				}
			}
		}
	}
	/**
	 * Uses the same -2 and +68 shift of velocity as addPipes, but places each dispenser 32 right
	 * and 4 down of its position.
	 */
	private void addBushes(GameScene  levelScene){
		if(boxSwitchSequences != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBoxSounds();
			for(SpawnConfig item:(Collection<SpawnConfig>) boxSwitchSequences.values()){
				PressurePlate2 dispenser=new PressurePlate2(item.position.x+32, item.position.y-4, 64, 128, item.maxSpeed,item.velocity.x-2,item.velocity.y+68,64,256,levelScene );
				levelScene.d(dispenser.sprite);
			}
		}
	}
	
	/**
	 * Like addBushes, but the slot also takes the config's index and is shifted 22 right and 2
	 * down.
	 */
	private void addRocks(GameScene  levelScene){
		if(batterySwitchSequences != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatterySounds();
			for(SpawnConfig item:(Collection<SpawnConfig>) batterySwitchSequences.values()){
				PressurePlate slot=new PressurePlate(item.position.x+22, item.position.y-2, 64, 64, item.maxSpeed,item.index,item.velocity.x-2,68+item.velocity.y,64,256,levelScene );
				levelScene.d(slot.sprite);
			}
		}
	}
	
	private void addCoins(GameScene  levelScene){
		if(batteries != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			// This list, tokens and bouncers hold com.badlogic.gdx.math.Vector2 items rather than SpawnConfig.
			// Any other element type throws ClassCastException, which createObjects catches.
			for(com.badlogic.gdx.math.Vector2 item:(Iterable<com.badlogic.gdx.math.Vector2>) batteries){
				SwitchTrigger coin=new SwitchTrigger(item.x, item.y, 50, 50,levelScene);
				levelScene.d(coin.sprite);
			}
		}
	}
	/**
	 * Level 1, 2 and 3 each pick their own unlock texture; every other level value, including 0 or
	 * negatives, falls to unlock04Texture. The ProximityTrap itself, not a sprite field, goes to
	 * levelScene.d.
	 */
	private void addBlocks(GameScene  levelScene){
		if(armors != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) armors){
				ProximityTrap cube=null;
				if(item.level==1){
					cube=new ProximityTrap(item.position.x, item.position.y, 128, 128, levelScene,ResourceManager.unlock01Texture,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else if(item.level==2){
					cube=new ProximityTrap(item.position.x, item.position.y, 128, 128, levelScene,ResourceManager.unlock02Texture,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else if(item.level==3){
					cube=new ProximityTrap(item.position.x, item.position.y, 128, 128, levelScene,ResourceManager.unlock03Texture,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else{
					cube=new ProximityTrap(item.position.x, item.position.y, 128, 128, levelScene,ResourceManager.unlock04Texture,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}
				levelScene.d(cube);
			}
		}
	}
	/**
	 * Each token is offset 30 right and 30 up, so (64, 64) places the trigger at (94, 94).
	 */
	private void addStars(GameScene  levelScene){
		if(tokens != null){
			for(com.badlogic.gdx.math.Vector2 item:(Iterable<com.badlogic.gdx.math.Vector2>) tokens){
				ProximityTrigger coin=new ProximityTrigger(item.x+30, item.y+30, 50,50,levelScene);
				levelScene.d(coin.sprite);
			}
		}
	}
	
	/**
	 * The config's level is passed through unchanged to the sprite with the pointer texture, 64 to
	 * the right of the spawn point.
	 */
	private void addSigns(GameScene  levelScene){
		if(pointers != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) pointers){
				RotatingAnimatedSprite lamp=new RotatingAnimatedSprite(item.position.x+64, item.position.y, 128, 128,item.level,ResourceManager.pointerTexture,
						com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				levelScene.d(lamp);
			}
		}
	}
	private void addLamps(GameScene  levelScene){
		if(bouncers != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBouncerSounds();
			for(com.badlogic.gdx.math.Vector2 item:(Iterable<com.badlogic.gdx.math.Vector2>) bouncers){
				SeekerEnemy lamp=new SeekerEnemy(item.x, item.y, 50, 50,levelScene);
				levelScene.d(lamp.sprite);
			}
		}
	}
	
	/**
	 * Builds four walls of thickness 2 around the layer's extent. For a 2048 by 1024 layer, top is
	 * at y 1024, bottom at y 2, left at x 0 and right at x 2046. Unlike the map's collision walls,
	 * these are never passed to levelScene.d; only a(false) and b(true) are called on their
	 * sprites.
	 */
	private void addBorders(float  width, float  height, GameScene  levelScene){
		com.brarovio.chuckles_and_mike.a.a.collision.Wall borderTop=new com.brarovio.chuckles_and_mike.a.a.collision.Wall(0, height, width, 2,
		        levelScene, collisionFixture);
	
		com.brarovio.chuckles_and_mike.a.a.collision.Wall borderBottom=new com.brarovio.chuckles_and_mike.a.a.collision.Wall(0, 2, width,2,
		        levelScene, collisionFixture);
		
		com.brarovio.chuckles_and_mike.a.a.collision.Wall borderLeft=new com.brarovio.chuckles_and_mike.a.a.collision.Wall(0, height, 2, height,
		        levelScene, collisionFixture);
		
		com.brarovio.chuckles_and_mike.a.a.collision.Wall borderRight=new com.brarovio.chuckles_and_mike.a.a.collision.Wall(width-2, height, 2, height,
		        levelScene, collisionFixture);
		
		((org.andengine.c.b.b)borderBottom.sprite).a(false);
		((org.andengine.c.b.b)borderTop.sprite).a(false);
		((org.andengine.c.b.b)borderLeft.sprite).a(false);
		((org.andengine.c.b.b)borderRight.sprite).a(false);
	
		((org.andengine.c.b.b)borderBottom.sprite).b(true);
		((org.andengine.c.b.b)borderTop.sprite).b(true);
		((org.andengine.c.b.b)borderLeft.sprite).b(true);
		((org.andengine.c.b.b)borderRight.sprite).b(true);
		
	}
	
	/**
	 * Calls b() on each non-null list, clears the three maps, then nulls every field. bios is
	 * nulled without a b() call. After this every add method finds null and does nothing.
	 */
	private void dispose(){
		// Runs from loadLevel after createObjects, so every list must already have been read.
		// clear empties the shared Array or map itself, so anything else still holding the same
		// object sees it emptied too.
		if(portals != null){
			portals.clear();
		}
		if(checkpoints != null){
			checkpoints.clear();
		}
		if(crates != null){
			crates.clear();
		}
		if(saws != null){
			saws.clear();
		}
		if(trees != null){
			trees.clear();
		}
		if(cargos != null){
			cargos.clear();
		}
		if(robots != null){
			robots.clear();
		}
		if(aliens != null){
			aliens.clear();
		}
		if(crystalGolems != null){
			crystalGolems.clear();
		}
		if(laserCannons != null){
			laserCannons.clear();
		}
		if(launchers != null){
			launchers.clear();
		}
		
		if(rocketCannons != null){
			rocketCannons.clear();
		}
		if(fireEnemies != null){
			fireEnemies.clear();
		}
		if(miners != null){
			miners.clear();
		}
		if(patoClones != null){
			patoClones.clear();
		}
		if(cubes != null){
			cubes.clear();
		}
		if(flyBots != null){
			flyBots.clear();
		}
		if(flySawBots != null){
			flySawBots.clear();
		}
		if(iceCubes != null){
			iceCubes.clear();
		}
		if(rams != null){
			rams.clear();
		}
		
		if(infoSigns != null){
			infoSigns.clear();
		}
		
		if(keys != null){
			keys.clear();
		}
		
		if(iceRobots != null){
			iceRobots.clear();
		}
		if(spiderBots != null){
			spiderBots.clear();
		}
		if(patoRobots != null){
			patoRobots.clear();
		}
		if(spawners != null){
			spawners.clear();
		}
		if(fakeFloors != null){
			fakeFloors.clear();
		}
		if(armors != null){
			armors.clear();
		}
		if(pointers != null){
			pointers.clear();
		}
		if(bugs != null){
			bugs.clear();
		}
		
		if(bouncers != null){
			bouncers.clear();
		}
		if(batteries != null){
			batteries.clear();
		}
		if(tokens != null){
			tokens.clear();
		}
		if(tiles != null){
			tiles.clear();
		}
		if(doorSequences != null){
			doorSequences.clear();
		}
		if(boxSwitchSequences != null){
			boxSwitchSequences.clear();
		}
		if(batterySwitchSequences != null){
			batterySwitchSequences.clear();
		}
		
		
		// moles, golemPlants, teleports and background are neither cleared nor nulled here, so
		// they keep their contents after a build.
		portals = null;				
		checkpoints = null;  
		crates = null;		
		saws = null;  
		trees = null;				
		cargos = null;		
		robots = null;  
		aliens = null;  					
		crystalGolems = null;   
		laserCannons  = null;   
    	launchers  = null;
		rocketCannons = null;
		fireEnemies = null;
		miners = null;
    	patoClones = null;
		cubes = null;          
    	flyBots = null;		
		flySawBots= null;   	    
		iceCubes= null;
		rams = null; 
		infoSigns=null;
		keys=null;
		iceRobots=null;
		spiderBots=null;
		patoRobots=null;
		spawners=null;
		fakeFloors=null;
		armors=null;
		pointers=null;
		bugs=null;
		bouncers=null;
		batteries=null;
		tokens=null;
		tiles=null;
		bios=null;
		doorSequences=null;
		boxSwitchSequences=null;
		batterySwitchSequences=null;
		
		
	}
	
	
	/**
	 * Only object groups whose properties hold "colisiones" = "true" give Walls, and "colisiones2"
	 * = "true" gives Barriers; if both are set, the group yields Walls only. Groups with neither
	 * are skipped.
	 */
	private void addCollisionShapes(GameScene  levelScene){
		
	for (org.andengine.d.b.f groupProperty : (ArrayList<org.andengine.d.b.f>) tmxMap.h()) {
		if(groupProperty.b().a("colisiones", "true")){
			for (org.andengine.d.b.e rectangle : (ArrayList<org.andengine.d.b.e>) groupProperty.a()) {
						// The y passed is tmxMap.I() minus the rectangle's b(), so with I() at
						// 1024 and b() at 200 the wall gets y 824.
						com.brarovio.chuckles_and_mike.a.a.collision.Wall col=new com.brarovio.chuckles_and_mike.a.a.collision.Wall(rectangle.a(),
							tmxMap.I()-rectangle.b(),
							rectangle.c(),
							rectangle.d(),
							levelScene, collisionFixture);
						levelScene.d(col.sprite);
					}
		}else if(groupProperty.b().a("colisiones2","true")){
			for (org.andengine.d.b.e rectangle : (ArrayList<org.andengine.d.b.e>) groupProperty.a()) {
						com.brarovio.chuckles_and_mike.a.a.collision.Barrier col=new com.brarovio.chuckles_and_mike.a.a.collision.Barrier(rectangle.a(),
							tmxMap.I()-rectangle.b(),
							rectangle.c(),
							rectangle.d(),
							levelScene, collisionFixture);
						levelScene.d(col.sprite);
					}
		}
	}
	}
	
	/**
	 * With several "start" portals the last one wins for both startX and startY and for startLine;
	 * the same holds for "end" and endLine. Other labels are ignored. Neither FinishLine is passed
	 * to levelScene.d here.
	 */
	private void loadSpawns(GameScene  levelScene){
		if(portals != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) portals){
				if(item.label.equals("start")){
					// The start point is 64 right of the portal, so a portal at (100, 300) gives a
					// start of (164, 300).
					startX=item.position.x+64;
					startY=item.position.y;
					startLine=new FinishLine(item.position.x, item.position.y-3, 128,128, false,levelScene,item.dirty);
				}else if(item.label.equals("end")){
					endLine=new FinishLine(item.position.x, item.position.y-3, 128,128, true,levelScene,item.dirty);
				}
			}
			
		}
	}
	
	
	/**
	 * Must run after loadSpawns, because it reads startX and startY; the player is placed 5 below
	 * startY, so (164, 300) becomes (164, 295).
	 */
	private void createPlayer(GameScene  levelScene){
		
		player=new com.brarovio.chuckles_and_mike.actors.PlayerSprite(startX, startY-5, 116, 100,levelScene,playerType);
		
		
	}

	private void addEnemies(GameScene  levelScene){
		
		if(saws != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) saws){
				SpawnedHazard enemy=null;
				// Theme 3 shifts each hazard by (29, 29), and every other theme by (31, 32), so
				// the same spawn point lands a few units apart across themes.
				if(levelScene.levelInfo.theme==3){
					enemy=new SpawnedHazard(item.position.x+29, item.position.y+29,70,70,item.label,item.level, levelScene);
				}else{
					enemy=new SpawnedHazard(item.position.x+31, item.position.y+32,70,70,item.label,item.level, levelScene);
				}
				levelScene.d(enemy.sprite);
			}
		}
	}

	/**
	 * Every checkpoint gets a Bumper, built from its initialState, grounded, damping, restitution,
	 * locked and hidden values, 32 right and 6 down of the spawn point.
	 */
	private void addExitDoor(GameScene  levelScene){
		if(checkpoints != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) checkpoints){
				com.brarovio.chuckles_and_mike.a.a.collision.Bumper exit=new com.brarovio.chuckles_and_mike.a.a.collision.Bumper(item.position.x+32, item.position.y-6, 128, 128, 
						levelScene,item.initialState,item.grounded,item.damping,item.restitution,item.locked,item.hidden);
				levelScene.d(exit.sprite);
				// Only the first hidden checkpoint gets a Mike. Later hidden checkpoints still get their Bumper,
				// but exitDoor is not replaced.
				if(item.hidden&&exitDoor==null){
					com.brarovio.chuckles_and_mike.managers.SoundManager.loadMikeSounds();
					exitDoor=new com.brarovio.chuckles_and_mike.actors.Player(item.position.x, item.position.y+15, 98, 98, levelScene);
					levelScene.d(exitDoor.sprite);
				}
			}
		}
	}
	
	/**
	 * A "random" crate rolls nextInt(2)+1, which is 1 or 2 with about even odds: 1 gives a
	 * 256-size Bomb and 2 gives a 54-size Grenade. "metal" always gives a Grenade, and any other
	 * label gives a Bomb. All are shifted 26 to the right.
	 */
	private void addRandomBlocks(GameScene  levelScene){
		if(crates != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBoxExplodingSound();;
			// A new unseeded Random is made on each call, so the choice differs from one load to
			// the next.
			Random generator = new Random();
			for(SpawnConfig item:(Iterable<SpawnConfig>) crates){
				if(item.label.equals("random")){
					int type=generator.nextInt(2)+1;
					if(type==1){//crate
						levelScene.d(new Bomb(item.position.x+26, item.position.y, 256, 256, levelScene).sprite);
					}else{//metal crate
						levelScene.d(new Grenade(item.position.x+26, item.position.y, 54, 54, levelScene).sprite);
					}
				}else if(item.label.equals("metal")){//metal crate
					levelScene.d(new Grenade(item.position.x+26, item.position.y, 54, 54, levelScene).sprite);
				}else{//crate
					levelScene.d(new Bomb(item.position.x+26, item.position.y, 256, 256, levelScene).sprite);
				}
			}
		}
	}
	
	private void addBigBlocks(GameScene  levelScene){
		if(magnetBoxes != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) magnetBoxes){
				Carrier block=new Carrier(item.position.x+32, item.position.y+29, 56, 56, item.maxSpeed,levelScene);
				levelScene.d(block.sprite);
			}
		}
	}
	
	/**
	 * Reads bios as PointData, with a FuseBomb 64 right of each point.
	 */
	private void addPoints(GameScene  levelScene){
		if(bios != null){
			for(PointData item:(Iterable<PointData>) bios){
				FuseBomb block=new FuseBomb(item.x+64, item.y, 128, 128, levelScene);
				levelScene.d(block.sprite);
			}
		}
	}
	
	
	
	private void addGroundEnemies(GameScene  levelScene){
		if(crystalGolems != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadCrystalGolemSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) crystalGolems){
				Enemy golem=new Enemy(item.position.x+34, item.position.y-10, 128, 128, item.mode,item.restitution,levelScene);
				levelScene.d(golem.sprite);
			}
		}
	}
	
	private void addGolemPlants(GameScene  levelScene){
		if(golemPlants != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) golemPlants){
				PatrolEnemy3 golem=new PatrolEnemy3(item.position.x, item.position.y, 150, 150, item.kind, item.radius, levelScene);
				levelScene.d(golem.sprite);
			}
		}
	}
	
	private void addShooters(GameScene  levelScene){
		if(miners != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) miners){
				EnemyController2 enemy=new EnemyController2(item.position.x, item.position.y, 127, 126, item.kind,item.mode,item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	/**
	 * Both robot and explosion sounds load once before the loop; the config's count, visible and
	 * kind go to each BossEnemy.
	 */
	private void addBosses(GameScene  levelScene){
		if(robots != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadRobotSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) robots){
				BossEnemy boss=new BossEnemy(item.position.x, item.position.y, 128, 128,item.count,item.visible, item.kind,levelScene);
				levelScene.d(boss.sprite);
			}
		}
	}
	
	private void addFlyingEnemies(GameScene  levelScene){
		if(aliens != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadAlienAndBugSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) aliens){
				EnemyController enemy=new EnemyController(item.position.x, item.position.y, 150, 150, item.variant, item.kind, item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	/**
	 * The spawner boss is placed 128 right and 64 down of its spawn point, which is half its 256
	 * size in x.
	 */
	private void addBoss(GameScene  levelScene){
		if(spawners != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			
			for(SpawnConfig item:(Iterable<SpawnConfig>) spawners){
				SpawnerBoss boss=new SpawnerBoss(item.position.x+128, item.position.y-64, 256, 256,item.maxSpeed, item.kind,item.variant,levelScene );
				levelScene.d(boss.sprite);
			}
		}
	}
	
	private void addPatrolEnemies(GameScene  levelScene){
		if(fireEnemies != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadFlamethrowerSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) fireEnemies){
				PatrolEnemy enemy=new PatrolEnemy(item.position.x, item.position.y+10, 100, 127,item.kind, item.mode,item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addShooterEnemies(GameScene  levelScene){
		if(iceRobots != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) iceRobots){
				ShooterEnemy enemy=new ShooterEnemy(item.position.x, item.position.y, 150, 150, item.kind,  item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addBossControllers(GameScene  levelScene){
		if(spiderBots != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSpiderSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			for(SpawnConfig item:(Iterable<SpawnConfig>) spiderBots){
				BossController enemy=new BossController(item.position.x, item.position.y, 200, 200,item.kind, item.restitution,item.maxSpeed,item.variant,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	/**
	 * Four sound groups load before any Boss is built, and only when patoRobots exists.
	 */
	private void addBossEnemies(GameScene  levelScene){
		if(patoRobots != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) patoRobots){
				Boss enemy=new Boss(item.position.x, item.position.y, 150, 150,item.kind, item.restitution,item.maxSpeed,item.variant,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	/**
	 * Clears patoClones right after placing them; dispose would clear and null the list later in
	 * loadLevel anyway.
	 */
	private void addPatrollingEnemies(GameScene  levelScene){
		if(patoClones != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) patoClones){
				// Each clone is shifted 45 right and 22 down, and also takes the config's mode and
				// tier.
				PatrollingEnemy enemy=new PatrollingEnemy(item.position.x+45, item.position.y-22, 100, 99,item.kind,  item.restitution,item.maxSpeed,item.mode,item.tier,levelScene);
				levelScene.d(enemy.sprite);
			}
		patoClones.clear();
		}
	}
	
	
	/**
	 * Each Spawner is centred on its 64-size cell by the +32 in both axes and takes startState,
	 * mode, count and maxSpeed.
	 */
	private void addSpawners(GameScene  levelScene){
		if(laserCannons != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadLaserCannonSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) laserCannons){
			  Spawner spawner=new Spawner(item.position.x+32, item.position.y+32, 64, 64,item.startState,item.mode,item.count,item.maxSpeed,levelScene);
			  levelScene.d(spawner.sprite);
			}
		}
	}
		
	private void addAmbushTraps(GameScene  levelScene){
		if(launchers != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSawSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) launchers){
				AmbushTrap trap=new AmbushTrap(item.position.x, item.position.y, 85, 64, item.mode,item.restitution,levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	
	private void addTurrets(GameScene  levelScene){
		if(rocketCannons != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadRocketCannonSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) rocketCannons){
				Turret trap=new Turret(item.position.x, item.position.y+32, 64, 64, item.kind, item.variant,item.maxSpeed, levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	
	private void addPatrolBodies(GameScene  levelScene){
		if(cubes != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadCubeSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) cubes){
				PatrolBody trap=new PatrolBody(item.position.x, item.position.y, 81, 81,
						item.scaleX, item.scaleY, item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	/**
	 * Each PatrolEnemy2 is placed 130 right and 62 down of its spawn point, for a 256 by 256
	 * sprite.
	 */
	private void addPatrolEnemies2(GameScene  levelScene){
		if(moles != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadMoleSounds();
			for(SpawnConfig item:(Iterable<SpawnConfig>) moles){
				PatrolEnemy2 miniBoss=new PatrolEnemy2(item.position.x+130, item.position.y-62,
						256,256,
						item.scaleX, item.scaleY, item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(miniBoss.sprite);
			}
		}
	}
	
	private void addChasers(GameScene  levelScene){
		if(flyBots != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) flyBots){
				Chaser enemy=new Chaser(item.position.x, item.position.y,
						102,102,
						item.scaleX, item.scaleY, item.range, item.radius,item.kind,item.tier,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}

	private void addPlatforms(GameScene  levelScene){
		if(cargos != null){
			for(SpawnConfig item:(Iterable<SpawnConfig>) cargos){
				MovingPlatform platform=new MovingPlatform(item.position.x+30, item.position.y, 100, 64, item.scaleX, item.scaleY,
						item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(platform.sprite);
			}
		}
	}
	
	/**
	 * For each layer of the current map, passes its c() to getActivity().l().b() and then calls
	 * a() on it. loadMap runs this before replacing tmxMap.
	 */
	public void unloadMap(){
	    for(int a=0;a<tmxMap.g().size();a++){
	    	
	    	if(!tmxMap.g().isEmpty()){
		        final org.andengine.d.b.a_2 t = (org.andengine.d.b.a_2) tmxMap.g().get(a);
		        com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().l().b(t.c());
		        t.a();
	    	}
	    }    
	}

	
	
	/**
	 * Runs the add methods in a fixed order. The collision shapes come first, then loadSpawns
	 * before createPlayer, because the player needs the start point. Any exception is logged with
	 * its text only: objects built before the failure stay in the scene, and every later add call
	 * in the list is skipped.
	 */
	public void createObjects(GameScene  levelScene){
	
		try{
		addCollisionShapes(levelScene);
		loadSpawns(levelScene);
		createPlayer(levelScene);
		addExitDoor(levelScene);
		
		addPipes(levelScene);
		addEnemies(levelScene);
		addBushes(levelScene);
		addRocks(levelScene);
		addRandomBlocks(levelScene);
		
		addBigBlocks(levelScene);
		addPoints(levelScene);
		addPlatforms(levelScene);
		addFlowers(levelScene);
		addTrees(levelScene);
		addAmbushTraps(levelScene);
		addStars(levelScene);
		addSigns(levelScene);
		addCoins(levelScene);
		addBlocks(levelScene);
		addSpawners(levelScene);
		addTurrets(levelScene);
		addSpikes(levelScene);
		addBoxes(levelScene);
		addPatrolBodies(levelScene);
		addPatrolEnemies2(levelScene);
		addChasers(levelScene);
		addSliders(levelScene);
		
		addBouncers(levelScene);
		addDoors(levelScene);
		
		addFlyingEnemies(levelScene);
		addGroundEnemies(levelScene);
		addGolemPlants(levelScene);
		addPatrollingEnemies(levelScene);	
		addPatrolEnemies(levelScene);
		addBosses(levelScene);
		addShooters(levelScene);
		
		addLamps(levelScene);
		addShooterEnemies(levelScene);
		addBossControllers(levelScene);
		addBossEnemies(levelScene);
		addBoss(levelScene);
		}catch(Exception e){
			org.andengine.g.d.a.d(e.toString());
		}
	}

	
	/**
	 * Layer 0 sets the camera bounds to (0, 0, G(), I()) and adds the borders. For each layer, the
	 * name checks run in the order "frontal", then "pared", then "piso". A "frontal" layer is only
	 * remembered for later, and "pared" layers are skipped when the "level.backgrounds" flag is
	 * set. Layers matching none of the three names are not attached. "pared" layers get b(-3) and
	 * the others get b(-1).
	 */
	public void loadLevel(GameScene  levelScene, String levelName) {
		loadMap(levelName);
		
		camera=com.brarovio.chuckles_and_mike.managers.ResourceManager.getCurrentScene();
		for(int a=0;a<tmxMap.g().size();a++){
			
			org.andengine.d.b.a_2 layer = (org.andengine.d.b.a_2) tmxMap.g().get(a);
			if(a==0){
				if(layer!=null){
					
					camera.a(0,0,
							layer.G(),
							layer.I());
					camera.a(true);
					addBorders(layer.G(), layer.I(), levelScene);
					
				}
			}
		
			if(layer.k().contains("pared")||layer.k().contains("piso")||layer.k().contains("frontal")){
				
				if(layer.k().contains("frontal")){
					foregroundIndex=a;
				}else if(layer.k().contains("pared")){
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")){
						tmxMap.e(layer);
						   layer.b(true);
						   levelScene.d(layer);
						   layer.b(-3);
					}
				}else{
					tmxMap.e(layer);
					layer.b(true);
					levelScene.d(layer);
					layer.b(-1);
				}
			}
			
			
		}	
		// Objects are built before the foreground is attached, so the foreground goes to
		// levelScene.d after every object. It is given b(998), against -1 and -3 for the other
		// layers.
		createObjects(levelScene);
		if(foregroundIndex>=0){
			org.andengine.d.b.a_2 layer=(org.andengine.d.b.a_2)tmxMap.g().get(foregroundIndex);
			layer.a(1);
			layer.b(998);
			tmxMap.e(layer);
			levelScene.d(layer);
		}
		// Once the level is built the loader and every spawn list are released; another loadMap
		// needs a loader again.
		loader = null;
		dispose();
		System.gc();
		
	}

	/**
	 * A first load just reads the map. A later load first runs unloadMap on the old map. A parse
	 * failure is only logged, and tmxMap then keeps its earlier value, which is null on the first
	 * load.
	 */
	public void loadMap(String name) {
		try {  
			if(tmxMap==null){
				tmxMap=loader.a(name, com.brarovio.chuckles_and_mike.managers.ResourceManager.isHighQuality());
			
			}else{
				unloadMap();
				tmxMap=loader.a(name, com.brarovio.chuckles_and_mike.managers.ResourceManager.isHighQuality());
			}
		} catch (final org.andengine.d.b.a.a.b e) {
			org.andengine.g.d.a.d(e.toString());
		}
	}





}
