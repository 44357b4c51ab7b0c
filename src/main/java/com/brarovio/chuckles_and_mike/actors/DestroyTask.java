/*
 * Runnable queued by Actor.scheduleDestroy. It passes the owner's joint and bodies to the owner's
 * world, calls two sprite methods, and then sets the owner's sprite and body references to null.
 */
package com.brarovio.chuckles_and_mike.actors;

class DestroyTask implements Runnable
	{ 
	
	final Actor owner;

	DestroyTask(Actor owner)
		{ 
		this.owner = owner;
		
		}

	@Override
	public void run()
		{ 
		// The joint and the second body can be null and are skipped when they are.
		if (this.owner.joint != null)
			{ this.owner.world.b(this.owner.joint); }

		this.owner.world.a(this.owner.body);
		
		if (this.owner.secondBody != null)
			{ this.owner.world.a(this.owner.secondBody);
			
			}
		
		this.owner.sprite.Q();
		
		this.owner.sprite.a();

		// Once the task has run, any code that reads owner.sprite, owner.body or owner.secondBody
		// gets null.
		this.owner.sprite = null;

		this.owner.body = null;
		this.owner.secondBody = null;
		}

	}
