/*
 * Creates, looks up, locks, deletes and lists the rows of t_eps_users, handing them out as DBUser
 * objects. Lookups go to the cache first. getUser(long) loads the row and caches it on a miss,
 * getUserID(String) does the same for the login-name cache, and getUser(String) chains the two.
 * Creation and deletion hold USER_STRUCTURE_LOCK around the existence check and insert, or around
 * the delete and cache removals, and fire their listeners only after releasing it. List methods
 * query ids alone and wrap them in a UserIterator, which supplies the users.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.SortOrder;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.base.UserAlreadyExistsException;
import com.renrirex.epass2.base.UserException;
import com.renrirex.epass2.base.UserField;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLong;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.listener.user.UserCreatedListener;
import com.renrirex.epass2.listener.user.UserDeletedListener;
import com.renrirex.epass2.monitor.userManager.UserDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * The users, in t_eps_users. Users are cached in "userCache" under their id (decimal string), and
 * login names in "userIDCache" (login name to id); the manager itself keeps no state.
 */
public class DBUserManager implements IUserManager {
    /**
     * Package-visible so that DBUser.changed replaces its entry in this same cache.
     */
    static final String USER_CACHE = CacheScaleManager.USER_CACHE_NAME;
    static final String USER_ID_CACHE = CacheScaleManager.USER_ID_CACHE_NAME;

    private static final String LOAD_USER = "SELECT " + DBUser.COLUMNS + " FROM t_eps_users WHERE fUserID=?";
    /**
     * Used by loadUserID, which turns "no row" into EpassObjects.INVALID_OBJECT_ID.
     */
    private static final String LOAD_USER_ID = "SELECT fUserID FROM t_eps_users WHERE fLoginName=?";
    /**
     * Only these columns are given; the rest are left to the table. insertUser therefore reloads
     * the row so that the cached object holds what was actually stored.
     */
    private static final String INSERT_USER = "INSERT INTO t_eps_users (fUserID, fLoginName, fName,"
        + " fCodedPassword, fCreationDate, fExpireDate, fPwdExpDate, fLastPwdSetDate) VALUES (?,?,?,?,?,?,?,?)";
    private static final String DELETE_USER = "DELETE FROM t_eps_users WHERE fUserID=?";
    private static final String COUNT_USERS = "SELECT COUNT(*) FROM t_eps_users";
    private static final String LOAD_ALL_USER_IDS = "SELECT fUserID FROM t_eps_users ORDER BY fUserID";
    /**
     * LIMIT is bound before OFFSET, so callers pass count first and fromIndex second.
     */
    private static final String LOAD_USER_IDS_RANGE =
        "SELECT fUserID FROM t_eps_users ORDER BY fUserID LIMIT ? OFFSET ?";
    private static final String LOAD_USER_IDS_OF_TYPE =
        "SELECT fUserID FROM t_eps_users WHERE fUserTypeID=? ORDER BY fUserID";

    /**
     * Serializes the check for a taken login name or id with the insert.
     */
    private static final Object USER_STRUCTURE_LOCK = new Object();

    public DBUserManager() {
    }

    /**
     * @param loginName the login name (the interface calls the first two parameters the other way
     *        round; every caller passes the login name first)
     * @param name the user's name
     * @param password the plain password, stored coded
     */
    public IUser createUser(String loginName, String name, String password)
            throws UserAlreadyExistsException {
        // Normalisation and coding happen before the lock is taken, so the lock covers only the
        // check and the insert.
        loginName = ValidityManager.getLoginName(loginName);
        name = ValidityManager.getPersonalName(name);
        String coded = ValidityManager.getCodedPassword(password);
        IUser user;
        synchronized (USER_STRUCTURE_LOCK) {
            // The existence check and the insert share one lock, so two creations of the same
            // login name in this JVM cannot both pass the check.
            if (loadUserID(loginName) != EpassObjects.INVALID_OBJECT_ID) {
                throw new UserAlreadyExistsException("user [" + loginName + "] already exists");
            }
            user = insertUser(SequenceManager.nextID(EpassObjects.USER_TYPE_ID), loginName, name, coded);
        }
        // Listeners run outside the lock and receive the plain password.
        UserCreatedListener.fireAll(user, password);
        return user;
    }

    /**
     * Creates a user with a manual id (below SequenceManager.MAX_MANUAL_SET_ID) and an already
     * coded password.
     */
    public IUser createUser(long userId, String loginName, String name, String codedPassword)
            throws UserAlreadyExistsException {
        // Throws IllegalArgumentException for ids at or above the manual limit, before anything is
        // validated or queried.
        checkManualID(userId);
        loginName = ValidityManager.getLoginName(loginName);
        name = ValidityManager.getPersonalName(name);
        IUser user;
        synchronized (USER_STRUCTURE_LOCK) {
            // Both the login name and the id must be unused; either one being taken refuses the
            // creation.
            if (loadUserID(loginName) != EpassObjects.INVALID_OBJECT_ID
                    || DBUser.load(LOAD_USER, new Long(userId)) != null) {
                throw new UserAlreadyExistsException("user [" + userId + ", " + loginName + "] already exists");
            }
            user = insertUser(userId, loginName, name, codedPassword);
        }
        // Only the coded password is known here, so the listeners are fired without a password.
        UserCreatedListener.fireAll(user);
        return user;
    }

    /**
     * @return false when the user no longer exists
     */
    public boolean lockUser(IUser user) {
        return setLocked(user, true);
    }

    public boolean unlockUser(IUser user) {
        return setLocked(user, false);
    }

    /**
     * Asks the user delete monitors first (they clean up or refuse), then removes the user with its
     * extend values and tells the user deleted listeners.
     */
    public void deleteUser(IUser user) throws UserException {
        // Refetches through getUser so that the cached DBUser is used, whatever object the caller
        // passed. A user already gone ends the call with UserNotFoundException.
        DBUser db_user = (DBUser) getUser(user.getID());
        // The monitors run before anything is removed, so if queryAll throws, the user stays
        // intact.
        UserDeleteMonitor.queryAll(db_user);
        db_user.deleteAllProperties();
        // The index key is the user type id, a dot, then the user id.
        SortUtils.flushIndex(EpassObjects.USER_TYPE_ID + "." + db_user.getID());
        synchronized (USER_STRUCTURE_LOCK) {
            DBSupport.update(DELETE_USER, new Object[] {new Long(db_user.getID())});
            // Both cache entries are dropped under the lock, right after the row, so a lookup
            // cannot find a cached user whose row is gone.
            CacheUtils.removeCachedObject(USER_CACHE, String.valueOf(db_user.getID()));
            CacheUtils.removeCachedObject(USER_ID_CACHE, db_user.getLoginName());
        }
        UserDeletedListener.fireAll(db_user);
    }

    public IUser getUser(long userId) throws UserNotFoundException {
        String key = String.valueOf(userId);
        // On a cache hit, no query runs.
        DBUser user = (DBUser) CacheUtils.getCachedObject(USER_CACHE, key);
        if (user == null) {
            user = DBUser.load(LOAD_USER, new Long(userId));
            if (user == null) {
                throw new UserNotFoundException("user [" + userId + "] not found");
            }
            // Only users that were found are cached; a missing id is queried again on every call.
            CacheUtils.addExistObjectInCache(USER_CACHE, key, user);
        }
        return user;
    }

    public IUser getUser(String loginName) throws UserNotFoundException {
        // Either step can throw UserNotFoundException: an unknown login name, or an id whose row
        // is gone.
        return getUser(getUserID(loginName));
    }

    public long getUserID(String loginName) throws UserNotFoundException {
        CacheableLong cached = (CacheableLong) CacheUtils.getCachedObject(USER_ID_CACHE, loginName);
        if (cached != null) {
            return cached.getValue();
        }
        long id = loadUserID(loginName);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new UserNotFoundException("user [" + loginName + "] not found");
        }
        // Only found ids are cached, so a login name that does not exist costs a query on each
        // call.
        CacheUtils.addExistObjectInCache(USER_ID_CACHE, loginName, new CacheableLong(new Long(id)));
        return id;
    }

    public int getUserCount() {
        // Falls back to 0 when the query yields no value.
        return (int) DBSupport.queryLong(COUNT_USERS, new Object[0], 0);
    }

    public Iterator getAllUsers() {
        return new UserIterator(getAllUsersID());
    }

    public long[] getAllUsersID() {
        return DBSupport.queryLongs(LOAD_ALL_USER_IDS, new Object[0]);
    }

    public Iterator getUsers(int fromIndex, int count) {
        return new UserIterator(getUsersID(fromIndex, count));
    }

    /**
     * @return the ids of the users in [fromIndex, fromIndex + count - 1], in id order
     */
    public long[] getUsersID(int fromIndex, int count) {
        // For example, fromIndex 20 and count 10 give the ids at positions 20 to 29 in id order.
        return DBSupport.queryLongs(LOAD_USER_IDS_RANGE, new Object[] {new Integer(count), new Integer(fromIndex)});
    }

    /**
     * The field and order name a column and a direction (UserField, SortOrder).
     */
    public Iterator getUsers(int fromIndex, int count, UserField byField, SortOrder order) {
        // The field and order become SQL through their string forms. fUserID breaks ties, so pages
        // stay stable when many users share the same sort value.
        String sql = "SELECT fUserID FROM t_eps_users ORDER BY " + byField + " " + order + ", fUserID LIMIT ? OFFSET ?";
        return new UserIterator(DBSupport.queryLongs(sql, new Object[] {new Integer(count), new Integer(fromIndex)}));
    }

    public Iterator getUsers(IType type) {
        // Users whose type column is NULL never match here.
        return new UserIterator(DBSupport.queryLongs(LOAD_USER_IDS_OF_TYPE, new Object[] {new Long(type.getID())}));
    }

    /**
     * The raw manager checks nothing; UserManagerProxy does.
     */
    public boolean isAuthorized(int permissionID) {
        return true;
    }

    public String toString() {
        return "DBUserManager";
    }

    static ISystemMaintainer getSystemMaintainer() {
        return SystemMaintainerFactory.getSystemMaintainer();
    }

    /**
     * @return the date the given number of days from now, or null (no date) for 0 or less
     */
    static Date daysFromNow(int days) {
        // For example, 90 gives the current time plus 90 days, while 0 or -5 give null, which the
        // callers store as "no date".
        if (days <= 0) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across months and years, so 30 days from January 15 gives February 14
        // at the same time of day.
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    static void checkManualID(long id) {
        // The limit itself is refused: only ids strictly below MAX_MANUAL_SET_ID pass.
        if (id >= SequenceManager.MAX_MANUAL_SET_ID) {
            throw new IllegalArgumentException("a manual id must be below " + SequenceManager.MAX_MANUAL_SET_ID + ": " + id);
        }
    }

    private boolean setLocked(IUser user, boolean locked) {
        try {
            ((DBUser) getUser(user.getID())).setLocked(locked);
            return true;
        } catch (UserNotFoundException e) {
            return false;
        }
    }

    private long loadUserID(String loginName) {
        return DBSupport.queryLong(LOAD_USER_ID, new Object[] {loginName}, EpassObjects.INVALID_OBJECT_ID);
    }

    private IUser insertUser(long id, String loginName, String name, String codedPassword) {
        ISystemMaintainer maintainer = getSystemMaintainer();
        Date now = new Date();
        // The creation date and the last-password-set date share one instant. Both expiry dates
        // come from the maintainer's defaults through daysFromNow, so a default of 0 leaves that
        // date null.
        DBSupport.update(INSERT_USER, new Object[] {new Long(id), loginName, name, codedPassword, now,
            daysFromNow(maintainer.getDefaultAccountExpireDate()),
            daysFromNow(maintainer.getDefaultPwdExpireDate()), now});
        // Reloading the row fills the columns the INSERT did not set, and the same object is then
        // put in the user cache.
        DBUser user = DBUser.load(LOAD_USER, new Long(id));
        CacheUtils.addNewObjectInCache(USER_CACHE, String.valueOf(id), user);
        // The login-name cache is filled as well, so the first getUserID for a new user needs no
        // query.
        CacheUtils.addNewObjectInCache(USER_ID_CACHE, loginName, new CacheableLong(new Long(id)));
        return user;
    }
}
