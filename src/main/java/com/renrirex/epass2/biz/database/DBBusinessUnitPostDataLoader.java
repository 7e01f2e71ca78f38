/*
 * Stores which business unit holds which post, as rows of their own id, a unit id and a post id,
 * read into BusinessUnitPostBean by one shared reader. Rows are found by id or by the unit and
 * post pair, or listed as unit ids for a post and post ids for a unit, each sorted ascending.
 * Deletion clears the operator and domination rows that name the unit post before it removes the
 * unit post's own row.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.BusinessUnitPostBean;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The posts business units hold, in t_eps_biz_unit_post. The operator and domination id lists of
 * a bean are left to the managers.
 */
public class DBBusinessUnitPostDataLoader implements BusinessUnitPostDataLoader {
    /**
     * READER reads these columns by position, so their order here and in READER must stay the
     * same.
     */
    private static final String COLUMNS = "fID, fBizUnitID, fPostID";
    private static final String INSERT = "INSERT INTO t_eps_biz_unit_post (" + COLUMNS + ") VALUES (?,?,?)";
    private static final String LOAD_BY_UNIT_POST =
        "SELECT " + COLUMNS + " FROM t_eps_biz_unit_post WHERE fBizUnitID=? AND fPostID=?";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_biz_unit_post WHERE fID=?";
    private static final String LOAD_UNIT_IDS =
        "SELECT fBizUnitID FROM t_eps_biz_unit_post WHERE fPostID=? ORDER BY fBizUnitID";
    private static final String LOAD_POST_IDS =
        "SELECT fPostID FROM t_eps_biz_unit_post WHERE fBizUnitID=? ORDER BY fPostID";
    private static final String DELETE = "DELETE FROM t_eps_biz_unit_post WHERE fID=?";
    private static final String DELETE_OPERATORS = "DELETE FROM t_eps_biz_unit_post_operator WHERE fBuPostID=?";
    private static final String DELETE_DOMINATIONS =
        "DELETE FROM t_eps_biz_unit_post_domination WHERE fDominatingID=? OR fDominatedID=?";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            BusinessUnitPostBean bean = new BusinessUnitPostBean();
            bean.ID = rs.getLong(1);
            bean.BusinessUnitID = rs.getLong(2);
            bean.PostID = rs.getLong(3);
            return bean;
        }
    };

    /**
     * @return the new id
     */
    public long insert(long businessUnitID, long postID) {
        // The id comes from the unit-post sequence before the insert, and it is the value stored
        // in fID and returned.
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_UNIT_POST_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(businessUnitID), DBSupport.id(postID)});
        return id;
    }

    /**
     * @return the post of the unit, null when the unit does not hold it
     */
    public BusinessUnitPostBean load(long businessUnitID, long postID) {
        // Looks up the single row for the pair; the unit id binds before the post id, matching the
        // WHERE clause.
        return (BusinessUnitPostBean) DBSupport.queryOne(LOAD_BY_UNIT_POST,
            new Object[] {DBSupport.id(businessUnitID), DBSupport.id(postID)}, READER);
    }

    public BusinessUnitPostBean load(long id) {
        return (BusinessUnitPostBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    public long[] loadAllBizUnitIDs(long postID) {
        return DBSupport.queryLongs(LOAD_UNIT_IDS, new Object[] {DBSupport.id(postID)});
    }

    public long[] loadAllPostIDs(long businessUnitID) {
        return DBSupport.queryLongs(LOAD_POST_IDS, new Object[] {DBSupport.id(businessUnitID)});
    }

    /**
     * Deletes the business unit post with its operators and its dominations.
     */
    public void delete(long id) {
        Long buPost = DBSupport.id(id);
        DBSupport.update(DELETE_OPERATORS, new Object[] {buPost});
        // The id is bound twice so that rows where the post dominates and rows where it is
        // dominated are both removed.
        DBSupport.update(DELETE_DOMINATIONS, new Object[] {buPost, buPost});
        // The post's own row goes last, after every row that refers to its id has been removed.
        DBSupport.update(DELETE, new Object[] {buPost});
    }
}
