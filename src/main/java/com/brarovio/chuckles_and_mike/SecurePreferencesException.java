/*
 * Unchecked exception that carries a crypto or encoding exception as its cause, so
 * SecurePreferences methods need no throws clauses.
 */
package com.brarovio.chuckles_and_mike;

public class SecurePreferencesException extends RuntimeException {
	public SecurePreferencesException(Throwable e) {
        super(e);
    }
}
