/*
 * Enumerates player states; PlayerSprite2 compares against DYING, DIED and SPAWNING.
 */
package com.brarovio.chuckles_and_mike.actors;

public enum PlayerState
{
	NONE, WALK, FIREDUP,
	JUMP, JUMPING, JUMPING_R, FIRINGUP, FIRING, FIRED, 
	DYING, DIED, FALLING, SPAWNING, HITTED, FLYING,FLYSIDE,WON
}
