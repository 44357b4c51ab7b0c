/*
 * Enumerates the four directions UP, LEFT, RIGHT, DOWN, plus NONE.
 */
package com.brarovio.chuckles_and_mike.actors;

public enum Direction
{
	UP, LEFT, RIGHT, DOWN, NONE;
}
