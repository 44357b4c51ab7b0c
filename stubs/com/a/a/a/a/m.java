// Stand-in for the licensing library's checker callback.
package com.a.a.a.a;

public interface m {
	void a(int policyReason);

	void b(int policyReason);

	void c(int policyReason);
}
