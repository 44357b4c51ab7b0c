/*
 * Receives the license check result and writes it into the LicenseCheck activity's allowed,
 * retrying and validated fields. Methods b and c show dialog 0, the unlicensed prompt. Method a
 * stores a licensed marker in SecurePreferences, so later launches skip the check, and then starts
 * the game. Every method returns early once the activity is finishing.
 */
package com.brarovio.chuckles_and_mike;

import com.a.a.a.a.m;

class LicenseCallback implements m {
	final LicenseCheck activity;
	LicenseCallback(LicenseCheck act)
	{
		activity=act;
	}
	@Override
	public void b(final int policyReason) {
		if (activity.isFinishing())
			return;
		activity.allowed = false;
		activity.retrying = false;
		activity.validated = true;
		activity.showDialog(0);
	}
	@Override
	public void c(final int policyReason) {
		if (activity.isFinishing())
			return;
		activity.allowed = true;
		activity.retrying = false;
		activity.validated = false;
		activity.showDialog(0);
	}
	@Override
	public void a(final int policyReason) {
		if (activity.isFinishing())
			return;
		activity.allowed = true;
		activity.retrying = false;
		activity.validated = true;
		// The preference name and key string must match those in LicenseCheck.onCreate, or the
		// marker written here would not be found there.
		SecurePreferences f = new SecurePreferences(activity.getApplicationContext(),"ChucklesAndMikeSecureSettings","SECURE_PREFERENCES_KEY_PLACEHOLDER", true);
		f.putString2("licensed","itislicensed");
		activity.startGame();
	}
}
