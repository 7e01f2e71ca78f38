package com.renrirex.epass2.biz.proxy;

import com.renrirex.epass2.base.IAuthenToken;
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
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.proxy.ProxyGenerator;
import com.renrirex.epass2.proxy.ProxyGeneratorFactory;

/**
 * Wraps each object returned by the delegate factory in a proxy from the shared ProxyGenerator.
 * The proxy is typed by the named interface and bound to the token given at construction.
 */
public class BusinessObjectFactoryProxy implements
		BusinessObjectFactory {
	
	private BusinessObjectFactory myBusinessObjectFactory;
	
	private  ProxyGenerator myProxyGener;
	
	private  IAuthenToken myToken;
	
	/**
	 * The generator is fetched once per instance. Every proxy this instance creates carries the
	 * same token.
	 */
	public BusinessObjectFactoryProxy(BusinessObjectFactory factory, IAuthenToken token){
		myBusinessObjectFactory = factory;
		myProxyGener = ProxyGeneratorFactory.getProxyGenerator();
		myToken = token;
	}

	public Business getConcreteBusiness(BusinessBean bizBean) {
		// The interface Class is resolved on the first call and kept in a static field shared by
		// all instances. The delegate runs before the name is resolved, because arguments are
		// evaluated left to right.
		return (Business)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusiness(bizBean) ,
				businessClass == null ? (businessClass = classForName("com.renrirex.epass2.biz.Business")) : businessClass,
				myToken);
	}

	public Post getConcretePost(PostBean postBean) {
		return (Post)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcretePost(postBean) ,
				postClass == null ? (postClass = classForName("com.renrirex.epass2.biz.Post")) : postClass,
				myToken);
	}

	public Operation getConcreteOperation(OperationBean optBean) {
		return (Operation)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteOperation(optBean) ,
				operationClass == null ? operationClass = classForName("com.renrirex.epass2.biz.Operation") : operationClass,
				myToken);
	}

	public BusinessUnitPost getConcreteBusinessUnitPost(
			BusinessUnitPostBean bean) {
		return (BusinessUnitPost)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusinessUnitPost(bean) ,
				businessUnitPostClass == null ? businessUnitPostClass = classForName("com.renrirex.epass2.biz.BusinessUnitPost") : businessUnitPostClass,
				myToken);
	}

	public BusinessUnit getConcreteBusinessUnit(long id) {
		return (BusinessUnit)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusinessUnit(id) ,
				businessUnitClass == null ? businessUnitClass = classForName("com.renrirex.epass2.biz.BusinessUnit") : businessUnitClass,
				myToken);
	}

	public Operator getConcreteOperator(long id) {
		return (Operator)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteOperator(id) ,
				operatorClass == null ? operatorClass = classForName("com.renrirex.epass2.biz.Operator") : operatorClass,
				myToken);
	}

	public Level getConcreteLevel(LevelBean levelBean) {
		return (Level)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteLevel(levelBean),
				levelClass == null ? levelClass = classForName("com.renrirex.epass2.biz.Level") : levelClass,
				myToken);
	}

	public UnitType getConcreteUnitType(UnitTypeBean unitTypeBean) {
		return (UnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitType(unitTypeBean),
				unitTypeClass == null ? unitTypeClass = classForName("com.renrirex.epass2.biz.UnitType") : unitTypeClass,
				myToken);
	}

	public SubUnitType getConcreteSubUnitType(SubUnitTypeBean subUnitTypeBean) {
		return (SubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteSubUnitType(subUnitTypeBean),
				subUnitTypeClass == null ? subUnitTypeClass = classForName("com.renrirex.epass2.biz.SubUnitType") : subUnitTypeClass,
				myToken);
	}

	public UnitLevel getConcreteUnitLevel(UnitLevelBean unitLevelBean) {
		return (UnitLevel)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevel(unitLevelBean),
				unitLevelClass == null ? unitLevelClass = classForName("com.renrirex.epass2.biz.UnitLevel") : unitLevelClass,
				myToken);
	}

	public UnitLevelSubUnitType getConcreteUnitLevelSubUnitType(
			UnitLevelSubUnitTypeBean unitLevelSubUnitTypeBean) {
		return (UnitLevelSubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevelSubUnitType(unitLevelSubUnitTypeBean),
				unitLevelSubUnitTypeClass == null ? unitLevelSubUnitTypeClass = classForName("com.renrirex.epass2.biz.UnitLevelSubUnitType") : unitLevelSubUnitTypeClass,
				myToken);
	}

	/**
	 * Shares the unitTypeClass cache with getConcreteUnitType, so whichever method runs first
	 * resolves it.
	 */
	public UnitType getConcreteUnitTypeByBusinessUnit(BusinessUnitBean bean) {
		return (UnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitTypeByBusinessUnit(bean),
				unitTypeClass == null ? unitTypeClass = classForName("com.renrirex.epass2.biz.UnitType") : unitTypeClass,
				myToken);
	}

	/**
	 * Shares the unitLevelClass cache with getConcreteUnitLevel.
	 */
	public UnitLevel getConcreteUnitLevelByBusinessUnit(BusinessUnitBean bean) {
		return (UnitLevel)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevelByBusinessUnit(bean),
				unitLevelClass == null ? unitLevelClass = classForName("com.renrirex.epass2.biz.UnitLevel") : unitLevelClass,
				myToken);
	}

	/**
	 * Shares the subUnitTypeClass cache with getConcreteSubUnitType.
	 */
	public SubUnitType getConcreteSubUnitTypeByBusinessUnit(
			BusinessUnitBean bean) {
		return (SubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteSubUnitTypeByBusinessUnit(bean),
				subUnitTypeClass == null ? subUnitTypeClass = classForName("com.renrirex.epass2.biz.SubUnitType") : subUnitTypeClass,
				myToken);
	}

	public BusinessRestriction getConcreteBusinessRestriction(BusinessRestrictionBean bean) {
		return (BusinessRestriction)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteBusinessRestriction(bean),
				businessRestrictionClass == null ? businessRestrictionClass = classForName("com.renrirex.epass2.biz.BusinessRestriction") : businessRestrictionClass,
				myToken);
	}

	public Condition getConcreteCondition(ConditionBean bean) {
		return (Condition)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteCondition(bean),
				conditionClass == null ? conditionClass = classForName("com.renrirex.epass2.biz.Condition") : conditionClass,
				myToken);
	}

	public AuthorizationUnit getConcreteAuthorizationUnit(long aclid ,
			int behavior_id) {
		return (AuthorizationUnit)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteAuthorizationUnit(aclid, behavior_id),
				classForName("com.renrirex.epass2.biz.AuthorizationUnit"),
				myToken);
	}
	

	
	   /**
	    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	    * same message, so callers need no throws clause. A wrong name fails on the first call that
	    * needs it, not when this class loads.
	    */
	   static Class classForName(String className){
        try{
            return Class.forName(className);
        }
        catch(ClassNotFoundException e){
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
	// Interface classes handed to the proxy generator, resolved on first use
	static Class businessClass;
	/**
	 * Each field stays null until its getter first runs. Class.forName returns the same Class for
	 * the same name, so resolving it twice stores the same value.
	 */
	static Class postClass;
	static Class operationClass;
	static Class businessUnitPostClass;
	static Class businessUnitClass;
	static Class operatorClass;
	static Class levelClass;
	static Class unitTypeClass;
	static Class subUnitTypeClass;
	static Class unitLevelClass;
	static Class unitLevelSubUnitTypeClass;
	static Class businessRestrictionClass;
	static Class conditionClass;

}
