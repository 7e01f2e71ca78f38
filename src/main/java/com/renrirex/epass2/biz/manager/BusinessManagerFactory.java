package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.BusinessTreeManager;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.biz.SqlFieldProviderManager;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;

/**
 * 在Business Domain，用于取得各个种类的BusinessManager的抽象Factory。由于BusinessManager需要在内部需要使用
 * 一些其他类型的BusinessManager，我们引入BusinessManagerFactory，并在BusinessManager创建时将BusinessManagerFactory
 * 作为参数提供。这样，BusinessManager就能使用BusinessManagerFactory取得其他种类的BusinessManager。此外，
 * 我们还在此将某些BusinessObjectFactory作为接口提供。
 *
 */
public interface BusinessManagerFactory {
    /**
     * 取得一个BusinessManager。
     * @return BusinessManager
     */
    public BusinessManager getBusinessManager();
    
    /**
     * 取得一个PostManager。
     * @return PostManager
     */
    public PostManager getPostManager();
    
    /**
     * 取得一个OperationManager。
     * @return OperationManager
     */
    public OperationManager getOperationManager();
    
    /**
     * 取得一个PostOperationManager。
     * @return PostOperationManager
     */
    public PostOperationManager getPostOperationManager();
    
    /**
     * 取得一个BusinessUnitPostManager。
     * @return BusinessUnitPostManager
     */
    public BusinessUnitPostManager getBuPostManager();
    
    /**
     * 获取一个Business Unit Post Operator Manager
     * @return BusinessUnitPostOperatorManager
     */
    public BusinessUnitPostOperatorManager getBuPostOperatorManager();
    
    /** 
     * 取得一个BusinessUnitManager。
     * @return BusinessUnitManager
     */
    public BusinessUnitManager getBuManager();
    
    /**
     * 取得一个OperatorManager。
     * @return OperatorManager
     */
    public OperatorManager getOperatorManager();

    /**
     * 取得一个BizElementManager
     * @return BizElementManager
     */
    public BizElementManager getBizElementManager();
    
    /**
     * 取得一个ObjectBizAuthorizationFactory
     * @return ObjectBizAuthorizationFactory
     */
    public ObjectBizAuthorizationFactory getObjectBizAuthFactory();
    
    /**
     * 取得一个BuPostDominationManager
     * @return BuPostDominationManager
     */
    public BuPostDominationManager getBuPostDominationManager();
    
    /**
     * @return PostLevelManager
     */
    public PostLevelManager getPostLevelManager();
    
    /**
     * @return BusinessTreeManager
     */
    public BusinessTreeManager getBusinessTreeManager();
    
    /**
     * @return UnitLevelManager
     */
    public UnitLevelManager getUnitLevelManager();
    
    /**
     * @return UnitTypeManager
     */
    public UnitTypeManager getUnitTypeManager();
    
    /**
     * @return SubUnitTypeManager
     */
    public SubUnitTypeManager getSubUnitTypeManager();
    
    /**
     * @return UnitLevelSubUnitTypeManager
     */
    public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager();
    
    /**
     * @return BusinessRestrictionManager
     */
    public BusinessRestrictionManager getBusinessRestrictionManager();
    
    /**
     * @return ConditionManager
     */
    public ConditionManager getConditionManager();
    
    /**
     * @return SqlFieldProviderManager
     */
    public SqlFieldProviderManager getSqlFieldProviderManager();
    
    /**
     * @return UserClassAuthorizationManager
     */
    public UserClassAuthorizationManager getUserClassAuthorizationManager();
    
    /**
     * @return BusinessObjectFactory
     */
    public BusinessObjectFactory getBusinessObjectFactory();
    
}
