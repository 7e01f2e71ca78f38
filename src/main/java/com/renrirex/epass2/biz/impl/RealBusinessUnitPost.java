/*
 * Wraps one business-unit/post record and keeps the post's operator membership in the bean's
 * OperatorIds list. Membership changes first go through the business-unit-post-operator manager,
 * which stores the row. The ID list is then updated, this object is put back into the
 * business-unit-post cache under its ID string, and the PostMember user-class caches for the post
 * are cleared. The unit, the post and the operators are looked up by ID through the manager
 * factory on every call; none are held here.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.BusinessUnitPostBean;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.userclass.PostMember;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 业务功能岗位实例的实现.
 * 
 */
public class RealBusinessUnitPost implements BusinessUnitPost, ICacheable {
    private static final long serialVersionUID = 6434473799433453318L;

    private static Logger ourLogger = Logger
            .getLogger(RealBusinessUnitPost.class);
            
    /**
     * Holds ID, BusinessUnitID, PostID and OperatorIds; isMember, getAllMembers and the add/remove
     * methods read only OperatorIds, so that list must match the stored membership rows.
     */
    private BusinessUnitPostBean myDataBean;

    /**
     * 实际业务操作的工厂.
     */
    private BusinessManagerFactory myManagerFactory;

    public RealBusinessUnitPost(BusinessUnitPostBean bean,
            BusinessManagerFactory managerFactory) {
        myDataBean = bean;
        myManagerFactory = managerFactory;
    }

    /**
     * Cache-size estimate of one plus five object sizes, with the unit size taken from
     * CacheSizes.sizeOfObject().
     */
    public int getCachedSize() {
        int size = 1;
        size += 5 * CacheSizes.sizeOfObject();
        return size;
    }

    // ///////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////////////////
    // BusinessUnitPost接口的实现.
    // ///////////////////////////////////////////////////////////
    // ///////////////////////////////////////////////////////////
    public long getID() {
        return myDataBean.ID;
    }

    /**
     * Any failure is logged and rethrown as an AssertionError, so callers get an Error instead of
     * a checked or domain exception.
     */
    public BusinessUnit getBusinessUnit() {
        try {
            return myManagerFactory.getBuManager().getBusinessUnit(
                    myDataBean.BusinessUnitID);
        } catch (Exception e) {
            ourLogger.error(e.getMessage(), e);
            throw new AssertionError(e);
        }
    }

    public Post getPost() {
        try {
            return myManagerFactory.getPostManager().getPost(
                    myDataBean.PostID);
        } catch (Exception e) {
            ourLogger.error(e.getMessage(), e);
            throw new AssertionError(e);
        }
    }

    /**
     * The IDs are copied to an array first because the list is cleared after the loop. The
     * manager's removeOperator checks getAllMembers(), which reads the list, so the IDs must still
     * be present while each operator is removed.
     */
    public void removeAllOperators() {
        long[] operator_ids = myDataBean.OperatorIds.toArray();
        for (int i = 0; i < operator_ids.length; i++) {
            Operator operator = myManagerFactory.getOperatorManager()
                    .getOperator(operator_ids[i]);
            myManagerFactory.getBuPostOperatorManager().removeOperator(this,
                    operator);
        }

        // Cleared only after every stored row was deleted; if the manager throws midway, the list
        // still holds all IDs.
        myDataBean.OperatorIds.clear();
        CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, getID() + "",
                this);
        clearPostMemberUserClassCaches();
    }

    /**
     * Builds a new list on each call, in OperatorIds order, with one operator lookup per ID; it
     * returns an empty list when there are no operators.
     */
    public List getAllMembers() {
        List ret = new ArrayList();
        long[] operator_ids = myDataBean.OperatorIds.toArray();
        for (int i = 0; i < operator_ids.length; i++) {
            Operator operator = myManagerFactory.getOperatorManager()
                    .getOperator(operator_ids[i]);
            ret.add(operator);
        }
        return ret;
    }

    /**
     * Adding an operator who is already a member returns quietly without touching storage or
     * caches.
     */
    public void addOperator(Operator operator) {
        if (myDataBean.OperatorIds.contains(operator.getID())) {
            return;
        }
        // The manager is called before the ID is added because its own check throws when
        // getAllMembers() already contains the operator. If it throws, the bean stays unchanged.
        myManagerFactory.getBuPostOperatorManager()
                .addOperator(this, operator);
        myDataBean.OperatorIds.add(operator.getID());
        CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, getID() + "",
                this);
        clearPostMemberUserClassCaches();
    }

    /*
     * 清除该岗位对应的PostMember用户类缓存.
     */
    private void clearPostMemberUserClassCaches() {
        // The key uses only PostID, so a change in any business unit clears the cached PostMember
        // entries for the whole post.
        String key = PostMember.composeKey(myDataBean.PostID);
        PostMember.ourInstancesMap.remove(key);
        PostMember.ourRestrictInstancesMap.remove(key);
    }

    public boolean isMember(Operator operator) {
        if (myDataBean.OperatorIds.contains(operator.getID())) {
            return true;
        }
        return false;
    }

    /**
     * Removing a non-member is a silent no-op.
     */
    public void removeOperator(Operator operator) {
        if (!myDataBean.OperatorIds.contains(operator.getID())) {
            return;
        }
        // As in addOperator, the row is deleted while the ID is still listed, since the manager
        // throws if getAllMembers() lacks the operator.
        myManagerFactory.getBuPostOperatorManager().removeOperator(this,
                operator);
        int index = myDataBean.OperatorIds.indexOf(operator.getID());
        myDataBean.OperatorIds.remove(index);
        CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, getID() + "",
                this);
        clearPostMemberUserClassCaches();
    }

    /**
     * Override.
     */
    public boolean equals(Object obj) {
        // Matches any BusinessUnitPost implementation with the same ID, not only this class.
        if (obj instanceof BusinessUnitPost) {
            BusinessUnitPost temp = (BusinessUnitPost) obj;

            return (this.getID() == temp.getID());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The long ID is narrowed to int, so high bits are dropped; for example, 4294967297 hashes
        // to 1. Equal IDs still give equal hashes.
        return (int) getID();
    }
}
