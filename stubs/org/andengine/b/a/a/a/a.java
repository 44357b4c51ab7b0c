// Stand-in for AndEngine's BaseOnScreenControl.
package org.andengine.b.a.a.a;

public abstract class a extends org.andengine.b.a.a.a_2 {
}
