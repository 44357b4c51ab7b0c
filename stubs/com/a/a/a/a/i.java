// Stand-in for the licensing library's checker: the server always refuses, answering through the main Looper.
package com.a.a.a.a;

import android.content.Context;
import android.os.Handler;

public class i {
	private final Handler handler;

	public i(Context context, t policy, String publicKey) {
		handler = new Handler(context.getMainLooper());
	}

	public void a(final m callback) {
		handler.post(() -> callback.b(t.NOT_LICENSED));
	}

	public void a() {
		handler.removeCallbacksAndMessages(null);
	}
}
