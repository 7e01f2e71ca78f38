package com.renrirex.epass2.delegate.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableLongList;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.delegate.DelegationInfo;
import com.renrirex.epass2.delegate.DelegationManagerFactory;
import com.renrirex.epass2.delegate.IDelegationManager;
import com.renrirex.epass2.listener.permissionsManager.AcceptDelegationListener;
import com.renrirex.epass2.listener.permissionsManager.RejectDelegationListener;
import com.renrirex.epass2.listener.permissionsManager.RevokeDelegationListener;
import com.renrirex.epass2.util.LongList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The delegations of one user, in t_eps_delegation: an owner lends all his permissions to a
 * deputy (ACL id and behaviour -1); the delegation takes effect when the deputy accepts it, and
 * ends when the owner revokes it or the deputy rejects it. The records are cached in
 * "delegationInfoCache" under their id, and the ids of each user's records (as owner or deputy)
 * under DelegationManagerFactory.DELEGATION_IDS_KEY + user id; the manager keeps no other state.
 */
public class DBDelegationManager implements IDelegationManager, ICacheable {
    static final String INFO_CACHE = CacheScaleManager.DELEGATION_INFO_CACHE_NAME;

    /**
     * The ACL id and behaviour of a delegation of all the owner's permissions.
     */
    static final long ALL_ACL_ID = -1;
    static final int ALL_BEHAVIOR_ID = -1;

    private static final String COLUMNS = "fDelegationID, fOwnerID, fDeputyID, fACLID, fBehaviorID, fEffective";
    private static final String LOAD_USER_INFOS = "SELECT " + COLUMNS
        + " FROM t_eps_delegation WHERE fOwnerID=? OR fDeputyID=? ORDER BY fDelegationID";
    private static final String LOAD_INFO = "SELECT " + COLUMNS + " FROM t_eps_delegation WHERE fDelegationID=?";
    private static final String FIND_INFO = "SELECT " + COLUMNS + " FROM t_eps_delegation WHERE fOwnerID=? AND fDeputyID=?";
    private static final String INSERT_INFO = "INSERT INTO t_eps_delegation"
        + " (fDelegationID, fOwnerID, fDeputyID, fACLID, fBehaviorID, fEffective) VALUES (?,?,?,?,?,?)";
    private static final String SET_EFFECTIVE = "UPDATE t_eps_delegation SET fEffective=? WHERE fDelegationID=?";
    private static final String DELETE_INFO = "DELETE FROM t_eps_delegation WHERE fDelegationID=?";

    /**
     * Serializes the checks of every manager with their changes.
     */
    private static final Object DELEGATION_LOCK = new Object();

    private IUser myMe;

    public DBDelegationManager(IUser me) {
        myMe = me;
    }

    /**
     * The token is not needed: this manager checks nothing (DelegationManagerProxy does).
     */
    public DBDelegationManager(IAuthenToken token, IUser me) {
        this(me);
    }

    public IUser getMe() {
        return myMe;
    }

    /**
     * Lends my permissions to the deputy, once he accepts. Does nothing when I already did.
     *
     * @throws IllegalArgumentException when the deputy is myself
     */
    public void grantDelegation(IUser deputy) {
        if (deputy.getID() == myMe.getID()) {
            throw new IllegalArgumentException("user [" + myMe.getLoginName() + "] can not delegate to himself");
        }
        synchronized (DELEGATION_LOCK) {
            if (find(myMe.getID(), deputy.getID()) != null) {
                return;
            }
            update(INSERT_INFO, new long[] {SequenceManager.nextID(EpassObjects.DELEGATION_TYPE_ID), myMe.getID(),
                deputy.getID(), ALL_ACL_ID, ALL_BEHAVIOR_ID, 0});
            dropUserIDs(myMe.getID(), deputy.getID());
        }
    }

    /**
     * Accepts the delegation the owner granted me. Does nothing when it is in effect already.
     *
     * @throws IllegalArgumentException when the owner granted me none
     */
    public void acceptDelegation(IUser owner) {
        synchronized (DELEGATION_LOCK) {
            DelegationInfo info = find(owner.getID(), myMe.getID());
            if (info == null) {
                throw new IllegalArgumentException("user [" + owner.getLoginName() + "] has not delegated to user ["
                    + myMe.getLoginName() + "]");
            }
            if (info.getEffective()) {
                return;
            }
            update(SET_EFFECTIVE, new long[] {1, info.getID()});
            CacheUtils.removeCachedObject(INFO_CACHE, String.valueOf(info.getID()));
        }
        AcceptDelegationListener.fireAll(owner, myMe);
    }

    /**
     * Ends the delegation I granted the deputy. Does nothing when there is none.
     */
    public void revokeDelegation(IUser deputy) {
        if (remove(myMe.getID(), deputy.getID())) {
            RevokeDelegationListener.fireAll(myMe, deputy);
        }
    }

    /**
     * Refuses (or gives back) the delegation the owner granted me. Does nothing when there is none.
     */
    public void rejectDelegation(IUser owner) {
        if (remove(owner.getID(), myMe.getID())) {
            RejectDelegationListener.fireAll(owner, myMe);
        }
    }

    /**
     * @return the DelegationInfo of the delegations I granted
     */
    public List getAllDelegatingInfo() {
        List result = new ArrayList();
        List infos = userInfos();
        for (int i = 0; i < infos.size(); i++) {
            DelegationInfo info = (DelegationInfo) infos.get(i);
            if (info.getOwner() == myMe.getID()) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * @return the DelegationInfo of the delegations granted to me
     */
    public List getAllDelegatedInfo() {
        List result = new ArrayList();
        List infos = userInfos();
        for (int i = 0; i < infos.size(); i++) {
            DelegationInfo info = (DelegationInfo) infos.get(i);
            if (info.getDeputy() == myMe.getID()) {
                result.add(info);
            }
        }
        return result;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 2;
    }

    public String toString() {
        return "delegations of user [" + myMe.getLoginName() + "]";
    }

    /**
     * @return true when there was a delegation to remove
     */
    private static boolean remove(long owner_id, long deputy_id) {
        synchronized (DELEGATION_LOCK) {
            DelegationInfo info = find(owner_id, deputy_id);
            if (info == null) {
                return false;
            }
            update(DELETE_INFO, new long[] {info.getID()});
            CacheUtils.removeCachedObject(INFO_CACHE, String.valueOf(info.getID()));
            dropUserIDs(owner_id, deputy_id);
            return true;
        }
    }

    private static void dropUserIDs(long owner_id, long deputy_id) {
        CacheUtils.removeCachedObject(INFO_CACHE, DelegationManagerFactory.DELEGATION_IDS_KEY + owner_id);
        CacheUtils.removeCachedObject(INFO_CACHE, DelegationManagerFactory.DELEGATION_IDS_KEY + deputy_id);
    }

    /**
     * @return my delegations as owner and as deputy, from the caches where they are there
     */
    private List userInfos() {
        String ids_key = DelegationManagerFactory.DELEGATION_IDS_KEY + myMe.getID();
        CacheableLongList cached = (CacheableLongList) CacheUtils.getCachedObject(INFO_CACHE, ids_key);
        if (cached == null) {
            synchronized (DELEGATION_LOCK) {
                List infos = load(LOAD_USER_INFOS, new long[] {myMe.getID(), myMe.getID()});
                LongList ids = new LongList();
                for (int i = 0; i < infos.size(); i++) {
                    DelegationInfo info = (DelegationInfo) infos.get(i);
                    ids.add(info.getID());
                    CacheUtils.addExistObjectInCache(INFO_CACHE, String.valueOf(info.getID()), info);
                }
                CacheUtils.addExistObjectInCache(INFO_CACHE, ids_key, new CacheableLongList(ids));
                return infos;
            }
        }
        List infos = new ArrayList();
        LongList ids = cached.getValue();
        for (int i = 0; i < ids.size(); i++) {
            String key = String.valueOf(ids.get(i));
            DelegationInfo info = (DelegationInfo) CacheUtils.getCachedObject(INFO_CACHE, key);
            if (info == null) {
                List loaded = load(LOAD_INFO, new long[] {ids.get(i)});
                if (loaded.isEmpty()) {
                    continue;
                }
                info = (DelegationInfo) loaded.get(0);
                CacheUtils.addExistObjectInCache(INFO_CACHE, key, info);
            }
            infos.add(info);
        }
        return infos;
    }

    private static DelegationInfo find(long owner_id, long deputy_id) {
        List infos = load(FIND_INFO, new long[] {owner_id, deputy_id});
        return infos.isEmpty() ? null : (DelegationInfo) infos.get(0);
    }

    private static List load(String sql, long[] params) {
        return DBSupport.query(sql, DBSupport.params(params), new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DelegationInfo info = new DelegationInfo();
                info.setID(rs.getLong("fDelegationID"));
                info.setOwner(rs.getLong("fOwnerID"));
                info.setDeputy(rs.getLong("fDeputyID"));
                info.setPermissionsManager(rs.getLong("fACLID"));
                info.setBehavior(rs.getInt("fBehaviorID"));
                info.setEffective(rs.getInt("fEffective") != 0);
                return info;
            }
        });
    }

    private static void update(String sql, long[] params) {
        DBSupport.update(sql, DBSupport.params(params));
    }
}
