package com.renrirex.epass2.base;

/**
 * {@link ClusterAuthenToken} is a special {@link BasicAuthenToken}
 * whose expiry is decided by the {@link TokenManager}.
 */
public class ClusterAuthenToken extends BasicAuthenToken {

    private static final long serialVersionUID = 7308125909912054150L;
    
    /**
     * Constructor.
     */
    public ClusterAuthenToken(long uid, String name, String ticket) {
        super(uid, name, ticket);
    }

    /**
     * Calls TokenManager to identify if this token has expired.
     *
     * @return true if the ticket of this token can no longer be renewed.
     */
    public boolean hasExpired() {
        // Expiry is tested by renewing, so every call attempts a renewal. A null renewal result
        // means expired.
        return TokenManager.renewToken(getUserTicket()) == null;
    }
    
}
