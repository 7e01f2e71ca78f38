/*
 * Runs nested-set style tree operations (left/right fields, optional tree ID) against the database
 * through a TreeUtils helper, opening one connection per call. The helper type is picked once per
 * instance: TransactionTreeUtils when transactions are enabled, plain TreeUtils otherwise, with
 * the default read from the treeUtils.delayCommit property at class load. Callers configure table,
 * field and ID settings through the setters, which only forward to the helper, then call
 * operations that return the resulting LongTree, a flag or IDs. SQL failures surface as
 * DatabaseHandleException.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionFactory;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.DatabaseHandleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * long型节点ID组成树的操作类
 */
public class EpassLongTreeUtils {
    private static Logger ourLogger = Logger.getLogger(EpassLongTreeUtils.class);
    /**
     * Set by the constructor and never replaced, so the transactional choice is fixed for the life
     * of the instance.
     */
    private TreeUtils myTreeUtils;

    /**
     * Shared by every instance built with the no-argument constructor; it is set only by the
     * static block below.
     */
    protected static boolean defaultEnableTx = true;

    static {
        // A missing property or any casing of true enables transactions; any other value, such as
        // "false" or "yes", disables them.
        final String c = EpassGlobals.getEpassProperty("treeUtils.delayCommit");
        if (c == null || "true".equalsIgnoreCase(c)) {
            defaultEnableTx = true;
        } else {
            defaultEnableTx = false;
        }
    }

    public EpassLongTreeUtils() {
        this(defaultEnableTx);
    }

    /**
     * With false the plain helper is used; with true the transactional subclass is used, and all
     * operations below behave according to that choice.
     */
    public EpassLongTreeUtils(boolean enableTransaction) {
        if (!enableTransaction)
            myTreeUtils = new TreeUtils();
        else
            myTreeUtils = new TransactionTreeUtils();

    }

    /**
     * Configuration lives only in the helper, so values set through these setters apply to every
     * later operation on this instance.
     */
    public void setTableName(String tablename) {
        myTreeUtils.setTableName(tablename);
    }

    public void setIDFieldName(String idfieldname) {
        myTreeUtils.setIDFieldName(idfieldname);
    }

    public void setLeftFieldName(String leftfieldname) {
        myTreeUtils.setLeftFieldName(leftfieldname);
    }

    public void setRightFieldName(String rightfieldname) {
        myTreeUtils.setRightFieldName(rightfieldname);
    }

    public void setRootNodeID(long rootnodeid) {
        myTreeUtils.setRootNodeID(rootnodeid);
    }

    public void setTreeIDFieldName(String treeidfieldname) {
        myTreeUtils.setTreeIDFieldName(treeidfieldname);
    }

    public void setTreeID(long treeid) {
        myTreeUtils.setTreeID(treeid);
    }


    /**
     * Every public operation takes its own connection from ConnectionManager and closes it in
     * finally, so calls never share a connection. SQLException is logged and rethrown as
     * DatabaseHandleException with only its message. This method alone also turns any other
     * exception into TreeStructureException carrying the helper's structure error message, a data
     * error that it hands to ConnectionManager.dataError before throwing it.
     */
    public LongTree loadRefreshedTree() {

        Connection con = null;
        LongTree tree;
        // The provider is fetched before the try so that it is available to dataError even when
        // getting the connection itself fails.
        ConnectionFactory provider = ConnectionManager.GetConnectionProvider();
        try {
            con = ConnectionManager.getConnection();
            tree = myTreeUtils.loadRefreshedTree(con);
        } catch (SQLException ex) {
            //sql exception
            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");
        } catch (Exception ex) {
            //tree structure exception or other runtime exception
            ourLogger.error(ex.getMessage(), ex);
            // The message comes from the helper's structure error text rather than from the caught
            // exception, which is only logged.
            TreeStructureException error = new TreeStructureException(getStructureErrorMessage());
            ConnectionManager.dataError(provider, error);
            throw error;
        } finally {
            try {
                // A close failure is swallowed, so it never replaces the result or the exception
                // already thrown from the try.
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }

        // Reached only when the helper returned normally; every failure path above ends in a
        // throw.
        return tree;
    }

    /**
     * 插入新的根节点
     *
     * @return 添加新的根节点后的长整型树
     */
    public LongTree insertRootNode() {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // Only SQLException is translated; runtime exceptions from the helper propagate
            // unchanged and, unlike loadRefreshedTree, are not reported through dataError.
            tree = myTreeUtils.insertRootNode(con);

        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;

    }


    /**
     * 向树中的父节点插入新的子节点
     *
     * @param selfNodeID   自身节点的ID
     * @param parentNodeID 父节点的ID
     * @return 添加新的子节点后的树
     */
    public LongTree insertNode(long selfNodeID, long parentNodeID) {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // Both IDs are passed straight to the helper; this wrapper checks neither whether the
            // parent exists nor whether selfNodeID is already in the tree.
            tree = myTreeUtils.insertNode(con, selfNodeID, parentNodeID);

        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;
    }


    /**
     * 更新新节点在父节点下的左右关联属性
     *
     * @param selfNodeID   自身节点的ID
     * @param parentNodeID 父节点的ID
     * @return 更新后的树
     */
    public LongTree updateNewNodeLeftRight(long selfNodeID, long parentNodeID) {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // Same connection handling as insertNode, but delegates to the helper's left/right
            // update for a node already placed under the parent.
            tree = myTreeUtils.updateNewNodeLeftRight(con, selfNodeID, parentNodeID);

        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;
    }


    /**
     * 删除整个树
     */
    public void destroyWholeTree() {
        Connection con = null;
        try {

            con = ConnectionManager.getConnection();
            // Nothing is returned, so a caller that needs the tree afterwards must call
            // loadRefreshedTree.
            myTreeUtils.destroyWholeTree(con);

        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
    }

    /**
     * 删除树中的某个节点
     *
     * @param selfNodeID 自身节点的ID
     * @return 删除后的树
     */
    public LongTree deleteNode(long selfNodeID) {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // The returned tree is whatever the helper builds after deletion on this same
            // connection, before it is closed.
            tree = myTreeUtils.deleteNode(con, selfNodeID);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;
    }


    /**
     * 将树中的某个节点在父节点的子结点索引更改到指定的new_index。
     *
     * @param selfNodeID 自身节点的ID
     * @return 更改后的树
     * @param new_index 要修改成的新索引
     */
    public LongTree setNodeNewIndex(long selfNodeID, int new_index) {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // new_index is forwarded unchanged; any range check on it is left to the helper.
            tree = myTreeUtils.setNodeNewIndex(con, selfNodeID, new_index);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;
    }

    /**
     * 将树中的某个节点从当前父节点移动到新的父节点下
     *
     * @param selfNodeID     自身节点的ID
     * @param toParentNodeID 要移动到的新的父节点的ID
     * @return 更改后的树
     */
    public LongTree moveNode(long selfNodeID, long toParentNodeID) {
        Connection con = null;
        LongTree tree;
        try {

            con = ConnectionManager.getConnection();
            // The move is a single helper call on one connection, so with the transactional helper
            // its steps share that connection.
            tree = myTreeUtils.moveNode(con, selfNodeID, toParentNodeID);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return tree;
    }

    /**
     * 判断指定的树型结构是否存在错误
     *
     * @return 树结构存在错误则返回true，否则返回false
     */
    public boolean needRepair() {
        Connection con = null;
        boolean need_repair = false;
        try {
            con = ConnectionManager.getConnection();
            // The false initial value is never returned on failure, because every caught path
            // throws.
            need_repair = myTreeUtils.needRepair(con);
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");
        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return need_repair;
    }


    /**
     * 修复指定的树型结构
     */
    public void repair() {
        Connection con = null;
        try {

            con = ConnectionManager.getConnection();
            // repair and smartRepair differ only in which helper method they call; the connection
            // and error handling are identical.
            myTreeUtils.repair(con);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
    }

    /**
     * 智能修复指定的树型结构
     */
    public void smartRepair() {
        Connection con = null;
        try {

            con = ConnectionManager.getConnection();
            myTreeUtils.smartRepair(con);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }

    }


    /**
     * The returned list is untyped and comes straight from the helper; this wrapper neither copies
     * nor checks it.
     */
    public List getAllTreeIDs() {
        Connection con = null;
        List all_tree_ids;
        try {

            con = ConnectionManager.getConnection();
            all_tree_ids = myTreeUtils.getAllTreeIDs(con);
        } catch (SQLException ex) {

            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");

        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return all_tree_ids;

    }


    /**
     * 获取本树型结构中ID最小的结点作为根结点的节点编号(注意不一定是整个树型结构最开始的根结点)。
     */
    public long getMinimalIDInTreeAsRootNode() {
        Connection con = null;
        long root_node_id = 0;
        try {
            con = ConnectionManager.getConnection();
            // The 0 set above is only a placeholder, since any failure throws before the return.
            root_node_id = myTreeUtils.getMinimalIDInTreeAsRootNode(con);
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");
        } finally {
            try {
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException ex) {
                // do nothing
            }
        }
        return root_node_id;
    }


    /**
     * Needs no connection and reads the helper's current message, which is what loadRefreshedTree
     * puts into its TreeStructureException.
     */
    public String getStructureErrorMessage() {
        return myTreeUtils.getStructureErrorMessage();
    }


}
