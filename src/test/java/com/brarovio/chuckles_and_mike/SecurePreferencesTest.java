/*
 * Checks SecurePreferences against the raw SharedPreferences file "Secure". A stored string reads
 * back through a new instance built with the same key, while the raw file holds one entry whose
 * key and value differ from the plain ones. A different key, or a raw value that is not
 * ciphertext, makes getString throw SecurePreferencesException.
 */
package com.brarovio.chuckles_and_mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storesEncryptedValueUnderEncryptedKeyAndReadsItBack() {
		SecurePreferences prefs = new SecurePreferences(context, "Secure", "key", true);
		assertNull(prefs.getString("licensed"));
		prefs.putString2("licensed", "itislicensed");
		assertEquals("itislicensed", new SecurePreferences(context, "Secure", "key", true).getString("licensed"));
		SharedPreferences raw = context.getSharedPreferences("Secure", Context.MODE_PRIVATE);
		// Exactly one raw entry shows that the plain name was not written alongside the stored
		// one.
		assertEquals(1, raw.getAll().size());
		assertNotEquals("licensed", raw.getAll().keySet().iterator().next());
		assertNotEquals("itislicensed", raw.getAll().values().iterator().next());
		prefs.putString2("licensed", null);
		assertNull(prefs.getString("licensed"));
	}

	@Test
	public void anotherKeyCannotReadTheValue() {
		new SecurePreferences(context, "Secure", "key", false).putString2("licensed", "itislicensed");
		SecurePreferences other = new SecurePreferences(context, "Secure", "other key", false);
		assertThrows(SecurePreferencesException.class, () -> other.getString("licensed"));
	}

	@Test
	public void valueThatIsNoCipherTextFails() {
		// The value is put straight into the raw file under the plain name, with commit, so it is
		// on disk before the read.
		context.getSharedPreferences("Secure", Context.MODE_PRIVATE).edit().putString("licensed", "AAAA").commit();
		SecurePreferences prefs = new SecurePreferences(context, "Secure", "key", false);
		assertThrows(SecurePreferencesException.class, () -> prefs.getString("licensed"));
	}
}
