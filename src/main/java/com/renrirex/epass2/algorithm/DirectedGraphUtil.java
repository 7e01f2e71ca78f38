package com.renrirex.epass2.algorithm;

import java.util.HashSet;
import java.util.Set;

import com.renrirex.epass2.util.LongList;

/**
 * Walks a directed graph.
 */
public class DirectedGraphUtil {

    private final DirectedGraph myGraph;

    public DirectedGraphUtil(DirectedGraph graph) {
        myGraph = graph;
    }

    /**
     * Breadth-first walk from the start node, each node visited once, so cycles end the walk.
     * It returns the nodes whose shortest distance from the start is at least depth steps: 1 (or
     * less) gives every node reachable from the start, 2 all but the direct neighbours, and so
     * on. The walk itself is not limited, as the recursive domination lookups need the whole
     * transitive closure with their default depth of 1.
     *
     * @return the nodes in the order reached, never the start node itself
     */
    public long[] navigate(long startId, int depth) {
        LongList result = new LongList();
        Set visited = new HashSet();
        visited.add(Long.valueOf(startId));
        long[] level = new long[] {startId};
        for (int step = 1; level.length > 0; step++) {
            LongList next = new LongList();
            for (int i = 0; i < level.length; i++) {
                long[] targets = myGraph.getDirectedNodes(level[i]);
                for (int j = 0; j < targets.length; j++) {
                    if (visited.add(Long.valueOf(targets[j]))) {
                        next.add(targets[j]);
                    }
                }
            }
            level = next.toArray();
            if (step >= depth) {
                result.add(level);
            }
        }
        return result.toArray();
    }
}
