/*
 * Launcher activity that gates the game behind a license check. On create it reads a marker from
 * SecurePreferences. If the marker is absent or not the expected value, it builds a checker and
 * starts a check whose result arrives in LicenseCallback; otherwise it launches ChucklesAndMike
 * directly. The unlicensed dialog has buy, re-check and exit buttons, each handled by a small
 * listener class that holds this activity.
 */
package com.brarovio.chuckles_and_mike;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.a.a.a.a.m;
import com.a.a.a.a.t;

public class LicenseCheck extends Activity {
	private static final byte[] salt = new byte[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	private m licenseCallback;
	private com.a.a.a.a.i licenseChecker;
	/**
	 * These three flags are written by LicenseCallback for each check result.
	 */
	boolean allowed;
	boolean retrying;
	boolean validated;
	final void checkLicense()
	{
		// Also called from the re-check button, reusing the checker and callback built in
		// onCreate; it needs onCreate to have taken one of the check branches.
		licenseChecker.a(licenseCallback);
	}
	final void startGame()
	{
		this.startActivity(new Intent(this, ChucklesAndMike.class));
		// Finishing removes this activity from the back stack, so Back from the game does not
		// return to the check.
		this.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SecurePreferences f = new SecurePreferences(this.getApplicationContext(),"ChucklesAndMikeSecureSettings","SECURE_PREFERENCES_KEY_PLACEHOLDER", true);
		// Both check branches build the same checker; they differ only in whether the marker is
		// missing or holds another value.
		if(f.getString("licensed")==null){
			final String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
			this.licenseCallback = new LicenseCallback(this);
			this.licenseChecker = new com.a.a.a.a.i(this, new t(this, new com.a.a.a.a.a_2(LicenseCheck.salt, this.getPackageName(), androidId)), "BASE64_PUBLIC_KEY_PLACEHOLDER");
			this.checkLicense();
		}
		else if(!f.getString("licensed").equals("itislicensed")){
			final String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
			this.licenseCallback = new LicenseCallback(this);
			this.licenseChecker = new com.a.a.a.a.i(this, new t(this, new com.a.a.a.a.a_2(LicenseCheck.salt, this.getPackageName(), androidId)), "BASE64_PUBLIC_KEY_PLACEHOLDER");
			this.checkLicense();
		}
		else
			startGame();
	}
	@Override
	protected Dialog onCreateDialog(final int id) {
		// Every dialog id yields the same dialog. setCancelable(false) stops Back from dismissing
		// it, so one of its three buttons must be used.
		return new AlertDialog.Builder(this).setTitle("Application Not Licensed").setCancelable(false).setMessage("This application is not licensed. Please purchase it from Google Play.").setPositiveButton("Buy App", new BuyAppClickListener(this)).setNeutralButton("Re-Check", new RecheckClickListener(this)).setNegativeButton("Exit", new ExitClickListener(this)).create();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// licenseChecker is null when a stored marker let the game start directly, hence the
		// check.
		if (this.licenseChecker != null)
			this.licenseChecker.a();
	}
}
