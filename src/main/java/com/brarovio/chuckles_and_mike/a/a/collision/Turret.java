/*
 * Launcher that fires a fixed pool of ChaserEnemy projectiles in bursts. The constructor places a
 * sprite and a static box body according to direction, then creates shotCount projectiles up
 * front. update is called from the sprite's b override and cycles through idle, charge and
 * cooldown. Idle checks the player's distance about once per second. Charge releases idle
 * projectiles one at a time until shotCount have gone. Cooldown waits idleDuration seconds before
 * returning to idle. The contact callbacks do nothing.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.ChaserEnemy;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public class Turret extends Actor {
	
	/**
	 * Size of the projectile pool and the number of shots per burst.
	 */
	int shotCount = 4;
	/**
	 * Minimum gap in seconds between shots; fireTimer must exceed it, not just reach it.
	 */
	float fireInterval = .4f;
	float idleDuration = 3f;
	private float fireTimer = 0;
	private float idleTimer = 0;
	/**
	 * Gates the player-distance check so it runs about once per second instead of on every update.
	 */
	private float chargeTimer = 0;
	
	float distanceX = 0;
	float distanceY = 0;
	
	/**
	 * These are compared against the constructor's direction argument. Any other value gets no
	 * position offset, no sprite change and no spawn offset, and takes the horizontal body branch.
	 */
	byte DIR_LEFT = 0;
	byte DIR_RIGHT = 1;
	byte DIR_UP = 2;
	byte DIR_DOWN = 3;
	
	byte STATE_IDLE = 4;
	byte STATE_CHARGE = 5;
	byte STATE_COOLDOWN = 6;
	byte STATE_RESET = 6;
	byte state = STATE_IDLE;
	
	/**
	 * Pool built once in the constructor. It is untyped, so each read is cast, and firing reuses
	 * any entry that is back in ChaserEnemy.STATE_IDLE.
	 */
	com.badlogic.gdx.utils.Array projectiles = new com.badlogic.gdx.utils.Array();
	byte shotsFired = 0;
	
	a_2 sprite9;
	
	public Turret(final float pX, final float pY, final float pWidth, final float pHeight, final byte direction, int shotCount, float interval, final com.brarovio.chuckles_and_mike.screens.GameScene scene) {
		super();
		this.shotCount = shotCount;
		
		this.idleDuration = interval;
		
		float xPosition = pX;
		float yPosition = pY;
		
		
		
		// Shifts the origin per direction before both the sprite and the body rectangle are built
		// from xPosition and yPosition.
		if (direction == DIR_RIGHT)
			xPosition -= 1;
		else if (direction == DIR_LEFT) {
			xPosition -= 6;
		} else if (direction == DIR_DOWN) {
			xPosition += 30;
			yPosition -= 30;
		} else if (direction == DIR_UP) {
			xPosition += 30;
			yPosition += 30;
		}
		
		a_2 sprite = null;
		
		// Theme 3 gets the blue texture with TurretSprite, and every other theme uses
		// TurretSpriteAlt; both subclasses have identical overrides.
		if (scene.levelInfo.theme == 3)
			sprite = new TurretSprite(
					this, xPosition,  yPosition,  pWidth,  pHeight,  ResourceManager.rocketLauncherBlueTexture,  
					ResourceManager.getActivity().k());
		else
			sprite = new TurretSpriteAlt(this, xPosition,  yPosition,  pWidth,  pHeight,  ResourceManager.rocketLauncherTexture,  
				ResourceManager.getActivity().k());
		
		
		
		if (direction == DIR_RIGHT) {
			sprite.f(true);
		} else if (direction == DIR_UP) {
			sprite.g(90);
		} else if (direction == DIR_LEFT) {
		} else if (direction == DIR_DOWN) {
			sprite.g(-90);
		}
		
		sprite.b(true);
		sprite.e(9);
		sprite.j(1.1f);
		sprite.o(0);
		
		Body body;
		
		// Each branch builds a static box from a helper rectangle: 29 by 62 for up and down, 62 by
		// 29 otherwise. The rectangle's center divided by 32 gives the body position, and its G()
		// and I() halved and divided by 32 give the half extents.
		if (direction == DIR_DOWN) {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 29, 62, ResourceManager.getActivity().k());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.x = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.y = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    // The box center sits 1.1 world units along y from the body origin. The up branch uses
		    // -1.1, and the horizontal branch uses 1.1 along x.
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.math.Vector2(0,1.1f), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		    boxShape.dispose();
		} else if (direction == DIR_UP) {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 29, 62, ResourceManager.getActivity().k());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.x = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.y = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.math.Vector2(0,-1.1f), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		    boxShape.dispose();
		} else {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 62, 29, ResourceManager.getActivity().k());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.x = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.y = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.math.Vector2(1.1f,0), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		    boxShape.dispose();
		}
	    
		body.getFixtureList().get(0).setUserData("b");
		
		Filter filter = new Filter();
		// In Box2D, a negative group index means this fixture never collides with any other
		// fixture that also has group -2, whatever the category and mask bits.
		filter.groupIndex = -2;
		
		body.getFixtureList().get(0).setFilterData(filter);
	   
	    final b connector = new b(sprite, body, false, false);
		initWithBody(body, sprite, connector, scene);
		
		scene.world.a(connector);
		
		// Each projectile starts at the body position and then gets a per-direction spawnPosition
		// offset in world units. With shotCount 0 the pool stays empty.
		for (int i = 0; i < shotCount; i++) {
			
			ChaserEnemy projectile = new ChaserEnemy(body.getPosition().x, body.getPosition().y, 32, 32, direction, scene);
			
			if (direction == DIR_RIGHT)
				projectile.spawnPosition.set(this.body.getPosition().x + 2.3f, this.body.getPosition().y - 0.11f);
			else if (direction == DIR_LEFT)
				projectile.spawnPosition.set(this.body.getPosition().x - 0.7f, this.body.getPosition().y - 0.11f);
			else if (direction == DIR_UP)
				projectile.spawnPosition.set(this.body.getPosition().x, this.body.getPosition().y + .4f);
			else if (direction == DIR_DOWN)
				projectile.spawnPosition.set(this.body.getPosition().x - 0.4f, this.body.getPosition().y - .4f);
			
			projectiles.add(projectile);
			((a_2)projectile.sprite).j(1.4f);
			scene.d(projectile.sprite);
		}
		
		sprite9 = new a_2(
				xPosition,  yPosition,  64,  64,  ResourceManager.explosion3Texture,  ResourceManager.getActivity().k());
		sprite9.j(1.4f);
		sprite9.a(false);
		sprite9.e(1);
		sprite9.b(true);
		scene.d(sprite9);
	}

	@Override
	public void onBeginContact(Contact contact) {
		
	}

	@Override
	public void onEndContact(Contact contact) {
		
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
		
	}
	
	public void update(float pSecondsElapsed) {
		// Once chargeTimer reaches 1.0, the player's distance is checked and the timer restarts at
		// 0 whether or not the player is near. A player 15 away on x and 5 on y is within 20 on
		// both axes and starts the charge.
		if(state == STATE_IDLE) {
			chargeTimer += pSecondsElapsed;
			if (chargeTimer >= 1.0f) {
				distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
				distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
				
				if (distanceX <= 20 && distanceY <= 20) {
					state = STATE_CHARGE;
					
					if (!((a_2)sprite).j())
						((a_2)sprite).a(
								FrameTimings.frames160Descending8,  new int[]{9, 8, 7, 6, 5, 4, 3, 2},  false);
				}
				
				chargeTimer = 0;
			}
			
		} else if (state == STATE_CHARGE) {
			// Nothing fires while j() returns true. The loop scans the whole pool, but fireTimer
			// is reset after a launch, so at most one projectile leaves per update and consecutive
			// shots are more than fireInterval apart.
			if (!((a_2)sprite).j()) {
				int i = 0;
				
				while (i < shotCount) {
					
					// A projectile that is not back in STATE_IDLE is skipped, and shotsFired does
					// not grow for it.
					if (((ChaserEnemy)projectiles.get(i)).state == ChaserEnemy.STATE_IDLE && fireTimer > fireInterval) {
						distanceX = Math.abs(PlayerSprite.instance.position.x - body.getPosition().x);
						distanceY = Math.abs(PlayerSprite.instance.position.y - body.getPosition().y);
						
						// The launch sound uses a tighter 14 range, so farther launches are
						// silent.
						if (distanceX <= 14 && distanceY <= 14)
							SoundManager.playSound(SoundManager.rocketCannonShoot, 1f, .9f);
						
						((a_2)sprite).a(
								FrameTimings.frames90x2,  new int[] { 1, 0 },  false);
						shotsFired++;
						
						((ChaserEnemy)projectiles.get(i)).state = ChaserEnemy.STATE_CHASE;
						
						fireTimer = 0;
					}
					
					i++;
				}
				
				// With shotCount 0 this is true on the first charge update where j() is false, so
				// the turret goes straight to cooldown.
				if (shotsFired == shotCount) {
					shotsFired = 0;
					state = STATE_COOLDOWN;
				}
			}
		} else if (state == STATE_COOLDOWN && idleTimer > idleDuration) {
			state = STATE_IDLE;
			
			((a_2)sprite).e(9);
			
			idleTimer = 0;
		} else if (state == STATE_COOLDOWN) {
			idleTimer += pSecondsElapsed;
			
			if (!((a_2)sprite).j())
				((a_2)sprite).e(9);
		}
		
		// fireTimer only grows in the charge state, including updates spent waiting on j(). So if
		// that wait lasted longer than fireInterval, the first shot leaves as soon as it ends.
		if (state == STATE_CHARGE)
			fireTimer += pSecondsElapsed;
	}
}
