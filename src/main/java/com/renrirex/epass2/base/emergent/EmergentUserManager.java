/*
 * Answers user lookups during the emergent state from the server's user caches and refuses every
 * other request. A login name resolves to an id through the login-to-id cache, and that id then
 * reads the user from the id-to-user cache; a miss at either step raises UserNotFoundException.
 * Creating, locking, deleting, counting, listing and paging each throw what EmergentSupport.refuse
 * builds, and isAuthorized denies every permission, so nothing cached can be changed through this
 * manager.
 */
package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.SortOrder;
import com.renrirex.epass2.base.UserField;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

import java.util.Iterator;

/**
 * The user manager of the emergent state: the users the server holds in "userCache" (id to user)
 * and "userIDCache" (login name to id); everything else is refused (see EmergentSupport).
 */
public class EmergentUserManager implements IUserManager {
    private static final String USER_CACHE = CacheScaleManager.USER_CACHE_NAME;
    private static final String USER_ID_CACHE = CacheScaleManager.USER_ID_CACHE_NAME;

    public EmergentUserManager() {
    }

    public IUser createUser(String loginName, String name, String password) {
        throw EmergentSupport.refuse("EmergentUserManager: createUser");
    }

    public IUser createUser(long userId, String loginName, String name, String codedPassword) {
        throw EmergentSupport.refuse("EmergentUserManager: createUser");
    }

    public boolean lockUser(IUser user) {
        throw EmergentSupport.refuse("EmergentUserManager: lockUser");
    }

    public boolean unlockUser(IUser user) {
        throw EmergentSupport.refuse("EmergentUserManager: unlockUser");
    }

    public void deleteUser(IUser user) {
        throw EmergentSupport.refuse("EmergentUserManager: deleteUser");
    }

    public IUser getUser(long userId) throws UserNotFoundException {
        // The cache key is the decimal text of the id, so 1001 becomes "1001"; a null result is
        // reported as not held.
        IUser user = (IUser) CacheUtils.getCachedObject(USER_CACHE, String.valueOf(userId));
        if (user == null) {
            throw new UserNotFoundException("user [" + userId + "] not held in emergent state");
        }
        return user;
    }

    public IUser getUser(String loginName) throws UserNotFoundException {
        // The login name resolves to an id first, so an unknown name fails in getUserID without
        // touching the user cache.
        return getUser(getUserID(loginName));
    }

    public long getUserID(String loginName) throws UserNotFoundException {
        long id = EmergentSupport.heldID(USER_ID_CACHE, loginName);
        // heldID reports a name it does not hold as INVALID_OBJECT_ID, which is why the sentinel,
        // not null, is tested.
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new UserNotFoundException("user [" + loginName + "] not held in emergent state");
        }
        return id;
    }

    public int getUserCount() {
        throw EmergentSupport.refuse("EmergentUserManager: getUserCount");
    }

    public Iterator getAllUsers() {
        throw EmergentSupport.refuse("EmergentUserManager: getAllUsers");
    }

    public long[] getAllUsersID() {
        throw EmergentSupport.refuse("EmergentUserManager: getAllUsersID");
    }

    /**
     * Paged and sorted listing is refused like the full listing; the index and count are never
     * read.
     */
    public Iterator getUsers(int fromIndex, int count) {
        throw EmergentSupport.refuse("EmergentUserManager: getUsers");
    }

    public long[] getUsersID(int fromIndex, int count) {
        throw EmergentSupport.refuse("EmergentUserManager: getUsersID");
    }

    public Iterator getUsers(int fromIndex, int count, UserField byField, SortOrder order) {
        throw EmergentSupport.refuse("EmergentUserManager: getUsers");
    }

    public Iterator getUsers(IType type) {
        throw EmergentSupport.refuse("EmergentUserManager: getUsers");
    }

    /**
     * Nothing may be managed in emergent state.
     */
    public boolean isAuthorized(int permissionID) {
        // Returns false for any permission id, without reading a cache.
        return false;
    }

    public String toString() {
        return "EmergentUserManager";
    }
}
