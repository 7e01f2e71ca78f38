/*
 * Base authentication token that holds a user ID, a login name, a ticket and a property map
 * guarded by a per-instance lock. Equality and hashing use the user ID alone, so two tokens for
 * the same user are equal whatever their tickets. On deserialization, readResolve rebuilds the
 * lock and, when token.serialize.sync is "true", registers the token with TokenManager under its
 * ticket. Subclasses decide when a token expires.
 */
package com.renrirex.epass2.base;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 验证结果的基本实现，保存用户ID、登录名、票据及附加属性。</p>
 */
public abstract class BasicAuthenToken implements IAuthenToken, Serializable {
    private Map myProperties = new HashMap();
    /**
     * The lock is transient, so it is null after deserialization until readResolve replaces it.
     */
    private transient Object myMapLock = new Object();
    private long myUserID;
    private String myUserLoginName;    private String myTicket;

    /**
     * Read once, when the class loads; any value other than "true", ignoring case, leaves syncing
     * off.
     */
    private static transient boolean syncToken = false;

    static {
        String sync = EpassGlobals.getEpassProperty("token.serialize.sync");
        if (sync != null && "true".equalsIgnoreCase(sync)) {
            syncToken = true;
        }
    }

    protected BasicAuthenToken(final long userID, final String loginName,
            final String ticket){
        myUserID = userID;
        myUserLoginName = loginName;
        myTicket = ticket;
    }

    public long getUserID(){ return myUserID; }

    public String getUserLoginName(){ return myUserLoginName; }

    public String getUserTicket(){ return myTicket; }

    public void setProperty(String name, Object property) {
        synchronized (myMapLock) {
            myProperties.put(name, property);
        }
    }

    public Object getProperty(String name) {
        synchronized (myMapLock) {
            return myProperties.get(name);
        }
    }

    public String toString() {
        return "ID:" + myUserID + ", LoginName:" + myUserLoginName + ", Ticket:" + myTicket;
    }

    public int hashCode() {
        // The cast keeps only the low 32 bits, so IDs 1 and 4294967297 share hash 1. This stays
        // consistent with equals, because equal IDs always give equal hashes.
        return (int)myUserID;
    }

    public boolean equals(Object obj) {
        // Accepts any IAuthenToken, so tokens of different implementations with the same user ID
        // are equal.
        if (!(obj instanceof IAuthenToken)) return false;
        return (this.myUserID == ((IAuthenToken)obj).getUserID());
    }

    protected Object readResolve() throws ObjectStreamException {
        // the transient lock is not restored by deserialization
        if (myMapLock == null) {
            myMapLock = new Object();
        }
        if (BasicAuthenToken.syncToken) {
            TokenManager.putOwnToken(myTicket, this);
        }
        return this;
    }

    
    /**
    * 判断Token是否已经超时。
    **/
    public abstract boolean hasExpired();
}
