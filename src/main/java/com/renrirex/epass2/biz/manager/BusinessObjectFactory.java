package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionBean;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitBean;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.BusinessUnitPostBean;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionBean;
import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.LevelBean;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.OperationBean;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostBean;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeBean;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelBean;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeBean;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeBean;

/**
 * 在Business Domain，用于取得各个种类的Business Object的抽象Factory。
 *
 */
public interface BusinessObjectFactory {
    /**
     * 取得Business的具体实现类。
     * @param temp BusinessBean
     * @return Business
     */
    public Business getConcreteBusiness(BusinessBean temp);
    /**
     * 取得Post的具体实现类。
     * @param temp PostBean
     * @return Post
     */
    public Post getConcretePost(PostBean temp);
    /**
     * 取得Operation的具体实现类。
     * @param temp OperationBean
     * @return Operation
     */
    public Operation getConcreteOperation(OperationBean temp);
    /**
     * 取得BusinessUnitPost的具体实现类。
     * @param temp BusinessUnitPostBean
     * @return BusinessUnitPost
     */
    public BusinessUnitPost getConcreteBusinessUnitPost(BusinessUnitPostBean temp);
    /**
     * 取得BusinessUnit的具体实现类。
     * @param bizUnitID BusinessUnit的ID。
     * @return BusinessUnit
     */
    public BusinessUnit getConcreteBusinessUnit(long bizUnitID);
    /**
     * 取得Operator的具体实现类。
     * @param operatorID Operator的ID
     * @return Operator
     */
    public Operator getConcreteOperator(long operatorID);
    
    
    
    /**
     * 取得Level的具体实现类
     * @param temp LevelBean
     * @return Level
     */
    public Level getConcreteLevel(LevelBean temp);
    /**
     * 取得UnitType的具体实现类
     * @param temp UnitTypeBean
     * @return UnitType
     */
    public UnitType getConcreteUnitType(UnitTypeBean temp);
    
    /**
     * 取得SubUnitType的具体实现类
     * @param temp SubUnitTypeBean
     * @return SubUnitType
     */
    public SubUnitType getConcreteSubUnitType(SubUnitTypeBean temp);
    
    /**
     * 取得UnitLevel的具体实现类
     * @param temp UnitLevelBean
     * @return UnitLevel
     */
    public UnitLevel getConcreteUnitLevel(UnitLevelBean temp);
    
    /**
     * 取得UnitLevelSubUnitType的具体实现类
     * @param temp UnitLevelSubUnitTypeBean
     * @return UnitLevelSubUnitType
     */
    public UnitLevelSubUnitType getConcreteUnitLevelSubUnitType(UnitLevelSubUnitTypeBean temp);
    /**
     * 从BusinessUnit取得UnitType。
     * @param businessUnit BusinessUnitBean
     * @return UnitType
     */
    public UnitType getConcreteUnitTypeByBusinessUnit(BusinessUnitBean businessUnit);
    
    /**
     * 从BusinessUnit取得UnitLevel。
     * @param businessUnit BusinessUnitBean
     * @return UnitLevel
     */
    public UnitLevel getConcreteUnitLevelByBusinessUnit(BusinessUnitBean businessUnit);
    
    /**
     * 从BusinessUnit取得SubUnitType。
     * @param businessUnit BusinessUnitBean
     * @return SubUnitType
     */
    public SubUnitType getConcreteSubUnitTypeByBusinessUnit(BusinessUnitBean businessUnit);
    
    /**
     * 取得BusinessRestriction的具体实现类
     * @param temp BusinessRestrictionBean
     * @return BusinessRestriction
     */
    public BusinessRestriction getConcreteBusinessRestriction(BusinessRestrictionBean temp);
    
    /**
     * 取得Condition的具体实现类
     * @param temp ConditionBean
     * @return Condition
     */
    public Condition getConcreteCondition(ConditionBean temp);
    
    /**
     * 根据给定的编号与类型值，取得相对应的授权机构
     * @param authUnitID 授权机构的编号
     * @param type authUnitType
     * @return AuthorizationUnit
     */
    public AuthorizationUnit getConcreteAuthorizationUnit(long authUnitID, int type);
}
