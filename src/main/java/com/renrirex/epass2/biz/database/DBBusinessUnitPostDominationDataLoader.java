package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDominationDataLoader;

/**
 * Domination between business unit posts, in t_eps_biz_unit_post_domination: a row says that
 * fDominatingID dominates fDominatedID.
 */
public class DBBusinessUnitPostDominationDataLoader implements BusinessUnitPostDominationDataLoader {
    private static final String INSERT =
        "INSERT INTO t_eps_biz_unit_post_domination (fDominatingID, fDominatedID) VALUES (?,?)";
    private static final String DELETE =
        "DELETE FROM t_eps_biz_unit_post_domination WHERE fDominatingID=? AND fDominatedID=?";
    private static final String LOAD_DOMINATED_BY = "SELECT fDominatedID FROM t_eps_biz_unit_post_domination"
        + " WHERE fDominatingID=? ORDER BY fDominatedID";
    private static final String LOAD_DOMINATING = "SELECT fDominatingID FROM t_eps_biz_unit_post_domination"
        + " WHERE fDominatedID=? ORDER BY fDominatingID";

    public void insert(long dominatingBuPostId, long dominatedBuPostId) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(dominatingBuPostId), DBSupport.id(dominatedBuPostId)});
    }

    public void delete(long dominatingBuPostId, long dominatedBuPostId) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(dominatingBuPostId), DBSupport.id(dominatedBuPostId)});
    }

    /**
     * As RealBuPostDominationManager reads it: the posts that the given post dominates.
     */
    public long[] loadDominatingIDs(long buPostID) {
        return DBSupport.queryLongs(LOAD_DOMINATED_BY, new Object[] {DBSupport.id(buPostID)});
    }

    /**
     * As RealBuPostDominationManager reads it: the posts that dominate the given post.
     */
    public long[] loadDominatedIDs(long buPostID) {
        return DBSupport.queryLongs(LOAD_DOMINATING, new Object[] {DBSupport.id(buPostID)});
    }
}
