/*
 * Handles begin contacts between two bodies that both have user data. It empties the health bar
 * and sets a PlayerSprite to DYING, or puts a Bomb, Grenade or Crusher into its triggered state
 * with its counter zeroed. Only the first matching type is handled per contact, with side a
 * checked before side b; the other callbacks do nothing.
 */
package com.brarovio.chuckles_and_mike.a.a.collision;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerState;

public class DeathContactListener extends Actor
{
		
	@Override
	public void onBeginContact(Contact contact) {

		final Object a = contact.getFixtureA().getBody().getUserData();
		final Object b = contact.getFixtureB().getBody().getUserData();

		/// safe guard
		if(a != null && b != null)
		{
			if(a instanceof PlayerSprite) 
			{
				// The count is set to 0 directly instead of going through takeHit, so a single
				// contact empties the bar.
				GameScene.healthBar.count = 0;
				((PlayerSprite)a).state = PlayerState.DYING;						
			}
			else if(b instanceof PlayerSprite) 
			{
				GameScene.healthBar.count = 0;
				((PlayerSprite)b).state = PlayerState.DYING;						
			}
			else if(a instanceof Bomb)
			{
				((Bomb)a).triggered = true;
				((Bomb)a).remainingHits = 0;
			}
			else if(b instanceof Bomb)
			{
				((Bomb)b).triggered = true;
				((Bomb)b).remainingHits = 0;
			}	
			else if(a instanceof Grenade)
			{
				((Grenade)a).hit = true;
				((Grenade)a).fuse = 0;
			}
			else if(b instanceof Grenade)
			{
				((Grenade)b).hit = true;
				((Grenade)b).fuse = 0;
			}	
			else if(a instanceof Crusher)
			{
				((Crusher)a).hitPending = true;
				((Crusher)a).state = 0;	
			}
			else if(b instanceof Crusher)
			{
				((Crusher)b).hitPending = true;
				((Crusher)b).state = 0;						
			}			
		}		
	}
	@Override
	public void onEndContact(Contact contact) {
		
		
	}
	@Override
	public void onPreSolve(final Contact contact, final Manifold oldManifold) {	}
	@Override
	public void onPostSolve(final Contact contact, final ContactImpulse impulse) { }


}
