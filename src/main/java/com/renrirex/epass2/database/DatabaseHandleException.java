package com.renrirex.epass2.database;

/**
 * Unchecked failure of a database operation, usually wrapping the message of an SQLException.
 */
public class DatabaseHandleException extends RuntimeException {

	private static final long serialVersionUID = 4186306711203402817L;

	public DatabaseHandleException(String message) {
		super(message);
	}
}
