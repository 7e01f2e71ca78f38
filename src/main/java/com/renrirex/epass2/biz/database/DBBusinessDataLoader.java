/*
 * Reads and writes business rows of id, label and display name with plain SQL through DBSupport,
 * and maps each row to a BusinessBean with one shared reader. New ids are drawn from
 * SequenceManager before the row is inserted.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.loader.BusinessDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Businesses, in t_eps_biz. The operation and post id lists of a bean are left to the managers.
 */
public class DBBusinessDataLoader implements BusinessDataLoader {
    /**
     * COLUMNS fixes the select order that READER reads by position, so a column added or moved
     * here needs the matching change in READER.
     */
    private static final String COLUMNS = "fID, fLabel, fName";
    private static final String INSERT = "INSERT INTO t_eps_biz (fID, fLabel, fName) VALUES (?,?,?)";
    private static final String DELETE = "DELETE FROM t_eps_biz WHERE fID=?";
    private static final String UPDATE = "UPDATE t_eps_biz SET fLabel=?, fName=? WHERE fID=?";
    private static final String LOAD_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_biz WHERE fLabel=?";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_biz WHERE fID=?";
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_biz ORDER BY fID";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            BusinessBean bean = new BusinessBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.DisplayName = rs.getString(3);
            return bean;
        }
    };

    /**
     * @param label the label (the callers pass the label first)
     * @param name the display name
     * @return the new id
     */
    public long insert(String label, String name) {
        // The id is drawn from the business sequence first so it can be written into the row and
        // returned; if the insert then fails, that id is never returned.
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), label, name});
        return id;
    }

    public void delete(long id) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(id)});
    }

    public void update(BusinessBean business) {
        // Parameters follow the statement's order: the two SET values first, then the id for the
        // WHERE clause.
        DBSupport.update(UPDATE, new Object[] {business.Label, business.DisplayName, DBSupport.id(business.ID)});
    }

    /**
     * @return the business with this label, null when there is none
     */
    public BusinessBean load(String label) {
        return (BusinessBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {label}, READER);
    }

    public BusinessBean load(long id) {
        return (BusinessBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    public long[] loadAllIDs() {
        // Ids come back in ascending order, because LOAD_ALL_IDS sorts by fID.
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[0]);
    }
}
