/*
 * Each row is keyed by condition id and type manager id together. insert, load, update and delete
 * all address a row by that pair, while the listing methods walk first the distinct condition ids
 * and then the type manager ids under one condition.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.loader.SqlFieldDataLoader;

/**
 * The SQL field names of type managers (condition id -1) and of single conditions, in
 * t_eps_sql_field.
 */
public class DBSqlFieldDataLoader implements SqlFieldDataLoader {
    private static final String INSERT =
        "INSERT INTO t_eps_sql_field (fConditionID, fTypeManagerID, fFieldName) VALUES (?,?,?)";
    private static final String LOAD = "SELECT fFieldName FROM t_eps_sql_field WHERE fConditionID=? AND fTypeManagerID=?";
    private static final String DELETE = "DELETE FROM t_eps_sql_field WHERE fConditionID=? AND fTypeManagerID=?";
    /**
     * Has no WHERE clause, so deleteAll empties the whole table, type-manager fields and condition
     * fields alike.
     */
    private static final String DELETE_ALL = "DELETE FROM t_eps_sql_field";
    /**
     * DISTINCT because one condition can have a row for each type manager; for example, rows
     * (5,1), (5,2), (-1,1) give condition ids -1, 5.
     */
    private static final String LOAD_CONDITION_IDS =
        "SELECT DISTINCT fConditionID FROM t_eps_sql_field ORDER BY fConditionID";
    private static final String LOAD_TYPE_MANAGER_IDS =
        "SELECT fTypeManagerID FROM t_eps_sql_field WHERE fConditionID=? ORDER BY fTypeManagerID";
    /**
     * Changes only the name of an existing pair. A pair with no row stays absent, so new pairs go
     * through insert.
     */
    private static final String UPDATE =
        "UPDATE t_eps_sql_field SET fFieldName=? WHERE fConditionID=? AND fTypeManagerID=?";

    /**
     * @param fieldName the SQL field name
     */
    public void insert(long conditionID, int typeManagerId, String fieldName) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(conditionID), DBSupport.id(typeManagerId), fieldName});
    }

    /**
     * @return the field name, null when none is set
     */
    public String load(long conditionID, int typeManagerId) {
        return DBSupport.queryString(LOAD, new Object[] {DBSupport.id(conditionID), DBSupport.id(typeManagerId)});
    }

    public void delete(long conditionID, int typeManagerId) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(conditionID), DBSupport.id(typeManagerId)});
    }

    public void deleteAll() {
        DBSupport.update(DELETE_ALL, new Object[0]);
    }

    public long[] loadAllConditionIds() {
        return DBSupport.queryLongs(LOAD_CONDITION_IDS, new Object[0]);
    }

    public int[] loadAllTypeManagerIds(long conditionID) {
        return DBSupport.queryInts(LOAD_TYPE_MANAGER_IDS, new Object[] {DBSupport.id(conditionID)});
    }

    /**
     * @param fieldName the SQL field name
     */
    public void update(long conditionID, int typeManagerId, String fieldName) {
        DBSupport.update(UPDATE, new Object[] {fieldName, DBSupport.id(conditionID), DBSupport.id(typeManagerId)});
    }
}
