/*
 * Maintains the many-to-many link between posts and operations in t_eps_post_operation, a table of
 * id pairs read back as sorted longs. Lookups go from an operation to its posts or from a post to
 * its operations, and each write touches one pair.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.loader.PostOperationDataLoader;

/**
 * The operations assigned to posts, in t_eps_post_operation.
 */
public class DBPostOperationDataLoader implements PostOperationDataLoader {
    private static final String LOAD_POST_IDS =
        "SELECT fPostID FROM t_eps_post_operation WHERE fOperationID=? ORDER BY fPostID";
    private static final String LOAD_OPERATION_IDS =
        "SELECT fOperationID FROM t_eps_post_operation WHERE fPostID=? ORDER BY fOperationID";
    private static final String INSERT = "INSERT INTO t_eps_post_operation (fPostID, fOperationID) VALUES (?,?)";
    private static final String DELETE = "DELETE FROM t_eps_post_operation WHERE fPostID=? AND fOperationID=?";

    public long[] loadAllPostIDs(long operationID) {
        return DBSupport.queryLongs(LOAD_POST_IDS, new Object[] {DBSupport.id(operationID)});
    }

    public long[] loadAllOperationIDs(long postID) {
        return DBSupport.queryLongs(LOAD_OPERATION_IDS, new Object[] {DBSupport.id(postID)});
    }

    public void insert(long postID, long operationID) {
        DBSupport.update(INSERT, new Object[] {DBSupport.id(postID), DBSupport.id(operationID)});
    }

    /**
     * Removes a single pair. Clearing all pairs of a post or an operation is done by
     * DBPostDataLoader.delete and DBOperationDataLoader.delete.
     */
    public void delete(long postID, long operationID) {
        DBSupport.update(DELETE, new Object[] {DBSupport.id(postID), DBSupport.id(operationID)});
    }
}
