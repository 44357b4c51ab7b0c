// Stand-in for the licensing library's server-managed policy: the server always answers not licensed.
package com.a.a.a.a;

import android.content.Context;

public class t {
	static final int NOT_LICENSED = 0x0231;

	public t(Context context, a_2 obfuscator) {
	}
}
