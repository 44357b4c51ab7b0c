// Stand-in for AndEngine's AutoWrap.
package org.andengine.c.f;

public enum a_2 {
	WORDS
}
