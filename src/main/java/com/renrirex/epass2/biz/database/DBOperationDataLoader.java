/*
 * Reads and writes business operations in t_eps_biz_operation, one row per operation, each mapped
 * to an OperationBean by the shared row reader. New rows take their id from SequenceManager under
 * the business-operation type id. Operations are looked up by id or by business and label, or
 * listed as ids per business, and an update rewrites every column except the id. Deleting an
 * operation first removes its post assignments from t_eps_post_operation, then the operation row.
 */
package com.renrirex.epass2.biz.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.biz.OperationBean;
import com.renrirex.epass2.biz.loader.OperationDataLoader;
import com.renrirex.epass2.database.SequenceManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Operations of a business, in t_eps_biz_operation; the assigned posts are in t_eps_post_operation
 * (DBPostOperationDataLoader) and are left to the managers.
 */
public class DBOperationDataLoader implements OperationDataLoader {
    /**
     * This column order fixes the parameter order of INSERT and the column indexes the reader
     * uses, so adding a column means changing all three.
     */
    private static final String COLUMNS =
        "fID, fBizID, fLabel, fName, fIsConfined, fOwnerHasRights, fOperatorShouldNotBeOwner";
    private static final String INSERT = "INSERT INTO t_eps_biz_operation (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?)";
    private static final String LOAD = "SELECT " + COLUMNS + " FROM t_eps_biz_operation WHERE fID=?";
    private static final String LOAD_BY_LABEL =
        "SELECT " + COLUMNS + " FROM t_eps_biz_operation WHERE fBizID=? AND fLabel=?";
    private static final String LOAD_ALL_IDS = "SELECT fID FROM t_eps_biz_operation WHERE fBizID=? ORDER BY fID";
    private static final String DELETE = "DELETE FROM t_eps_biz_operation WHERE fID=?";
    private static final String DELETE_POSTS = "DELETE FROM t_eps_post_operation WHERE fOperationID=?";
    /**
     * fID is the last parameter, after the six columns it rewrites, which is why update passes
     * op.ID at the end.
     */
    private static final String UPDATE = "UPDATE t_eps_biz_operation SET fBizID=?, fLabel=?, fName=?,"
        + " fIsConfined=?, fOwnerHasRights=?, fOperatorShouldNotBeOwner=? WHERE fID=?";

    private static final DBSupport.RowReader READER = new DBSupport.RowReader() {
        public Object read(ResultSet rs) throws SQLException {
            OperationBean bean = new OperationBean();
            bean.ID = rs.getLong(1);
            bean.BusinessID = rs.getLong(2);
            bean.Label = rs.getString(3);
            bean.DisplayName = rs.getString(4);
            // The three flags are read as integers and any non-zero value counts as true; for
            // example, a stored 1 or 2 both give IsConfined true.
            bean.IsConfined = rs.getInt(5) != 0;
            bean.OwnerHasRights = rs.getInt(6) != 0;
            bean.OperatorShouldNotBeOwner = rs.getInt(7) != 0;
            return bean;
        }
    };

    /**
     * The callers pass (business id, label, display name, confined, owner has rights, operator
     * should not be owner).
     * @return the new id
     */
    public long insert(long bizId, String label, String name, boolean confined, boolean ownerHasRights,
            boolean operatorShouldNotBeOwner) {
        // The id comes from the sequence before the row is written, so the value returned to the
        // caller is the same one stored in fID.
        long id = SequenceManager.nextID(EpassObjects.BUSINESS_OPERATION_TYPE_ID);
        DBSupport.update(INSERT, new Object[] {DBSupport.id(id), DBSupport.id(bizId), label, name,
            DBSupport.flag(confined), DBSupport.flag(ownerHasRights), DBSupport.flag(operatorShouldNotBeOwner)});
        return id;
    }

    public OperationBean load(long id) {
        return (OperationBean) DBSupport.queryOne(LOAD, new Object[] {DBSupport.id(id)}, READER);
    }

    /**
     * @return the operation of the business with this label, null when there is none
     */
    public OperationBean load(long bizId, String label) {
        return (OperationBean) DBSupport.queryOne(LOAD_BY_LABEL, new Object[] {DBSupport.id(bizId), label}, READER);
    }

    /**
     * @return the operation ids of the business
     */
    public long[] loadAllIDs(long bizId) {
        return DBSupport.queryLongs(LOAD_ALL_IDS, new Object[] {DBSupport.id(bizId)});
    }

    public void delete(long id) {
        // Both statements bind only the operation id, so one parameter array serves them. The
        // assignment rows go first so that no t_eps_post_operation row is left pointing at a
        // removed operation.
        Object[] params = new Object[] {DBSupport.id(id)};
        DBSupport.update(DELETE_POSTS, params);
        DBSupport.update(DELETE, params);
    }

    public void update(OperationBean op) {
        DBSupport.update(UPDATE, new Object[] {DBSupport.id(op.BusinessID), op.Label, op.DisplayName,
            DBSupport.flag(op.IsConfined), DBSupport.flag(op.OwnerHasRights),
            DBSupport.flag(op.OperatorShouldNotBeOwner), DBSupport.id(op.ID)});
    }
}
