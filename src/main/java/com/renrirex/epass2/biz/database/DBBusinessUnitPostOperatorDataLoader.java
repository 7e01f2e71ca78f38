/*
 * Keeps the links between business unit posts and operator ids as pairs, written one at a time and
 * read in either direction as an ascending id list.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.loader.BusinessUnitPostOperatorDataLoader;

/**
 * The operators (user ids) of business unit posts, in t_eps_biz_unit_post_operator.
 */
public class DBBusinessUnitPostOperatorDataLoader implements BusinessUnitPostOperatorDataLoader {
    private static final String INSERT =
        "INSERT INTO t_eps_biz_unit_post_operator (fBuPostID, fOperatorID) VALUES (?,?)";
    private static final String DELETE =
        "DELETE FROM t_eps_biz_unit_post_operator WHERE fBuPostID=? AND fOperatorID=?";
    private static final String LOAD_OPERATOR_IDS =
        "SELECT fOperatorID FROM t_eps_biz_unit_post_operator WHERE fBuPostID=? ORDER BY fOperatorID";
    private static final String LOAD_BU_POST_IDS =
        "SELECT fBuPostID FROM t_eps_biz_unit_post_operator WHERE fOperatorID=? ORDER BY fBuPostID";

    /**
     * Binds the post id before the operator id, the order of the column list in INSERT; delete
     * binds the same way.
     */
    public void insert(long buPostID, long operatorId) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(buPostID), DBSupport.id(operatorId)});
    }

    public void delete(long buPostID, long operatorId) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(buPostID), DBSupport.id(operatorId)});
    }

    /**
     * Operators of one post, ascending by operator id.
     */
    public long[] loadAllOperatorIDs(long buPostID) {
        return DBSupport.queryLongs(LOAD_OPERATOR_IDS, new Object[] {DBSupport.id(buPostID)});
    }

    /**
     * The reverse lookup: every business unit post an operator is linked to, ascending by post id.
     */
    public long[] loadAllBuPostIDs(long operatorID) {
        return DBSupport.queryLongs(LOAD_BU_POST_IDS, new Object[] {DBSupport.id(operatorID)});
    }
}
