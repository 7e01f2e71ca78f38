/*
 * Holds one behaviour parameter row and reads and writes the values that users, groups and
 * organizations set for it. Those values live in a separate table keyed by parameter id, holder
 * type and holder id, in the order that key() builds. They are not cached, so each get or set goes
 * to the database. Values cross the boundary as text: toText uses the parameter type's category to
 * turn an object into a string on write, and toValue turns it back on read. Changes to the name,
 * description or default update the row and then refresh the cached copy under the Long id.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehaviorParam;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * A behaviour parameter, one row of t_eps_object_behavior_param. Its default value and the values
 * set for users, groups and organizations are kept as the string form of the type's category.
 */
public class DBAOBehaviorParam implements IAOBehaviorParam, ICacheable {
    /**
     * The placeholders follow the order that key() produces: parameter id, holder type, holder id.
     */
    private static final String LOAD_VALUE = "SELECT fValue FROM t_eps_object_behavior_param_value"
        + " WHERE fParamID=? AND fHolderType=? AND fHolderID=?";
    /**
     * Only existence matters here, so a single row is enough.
     */
    private static final String HAS_VALUE_OF_TYPE = "SELECT fHolderID FROM t_eps_object_behavior_param_value"
        + " WHERE fParamID=? AND fHolderType=? LIMIT 1";
    private static final String INSERT_VALUE = "INSERT INTO t_eps_object_behavior_param_value"
        + " (fParamID, fHolderType, fHolderID, fValue) VALUES (?,?,?,?)";
    /**
     * The value placeholder comes before the key, which is why setValue puts the text first for an
     * update but last for an insert.
     */
    private static final String UPDATE_VALUE = "UPDATE t_eps_object_behavior_param_value SET fValue=?"
        + " WHERE fParamID=? AND fHolderType=? AND fHolderID=?";
    private static final String DELETE_VALUE = "DELETE FROM t_eps_object_behavior_param_value"
        + " WHERE fParamID=? AND fHolderType=? AND fHolderID=?";

    private long myID;
    private long mySelfACLID;
    private int myBehaviorID;
    private String myLabel;
    private String myName;
    private String myDesc;
    private int myTypeManagerID;
    private String myDefaultValue;

    DBAOBehaviorParam(Object[] row) {
        // The row's column order must match the SELECT that loads parameters, from fParamID
        // through fDefaultValue.
        myID = DBSupport.toLong(row[0]);
        mySelfACLID = DBSupport.toLong(row[1]);
        myBehaviorID = DBSupport.toInt(row[2]);
        myLabel = (String) row[3];
        myName = (String) row[4];
        myDesc = (String) row[5];
        myTypeManagerID = DBSupport.toInt(row[6]);
        myDefaultValue = (String) row[7];
    }

    public long getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public IPermsBehaviorParamManager getBehaviorParamManager() {
        try {
            // The permissions manager is looked up again on each call from the self ACL id and the
            // behaviour id. A missing manager becomes an unchecked IllegalStateException that
            // carries only the message.
            return PermissionsManagerFactory.getFactoryInstance().getPermsManager(mySelfACLID)
                .getBehaviorParamManager(myBehaviorID);
        } catch (PermissionsManagerNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        name = ValidityManager.getAOBehaviorParamName(name);
        update("fParamName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getAOBehaviorParamDesc(desc);
        update("fParamDesc", desc);
        myDesc = desc;
        changed();
    }

    public ITypeManager getParamType() {
        return TypeManagerFactory.getInstance().getTypeManager(myTypeManagerID);
    }

    public Object getDefaultValue() {
        // A null stored default gives null; any other text is converted by the current parameter
        // type.
        return toValue(myDefaultValue);
    }

    public void setDefaultValue(Object aParam) {
        // A null default becomes null text, so the column is cleared rather than filled with a
        // string.
        String text = toText(aParam);
        update("fDefaultValue", text);
        myDefaultValue = text;
        changed();
    }

    /**
     * @return the user's value, or null when none is set
     */
    public Object getUserValue(IUser anUser) {
        return getValue(EpassObjects.USER_TYPE_ID, anUser.getID());
    }

    /**
     * A null value resets it.
     */
    public void setUserValue(IUser anUser, Object aParamValue) {
        setValue(EpassObjects.USER_TYPE_ID, anUser.getID(), aParamValue);
    }

    public Object getGroupValue(IGroup aGroup) {
        return getValue(EpassObjects.GROUP_TYPE_ID, aGroup.getID());
    }

    public void setGroupValue(IGroup aGroup, Object aParamValue) {
        setValue(EpassObjects.GROUP_TYPE_ID, aGroup.getID(), aParamValue);
    }

    public Object getOrgValue(IOrganization anOrg) {
        return getValue(EpassObjects.ORGANIZATION_TYPE_ID, anOrg.getID());
    }

    public void setOrgValue(IOrganization anOrg, Object aParamValue) {
        setValue(EpassObjects.ORGANIZATION_TYPE_ID, anOrg.getID(), aParamValue);
    }

    public void resetUserValue(IUser anUser) {
        // Deletes the holder's row directly. If no value was ever set, nothing changes.
        DBSupport.update(DELETE_VALUE, key(EpassObjects.USER_TYPE_ID, anUser.getID()));
    }

    public void resetGroupValue(IGroup aGroup) {
        DBSupport.update(DELETE_VALUE, key(EpassObjects.GROUP_TYPE_ID, aGroup.getID()));
    }

    public void resetOrgValue(IOrganization anOrg) {
        DBSupport.update(DELETE_VALUE, key(EpassObjects.ORGANIZATION_TYPE_ID, anOrg.getID()));
    }

    public void destroy() {
        // Delegates to whichever manager getManagerInstance returns, so the cleanup of values and
        // cache is up to that manager.
        AOBehaviorParamManager.getManagerInstance().deleteAOBehaviorParam(this);
    }

    boolean belongsTo(DBPermsBehaviorParamManager manager) {
        // A parameter belongs to a manager only when both its self ACL id and its behaviour id
        // match.
        return mySelfACLID == manager.getSelfACLID() && myBehaviorID == manager.getAOBehavior().getID();
    }

    boolean hasValue(int holder_type, long holder_id) {
        // Any matching row counts, whatever text it stores.
        return DBSupport.queryRow(LOAD_VALUE, key(holder_type, holder_id)) != null;
    }

    boolean hasAnyValue(int holder_type) {
        // Built inline because this query has no holder id, so key() does not fit.
        return DBSupport.queryRow(HAS_VALUE_OF_TYPE, new Object[] {new Long(myID), new Integer(holder_type)}) != null;
    }

    Object getValue(int holder_type, long holder_id) {
        Object[] row = DBSupport.queryRow(LOAD_VALUE, key(holder_type, holder_id));
        // A missing row and a row holding null text both come back as null, so the caller cannot
        // tell them apart.
        return row == null ? null : toValue((String) row[0]);
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 5 + CacheSizes.sizeOflong() * 2 + CacheSizes.sizeOfint() * 2;
    }

    public boolean equals(Object obj) {
        return (obj instanceof IAOBehaviorParam) && ((IAOBehaviorParam) obj).getID() == myID;
    }

    public int hashCode() {
        // Folds the 64-bit id into an int. An id below 2^32, such as 5, hashes to itself.
        return (int) (myID ^ (myID >>> 32));
    }

    public String toString() {
        return myName;
    }

    /**
     * A null value deletes the holder's row. Otherwise an existing row is updated and a new one is
     * inserted: the first set for a user inserts, and the next set for that user updates.
     */
    private void setValue(int holder_type, long holder_id, Object value) {
        if (value == null) {
            DBSupport.update(DELETE_VALUE, key(holder_type, holder_id));
            return;
        }
        String text = toText(value);
        if (hasValue(holder_type, holder_id)) {
            DBSupport.update(UPDATE_VALUE, DBSupport.join(new Object[] {text}, key(holder_type, holder_id)));
        } else {
            DBSupport.update(INSERT_VALUE, DBSupport.join(key(holder_type, holder_id), new Object[] {text}));
        }
    }

    private Object[] key(int holder_type, long holder_id) {
        return new Object[] {new Long(myID), new Integer(holder_type), new Long(holder_id)};
    }

    private String toText(Object value) {
        // The type manager is fetched again for each conversion, so the current category of the
        // type is always used.
        return value == null ? null : getParamType().getCategory().getValueString(value);
    }

    private Object toValue(String text) {
        return text == null ? null : getParamType().getCategory().getValueObject(text);
    }

    private void update(String column, Object value) {
        // The column name is joined into the statement text, and this class only passes the fixed
        // names fParamName, fParamDesc and fDefaultValue.
        DBSupport.update("UPDATE t_eps_object_behavior_param SET " + column + "=? WHERE fParamID=?",
            new Object[] {value, new Long(myID)});
    }

    private void changed() {
        // The Long key matches the one the manager uses when it adds or removes parameters.
        CacheUtils.replaceObjectInCache(DBAOBehaviorParamManager.PARAM_CACHE, new Long(myID), this);
    }
}
