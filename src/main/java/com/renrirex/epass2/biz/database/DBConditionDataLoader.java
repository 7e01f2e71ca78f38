package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.loader.ConditionDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Conditions, in t_eps_condition. A leaf condition compares a value of a type manager and has no
 * child conditions (-100); a combination joins two conditions (combo type 1 and, 0 or). The
 * constant conditions 0 and -1 have no row. An empty label is stored as null, so unlabelled
 * conditions don't collide.
 */
public class DBConditionDataLoader implements ConditionDataLoader {
    /** the child id of a leaf condition */
    private static final long NO_CHILD_ID = -100;

    private static final String COLUMNS = "fID, fLabel, fName, fFirstConditionID, fSecondConditionID, fComboType,"
        + " fValue, fComparatorName, fTypeManagerID";
    private static final String INSERT = "INSERT INTO t_eps_condition (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_condition WHERE fID=?";
    private static final String LOAD_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_condition WHERE fLabel=?";
    private static final String LOAD_BY_VALUE = "SELECT " + COLUMNS + " FROM t_eps_condition"
        + " WHERE fValue=? AND fComparatorName=? AND fComboType=? ORDER BY fID";
    private static final String LOAD_BY_CHILDREN = "SELECT " + COLUMNS + " FROM t_eps_condition"
        + " WHERE fFirstConditionID=? AND fSecondConditionID=? AND fComboType=? ORDER BY fID";
    private static final String DELETE = "DELETE FROM t_eps_condition WHERE fID=?";
    private static final String LOAD_PARENT_IDS =
        "SELECT fID FROM t_eps_condition WHERE fFirstConditionID=? OR fSecondConditionID=? ORDER BY fID";
    private static final String LOAD_LEAF_IDS = "SELECT fID FROM t_eps_condition WHERE fFirstConditionID="
        + NO_CHILD_ID + " ORDER BY fID";
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_condition ORDER BY fID";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            ConditionBean bean = new ConditionBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.Name = rs.getString(3);
            bean.FirstConditionID = rs.getLong(4);
            bean.SecondConditionID = rs.getLong(5);
            bean.ComboType = rs.getInt(6);
            bean.Value = rs.getString(7);
            bean.ComparatorName = rs.getString(8);
            bean.TypeManagerID = rs.getInt(9);
            bean.isCombo = bean.FirstConditionID != NO_CHILD_ID;
            return bean;
        }
    };

    /**
     * The callers pass (label, name, first condition id, second condition id, combo type, value,
     * comparator name, type manager id).
     * @return the new id
     */
    public long insert(String label, String name, long firstConditionID, long secondConditionID, int comboType,
            String value, String comparatorName, int typeManagerId) {
        long id = SequenceManager.nextID(EpassObjects.CONDITION_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), "".equals(label) ? null : label, name,
            DBSupport.id(firstConditionID), DBSupport.id(secondConditionID), DBSupport.id(comboType), value,
            comparatorName, DBSupport.id(typeManagerId)});
        return id;
    }

    public ConditionBean load(long id) {
        return (ConditionBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    /**
     * @return the condition with this label, null when there is none or the label is null or empty
     */
    public ConditionBean load(String label) {
        if (label == null || label.length() == 0) {
            return null;
        }
        return (ConditionBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {label}, READER);
    }

    /**
     * Takes the values in the order of insert: (value, comparator name, combo type).
     * @return the first such condition, null when there is none
     */
    public ConditionBean load(String value, String comparatorName, int comboType) {
        return (ConditionBean) DBSupport.queryOne(LOAD_BY_VALUE, new Object[] {value, comparatorName,
            DBSupport.id(comboType)}, READER);
    }

    /**
     * Takes the values in the order of insert: (first condition id, second condition id, combo type).
     * @return the first such combination, null when there is none
     */
    public ConditionBean load(long firstConditionID, long secondConditionID, int comboType) {
        return (ConditionBean) DBSupport.queryOne(LOAD_BY_CHILDREN, new Object[] {DBSupport.id(firstConditionID),
            DBSupport.id(secondConditionID), DBSupport.id(comboType)}, READER);
    }

    public void delete(long conditionID) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(conditionID)});
    }

    /**
     * @return the combinations that join the condition
     */
    public long[] loadAllParentIds(long conditionID) {
        Long id = DBSupport.id(conditionID);
        return DBSupport.queryLongs(LOAD_PARENT_IDS, new Object[] {id, id});
    }

    public long[] loadAllLeafConditionIds() {
        return DBSupport.queryLongs(LOAD_LEAF_IDS, new Object[0]);
    }

    public long[] loadAllIds() {
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[0]);
    }
}
