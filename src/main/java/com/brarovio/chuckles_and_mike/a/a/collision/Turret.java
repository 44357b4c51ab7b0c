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
import com.brarovio.chuckles_and_mike.screens.animation.AnimationFrames;

import org.andengine.c.e.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

/**
 * Static turret that fires its pooled ChaserEnemy projectiles when the player comes near. It then
 * waits before checking again, cycling idle, charge, cooldown, idle.
 */
public class Turret extends Actor {
	
	/**
	 * Sets both the pool size and the shots per burst. shotsFired is a byte, so keep this within
	 * byte range for the burst-end test to be met.
	 */
	int shotCount = 4;
	float fireInterval = .4f;
	float idleDuration = 3f;
	private float fireTimer = 0;
	private float idleTimer = 0;
	private float chargeTimer = 0;
	
	float distanceX = 0;
	float distanceY = 0;
	
	byte DIR_LEFT = 0;
	byte DIR_RIGHT = 1;
	byte DIR_UP = 2;
	byte DIR_DOWN = 3;
	
	byte STATE_IDLE = 4;
	byte STATE_CHARGE = 5;
	byte STATE_COOLDOWN = 6;
	byte STATE_RESET = 6;
	byte state = STATE_IDLE;
	
	com.badlogic.gdx.b.a projectiles = new com.badlogic.gdx.b.a();
	byte shotsFired = 0;
	
	a_2 sprite9;
	
	/**
	 * "interval" sets idleDuration (the cooldown), not fireInterval. A direction outside the DIR_
	 * values gets no nudge, no sprite change, the horizontal body and no projectile spawnPosition.
	 */
	public Turret(final float pX, final float pY, final float pWidth, final float pHeight, final byte direction, int shotCount, float interval, final com.brarovio.chuckles_and_mike.screens.GameScene scene) {
		super();
		this.shotCount = shotCount;
		
		this.idleDuration = interval;
		
		float xPosition = pX;
		float yPosition = pY;
		
		
		
		// Per-facing pixel nudges so the sprite sits on its mount.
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
		
		// World 3 uses its own region and sprite class; both sprite classes forward updates to
		// this turret.
		if (scene.levelInfo.worldNumber == 3)
			sprite = new TurretSprite(
					this, xPosition,  yPosition,  pWidth,  pHeight,  ResourceManager.turretRegionWorld3,  
					ResourceManager.getInstance().getVertexBufferObjectManager());
		else
			sprite = new TurretSpriteAlt(this, xPosition,  yPosition,  pWidth,  pHeight,  ResourceManager.turretRegion,  
				ResourceManager.getInstance().getVertexBufferObjectManager());
		
		
		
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
		
		// Positions are divided by 32 into world units. Half extents are 29*0.5/32 ≈ 0.45 and
		// 62*0.5/32 ≈ 0.97. The 1.1 offset moves the box about 35 px along the long axis.
		if (direction == DIR_DOWN) {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 29, 62, ResourceManager.getInstance().getVertexBufferObjectManager());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.g_3 = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.h = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.a.b(0,1.1f), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		} else if (direction == DIR_UP) {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 29, 62, ResourceManager.getInstance().getVertexBufferObjectManager());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.g_3 = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.h = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.a.b(0,-1.1f), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		} else {
			final org.andengine.c.b.b spriteRect = new org.andengine.c.b.b(xPosition, yPosition, 62, 29, ResourceManager.getInstance().getVertexBufferObjectManager());
			final float[] sceneCenterCoordinates = spriteRect.W();
			final float centerX = sceneCenterCoordinates[0];
			final float centerY = sceneCenterCoordinates[1];
			
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
		    bodyDef.fixedRotation = true; 
		    bodyDef.position.g_3 = centerX / 32;  // Set our body's starting position in the world
		    bodyDef.position.h = centerY / 32;
		    
		    body = scene.world.a(bodyDef);  
		    
		    // Create a polygon shape
		    PolygonShape boxShape = new PolygonShape();  
		    boxShape.setAsBox((spriteRect.G() * 0.5f) / 32, (spriteRect.I() * 0.5f) / 32, new com.badlogic.gdx.a.b(1.1f,0), 0);
		    
		    // Create a fixture definition to apply our shape to
		    FixtureDef boxFixtureDef = d.a(0, 0, 0);
		    boxFixtureDef.shape = boxShape; 
		    body.createFixture(boxFixtureDef);
		}
	    
		body.getFixtureList().get(0).setUserData("b");
		
		// Box2D never lets fixtures that share a negative group index collide, so the turret
		// ignores anything else in group -2.
		Filter filter = new Filter();
		filter.groupIndex = -2;
		
		body.getFixtureList().get(0).setFilterData(filter);
	   
	    final b connector = new b(sprite, body, false, false);
		initWithBody(body, sprite, connector, scene);
		
		scene.world.a(connector);
		
		// Must come after initWithBody, since the spawn offsets read this.body. Builds one
		// projectile per shot; update indexes the pool from 0 to shotCount-1.
		for (int i = 0; i < shotCount; i++) {
			
			ChaserEnemy projectile = new ChaserEnemy(body.getPosition().g_3, body.getPosition().h, 32, 32, direction, scene);
			
			if (direction == DIR_RIGHT)
				projectile.spawnPosition.a(this.body.getPosition().g_3 + 2.3f, this.body.getPosition().h - 0.11f);
			else if (direction == DIR_LEFT)
				projectile.spawnPosition.a(this.body.getPosition().g_3 - 0.7f, this.body.getPosition().h - 0.11f);
			else if (direction == DIR_UP)
				projectile.spawnPosition.a(this.body.getPosition().g_3, this.body.getPosition().h + .4f);
			else if (direction == DIR_DOWN)
				projectile.spawnPosition.a(this.body.getPosition().g_3 - 0.4f, this.body.getPosition().h - .4f);
			
			projectiles.a(projectile);
			((a_2)projectile.sprite).j(1.4f);
			scene.d(projectile.sprite);
		}
		
		sprite9 = new a_2(
				xPosition,  yPosition,  64,  64,  ResourceManager.turretOverlayRegion,  ResourceManager.getInstance().getVertexBufferObjectManager());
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
	
	/**
	 * Called from the sprite's b(). While idle, player distance is sampled every 1.0 of
	 * accumulated time, and charge starts only within 20 units on both axes.
	 */
	public void update(float pSecondsElapsed) {
		if(state == STATE_IDLE) {
			chargeTimer += pSecondsElapsed;
			if (chargeTimer >= 1.0f) {
				distanceX = Math.abs(PlayerSprite.instance.position.g_3 - body.getPosition().g_3);
				distanceY = Math.abs(PlayerSprite.instance.position.h - body.getPosition().h);
				
				if (distanceX <= 20 && distanceY <= 20) {
					state = STATE_CHARGE;
					
					if (!((a_2)sprite).j())
						((a_2)sprite).a(
								AnimationFrames.frames160Descending8,  new int[]{9, 8, 7, 6, 5, 4, 3, 2},  false);
				}
				
				// Cleared whether or not the player was in range, so the next check comes a full
				// 1.0 later.
				chargeTimer = 0;
			}
			
		} else if (state == STATE_CHARGE) {
			if (!((a_2)sprite).j()) {
				int i = 0;
				
				while (i < shotCount) {
					
					// fireTimer returns to 0 after a shot, so later iterations in the same pass
					// fail here. That gives at most one shot per update, at least fireInterval
					// apart. Projectiles not in STATE_IDLE are skipped and not counted.
					if (((ChaserEnemy)projectiles.a(i)).state == ChaserEnemy.STATE_IDLE && fireTimer > fireInterval) {
						distanceX = Math.abs(PlayerSprite.instance.position.g_3 - body.getPosition().g_3);
						distanceY = Math.abs(PlayerSprite.instance.position.h - body.getPosition().h);
						
						// The sound uses a tighter 14-unit box than the 20-unit trigger, so bursts
						// farther away stay silent.
						if (distanceX <= 14 && distanceY <= 14)
							SoundManager.playSound(SoundManager.rocketCannonShoot, 1f, .9f);
						
						((a_2)sprite).a(
								AnimationFrames.frames90x2,  new int[] { 1, 0 },  false);
						shotsFired++;
						
						((ChaserEnemy)projectiles.a(i)).state = ChaserEnemy.STATE_CHASE;
						
						fireTimer = 0;
					}
					
					i++;
				}
				
				// The burst ends only after shotCount shots. While pooled projectiles stay busy,
				// the turret remains in charge.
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
		
		// Only charging advances fireTimer, so a burst's first shot comes more than fireInterval
		// after charge begins.
		if (state == STATE_CHARGE)
			fireTimer += pSecondsElapsed;
	}
}
