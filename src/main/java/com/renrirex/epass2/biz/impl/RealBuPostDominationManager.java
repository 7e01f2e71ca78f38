/*
 * Stores and queries domination links between business unit posts. Single-level calls read
 * dominating or dominated id lists straight from the data loader. The recursive calls walk two
 * DirectedGraph views built over the same loader methods with DirectedGraphUtil, limited by a
 * depth fixed at construction. Ids found are turned into posts through the
 * BusinessUnitPostManager.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.algorithm.DirectedGraph;
import com.renrirex.epass2.algorithm.DirectedGraphUtil;
import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDominationDataLoader;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;

import java.util.ArrayList;
import java.util.List;

public class RealBuPostDominationManager implements BuPostDominationManager {
    BusinessUnitPostDominationDataLoader myDataLoader;
    private BusinessUnitPostManager myManager;
    /**
     * Depth limit passed to DirectedGraphUtil.navigate by the recursive queries; it defaults to 1
     * and is only set in the constructor.
     */
    private int myValidDepth = 1;
    private DirectedGraph myDominatingGraph;
    private DirectedGraph myDominatedGraph;

    public RealBuPostDominationManager(BusinessUnitPostDominationDataLoader dataLoader,
                                       BusinessUnitPostManager manager) {
        this(dataLoader, manager, 1);
    }

    public RealBuPostDominationManager(BusinessUnitPostDominationDataLoader dataLoader,
                                       BusinessUnitPostManager manager, int depth) {
        myValidDepth = depth;
        myDataLoader = dataLoader;
        myManager = manager;
        // Each graph asks the loader for a node's neighbours on every lookup, one following
        // dominating links and the other dominated links, so this class caches none of them.
        myDominatingGraph = new DirectedGraph() {
            public long[] getDirectedNodes(long id) {
                return myDataLoader.loadDominatingIDs(id);
            }
        };
        myDominatedGraph = new DirectedGraph() {
            public long[] getDirectedNodes(long id) {
                return myDataLoader.loadDominatedIDs(id);
            }
        };
    }
    /**
     * Refuses self-domination and a pair already among buPost's dominating ids, both with
     * IllegalArgumentException, the second without a message; otherwise the pair is inserted as
     * (buPost, another).
     */
    public void setDomination(BusinessUnitPost buPost, BusinessUnitPost another) {
        if (buPost.equals(another)) {
            throw new IllegalArgumentException(new StringBuffer().append("Can NOT dominate self bizunit post[")
                .append(buPost.getBusinessUnit().getLabel())
                .append("/")
                .append(buPost.getPost().getDisplayName())
                .append("]")
                .toString());
        }
        long[] ids = myDataLoader.loadDominatingIDs(buPost.getID());
        if (contains(ids, another.getID()))
            throw new IllegalArgumentException();
        myDataLoader.insert(buPost.getID(), another.getID());
    }

    /**
     * Linear scan; an empty array gives false.
     */
    private boolean contains(long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }
    /**
     * Mirror of setDomination: the pair must already be among buPost's dominating ids or
     * IllegalArgumentException is thrown, and only then is it deleted.
     */
    public void revokeDomination(BusinessUnitPost buPost, BusinessUnitPost another) {
        if (buPost.equals(another)) {
            throw new IllegalArgumentException(new StringBuffer().append("Can NOT revoke domination on self bizunit post[")
                .append(buPost.getBusinessUnit().getLabel())
                .append("/")
                .append(buPost.getPost().getDisplayName())
                .append("]")
                .toString());
        }

        long[] ids = myDataLoader.loadDominatingIDs(buPost.getID());
        if (!contains(ids, another.getID()))
            throw new IllegalArgumentException();
        myDataLoader.delete(buPost.getID(), another.getID());
    }
    public List getDominatingBuPosts(BusinessUnitPost buPost) {
        long[] ids = myDataLoader.loadDominatingIDs(buPost.getID());
        return getBuPostList(ids);
    }
    public List getDominatedBuPosts(BusinessUnitPost buPost) {
        long[] ids = myDataLoader.loadDominatedIDs(buPost.getID());
        return getBuPostList(ids);
    }
    /**
     * Creates a fresh DirectedGraphUtil per call over the stored graph; which ids navigate
     * returns, such as whether the start post is included, is decided there.
     */
    public List getRecursiveDominatingBuPosts(BusinessUnitPost buPost) {
        DirectedGraphUtil util = new DirectedGraphUtil(myDominatingGraph);
        long[] _ids = util.navigate(buPost.getID(), myValidDepth);
        return getBuPostList(_ids);
    }
    public List getRecursiveDominatedBuPosts(BusinessUnitPost buPost) {
        DirectedGraphUtil util = new DirectedGraphUtil(myDominatedGraph);
        long[] _ids = util.navigate(buPost.getID(), myValidDepth);
        return getBuPostList(_ids);
    }

    /**
     * Keeps the order of ids and adds whatever getBusinessUnitPost returns for each, one entry per
     * id including repeats.
     */
    private List getBuPostList(long[] ids) {
        List ret = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            BusinessUnitPost temp = myManager.getBusinessUnitPost(ids[i]);
            ret.add(temp);
        }
        return ret;
    }
}
