// Stand-in for AndEngine's MusicReleasedException: thrown when a released Music is used.
package org.andengine.a.b.a;

public class b extends RuntimeException {
}
