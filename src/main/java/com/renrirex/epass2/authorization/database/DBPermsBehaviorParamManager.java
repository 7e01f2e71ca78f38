/*
 * Finds, adds and reads the parameters of one behaviour under one permissions manager. Parameter
 * ids come from a query keyed on the manager's self ACL id and the behaviour id, and are fetched
 * anew on every call. Creating, deleting and label lookup are passed to the shared
 * AOBehaviorParamManager together with this object. The user, group and organization setters and
 * getters each resolve the label first. The final-value methods build flag-first arrays: the
 * user's own value, or else his group and organization values or the default, followed by the same
 * for every deputy owner.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorParamAlreadyExistsException;
import com.renrirex.epass2.authorization.AOBehaviorParamIterator;
import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.AOBehaviorParamNotFoundException;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOBehaviorParam;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.org.IOrganization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parameters of one behaviour on one permissions manager. The rows are kept by
 * AOBehaviorParamManager; this class finds them and combines the values of a user.
 */
public class DBPermsBehaviorParamManager implements IPermsBehaviorParamManager {
    /**
     * The pair of placeholders selects only this manager's and this behaviour's rows, and ORDER BY
     * gives the ids in ascending order.
     */
    private static final String LOAD_PARAM_IDS = "SELECT fParamID FROM t_eps_object_behavior_param"
        + " WHERE fSelfACLID=? AND fBehaviorID=? ORDER BY fParamID";

    /**
     * Both fields are set once in the constructor and together form the identity used by equals
     * and hashCode.
     */
    private IPermissionsManager myPermsManager;
    private IAOBehavior myBehavior;

    /**
     * The constructor is package-private, so only classes in this package create instances.
     */
    DBPermsBehaviorParamManager(IPermissionsManager perms_manager, IAOBehavior behavior) {
        myPermsManager = perms_manager;
        myBehavior = behavior;
    }

    /**
     * @return the manager's and the behaviour's description
     */
    public String getDesc() {
        return myPermsManager.getDesc() + " - " + myBehavior.getName();
    }

    public IPermissionsManager getAOPermissionManager() {
        return myPermsManager;
    }

    public IAOBehavior getAOBehavior() {
        return myBehavior;
    }

    /**
     * The query runs on each call and nothing is cached, so a count and a later iterator can
     * disagree if rows change in between.
     */
    public int getBehaviorParamCount() {
        return paramIDs().length;
    }

    public Iterator getAllBehaviorParam() {
        return new AOBehaviorParamIterator(paramIDs());
    }

    /**
     * @param new_param_label the label (every caller passes the label first, then the name)
     * @param new_param_name the name
     */
    public IAOBehaviorParam addBehaviorParam(String new_param_label, String new_param_name, String new_param_desc,
            ITypeManager new_param_type, Object new_default_val) throws AOBehaviorParamAlreadyExistsException {
        // Draws a fresh id from the behaviour-parameter sequence, then uses the overload that
        // takes an explicit id.
        return addBehaviorParam(SequenceManager.nextID(EpassObjects.AO_BEHAVIOR_PARAM_ID), new_param_label,
            new_param_name, new_param_desc, new_param_type, new_default_val);
    }

    public IAOBehaviorParam addBehaviorParam(long new_param_id, String new_param_label, String new_param_name,
            String new_param_desc, ITypeManager new_param_type, Object new_default_val)
            throws AOBehaviorParamAlreadyExistsException {
        // Storage and the duplicate check belong to the shared manager; passing this ties the new
        // row to this manager and behaviour.
        return AOBehaviorParamManager.getManagerInstance().createAOBehaviorParam(new_param_id, this, new_param_label,
            new_param_name, new_param_desc, new_param_type, new_default_val);
    }

    public void deleteBehaviorParam(IAOBehaviorParam old_authz_bhv_pram) {
        AOBehaviorParamManager.getManagerInstance().deleteAOBehaviorParam(old_authz_bhv_pram);
    }

    public IAOBehaviorParam getBehaviorParam(String label) throws AOBehaviorParamNotFoundException {
        return AOBehaviorParamManager.getManagerInstance().getAOBehaviorParam(this, label);
    }

    /**
     * @throws AOBehaviorParamNotFoundException also for a parameter of another manager or behaviour
     */
    public IAOBehaviorParam getBehaviorParam(long param_id) throws AOBehaviorParamNotFoundException {
        // Lookup by id is not scoped to this manager, hence the belongsTo check below; the cast
        // relies on the shared manager returning DBAOBehaviorParam instances.
        DBAOBehaviorParam param = (DBAOBehaviorParam) AOBehaviorParamManager.getManagerInstance().getAOBehaviorParam(param_id);
        if (!param.belongsTo(this)) {
            throw new AOBehaviorParamNotFoundException("parameter [" + param_id + "] is not one of [" + getDesc() + "]");
        }
        return param;
    }

    public void setAuthorizedParam(IUser user_obj, String label, Object param_value) throws AOBehaviorParamNotFoundException {
        // An unknown label throws AOBehaviorParamNotFoundException before any value is written;
        // every setter and getter below resolves the label the same way.
        getBehaviorParam(label).setUserValue(user_obj, param_value);
    }

    public void setAuthorizedParam(IGroup group_obj, String label, Object param_value) throws AOBehaviorParamNotFoundException {
        getBehaviorParam(label).setGroupValue(group_obj, param_value);
    }

    public void setAuthorizedParam(IOrganization org_obj, String label, Object param_value)
            throws AOBehaviorParamNotFoundException {
        getBehaviorParam(label).setOrgValue(org_obj, param_value);
    }

    public Object getAuthorizedParam(IUser user_obj, String label) throws AOBehaviorParamNotFoundException {
        return getBehaviorParam(label).getUserValue(user_obj);
    }

    public Object getAuthorizedParam(IGroup group_obj, String label) throws AOBehaviorParamNotFoundException {
        return getBehaviorParam(label).getGroupValue(group_obj);
    }

    public Object getAuthorizedParam(IOrganization org_obj, String label) throws AOBehaviorParamNotFoundException {
        return getBehaviorParam(label).getOrgValue(org_obj);
    }

    /**
     * The values of the user and of the users who lent him the behaviour as deputy, each as
     * getFinalUserAuthorizedParamWithoutDeputy gives it; [0] is true when one of them is a value
     * set for the user himself.
     */
    public Object[] getFinalUserAuthorizedParam(IUser user_obj, String label) throws AOBehaviorParamNotFoundException {
        Object[] own = getFinalUserAuthorizedParamWithoutDeputy(user_obj, label);
        List values = new ArrayList();
        // The flag is read before addValues, because addValues copies from index 1 and drops it.
        boolean personal = ((Boolean) own[0]).booleanValue();
        addValues(values, own);
        // Users who lent this behaviour to user_obj as deputy, looked up by this behaviour's id.
        Iterator owners = myPermsManager.getDeputyPermissionsManager().getUserDeputyPermissionsOwners(user_obj,
            myBehavior.getID());
        while (owners.hasNext()) {
            Object[] lent = getFinalUserAuthorizedParamWithoutDeputy((IUser) owners.next(), label);
            personal |= ((Boolean) lent[0]).booleanValue();
            addValues(values, lent);
        }
        // Example: with no own value, group value 5, and one deputy owner whose own value is 7,
        // own is [false, 5] and lent is [true, 7], so the result is [true, 5, 7].
        values.add(0, Boolean.valueOf(personal));
        return values.toArray();
    }

    /**
     * @return [0] true and the user's own value when one is set; otherwise [0] false and the
     *         values set for his groups and organizations, or the default value when none is set
     */
    public Object[] getFinalUserAuthorizedParamWithoutDeputy(IUser user_obj, String label)
            throws AOBehaviorParamNotFoundException {
        DBAOBehaviorParam param = (DBAOBehaviorParam) getBehaviorParam(label);
        // A value set for the user himself wins outright; his group and organization values are
        // not consulted.
        if (param.hasValue(EpassObjects.USER_TYPE_ID, user_obj.getID())) {
            return new Object[] {Boolean.TRUE, param.getUserValue(user_obj)};
        }
        List values = new ArrayList();
        // A flag placeholder at index 0 means a size of 1 below signals that no group or
        // organization value was found.
        values.add(Boolean.FALSE);
        long[] groups = DBPermissionsManager.groupIDsOf(user_obj);
        for (int i = 0; i < groups.length; i++) {
            if (param.hasValue(EpassObjects.GROUP_TYPE_ID, groups[i])) {
                values.add(param.getValue(EpassObjects.GROUP_TYPE_ID, groups[i]));
            }
        }
        // Organization ids are loaded only when some organization has a value for this parameter.
        if (param.hasAnyValue(EpassObjects.ORGANIZATION_TYPE_ID)) {
            long[] orgs = DBPermissionsManager.organizationIDsOf(user_obj);
            for (int i = 0; i < orgs.length; i++) {
                if (param.hasValue(EpassObjects.ORGANIZATION_TYPE_ID, orgs[i])) {
                    values.add(param.getValue(EpassObjects.ORGANIZATION_TYPE_ID, orgs[i]));
                }
            }
        }
        // Example: the user is in two groups and only one has value 3, giving [false, 3] and no
        // default; with no matching value the result is [false, default].
        if (values.size() == 1) {
            values.add(param.getDefaultValue());
        }
        return values.toArray();
    }

    public boolean equals(Object obj) {
        // Any IPermsBehaviorParamManager with an equal manager and behaviour is equal, so
        // separately created instances for the same pair compare equal; hashCode uses the same two
        // fields.
        return (obj instanceof IPermsBehaviorParamManager)
            && myPermsManager.equals(((IPermsBehaviorParamManager) obj).getAOPermissionManager())
            && myBehavior.equals(((IPermsBehaviorParamManager) obj).getAOBehavior());
    }

    public int hashCode() {
        return myPermsManager.hashCode() * 31 + myBehavior.hashCode();
    }

    public String toString() {
        return getDesc();
    }

    /**
     * The ACL id is taken from the manager on each call rather than copied.
     */
    long getSelfACLID() {
        return myPermsManager.getSelfACLID();
    }

    private long[] paramIDs() {
        // The arguments are a Long and an Integer, in the order of the two placeholders.
        return DBSupport.queryLongs(LOAD_PARAM_IDS, new Object[] {new Long(getSelfACLID()), new Integer(myBehavior.getID())});
    }

    /**
     * Starts at index 1 to skip the flag in each result array.
     */
    private static void addValues(List values, Object[] result) {
        for (int i = 1; i < result.length; i++) {
            values.add(result[i]);
        }
    }
}
