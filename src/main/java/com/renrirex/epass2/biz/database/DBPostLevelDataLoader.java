/*
 * Keeps the post levels in t_eps_post_level and the link from a post to its level in
 * t_eps_post_post_level. Level rows get their ids from SequenceManager under the level type id and
 * map to LevelBean through the row reader. The link table holds only post and level ids and is
 * read back as plain longs. Levels and links are written separately: deleting a level leaves its
 * link rows, and deleting a post's link leaves the level.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.LevelBean;
import com.renrirex.epass2.biz.loader.PostLevelDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Post levels, in t_eps_post_level, and the level of each post, in t_eps_post_post_level.
 */
public class DBPostLevelDataLoader implements PostLevelDataLoader {
    private static final String COLUMNS = "fID, fLabel, fDesc, fLevelValue";
    private static final String INSERT_LEVEL = "INSERT INTO t_eps_post_level (" + COLUMNS + ") VALUES (?,?,?,?)";
    private static final String DELETE_LEVEL = "DELETE FROM t_eps_post_level WHERE fID=?";
    /**
     * fID is bound last, after label, description and value, and updateLevel passes level.ID in
     * that position.
     */
    private static final String UPDATE_LEVEL =
        "UPDATE t_eps_post_level SET fLabel=?, fDesc=?, fLevelValue=? WHERE fID=?";
    private static final String LOAD_LEVEL = "SELECT " + COLUMNS + " FROM t_eps_post_level WHERE fID=?";
    private static final String LOAD_LEVEL_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_post_level WHERE fLabel=?";
    /**
     * Ordered by level value first, with fID breaking ties, so levels with equal values keep a
     * stable order; for example, values 2, 1, 1 with ids 5, 7, 6 come back as 6, 7, 5.
     */
    private static final String LOAD_ALL_LEVEL_IDS = "SELECT fID FROM t_eps_post_level ORDER BY fLevelValue, fID";
    private static final String INSERT_POST_LEVEL = "INSERT INTO t_eps_post_post_level (fPostID, fLevelID) VALUES (?,?)";
    private static final String DELETE_POST_LEVEL = "DELETE FROM t_eps_post_post_level WHERE fPostID=?";
    /**
     * This only changes an existing link. A post with no row in t_eps_post_post_level stays
     * without a level, so a first assignment goes through insertPostLevel.
     */
    private static final String UPDATE_POST_LEVEL = "UPDATE t_eps_post_post_level SET fLevelID=? WHERE fPostID=?";
    private static final String LOAD_LEVEL_ID_BY_POST = "SELECT fLevelID FROM t_eps_post_post_level WHERE fPostID=?";
    private static final String LOAD_POST_IDS_BY_LEVEL =
        "SELECT fPostID FROM t_eps_post_post_level WHERE fLevelID=? ORDER BY fPostID";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            LevelBean bean = new LevelBean();
            bean.ID = rs.getLong(1);
            bean.Label = rs.getString(2);
            bean.Desc = rs.getString(3);
            bean.LevelValue = rs.getInt(4);
            return bean;
        }
    };

    /**
     * The callers pass (label, description, level value).
     * @return the new id
     */
    public long insertLevel(String label, String desc, int levelValue) {
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_LEVEL_TYPE_ID);
        DBSupport.update(INSERT_LEVEL, new Object[] {DBSupport.id(id), label, desc, DBSupport.id(levelValue)});
        return id;
    }

    public void deleteLevel(long postLevelID) {
        DBSupport.update(DELETE_LEVEL, new Object[] {DBSupport.id(postLevelID)});
    }

    public void updateLevel(LevelBean level) {
        DBSupport.update(UPDATE_LEVEL, new Object[] {level.Label, level.Desc, DBSupport.id(level.LevelValue),
            DBSupport.id(level.ID)});
    }

    public LevelBean loadLevel(long postLevelId) {
        return (LevelBean) DBSupport.queryOne(LOAD_LEVEL, new Object[] {DBSupport.id(postLevelId)}, READER);
    }

    /**
     * @return the level with this label, null when there is none
     */
    public LevelBean loadLevel(String label) {
        return (LevelBean) DBSupport.queryOne(LOAD_LEVEL_BY_LABEL, new Object[] {label}, READER);
    }

    /**
     * @return the level ids by level value
     */
    public long[] loadAllLevelIDs() {
        return DBSupport.queryLongs(LOAD_ALL_LEVEL_IDS, new Object[0]);
    }

    public void insertPostLevel(long postID, long postLevelID) {
        DBSupport.update(INSERT_POST_LEVEL, new Object[] {DBSupport.id(postID), DBSupport.id(postLevelID)});
    }

    /**
     * Removes the post's level link by post id alone, so whatever level the post had is dropped
     * while the level row itself stays.
     */
    public void deletePostLevel(long postID) {
        DBSupport.update(DELETE_POST_LEVEL, new Object[] {DBSupport.id(postID)});
    }

    public void updatePostLevel(long postID, long postLevelID) {
        // Parameters follow the SQL order, level id then post id, which is the reverse of this
        // method's arguments.
        DBSupport.update(UPDATE_POST_LEVEL, new Object[] {DBSupport.id(postLevelID), DBSupport.id(postID)});
    }

    /**
     * @return the level id of the post, -1 when it has none
     */
    public long loadLevelIDByPost(long postID) {
        // The -1 passed to queryLong is what comes back when the post has no link row, so callers
        // test for -1 rather than null.
        return DBSupport.queryLong(LOAD_LEVEL_ID_BY_POST, new Object[] {DBSupport.id(postID)}, -1);
    }

    public long[] loadAllPostIDsByLevel(long postLevelID) {
        return DBSupport.queryLongs(LOAD_POST_IDS_BY_LEVEL, new Object[] {DBSupport.id(postLevelID)});
    }
}
