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
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.insertRootNode(con);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public LongTree insertNode(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.insertNode(con, selfNodeID, parentNodeID);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public LongTree updateNewNodeLeftRight(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.updateNewNodeLeftRight(con, selfNodeID, parentNodeID);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public void destroyWholeTree(Connection con) throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            super.destroyWholeTree(con);
            con.commit();
            done = true;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public LongTree deleteNode(Connection con, long selfNodeID) throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.deleteNode(con, selfNodeID);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public LongTree setNodeNewIndex(Connection con, long selfNodeID, int newIndex)
            throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.setNodeNewIndex(con, selfNodeID, newIndex);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public LongTree moveNode(Connection con, long selfNodeID, long toParentNodeID)
            throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            LongTree tree = super.moveNode(con, selfNodeID, toParentNodeID);
            con.commit();
            done = true;
            return tree;
        } finally {
            end(con, autoCommit, done);
        }
    }

    public void repair(Connection con) throws SQLException {
        boolean autoCommit = begin(con);
        boolean done = false;
        try {
            super.repair(con);
            con.commit();
            done = true;
        } finally {
            end(con, autoCommit, done);
        }
    }

    /**
     * @return the commit mode the connection had
     */
    private static boolean begin(Connection con) throws SQLException {
        boolean autoCommit = con.getAutoCommit();
        con.setAutoCommit(false);
        return autoCommit;
    }

    private static void end(Connection con, boolean autoCommit, boolean committed)
            throws SQLException {
        if (!committed) {
            con.rollback();
        }
        con.setAutoCommit(autoCommit);
    }
}
