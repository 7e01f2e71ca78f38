/*
 * Reads and writes unit types and their sub-unit types as rows of two tables. Each new row gets
 * its id from SequenceManager, under its own object type, before the insert. Unit types carry two
 * boolean columns, written through DBSupport.flag and read back as nonzero ints. Sub-unit types
 * point to their unit type through fUnitTypeID. Reads map rows through TYPE_READER or SUB_READER,
 * whose column positions follow TYPE_COLUMNS and SUB_COLUMNS. A sub-unit type can be found within
 * a given unit type or by id alone, and deleting one needs both ids to match.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.SubUnitTypeBean;
import com.renrirex.epass2.biz.UnitTypeBean;
import com.renrirex.epass2.biz.loader.UnitTypeDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Unit types, in t_eps_unit_type, and their sub-unit types, in t_eps_sub_unit_type.
 */
public class DBUnitTypeDataLoader implements UnitTypeDataLoader {
    /**
     * TYPE_READER reads by position in this order. A column added or moved here must be matched
     * there and in the placeholder count of INSERT_TYPE.
     */
    private static final String TYPE_COLUMNS = "fID, fLabel, fName, fDesc, fCanSetUnitLevel, fUseParentUnitLevel";
    private static final String SUB_COLUMNS = "fID, fUnitTypeID, fLabel, fName, fDesc";
    private static final String INSERT_TYPE = "INSERT INTO t_eps_unit_type (" + TYPE_COLUMNS + ") VALUES (?,?,?,?,?,?)";
    private static final String INSERT_SUB = "INSERT INTO t_eps_sub_unit_type (" + SUB_COLUMNS + ") VALUES (?,?,?,?,?)";
    private static final String LOAD_TYPE = "SELECT " + TYPE_COLUMNS + " FROM t_eps_unit_type WHERE fID=?";
    private static final String LOAD_TYPE_BY_LABEL = "SELECT " + TYPE_COLUMNS + " FROM t_eps_unit_type WHERE fLabel=?";
    /**
     * Both ids must match, so asking for a sub-unit type under a different unit type returns no
     * row.
     */
    private static final String LOAD_SUB_OF_TYPE =
        "SELECT " + SUB_COLUMNS + " FROM t_eps_sub_unit_type WHERE fUnitTypeID=? AND fID=?";
    /**
     * The label is matched only within one unit type, so the same label may appear under several
     * unit types.
     */
    private static final String LOAD_SUB_BY_LABEL =
        "SELECT " + SUB_COLUMNS + " FROM t_eps_sub_unit_type WHERE fUnitTypeID=? AND fLabel=?";
    private static final String LOAD_SUB = "SELECT " + SUB_COLUMNS + " FROM t_eps_sub_unit_type WHERE fID=?";
    private static final String LOAD_ALL_TYPE_IDS = "SELECT fID FROM t_eps_unit_type ORDER BY fID";
    private static final String LOAD_ALL_SUB_IDS = "SELECT fID FROM t_eps_sub_unit_type WHERE fUnitTypeID=? ORDER BY fID";
    private static final String DELETE_TYPE = "DELETE FROM t_eps_unit_type WHERE fID=?";
    private static final String DELETE_SUB = "DELETE FROM t_eps_sub_unit_type WHERE fUnitTypeID=? AND fID=?";
    private static final String UPDATE_TYPE = "UPDATE t_eps_unit_type SET fLabel=?, fName=?, fDesc=?,"
        + " fCanSetUnitLevel=?, fUseParentUnitLevel=? WHERE fID=?";
    /**
     * fUnitTypeID is set as well, so an update can move a sub-unit type under another unit type.
     */
    private static final String UPDATE_SUB =
        "UPDATE t_eps_sub_unit_type SET fUnitTypeID=?, fLabel=?, fName=?, fDesc=? WHERE fID=?";

    private static final DBSupport.RowReader TYPE_READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            UnitTypeBean bean = new UnitTypeBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.Name = rs.getString(3);
            bean.Desc = rs.getString(4);
            // Any nonzero stored value reads as true and 0 as false. An SQL NULL also comes back
            // from getInt as 0, and so reads as false.
            bean.CanSetUnitLevel = rs.getInt(5) != 0;
            bean.UseParentUnitLevel = rs.getInt(6) != 0;
            return bean;
        }
    };

    private static final DBSupport.RowReader SUB_READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            SubUnitTypeBean bean = new SubUnitTypeBean();
            bean.ID = rs.getLong(1);
            bean.UnitTypeId = rs.getLong(2);
            bean.Label = rs.getString(3);
            bean.Name = rs.getString(4);
            bean.Desc = rs.getString(5);
            return bean;
        }
    };

    /**
     * The callers pass (label, name, description, can set unit level, use parent unit level).
     * @return the new id
     */
    public long insertUnitType(String label, String name, String desc, boolean canSetUnitLevel,
            boolean useParentUnitLevel) {
        // The id is taken before the insert and handed back to the caller as the key of the new
        // row.
        long id = SequenceManager.nextID(EpassObjects.UNIT_TYPE_TYPE_ID);
        DBSupport.update(INSERT_TYPE, new Object[] {DBSupport.id(id), label, name, desc,
            DBSupport.flag(canSetUnitLevel), DBSupport.flag(useParentUnitLevel)});
        return id;
    }

    /**
     * The callers pass (unit type id, label, name, description).
     * @return the new id
     */
    public long insertSubUnitType(long unitTypeId, String label, String name, String desc) {
        long id = SequenceManager.nextID(EpassObjects.SUB_UNIT_TYPE_TYPE_ID);
        // The unit type id is stored as given; this code does not check that such a unit type
        // exists.
        DBSupport.update(INSERT_SUB, new Object[] {DBSupport.id(id), DBSupport.id(unitTypeId), label, name, desc});
        return id;
    }

    public UnitTypeBean loadUnitType(long id) {
        return (UnitTypeBean) DBSupport.queryOne(LOAD_TYPE, new Object[] {DBSupport.id(id)}, TYPE_READER);
    }

    /**
     * @return the unit type with this label, null when there is none
     */
    public UnitTypeBean loadUnitType(String label) {
        return (UnitTypeBean) DBSupport.queryOne(LOAD_TYPE_BY_LABEL, new Object[] {label}, TYPE_READER);
    }

    public SubUnitTypeBean loadSubUnitType(long unitTypeId, long id) {
        return (SubUnitTypeBean) DBSupport.queryOne(LOAD_SUB_OF_TYPE,
            new Object[] {DBSupport.id(unitTypeId), DBSupport.id(id)}, SUB_READER);
    }

    /**
     * @return the sub-unit type of the unit type with this label, null when there is none
     */
    public SubUnitTypeBean loadSubUnitType(long unitTypeId, String label) {
        return (SubUnitTypeBean) DBSupport.queryOne(LOAD_SUB_BY_LABEL,
            new Object[] {DBSupport.id(unitTypeId), label}, SUB_READER);
    }

    /**
     * Finds the sub-unit type by id whatever its unit type, unlike the two-argument forms.
     */
    public SubUnitTypeBean loadSubUnitType(long id) {
        return (SubUnitTypeBean) DBSupport.queryOne(LOAD_SUB, new Object[] {DBSupport.id(id)}, SUB_READER);
    }

    public long[] loadAllUnitTypeId() {
        return DBSupport.queryLongs(LOAD_ALL_TYPE_IDS, new Object[0]);
    }

    public long[] loadAllSubUnitTypeId(long unitTypeId) {
        return DBSupport.queryLongs(LOAD_ALL_SUB_IDS, new Object[] {DBSupport.id(unitTypeId)});
    }

    public void deleteUnitType(long unitTypeID) {
        // Removes only the unit type row. Rows in t_eps_sub_unit_type that name this unit type are
        // not touched here.
        DBSupport.update(DELETE_TYPE, new Object[] {DBSupport.id(unitTypeID)});
    }

    public void deleteSubUnitType(long unitTypeID, long subUnitTypeID) {
        // If the sub-unit type belongs to another unit type, no row matches and nothing is
        // deleted.
        DBSupport.update(DELETE_SUB, new Object[] {DBSupport.id(unitTypeID), DBSupport.id(subUnitTypeID)});
    }

    public void updateUnitType(UnitTypeBean unitType) {
        // All five columns are written from the bean, so fields meant to stay unchanged must still
        // hold their loaded values. The array follows the placeholders of UPDATE_TYPE, with the id
        // last for the WHERE clause.
        DBSupport.update(UPDATE_TYPE, new Object[] {unitType.Label, unitType.Name, unitType.Desc,
            DBSupport.flag(unitType.CanSetUnitLevel), DBSupport.flag(unitType.UseParentUnitLevel),
            DBSupport.id(unitType.ID)});
    }

    public void updateSubUnitType(SubUnitTypeBean subUnitType) {
        // Parameters follow UPDATE_SUB: unit type id, label, name and description, then the id for
        // the WHERE clause.
        DBSupport.update(UPDATE_SUB, new Object[] {DBSupport.id(subUnitType.UnitTypeId), subUnitType.Label,
            subUnitType.Name, subUnitType.Desc, DBSupport.id(subUnitType.ID)});
    }
}
