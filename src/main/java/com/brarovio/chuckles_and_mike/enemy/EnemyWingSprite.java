/*
 * Couples an a_2 subclass to a PatrolBody: the b override calls the base b and then
 * owner.updatePatrol with the same elapsed seconds, and the a override calls c(true) on the
 * owner's sprite field.
 */
package com.brarovio.chuckles_and_mike.enemy;

import org.andengine.c.e.a_2;

class EnemyWingSprite extends a_2 {
    /**
     * Assigned once in the constructor and used by both overrides.
     */
    final PatrolBody owner;
    
    EnemyWingSprite(PatrolBody whichEnemy, final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        owner = whichEnemy;
    }
    
    
    @Override
    public void a(){
        ((a_2) owner.sprite).c(true);
    }
    
    
    @Override
    protected void b(final float pSecondsElapsed) 
    {
        
        super.b(pSecondsElapsed);
        owner.updatePatrol(pSecondsElapsed);
    }
    
}
