/*
 * Exercises EpassLongTreeUtils against the template-tree node table. setUp points the utility at
 * that table's columns and gives it a fresh tree id. It then builds a root with children A and B,
 * and C under A; tearDown removes the whole tree. Each test changes the tree through the utility,
 * reads it back as a LongTree, and uses needRepair to check that the stored bounds still agree.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.EpassTables;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;

import java.util.Arrays;

import junit.framework.TestCase;

/** A template tree of its own in the nested-set table of template-tree nodes. */
public class EpassLongTreeUtilsTest extends TestCase {
	private EpassLongTreeUtils myTree = new EpassLongTreeUtils();
	private long myTreeID;
	private long myRoot;
	private long myA;
	private long myB;
	private long myC;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		myTree.setTableName(EpassTables.TTNODE_STRUCTURE_TREE_TABLE_NAME);
		myTree.setIDFieldName(EpassTables.TTNODE_ID_FIELD_NAME);
		myTree.setLeftFieldName(EpassTables.TTNODE_LEFT_FIELD_NAME);
		myTree.setRightFieldName(EpassTables.TTNODE_RIGHT_FIELD_NAME);
		myTree.setTreeIDFieldName(EpassTables.TTNODE_TREE_ID_FIELD_NAME);
		myTreeID = SequenceManager.nextID(EpassObjects.TMPL_TREE_TYPE_ID);
		myTree.setTreeID(myTreeID);
		myRoot = node();
		myTree.setRootNodeID(myRoot);
		// The root is stored before any child, since every insertNode below names an existing
		// parent.
		myTree.insertRootNode();
		myA = node();
		myB = node();
		myC = node();
		// Children are inserted in this order, so the root's children read back as A then B.
		myTree.insertNode(myA, myRoot);
		myTree.insertNode(myB, myRoot);
		myTree.insertNode(myC, myA);
	}

	protected void tearDown() {
		myTree.destroyWholeTree();
	}

	/** Nodes moved to another parent and to another place among siblings read back so. */
	public void testBuildMoveAndRead() {
		long d = node();
		myTree.insertNode(d, myRoot);
		// After d was added, the root's children were A, B, d; moving A under B leaves B, d, and C
		// moves along with A.
		myTree.moveNode(myA, myB);
		// Index 0 puts d before B, which gives the order d, B asserted below.
		myTree.setNodeNewIndex(d, 0);
		LongTree tree = myTree.loadRefreshedTree();
		assertTrue(Arrays.equals(new long[] { d, myB }, tree.getChildren(myRoot)));
		assertTrue(Arrays.equals(new long[] { myA, myC }, tree.getRecursiveChildren(myB)));
		assertEquals(myA, tree.getParent(myC));
		assertFalse(myTree.needRepair());
		// deleteNode returns the tree as reloaded after the delete; in it B has no children left
		// and C has no parent.
		tree = myTree.deleteNode(myA);
		assertEquals(0, tree.getChildren(myB).length);
		assertEquals(LongTree.NO_PARENT, tree.getParent(myC));
		assertFalse(myTree.needRepair());
	}

	/** A node can not go under its own descendant; the tree stays as it was. */
	public void testMoveUnderOwnDescendantIsRefused() {
		try {
			myTree.moveNode(myA, myC);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		LongTree tree = myTree.loadRefreshedTree();
		assertEquals(myRoot, tree.getParent(myA));
		assertEquals(myA, tree.getParent(myC));
	}

	/** Broken bounds are found and renumbered, keeping the nesting. */
	public void testRepair() throws Exception {
		// Adding 5 to the root's right bound breaks the nested-set numbering without changing any
		// parent, so repair can rebuild the bounds from the nesting.
		TestDatabases.update(null, "UPDATE t_eps_node_structure_tree SET fRight=fRight+5 WHERE fTTNodeID=?", myRoot);
		assertTrue(myTree.needRepair());
		myTree.repair();
		assertFalse(myTree.needRepair());
		LongTree tree = myTree.loadRefreshedTree();
		assertTrue(Arrays.equals(new long[] { myA, myB }, tree.getChildren(myRoot)));
		assertEquals(myA, tree.getParent(myC));
	}

	private static long node() {
		return SequenceManager.nextID(EpassObjects.TTNODE_TYPE_ID);
	}
}
