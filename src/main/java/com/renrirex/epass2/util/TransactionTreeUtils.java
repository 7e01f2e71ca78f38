/*
 * Each public method wraps the matching TreeUtils operation in an anonymous Change and hands it to
 * inTransaction. inTransaction switches autocommit off, runs the change, commits on success or
 * rolls back on any exception, and finally puts back the caller's autocommit setting. The tree
 * returned by the TreeUtils call passes straight through to the caller, and the void operations
 * return null from run.
 */
package com.renrirex.epass2.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * TreeUtils that runs each change of the tree in one transaction on the caller's connection:
 * it is committed when the change is complete and rolled back when any of its statements fails.
 * The connection's commit mode is restored afterwards.
 */
public class TransactionTreeUtils extends TreeUtils {

    public LongTree insertRootNode(Connection con) throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                // The qualified super reaches TreeUtils' implementation from inside the anonymous
                // class; an unqualified call would reach this override again and recurse without
                // end.
                return TransactionTreeUtils.super.insertRootNode(con);
            }
        });
    }

    public LongTree insertNode(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                return TransactionTreeUtils.super.insertNode(con, selfNodeID, parentNodeID);
            }
        });
    }

    public LongTree updateNewNodeLeftRight(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                return TransactionTreeUtils.super.updateNewNodeLeftRight(con, selfNodeID, parentNodeID);
            }
        });
    }

    public void destroyWholeTree(Connection con) throws SQLException {
        inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                TransactionTreeUtils.super.destroyWholeTree(con);
                // run must return a LongTree, so the void operations give null, which their
                // callers never see.
                return null;
            }
        });
    }

    public LongTree deleteNode(Connection con, long selfNodeID) throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                return TransactionTreeUtils.super.deleteNode(con, selfNodeID);
            }
        });
    }

    public LongTree setNodeNewIndex(Connection con, long selfNodeID, int newIndex)
            throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                return TransactionTreeUtils.super.setNodeNewIndex(con, selfNodeID, newIndex);
            }
        });
    }

    public LongTree moveNode(Connection con, long selfNodeID, long toParentNodeID)
            throws SQLException {
        return inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                return TransactionTreeUtils.super.moveNode(con, selfNodeID, toParentNodeID);
            }
        });
    }

    public void repair(Connection con) throws SQLException {
        inTransaction(con, new Change() {
            public LongTree run() throws SQLException {
                TransactionTreeUtils.super.repair(con);
                return null;
            }
        });
    }

    /**
     * One change of the tree, made through TreeUtils.
     */
    private interface Change {
        LongTree run() throws SQLException;
    }

    /**
     * Runs the change in one transaction on the connection, then restores its commit mode.
     */
    private static LongTree inTransaction(Connection con, Change change) throws SQLException {
        // Saved first so that the caller's mode comes back whatever it was: true stays true and
        // false stays false.
        boolean autoCommit = con.getAutoCommit();
        con.setAutoCommit(false);
        // Set only after commit returns, so a failure thrown by run or by commit itself triggers
        // the rollback; with no catch, the original exception propagates unchanged.
        boolean done = false;
        try {
            LongTree tree = change.run();
            con.commit();
            done = true;
            return tree;
        } finally {
            if (!done) {
                con.rollback();
            }
            // Runs after the rollback because, under JDBC, turning autocommit back on inside an
            // open transaction commits it, which would keep a failed change.
            con.setAutoCommit(autoCommit);
        }
    }
}
