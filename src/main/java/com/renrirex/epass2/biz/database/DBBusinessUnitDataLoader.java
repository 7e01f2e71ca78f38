package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.BusinessUnitBean;
import com.renrirex.epass2.biz.loader.BusinessUnitDataLoader;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The unit level, unit type and sub-unit type of business units, in t_eps_biz_unit. A business
 * unit is an organization and has its id; a unit without a row has the defaults.
 */
public class DBBusinessUnitDataLoader implements BusinessUnitDataLoader {
    private static final String COLUMNS = "fID, fUnitLevelID, fUnitTypeID, fSubUnitTypeID";
    private static final String INSERT = "INSERT INTO t_eps_biz_unit (" + COLUMNS + ") VALUES (?,?,?,?)";
    private static final String UPDATE =
        "UPDATE t_eps_biz_unit SET fUnitLevelID=?, fUnitTypeID=?, fSubUnitTypeID=? WHERE fID=?";
    private static final String DELETE = "DELETE FROM t_eps_biz_unit WHERE fID=?";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_biz_unit WHERE fID=?";
    private static final String LOAD_IDS_BY_LEVEL =
        "SELECT fID FROM t_eps_biz_unit WHERE fUnitLevelID=? ORDER BY fID";
    private static final String LOAD_IDS_BY_LEVEL_TYPE =
        "SELECT fID FROM t_eps_biz_unit WHERE fUnitLevelID=? AND fUnitTypeID=? ORDER BY fID";
    /** the units whose organization is a direct child of the given one in the organization tree */
    private static final String LOAD_IDS_BY_LEVEL_TYPE_PARENT = "SELECT u.fID FROM t_eps_biz_unit u"
        + " JOIN t_eps_org o ON o.fOrgID=u.fID JOIN t_eps_org p ON p.fOrgID=?"
        + " WHERE u.fUnitLevelID=? AND u.fUnitTypeID=? AND o.fLeft>p.fLeft AND o.fRight<p.fRight"
        + " AND NOT EXISTS (SELECT 1 FROM t_eps_org m WHERE m.fLeft>p.fLeft AND m.fRight<p.fRight"
        + " AND o.fLeft>m.fLeft AND o.fRight<m.fRight) ORDER BY u.fID";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            BusinessUnitBean bean = new BusinessUnitBean();
            bean.ID = rs.getLong(1);
            bean.UnitLevelID = rs.getLong(2);
            bean.UnitTypeID = rs.getLong(3);
            bean.SubUnitTypeID = rs.getLong(4);
            return bean;
        }
    };

    /**
     * The callers pass (business unit id, unit level id, unit type id, sub-unit type id).
     * @return the business unit id
     */
    public long insert(long buId, long unitLevelId, long unitTypeId, long subUnitTypeId) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(buId), DBSupport.id(unitLevelId),
            DBSupport.id(unitTypeId), DBSupport.id(subUnitTypeId)});
        return buId;
    }

    public void update(BusinessUnitBean bu) {
        DBSupport.update(UPDATE, new Object[] {DBSupport.id(bu.UnitLevelID), DBSupport.id(bu.UnitTypeID),
            DBSupport.id(bu.SubUnitTypeID), DBSupport.id(bu.ID)});
    }

    public void delete(long id) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(id)});
    }

    /**
     * @return the settings of the unit, null when it has none (the defaults)
     */
    public BusinessUnitBean load(long id) {
        return (BusinessUnitBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    public long[] loadAllBusinessUnitId(long unitLevelId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_LEVEL, new Object[] {DBSupport.id(unitLevelId)});
    }

    public long[] loadAllBusinessUnitId(long unitLevelId, long unitTypeId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_LEVEL_TYPE,
            new Object[] {DBSupport.id(unitLevelId), DBSupport.id(unitTypeId)});
    }

    public long[] loadAllBusinessUnitId(long unitLevelId, long unitTypeId, long parentUnitId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_LEVEL_TYPE_PARENT, new Object[] {DBSupport.id(parentUnitId),
            DBSupport.id(unitLevelId), DBSupport.id(unitTypeId)});
    }
}
