/*
 * Stores dynamic link user sets as rows of t_eps_dlink_user_set and builds DBDynamicLinkUserSet
 * objects from them. Creating a set validates the label and description, draws an id, then checks
 * the label and inserts the row under one static lock. Removing a set revokes its business
 * authorizations, deletes its rows under the same lock and finally drops it from the user class
 * cache. A lookup by label resolves the id first and then loads the set by id.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.DynamicLinkUserSet;
import com.renrirex.epass2.base.DynamicLinkUserSetManager;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic link user sets, in t_eps_dlink_user_set. CachedDynamicLinkUserSetManager caches
 * what this manager returns; this one keeps no state.
 */
public class DBDynamicLinkUserSetManager implements DynamicLinkUserSetManager {
    private static final String LOAD_SET_ID = "SELECT fSetID FROM t_eps_dlink_user_set WHERE fLabel=?";
    private static final String LOAD_ALL_SETS = "SELECT fSetID, fLabel, fDesc FROM t_eps_dlink_user_set ORDER BY fSetID";
    private static final String LOAD_ALL_SET_IDS = "SELECT fSetID FROM t_eps_dlink_user_set ORDER BY fSetID";
    private static final String INSERT_SET = "INSERT INTO t_eps_dlink_user_set (fSetID, fLabel, fDesc) VALUES (?,?,?)";
    private static final String DELETE_SET = "DELETE FROM t_eps_dlink_user_set WHERE fSetID=?";
    private static final String DELETE_SET_LINKS = "DELETE FROM t_eps_dlink_user_set_link WHERE fSetID=?";
    private static final String DELETE_LINKS_TO_SET =
        "DELETE FROM t_eps_dlink_user_set_link WHERE fUserClass=? AND fUserClassId=?";

    /**
     * Static, so it is shared by every instance; it keeps the label check and insert in creation,
     * and the three deletes in removal, from interleaving with each other.
     */
    private static final Object SET_STRUCTURE_LOCK = new Object();

    public DBDynamicLinkUserSetManager() {
    }

    /**
     * @throws BusinessDomainException when a set has the label already
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc) {
        // Both values are normalized before the label check, so uniqueness is tested on the
        // normalized label.
        label = ValidityManager.getCommonLabel(label);
        desc = ValidityManager.getCommonDesc(desc);
        // The id is drawn outside the lock; the lock covers only the existence check and the
        // insert.
        long id = SequenceManager.nextID(EpassObjects.DYNAMIC_LINK_USER_SET_ID);
        synchronized (SET_STRUCTURE_LOCK) {
            if (existDynamicLinkUserSet(label)) {
                throw new BusinessDomainException("dynamic link user set [" + label + "] already exists");
            }
            DBSupport.update(INSERT_SET, new Object[] {new Long(id), label, desc});
        }
        return new DBDynamicLinkUserSet(id, label, desc);
    }

    /**
     * @param userClasses the UserClass links of the new set
     */
    public DynamicLinkUserSet createDynamicLinkUserSet(String label, String desc, List userClasses) {
        DynamicLinkUserSet set = createDynamicLinkUserSet(label, desc);
        // Links are added one by one after the set row exists, so a failing link leaves the set
        // with the links added before it; a null list fails only after the set is created.
        for (int i = 0; i < userClasses.size(); i++) {
            set.addLink((UserClass) userClasses.get(i));
        }
        return set;
    }

    /**
     * Revokes the business authorizations of the set and takes it out of every set that links it,
     * then removes it with its links.
     */
    public void removeDynamicLinkUserSet(DynamicLinkUserSet dynLinkUserSet) {
        BusinessAuthUtil.getInstance().revokeUserClassAuth(dynLinkUserSet);
        Long id = new Long(dynLinkUserSet.getID());
        synchronized (SET_STRUCTURE_LOCK) {
            // Links from other sets to this one are keyed by class name and the id as a string,
            // e.g. set 42 matches the class name of DBDynamicLinkUserSet and "42".
            DBSupport.update(DELETE_LINKS_TO_SET, new Object[] {DBDynamicLinkUserSet.class.getName(), id.toString()});
            DBSupport.update(DELETE_SET_LINKS, new Object[] {id});
            DBSupport.update(DELETE_SET, new Object[] {id});
        }
        // Runs after the rows are deleted, outside the lock.
        UserClassManager.removeCachedUserClass(dynLinkUserSet);
    }

    /**
     * @throws BusinessDomainException when there is no such set
     */
    public DynamicLinkUserSet getDynamicLinkUserSet(long id) {
        return new DBDynamicLinkUserSet(String.valueOf(id));
    }

    /**
     * @throws BusinessDomainException when there is no such set
     */
    public DynamicLinkUserSet getDynamicLinkUserSet(String label) {
        // The default marks the no-row case, which the next line turns into the not-found
        // exception.
        long id = DBSupport.queryLong(LOAD_SET_ID, new Object[] {label}, EpassObjects.INVALID_OBJECT_ID);
        if (id == EpassObjects.INVALID_OBJECT_ID) {
            throw new BusinessDomainException("dynamic link user set [" + label + "] not found");
        }
        return getDynamicLinkUserSet(id);
    }

    public List getAllDynamicLinkUserSets() {
        // Each row comes back as three strings, fSetID, fLabel and fDesc, and row[0] is parsed
        // back to a long.
        List rows = queryRows(LOAD_ALL_SETS, new Object[0], 3);
        List sets = new ArrayList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            String[] row = (String[]) rows.get(i);
            sets.add(new DBDynamicLinkUserSet(Long.parseLong(row[0]), row[1], row[2]));
        }
        return sets;
    }

    public long[] getAllDynamicLinkUserSetIds() {
        return DBSupport.queryLongs(LOAD_ALL_SET_IDS, new Object[0]);
    }

    public boolean existDynamicLinkUserSet(String label) {
        // Any matching row counts as existing; the ids themselves are ignored.
        return DBSupport.queryLongs(LOAD_SET_ID, new Object[] {label}).length > 0;
    }

    public String toString() {
        return "DBDynamicLinkUserSetManager";
    }

    /**
     * @return the first columns of every row, each row as a String[] of that many values
     */
    static List queryRows(String sql, Object[] params, final int columns) {
        // Columns are read by position, so with columns = 3 row[0..2] take result columns 1..3 of
        // the current row.
        return DBSupport.query(sql, params, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = rs.getString(i + 1);
                }
                return row;
            }
        });
    }
}
