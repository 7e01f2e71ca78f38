package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.AuthorizationBean;
import com.renrirex.epass2.biz.BehaviorBean;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.loader.ObjectAuthDataLoader;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The behaviours of ACLs granted to user classes, in t_eps_biz_object_auth: a row holds the ACL
 * id, the behaviour id (-1: the default one) and the user class as its class name and identity.
 * Where the interface names (user class id, type manager id, operation name, module name) the
 * callers pass (ACL id, behaviour id, user class name, identity).
 */
public class DBObjectAuthDataLoader implements ObjectAuthDataLoader {
    private static Logger ourLogger = Logger.getLogger(DBObjectAuthDataLoader.class);

    private static final String COLUMNS = "fACLID, fBehaviorID, fUserClass, fUserClassId";
    private static final String INSERT = "INSERT INTO t_eps_biz_object_auth (" + COLUMNS + ") VALUES (?,?,?,?)";
    private static final String DELETE = "DELETE FROM t_eps_biz_object_auth"
        + " WHERE fACLID=? AND fBehaviorID=? AND fUserClass=? AND fUserClassId=?";
    private static final String LOAD_BY_BEHAVIOR = "SELECT " + COLUMNS + " FROM t_eps_biz_object_auth"
        + " WHERE fACLID=? AND fBehaviorID=? ORDER BY fUserClass, fUserClassId";
    private static final String LOAD_BY_USER_CLASS = "SELECT " + COLUMNS + " FROM t_eps_biz_object_auth"
        + " WHERE fUserClass=? AND fUserClassId=? ORDER BY fACLID, fBehaviorID";
    private static final String LOAD_BEHAVIOR_IDS =
        "SELECT DISTINCT fBehaviorID FROM t_eps_biz_object_auth WHERE fACLID=? ORDER BY fBehaviorID";
    private static final String LOAD_BY_ACL_CLASS = "SELECT " + COLUMNS + " FROM t_eps_biz_object_auth"
        + " WHERE fACLID=? AND fUserClass=? ORDER BY fBehaviorID, fUserClassId";
    private static final String LOAD_BY_CLASS = "SELECT " + COLUMNS + " FROM t_eps_biz_object_auth"
        + " WHERE fUserClass=? ORDER BY fACLID, fBehaviorID, fUserClassId";
    private static final String LOAD_ALL = "SELECT " + COLUMNS + " FROM t_eps_biz_object_auth"
        + " ORDER BY fACLID, fBehaviorID, fUserClass, fUserClassId";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            AuthorizationBean bean = new AuthorizationBean();
            bean.setAclId(rs.getLong(1));
            bean.setBehaviorId(rs.getInt(2));
            bean.setUserclassName(rs.getString(3));
            bean.setUserclassIdentity(rs.getString(4));
            return bean;
        }
    };

    public void insert(long aclId, int behaviorId, String userClassName, String identity) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(aclId), DBSupport.id(behaviorId), userClassName, identity});
    }

    public void delete(long aclId, int behaviorId, String userClassName, String identity) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(aclId), DBSupport.id(behaviorId), userClassName, identity});
    }

    /**
     * A grant whose user class can no longer be built (its post, unit or other object is gone) is
     * moved to t_eps_user_class_back_up with the reason, and left out.
     * @return the user classes granted the behaviour of the ACL, in a list the caller may change
     */
    public List getUserClasses(long aclId, int behaviorId) {
        List beans = DBSupport.query(LOAD_BY_BEHAVIOR, new Object[] {DBSupport.id(aclId), DBSupport.id(behaviorId)},
            READER);
        List userClasses = new ArrayList();
        for (int i = 0; i < beans.size(); i++) {
            AuthorizationBean bean = (AuthorizationBean) beans.get(i);
            try {
                userClasses.add(UserClassManager.getUserClass(bean.getUserclassIdentity(), bean.getUserclassName()));
            } catch (RuntimeException ex) {
                ourLogger.warn("grant of ACL[" + aclId + "] behavior[" + behaviorId + "] to user class["
                    + bean.getUserclassName() + "/" + bean.getUserclassIdentity() + "] moved to back-up: " + ex, ex);
                backUp(bean, ex);
            }
        }
        return userClasses;
    }

    /**
     * @return every (ACL id, behaviour id) granted to the user class
     */
    public BehaviorBean[] getAOBehaviors(String userClassName, String identity) {
        List beans = DBSupport.query(LOAD_BY_USER_CLASS, new Object[] {userClassName, identity}, READER);
        BehaviorBean[] behaviors = new BehaviorBean[beans.size()];
        for (int i = 0; i < behaviors.length; i++) {
            AuthorizationBean bean = (AuthorizationBean) beans.get(i);
            behaviors[i] = new BehaviorBean();
            behaviors[i].ACLID = bean.getAclId();
            behaviors[i].BehaviorId = bean.getBehaviorId();
        }
        return behaviors;
    }

    /**
     * @return the distinct behaviour ids granted on the ACL (it may hold -1)
     */
    public int[] getBehaviorIds(long aclId) {
        return DBSupport.queryInts(LOAD_BEHAVIOR_IDS, new Object[] {DBSupport.id(aclId)});
    }

    /**
     * @return the grants of the ACL to user classes of the named class
     */
    public AuthorizationBean[] load(long aclId, String userClassName) {
        return toArray(DBSupport.query(LOAD_BY_ACL_CLASS, new Object[] {DBSupport.id(aclId), userClassName}, READER));
    }

    /**
     * @return every grant to user classes of the named class
     */
    public AuthorizationBean[] load(String userClassName) {
        return toArray(DBSupport.query(LOAD_BY_CLASS, new Object[] {userClassName}, READER));
    }

    public AuthorizationBean[] load() {
        return toArray(DBSupport.query(LOAD_ALL, new Object[0], READER));
    }

    private void backUp(AuthorizationBean bean, RuntimeException ex) {
        Throwable cause = ex;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        DBSupport.update(UserClassManager.INSERT_USER_CLASS_BACK_UP, new Object[] {DBSupport.id(bean.getAclId()),
            DBSupport.id(bean.getBehaviorId()), bean.getUserclassName(), bean.getUserclassIdentity(),
            getClass().getName() + ".getUserClasses", cut(ex.getMessage()), cut(cause.toString()), new Date()});
        delete(bean.getAclId(), bean.getBehaviorId(), bean.getUserclassName(), bean.getUserclassIdentity());
    }

    private static String cut(String text) {
        return text != null && text.length() > 1024 ? text.substring(0, 1024) : text;
    }

    private static AuthorizationBean[] toArray(List beans) {
        return (AuthorizationBean[]) beans.toArray(new AuthorizationBean[beans.size()]);
    }
}
