/*
 * Loads parameters with the cache checked first: a hit is returned as it is, while a miss reads
 * the row, builds a DBAOBehaviorParam and adds it to the cache. A lookup by label first finds the
 * id through the self ACL id, the behaviour id and the label, then takes that same id path.
 * Creation validates the inputs, then checks for duplicates and inserts the row under a static
 * lock, and finally loads the new parameter through the id path so that it is cached. Deletion
 * removes the values before the parameter row and then drops the cache entry.
 */
package com.renrirex.epass2.authorization.database;

import com.renrirex.epass2.authorization.AOBehaviorParamAlreadyExistsException;
import com.renrirex.epass2.authorization.AOBehaviorParamManager;
import com.renrirex.epass2.authorization.AOBehaviorParamNotFoundException;
import com.renrirex.epass2.authorization.IAOBehaviorParam;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * The behaviour parameters (t_eps_object_behavior_param) and their values
 * (t_eps_object_behavior_param_value). Parameters are cached in "aobehaviorParamCache" under their
 * Long id; the manager itself keeps no state.
 */
public class DBAOBehaviorParamManager extends AOBehaviorParamManager {
    /**
     * DBAOBehaviorParam uses the same cache name when it replaces itself after a change.
     */
    static final String PARAM_CACHE = CacheScaleManager.AO_BEHAVIOR_PARAM_CACHE_NAME;

    /**
     * Static, so every instance shares it. It makes the duplicate check and the insert in
     * createAOBehaviorParam one step within this JVM.
     */
    private static final Object PARAM_STRUCTURE_LOCK = new Object();

    private static final String LOAD_PARAM = "SELECT fParamID, fSelfACLID, fBehaviorID, fParamLabel, fParamName,"
        + " fParamDesc, fTypeManagerID, fDefaultValue FROM t_eps_object_behavior_param WHERE fParamID=?";
    private static final String LOAD_PARAM_ID = "SELECT fParamID FROM t_eps_object_behavior_param"
        + " WHERE fSelfACLID=? AND fBehaviorID=? AND fParamLabel=?";
    private static final String INSERT_PARAM = "INSERT INTO t_eps_object_behavior_param (fParamID, fSelfACLID,"
        + " fBehaviorID, fParamLabel, fParamName, fParamDesc, fTypeManagerID, fDefaultValue) VALUES (?,?,?,?,?,?,?,?)";
    private static final String DELETE_PARAM = "DELETE FROM t_eps_object_behavior_param WHERE fParamID=?";
    private static final String DELETE_VALUES = "DELETE FROM t_eps_object_behavior_param_value WHERE fParamID=?";

    public DBAOBehaviorParamManager() {
    }

    public IAOBehaviorParam getAOBehaviorParam(long id) throws AOBehaviorParamNotFoundException {
        Long key = new Long(id);
        // The key must be a Long; DBAOBehaviorParam.changed and deleteAOBehaviorParam use the same
        // key form.
        DBAOBehaviorParam param = (DBAOBehaviorParam) CacheUtils.getCachedObject(PARAM_CACHE, key);
        if (param == null) {
            Object[] row = DBSupport.queryRow(LOAD_PARAM, new Object[] {key});
            if (row == null) {
                throw new AOBehaviorParamNotFoundException("behavior parameter [" + id + "] not found");
            }
            param = new DBAOBehaviorParam(row);
            CacheUtils.addExistObjectInCache(PARAM_CACHE, key, param);
        }
        return param;
    }

    public IAOBehaviorParam getAOBehaviorParam(IPermsBehaviorParamManager behaviorObject, String label)
            throws AOBehaviorParamNotFoundException {
        long id = loadID(behaviorObject, label);
        // -1 is the default that loadID returns when no row matches.
        if (id == -1) {
            throw new AOBehaviorParamNotFoundException("behavior parameter [" + label + "] of ["
                + behaviorObject.getDesc() + "] not found");
        }
        return getAOBehaviorParam(id);
    }

    /**
     * The default value is stored in the string form of the type's category.
     */
    public IAOBehaviorParam createAOBehaviorParam(long id, IPermsBehaviorParamManager aoBehaviorObject, String label,
            String name, String desc, ITypeManager type, Object default_value) throws AOBehaviorParamAlreadyExistsException {
        label = ValidityManager.getAOBehaviorParamLabel(label);
        name = ValidityManager.getAOBehaviorParamName(name);
        desc = ValidityManager.getAOBehaviorParamDesc(desc);
        // The default is converted to text before the lock is taken. A null default is stored as
        // null.
        String default_text = default_value == null ? null : type.getCategory().getValueString(default_value);
        synchronized (PARAM_STRUCTURE_LOCK) {
            // A duplicate is either the same id or the same label under the same self ACL id and
            // behaviour id. Either one refuses the insert.
            if (DBSupport.queryRow(LOAD_PARAM, new Object[] {new Long(id)}) != null || loadID(aoBehaviorObject, label) != -1) {
                throw new AOBehaviorParamAlreadyExistsException("behavior parameter [" + id + ", " + label
                    + "] already exists");
            }
            DBSupport.update(INSERT_PARAM, new Object[] {new Long(id),
                new Long(aoBehaviorObject.getAOPermissionManager().getSelfACLID()),
                new Integer(aoBehaviorObject.getAOBehavior().getID()), label, name, desc, new Integer(type.getID()),
                default_text});
        }
        try {
            // Loading right after the insert adds the new parameter to the cache. Failing to find
            // the row that was just inserted is treated as an illegal state.
            return getAOBehaviorParam(id);
        } catch (AOBehaviorParamNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Deletes the parameter with every value set for it.
     */
    public void deleteAOBehaviorParam(IAOBehaviorParam oneParam) {
        Object[] id = new Object[] {new Long(oneParam.getID())};
        // Values are deleted before the parameter row, so no value rows are left behind for a
        // deleted parameter.
        DBSupport.update(DELETE_VALUES, id);
        DBSupport.update(DELETE_PARAM, id);
        // id[0] is the Long key, the same form under which the parameter was cached.
        CacheUtils.removeCachedObject(PARAM_CACHE, id[0]);
    }

    public String toString() {
        return "DBAOBehaviorParamManager";
    }

    private static long loadID(IPermsBehaviorParamManager behaviorObject, String label) {
        // Returns -1 when no parameter has this label under the given self ACL id and behaviour
        // id.
        return DBSupport.queryLong(LOAD_PARAM_ID, new Object[] {new Long(behaviorObject.getAOPermissionManager().getSelfACLID()),
            new Integer(behaviorObject.getAOBehavior().getID()), label}, -1);
    }
}
