/*
 * A floating enemy that waits, looks for the player by raycasting, then launches at the player and
 * keeps bouncing. updateState, called from the sprite class each time its b runs, polls distance
 * once a second in stateIdle. In stateAlert it casts up to four rays, and their SightCallback2 may
 * switch it to statePrepare; Prepare, Dive and Recover then follow as sprite.j() allows.
 * onBeginContact damages the player on touch and can jump straight to stateDive, and plays the
 * bounce sound off walls when the player is near.
 */
package com.brarovio.chuckles_and_mike.enemy;


import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.collision.Wall;

public class SeekerEnemy extends Actor{
	/**
	 * Static, so it sets the launch speed of every seeker at once. The launch direction is
	 * normalized and then scaled by it.
	 */
	public static float diveSpeed=4;
	/**
	 * SightCallback2 writes statePrepare and stateAlert into state from outside this class.
	 */
	byte stateIdle=0,stateAlert=1,statePrepare=2,stateDive=3,stateRecover=4,stateFinished=5,stateGone=6;
	/**
	 * Seconds since the last idle distance check.
	 */
	private float timer=0;
	public byte state=stateIdle;
	public Vector2 scratch=new Vector2();
	Vector2 velocity=new Vector2();
	byte lastState=stateFinished,maxState=stateFinished;
	/**
	 * Per-axis velocity limits applied in stateRecover.
	 */
	float maxSpeed=9,minSpeed=-9;
	float distanceX=0,distanceY=0;
	/**
	 * One callback instance is shared by all four rays of an alert check.
	 */
	RayCastCallback sightCallback=new SightCallback2(this);
	
	
	/**
	 * Sprite size depends on levelInfo.theme: 3 uses the large seeker region, anything else the
	 * small one.
	 */
	public SeekerEnemy(float x, float y, float width, float height, GameScene gscene) {
		//create animated sprite
		org.andengine.c.e.a_2 sprite;
		if(gscene.levelInfo.theme==3){
			sprite=new SeekerSpriteLarge(this,x,y,width,height,ResourceManager.bouncerBlueTexture,ResourceManager.getActivity().k());
		}
		else{
			sprite=new SeekerSpriteSmall(this,x,y,width,height,ResourceManager.bouncerTexture,ResourceManager.getActivity().k());
		}
		sprite.e(0);
		sprite.b(true);
		
		//get the sprite's scene position for the body
		float[] pos=sprite.W();
		x=pos[0];
		y=pos[1];
		
		//create physics object, 32 pixels per meter
		BodyDef bodyDef=new BodyDef();
		bodyDef.type=BodyType.DynamicBody;
		bodyDef.position.x=x/32f;
		bodyDef.position.y=y/32f;
		Body body=gscene.world.a(bodyDef);//create a physical body using the PhysicsWorld attached to the scene
		FixtureDef fixtureDef=org.andengine.d.a.a.d.a(.5f,1f,0F);//density, elasticity, friction
		// Restitution 1 makes bounces elastic, so the seeker rebounds without losing its speed
		// along the contact normal.
		fixtureDef.restitution=1;
		CircleShape shape=new CircleShape();
		// Radius in meters; at 32 px per meter, 0.78 m is about 25 px.
		shape.setRadius(.78f);
		fixtureDef.shape=shape;
		body.createFixture(fixtureDef);
		shape.dispose();
		// A gravity scale of 0 lets the body float. The dive branch sets it to 1 and the recover
		// block sets it back to 0.
		body.setGravityScale(0);
		
		Filter contactFilt=new Filter();
		// In Box2D, fixtures sharing a positive group index always collide with each other.
		contactFilt.groupIndex=1;
		body.getFixtureList().get(0).setFilterData(contactFilt);
		
		//create collision binding
		body.getFixtureList().get(0).setUserData("b");
		org.andengine.d.a.a.b b2connector=new org.andengine.d.a.a.b(sprite,body,true,true);
		initWithBody(body, sprite, b2connector, gscene);
		gscene.world.a(b2connector);
	}
	
	//collision handling
	@Override
	public void onBeginContact(Contact contact) {
		//check if we hit the player
		Object a=contact.getFixtureA().getBody().getUserData();
		Object b=contact.getFixtureB().getBody().getUserData();
		if(a!=null && b!=null){
			// A player touch costs health unless hitState is set, in which case the contact is
			// disabled for this step. From any state but Dive or Recover, the seeker jumps to
			// stateDive, skipping Prepare.
			if(a instanceof PlayerSprite){
				if(!PlayerSprite.instance.hitState){
					GameScene.healthBar.takeHit();
					if(state!=stateDive && state!=stateRecover){
						state=stateDive;
						SoundManager.playSound(SoundManager.bouncer, 1, .4f);
					}
					
				}
				else{
					contact.setEnabled(false);
				}
			}
			else if(b instanceof PlayerSprite){
				if(!PlayerSprite.instance.hitState){
					GameScene.healthBar.takeHit();
					if(state!=stateDive && state!=stateRecover){
						state=stateDive;
						SoundManager.playSound(SoundManager.bouncer, 1, .6f);
					}
					
				}
				else{
					contact.setEnabled(false);
				}
			}
			else if(a instanceof Wall || b instanceof Wall){
				//only bounce audibly when near the player
				distanceX=Math.abs(PlayerSprite.instance.position.x-body.getPosition().x);
				distanceY=Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);
				// Uses the same 20 by 14 box as the idle check.
				if(distanceX<=20 && distanceY<=14){
					SoundManager.playSound(SoundManager.bouncer, 1, .4f);
				}
			}
		}
	}
	
	/**
	 * The first chain does at most one state's work per call. The clamp at the end runs whenever
	 * state is stateRecover, including right after the dive branch sets it.
	 */
	public void updateState(float pSecondsElapsed){
		//check for state changes
		if(state==stateIdle){
			timer+=pSecondsElapsed;
			// Distance is sampled only once the timer reaches 1 s, and the timer restarts at 0
			// whether or not the player was near. For example, a player 15 away in x and 10 in y
			// passes 15 <= 20 and 10 <= 14, so state becomes stateAlert.
			if(timer>=1){
				distanceX=Math.abs(PlayerSprite.instance.position.x-body.getPosition().x);
				distanceY=Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);
				if(distanceX<=20 && distanceY<=14){
					state=stateAlert;
				}
				timer=0;
			}
		}
		else if(state==stateAlert){
			//cast rays left, right, up and down looking for the player
			//each ray is cast only while the ones before found nothing
			world.a(sightCallback,body.getPosition(),new Vector2(body.getPosition().x-7, body.getPosition().y));
			// The callback may change state, so this check stops further rays once the player has
			// been seen.
			if(state==stateAlert)
				world.a(sightCallback,body.getPosition(),new Vector2(body.getPosition().x+7, body.getPosition().y));
			if(state==stateAlert)
				world.a(sightCallback,body.getPosition(),new Vector2(body.getPosition().x, body.getPosition().y+7));
			if(state==stateAlert)
				world.a(sightCallback,body.getPosition(),new Vector2(body.getPosition().x, body.getPosition().y-7));
			// Leaving alert needs a larger gap (26 by 16) than entering it (20 by 14). A player 22
			// away in x keeps an alert seeker watching but does not wake an idle one. This check
			// can also overwrite a statePrepare just set by the rays.
			distanceX=Math.abs(PlayerSprite.instance.position.x-body.getPosition().x);
			distanceY=Math.abs(PlayerSprite.instance.position.y-body.getPosition().y);
			if(distanceX>26 || distanceY>16){
				state=stateIdle;
			}
		}
		else if(state==statePrepare){
			// Waits until sprite.j() returns false before moving on to stateDive.
			if(!((org.andengine.c.e.a_2)sprite).j()){
				((org.andengine.c.e.a_2)sprite).a(new long[] {300,290,280,270,260,250,240,230,220,210,200,190,180,170,160,150,140,130,120,110},0,19,false);
				state=stateDive;
			}
		}
		else if(state==stateDive){
			// The velocity is player minus body, normalized, times diveSpeed. An offset of (3, 4)
			// becomes (0.6, 0.8), then (2.4, 3.2).
			if(!((org.andengine.c.e.a_2)sprite).j()){
				((org.andengine.c.e.a_2)sprite).a(new long[] {100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100},0,19,true);
				body.getFixtureList().get(0).setRestitution(1);
				//tackle the player
				velocity.set(PlayerSprite.instance.position);
				velocity.sub(body.getPosition()).nor().scl(diveSpeed);
				// State is already stateRecover when the block below runs in this same call, so it
				// resets this gravity scale to 0.
				body.setGravityScale(1);
				body.setLinearVelocity(velocity);
				state=stateRecover;
			}
		}
		//enforce move speed
		if(state==stateRecover){
			// Each axis is clamped to [-9, 9] separately, so (12, -10) becomes (9, -9).
			// updateState has no branch that leaves stateRecover.
			if(body.getLinearVelocity().x>maxSpeed){
				body.setLinearVelocity(maxSpeed, body.getLinearVelocity().y);
			}
			else if(body.getLinearVelocity().x<minSpeed){
				body.setLinearVelocity(minSpeed, body.getLinearVelocity().y);
			}
			if(body.getLinearVelocity().y>maxSpeed){
				body.setLinearVelocity(body.getLinearVelocity().x, maxSpeed);
			}
			if(body.getLinearVelocity().y<minSpeed){
				body.setLinearVelocity(body.getLinearVelocity().x, minSpeed);
			}
			body.setGravityScale(0);
		}
		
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
}
