/*
 * Text sprite from a LazySpriteFactory that b() resets to fixed starting values, then changes
 * three properties on every update and hands itself to a RemoveSpriteTask once N() drops to 0.1 or
 * below.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.g.f.a;

class ShrinkingSprite extends org.andengine.c.f.b_2
{
    org.andengine.c.f.b_2 self;
    
    final LazySpriteFactory owner;
    ShrinkingSprite(final LazySpriteFactory owner, final float x, final float y, final org.andengine.opengl.a.e font, final CharSequence charSequence, final int maxLength, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, font, charSequence, maxLength, vertexBufferObjectManager);
        this.self = this;
        this.owner = owner;
    }
    
    @Override
    public void b() {
        this.a(true);
        this.q(1.0f);
        this.j(1.8f);
        // The starting value passed to g() comes from a.b with the bounds -45 and 45.
        this.g(a.b(-45.0f, 45.0f));
    }
    
    @Override
    protected void b(final float delta) {
        super.b(delta);
        this.q(this.N() - delta / 2.0f);
        this.j(this.L() - delta);
        // Each update scales this value by 1 − 2·delta, so a delta of 0.1 multiplies it by 0.8,
        // and a delta of 0.5 or more drives it to zero or past it.
        this.g(this.K() - this.K() * delta * 2.0f);
        // Once nearly invisible, hand the sprite back to the pool on the update thread
        if (this.N() <= 0.1f) {
            this.a(false);
            ResourceManager.getActivity().a(new RemoveSpriteTask(this));
        }
    }
}
