/*
 * Re-declares every BusinessObjectFactory method as abstract, so each concrete subclass must
 * supply all of them. These methods build domain objects from beans, such as Business, Post,
 * Operation, level and unit type beans, or from IDs, as for business units and operators. The
 * three ByBusinessUnit methods derive a unit's type, level or sub type from a BusinessUnitBean.
 * getConcreteAuthorizationUnit selects by an ID together with an int type. The class holds no
 * fields and no cache logic of its own, so any caching comes from the subclass that implements
 * these methods.
 */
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
 * CachedBusinessObjectFactory 对BusinessObjectFactory实施缓存的抽象类。
 *
 */
public abstract class CachedBusinessObjectFactory implements BusinessObjectFactory {
   
    /**
     * Calls only Object's constructor, so subclasses pass nothing up and set up any state
     * themselves.
     */
    public CachedBusinessObjectFactory() {
        super();
    }
    
    /**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteBusiness(BusinessBean)
	 */
	public abstract Business getConcreteBusiness(BusinessBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcretePost(PostBean)
	 */
	public abstract Post getConcretePost(PostBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteOperation(OperationBean)
	 */
	public abstract Operation getConcreteOperation(OperationBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteBusinessUnitPost(BusinessUnitPostBean)
	 */
	public abstract BusinessUnitPost getConcreteBusinessUnitPost(BusinessUnitPostBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteBusinessUnit(long)
	 */
	public abstract BusinessUnit getConcreteBusinessUnit(long bizUnitID);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteOperator(long)
	 */
	public abstract Operator getConcreteOperator(long operatorID);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteLevel(LevelBean)
	 */
	public abstract Level getConcreteLevel(LevelBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteUnitType(UnitTypeBean)
	 */
	public abstract UnitType getConcreteUnitType(UnitTypeBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteSubUnitType(SubUnitTypeBean)
	 */
	public abstract SubUnitType getConcreteSubUnitType(SubUnitTypeBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteUnitLevel(UnitLevelBean)
	 */
	public abstract UnitLevel getConcreteUnitLevel(UnitLevelBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteUnitLevelSubUnitType(UnitLevelSubUnitTypeBean)
	 */
	public abstract UnitLevelSubUnitType getConcreteUnitLevelSubUnitType(UnitLevelSubUnitTypeBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteSubUnitTypeByBusinessUnit(BusinessUnitBean)
	 */
	public abstract SubUnitType getConcreteSubUnitTypeByBusinessUnit(BusinessUnitBean bu);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteUnitLevelByBusinessUnit(BusinessUnitBean)
	 */
	public abstract UnitLevel getConcreteUnitLevelByBusinessUnit(BusinessUnitBean bu);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteUnitTypeByBusinessUnit(BusinessUnitBean)
	 */
	public abstract UnitType getConcreteUnitTypeByBusinessUnit(BusinessUnitBean bu);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteBusinessRestriction(BusinessRestrictionBean)
	 */
	public abstract BusinessRestriction getConcreteBusinessRestriction(BusinessRestrictionBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteCondition(ConditionBean)
	 */
	public abstract Condition getConcreteCondition(ConditionBean temp);

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessObjectFactory#getConcreteAuthorizationUnit(long, int)
	 */
	public abstract AuthorizationUnit getConcreteAuthorizationUnit(long authUnitID, int type);
}
