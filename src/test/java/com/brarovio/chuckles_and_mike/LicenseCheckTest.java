/*
 * Launches the LicenseCheck activity under Robolectric, where the check ends refused, and works
 * the "Application Not Licensed" dialog through its buttons. launch and click both drain the main
 * looper, so each dialog, handler result or started activity is in place before the asserts.
 * notLicensedDialog reads whichever dialog is most recent, so it also picks up the dialog a
 * recheck brings back.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {
	private LicenseCheck launch() {
		LicenseCheck activity = Robolectric.buildActivity(LicenseCheck.class).setup().get();
		// Idling the main looper lets the check finish and post its dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog notLicensedDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Application Not Licensed", ((ShadowAlertDialog) shadowOf(dialog)).getTitle());
		return dialog;
	}

	@Test
	public void refusedLicenceShowsDialogThatRechecksAndOpensTheStore() {
		LicenseCheck activity = launch();
		AlertDialog dialog = notLicensedDialog();
		// A refusal must leave no "licensed" entry in the secure preferences.
		assertNull(new SecurePreferences(activity, "ChucklesAndMikeSecureSettings", "SECURE_PREFERENCES_KEY_PLACEHOLDER", true).getString("licensed"));
		// The neutral button rechecks, which is refused again and shows a new dialog. That
		// dialog's positive button must start a VIEW intent for this package's store page and
		// finish the activity.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		click(notLicensedDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.brarovio.chuckles_and_mike", store.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitClosesTheGate() {
		LicenseCheck activity = launch();
		// The negative button finishes the activity without starting any other.
		click(notLicensedDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
