/*
 * A ground enemy that stands idle until the player's "p" fixture touches one of its foot sensors,
 * then stops, charges and chases the player sideways until a hit sends it to stateDown. The
 * constructor builds a fixed-rotation Box2D body with one solid box and two sensor feet, tagged
 * "b", "bl" and "br" so onBeginContact can tell which part was touched. onBeginContact only
 * records events, by setting state to stateWarn or clearing hitFlag. updateState, called from the
 * theme's sprite class each time its b runs, turns those records into movement and state changes.
 * Either sprite's a() can also force stateRecover.
 */
package com.brarovio.chuckles_and_mike.enemy;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Bomb;
import com.brarovio.chuckles_and_mike.a.a.collision.Crusher;
import com.brarovio.chuckles_and_mike.a.a.collision.Grenade;
import com.brarovio.chuckles_and_mike.a.a.collision.SpawnedHazard;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;

public class PatrolEnemy4 extends Actor{
	/**
	 * These are per-instance fields, so other code compares against them through the object. The
	 * normal cycle is Idle, Warn, Charge, Follow; a hit leads through Down and Recover back to
	 * Idle.
	 */
	byte stateIdle=0,stateWarn=1,stateCharge=2,stateFollow=3,stateDown=4,stateRecover=5;
	/**
	 * 0 means a hit is pending: onBeginContact clears it, and updateState consumes it and sets it
	 * back to 1. It is only consumed once state has left stateIdle, so a hit recorded while idle
	 * waits until the next warning.
	 */
	byte hitFlag=1;
	public byte state=stateIdle;
	public float speed=7;
	Vector2 target=new Vector2();
	Vector2 scratch=new Vector2();
	/**
	 * Horizontal chase speed. Only its sign is changed, to match the player's side, so its
	 * magnitude stays 11.
	 */
	float moveSpeed=11;
	/**
	 * Seconds since the attack sound last played. Starting at 3, above the 2-second threshold,
	 * makes the first chase call play it at once.
	 */
	float soundTimer=3;

	public PatrolEnemy4(float x, float y, float width, float height, GameScene MGS) {
		org.andengine.c.e.a_2 sprite;
		// Theme 3 picks the large sprite with the blue texture; every other theme uses the small
		// one.
		if(MGS.levelInfo.theme==3){
			sprite=new PatrolSpriteLarge(this,x,y,width,height,ResourceManager.bugBlueTexture,ResourceManager.getActivity().k());
		}
		else{
			sprite=new PatrolSpriteSmall(this,x,y,width,height,ResourceManager.bugTexture,ResourceManager.getActivity().k());
		}
		sprite.b(true);
		sprite.e(14);
		
		//body collision box
		org.andengine.c.b.b leg=new org.andengine.c.b.b(x,y,20,26,ResourceManager.getActivity().k());
		
		//get the box's scene position for the body
		float[] pos=leg.W();
		float bodyX=pos[0];
		float bodyY=pos[1];
		
		//create physics object, 32 pixels per meter
		BodyDef bodyDef=new BodyDef();
		bodyDef.type=BodyType.DynamicBody;
		// Fixed rotation keeps collisions from tipping the body, so the foot sensors stay at their
		// set offsets.
		bodyDef.fixedRotation=true;
		// Pixel coordinates divided by 32 give meters; for example 320 px becomes 10 m.
		bodyDef.position.x=bodyX/32f;
		bodyDef.position.y=bodyY/32f;
		Body body=MGS.world.a(bodyDef);//create a physical body using the PhysicsWorld attached to the scene
		PolygonShape shape=new PolygonShape();
		// Box2D takes half extents, so each size is halved and scaled by 1/32. The box is centered
		// at (0.3, -0.4) m from the body origin.
		shape.setAsBox((leg.G() * 0.5f / 32f),
						(leg.I() * 0.5f / 32f),
						new Vector2(.3f,-.4f),0);
		FixtureDef fixtureDef=org.andengine.d.a.a.d.a(.2f,0F,0.4f);
		fixtureDef.shape=shape;
		body.createFixture(fixtureDef);
		
		//foot collision boxes
		org.andengine.c.b.b lFoot=new org.andengine.c.b.b(x,y,5,2,ResourceManager.getActivity().k());
		float[] footPos=lFoot.W();
		float fx=footPos[0];
		float fy=footPos[1];
		
		//left
		PolygonShape lFootShape=new PolygonShape();
		// Both foot boxes use lFoot's size, and only the center differs: (-0.8, 0.45) m here and
		// (1.1, 0.45) m for the right one.
		lFootShape.setAsBox((lFoot.G() * 0.5f / 32f),
                (lFoot.I() * 0.5f / 32f),
                new Vector2(-.8f,.45f),0);
		FixtureDef lFootFixtureDef=org.andengine.d.a.a.d.a(0F,0F,0F);
		lFootFixtureDef.shape=lFootShape;
		// As a sensor, the foot reports the player's fixture overlapping it without any collision
		// response.
		lFootFixtureDef.isSensor=true;
		body.createFixture(lFootFixtureDef);
		
		//right
		PolygonShape rFootShape=new PolygonShape();
		rFootShape.setAsBox((lFoot.G() * 0.5f / 32f),
                (lFoot.I() * 0.5f / 32f),
                new Vector2(1.1f,.45f),0);
		FixtureDef rFootFixtureDef=org.andengine.d.a.a.d.a(0F,0F,0F);
		rFootFixtureDef.shape=rFootShape;
		rFootFixtureDef.isSensor=true;
		body.createFixture(rFootFixtureDef);
		// Box2D copies each shape into its fixture, so the native shapes can be freed once all
		// three createFixture calls have run.
		shape.dispose();
		lFootShape.dispose();
		rFootShape.dispose();
		
		Filter contactFilt=new Filter();
		// In Box2D, fixtures sharing a negative group index never collide with each other. These
		// three ignore one another and any other fixture in group -2.
		contactFilt.groupIndex=-2;
		// The fixture list follows createFixture order: index 0 is the main box, and 1 and 2 are
		// the left and right feet. The tags below rely on that order.
		body.getFixtureList().get(0).setFilterData(contactFilt);
		body.getFixtureList().get(1).setFilterData(contactFilt);
		body.getFixtureList().get(2).setFilterData(contactFilt);
		
		//create collision binding
		body.getFixtureList().get(0).setUserData("b");
		body.getFixtureList().get(1).setUserData("bl");
		body.getFixtureList().get(2).setUserData("br");
		org.andengine.d.a.a.b b2connector=new org.andengine.d.a.a.b(sprite,body,true,false);
		sprite.a(false);
		initWithBody(body, sprite, b2connector, MGS);
		MGS.world.a(b2connector);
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
	
	//collision handling
	@Override
	public void onBeginContact(Contact contact) {
		//check if we hit the player
		Object a=contact.getFixtureA().getBody().getUserData();
		Object b=contact.getFixtureB().getBody().getUserData();
		// A contact where either body has no user data is ignored entirely.
		if(a!=null && b!=null){
			// The player case comes first in the else-if chain, so a player contact never reaches
			// the hazard checks below. With the player as body A, fixture B is checked for this
			// enemy's tags.
			if (a instanceof PlayerSprite){
				//check which fixture hit
				if(contact.getFixtureB().getUserData().toString().equals("b")){
					// A player fixture tagged "f" or "g" touching the main box counts as a hit,
					// which updateState turns into a knock-down.
					if(contact.getFixtureA().getUserData().toString().equals("f") || contact.getFixtureA().getUserData().toString().equals("g")){
						hitFlag=0;
						((org.andengine.c.e.a_2)sprite).k();
					}
				}
				else if(contact.getFixtureB().getUserData().toString().equals("bl") || contact.getFixtureB().getUserData().toString().equals("br")){
					// The player's "p" fixture reaching a foot starts the warning unless the enemy
					// is down or recovering. It costs health only while hitState is false;
					// otherwise the contact is disabled for this step, so no collision response
					// occurs.
					if(contact.getFixtureA().getUserData().toString().equals("p")){
						if(state!=stateDown && state!=stateRecover){
							((org.andengine.c.e.a_2)sprite).k();
							state=stateWarn;
							if(!PlayerSprite.instance.hitState){
								GameScene.healthBar.takeHit();
							}
							else{
								contact.setEnabled(false);
							}
						}
					}
				}
			}
			else if(b instanceof PlayerSprite){
				if(contact.getFixtureA().getUserData().toString().equals("b")){
					if(contact.getFixtureB().getUserData().toString().equals("f") || contact.getFixtureB().getUserData().toString().equals("g")){
						hitFlag=0;
						((org.andengine.c.e.a_2)sprite).k();
					}
				}
				else if(contact.getFixtureA().getUserData().toString().equals("bl") || contact.getFixtureA().getUserData().toString().equals("br")){
					if(contact.getFixtureB().getUserData().toString().equals("p")){
						if(state!=stateDown && state!=stateRecover){
							((org.andengine.c.e.a_2)sprite).k();
							state=stateWarn;
							if(!PlayerSprite.instance.hitState){
								GameScene.healthBar.takeHit();
							}
							else{
								contact.setEnabled(false);
							}
						}
					}
				}
				
			}
			else if (a instanceof SpawnedHazard || b instanceof SpawnedHazard){
				hitFlag=0;
			}
			else if (a instanceof SeekerEnemy || b instanceof SeekerEnemy){
				hitFlag=0;
			}
			else if (a instanceof Bomb || b instanceof Bomb){
				hitFlag=0;
			}
			else if (a instanceof Grenade || b instanceof Grenade){
				hitFlag=0;
			}
			else if (a instanceof Crusher){
				hitFlag=0;
				((Crusher)a).hitPending=true;
			}
			else if (b instanceof Crusher){
				hitFlag=0;
				((Crusher)b).hitPending=true;
			}
			else if (a instanceof Walker2){
				((Walker2)a).turned=true;	
				hitFlag=0;
			}
			else if (b instanceof Walker2){
				((Walker2)b).turned=true;
				hitFlag=0;
			}
			else if (a instanceof Lunger){
				((Lunger)a).hasHit=true;
				hitFlag=0;
			}
			else if (b instanceof Lunger){
				((Lunger)b).hasHit=true;
				hitFlag=0;
			}
			else if (a instanceof Patroller){
				((Patroller)a).hit=true;
				hitFlag=0;
			}
			else if (b instanceof Patroller){
				((Patroller)b).hit=true;
				hitFlag=0;
			}
		}
	}
	
	/**
	 * Does nothing in stateIdle. Otherwise the first chain moves Warn to Charge, Charge to Follow
	 * once sprite.j() returns false, and keeps Follow chasing. The second chain then handles a
	 * pending hit and the Down, Recover, Idle steps.
	 */
	public void updateState(float pSecondsElapsed){
		//check for state changes
		if(state!=stateIdle){
			if(state==stateCharge && !((org.andengine.c.e.a_2)sprite).j()){
				// This is the only place in the class that undoes the setActive(false) applied on
				// knock-down.
				if(!((org.andengine.c.e.a_2)sprite).z()){
					((org.andengine.c.e.a_2)sprite).a(true);
					body.setActive(true);
				}
				((org.andengine.c.e.a_2)sprite).a(new long[] {80,80,80,80,80,80,80,80,80,80},14,23,true);
				state=stateFollow;
			}
			else if(state==stateFollow){
				if(PlayerSprite.getInstance()!=null){
					//look at the player
					target.set(PlayerSprite.getInstance().position);
					// Facing and sign are chosen together: a player at or right of the body gives
					// +11, left gives -11. The vertical velocity is kept, so gravity still acts.
					if(target.x>=body.getPosition().x){
						((org.andengine.c.e.a_2)sprite).f(true);//flip to the right
						moveSpeed=Math.abs(moveSpeed);
					}
					else{
						((org.andengine.c.e.a_2)sprite).f(false);//flip left
						if(moveSpeed>0){
							moveSpeed=-moveSpeed;
						}
					}
					//follow the player
					body.setLinearVelocity(moveSpeed,body.getLinearVelocity().y);
				}
				// The timer must exceed 2 s before the sound plays again and the timer resets to
				// 0; for example, 1.99 waits while 2.01 plays.
				if(soundTimer>2){
					SoundManager.playSound(SoundManager.bugAttack, 1, 1);
					soundTimer=0;
				}
				soundTimer+=pSecondsElapsed;
			}
			else if(state==stateWarn){
				//stop
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				//animate warning
				SoundManager.playSound(SoundManager.bugBite, 1, 1);
				((org.andengine.c.e.a_2)sprite).a(new long[] {80,80,80,80,80,80},9,14,false);
				// Warn lasts a single call, so the stop and the bite sound happen once. Later
				// calls wait in stateCharge until sprite.j() returns false.
				state=stateCharge;
			}
			//knocked down after being hit
			if(hitFlag==0 && (state!=stateDown && state!=stateRecover)){
				((org.andengine.c.e.a_2)sprite).a(new long[] {80,80,80,80,80,80,80,80,80},0,8,false);
				// This runs after the first chain in the same call, so a hit overrides Charge or
				// Follow at once. Deactivating the body takes it out of collisions and movement
				// until the charge branch reactivates it. Down and Recover are excluded, so hits
				// during them are dropped when Recover resets hitFlag.
				body.setActive(false);
				state=stateDown;
				hitFlag=1;
			}
			else if(state==stateDown && !((org.andengine.c.e.a_2)sprite).j()){
				((org.andengine.c.e.a_2)sprite).a(false);
				// Down ends once sprite.j() returns false.
				state=stateRecover;
			}
			else if(state==stateRecover){
				//resume standard search
				state=stateIdle;
				hitFlag=1;
			}
		}
	}
}
