package com.renrirex.epass2.algorithm;

/**
 * A directed graph over long node ids.
 */
public interface DirectedGraph {

    /**
     * @return the nodes that the edges from the node lead to
     */
    long[] getDirectedNodes(long id);
}
