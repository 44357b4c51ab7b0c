// Stand-in for AndEngine's HUD: a camera scene shown over the game scene, updated and touched first.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.a_2 {
}
