package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.BusinessRestrictionBean;
import com.renrirex.epass2.biz.loader.BusinessRestrictionDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Business restrictions, in t_eps_biz_restriction (the head authorization and the condition),
 * with their operators, in t_eps_biz_restriction_operator, and their further authorizations, in
 * t_eps_biz_restriction_ext. An authorization is an ACL id, a behaviour id and a user class (its
 * class name and identity); the callers pass these where the interface names other values.
 */
public class DBBusinessRestrictionDataLoader implements BusinessRestrictionDataLoader {
    private static final String COLUMNS = "fID, fLabel, fName, fACLID, fBehaviorID, fUserClass, fUserClassId";
    private static final String INSERT = "INSERT INTO t_eps_biz_restriction (" + COLUMNS + ", fConditionID)"
        + " VALUES (?,?,?,?,?,?,?,?)";
    private static final String LOAD_ALL = "SELECT fID FROM t_eps_biz_restriction ORDER BY fID";
    private static final String LOAD_ALL_BY_AUTHORIZATION = "SELECT fID FROM t_eps_biz_restriction"
        + " WHERE fACLID=? AND fBehaviorID=? AND fUserClass=? AND fUserClassId=?"
        + " UNION SELECT fRestrictionID FROM t_eps_biz_restriction_ext"
        + " WHERE fACLID=? AND fBehaviorID=? AND fUserClass=? AND fUserClassId=? ORDER BY 1";
    private static final String LOAD_ALL_BY_CONDITION =
        "SELECT fID FROM t_eps_biz_restriction WHERE fConditionID=? ORDER BY fID";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_biz_restriction WHERE fID=?";
    private static final String LOAD_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_biz_restriction WHERE fLabel=?";
    private static final String LOAD_BY_HEAD = "SELECT " + COLUMNS + " FROM t_eps_biz_restriction"
        + " WHERE fACLID=? AND fBehaviorID=? AND fUserClass=? AND fUserClassId=? AND fConditionID=? ORDER BY fID";
    private static final String DELETE = "DELETE FROM t_eps_biz_restriction WHERE fID=?";
    private static final String DELETE_OPERATORS = "DELETE FROM t_eps_biz_restriction_operator WHERE fRestrictionID=?";
    private static final String DELETE_EXTS = "DELETE FROM t_eps_biz_restriction_ext WHERE fRestrictionID=?";
    private static final String ADD_OPERATOR =
        "INSERT INTO t_eps_biz_restriction_operator (fRestrictionID, fOperatorID) VALUES (?,?)";
    private static final String REMOVE_OPERATOR =
        "DELETE FROM t_eps_biz_restriction_operator WHERE fRestrictionID=? AND fOperatorID=?";
    private static final String LOAD_OPERATOR_IDS = "SELECT fOperatorID FROM t_eps_biz_restriction_operator"
        + " WHERE fRestrictionID=? ORDER BY fOperatorID";
    private static final String LOAD_CONDITION_ID = "SELECT fConditionID FROM t_eps_biz_restriction WHERE fID=?";
    private static final String UPDATE_CONDITION_ID = "UPDATE t_eps_biz_restriction SET fConditionID=? WHERE fID=?";
    private static final String INSERT_EXT = "INSERT INTO t_eps_biz_restriction_ext"
        + " (fRestrictionID, fACLID, fBehaviorID, fUserClass, fUserClassId) VALUES (?,?,?,?,?)";
    private static final String LOAD_EXT = "SELECT fRestrictionID, fACLID, fBehaviorID, fUserClass, fUserClassId"
        + " FROM t_eps_biz_restriction_ext WHERE fRestrictionID=? ORDER BY fACLID, fBehaviorID";
    private static final String DELETE_EXT =
        "DELETE FROM t_eps_biz_restriction_ext WHERE fRestrictionID=? AND fACLID=? AND fBehaviorID=?";
    private static final String UPDATE_HEAD = "UPDATE t_eps_biz_restriction SET fACLID=?, fBehaviorID=? WHERE fID=?";
    private static final String UPDATE_NAME = "UPDATE t_eps_biz_restriction SET fName=? WHERE fID=?";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            BusinessRestrictionBean bean = new BusinessRestrictionBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.Name = rs.getString(3);
            bean.ACLID = rs.getLong(4);
            bean.BehaviorId = rs.getInt(5);
            bean.UserClassName = rs.getString(6);
            bean.Identity = rs.getString(7);
            return bean;
        }
    };

    private static final DBSupport.RowReader EXT_READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            BusinessRestrictionBean bean = new BusinessRestrictionBean();
            bean.ID = rs.getLong(1);
            bean.ACLID = rs.getLong(2);
            bean.BehaviorId = rs.getInt(3);
            bean.UserClassName = rs.getString(4);
            bean.Identity = rs.getString(5);
            return bean;
        }
    };

    /**
     * The callers pass (label, name, ACL id, behaviour id, user class name, identity, condition id).
     * @return the new id
     */
    public long insert(String label, String name, long aclId, int behaviorId, String userClassName,
            String identity, long conditionId) {
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_RESTRICTION_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), label, name, DBSupport.id(aclId),
            DBSupport.id(behaviorId), userClassName, identity, DBSupport.id(conditionId)});
        return id;
    }

    public long[] loadAll() {
        return DBSupport.queryLongs(LOAD_ALL, new Object[0]);
    }

    /**
     * @return the restrictions that hold the authorization, as their head or as a further one
     */
    public long[] loadAllByUserClassAuthorization(long aclId, int behaviorId, String userClassName,
            String identity) {
        Long acl = DBSupport.id(aclId);
        Integer behavior = DBSupport.id(behaviorId);
        return DBSupport.queryLongs(LOAD_ALL_BY_AUTHORIZATION, new Object[] {acl, behavior, userClassName, identity,
            acl, behavior, userClassName, identity});
    }

    public long[] loadAllByConditionId(long conditionId) {
        return DBSupport.queryLongs(LOAD_ALL_BY_CONDITION, new Object[] {DBSupport.id(conditionId)});
    }

    public BusinessRestrictionBean load(long id) {
        return (BusinessRestrictionBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    /**
     * @return the restriction with this label, null when there is none
     */
    public BusinessRestrictionBean load(String label) {
        return (BusinessRestrictionBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {label}, READER);
    }

    /**
     * Takes the values in the order of insert: (ACL id, behaviour id, user class name, identity,
     * condition id).
     * @return the first restriction with this head authorization and condition, null when there is none
     */
    public BusinessRestrictionBean load(long aclId, int behaviorId, String userClassName, String identity,
            long conditionId) {
        return (BusinessRestrictionBean) DBSupport.queryOne(LOAD_BY_HEAD, new Object[] {DBSupport.id(aclId),
            DBSupport.id(behaviorId), userClassName, identity, DBSupport.id(conditionId)}, READER);
    }

    /**
     * Deletes the restriction with its operators and further authorizations.
     */
    public void delete(long id) {
        Object[] params = new Object[] {DBSupport.id(id)};
        DBSupport.update(DELETE_OPERATORS, params);
        DBSupport.update(DELETE_EXTS, params);
        DBSupport.update(DELETE, params);
    }

    public void addOperator(long id, long operatorId) {
        DBSupport.update(ADD_OPERATOR, new Object[] {DBSupport.id(id), DBSupport.id(operatorId)});
    }

    public void removeOperator(long id, long operatorId) {
        DBSupport.update(REMOVE_OPERATOR, new Object[] {DBSupport.id(id), DBSupport.id(operatorId)});
    }

    public long[] loadAllOperatorIds(long id) {
        return DBSupport.queryLongs(LOAD_OPERATOR_IDS, new Object[] {DBSupport.id(id)});
    }

    /**
     * @return the condition id (0: always satisfied, -1: never)
     */
    public long loadConditionId(long id) {
        return DBSupport.queryLong(LOAD_CONDITION_ID, new Object[] {DBSupport.id(id)}, 0);
    }

    public void updateConditionId(long id, long conditionId) {
        DBSupport.update(UPDATE_CONDITION_ID, new Object[] {DBSupport.id(conditionId), DBSupport.id(id)});
    }

    /**
     * The callers pass (restriction id, ACL id, behaviour id, user class name, identity).
     */
    public void insertExt(long id, long aclId, int behaviorId, String userClassName, String identity) {
        DBSupport.update(INSERT_EXT, new Object[] {DBSupport.id(id), DBSupport.id(aclId), DBSupport.id(behaviorId),
            userClassName, identity});
    }

    /**
     * @return the further authorizations of the restriction (ID is the restriction id)
     */
    public BusinessRestrictionBean[] loadExt(long id) {
        List beans = DBSupport.query(LOAD_EXT, new Object[] {DBSupport.id(id)}, EXT_READER);
        return (BusinessRestrictionBean[]) beans.toArray(new BusinessRestrictionBean[beans.size()]);
    }

    /**
     * The callers pass (restriction id, ACL id, behaviour id).
     */
    public void deleteExt(long id, long aclId, int behaviorId) {
        DBSupport.update(DELETE_EXT, new Object[] {DBSupport.id(id), DBSupport.id(aclId), DBSupport.id(behaviorId)});
    }

    /**
     * Makes the given authorization the head one; the callers pass (restriction id, ACL id,
     * behaviour id) of one of its further authorizations, which shares the user class.
     */
    public void updateWithExt(long id, long aclId, int behaviorId) {
        DBSupport.update(UPDATE_HEAD, new Object[] {DBSupport.id(aclId), DBSupport.id(behaviorId), DBSupport.id(id)});
    }

    public void updateName(long id, String name) {
        DBSupport.update(UPDATE_NAME, new Object[] {name, DBSupport.id(id)});
    }
}
