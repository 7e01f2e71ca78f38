/*
 * Stores business posts in t_eps_post, mapping each row to a PostBean through one shared row
 * reader. insert draws the id from SequenceManager under the business-post type id and returns it.
 * Posts are found by id or by business and label, or listed as ids per business. delete clears the
 * post's operation assignments in t_eps_post_operation before it removes the post row itself.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.PostBean;
import com.renrirex.epass2.biz.loader.PostDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Posts of a business, in t_eps_post. The business units holding a post are left to the managers.
 */
public class DBPostDataLoader implements PostDataLoader {
    /**
     * The order of these columns fixes the INSERT parameters and the reader's column indexes 1 to
     * 5.
     */
    private static final String COLUMNS = "fID, fBizID, fLabel, fName, fSuperDominate";
    private static final String INSERT = "INSERT INTO t_eps_post (" + COLUMNS + ") VALUES (?,?,?,?,?)";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_post WHERE fID=?";
    private static final String LOAD_BY_LABEL = "SELECT " + COLUMNS + " FROM t_eps_post WHERE fBizID=? AND fLabel=?";
    /**
     * Sorted by fID, so the ids come back in ascending order.
     */
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_post WHERE fBizID=? ORDER BY fID";
    /**
     * fID comes last, so update binds post.ID after the four columns it rewrites.
     */
    private static final String UPDATE =
        "UPDATE t_eps_post SET fBizID=?, fLabel=?, fName=?, fSuperDominate=? WHERE fID=?";
    private static final String DELETE = "DELETE FROM t_eps_post WHERE fID=?";
    private static final String DELETE_OPERATIONS = "DELETE FROM t_eps_post_operation WHERE fPostID=?";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            PostBean bean = new PostBean();
            bean.ID = rs.getLong(1);
            bean.BusinessID = rs.getLong(2);
            bean.Label = rs.getString(3);
            bean.DisplayName = rs.getString(4);
            // fSuperDominate is read as an integer, with non-zero meaning true; insert and update
            // write it through DBSupport.flag.
            bean.SuperDominateAllRecSubs = rs.getInt(5) != 0;
            return bean;
        }
    };

    /**
     * The callers pass (business id, label, display name, dominates all recursive sub units).
     * @return the new id
     */
    public long insert(long bizId, String label, String name, boolean superDominate) {
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_POST_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(bizId), label, name,
            DBSupport.flag(superDominate)});
        return id;
    }

    public PostBean load(long id) {
        return (PostBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    /**
     * @return the post of the business with this label, null when there is none
     */
    public PostBean load(long bizId, String label) {
        return (PostBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {DBSupport.id(bizId), label}, READER);
    }

    /**
     * @return the post ids of the business
     */
    public long[] loadAllIDs(long bizId) {
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[] {DBSupport.id(bizId)});
    }

    public void update(PostBean post) {
        DBSupport.update(UPDATE, new Object[] {DBSupport.id(post.BusinessID), post.Label, post.DisplayName,
            DBSupport.flag(post.SuperDominateAllRecSubs), DBSupport.id(post.ID)});
    }

    public void delete(long id) {
        Object[] params = new Object[] {DBSupport.id(id)};
        // Assignments are removed before the post row so that none is left naming a deleted post.
        // Level links in t_eps_post_post_level are not touched here.
        DBSupport.update(DELETE_OPERATIONS, params);
        DBSupport.update(DELETE, params);
    }
}
