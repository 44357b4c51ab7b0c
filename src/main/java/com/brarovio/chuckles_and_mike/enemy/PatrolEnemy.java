/*
 * Runs a flamethrower enemy with a Box2D body that scans for the player, turns to face them, winds
 * up, then strikes by moving a linked Hazard next to itself. It cools down until that hazard
 * reports state 4, then goes back to scanning. Its sprite subclass calls update() once per frame,
 * and the physics contact callbacks change the same state and lives fields. Walls turn it around.
 * Hits from Walker2, Lunger and Patroller bodies cost lives, and at zero lives it hides, plays an
 * explosion and ends in the dead state.
 */
package com.brarovio.chuckles_and_mike.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.Hazard;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;


public class PatrolEnemy extends Actor{
	/**
	 * Still the zero vector when the Hazard is built below.
	 */
	Vector2 spawnPosition = new Vector2();
	Vector2 tempVector = new Vector2();
	float timer = 0;
	public float speed = 8f;
	public byte lives = 5;
	public boolean facingRight = false;
	/**
	 * Seconds of windup before a strike; update() adds pSecondsElapsed to stateTime, and this
	 * value is also passed to the Hazard.
	 */
	public float attackDelay = 4.5f;
	private Hazard linkedShadow = null;
	private float stateTime = 0;
	private float scanTimer = 0;
	/**
	 * Set on the first turn toward the player, and nothing in this class resets it, so later
	 * alerts keep the current heading.
	 */
	private boolean turned = false;
	/**
	 * These are per-instance fields, not constants, so other classes compare against an owner's
	 * own copies, as DeathSprite does with STATE_DEAD.
	 */
	byte STATE_IDLE = 0, STATE_ALERT = 1, STATE_WINDUP = 2,
			STATE_STRIKE = 3, STATE_COOLDOWN = 4, STATE_DYING = 5, STATE_DEAD = 6;
	public byte state = STATE_IDLE;
	float distanceX = 0;
	float distanceY = 0;
	org.andengine.c.e.a_2 sprite2;
	
	public PatrolEnemy(float cx, float cy, float width, float height,
			byte set_lives, byte facing, float midSpeed, float sAttackDelay, GameScene gS) {
		org.andengine.c.e.a_2 sprite;
		// Theme 3 gets the blue texture in an UpdatingSprite; any other theme gets a DeathSprite.
		// Both call update(), so the enemy is driven by whichever sprite it gets.
		if(gS.levelInfo.theme == 3){
			sprite = new UpdatingSprite(PatrolEnemy.this,
					cx, cy, width, height, ResourceManager.fireThrowerBlueTexture, ResourceManager.getActivity().k());
		}else{
			sprite = new DeathSprite(PatrolEnemy.this,
					cx, cy, width, height, ResourceManager.fireThrowerTexture, ResourceManager.getActivity().k());
		}
		
		sprite.b(true);
		sprite.e(0);
		this.lives = (byte) set_lives;
		// A facing of 1 means left; any other value means right.
		if( facing == 1){
			facingRight = false;
		}else{
			facingRight = true;
		}
		speed = midSpeed;
		attackDelay = sAttackDelay;
		// The explosion sprite is built now, hidden and attached to the scene, and is only shown
		// and animated in the dying branch of update().
		sprite2 = new org.andengine.c.e.a_2(cx, cy, 64, 64, ResourceManager.explosion3Texture, ResourceManager.getActivity().k());
		sprite2.j(1.4f);
		sprite2.a(false);
		sprite2.e(1);
		sprite2.b(true);
		gS.d(sprite2);
		
		org.andengine.c.b.b shape = new org.andengine.c.b.b(cx, cy, 75, 85, ResourceManager.getActivity().k());
		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1,0.01f,0.2f);
		Body body = org.andengine.d.a.a.d.a(gS.world, shape, BodyType.DynamicBody, fixtureDef);
			body.setFixedRotation(true);
			// Zero gravity scale keeps the body floating, so it only moves through the velocity
			// set in update().
			body.setGravityScale(0f);
			
			FixtureDef legDef = 
					org.andengine.d.a.a.d.a(0, 0, 0);
			PolygonShape rFootFix = new PolygonShape();
			shape = new org.andengine.c.b.b(cx, cy, 10, 5f, 
					ResourceManager.getActivity().k());
			// The sensor box uses half of G() and I() divided by 32 for its half extents and is
			// centred at local offset (0.9, 1.7); the left foot below mirrors it at -0.9.
			rFootFix.setAsBox(shape.G() * 0.5f / 32, shape.I() * 0.5f /32, new Vector2(0.9f,1.7f), 0);
			legDef.shape = rFootFix;
			legDef.isSensor = true;
		    body.createFixture(legDef);
		    rFootFix.dispose();
		    
		    PolygonShape lFootFix = new PolygonShape();
			shape = new org.andengine.c.b.b(cx, cy, 10, 5f, 
					ResourceManager.getActivity().k());
			lFootFix.setAsBox(shape.G() * 0.5f / 32, shape.I() * 0.5f /32, new Vector2(-0.9f,1.7f), 0);
			legDef.shape = lFootFix;
			legDef.isSensor = true;
		    body.createFixture(legDef);
		    lFootFix.dispose();
		    
		    Filter enemyFilter = new Filter();
		    // In Box2D, fixtures sharing a negative group index never collide with each other, so
		    // enemies using -2 pass through one another.
		    enemyFilter.groupIndex = -2;
		    // The indexes follow creation order: 0 is the main box, and 1 and 2 are the two foot
		    // sensors.
		    body.getFixtureList().get(0).setFilterData(enemyFilter);
		    body.getFixtureList().get(1).setFilterData(enemyFilter);
		    body.getFixtureList().get(2).setFilterData(enemyFilter);
		    
		    // "fs" tags the foot sensors that turn the enemy around at walls
		    body.getFixtureList().get(0).setUserData("ft");
		    body.getFixtureList().get(1).setUserData("fs");
		    body.getFixtureList().get(2).setUserData("fs");
			
			// The hazard starts near the origin; only a strike moves its body next to this enemy.
			linkedShadow = new Hazard(spawnPosition.x, spawnPosition.y + 0.1f, 
					31f, 127f, attackDelay, gS);
			gS.d(linkedShadow.sprite);
			
			org.andengine.d.a.a.b connector = new org.andengine.d.a.a.b(sprite, body, true, false);
			initWithBody(body, sprite, connector, gS);
			
			gS.world.a(connector);
	}

	@Override
	public void onBeginContact(Contact contact) {
		
	}

	@Override
	public void onEndContact(Contact contact) {
		// When a foot sensor stops touching a Wall, speed changes sign (8 becomes -8), the
		// sprite's m() flag is toggled through f(), and the enemy goes to alert.
		Object o1 = contact.getFixtureA().getBody().getUserData();
		Object o2 = contact.getFixtureB().getBody().getUserData();
		boolean left = false;
		if( o1 != null && o2 != null){
			if(( o1 instanceof PatrolEnemy) && (o2 instanceof Wall)){
				if( contact.getFixtureA().getUserData().toString().equals("fs")){
					speed *= -1f;
					left = !((org.andengine.c.e.a_2)sprite).m();
					((org.andengine.c.e.a_2)sprite).f(left);
					state = STATE_ALERT;
				}
			}else if( (o2 instanceof PatrolEnemy) && (o1 instanceof Wall)){
				if( contact.getFixtureB().getUserData().toString().equals("fs")){
					speed *= -1f;
					left = !((org.andengine.c.e.a_2)sprite).m();
					((org.andengine.c.e.a_2)sprite).f(left);
					state = STATE_ALERT;
				}
			}
		}
	}

	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		// The player is checked first, so a contact with the player never costs a life; it is only
		// disabled so the two pass through each other.
		Object o1 = contact.getFixtureA().getBody().getUserData();
		Object o2 = contact.getFixtureB().getBody().getUserData();
		if( o1 != null && o2 != null){
			if((o1 instanceof PlayerSprite) ){
				contact.setEnabled(false);
			}else if( (o2 instanceof PlayerSprite)){
				contact.setEnabled(false);
			}else if( o1 instanceof Walker2){
				// Each onPreSolve call with a Walker2, Lunger or Patroller takes one life, flags
				// the other actor and disables the contact.
				lives--;
				((Walker2)o1).turned = true;
				contact.setEnabled(false);
			}else if( o2 instanceof Walker2){
				lives--;
				((Walker2)o2).turned = true;
				contact.setEnabled(false);
			}else if( o1 instanceof Lunger){
				lives--;
				((Lunger)o1).hasHit = true;
				contact.setEnabled(false);
			}else if( o2 instanceof Lunger){
				lives--;
				((Lunger)o2).hasHit = true;
				contact.setEnabled(false);
			}else if( o1 instanceof Patroller){
				lives--;
				((Patroller)o1).hit = true;
				contact.setEnabled(false);
			}else if( o2 instanceof Patroller){
				lives--;
				((Patroller)o2).hit = true;
				contact.setEnabled(false);
			}
		}
	}

	@Override
	public void onPostSolve(Contact contact, ContactImpulse impulse) {
		
	}

	public void update(float pSecondsElapsed) {
		// The scan runs once scanTimer passes one second, so at 0.016 s per frame that is about
		// every 63 frames.
		if( state == STATE_IDLE && lives > 0){
			scanTimer += pSecondsElapsed;
			if( scanTimer > 1f){
				distanceX = Math.abs(PlayerSprite.instance.position.x 
						- body.getPosition().x);
				distanceY = Math.abs(PlayerSprite.instance.position.y 
						- body.getPosition().y);
				// For example, with the player at (30, 20) and the body at (10, 10), the distances
				// are 20 and 10, both within 24 and 18, so the enemy goes to alert.
				if( distanceX <= 24f && distanceY <= 18f){
					state = STATE_ALERT;
					stateTime = 0f;
				}
				scanTimer = 0;
			}
		}else if( state == STATE_ALERT){
			if( facingRight){
				// If the player is to the right, f(false) is set and speed becomes positive so the
				// velocity points right; if to the left, f(true) is set and speed becomes
				// negative.
				if( PlayerSprite.getInstance().position.x 
						> body.getPosition().x && turned == false){
					((org.andengine.c.e.a_2)sprite).f( false );
					speed = Math.abs(speed);
					turned = true;
				}else if( PlayerSprite.getInstance().position.x 
						< body.getPosition().x && turned == false){
					((org.andengine.c.e.a_2)sprite).f( true );
					speed = -Math.abs(speed);
					turned = true;
				}
				((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames90x10Alt, 5, 14, false);
				body.setLinearVelocity(speed, 0f);
			}else{
				((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames90x10Alt, 5, 14, true);
			}
			// From alert the enemy always moves to windup on the same frame.
			state = STATE_WINDUP;
		}else if( state == STATE_WINDUP && stateTime > attackDelay){
			((org.andengine.c.e.a_2)sprite).e(5);
			
			body.setLinearVelocity(0f, 0f);
			state = STATE_STRIKE;
			stateTime = 0f;
		}else if( state == STATE_STRIKE){
			// The hazard is placed 3.2 below the body, 0.5 to the right or 0.6 to the left
			// depending on the sprite's m().
			if( ((org.andengine.c.e.a_2)sprite).m()){
				linkedShadow.body.setTransform(
						body.getPosition().x + 0.5f + 0f,
					body.getPosition().y - 3.2f,
					0f);
			}else{
				linkedShadow.body.setTransform(
						body.getPosition().x - 0.6f + 0f,
					body.getPosition().y - 3.2f,
					0f);
			}
			SoundManager.playSound(SoundManager.flamethrowerBurn, 1f, 1f);
			((org.andengine.c.e.a_2)sprite).a(FrameTimings.frames80x5, 0, 4, true);
			// Resetting the hazard to state 0 starts its cycle, and cooldown ends when it reaches
			// state 4.
			linkedShadow.state = 0;
			state = STATE_COOLDOWN;
		}else if( state == STATE_COOLDOWN && linkedShadow.state == 4){
			state = STATE_IDLE;
		}else if( lives <= 0 && state != STATE_DYING && state != STATE_DEAD){
			((org.andengine.c.e.a_2)linkedShadow.sprite).k();
			((org.andengine.c.e.a_2)linkedShadow.sprite).a(false);
			linkedShadow.body.setActive(false);
			
			((org.andengine.c.e.a_2)sprite).a(false);
			state = STATE_DYING;
			// Awards 150 points and disables both physics bodies so the dying enemy stops touching
			// anything.
			game.showScorePopup(sprite, 150);
			sprite2.c(sprite);
			sprite2.j(2.5f);
			sprite2.a(true);
			sprite2.a(FrameTimings.frames80x9, 0, 8, false);
			body.setActive(false);
		}else if( sprite2.j() == false && state == STATE_DYING ){
			state = STATE_DEAD;
			sprite2.a(false);
		}
		// Windup time only grows while the sprite's j() is true; once j() turns false the state
		// drops back to alert, which runs the turn and animation again.
		if( state == STATE_WINDUP && ((org.andengine.c.e.a_2)sprite).j()){
			stateTime += pSecondsElapsed;
		}
		if( state == STATE_WINDUP && !((org.andengine.c.e.a_2)sprite).j()){
			state = STATE_ALERT;
		}
	}
}
