/*
 * Server token that takes a new ticket from TokenManager and registers itself under it. hasExpired
 * renews that ticket and reports expiry when renewal returns null.
 */
package com.renrirex.epass2.base;

/**
 * Server's authentication token.
 * 
 */
public class ServerAuthenToken extends BasicAuthenToken {
	
    private static final long serialVersionUID = 6976998312830818903L;

    public ServerAuthenToken(long user_id, String user_login_name) {
        super(user_id, user_login_name, TokenManager.createTicket());
        TokenManager.putToken(this.getUserTicket(), this);
    }
    
    public boolean hasExpired() {
        return (TokenManager.renewToken(this.getUserTicket()) == null);
    }
}
