/*
 * Builds a module from one database row and holds its id, label, name and description. The setters
 * validate the value, write one column, keep the written value and put this instance back in the
 * module cache. The module does not hold its attributes: the list, the count and the membership
 * test all query LOAD_ATTRIBUTE_IDS on every call. Adding an attribute validates the name, checks
 * the id and inserts, all under ExtendAttributeFactory's attribute structure lock. It then returns
 * the attribute through the manager's findAttribute. Deleting first checks that the attribute
 * belongs to this module, then asks the delete monitors. Only after that are the values, the
 * private registrations, the attribute row and its cache entry removed, under the same lock.
 */
package com.renrirex.epass2.extend.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.extend.ExtendAttributeAlreadyExistsException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendAttributeIterator;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.Iterator;

/**
 * An extend module, one row of t_eps_extend_module; its attributes are the rows of
 * t_eps_extend_attribute that name it, in the order of their ids. Attribute ids come from one
 * sequence for all modules.
 */
public class DBExtendModule implements IExtendModule, ICacheable {
    private static final String LOAD_ATTRIBUTE_IDS =
        "SELECT fAttrID FROM t_eps_extend_attribute WHERE fModuleID=? ORDER BY fAttrID";
    private static final String INSERT_ATTRIBUTE = "INSERT INTO t_eps_extend_attribute"
        + " (fAttrID, fModuleID, fTypeManagerID, fName, fIsUnique) VALUES (?,?,?,?,?)";
    private static final String DELETE_ATTRIBUTE = "DELETE FROM t_eps_extend_attribute WHERE fAttrID=?";
    private static final String DELETE_VALUES = "DELETE FROM t_eps_extend_value WHERE fAttrID=?";
    private static final String DELETE_CUSTOM = "DELETE FROM t_eps_extend_custom_attr WHERE fAttrID=?";

    private int myID;
    private String myLabel;
    private String myName;
    private String myDesc;

    /**
     * The row must follow the column order of LOAD_MODULE: fModuleID, fLabel, fName, fDesc.
     */
    DBExtendModule(Object[] row) {
        myID = ((Number) row[0]).intValue();
        myLabel = (String) row[1];
        myName = (String) row[2];
        myDesc = (String) row[3];
    }

    public int getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getName() {
        return myName;
    }

    public String getDesc() {
        return myDesc;
    }

    public void setName(String name) {
        // update returns the validated value, so the field gets exactly what was written, and only
        // after the UPDATE.
        myName = update("fName", ValidityManager.getExtendModuleName(name));
        // Puts this same instance back under its id key, so later findModule calls see the new
        // value.
        changed();
    }

    public void setDesc(String desc) {
        myDesc = update("fDesc", ValidityManager.getExtendModuleDesc(desc));
        changed();
    }

    public Iterator getAllExtendAttributes() {
        return new ExtendAttributeIterator(getAllExtendAttributesID());
    }

    public int getAllExtendAttributesCount() {
        // Counts by loading all ids, so each call is one query.
        return getAllExtendAttributesID().length;
    }

    public long[] getAllExtendAttributesID() {
        // Queried on every call, because nothing about the attribute list is kept on the module.
        return DBSupport.queryLongs(LOAD_ATTRIBUTE_IDS, new Object[] {Integer.valueOf(myID)});
    }

    public IExtendAttribute addExtendAttribute(ITypeManager attr_type, String attr_name)
            throws ExtendAttributeAlreadyExistsException {
        // Both short forms default unique to false.
        return addExtendAttribute(attr_type, attr_name, false);
    }

    public IExtendAttribute addExtendAttribute(long id, ITypeManager attr_type, String attr_name)
            throws ExtendAttributeAlreadyExistsException {
        return addExtendAttribute(id, attr_type, attr_name, false);
    }

    public IExtendAttribute addExtendAttribute(ITypeManager attr_type, String attr_name, boolean unique)
            throws ExtendAttributeAlreadyExistsException {
        // The id comes from one sequence shared by the attributes of every module.
        return insert(SequenceManager.nextID(EpassObjects.EXTEND_ATTRIBUTE_TYPE_ID), attr_type, attr_name, unique);
    }

    /**
     * Adds an attribute with a manual id (below SequenceManager.MAX_MANUAL_SET_ID).
     */
    public IExtendAttribute addExtendAttribute(long id, ITypeManager attr_type, String attr_name, boolean unique)
            throws ExtendAttributeAlreadyExistsException {
        DBExtendAttributeManager.checkManualID(id);
        return insert(id, attr_type, attr_name, unique);
    }

    /**
     * Asks the extend attribute delete monitors first: they remove the values of the attribute
     * from the objects, or refuse. Then the attribute goes with whatever values and private
     * registrations are left. An attribute of another module is left alone.
     */
    public void deleteExtendAttribute(IExtendAttribute ext_attr) throws ExtendAttributeException {
        // Membership is checked against the database, so an attribute of another module, or one
        // already deleted, returns quietly without asking the monitors.
        if (!isModuleAttribute(ext_attr)) {
            return;
        }
        // Reloaded by id, so the monitors get the raw database attribute.
        IExtendAttribute db_attr = DBExtendAttributeManager.findAttribute(ext_attr.getID());
        // Runs before the lock and before any delete, so if it throws, the attribute, its values
        // and its registrations are untouched.
        ExtendAttributeDeleteMonitor.queryAll(db_attr);
        Object[] id = new Object[] {Long.valueOf(db_attr.getID())};
        synchronized (ExtendAttributeFactory.EXTEND_ATTRIBUTE_STRUCTURE_LOCK) {
            // Dependent rows go first: the values, then the private registrations, then the
            // attribute row itself, and last its cache entry.
            DBSupport.update(DELETE_VALUES, id);
            DBSupport.update(DELETE_CUSTOM, id);
            DBSupport.update(DELETE_ATTRIBUTE, id);
            CacheUtils.removeCachedObject(DBExtendAttributeManager.ATTRIBUTE_CACHE, String.valueOf(db_attr.getID()));
        }
    }

    public boolean isModuleAttribute(IExtendAttribute ext_attr) {
        // A linear scan of this module's ids. An attribute counts as this module's whenever its id
        // appears, for example 42 in [40, 42], even if it is passed as a wrapper.
        long[] ids = getAllExtendAttributesID();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == ext_attr.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The raw object checks nothing; ExtendModuleProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOfint();
    }

    public boolean equals(Object obj) {
        return (obj instanceof IExtendModule) && ((IExtendModule) obj).getID() == myID;
    }

    public int hashCode() {
        // Module ids are ints, so the id itself is the hash, matching equals.
        return myID;
    }

    public String toString() {
        return myLabel;
    }

    private IExtendAttribute insert(long id, ITypeManager attr_type, String attr_name, boolean unique)
            throws ExtendAttributeAlreadyExistsException {
        // The name is validated, but another attribute with the same name is not checked for; only
        // the id must be new.
        attr_name = ValidityManager.getExtendAttributeName(attr_name);
        synchronized (ExtendAttributeFactory.EXTEND_ATTRIBUTE_STRUCTURE_LOCK) {
            // The check and the insert share one lock with deleteExtendAttribute, so two adds
            // within this JVM cannot both pass with the same manual id.
            if (DBSupport.queryLongs("SELECT fAttrID FROM t_eps_extend_attribute WHERE fAttrID=?",
                    new Object[] {Long.valueOf(id)}).length > 0) {
                throw new ExtendAttributeAlreadyExistsException("extend attribute [" + id + "] already exists");
            }
            // fIsUnique is written through DBSupport.flag, and DBExtendAttribute reads only 1 as
            // unique.
            DBSupport.update(INSERT_ATTRIBUTE, new Object[] {Long.valueOf(id), Integer.valueOf(myID),
                Integer.valueOf(attr_type.getID()), attr_name, DBSupport.flag(unique)});
        }
        try {
            // Read back so the caller gets the cached instance. A miss right after the insert
            // becomes IllegalStateException.
            return DBExtendAttributeManager.findAttribute(id);
        } catch (ExtendAttributeNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private String update(String column, String value) {
        // The column name is joined into the SQL rather than bound. This class passes only the
        // fixed names fName and fDesc.
        DBSupport.update("UPDATE t_eps_extend_module SET " + column + "=? WHERE fModuleID=?",
            new Object[] {value, Integer.valueOf(myID)});
        return value;
    }

    private void changed() {
        CacheUtils.replaceObjectInCache(DBExtendAttributeManager.MODULE_CACHE, String.valueOf(myID), this);
    }
}
