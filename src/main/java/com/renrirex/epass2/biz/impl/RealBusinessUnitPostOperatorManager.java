/*
 * Stores and deletes the link rows between a business-unit post and an operator. Each change is
 * checked against buPost.getAllMembers(), and the operator's entry in the
 * BUSINESS_UNIT_POST_ID_OPERATOR cache is evicted afterwards. The cache key is the operator ID as
 * a string, for example 42 becomes "42". Callers must call these methods before updating the
 * post's in-memory member list, or the checks fail.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitPostOperatorManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;

public class RealBusinessUnitPostOperatorManager implements
        BusinessUnitPostOperatorManager {
    private DataLoader myDataLoader;

    public RealBusinessUnitPostOperatorManager(DataLoader dataLoader,
            BusinessObjectFactory boFactory) {
        myDataLoader = dataLoader;
    }

    public void addOperator(BusinessUnitPost buPost, Operator operator) {
        // The membership test relies on Operator.equals against the operators looked up for the
        // post. The error message calls getBusinessUnit() and getPost() only on this failure path.
        if (buPost.getAllMembers().contains(operator)) {
                throw new BusinessDomainException("Business Unit Post [ "
                        + buPost.getBusinessUnit().getLabel() + " / "
                        + buPost.getPost().getLabel()
                        + "] HAS operator [" + operator.getUsername()
                        + "] already!");
        }
        myDataLoader.getBusinessUnitPostOperatorDataLoader().insert(
                buPost.getID(), operator.getID());

        ////***清除缓存中该人员到岗位的
        CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME, operator.getID()+"");

    }

    public void removeOperator(BusinessUnitPost buPost, Operator operator) {
        // Throws rather than ignoring a non-member, so callers must check membership first.
        if (!buPost.getAllMembers().contains(operator)) {
            throw new BusinessDomainException("Business Unit Post [ "
                    + buPost.getBusinessUnit().getLabel() + " / "
                    + buPost.getPost().getLabel()
                    + "] NOT has operator [" + operator.getUsername()
                    + "]!");
        }
        myDataLoader.getBusinessUnitPostOperatorDataLoader().delete(
                buPost.getID(), operator.getID());
        
        
      ////***清除缓存中该人员到岗位的
        String cache_key =""+operator.getID() ;
        CacheUtils.removeCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME, cache_key);

    }
}
