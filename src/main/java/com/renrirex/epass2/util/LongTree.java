package com.renrirex.epass2.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory tree of long node ids, as loaded from a nested-set table. It is built once by
 * the tree loader (each node after its parent, in left order, through addChild) and only
 * read afterwards, so it may be shared between threads.
 */
public class LongTree implements Serializable {

    private static final long serialVersionUID = -6183046929175623409L;

    /** getParent of the root or of an unknown id. */
    public static final long NO_PARENT = -1;

    private static final long[] NO_CHILDREN = new long[0];

    /** node id (Long) to parent id (Long) */
    private final Map myParents = new HashMap();

    /** node id (Long) to LongList of child ids, in sibling order */
    private final Map myChildren = new HashMap();

    public LongTree() {
    }

    /**
     * Adds a node as the last child of its parent.
     */
    public void addChild(long parentID, long childID) {
        Long parent = Long.valueOf(parentID);
        LongList children = (LongList) myChildren.get(parent);
        if (children == null) {
            children = new LongList();
            myChildren.put(parent, children);
        }
        children.add(childID);
        myParents.put(Long.valueOf(childID), parent);
    }

    /**
     * @return the parent id, or NO_PARENT for the root and for ids not in the tree
     */
    public long getParent(long id) {
        Long parent = (Long) myParents.get(Long.valueOf(id));
        return parent == null ? NO_PARENT : parent.longValue();
    }

    /**
     * @return the direct children in sibling order; empty for a leaf or an unknown id
     */
    public long[] getChildren(long id) {
        LongList children = (LongList) myChildren.get(Long.valueOf(id));
        return children == null ? NO_CHILDREN : children.toArray();
    }

    /**
     * @return all descendants in tree order (each node before its children, siblings in order)
     */
    public long[] getRecursiveChildren(long id) {
        LongList result = new LongList();
        collectChildren(id, result);
        return result.toArray();
    }

    private void collectChildren(long id, LongList result) {
        LongList children = (LongList) myChildren.get(Long.valueOf(id));
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            long child = children.get(i);
            result.add(child);
            collectChildren(child, result);
        }
    }
}
