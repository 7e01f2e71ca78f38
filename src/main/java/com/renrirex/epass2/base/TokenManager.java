package com.renrirex.epass2.base;

import com.renrirex.epass2.cluster.token.TokenChangedTrigger;
import com.renrirex.epass2.strategy.tokenmanager.TokenManagerStratagem;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * <code>TokenManager</code> is a class as manager of tokens
 */
public class TokenManager {
    
    private static final Logger ourLogger = Logger.getLogger(TokenManager.class);

    /**
     * Maps ticket to WrappedAuthenToken. Methods here touch the map only while holding
     * HASHMAP_LOCK, since HashMap is not thread-safe.
     */
    private static Map WRAPPED_TOKEN_MAP = new HashMap(10000);

    private static Object HASHMAP_LOCK = new Object();

    /**
     * While TRUE, checkState makes put, remove, renew and removeAllTokens throw
     * IllegalStateException.
     */
    private static Boolean ourLockOption = Boolean.FALSE;

    private static final Object LOCK_OPTION_LOCK = new Object();

    /**
     * Appended to that exception's message. lock() without an argument and unlock() both leave the
     * previous cause in place.
     */
    private static String  myLockCause = null;


    private static Random ourRandom = new SecureRandom();

    protected TokenManager() {
    }

    /**
     * Records the cause before setting the flag, so the next checkState reports it.
     */
    public static void lock(String cause) {
        synchronized (LOCK_OPTION_LOCK) {
            myLockCause = cause;
            ourLockOption = Boolean.TRUE;
        }
    }

    public static void lock() {
        synchronized (LOCK_OPTION_LOCK) {
            ourLockOption = Boolean.TRUE;
        }
    }

    public static void unlock() {
        synchronized (LOCK_OPTION_LOCK) {
            ourLockOption = Boolean.FALSE;
        }
    }
    
    /**
     * get an authentication token by a ticket
     * @param ticket
     * @return token
     */
    public static IAuthenToken renewToken(String ticket) {
        IAuthenToken token = renewOwnToken(ticket);
        TokenChangedTrigger trigger = TokenChangedTrigger.getInstance();
        // A null result means the ticket was unknown or expired and was already dropped locally,
        // so the cluster is told to remove it as well.
        if(token != null) {
            trigger.tellRenewToken(ticket);
        } else {
            trigger.tellRemoveToken(ticket);
        }
        return token;
    }

    /**
     * put an authentication token in token manager and cluster
     * @param ticket
     * @param token
     * @return the previously stored wrapped token, or null
     */
    public static WrappedAuthenToken putToken(String ticket, IAuthenToken token) {
        WrappedAuthenToken resultToken = putOwnToken(ticket, token);
        // The local store is updated before the cluster is told. A locked manager throws in
        // putOwnToken, so nothing is broadcast.
        TokenChangedTrigger.getInstance().tellPutToken(ticket, token);
        return resultToken;
    }

    /**
     * remove an authentication token by ticket
     * @param ticket
     */
    public static void removeToken(String ticket) {
        // Local removal comes first; when locked it throws and no cluster notice goes out.
        removeOwnToken(ticket);
        TokenChangedTrigger.getInstance().tellRemoveToken(ticket);
        return;
    }

    /**
     * remove all alive tokens not marked for backup
     */
    public static void removeAllTokens() {
        checkState();

        // Alive tokens are collected before HASHMAP_LOCK is taken, because this renews every
        // ticket and may itself remove expired ones.
        List tokens = getAllAliveTokens();
        synchronized (HASHMAP_LOCK) {
            for(int i = 0; i < tokens.size(); i ++) {
                IAuthenToken token = (IAuthenToken) tokens.get(i);
                Object value = token.getProperty(AuthenticationFactory.PROPERTY_KEY_PERFORM_BACKUP);
                // Only a Boolean TRUE under "PerformBackup" keeps a token. A null value, any other
                // type or FALSE causes removal.
                if(value == null || !(value instanceof Boolean) || !(Boolean) value) {
                    String ticket = token.getUserTicket();
                    WRAPPED_TOKEN_MAP.remove(ticket);
                    TokenChangedTrigger.getInstance().tellRemoveToken(ticket);
                }
            }
        }
        ourLogger.info("remove all tokens..."); //$NON-NLS-1$
        return;
    }

    /**
     * get all tokens within validtime
     * @return a list of tokens, an empty one when none
     */
    public static java.util.List getAllAliveTokens() {
        ourLogger.debug("get all alive tokens..."); //$NON-NLS-1$

        List tokens = new ArrayList();

        String[] tickets = null;
        synchronized (HASHMAP_LOCK) {
            // Keys are copied under the lock so that renewToken, which locks again and may remove
            // entries, can run without iterating the live key set.
            tickets = (String[]) WRAPPED_TOKEN_MAP.keySet().toArray(new String[0]);
        }

        if(tickets == null) {
            return tokens;
        }

        for(int i = 0; i < tickets.length; i ++) {
            // Goes through renewToken, so each expired ticket found here is also announced for
            // removal across the cluster, and each alive one as renewed.
            IAuthenToken token = renewToken(tickets[i]);
            if(token == null) {
                continue;
            }

            tokens.add(token);
        }

        return tokens;
    }
    
    /**
     * @return a collection of wrapped-token without removing timeouted ones....
     */
    public static Collection getAllTokens(){
        ourLogger.debug("get all tokens..."); //$NON-NLS-1$

        Collection tokens = null;
        synchronized (HASHMAP_LOCK) {
            tokens = new ArrayList(WRAPPED_TOKEN_MAP.values());
        }

        if(tokens == null) {
            return new ArrayList();
        }
        
        return tokens;
    }

    /**
     * Check whether a token with the given user exists.
     * @param username login name in string
     * @return true if it is true, false otherwise
     */
    public static boolean isUserTokenAlive(String username) {
        boolean result = false;
        
        // Expired tokens are dropped during this call, so only alive tokens are matched. Matching
        // is case-sensitive and stops at the first hit.
        List tokens = getAllAliveTokens();
        synchronized (HASHMAP_LOCK) {
            for(int i = 0; i < tokens.size(); i ++) {
                IAuthenToken token = (IAuthenToken) tokens.get(i);
                if(token.getUserLoginName().equals(username)) {
                    return true;
                }
            }
        }
        return result;
    }  

    /**
     * Check if the user had logged in before.
     * @param login_name login name
     * @param ip_address IP address
     * @return true if the user has logged in before, false otherwise
     */
    public static boolean isUserLoggedIn(String login_name, String ip_address) {
        try {
            List list = getAllAliveTokens();
            for (int i = 0; i < list.size(); i++) {
                IAuthenToken token = (IAuthenToken) list.get(i);
                if (token.getUserLoginName().equals(login_name)) {
                    // The client IP is a token property keyed by the access-control class name.
                    // Tokens without it never match.
                    String ip = (String) token.getProperty(AuthenticationFactory.PROPERTY_KEY_IP);
                    if (ourLogger.isDebugEnabled()) {
                        ourLogger.debug("get ip of token " + token.getUserLoginName() + ":" + ip); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    if (ip != null && ip.equals(ip_address)) {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (Exception ex) {
            ourLogger.warn(ex.getMessage(), ex);
            return false;
        }
    }
    
    /**
     * Check if the user had logged in to application before.
     * @param login_name login name
     * @param ip_address IP address
     * @param app_name application name
     * @return true if the user has logged in to the application from the IP address
     */
    public static boolean isUserLoggedInApplication(String login_name, String ip_address, String app_name) {
        try {
            List list = getAllAliveTokens();
            for (int i = 0; i < list.size(); i++) {
                IAuthenToken token = (IAuthenToken) list.get(i);
                if (token.getUserLoginName().equals(login_name)) {
                    String ip = (String) token.getProperty(AuthenticationFactory.PROPERTY_KEY_IP);
                    String app = (String) token.getProperty(AuthenticationFactory.PROPERTY_KEY_LOGIN_SYSTEM);
                    if (ourLogger.isDebugEnabled()) {
                        ourLogger.debug("get ip of token " + token.getUserLoginName() + ":" + ip + " from:" + app); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                    // Both the IP and the "LoginSystem" property must equal the arguments exactly.
                    // A null argument never matches.
                    if (ip != null && ip.equals(ip_address)) {
                        if (app != null && app.equals(app_name)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        catch (Exception ex) {
            ourLogger.warn(ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * put an authentication token in manager
     * 'wrap' it using wrappedtoken class
     * @param ticket
     * @param token
     * @return the previously stored wrapped token, or null
     */
    public static WrappedAuthenToken putOwnToken(String ticket, IAuthenToken token) {
        checkState();
        // The stratagem wraps the token outside the lock. The variable is then reused for the
        // previous entry, which is what is returned.
        WrappedAuthenToken wrappedAuthenToken = TokenManagerStratagem.applyTokenStratagemToPutWrappedAuthenToken(token);
        synchronized (HASHMAP_LOCK) {
            wrappedAuthenToken = (WrappedAuthenToken) WRAPPED_TOKEN_MAP.put(ticket, wrappedAuthenToken);
        }
        if(ourLogger.isInfoEnabled()) {
            ourLogger.info(new StringBuffer("put token[").append(token).append("] of ticket[").append(ticket).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        
        return wrappedAuthenToken;
    }
       
    /**
     * remove an authentication token in manager by ticket
     * @param ticket
     */
    public static void removeOwnToken(String ticket) {
        checkState();
        synchronized (HASHMAP_LOCK) {
            // The containsKey check only gates the log line. Removing an absent ticket changes
            // nothing.
            if(WRAPPED_TOKEN_MAP.containsKey(ticket)) {
                WRAPPED_TOKEN_MAP.remove(ticket);
                if(ourLogger.isInfoEnabled()) {
                    ourLogger.info(new StringBuffer("remove token of ticket[").append(ticket).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
            return;
        }
    }

    /**
     * get an authentication token in manager
     * and re-new it by applying the dewrap stratagem
     * @param ticket
     * @return token
     */
    public static IAuthenToken renewOwnToken(String ticket) {
        checkState();
        // The shared null token's ticket is answered with the null token itself, without
        // consulting the map or the stratagem.
        if(AuthenticationFactory.getNullToken().getUserTicket().equals(ticket)) {
            return AuthenticationFactory.getNullToken();
        }
        
        WrappedAuthenToken wrappedAuthenToken = null;
        synchronized (HASHMAP_LOCK) {
            wrappedAuthenToken = (WrappedAuthenToken) WRAPPED_TOKEN_MAP.get(ticket);
        }        
        // Applied outside the lock; for an unknown ticket the stratagem is passed null.
        wrappedAuthenToken = TokenManagerStratagem.applyStratagemToGetDewrappedAuthToken(wrappedAuthenToken);

        // A null result, or one flagged needToBeRemoved, falls through and the ticket is dropped
        // from the map.
        if(wrappedAuthenToken != null && !wrappedAuthenToken.needToBeRemoved()) {
            IAuthenToken renewedToken = wrappedAuthenToken.getToken();
            if(ourLogger.isInfoEnabled()) {
                ourLogger.info(new StringBuffer("get token[").append(renewedToken).append("] of ticket[").append(ticket).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
            
            return renewedToken;
        }
        
        // Local only; renewToken sends the matching cluster notice.
        removeOwnToken(ticket);
        
        if(ourLogger.isInfoEnabled()) {
            ourLogger.info(new StringBuffer("get token[null] of ticket[").append(ticket).append("]").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        return null;
    }

    private static void checkState() {
        synchronized (LOCK_OPTION_LOCK) {
            if(ourLockOption.booleanValue()) {
                throw new IllegalStateException(" Token Manager has been locked now: "+myLockCause); //$NON-NLS-1$
            }
        }
    }

    /**
     * create a ticket
     */
    protected static synchronized String createTicket() {
        try {
            MessageDigest.getInstance("MD5"); //$NON-NLS-1$
			while(true) {
				// 128 random bits from the SecureRandom, written as a non-negative decimal number,
				// so tickets stay digit-only and are too many to be guessed.
				String ticket = new BigInteger(128, ourRandom).toString();
				// A number is accepted once no alive token holds it. An expired entry under the
				// same number is removed as a side effect.
				IAuthenToken token = renewOwnToken(ticket);  //if successful then it is unique
				if(token == null) {
					return ticket;				
				}
			}
        } catch (Exception ex) {
            // Any failure, including the IllegalStateException from a locked manager, is logged
            // and rethrown as IllegalArgumentException.
            ourLogger.error(ex.getMessage(), ex);
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    /**
     * @param ticket
     * @return a timing view of the stored wrapped token, or null if none
     */

    public static Timed getTimedToken(String ticket) {
        // Reads the raw entry without the stratagem or expiry removal, so times are still reported
        // for an expired ticket until it is removed.
        final WrappedAuthenToken token;
        synchronized (HASHMAP_LOCK) {
            token = (WrappedAuthenToken) WRAPPED_TOKEN_MAP.get(ticket);
        }
        if(token != null) {
            // The view reads the captured wrapped token on every call, so it reflects later
            // changes to that object.
            return new Timed() {
                public long getCreateTime() {
                    return token.getTicketCreateTime();
                }
                public long getLastAccessTime() {
                    return token.getLastAccessTime();
                }
                
            };
        }
        return null;
    }

}
