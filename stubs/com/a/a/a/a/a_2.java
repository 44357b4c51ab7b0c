// Stand-in for the licensing library's obfuscator: the refusing server leaves the policy nothing to store.
package com.a.a.a.a;

public class a_2 {
	public a_2(byte[] salt, String packageName, String deviceId) {
	}
}
