/*
 * Server-side authentication token that never expires, carrying either a fresh ticket from
 * TokenManager or a fixed placeholder string.
 */
package com.renrirex.epass2.base;

public class TemporaryServerAuthenToken extends BasicAuthenToken {

	private static final long serialVersionUID = 5542020999926146617L;

	public TemporaryServerAuthenToken(long userID, String loginName) {
		this(userID, loginName, TokenManager.createTicket());
	}

	public static TemporaryServerAuthenToken getTemporaryServerAuthenToken(
			long userID, String loginName, boolean createTikcet) {
		// With createTikcet false, no ticket is created; the placeholder string becomes the
		// ticket.
		if (!createTikcet) {
			return new TemporaryServerAuthenToken(userID, loginName,
					"[ticket should not use]");
		} else {
			return new TemporaryServerAuthenToken(userID, loginName);
		}
	}

	private TemporaryServerAuthenToken(long userID, String loginName,
			String ticket) {
		super(userID, loginName, ticket);
	}

	/**
	 * Always false, whatever the token's age.
	 */
	public boolean hasExpired() {
		return false;
	}
}
