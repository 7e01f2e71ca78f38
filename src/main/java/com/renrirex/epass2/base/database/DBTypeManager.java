/*
 * Represents one type manager read by load, and creates, finds, lists and deletes the types that
 * carry its id. New types go through insertType, which validates the text, inserts the row and
 * reads it back through DBTypeManagerFactory.loadType, so the returned object is the cached one.
 * getType uses that same shared type cache and rejects types of another manager; deleteType,
 * setDefaultTypeMember and getDefaultType all go through it. Setters write the column first, then
 * assign the field and replace this object in the manager cache. The manual create and the delete
 * hold TypeManagerFactory.TYPE_STRUCTURE_LOCK around their check-then-write steps.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.DefaultTypeDeletionException;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.SystemInitialTypeDeletionException;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeIterator;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.LoggableEpassCategory;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * A type manager, one row of t_eps_type_type; its types are the rows of t_eps_type with its id.
 * Managers with a manual id (set up with the system) are system defaults.
 */
public class DBTypeManager implements ITypeManager, ICacheable {
    static final String COLUMNS = "fTypeManagerID, fLabel, fName, fDesc, fCategory, fDefaultTypeID";

    private static final String LOAD_TYPE_ID = "SELECT fTypeID FROM t_eps_type WHERE fTypeID=?";
    private static final String INSERT_TYPE =
        "INSERT INTO t_eps_type (fTypeID, fTypeManagerID, fName, fDesc, fIsUnique) VALUES (?,?,?,?,?)";
    private static final String DELETE_TYPE = "DELETE FROM t_eps_type WHERE fTypeID=?";
    private static final String CLEAR_USER_TYPE = "UPDATE t_eps_users SET fUserTypeID=NULL WHERE fUserTypeID=?";
    private static final String LOAD_TYPE_IDS =
        "SELECT fTypeID FROM t_eps_type WHERE fTypeManagerID=? ORDER BY fTypeID";
    private static final String COUNT_TYPES = "SELECT COUNT(*) FROM t_eps_type WHERE fTypeManagerID=?";

    private int myID;
    private String myLabel;
    private String myName;
    private String myDesc;
    private String myCategory;
    private long myDefaultTypeID;

    private DBTypeManager() {
    }

    /**
     * @return the manager of the first row the query gives, or null when it gives none
     */
    static DBTypeManager load(String sql, Object param) {
        return (DBTypeManager) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBTypeManager manager = new DBTypeManager();
                manager.myID = rs.getInt("fTypeManagerID");
                manager.myLabel = rs.getString("fLabel");
                manager.myName = rs.getString("fName");
                manager.myDesc = rs.getString("fDesc");
                manager.myCategory = rs.getString("fCategory");
                manager.myDefaultTypeID = rs.getLong("fDefaultTypeID");
                // getLong returns 0 for SQL NULL, so wasNull is needed to tell a missing default
                // from a real id; a NULL column becomes INVALID_OBJECT_ID, which getDefaultType
                // treats as no default.
                if (rs.wasNull()) {
                    manager.myDefaultTypeID = EpassObjects.INVALID_OBJECT_ID;
                }
                return manager;
            }
        });
    }

    /**
     * @param isUnique kept as the type's unique flag
     */
    public IType createType(String name, String desc, boolean isUnique) {
        // Takes the next id from the sequence kept under EpassObjects.TYPE_TYPE_ID and inserts
        // without checking for an existing row or taking the structure lock.
        return insertType(SequenceManager.nextID(EpassObjects.TYPE_TYPE_ID), name, desc, isUnique);
    }

    /**
     * Creates a type with a manual id (below SequenceManager.MAX_MANUAL_SET_ID); type ids are
     * unique over all managers.
     */
    public IType createTypeManually(long id, String name, String desc, boolean isUnique)
            throws TypeAlreadyExistsException {
        // The id is checked by DBUserManager.checkManualID before any database access.
        DBUserManager.checkManualID(id);
        synchronized (TypeManagerFactory.TYPE_STRUCTURE_LOCK) {
            // LOAD_TYPE_ID has no manager filter, so the id is refused if any manager's type
            // already has it. The check and the insert run under the same lock, so two callers in
            // this process cannot both pass the check.
            if (DBSupport.queryLongs(LOAD_TYPE_ID, new Object[] {new Long(id)}).length > 0) {
                throw new TypeAlreadyExistsException("type [" + id + "] already exists");
            }
            return insertType(id, name, desc, isUnique);
        }
    }

    /**
     * Creates a unique (single valued) type; setup passes false for the ones that are not.
     */
    public IType createType(String name, String desc) {
        return createType(name, desc, true);
    }

    public IType createTypeManually(long id, String name, String desc) throws TypeAlreadyExistsException {
        return createTypeManually(id, name, desc, true);
    }

    /**
     * Refuses the default member (DefaultTypeDeletionException) and, unless the system maintainer
     * allows it, a system default type (SystemInitialTypeDeletionException). Users of the type are
     * left without one.
     */
    public void deleteType(IType type) throws TypeNotFoundException {
        // getType throws TypeNotFoundException when the id is unknown or belongs to another
        // manager, so only this manager's types reach the checks below.
        DBType db_type = (DBType) getType(type.getID());
        // The system-default check runs first, so a type that is both system default and default
        // member gets SystemInitialTypeDeletionException when the maintainer has not enabled such
        // deletion.
        if (db_type.isSystemDefault()
                && !DBUserManager.getSystemMaintainer().isSystemInitialTypeDeletionEnabled()) {
            throw new SystemInitialTypeDeletionException(
                EpassStringsManager.getInstance().getSystemInitialTypeDeletionErrorMessage());
        }
        if (db_type.getID() == myDefaultTypeID) {
            throw new DefaultTypeDeletionException(EpassStringsManager.getInstance().getDefaultTypeDeletionErrorMessage());
        }
        synchronized (TypeManagerFactory.TYPE_STRUCTURE_LOCK) {
            // Users' references are cleared before the type row is deleted. The cache entry is
            // removed last, so a later lookup reloads from the database and fails instead of
            // returning the deleted type.
            DBTypeManagerFactory.clearUserTypes(CLEAR_USER_TYPE, new Object[] {new Long(db_type.getID())});
            DBSupport.update(DELETE_TYPE, new Object[] {new Long(db_type.getID())});
            CacheUtils.removeCachedObject(DBTypeManagerFactory.TYPE_CACHE, String.valueOf(db_type.getID()));
        }
    }

    /**
     * @throws TypeNotFoundException when no type of this manager has the id
     */
    public IType getType(long id) throws TypeNotFoundException {
        DBType type = (DBType) DBTypeManagerFactory.loadType(id);
        // loadType finds the types of every manager; this manager id check turns a foreign type
        // into TypeNotFoundException.
        if (type.getTypeManagerID() != myID) {
            throw new TypeNotFoundException("type [" + id + "] is not a member of type manager [" + myLabel + "]");
        }
        return type;
    }

    public Iterator getAllTypes() {
        // Ids come in ascending order and are handed to TypeIterator together with this manager's
        // id.
        return new TypeIterator(DBSupport.queryLongs(LOAD_TYPE_IDS, new Object[] {new Integer(myID)}), myID);
    }

    public int getTypeCount() {
        // The count defaults to 0 when the query yields no row and is narrowed from long to int.
        return (int) DBSupport.queryLong(COUNT_TYPES, new Object[] {new Integer(myID)}, 0);
    }

    /**
     * @param type a type of this manager, or null for no default member
     */
    public void setDefaultTypeMember(IType type) {
        long type_id = EpassObjects.INVALID_OBJECT_ID;
        if (type != null) {
            try {
                // Resolving again through getType confirms the type belongs to this manager; an
                // unknown or foreign type becomes IllegalArgumentException with the same message.
                type_id = getType(type.getID()).getID();
            } catch (TypeNotFoundException e) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        // Null is written as SQL NULL while the field keeps INVALID_OBJECT_ID, matching what load
        // produces for a NULL column.
        update("fDefaultTypeID", type == null ? null : new Long(type_id));
        myDefaultTypeID = type_id;
        changed();
    }

    /**
     * @return the default member, or null when none is set
     */
    public IType getDefaultType() {
        if (myDefaultTypeID == EpassObjects.INVALID_OBJECT_ID) {
            return null;
        }
        // A default id whose type is deleted or foreign yields null instead of an exception.
        try {
            return getType(myDefaultTypeID);
        } catch (TypeNotFoundException e) {
            return null;
        }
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

    public void setName(String name) {
        name = ValidityManager.getTypeManagerName(name);
        update("fName", name);
        myName = name;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getTypeManagerDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    /**
     * @return a category of the class the manager's category identity names
     */
    public EpassCategory getCategory() {
        return LoggableEpassCategory.valueOf(null, myCategory);
    }

    public void setCategory(EpassCategory category) {
        // Only the validated identity string is stored; getCategory rebuilds a category object
        // from it on each call.
        String identity = ValidityManager.getTypeManagerCate(category.getIdentity());
        update("fCategory", identity);
        myCategory = identity;
        changed();
    }

    public boolean isSystemDefault() {
        return myID < SequenceManager.MAX_MANUAL_SET_ID;
    }

    /**
     * Database-backed managers always report false here.
     */
    public boolean isAdapted() {
        return false;
    }

    /**
     * The raw manager checks nothing; TypeManagerProxy does.
     */
    public boolean isAuthorized(int permissionID) {
        return true;
    }

    public int getCachedSize() {
        // Cache size estimate: four object units plus one int for the id and one long for the
        // default type id.
        return CacheSizes.sizeOfObject() * 4 + CacheSizes.sizeOfint() + CacheSizes.sizeOflong();
    }

    public boolean equals(Object obj) {
        return (obj instanceof ITypeManager) && ((ITypeManager) obj).getID() == myID;
    }

    public int hashCode() {
        // Uses the int id directly, consistent with equals comparing ids only.
        return myID;
    }

    public String toString() {
        return myLabel;
    }

    private IType insertType(long id, String name, String desc, boolean isUnique) {
        name = ValidityManager.getTypeName(name);
        desc = ValidityManager.getTypeDesc(desc);
        // DBSupport.flag converts the boolean into the stored form of fIsUnique that DBType.load
        // reads back.
        DBSupport.update(INSERT_TYPE, new Object[] {new Long(id), new Integer(myID), name, desc, DBSupport.flag(isUnique)});
        try {
            // Reading back also puts the new type in the type cache. Not finding the row right
            // after the insert is turned into IllegalStateException.
            return DBTypeManagerFactory.loadType(id);
        } catch (TypeNotFoundException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    private void update(String column, Object value) {
        // The column name is concatenated; only the fixed names the setters pass should reach
        // here, while the value and id are bound.
        DBSupport.update("UPDATE t_eps_type_type SET " + column + "=? WHERE fTypeManagerID=?",
                         new Object[] {value, new Integer(myID)});
    }

    private void changed() {
        // Keyed by the manager id as a decimal string, the same key
        // DBTypeManagerFactory.getTypeManager reads.
        CacheUtils.replaceObjectInCache(DBTypeManagerFactory.TYPE_MANAGER_CACHE, String.valueOf(myID), this);
    }
}
