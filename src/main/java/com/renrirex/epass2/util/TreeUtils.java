package com.renrirex.epass2.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Keeps a tree of long ids as a nested set in a table: every node row holds a left and a right
 * bound, and a node's descendants are the rows whose bounds lie between its own. The root has
 * left 1 and right 2 * (number of nodes). With a tree-id column the table holds one tree per tree
 * id, and every statement is limited to the tree id set here.
 * <p>
 * Every method works on the caller's connection and leaves it open; each change runs as a few
 * statements in the connection's own commit mode (see TransactionTreeUtils). The methods that
 * change the tree return the tree as read back after the change.
 * </p>
 */
public class TreeUtils {

    private static Logger ourLogger = Logger.getLogger(TreeUtils.class);

    private String myTableName;
    private String myIDFieldName;
    private String myLeftFieldName;
    private String myRightFieldName;
    private long myRootNodeID;
    private String myTreeIDFieldName;
    private long myTreeID;
    private String myStructureErrorMessage;

    public void setTableName(String tableName) {
        myTableName = tableName;
    }

    public void setIDFieldName(String idFieldName) {
        myIDFieldName = idFieldName;
    }

    public void setLeftFieldName(String leftFieldName) {
        myLeftFieldName = leftFieldName;
    }

    public void setRightFieldName(String rightFieldName) {
        myRightFieldName = rightFieldName;
    }

    public void setRootNodeID(long rootNodeID) {
        myRootNodeID = rootNodeID;
    }

    public void setTreeIDFieldName(String treeIDFieldName) {
        myTreeIDFieldName = treeIDFieldName;
    }

    public void setTreeID(long treeID) {
        myTreeID = treeID;
    }

    /**
     * Reads the whole tree. An empty table gives an empty tree.
     *
     * @throws TreeStructureException if the bounds in the table do not form a tree rooted at the
     *             root node; getStructureErrorMessage() then tells why
     */
    public LongTree loadRefreshedTree(Connection con) throws SQLException {
        List nodes = loadNodes(con);
        String error = checkStructure(nodes);
        if (error != null) {
            myStructureErrorMessage = error;
            throw new TreeStructureException(error);
        }
        LongTree tree = new LongTree();
        List path = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            while (!path.isEmpty() && ((Node) path.get(path.size() - 1)).myRight < node.myLeft) {
                path.remove(path.size() - 1);
            }
            if (!path.isEmpty()) {
                tree.addChild(((Node) path.get(path.size() - 1)).myID, node.myID);
            }
            path.add(node);
        }
        return tree;
    }

    /**
     * Inserts the row of the root node, with bounds 1 and 2, into an empty tree.
     */
    public LongTree insertRootNode(Connection con) throws SQLException {
        insertRow(con, myRootNodeID, 1, 2);
        return loadRefreshedTree(con);
    }

    /**
     * Inserts the row of a new node as the last child of the parent.
     */
    public LongTree insertNode(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        long right = makeRoomUnder(con, parentNodeID);
        insertRow(con, selfNodeID, right, right + 1);
        return loadRefreshedTree(con);
    }

    /**
     * Places a node whose row the caller has already inserted (with bounds outside the tree, such
     * as 0) as the last child of the parent.
     */
    public LongTree updateNewNodeLeftRight(Connection con, long selfNodeID, long parentNodeID)
            throws SQLException {
        long right = makeRoomUnder(con, parentNodeID);
        setBounds(con, selfNodeID, right, right + 1);
        return loadRefreshedTree(con);
    }

    /**
     * Deletes every row of the tree.
     */
    public void destroyWholeTree(Connection con) throws SQLException {
        PreparedStatement pst = null;
        try {
            pst = con.prepareStatement("DELETE FROM " + myTableName + treeWhere(" WHERE "));
            bindTree(pst, 1);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
    }

    /**
     * Deletes the rows of the node and of all its descendants, and closes the gap they leave.
     */
    public LongTree deleteNode(Connection con, long selfNodeID) throws SQLException {
        long[] bounds = getBounds(con, selfNodeID);
        long width = bounds[1] - bounds[0] + 1;
        PreparedStatement pst = null;
        try {
            pst = con.prepareStatement("DELETE FROM " + myTableName + " WHERE " + myLeftFieldName
                    + " BETWEEN ? AND ?" + treeWhere(" AND "));
            pst.setLong(1, bounds[0]);
            pst.setLong(2, bounds[1]);
            bindTree(pst, 3);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
        shift(con, myLeftFieldName, bounds[1], -width);
        shift(con, myRightFieldName, bounds[1], -width);
        return loadRefreshedTree(con);
    }

    /**
     * Moves the node, with its descendants, to the given place (counted from 0) among its
     * siblings; an index past the last sibling makes it the last child.
     */
    public LongTree setNodeNewIndex(Connection con, long selfNodeID, int newIndex)
            throws SQLException {
        LongTree tree = loadRefreshedTree(con);
        long parentID = tree.getParent(selfNodeID);
        if (parentID == LongTree.NO_PARENT) {
            throw new IllegalArgumentException("Node <" + selfNodeID
                    + "> has no parent in table " + myTableName + ".");
        }
        long[] siblings = tree.getChildren(parentID);
        LongList others = new LongList(siblings.length);
        for (int i = 0; i < siblings.length; i++) {
            if (siblings[i] != selfNodeID) {
                others.add(siblings[i]);
            }
        }
        long target;
        if (newIndex >= others.size()) {
            target = getBounds(con, parentID)[1];
        } else {
            target = getBounds(con, others.get(newIndex))[0];
        }
        moveSubtree(con, getBounds(con, selfNodeID), target);
        return loadRefreshedTree(con);
    }

    /**
     * Moves the node, with its descendants, to be the last child of another node.
     */
    public LongTree moveNode(Connection con, long selfNodeID, long toParentNodeID)
            throws SQLException {
        long[] bounds = getBounds(con, selfNodeID);
        long target = getBounds(con, toParentNodeID)[1];
        if (target >= bounds[0] && target <= bounds[1]) {
            throw new IllegalArgumentException("Node <" + selfNodeID
                    + "> can not be moved under itself or its descendant <" + toParentNodeID + ">.");
        }
        moveSubtree(con, bounds, target);
        return loadRefreshedTree(con);
    }

    /**
     * Checks the bounds of the tree. The reason for a true result is kept for
     * getStructureErrorMessage().
     */
    public boolean needRepair(Connection con) throws SQLException {
        myStructureErrorMessage = checkStructure(loadNodes(con));
        return myStructureErrorMessage != null;
    }

    /**
     * Numbers the bounds of all rows afresh. Rows are taken in the order of their left bounds: a
     * row lying within the bounds of an earlier one becomes its child, and a row lying within no
     * other row is put under the root node.
     */
    public void repair(Connection con) throws SQLException {
        List nodes = loadNodes(con);
        Node root = null;
        for (int i = 0; i < nodes.size(); i++) {
            if (((Node) nodes.get(i)).myID == myRootNodeID) {
                root = (Node) nodes.remove(i);
                break;
            }
        }
        if (root == null) {
            if (nodes.isEmpty()) {
                return;
            }
            myStructureErrorMessage = "The root node <" + myRootNodeID + "> is missing in table "
                    + myTableName + treeText() + ".";
            throw new TreeStructureException(myStructureErrorMessage);
        }
        List path = new ArrayList();
        path.add(root);
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            while (path.size() > 1 && !((Node) path.get(path.size() - 1)).contains(node)) {
                path.remove(path.size() - 1);
            }
            ((Node) path.get(path.size() - 1)).myChildren.add(node);
            path.add(node);
        }
        renumber(con, root, 1);
        ourLogger.info("Repaired the tree in table " + myTableName + treeText() + ".");
    }

    /**
     * Repairs the tree only if it needs it.
     */
    public void smartRepair(Connection con) throws SQLException {
        if (needRepair(con)) {
            ourLogger.warn(myStructureErrorMessage);
            repair(con);
        }
    }

    /**
     * @return the tree ids found in the table (java.lang.Long), in ascending order
     */
    public List getAllTreeIDs(Connection con) throws SQLException {
        List ids = new ArrayList();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement("SELECT DISTINCT " + myTreeIDFieldName + " FROM "
                    + myTableName + " ORDER BY " + myTreeIDFieldName);
            rs = pst.executeQuery();
            while (rs.next()) {
                ids.add(Long.valueOf(rs.getLong(1)));
            }
        } finally {
            close(rs);
            close(pst);
        }
        return ids;
    }

    /**
     * @return the smallest node id in the tree, 0 for an empty tree
     */
    public long getMinimalIDInTreeAsRootNode(Connection con) throws SQLException {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement("SELECT MIN(" + myIDFieldName + ") FROM " + myTableName
                    + treeWhere(" WHERE "));
            bindTree(pst, 1);
            rs = pst.executeQuery();
            return rs.next() ? rs.getLong(1) : 0;
        } finally {
            close(rs);
            close(pst);
        }
    }

    /**
     * @return why the tree last failed a check, or null if the last check passed
     */
    public String getStructureErrorMessage() {
        return myStructureErrorMessage;
    }

    /** Reads all rows of the tree, ordered by their left bounds. */
    private List loadNodes(Connection con) throws SQLException {
        List nodes = new ArrayList();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement("SELECT " + myIDFieldName + ", " + myLeftFieldName + ", "
                    + myRightFieldName + " FROM " + myTableName + treeWhere(" WHERE ")
                    + " ORDER BY " + myLeftFieldName + ", " + myIDFieldName);
            bindTree(pst, 1);
            rs = pst.executeQuery();
            while (rs.next()) {
                nodes.add(new Node(rs.getLong(1), rs.getLong(2), rs.getLong(3)));
            }
        } finally {
            close(rs);
            close(pst);
        }
        return nodes;
    }

    /**
     * @return null if the rows (ordered by left) form a nested set rooted at the root node,
     *         otherwise the first fault found
     */
    private String checkStructure(List nodes) {
        if (nodes.isEmpty()) {
            return null;
        }
        String where = " in table " + myTableName + treeText();
        Node root = (Node) nodes.get(0);
        if (root.myID != myRootNodeID) {
            return "Node <" + root.myID + "> comes before the root node <" + myRootNodeID + ">"
                    + where + ".";
        }
        if (root.myLeft != 1 || root.myRight != 2L * nodes.size()) {
            return "The root node <" + myRootNodeID + "> has bounds " + root.myLeft + ","
                    + root.myRight + " instead of 1," + (2L * nodes.size()) + where + ".";
        }
        Set bounds = new HashSet();
        List path = new ArrayList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            if (node.myLeft >= node.myRight) {
                return "Node <" + node.myID + "> has left bound " + node.myLeft
                        + " not below its right bound " + node.myRight + where + ".";
            }
            if (!bounds.add(Long.valueOf(node.myLeft)) || !bounds.add(Long.valueOf(node.myRight))) {
                return "Node <" + node.myID + "> shares a bound with another node" + where + ".";
            }
            while (!path.isEmpty() && ((Node) path.get(path.size() - 1)).myRight < node.myLeft) {
                path.remove(path.size() - 1);
            }
            if (i > 0 && (path.isEmpty() || !((Node) path.get(path.size() - 1)).contains(node))) {
                return "Node <" + node.myID + "> overlaps the bounds of another node" + where + ".";
            }
            path.add(node);
        }
        return null;
    }

    /**
     * Widens the parent by two at its right bound.
     *
     * @return the former right bound of the parent, where the new child goes
     */
    private long makeRoomUnder(Connection con, long parentNodeID) throws SQLException {
        long right = getBounds(con, parentNodeID)[1];
        shift(con, myRightFieldName, right - 1, 2);
        shift(con, myLeftFieldName, right, 2);
        return right;
    }

    /** Adds delta to the given bound column of every row whose value is above from. */
    private void shift(Connection con, String field, long from, long delta) throws SQLException {
        PreparedStatement pst = null;
        try {
            pst = con.prepareStatement("UPDATE " + myTableName + " SET " + field + "=" + field
                    + "+? WHERE " + field + ">?" + treeWhere(" AND "));
            pst.setLong(1, delta);
            pst.setLong(2, from);
            bindTree(pst, 3);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
    }

    /**
     * Moves the subtree with the given bounds so that it ends right before the bound target,
     * shifting the bounds in between over the width of the subtree, in one statement.
     */
    private void moveSubtree(Connection con, long[] bounds, long target) throws SQLException {
        long left = bounds[0];
        long right = bounds[1];
        if (target >= left && target <= right + 1) {
            return;
        }
        long width = right - left + 1;
        long move;
        long from;
        long to;
        long shift;
        if (target > right) {
            move = target - right - 1;
            from = right + 1;
            to = target - 1;
            shift = -width;
        } else {
            move = target - left;
            from = target;
            to = left - 1;
            shift = width;
        }
        // Each CASE reads only its own column, so the order in which the two are set is of no
        // account.
        PreparedStatement pst = null;
        try {
            pst = con.prepareStatement("UPDATE " + myTableName + " SET "
                    + myLeftFieldName + "=" + moveCase(myLeftFieldName) + ", "
                    + myRightFieldName + "=" + moveCase(myRightFieldName)
                    + treeWhere(" WHERE "));
            int index = 1;
            for (int i = 0; i < 2; i++) {
                pst.setLong(index++, left);
                pst.setLong(index++, right);
                pst.setLong(index++, move);
                pst.setLong(index++, from);
                pst.setLong(index++, to);
                pst.setLong(index++, shift);
            }
            bindTree(pst, index);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
    }

    private static String moveCase(String field) {
        return "CASE WHEN " + field + " BETWEEN ? AND ? THEN " + field + "+? WHEN " + field
                + " BETWEEN ? AND ? THEN " + field + "+? ELSE " + field + " END";
    }

    /** Numbers the node and its descendants from left on, updating the rows that change. */
    private long renumber(Connection con, Node node, long left) throws SQLException {
        long next = left + 1;
        for (int i = 0; i < node.myChildren.size(); i++) {
            next = renumber(con, (Node) node.myChildren.get(i), next) + 1;
        }
        if (node.myLeft != left || node.myRight != next) {
            setBounds(con, node.myID, left, next);
        }
        return next;
    }

    /**
     * @return left and right bound of the node
     */
    private long[] getBounds(Connection con, long nodeID) throws SQLException {
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement("SELECT " + myLeftFieldName + ", " + myRightFieldName
                    + " FROM " + myTableName + " WHERE " + myIDFieldName + "=?"
                    + treeWhere(" AND "));
            pst.setLong(1, nodeID);
            bindTree(pst, 2);
            rs = pst.executeQuery();
            if (!rs.next()) {
                throw new IllegalArgumentException("Node <" + nodeID + "> is not in table "
                        + myTableName + treeText() + ".");
            }
            return new long[] {rs.getLong(1), rs.getLong(2)};
        } finally {
            close(rs);
            close(pst);
        }
    }

    private void setBounds(Connection con, long nodeID, long left, long right)
            throws SQLException {
        PreparedStatement pst = null;
        try {
            pst = con.prepareStatement("UPDATE " + myTableName + " SET " + myLeftFieldName
                    + "=?, " + myRightFieldName + "=? WHERE " + myIDFieldName + "=?"
                    + treeWhere(" AND "));
            pst.setLong(1, left);
            pst.setLong(2, right);
            pst.setLong(3, nodeID);
            bindTree(pst, 4);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
    }

    private void insertRow(Connection con, long nodeID, long left, long right)
            throws SQLException {
        PreparedStatement pst = null;
        try {
            if (myTreeIDFieldName == null) {
                pst = con.prepareStatement("INSERT INTO " + myTableName + " (" + myIDFieldName
                        + ", " + myLeftFieldName + ", " + myRightFieldName + ") VALUES (?,?,?)");
            } else {
                pst = con.prepareStatement("INSERT INTO " + myTableName + " (" + myIDFieldName
                        + ", " + myLeftFieldName + ", " + myRightFieldName + ", "
                        + myTreeIDFieldName + ") VALUES (?,?,?,?)");
            }
            pst.setLong(1, nodeID);
            pst.setLong(2, left);
            pst.setLong(3, right);
            bindTree(pst, 4);
            pst.executeUpdate();
        } finally {
            close(pst);
        }
    }

    /** The tree-id condition joined by the given word, or "" for a table of one tree. */
    private String treeWhere(String joiner) {
        return myTreeIDFieldName == null ? "" : joiner + myTreeIDFieldName + "=?";
    }

    private void bindTree(PreparedStatement pst, int index) throws SQLException {
        if (myTreeIDFieldName != null) {
            pst.setLong(index, myTreeID);
        }
    }

    private String treeText() {
        return myTreeIDFieldName == null ? "" : " (tree " + myTreeID + ")";
    }

    private static void close(ResultSet rs) {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    private static void close(PreparedStatement pst) {
        try {
            if (pst != null) {
                pst.close();
            }
        } catch (SQLException ex) {
            ourLogger.error(ex.getMessage(), ex);
        }
    }

    /** One row of the tree. */
    private static class Node {
        long myID;
        long myLeft;
        long myRight;
        List myChildren = new ArrayList();

        Node(long id, long left, long right) {
            myID = id;
            myLeft = left;
            myRight = right;
        }

        boolean contains(Node other) {
            return myLeft < other.myLeft && other.myRight < myRight;
        }
    }
}
