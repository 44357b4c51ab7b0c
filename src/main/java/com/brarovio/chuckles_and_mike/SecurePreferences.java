/*
 * Wrapper around SharedPreferences that stores strings AES-encrypted and Base64-encoded. The
 * constructor hashes the secret string with SHA-256 into a 32-byte AES key. It sets up a CBC
 * cipher pair for values, with an IV taken from a constant string, and an ECB cipher for key
 * names. With encryptKeys set, each key name is encrypted the same way every time, which lets
 * getString find the entry putString2 wrote. Crypto and encoding failures are rethrown as
 * SecurePreferencesException.
 */
package com.brarovio.chuckles_and_mike;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences {
	private final SharedPreferences preferences;
	/**
	 * This cipher is used for encrypting values.
	 */
	private final Cipher encryptCipher;
	/**
	 * Uses the same key and IV as encryptCipher, in decrypt mode; getString reads values through
	 * it.
	 */
	private final Cipher decryptCipher;
	/**
	 * This cipher is used for encrypting keys.
	 */
	private final Cipher keyCipher;
	/**
	 * Should the keys be encrypted?
	 */
	private final boolean encryptKeys;

	public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
		try {
			// The ciphers must exist before initCiphers, because createIvSpec reads
			// encryptCipher's block size.
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			initCiphers(secureKey);
			preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
			this.encryptKeys = encryptKeys;
		} catch (GeneralSecurityException e) {
			throw new SecurePreferencesException(e);
		} catch (UnsupportedEncodingException e) {
			throw new SecurePreferencesException(e);
		}
	}



	/**
	 * Runs doFinal on the specified cipher.
	 */
	private static byte[] runCipher(Cipher cipher, byte[] input) {
		try {
			// doFinal returns the cipher to its initialised state, so one instance serves every
			// later put and get.
			return cipher.doFinal(input);
		} catch (Exception e) {
			throw new SecurePreferencesException(e);
		}
	}

	private void putEncrypted(String key, String value) {
		String encrypted = encrypt(value,encryptCipher);
		// commit() writes synchronously, so the value is on disk when this returns.
		this.preferences.edit().putString(key, encrypted).commit();
	}

	private String obfuscateKey(String key) {
		// When encryptKeys is false, key names are stored as given.
		return this.encryptKeys?encrypt(key,keyCipher):key;
	}

	/**
	 * Encrypts the input with the given cipher and returns it Base64-encoded.
	 */
	protected String encrypt(String input, Cipher cipher) {
		byte[] in;
		try {
			in = input.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new SecurePreferencesException(e);
		}
		byte[] out = runCipher(cipher,in);
		// NO_WRAP yields a single line with no newlines; decrypt decodes with the same flag.
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	protected IvParameterSpec createIvSpec() {
		String key = "fldsjfodasjifudslfjdsaofshaufihadsf";
		byte[] data = new byte[this.encryptCipher.getBlockSize()];
		// Copies the first block-size bytes, which is 16 for AES, so the source string must be at
		// least that long or arraycopy throws.
		System.arraycopy(key.getBytes(), 0, data, 0, encryptCipher.getBlockSize());
		return new IvParameterSpec(data);
	}

	/**
	 * Initializes the ciphers from the secure key.
	 */
	protected void initCiphers(String secureKey) throws UnsupportedEncodingException,
		InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
		IvParameterSpec ivSpec = createIvSpec();
		SecretKeySpec secretKey = createKeySpec(secureKey);
		this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
		this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
		// ECB takes no IV, so only the key is passed.
		this.keyCipher.init(Cipher.ENCRYPT_MODE, secretKey);
	}
	/**
	 * Stores an encrypted string, or removes the entry when the value is null.
	 */
	public void putString2(final String key, final String value) {
		if (value == null) {
			// A null value removes the entry under the same transformed key used for storing.
			this.preferences.edit().remove(this.obfuscateKey(key)).commit();
		} else {
			this.putEncrypted(this.obfuscateKey(key), value);
		}
	}

	/**
	 * Creates an encryption key from a string input
	 */
	protected SecretKeySpec createKeySpec(String secureKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		byte[] keyBytes = this.hashKey(secureKey);
		// A 32-byte SHA-256 digest gives an AES-256 key.
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
		return key;
	}

	/**
	 * Hashes a key with SHA-256
	 */
	protected byte[] hashKey(String secureKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest sha1 = MessageDigest.getInstance("SHA-256");
		sha1.reset();
		// The secret is hashed as UTF-8 bytes, so the same text yields the same key on every run.
		return sha1.digest(secureKey.getBytes("UTF-8"));
	}

	/**
	 * Returns the specified preference
	 */
	public String getString(String key) {
		// contains is checked first so a missing key returns null instead of decrypting the ""
		// default. Data that fails to decrypt throws SecurePreferencesException from runCipher.
		return this.preferences.contains(this.obfuscateKey(key)) ? this.decrypt(this.preferences.getString(this.obfuscateKey(key), "")) : null;
	}

	/**
	 * Decrypts a Base64-encoded string.
	 */
	protected String decrypt(String input) {
		byte[] data = Base64.decode(input, Base64.NO_WRAP);
		byte[] out = runCipher(decryptCipher,data);
		try {
			return new String(out, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new SecurePreferencesException(e);
		}
	}
}
