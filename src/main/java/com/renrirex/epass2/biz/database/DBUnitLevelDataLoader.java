package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.UnitLevelBean;
import com.renrirex.epass2.biz.loader.UnitLevelDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Unit levels, in t_eps_unit_level. They form one chain in the order of fOrder; a level is
 * inserted or moved by shifting the levels after it. The callers pass (label, name, description)
 * where the interface names (name, label, description).
 */
public class DBUnitLevelDataLoader implements UnitLevelDataLoader {
    /** the id answered for the first or last level of an empty chain: no level has it */
    private static final long NO_LEVEL_ID = -1;

    private static final String COLUMNS = "fID, fLabel, fName, fDesc";
    private static final String INSERT =
        "INSERT INTO t_eps_unit_level (fID, fLabel, fName, fDesc, fOrder) VALUES (?,?,?,?,?)";
    private static final String APPEND = "INSERT INTO t_eps_unit_level (fID, fLabel, fName, fDesc, fOrder)"
        + " SELECT ?,?,?,?,COALESCE(MAX(fOrder),0)+1 FROM t_eps_unit_level";
    private static final String ADD_TO_HEAD = "INSERT INTO t_eps_unit_level (fID, fLabel, fName, fDesc, fOrder)"
        + " SELECT ?,?,?,?,COALESCE(MIN(fOrder),0)-1 FROM t_eps_unit_level";
    private static final String LOAD_ORDER = "SELECT fOrder FROM t_eps_unit_level WHERE fID=?";
    private static final String SHIFT_FROM =
        "UPDATE t_eps_unit_level SET fOrder=fOrder+1 WHERE fOrder>=? AND fID<>?";
    private static final String SHIFT_AFTER =
        "UPDATE t_eps_unit_level SET fOrder=fOrder+1 WHERE fOrder>? AND fID<>?";
    private static final String SET_ORDER = "UPDATE t_eps_unit_level SET fOrder=? WHERE fID=?";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_unit_level WHERE fID=?";
    private static final String LOAD_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_unit_level WHERE fLabel=?";
    private static final String LOAD_FIRST_ID = "SELECT fID FROM t_eps_unit_level ORDER BY fOrder LIMIT 1";
    private static final String LOAD_LAST_ID = "SELECT fID FROM t_eps_unit_level ORDER BY fOrder DESC LIMIT 1";
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_unit_level ORDER BY fOrder";
    private static final String DELETE = "DELETE FROM t_eps_unit_level WHERE fID=?";
    private static final String LOAD_PREVIOUS_ID = "SELECT fID FROM t_eps_unit_level"
        + " WHERE fOrder<(SELECT fOrder FROM t_eps_unit_level WHERE fID=?) ORDER BY fOrder DESC LIMIT 1";
    private static final String LOAD_NEXT_ID = "SELECT fID FROM t_eps_unit_level"
        + " WHERE fOrder>(SELECT fOrder FROM t_eps_unit_level WHERE fID=?) ORDER BY fOrder LIMIT 1";
    private static final String UPDATE = "UPDATE t_eps_unit_level SET fLabel=?, fName=?, fDesc=? WHERE fID=?";

    /** serializes the changes of the chain order */
    private static final Object ORDER_LOCK = new Object();

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            UnitLevelBean bean = new UnitLevelBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.Name = rs.getString(3);
            bean.Desc = rs.getString(4);
            return bean;
        }
    };

    /**
     * @return the id of the new level, placed just before the given one
     */
    public long insertBefore(String label, String name, String desc, long beforeLevelID) {
        synchronized (ORDER_LOCK) {
            long id = SequenceManager.nextID(EpassObjects.UNIT_LEVEL_TYPE_ID);
            int order = loadOrder(beforeLevelID);
            DBSupport.update(SHIFT_FROM, new Object[] {DBSupport.id(order), DBSupport.id(id)});
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), label, name, desc, DBSupport.id(order)});
            return id;
        }
    }

    /**
     * @return the id of the new level, placed just after the given one
     */
    public long insertAfter(String label, String name, String desc, long afterLevelID) {
        synchronized (ORDER_LOCK) {
            long id = SequenceManager.nextID(EpassObjects.UNIT_LEVEL_TYPE_ID);
            int order = loadOrder(afterLevelID);
            DBSupport.update(SHIFT_AFTER, new Object[] {DBSupport.id(order), DBSupport.id(id)});
            DBSupport.update(INSERT, new Object[] {DBSupport.id(id), label, name, desc, DBSupport.id(order + 1)});
            return id;
        }
    }

    /**
     * Places the level just after the other one.
     */
    public void moveAfter(long unitLevelID, long afterLevelID) {
        synchronized (ORDER_LOCK) {
            int order = loadOrder(afterLevelID);
            DBSupport.update(SHIFT_AFTER, new Object[] {DBSupport.id(order), DBSupport.id(unitLevelID)});
            DBSupport.update(SET_ORDER, new Object[] {DBSupport.id(order + 1), DBSupport.id(unitLevelID)});
        }
    }

    /**
     * Places the level just before the other one.
     */
    public void moveBefore(long unitLevelID, long beforeLevelID) {
        synchronized (ORDER_LOCK) {
            int order = loadOrder(beforeLevelID);
            DBSupport.update(SHIFT_FROM, new Object[] {DBSupport.id(order), DBSupport.id(unitLevelID)});
            DBSupport.update(SET_ORDER, new Object[] {DBSupport.id(order), DBSupport.id(unitLevelID)});
        }
    }

    /**
     * @return the id of the new level, placed at the end
     */
    public long append(String label, String name, String desc) {
        synchronized (ORDER_LOCK) {
            long id = SequenceManager.nextID(EpassObjects.UNIT_LEVEL_TYPE_ID);
            DBSupport.update(APPEND, new Object[] {DBSupport.id(id), label, name, desc});
            return id;
        }
    }

    /**
     * @return the id of the new level, placed at the head
     */
    public long addToHead(String label, String name, String desc) {
        synchronized (ORDER_LOCK) {
            long id = SequenceManager.nextID(EpassObjects.UNIT_LEVEL_TYPE_ID);
            DBSupport.update(ADD_TO_HEAD, new Object[] {DBSupport.id(id), label, name, desc});
            return id;
        }
    }

    public UnitLevelBean load(long id) {
        return (UnitLevelBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    /**
     * @return the level with this label, null when there is none
     */
    public UnitLevelBean load(String label) {
        return (UnitLevelBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {label}, READER);
    }

    /**
     * @return the id of the last level, -1 when there is none
     */
    public long getLastId() {
        return DBSupport.queryLong(LOAD_LAST_ID, new Object[0], NO_LEVEL_ID);
    }

    /**
     * @return the id of the first level, -1 when there is none
     */
    public long getFirstId() {
        return DBSupport.queryLong(LOAD_FIRST_ID, new Object[0], NO_LEVEL_ID);
    }

    /**
     * @return the level ids in chain order
     */
    public long[] getAllUnitLevelId() {
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[0]);
    }

    public void delete(long unitLevelID) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(unitLevelID)});
    }

    /**
     * @return the id of the level before the given one; the given id for the first level
     */
    public long getPreviuosId(long id) {
        return DBSupport.queryLong(LOAD_PREVIOUS_ID, new Object[] {DBSupport.id(id)}, id);
    }

    /**
     * @return the id of the level after the given one; the given id for the last level
     */
    public long getNextId(long id) {
        return DBSupport.queryLong(LOAD_NEXT_ID, new Object[] {DBSupport.id(id)}, id);
    }

    public void updateUnitLevel(UnitLevelBean unitLevel) {
        DBSupport.update(UPDATE, new Object[] {unitLevel.Label, unitLevel.Name, unitLevel.Desc,
            DBSupport.id(unitLevel.ID)});
    }

    private int loadOrder(long id) {
        return (int) DBSupport.queryLong(LOAD_ORDER, new Object[] {DBSupport.id(id)}, 0);
    }
}
