/*
 * Stores each link of a unit level, a unit type and a sub-unit type as one row with its own
 * sequence id, and the posts of that link as (id, post id) rows in a second table. Writes go
 * through DBSupport.update. Reads go through READER, whose column positions follow COLUMNS. Both
 * load methods pass their result through withPosts, which fills in the post ids with a second
 * query. Id lists come ordered by fID and post lists by fPostID, and delete clears the post rows
 * of an id before its own row.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeBean;
import com.renrirex.epass2.biz.loader.UnitLevelSubUnitTypeDataLoader;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.util.LongList;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The sub-unit types set on unit levels, in t_eps_unit_level_sub_unit_type, and their posts, in
 * t_eps_unit_level_sub_unit_type_post. Where the interface names (type, parent, sub) the callers
 * pass (unit level, unit type, sub-unit type). A loaded bean carries its post ids.
 */
public class DBUnitLevelSubUnitTypeDataLoader implements UnitLevelSubUnitTypeDataLoader {
    private static final String COLUMNS = "fID, fUnitLevelID, fUnitTypeID, fSubUnitTypeID";
    private static final String INSERT =
        "INSERT INTO t_eps_unit_level_sub_unit_type (" + COLUMNS + ") VALUES (?,?,?,?)";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_unit_level_sub_unit_type WHERE fID=?";
    /**
     * Matches all three ids at once. insert does not look the triple up first, so the same triple
     * can be stored more than once, and this query then matches each of those rows.
     */
    private static final String LOAD_BY_KEY = "SELECT " + COLUMNS + " FROM t_eps_unit_level_sub_unit_type"
        + " WHERE fUnitLevelID=? AND fUnitTypeID=? AND fSubUnitTypeID=?";
    /**
     * Every id list is ordered by fID, so repeated calls return ids in the same order.
     */
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_unit_level_sub_unit_type ORDER BY fID";
    private static final String LOAD_IDS_BY_LEVEL =
        "SELECT fID FROM t_eps_unit_level_sub_unit_type WHERE fUnitLevelID=? ORDER BY fID";
    private static final String LOAD_IDS_BY_TYPE =
        "SELECT fID FROM t_eps_unit_level_sub_unit_type WHERE fUnitTypeID=? ORDER BY fID";
    private static final String LOAD_IDS_BY_SUB_TYPE =
        "SELECT fID FROM t_eps_unit_level_sub_unit_type WHERE fSubUnitTypeID=? ORDER BY fID";
    private static final String LOAD_IDS_BY_LEVEL_TYPE =
        "SELECT fID FROM t_eps_unit_level_sub_unit_type WHERE fUnitLevelID=? AND fUnitTypeID=? ORDER BY fID";
    private static final String DELETE = "DELETE FROM t_eps_unit_level_sub_unit_type WHERE fID=?";
    private static final String LOAD_POST_IDS =
        "SELECT fPostID FROM t_eps_unit_level_sub_unit_type_post WHERE fID=? ORDER BY fPostID";
    private static final String ADD_POST = "INSERT INTO t_eps_unit_level_sub_unit_type_post (fID, fPostID) VALUES (?,?)";
    private static final String REMOVE_POST = "DELETE FROM t_eps_unit_level_sub_unit_type_post WHERE fID=? AND fPostID=?";
    private static final String REMOVE_POSTS = "DELETE FROM t_eps_unit_level_sub_unit_type_post WHERE fID=?";

    /**
     * Reads by position in COLUMNS order: 1 id, 2 unit level, 3 unit type, 4 sub-unit type.
     * Reordering COLUMNS needs the same change here.
     */
    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            UnitLevelSubUnitTypeBean bean = new UnitLevelSubUnitTypeBean();
            bean.ID = rs.getLong(1);
            bean.UnitLevelId = rs.getLong(2);
            bean.UnitTypeId = rs.getLong(3);
            bean.SubUnitTypeId = rs.getLong(4);
            return bean;
        }
    };

    /**
     * @return the new id
     */
    public long insert(long unitLevelId, long unitTypeId, long subUnitTypeId) {
        // The id comes from SequenceManager under this object type, not from the database. It is
        // returned so the caller can add posts to the new link.
        long id = SequenceManager.nextID(EpassObjects.UNIT_LEVEL_SUB_UNIT_TYPE_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(unitLevelId), DBSupport.id(unitTypeId),
            DBSupport.id(subUnitTypeId)});
        return id;
    }

    public UnitLevelSubUnitTypeBean load(long id) {
        // withPosts runs a second query for the post ids, so a load costs two queries when a row
        // is found and one when queryOne gives null.
        return withPosts((UnitLevelSubUnitTypeBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER));
    }

    public UnitLevelSubUnitTypeBean load(long unitLevelId, long unitTypeId, long subUnitTypeId) {
        return withPosts((UnitLevelSubUnitTypeBean) DBSupport.queryOne(LOAD_BY_KEY, new Object[] {
            DBSupport.id(unitLevelId), DBSupport.id(unitTypeId), DBSupport.id(subUnitTypeId)}, READER));
    }

    public long[] loadAllId() {
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[0]);
    }

    public long[] loadAllPostId(long id) {
        return DBSupport.queryLongs(LOAD_POST_IDS, new Object[] {DBSupport.id(id)});
    }

    public long[] loadAllIdByUnitLevelId(long unitLevelId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_LEVEL, new Object[] {DBSupport.id(unitLevelId)});
    }

    public long[] loadAllIdByUnitTypeId(long unitTypeId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_TYPE, new Object[] {DBSupport.id(unitTypeId)});
    }

    public long[] loadAllIdBySubUnitTypeId(long subUnitTypeId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_SUB_TYPE, new Object[] {DBSupport.id(subUnitTypeId)});
    }

    public long[] loadAllId(long unitLevelId, long unitTypeId) {
        return DBSupport.queryLongs(LOAD_IDS_BY_LEVEL_TYPE, new Object[] {DBSupport.id(unitLevelId),
            DBSupport.id(unitTypeId)});
    }

    public void delete(long id) {
        Object[] params = new Object[] {DBSupport.id(id)};
        // Post rows go first so that none is left keyed to an id whose main row is gone. One
        // params array serves both statements, since both take only fID.
        DBSupport.update(REMOVE_POSTS, params);
        DBSupport.update(DELETE, params);
    }

    public void addPost(long id, long postId) {
        // Nothing checks for an existing pair, so adding the same post twice issues a second
        // insert, and its outcome depends on the table's keys.
        DBSupport.update(ADD_POST, new Object[] {DBSupport.id(id), DBSupport.id(postId)});
    }

    public void removePost(long id, long postId) {
        // Removes only the given pair; the other posts of the id stay.
        DBSupport.update(REMOVE_POST, new Object[] {DBSupport.id(id), DBSupport.id(postId)});
    }

    private UnitLevelSubUnitTypeBean withPosts(UnitLevelSubUnitTypeBean bean) {
        if (bean != null) {
            // Post ids arrive sorted by fPostID, so posts stored as 7 and then 3 give the list 3,
            // 7.
            bean.PostIds = new LongList(loadAllPostId(bean.ID));
        }
        return bean;
    }
}
