/*
 * Builds an attribute from one database row and keeps only plain values: the id, the module id,
 * the type manager id, the name and the unique flag. The module and the type are looked up by id
 * on every call rather than held. A rename validates the name, writes it, then updates the field
 * and the cache entry. Equality and hash use the id alone.
 */
package com.renrirex.epass2.extend.database;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.validity.ValidityManager;

/**
 * An extend attribute, one row of t_eps_extend_attribute: its module, the type manager of its
 * values, its name and whether a value may be held by one object only.
 */
public class DBExtendAttribute implements IExtendAttribute, ICacheable {
    private long myID;
    private int myModuleID;
    private int myTypeManagerID;
    private String myName;
    private boolean myUnique;

    /**
     * The row must follow the column order of LOAD_ATTRIBUTE: fAttrID, fModuleID, fTypeManagerID,
     * fName, fIsUnique. The values are cast through Number, so any numeric column type works.
     */
    DBExtendAttribute(Object[] row) {
        myID = ((Number) row[0]).longValue();
        myModuleID = ((Number) row[1]).intValue();
        myTypeManagerID = ((Number) row[2]).intValue();
        myName = (String) row[3];
        // Only exactly 1 means unique; 0, 2 or any other number reads as not unique.
        myUnique = ((Number) row[4]).intValue() == 1;
    }

    public long getID() {
        return myID;
    }

    public IExtendModule getExtendModule() {
        try {
            // Resolved through the manager's module cache each time. A missing module means the
            // stored id no longer has a row, and that becomes an unchecked IllegalStateException.
            return DBExtendAttributeManager.findModule(myModuleID);
        } catch (ExtendModuleNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public ITypeManager getAttrType() {
        return TypeManagerFactory.getInstance().getTypeManager(myTypeManagerID);
    }

    public String getAttrName() {
        return myName;
    }

    public void setAttrName(String name) {
        // Validated first, so the database, the field and the cache all get the same name. The
        // field changes only after the UPDATE, so if the update throws, this object keeps its old
        // name.
        name = ValidityManager.getExtendAttributeName(name);
        DBSupport.update("UPDATE t_eps_extend_attribute SET fName=? WHERE fAttrID=?", new Object[] {name, Long.valueOf(myID)});
        myName = name;
        // Puts this same instance back under its id key, so findAttribute returns the renamed
        // object.
        CacheUtils.replaceObjectInCache(DBExtendAttributeManager.ATTRIBUTE_CACHE, String.valueOf(myID), this);
    }

    public boolean isUnique() {
        return myUnique;
    }

    /**
     * The raw object checks nothing; ExtendAttributeProxy does.
     */
    public boolean isAuthorized(int behavior_id) {
        return true;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 2 + CacheSizes.sizeOflong() + CacheSizes.sizeOfint() * 2
            + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        // Any IExtendAttribute with the same id counts as equal, including a wrapper around this
        // object.
        return (obj instanceof IExtendAttribute) && ((IExtendAttribute) obj).getID() == myID;
    }

    public int hashCode() {
        // Folds the 64-bit id into an int. For example, id 4294967297 (0x100000001) gives
        // 0x100000001 ^ 0x1 = 0x100000000, which casts to 0. This stays consistent with equals,
        // because both use only the id.
        return (int) (myID ^ (myID >>> 32));
    }

    public String toString() {
        return myName;
    }
}
