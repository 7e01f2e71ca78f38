/*
 * Wraps another BusinessManagerFactory so that each manager it hands out is the result of a
 * ProxyGenerator call bound to one authentication token. The constructor fetches the generator
 * once from ProxyGeneratorFactory and stores it with the wrapped factory and the token. None of
 * the three fields is reassigned afterwards, so every getter on one instance uses the same
 * generator and token. Each getter casts the result of getProxy to the same interface it passes as
 * the class argument.
 */
package com.renrirex.epass2.biz.proxy;

import com.renrirex.epass2.base.IAuthenToken;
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
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostOperatorManager;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.OperatorManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.biz.manager.PostOperationManager;
import com.renrirex.epass2.proxy.ProxyGenerator;
import com.renrirex.epass2.proxy.ProxyGeneratorFactory;

/**
 * Each getter takes the manager from the wrapped factory and passes it to the ProxyGenerator along
 * with its interface class and the token. getProxy runs on every call and nothing is cached here.
 */
public class BusinessManagerFactoryProxy implements BusinessManagerFactory {
	/**
	 * The token is kept as given and handed to every getProxy call; a different token needs a
	 * separate instance of this factory.
	 */
	public BusinessManagerFactoryProxy(
			BusinessManagerFactory businessManagerFactory, IAuthenToken token) {
		myBusinessManagerFactory = businessManagerFactory;
		myProxyGener = ProxyGeneratorFactory.getProxyGenerator();
		myToken = token;
	}

	/**
	 * The cast to BusinessManager only succeeds if the object getProxy returns implements the
	 * interface passed beside it, so the class argument and the cast must be changed together.
	 */
	public BusinessManager getBusinessManager() {
		return (BusinessManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessManager(),
				BusinessManager.class, myToken);
	}

	/**
	 * The wrapped manager is fetched before getProxy runs, so an exception from the wrapped
	 * factory surfaces here before any proxy is made.
	 */
	public PostManager getPostManager() {
		return (PostManager) myProxyGener.getProxy(myBusinessManagerFactory
				.getPostManager(), PostManager.class, myToken);
	}

	public OperationManager getOperationManager() {
		return (OperationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getOperationManager(),
				OperationManager.class, myToken);
	}

	public PostOperationManager getPostOperationManager() {
		return (PostOperationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getPostOperationManager(),
				PostOperationManager.class,
				myToken);
	}

	/**
	 * The generator receives the interface class, not the runtime class of the wrapped manager.
	 */
	public BusinessUnitPostManager getBuPostManager() {
		return (BusinessUnitPostManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostManager(),
				BusinessUnitPostManager.class,
				myToken);
	}

	public BusinessUnitPostOperatorManager getBuPostOperatorManager() {
		return (BusinessUnitPostOperatorManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostOperatorManager(),
				BusinessUnitPostOperatorManager.class,
				myToken);
	}

	/**
	 * Adding a getter means passing the wrapped manager, the matching interface class and myToken
	 * to getProxy in that order, as here.
	 */
	public BusinessUnitManager getBuManager() {
		return (BusinessUnitManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuManager(),
				BusinessUnitManager.class,
				myToken);
	}

	public OperatorManager getOperatorManager() {
		return (OperatorManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getOperatorManager(),
				OperatorManager.class,
				myToken);
	}

	/**
	 * From here on the interfaces live in com.renrirex.epass2.biz, not biz.manager.
	 */
	public BizElementManager getBizElementManager() {
		return (BizElementManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBizElementManager(),
				BizElementManager.class,
				myToken);
	}

	/**
	 * ObjectBizAuthorizationFactory is itself a factory, yet it is proxied the same way as the
	 * managers; anything it produces is not passed through this generator here.
	 */
	public ObjectBizAuthorizationFactory getObjectBizAuthFactory() {
		return (ObjectBizAuthorizationFactory) myProxyGener.getProxy(
				myBusinessManagerFactory.getObjectBizAuthFactory(),
				ObjectBizAuthorizationFactory.class,
				myToken);
	}

	public BuPostDominationManager getBuPostDominationManager() {
		return (BuPostDominationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostDominationManager(),
				BuPostDominationManager.class,
				myToken);
	}

	public PostLevelManager getPostLevelManager() {
		return (PostLevelManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getPostLevelManager(),
				PostLevelManager.class,
				myToken);
	}

	public BusinessTreeManager getBusinessTreeManager() {
		return (BusinessTreeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessTreeManager(),
				BusinessTreeManager.class,
				myToken);
	}

	public UnitLevelManager getUnitLevelManager() {
		return (UnitLevelManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitLevelManager(),
				UnitLevelManager.class,
				myToken);
	}

	public UnitTypeManager getUnitTypeManager() {
		return (UnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitTypeManager(),
				UnitTypeManager.class,
				myToken);
	}

	public SubUnitTypeManager getSubUnitTypeManager() {
		return (SubUnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getSubUnitTypeManager(),
				SubUnitTypeManager.class,
				myToken);
	}

	public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager() {
		return (UnitLevelSubUnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitLevelSubUnitTypeManager(),
				UnitLevelSubUnitTypeManager.class,
				myToken);

	}

	public BusinessRestrictionManager getBusinessRestrictionManager() {
		return (BusinessRestrictionManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessRestrictionManager(),
				BusinessRestrictionManager.class,
				myToken);
	}

	public ConditionManager getConditionManager() {
		return (ConditionManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getConditionManager(),
				ConditionManager.class,
				myToken);
	}

	public SqlFieldProviderManager getSqlFieldProviderManager() {
		return (SqlFieldProviderManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getSqlFieldProviderManager(),
				SqlFieldProviderManager.class,
				myToken);
	}

	/**
	 * This getter uses the same token and generator as every other getter; two calls return two
	 * separate getProxy results, so identity comparison between them depends on the generator.
	 */
	public UserClassAuthorizationManager getUserClassAuthorizationManager() {
		return (UserClassAuthorizationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUserClassAuthorizationManager(),
				UserClassAuthorizationManager.class,
				myToken);
	}

	public BusinessObjectFactory getBusinessObjectFactory() {
		return null;
	}

	/**
	 * This field is set only in the constructor, and each getter reads its manager from it at call
	 * time, so it must not be null.
	 */
	private BusinessManagerFactory myBusinessManagerFactory;

	private ProxyGenerator myProxyGener;

	private IAuthenToken myToken;
}
