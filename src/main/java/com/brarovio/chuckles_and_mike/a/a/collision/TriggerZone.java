/*
 * Static sensor that switches on (state 1) when the player touches it and sets its sprite and any
 * partner SwitchTrigger2 to 1. It switches everything back to 0 after duration seconds.
 * TriggerZoneSprite calls update each tick, and update is where the zone writes the Gate's state:
 * 1 while on and 3 once off.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;


public class TriggerZone extends Actor
{
	public int state = 0;
	public Gate owner;
	public SwitchTrigger2 partner;
	public float elapsed;
	
	float duration = 6;

	public TriggerZone(final float pX, final float pY, float width, float height, final float time, final Gate owner1, final GameScene scene) {
		
		this.duration = time;
		
		final org.andengine.c.e.a_2 sprite1 = new TriggerZoneSprite(this, pX, pY, width, height, ResourceManager.switchesTexture, ResourceManager.getActivity().k());
		
		sprite1.b(true);
		sprite1.j(0, 0);
	
		// A sensor reports contacts without pushing bodies apart, so the player passes through the
		// zone.
		final FixtureDef FIXTURE_DEFINITION1 = org.andengine.d.a.a.d.a(0, 0, 0);
		FIXTURE_DEFINITION1.isSensor = true;
		final Body body1 = org.andengine.d.a.a.d.a(scene.world, sprite1, BodyType.StaticBody, FIXTURE_DEFINITION1);

		final org.andengine.d.a.a.b physicsConnector1 = new org.andengine.d.a.a.b(sprite1, body1, false, false);
		
		scene.world.a(physicsConnector1);
		
		initWithBody(body1, sprite1, physicsConnector1, scene);
		
		this.owner = owner1;
	}
	
	@Override
	public void onBeginContact(Contact pContact) {
		Object fA = pContact.getFixtureA().getBody().getUserData();
		Object fB = pContact.getFixtureB().getBody().getUserData();
		
        if (fA != null && fB != null) {
            // Leaving the zone changes nothing, since onEndContact is empty; only the timer in
            // update turns the zone off.
            if (fA instanceof PlayerSprite || fB instanceof PlayerSprite) {
		        state = 1;
		        ((org.andengine.c.e.a_2)this.sprite).e(1);
		        
		        if (partner != null) {
		        	partner.activeState = 1;
		        	((org.andengine.c.e.a_2)partner.sprite).e(1);
		        }
	        }
        }
	}
	
	@Override
	public void onPostSolve(Contact pContact, ContactImpulse pImpulse) {		
	}
	
	@Override
	public void onPreSolve(Contact pContact, Manifold pOldManifold) { }


	public void update(float delta) {
		// While the zone is on, elapsed is reset on every call until owner.state becomes 2, so the
		// countdown only runs after the gate reports 2. With duration 6 the zone then stays on for
		// more than 6 s beyond that.
		if (state == 1 && owner.state != 2) {
        	owner.state = 1;
        	elapsed = 0;
        } else if (state == 0 && owner.state != 0) {
			owner.state = 3;		
		}
		
		// A duration of zero keeps the zone switched on.
		if (state == 1 && duration != 0) {
			elapsed += delta;
			
			if (elapsed > duration)
			{
				state = 0;
				((org.andengine.c.e.a_2)this.sprite).e(state);
				if (partner != null) {
					partner.activeState = 0;
					((org.andengine.c.e.a_2)partner.sprite).e(0);
				}
			}
		}
	}

	@Override
	public void onEndContact(Contact pContact) {
	}
}
