/*
 * Holds one type's columns as read by load, which maps a result row onto a fresh instance through
 * a DBSupport.RowReader. Each setter normalises the value through ValidityManager, writes that
 * column, then assigns the field and puts this object back in the type cache. A write that throws
 * therefore leaves both the field and the cached object unchanged. Equality and hashing use only
 * the id, and equals accepts any IType, not only DBType.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A type (a member of a type manager), one row of t_eps_type. Types with a manual id (set up with
 * the system) are system defaults.
 */
public class DBType implements IType, ICacheable {
    static final String COLUMNS = "fTypeID, fTypeManagerID, fName, fDesc, fIsUnique";

    private long myID;
    private int myTypeManagerID;
    private String myName;
    private String myDesc;
    private boolean myUnique;

    private DBType() {
    }

    /**
     * @return the type of the first row the query gives, or null when it gives none
     */
    static DBType load(String sql, Object param) {
        return (DBType) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBType type = new DBType();
                type.myID = rs.getLong("fTypeID");
                type.myTypeManagerID = rs.getInt("fTypeManagerID");
                type.myName = rs.getString("fName");
                type.myDesc = rs.getString("fDesc");
                // fIsUnique is stored as an integer, and any non-zero value reads as unique.
                type.myUnique = rs.getInt("fIsUnique") != 0;
                return type;
            }
        });
    }

    public long getID() {
        return myID;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        name = ValidityManager.getTypeName(name);
        update("fName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getTypeDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(myTypeManagerID);
    }

    int getTypeManagerID() {
        return myTypeManagerID;
    }

    public boolean isUnique() {
        return myUnique;
    }

    /**
     * @return whether this type is the default member of its manager
     */
    public boolean isDefault() {
        // Asks the manager for its default member, which may come from the cache or the database,
        // and compares ids only.
        IType default_type = getTypeManager().getDefaultType();
        return default_type != null && default_type.getID() == myID;
    }

    public boolean isSystemDefault() {
        return myID < SequenceManager.MAX_MANUAL_SET_ID;
    }

    /**
     * The raw type checks nothing; TypeProxy does.
     */
    public boolean isAuthorized(int behaviorId) {
        return true;
    }

    public int getCachedSize() {
        // Cache size estimate from CacheSizes: three object units plus the sizes of the long id,
        // the int manager id and the boolean flag.
        return CacheSizes.sizeOfObject() * 3 + CacheSizes.sizeOflong() + CacheSizes.sizeOfint()
            + CacheSizes.sizeOfboolean();
    }

    public boolean equals(Object obj) {
        return (obj instanceof IType) && ((IType) obj).getID() == myID;
    }

    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its halves; for example, id 5 gives 5, and
        // ids that differ only above bit 31 can share a hash.
        return (int) (myID ^ (myID >>> 32));
    }

    public String toString() {
        return myName;
    }

    private void update(String column, Object value) {
        // The column name is concatenated into the SQL, so only the fixed names the setters pass
        // belong here; the value and the id are bound parameters.
        DBSupport.update("UPDATE t_eps_type SET " + column + "=? WHERE fTypeID=?", new Object[] {value, new Long(myID)});
    }

    private void changed() {
        // Replaces the entry keyed by the id as a decimal string, the key loadType reads, so later
        // lookups get this updated instance.
        CacheUtils.replaceObjectInCache(DBTypeManagerFactory.TYPE_CACHE, String.valueOf(myID), this);
    }
}
