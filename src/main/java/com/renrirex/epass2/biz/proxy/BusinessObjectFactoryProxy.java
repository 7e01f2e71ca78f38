/*
 * Decorates another BusinessObjectFactory so that callers receive proxied business objects instead
 * of the delegate's raw ones. Each factory method passes its arguments unchanged to the delegate,
 * then hands the result, the matching interface class and the stored token to the ProxyGenerator,
 * and casts the returned proxy back to that interface. The generator and the token are captured
 * once in the constructor and shared by all calls, so every object from one instance is bound to
 * the same token. No state is added per call, and the methods need no particular calling order.
 */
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
 * The proxy is typed by the method's interface and bound to the token given at construction.
 */
public class BusinessObjectFactoryProxy implements
		BusinessObjectFactory {
	
	/**
	 * Delegate that builds the actual business objects; every method here calls it before any
	 * proxying happens.
	 */
	private BusinessObjectFactory myBusinessObjectFactory;
	
	/**
	 * Obtained once from ProxyGeneratorFactory at construction and reused for every wrapped
	 * object.
	 */
	private  ProxyGenerator myProxyGener;
	
	/**
	 * Token passed to getProxy for each object; it cannot be changed after construction, so a
	 * different token needs a new BusinessObjectFactoryProxy.
	 */
	private  IAuthenToken myToken;
	
	/**
	 * Neither argument is checked here; a null factory only shows up as a NullPointerException
	 * when a getConcrete method first calls it.
	 */
	public BusinessObjectFactoryProxy(BusinessObjectFactory factory, IAuthenToken token){
		myBusinessObjectFactory = factory;
		myProxyGener = ProxyGeneratorFactory.getProxyGenerator();
		myToken = token;
	}

	/**
	 * The cast succeeds only if getProxy returns an object implementing the requested interface;
	 * otherwise a ClassCastException is thrown here, and the same holds for every method below.
	 */
	public Business getConcreteBusiness(BusinessBean bizBean) {
		return (Business)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusiness(bizBean) ,
				Business.class,
				myToken);
	}

	public Post getConcretePost(PostBean postBean) {
		return (Post)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcretePost(postBean) ,
				Post.class,
				myToken);
	}

	public Operation getConcreteOperation(OperationBean optBean) {
		return (Operation)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteOperation(optBean) ,
				Operation.class,
				myToken);
	}

	public BusinessUnitPost getConcreteBusinessUnitPost(
			BusinessUnitPostBean bean) {
		return (BusinessUnitPost)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusinessUnitPost(bean) ,
				BusinessUnitPost.class,
				myToken);
	}

	/**
	 * Looks up by numeric id rather than by bean; the id is forwarded unchanged and only the
	 * result is wrapped.
	 */
	public BusinessUnit getConcreteBusinessUnit(long id) {
		return (BusinessUnit)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteBusinessUnit(id) ,
				BusinessUnit.class,
				myToken);
	}

	public Operator getConcreteOperator(long id) {
		return (Operator)myProxyGener.getProxy( 
				myBusinessObjectFactory.getConcreteOperator(id) ,
				Operator.class,
				myToken);
	}

	public Level getConcreteLevel(LevelBean levelBean) {
		return (Level)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteLevel(levelBean),
				Level.class,
				myToken);
	}

	public UnitType getConcreteUnitType(UnitTypeBean unitTypeBean) {
		return (UnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitType(unitTypeBean),
				UnitType.class,
				myToken);
	}

	public SubUnitType getConcreteSubUnitType(SubUnitTypeBean subUnitTypeBean) {
		return (SubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteSubUnitType(subUnitTypeBean),
				SubUnitType.class,
				myToken);
	}

	public UnitLevel getConcreteUnitLevel(UnitLevelBean unitLevelBean) {
		return (UnitLevel)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevel(unitLevelBean),
				UnitLevel.class,
				myToken);
	}

	public UnitLevelSubUnitType getConcreteUnitLevelSubUnitType(
			UnitLevelSubUnitTypeBean unitLevelSubUnitTypeBean) {
		return (UnitLevelSubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevelSubUnitType(unitLevelSubUnitTypeBean),
				UnitLevelSubUnitType.class,
				myToken);
	}

	/**
	 * Produces the same UnitType proxy type as getConcreteUnitType, but the delegate resolves it
	 * from a BusinessUnitBean; the proxy is typed by UnitType.class either way.
	 */
	public UnitType getConcreteUnitTypeByBusinessUnit(BusinessUnitBean bean) {
		return (UnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitTypeByBusinessUnit(bean),
				UnitType.class,
				myToken);
	}

	public UnitLevel getConcreteUnitLevelByBusinessUnit(BusinessUnitBean bean) {
		return (UnitLevel)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteUnitLevelByBusinessUnit(bean),
				UnitLevel.class,
				myToken);
	}

	public SubUnitType getConcreteSubUnitTypeByBusinessUnit(
			BusinessUnitBean bean) {
		return (SubUnitType)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteSubUnitTypeByBusinessUnit(bean),
				SubUnitType.class,
				myToken);
	}

	public BusinessRestriction getConcreteBusinessRestriction(BusinessRestrictionBean bean) {
		return (BusinessRestriction)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteBusinessRestriction(bean),
				BusinessRestriction.class,
				myToken);
	}

	public Condition getConcreteCondition(ConditionBean bean) {
		return (Condition)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteCondition(bean),
				Condition.class,
				myToken);
	}

	/**
	 * Both keys, the ACL id and the behavior id, go to the delegate as given; nothing here
	 * combines or validates them.
	 */
	public AuthorizationUnit getConcreteAuthorizationUnit(long aclid ,
			int behavior_id) {
		return (AuthorizationUnit)myProxyGener.getProxy(
				myBusinessObjectFactory.getConcreteAuthorizationUnit(aclid, behavior_id),
				AuthorizationUnit.class,
				myToken);
	}
}
