package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.org.IOrganization;

import java.util.List;

/**
 * 业务域管理器负责管理业务域中的各种对象，并提供这些对象的创建、删除、取得等各种访问方法。
 * 业务域管理器是一个专门的对象集合类，所有的业务域内的对象，必须通过业务域管理器来取得。
 *
 */


public interface BusinessDomainManager {


    /**
     * 取得业务列表。
     *
     * @return 业务列表
     */
    List getAllBusiness();


    /**
     * 创建业务。
     *
     * @param label 标签
     * @param name 名称
     *
     * @return 业务
     */
    Business createBusiness(String label, String name);


    /**
     * 删除固定业务。
     *
     * @param business 业务
     */
    void deleteBusiness(Business business);


    /**
     * 取得业务。
     *
     * @param label 标签
     */
    Business getBusiness(String label);


    /**
     * 取得岗位。
     *
     * @param id ID
     *
     * @return 岗位
     */
    Post getPost(long id);


    /**
     * 取得操作。
     *
     * @param id ID
     *
     * @return 操作
     */
    Operation getOperation(long id);


    /**
     * 取得业务机构。
     *
     * @param org 机构
     *
     * @return 业务机构
     */
    BusinessUnit getBusinessUnit(IOrganization org);


    /**
     * 取得业务机构岗位。
     *
     * @param id ID
     *
     * @return 业务机构岗位
     */
    BusinessUnitPost getBusinessUnitPost(long id);


    /**
     * 取得操作者。
     *
     * @param user 用户
     *
     * @return 操作者
     */
    Operator getOperator(IUser user);


    ////////////////////////////////////////////
    // Factories
    ////////////////////////////////////////////
    /**
     * 返回业务对象权限工厂。
     *
     * @return 业务对象权限工厂
     */
    ObjectBizAuthorizationFactory getObjectBizAuthFactory();


    ////////////////////////////////////////////
    // Managers
    ////////////////////////////////////////////
    /**
     * 取得业务域元素管理器。
     *
     * @return 业务域元素管理器。
     */
    public BizElementManager getBizElementManager();


    /**
     * 取得业务机构岗位支配管理器。
     *
     * @return 业务机构岗位支配管理器
     */
    public BuPostDominationManager getBuPostDominationManager();


    /**
     * 取得岗位级别管理器接口。
     *
     * @return 岗位级别管理器接口
     */
    PostLevelManager getPostLevelManager();


    /**
     * 取得业务树管理器接口。
     *
     * @return 业务树管理器接口
     */
    BusinessTreeManager getBusinessTreeManager();


    /**
     * 取得机构级别管理器。
     *
     * @return 机构级别管理器
     */
    UnitLevelManager getUnitLevelManager();


    /**
     * 取得机构属性管理器。
     *
     * @return 机构属性管理器
     */
    UnitTypeManager getUnitTypeManager();


    /**
     * 取得业务机构管理器。
     *
     * @return 业务机构管理器
     */
    BusinessUnitManager getBusinessUnitManager();


    /**
     * 取得机构过程管理器。
     *
     * @return 机构过程管理器
     */
    SubUnitTypeManager getSubUnitTypeManager();


    /**
     * 取得级别机构过程管理器。
     *
     * @return 级别机构过程管理器
     */
    UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager();


    /**
     * 取得业务岗位管理器接口。
     *
     * @return 业务岗位管理器接口
     */
    PostManager getPostManager();


    /**
     * 返回业务限制管理器接口。
     *
     * @return 业务限制管理器接口
     */
    BusinessRestrictionManager getBusinessRestrictionManager();


    /**
     * 返回条件管理器接口。
     *
     * @return 条件管理器接口
     */
    ConditionManager getConditionManager() ;


    /**
     * 取得SQL字段提供者管理器。
     *
     * @return SQL字段提供者管理器
     */
    SqlFieldProviderManager getSqlFieldProviderManager();


    /**
     * 返回用户类别授权管理器接口。
     *
     * @return 用户类别授权管理器接口
     */
    UserClassAuthorizationManager getUserClassAuthorizationManager();


    ////////////////////////////////////////////
    // Factory Methods
    ////////////////////////////////////////////
    /**
     * 取得业务管理器工厂。
     *
     * @return 业务管理器工厂
     */
    BusinessManagerFactory getBusinessManagerFactory();


    /**
     * 设置业务管理器工厂。
     *
     * @param factory 业务管理器工厂
     */
    void setBusinessManagerFactory(BusinessManagerFactory factory);
}
