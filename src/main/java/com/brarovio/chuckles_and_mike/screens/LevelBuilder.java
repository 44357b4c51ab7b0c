package com.brarovio.chuckles_and_mike.screens;

import com.badlogic.gdx.b.a;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.level.data.MapObject;
import com.brarovio.chuckles_and_mike.timing.PointData;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Alien;
import com.brarovio.chuckles_and_mike.level.entity.enemy.BouncePad;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Bouncer;
import com.brarovio.chuckles_and_mike.enemy.Chaser;
import com.brarovio.chuckles_and_mike.level.entity.enemy.CrystalGolem;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Cube;
import com.brarovio.chuckles_and_mike.level.entity.enemy.FlamethrowerEnemy;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Gunner;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Mole;
import com.brarovio.chuckles_and_mike.level.entity.enemy.MovingBox;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Pato;
import com.brarovio.chuckles_and_mike.level.entity.enemy.PatoClone;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Robot;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Shooter;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Slider;
import com.brarovio.chuckles_and_mike.level.entity.enemy.Spider;
import com.brarovio.chuckles_and_mike.level.entity.object.Battery;
import com.brarovio.chuckles_and_mike.level.entity.object.BatterySlot;
import com.brarovio.chuckles_and_mike.level.entity.object.BigBlock;
import com.brarovio.chuckles_and_mike.level.entity.object.BoxDispenser;
import com.brarovio.chuckles_and_mike.level.entity.object.CloneBoss;
import com.brarovio.chuckles_and_mike.level.entity.object.Crate;
import com.brarovio.chuckles_and_mike.a.a.collision.FinishLine;
import com.brarovio.chuckles_and_mike.level.entity.object.Furnace;
import com.brarovio.chuckles_and_mike.level.entity.object.InfoSign;
import com.brarovio.chuckles_and_mike.level.entity.object.MetalCrate;
import com.brarovio.chuckles_and_mike.a.a.collision.MovingPlatform;
import com.brarovio.chuckles_and_mike.level.entity.object.PairedSwitch;
import com.brarovio.chuckles_and_mike.level.entity.object.PointMarker;
import com.brarovio.chuckles_and_mike.level.entity.object.ProximityBlock;
import com.brarovio.chuckles_and_mike.level.entity.object.RocketTurret;
import com.brarovio.chuckles_and_mike.level.entity.object.RotatingSprite;
import com.brarovio.chuckles_and_mike.level.entity.object.SawTrap;
import com.brarovio.chuckles_and_mike.level.entity.object.SimpleEnemy;
import com.brarovio.chuckles_and_mike.a.a.collision.Spawner;
import com.brarovio.chuckles_and_mike.level.entity.object.Spike;
import com.brarovio.chuckles_and_mike.level.entity.object.Star;
import com.brarovio.chuckles_and_mike.level.entity.object.SwitchLever;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

/**
 * Builds one level from a tile map: it loads the map, places its layers, creates an entity for
 * each marker in the lists below, then drops those lists.
 */
public class LevelBuilder {
	a spawnMarkers = null;				
	a  enemies = null;  
	a  randomBlocks = null;		
	a  signs = null;
	a  trees = null;					
	a  bushes = null;					
	a  flowers = null;
	a  clouds = null;  
	a  lamps = null;   
	a  pipes = null;   
	a  boxes = null;
	a  coins = null;
	a  spikes = null;
	a  stars = null;
	a  breakables = null;
	a  rocks = null;          
	a  doors = null;
	a  wallSliders = null;    
							
	a platforms= null;   	
	a bouncers= null;
	a blocks = null; 
	a fixedBlocks=null;
	a keys=null;
	a wheels=null;
	a cannons=null;
	a bigBlocks=null;
	a statues=null;
	a walls=null;
	a switches=null;
	a pickups=null;
	a crates=null;
	a mushrooms=null;
	a flowersTall=null;
	a lamps2=null;
	a bushesSmall=null;
	a stones=null;
	a tiles=null;
	
	a points=null;
	public a background=null;
	
	HashMap hashA=null;
	HashMap hashB=null;
	HashMap hashC=null;
	public com.brarovio.chuckles_and_mike.actors.Player  player;	
	public org.andengine.d.a.a.a  sceneRoot;
	/**
	 * One fixture definition is shared by the border walls and every collision wall.
	 */
	final FixtureDef collisionFixture = org.andengine.d.a.a.d.a(1,0.001f, 0.7f);
	public com.brarovio.chuckles_and_mike.level.entity.Mike exitDoor;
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
	int foregroundIndex=-1;
	org.andengine.d.b.c  loader;
	com.brarovio.chuckles_and_mike.ChaseCamera camera;
	public  float startX = 0;
	public  float startY = 0;
	byte playerType=0;
	public FinishLine startLine=null;
	public FinishLine endLine=null;
	public byte mode=0;

	public LevelBuilder(org.andengine.d.a.a.a  node) {
		this.sceneRoot=node;
		
		this.mode=0;
		// The parser is handed this builder. Every list below stays null until set, and each add
		// method skips a null list.
		this.loader = new org.andengine.d.b.c(com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().getAssets(),
				com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().i().k(),
				org.andengine.opengl.c.f.b,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k(),new ObjectParser(this));
		
	}
	
	private void addSliders(GameScene  levelScene){
		if(platforms != null){
			for(MapObject item:(Iterable<MapObject>) platforms){
				levelScene.d(new Slider(item.position.g_3, item.position.h, 110, 129, item.scaleX, item.scaleY, item.range, item.radius, item.kind,levelScene).sprite);
			}
		}
	}
	
	private void addBouncers(GameScene  levelScene){
		if(bouncers != null){
			for(MapObject item:(Iterable<MapObject>) bouncers){
				levelScene.d(new Bouncer(item.position.g_3, item.position.h, 150, 150, item.maxSpeed,levelScene).sprite);
			}
		}
	}
	
	private void addSpikes(GameScene  levelScene){
		if(walls != null){
			for(MapObject item:(Iterable<MapObject>) walls){
				levelScene.d(new Spike(item.position.g_3, item.position.h, 128, 64, item.maxSpeed,levelScene).sprite);
			}
		}
	}
	private void addFlowers(GameScene  levelScene){
		if(fixedBlocks != null){
			// Each add method loads its sounds only when its list is non-null, so levels without
			// that entity skip the load.
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadInfoSounds();
			for(MapObject item:(Iterable<MapObject>) fixedBlocks){
				// Markers are offset before use; a marker at (100, 500) puts the sign at (131,
				// 492).
				InfoSign lamp=new InfoSign(item.position.g_3+31, item.position.h-8, 64, 128,item.label, levelScene);
				levelScene.d(lamp.sprite);
			}
		}
	}
	
	private void addTrees(GameScene  levelScene){
		if(flowersTall != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadEngineerSound();
			for(MapObject item:(Iterable<MapObject>) flowersTall){
				// A marker at (100, 500) puts the furnace at (180, 476).
				Furnace furnace=new Furnace(item.position.g_3+80, item.position.h-24, 200, 200,item.label, levelScene);
				levelScene.d(furnace.sprite);
			}
		}
	}
	
	private void addDoors(GameScene  levelScene){
		if(blocks != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadArieteSounds();
			for(MapObject item:(Iterable<MapObject>) blocks){
				// The ram is raised 5 units above its marker.
				com.brarovio.chuckles_and_mike.level.entity.enemy.Ariete ariete=new com.brarovio.chuckles_and_mike.level.entity.enemy.Ariete(item.position.g_3, item.position.h+5, 200, 200, item.maxSpeed,item.radius, levelScene);
				levelScene.d(ariete.sprite);
			}
		}
	}
	
	private void addBoxes(GameScene  levelScene){
		if(crates != null){
			for(MapObject item:(Iterable<MapObject>) crates){
				MovingBox box=new MovingBox(item.position.g_3, item.position.h, 64, 64,levelScene);
				// The crate's radius value is reused as the box speed.
				box.speed=item.radius;
				levelScene.d(box.sprite);
			}
		}
	}
	
	private void addPipes(GameScene  levelScene){
		if(hashA != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSwitchSounds();
			// HashMap values come back in no fixed order, so switches, dispensers and battery
			// slots are not created in map order. The same applies in addBushes and addRocks.
			for(MapObject item:(Collection<MapObject>) hashA.values()){
				// The second target point is offset from velocity: a velocity of (400, 100)
				// becomes (398, 168).
				SwitchLever lever=new SwitchLever(item.position.g_3, item.position.h-5, 52, 64, item.maxSpeed,item.velocity.g_3-2,item.velocity.h+68,64,256,levelScene );
				levelScene.d(lever.sprite);
				// Only level 3 makes a paired switch. It reuses lever.linkedPlatform, so it must
				// be built after the lever, and the two are then linked both ways.
				if(item.level==3){
					PairedSwitch partnerSwitch=new PairedSwitch(item.acceleration.g_3, item.acceleration.h-5, 52, 64, item.maxSpeed, lever.linkedPlatform,levelScene);
					partnerSwitch.partner=lever;
					lever.linkedTrigger=partnerSwitch;
					levelScene.d(partnerSwitch.sprite);
				}
			}
		}
	}
	private void addBushes(GameScene  levelScene){
		if(hashB != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBoxSounds();
			for(MapObject item:(Collection<MapObject>) hashB.values()){
				// Dispensers share the switch's offsets, plus 32 on x and minus 4 on y.
				BoxDispenser dispenser=new BoxDispenser(item.position.g_3+32, item.position.h-4, 64, 128, item.maxSpeed,item.velocity.g_3-2,item.velocity.h+68,64,256,levelScene );
				levelScene.d(dispenser.sprite);
			}
		}
	}
	
	private void addRocks(GameScene  levelScene){
		if(hashC != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatterySounds();
			for(MapObject item:(Collection<MapObject>) hashC.values()){
				BatterySlot slot=new BatterySlot(item.position.g_3+22, item.position.h-2, 64, 64, item.maxSpeed,item.index,item.velocity.g_3-2,68+item.velocity.h,64,256,levelScene );
				levelScene.d(slot.sprite);
			}
		}
	}
	
	private void addCoins(GameScene  levelScene){
		if(bushesSmall != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			// This list, stones and lamps2 hold com.badlogic.gdx.a.b items rather than MapObject.
			// Any other element type throws ClassCastException, which createObjects catches.
			for(com.badlogic.gdx.a.b item:(Iterable<com.badlogic.gdx.a.b>) bushesSmall){
				Battery coin=new Battery(item.g_3, item.h, 50, 50,levelScene);
				levelScene.d(coin.sprite);
			}
		}
	}
	private void addBlocks(GameScene  levelScene){
		if(switches != null){
			for(MapObject item:(Iterable<MapObject>) switches){
				ProximityBlock cube=null;
				// Levels 1 to 3 pick the matching texture; every other value, 0 and negatives
				// included, uses proximityTexture4.
				if(item.level==1){
					cube=new ProximityBlock(item.position.g_3, item.position.h, 128, 128, levelScene,ResourceManager.proximityTexture1,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else if(item.level==2){
					cube=new ProximityBlock(item.position.g_3, item.position.h, 128, 128, levelScene,ResourceManager.proximityTexture2,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else if(item.level==3){
					cube=new ProximityBlock(item.position.g_3, item.position.h, 128, 128, levelScene,ResourceManager.proximityTexture3,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}else{
					cube=new ProximityBlock(item.position.g_3, item.position.h, 128, 128, levelScene,ResourceManager.proximityTexture4,com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				}
				levelScene.d(cube);
			}
		}
	}
	private void addStars(GameScene  levelScene){
		if(stones != null){
			for(com.badlogic.gdx.a.b item:(Iterable<com.badlogic.gdx.a.b>) stones){
				// The star is centred 30 units right of and above its point.
				Star coin=new Star(item.g_3+30, item.h+30, 50,50,levelScene);
				levelScene.d(coin.sprite);
			}
		}
	}
	
	private void addSigns(GameScene  levelScene){
		if(pickups != null){
			for(MapObject item:(Iterable<MapObject>) pickups){
				RotatingSprite lamp=new RotatingSprite(item.position.g_3+64, item.position.h, 128, 128,item.level,ResourceManager.rotatingSpriteTexture,
						com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().k());
				levelScene.d(lamp);
			}
		}
	}
	private void addLamps(GameScene  levelScene){
		if(lamps2 != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBouncerSounds();
			for(com.badlogic.gdx.a.b item:(Iterable<com.badlogic.gdx.a.b>) lamps2){
				BouncePad lamp=new BouncePad(item.g_3, item.h, 50, 50,levelScene);
				levelScene.d(lamp.sprite);
			}
		}
	}
	
	/**
	 * Four walls 2 units thick enclose the first layer's width and height. For a 4096 by 2048
	 * layer, the right wall sits at x = 4094.
	 */
	private void addBorders(float  width, float  height, GameScene  levelScene){
		com.brarovio.chuckles_and_mike.level.entity.object.SolidWall borderTop=new com.brarovio.chuckles_and_mike.level.entity.object.SolidWall(0, height, width, 2,
		        levelScene, collisionFixture);
	
		com.brarovio.chuckles_and_mike.level.entity.object.SolidWall borderBottom=new com.brarovio.chuckles_and_mike.level.entity.object.SolidWall(0, 2, width,2,
		        levelScene, collisionFixture);
		
		com.brarovio.chuckles_and_mike.level.entity.object.SolidWall borderLeft=new com.brarovio.chuckles_and_mike.level.entity.object.SolidWall(0, height, 2, height,
		        levelScene, collisionFixture);
		
		com.brarovio.chuckles_and_mike.level.entity.object.SolidWall borderRight=new com.brarovio.chuckles_and_mike.level.entity.object.SolidWall(width-2, height, 2, height,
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
	 * Calls b() on each non-null list, clears the three maps, then nulls every field. points is
	 * nulled without a b() call. After this every add method finds null and does nothing.
	 */
	private void dispose(){
		if(spawnMarkers != null){
			spawnMarkers.b();
		}
		if(enemies != null){
			enemies.b();
		}
		if(randomBlocks != null){
			randomBlocks.b();
		}
		if(signs != null){
			signs.b();
		}
		if(trees != null){
			trees.b();
		}
		if(bushes != null){
			bushes.b();
		}
		if(flowers != null){
			flowers.b();
		}
		if(clouds != null){
			clouds.b();
		}
		if(lamps != null){
			lamps.b();
		}
		if(pipes != null){
			pipes.b();
		}
		if(boxes != null){
			boxes.b();
		}
		
		if(coins != null){
			coins.b();
		}
		if(spikes != null){
			spikes.b();
		}
		if(stars != null){
			stars.b();
		}
		if(breakables != null){
			breakables.b();
		}
		if(rocks != null){
			rocks.b();
		}
		if(wallSliders != null){
			wallSliders.b();
		}
		if(platforms != null){
			platforms.b();
		}
		if(bouncers != null){
			bouncers.b();
		}
		if(blocks != null){
			blocks.b();
		}
		
		if(fixedBlocks != null){
			fixedBlocks.b();
		}
		
		if(keys != null){
			keys.b();
		}
		
		if(wheels != null){
			wheels.b();
		}
		if(cannons != null){
			cannons.b();
		}
		if(bigBlocks != null){
			bigBlocks.b();
		}
		if(statues != null){
			statues.b();
		}
		if(walls != null){
			walls.b();
		}
		if(switches != null){
			switches.b();
		}
		if(pickups != null){
			pickups.b();
		}
		if(crates != null){
			crates.b();
		}
		
		if(lamps2 != null){
			lamps2.b();
		}
		if(bushesSmall != null){
			bushesSmall.b();
		}
		if(stones != null){
			stones.b();
		}
		if(tiles != null){
			tiles.b();
		}
		if(hashA != null){
			hashA.clear();
		}
		if(hashB != null){
			hashB.clear();
		}
		if(hashC != null){
			hashC.clear();
		}
		
		
		spawnMarkers = null;				
		enemies = null;  
		randomBlocks = null;		
		signs = null;  
		trees = null;				
		bushes = null;		
		flowers = null;  
		clouds = null;  					
		lamps = null;   
		pipes  = null;   
    	boxes  = null;
		coins = null;
		spikes = null;
		stars = null;
    	breakables = null;
		rocks = null;          
    	wallSliders = null;		
		platforms= null;   	    
		bouncers= null;
		blocks = null; 
		fixedBlocks=null;
		keys=null;
		wheels=null;
		cannons=null;
		bigBlocks=null;
		statues=null;
		walls=null;
		switches=null;
		pickups=null;
		crates=null;
		lamps2=null;
		bushesSmall=null;
		stones=null;
		tiles=null;
		points=null;
		hashA=null;
		hashB=null;
		hashC=null;
		
		
	}
	
	
	private void addCollisionShapes(GameScene  levelScene){
		
	// Only groups whose "colisiones" or "colisiones2" property is "true" make walls. A group with
	// both gets SolidWall only, because of the else-if.
	for (org.andengine.d.b.f groupProperty : (ArrayList<org.andengine.d.b.f>) tmxMap.h()) {
		if(groupProperty.b().a("colisiones", "true")){
			for (org.andengine.d.b.e rectangle : (ArrayList<org.andengine.d.b.e>) groupProperty.a()) {
						com.brarovio.chuckles_and_mike.level.entity.object.SolidWall col=new com.brarovio.chuckles_and_mike.level.entity.object.SolidWall(rectangle.a(),
							tmxMap.I()-rectangle.b(),
							rectangle.c(),
							rectangle.d(),
							levelScene, collisionFixture);
						levelScene.d(col.sprite);
					}
		}else if(groupProperty.b().a("colisiones2","true")){
			for (org.andengine.d.b.e rectangle : (ArrayList<org.andengine.d.b.e>) groupProperty.a()) {
						com.brarovio.chuckles_and_mike.level.entity.object.SecondaryWall col=new com.brarovio.chuckles_and_mike.level.entity.object.SecondaryWall(rectangle.a(),
							tmxMap.I()-rectangle.b(),
							rectangle.c(),
							rectangle.d(),
							levelScene, collisionFixture);
						levelScene.d(col.sprite);
					}
		}
	}
	}
	
	private void loadSpawns(GameScene  levelScene){
		if(spawnMarkers != null){
			for(MapObject item:(Iterable<MapObject>) spawnMarkers){
				// A null label throws here and stops createObjects. With several "start" markers
				// the last one wins; for example, a marker at (200, 300) puts the player at (264,
				// 295).
				if(item.label.equals("start")){
					startX=item.position.g_3+64;
					startY=item.position.h;
					startLine=new FinishLine(item.position.g_3, item.position.h-3, 128,128, false,levelScene,item.dirty);
				}else if(item.label.equals("end")){
					endLine=new FinishLine(item.position.g_3, item.position.h-3, 128,128, true,levelScene,item.dirty);
				}
			}
			
		}
	}
	
	
	private void createPlayer(GameScene  levelScene){
		
		// The player starts 5 units below startY.
		player=new com.brarovio.chuckles_and_mike.actors.Player(startX, startY-5, 116, 100,levelScene,playerType);
		
		
	}

	private void addEnemies(GameScene  levelScene){
		
		if(signs != null){
			for(MapObject item:(Iterable<MapObject>) signs){
				SimpleEnemy enemy=null;
				// World 3 uses a (29, 29) offset and every other world (31, 32), so a marker at
				// (100, 100) becomes (129, 129) or (131, 132).
				if(levelScene.levelInfo.world==3){
					enemy=new SimpleEnemy(item.position.g_3+29, item.position.h+29,70,70,item.label,item.level, levelScene);
				}else{
					enemy=new SimpleEnemy(item.position.g_3+31, item.position.h+32,70,70,item.label,item.level, levelScene);
				}
				levelScene.d(enemy.sprite);
			}
		}
	}

	private void addExitDoor(GameScene  levelScene){
		if(enemies != null){
			for(MapObject item:(Iterable<MapObject>) enemies){
				com.brarovio.chuckles_and_mike.level.entity.object.Door exit=new com.brarovio.chuckles_and_mike.level.entity.object.Door(item.position.g_3+32, item.position.h-6, 128, 128, 
						levelScene,item.initialState,item.grounded,item.damping,item.restitution,item.locked,item.hidden);
				levelScene.d(exit.sprite);
				// Only the first hidden door gets a Mike. Later hidden doors still get their Door,
				// but exitDoor is not replaced.
				if(item.hidden&&exitDoor==null){
					com.brarovio.chuckles_and_mike.managers.SoundManager.loadMikeSounds();
					exitDoor=new com.brarovio.chuckles_and_mike.level.entity.Mike(item.position.g_3, item.position.h+15, 98, 98, levelScene);
					levelScene.d(exitDoor.sprite);
				}
			}
		}
	}
	
	private void addRandomBlocks(GameScene  levelScene){
		if(randomBlocks != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBoxExplodingSound();;
			Random generator = new Random();
			for(MapObject item:(Iterable<MapObject>) randomBlocks){
				// Any label other than "random" or "metal" gives a plain crate. A null label
				// throws and ends createObjects.
				if(item.label.equals("random")){
					// nextInt(2)+1 yields 1 or 2 with equal chance, and the generator is unseeded,
					// so a "random" marker can change type on every load.
					int type=generator.nextInt(2)+1;
					if(type==1){//crate
						levelScene.d(new Crate(item.position.g_3+26, item.position.h, 256, 256, levelScene).sprite);
					}else{//metal crate
						levelScene.d(new MetalCrate(item.position.g_3+26, item.position.h, 54, 54, levelScene).sprite);
					}
				}else if(item.label.equals("metal")){//metal crate
					levelScene.d(new MetalCrate(item.position.g_3+26, item.position.h, 54, 54, levelScene).sprite);
				}else{//crate
					levelScene.d(new Crate(item.position.g_3+26, item.position.h, 256, 256, levelScene).sprite);
				}
			}
		}
	}
	
	private void addBigBlocks(GameScene  levelScene){
		if(mushrooms != null){
			for(MapObject item:(Iterable<MapObject>) mushrooms){
				BigBlock block=new BigBlock(item.position.g_3+32, item.position.h+29, 56, 56, item.maxSpeed,levelScene);
				levelScene.d(block.sprite);
			}
		}
	}
	
	private void addPoints(GameScene  levelScene){
		if(points != null){
			for(PointData item:(Iterable<PointData>) points){
				// Point markers are shifted 64 units right; y is used as given.
				PointMarker block=new PointMarker(item.x+64, item.y, 128, 128, levelScene);
				levelScene.d(block.sprite);
			}
		}
	}
	
	
	
	private void addGroundEnemies(GameScene  levelScene){
		if(lamps != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadCrystalGolemSounds();
			for(MapObject item:(Iterable<MapObject>) lamps){
				CrystalGolem golem=new CrystalGolem(item.position.g_3+34, item.position.h-10, 128, 128, item.mode,item.restitution,levelScene);
				levelScene.d(golem.sprite);
			}
		}
	}
	
	private void addShooters(GameScene  levelScene){
		if(stars != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			for(MapObject item:(Iterable<MapObject>) stars){
				Gunner enemy=new Gunner(item.position.g_3, item.position.h, 127, 126, item.kind,item.mode,item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addBosses(GameScene  levelScene){
		if(flowers != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadRobotSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			for(MapObject item:(Iterable<MapObject>) flowers){
				Robot boss=new Robot(item.position.g_3, item.position.h, 128, 128,item.count,item.visible, item.kind,levelScene);
				levelScene.d(boss.sprite);
			}
		}
	}
	
	private void addFlyingEnemies(GameScene  levelScene){
		if(clouds != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadAlienAndBugSounds();
			for(MapObject item:(Iterable<MapObject>) clouds){
				Alien enemy=new Alien(item.position.g_3, item.position.h, 150, 150, item.kind , item.variant, item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addBoss(GameScene  levelScene){
		if(statues != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			
			for(MapObject item:(Iterable<MapObject>) statues){
				// The boss is offset (128, -64), so a marker at (0, 512) places it at (128, 448).
				CloneBoss boss=new CloneBoss(item.position.g_3+128, item.position.h-64, 256, 256,item.maxSpeed, item.kind,item.variant,levelScene );
				levelScene.d(boss.sprite);
			}
		}
	}
	
	private void addPatrolEnemies(GameScene  levelScene){
		if(spikes != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadFlamethrowerSounds();
			for(MapObject item:(Iterable<MapObject>) spikes){
				FlamethrowerEnemy enemy=new FlamethrowerEnemy(item.position.g_3, item.position.h+10, 100, 127,item.kind, item.mode,item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addShooterEnemies(GameScene  levelScene){
		if(wheels != null){
			for(MapObject item:(Iterable<MapObject>) wheels){
				Shooter enemy=new Shooter(item.position.g_3, item.position.h, 150, 150, item.kind,  item.restitution,item.maxSpeed,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addBossControllers(GameScene  levelScene){
		if(cannons != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSpiderSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			for(MapObject item:(Iterable<MapObject>) cannons){
				Spider enemy=new Spider(item.position.g_3, item.position.h, 200, 200,item.kind, item.restitution,item.maxSpeed,item.variant,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addBossEnemies(GameScene  levelScene){
		if(bigBlocks != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadExplosionSounds();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadBatteryCollectSound();
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			for(MapObject item:(Iterable<MapObject>) bigBlocks){
				Pato enemy=new Pato(item.position.g_3, item.position.h, 150, 150,item.kind, item.restitution,item.maxSpeed,item.variant,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}
	
	private void addPatrollingEnemies(GameScene  levelScene){
		if(breakables != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadPatoCloneSounds();
			for(MapObject item:(Iterable<MapObject>) breakables){
				PatoClone enemy=new PatoClone(item.position.g_3+45, item.position.h-22, 100, 99,item.kind,  item.restitution,item.maxSpeed,item.mode,item.tier,levelScene);
				levelScene.d(enemy.sprite);
			}
		// The list is consumed here once the clones are built. dispose() calls b() on it again
		// later.
		breakables.b();
		}
	}
	
	
	private void addSpawners(GameScene  levelScene){
		if(pipes != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadLaserCannonSounds();
			for(MapObject item:(Iterable<MapObject>) pipes){
			  Spawner spawner=new Spawner(item.position.g_3+32, item.position.h+32, 64, 64,item.startState,item.mode,item.count,item.maxSpeed,levelScene);
			  levelScene.d(spawner.sprite);
			}
		}
	}
		
	private void addAmbushTraps(GameScene  levelScene){
		if(boxes != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadSawSounds();
			for(MapObject item:(Iterable<MapObject>) boxes){
				SawTrap trap=new SawTrap(item.position.g_3, item.position.h, 85, 64, item.mode,item.restitution,levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	
	private void addTurrets(GameScene  levelScene){
		if(coins != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadRocketCannonSounds();
			for(MapObject item:(Iterable<MapObject>) coins){
				RocketTurret trap=new RocketTurret(item.position.g_3, item.position.h+32, 64, 64, item.kind, item.variant,item.maxSpeed, levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	
	private void addPatrolBodies(GameScene  levelScene){
		if(rocks != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadCubeSounds();
			for(MapObject item:(Iterable<MapObject>) rocks){
				Cube trap=new Cube(item.position.g_3, item.position.h, 81, 81,
						item.scaleX, item.scaleY, item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(trap.sprite);
			}
		}
	}
	private void addPatrolEnemies2(GameScene  levelScene){
		if(doors != null){
			com.brarovio.chuckles_and_mike.managers.SoundManager.loadMoleSounds();
			for(MapObject item:(Iterable<MapObject>) doors){
				// The mole is offset (130, -62) from its marker.
				Mole miniBoss=new Mole(item.position.g_3+130, item.position.h-62,
						256,256,
						item.scaleX, item.scaleY, item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(miniBoss.sprite);
			}
		}
	}
	
	private void addChasers(GameScene  levelScene){
		if(wallSliders != null){
			for(MapObject item:(Iterable<MapObject>) wallSliders){
				Chaser enemy=new Chaser(item.position.g_3, item.position.h,
						102,102,
						item.scaleX, item.scaleY, item.range, item.radius,item.kind,item.tier,levelScene);
				levelScene.d(enemy.sprite);
			}
		}
	}

	private void addPlatforms(GameScene  levelScene){
		if(bushes != null){
			for(MapObject item:(Iterable<MapObject>) bushes){
				// Platforms shift 30 units right; y is used as given.
				MovingPlatform platform=new MovingPlatform(item.position.g_3+30, item.position.h, 100, 64, item.scaleX, item.scaleY,
						item.range, item.radius,item.maxSpeed,item.tier,item.visible, levelScene);
				levelScene.d(platform.sprite);
			}
		}
	}
	
	public void unloadMap(){
	    // Every layer's t.c() is handed to the activity's l().b before t.a() runs on that layer.
	    // The list is walked in index order.
	    for(int a=0;a<tmxMap.g().size();a++){
	    	
	    	if(!tmxMap.g().isEmpty()){
		        final org.andengine.d.b.a_2 t = (org.andengine.d.b.a_2) tmxMap.g().get(a);
		        com.brarovio.chuckles_and_mike.managers.ResourceManager.getActivity().l().b(t.c());
		        t.a();
	    	}
	    }    
	}

	
	
	public void createObjects(GameScene  levelScene){
	
		// Any exception ends object creation at that step and is only logged. Entities built by
		// earlier steps stay in the scene and all later steps are skipped, so a bad marker list
		// can silently drop whole groups of objects.
		try{
		addCollisionShapes(levelScene);
		// loadSpawns must run before createPlayer, because it sets startX and startY. With no
		// "start" marker the player is built at (0, -5).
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

	
	public void loadLevel(GameScene  levelScene, String levelName) {
		loadMap(levelName);
		
		camera=com.brarovio.chuckles_and_mike.managers.ResourceManager.getCurrentScene();
		// Only layer 0 sets the camera bounds and the four border walls, so every other layer is
		// assumed to fit inside it.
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
		
			// "frontal" is tested before "pared", so a name containing both is treated as
			// foreground. A layer matching none of the three words is never passed to tmxMap.e or
			// levelScene.d.
			if(layer.k().contains("pared")||layer.k().contains("piso")||layer.k().contains("frontal")){
				
				if(layer.k().contains("frontal")){
					foregroundIndex=a;
				}else if(layer.k().contains("pared")){
					// With "level.backgrounds" set, "pared" layers are skipped entirely, while
					// floor layers are always added.
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")){
						tmxMap.e(layer);
						   layer.b(true);
						   levelScene.d(layer);
						   // "pared" layers take -3 and the other matched layers take -1 here, so
						   // the two groups keep a fixed order relative to each other.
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
		createObjects(levelScene);
		// The foreground layer goes to levelScene.d only after createObjects, so it comes after
		// every entity. With several "frontal" layers only the last index is kept, and the rest
		// are left out.
		if(foregroundIndex>=0){
			org.andengine.d.b.a_2 layer=(org.andengine.d.b.a_2)tmxMap.g().get(foregroundIndex);
			layer.a(1);
			layer.b(998);
			tmxMap.e(layer);
			levelScene.d(layer);
		}
		// The loader is dropped and dispose() empties and nulls every list, so a builder serves
		// one loadLevel call only. A second loadMap would reach a null loader, so build a new
		// LevelBuilder for another level.
		loader = null;
		dispose();
		System.gc();
		
	}

	public void loadMap(String name) {
		try {  
			// Only a reload runs unloadMap first. If loading throws, the error is only logged and
			// tmxMap keeps its prior value: null on a first load, or the already unloaded map on a
			// reload.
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
