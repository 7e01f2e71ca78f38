/*
 * Turns stored business-unit-post rows into business objects. Each lookup loads the bean, fills
 * its operator ID list, and for the ID lookup also its dominated and dominating ID lists, before
 * the object factory wraps it. Creation inserts a row, reloads it by the returned ID and starts
 * with an empty operator list. Deletion and the ID-list queries go straight to the loader.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.BusinessUnitPostBean;
import com.renrirex.epass2.biz.loader.BusinessUnitPostDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.util.LongList;

/**
 * BusinessUnitPostManager 接口的实现.
 */
public class RealBusinessUnitPostManager implements BusinessUnitPostManager {

    private DataLoader myDataLoader;

    private BusinessObjectFactory myBizObjectFactory;

    public RealBusinessUnitPostManager(DataLoader dataLoader,
            BusinessObjectFactory boFactory) {
        myDataLoader = dataLoader;
        myBizObjectFactory = boFactory;
    }

    /**
     * Returns the IDs of all business units that have this post set, as the loader supplies them.
     */
    public long[] getAllBusinssUnitWithPost(long post_id) {
        BusinessUnitPostDataLoader loader = myDataLoader
                .getBusinessUnitPostDataLoader();
        return loader.loadAllBizUnitIDs(post_id);
    }

    /*
     * @see com.renrirex.epass2.biz.manager.BusinessUnitPostManager#getBusinessUnitPost(long)
     */
    public BusinessUnitPost getBusinessUnitPost(long id) {
        BusinessUnitPostBean bean = myDataLoader.getBusinessUnitPostDataLoader()
                .load(id);
        // A missing row is reported as a BusinessDomainException rather than returned as null.
        if (bean == null) {
            throw new BusinessDomainException(
                    "BusinessUnitPost with ID[" + id + "] not exists!");
        }
        // The loaded ID arrays are wrapped in LongList so the business object can test and change
        // membership in memory.
        bean.OperatorIds = new LongList(myDataLoader
                .getBusinessUnitPostOperatorDataLoader().loadAllOperatorIDs(id));

        bean.DominatedBuPostIds = new LongList(myDataLoader.getBuPostDominationDataLoader().
        				loadDominatedIDs(id));
        bean.DominatingBuPostIds = new LongList(myDataLoader.getBuPostDominationDataLoader().
        				loadDominatingIDs(id));
      
        return myBizObjectFactory.getConcreteBusinessUnitPost(bean);
    }

    /*
     * @see com.renrirex.epass2.biz.manager.BusinessUnitPostManager#getBusinessUnitPost(long,
     *      long)
     */
    public BusinessUnitPost getBusinessUnitPost(long bu, long post) {
        // Looks the row up by the unit and post pair; the row's own ID is then taken from the
        // bean.
        BusinessUnitPostBean bean = myDataLoader
                .getBusinessUnitPostDataLoader().load(bu, post);
        if (bean == null) {
            throw new BusinessDomainException("BusinessUnit[" + bu
                    + "] NOT set post[" + post + "]!");
        }
        // Operator IDs are keyed by the row ID (bean.ID), not by either argument.
        bean.OperatorIds = new LongList(myDataLoader
                .getBusinessUnitPostOperatorDataLoader().loadAllOperatorIDs(
                        bean.ID));

        return myBizObjectFactory.getConcreteBusinessUnitPost(bean);
    }

    /*
     * @see com.renrirex.epass2.biz.manager.BusinessUnitPostManager#createBusinessUnitPost(long,
     *      long)
     */
    public BusinessUnitPost createBusinessUnitPost(long biz, long post) {
        // insert returns the new row's ID, which is used to reload the full bean.
        long id = myDataLoader.getBusinessUnitPostDataLoader().insert(biz,
                post);
        BusinessUnitPostBean newBean = myDataLoader
                .getBusinessUnitPostDataLoader().load(id);
        // A new row has no operators yet, so an empty list is set instead of querying the operator
        // loader.
        newBean.OperatorIds = new LongList();
        return myBizObjectFactory.getConcreteBusinessUnitPost(newBean);
    }

    /*
     * @see com.renrirex.epass2.biz.manager.BusinessUnitPostManager#removeBusinessUnitPost(com.renrirex.epass2.biz.BusinessUnitPost)
     */
    public void removeBusinessUnitPost(BusinessUnitPost buPost) {
        // Deletes the row by ID only; operators are not removed here.
        myDataLoader.getBusinessUnitPostDataLoader().delete(buPost.getID());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.epass2.biz.manager.BusinessUnitPostManager#getAllPostWithBusinessUnit(long)
     */
    public long[] getAllPostWithBusinessUnit(long biz) {
        // Returns the IDs of all posts set on the given business unit.
        BusinessUnitPostDataLoader loader = myDataLoader
                .getBusinessUnitPostDataLoader();
        return loader.loadAllPostIDs(biz);
    }

}
