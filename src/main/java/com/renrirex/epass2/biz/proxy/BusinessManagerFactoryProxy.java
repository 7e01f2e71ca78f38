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
 * with its interface class and the token. getProxy runs on every call and nothing is cached here
 * except the Class objects.
 */
public class BusinessManagerFactoryProxy implements BusinessManagerFactory {
	/**
	 * The Class fields are filled lazily and without locking. A race between threads only repeats
	 * the lookup, since Class.forName returns the same Class for the same loader.
	 */
	static Class businessManagerClass; 

	static Class postManagerClass;

	static Class operationManagerClass;

	static Class postOperationManagerClass;

	static Class buPostManagerClass;

	static Class buPostOperatorManagerClass;

	static Class buManagerClass;

	static Class operatorManagerClass;

	static Class bizElementManagerClass;

	static Class objectBizAuthorizationFactoryClass;

	static Class buPostDominationManagerClass;

	static Class postLevelManagerClass;

	static Class businessTreeManagerClass;

	static Class unitLevelManagerClass;

	static Class unitTypeManagerClass;

	static Class subUnitTypeManagerClass;

	static Class unitLevelSubUnitTypeManagerClass;

	static Class businessRestrictionManagerClass;

	static Class conditionManagerClass;

	static Class sqlFieldProviderManagerClass;

	static Class userClassAuthorizationManagerClass;

	public BusinessManagerFactoryProxy(
			BusinessManagerFactory businessManagerFactory, IAuthenToken token) {
		myBusinessManagerFactory = businessManagerFactory;
		// The generator is fetched once here, so every proxy from this factory uses the same one.
		myProxyGener = ProxyGeneratorFactory.getProxyGenerator();
		// The same token goes to every proxy this instance hands out.
		myToken = token;
	}

	public BusinessManager getBusinessManager() {
		// The interface class passed to getProxy must be the type the result is cast to, or the
		// cast fails with ClassCastException.
		return (BusinessManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessManager(),
				(businessManagerClass != null) ? businessManagerClass
						: (businessManagerClass = classForName("com.renrirex.epass2.biz.manager.BusinessManager")), myToken);
	}

	public PostManager getPostManager() {
		return (PostManager) myProxyGener.getProxy(myBusinessManagerFactory
				.getPostManager(), (postManagerClass != null) ? postManagerClass
				: (postManagerClass = classForName("com.renrirex.epass2.biz.manager.PostManager")), myToken);
	}

	public OperationManager getOperationManager() {
		return (OperationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getOperationManager(),
				(operationManagerClass != null) ? operationManagerClass
						: (operationManagerClass = classForName("com.renrirex.epass2.biz.manager.OperationManager")), myToken);
	}

	public PostOperationManager getPostOperationManager() {
		return (PostOperationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getPostOperationManager(),
				(postOperationManagerClass != null) ? postOperationManagerClass
						: (postOperationManagerClass = classForName("com.renrirex.epass2.biz.manager.PostOperationManager")),
				myToken);
	}

	public BusinessUnitPostManager getBuPostManager() {
		return (BusinessUnitPostManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostManager(),
				(buPostManagerClass != null) ? buPostManagerClass
						: (buPostManagerClass = classForName("com.renrirex.epass2.biz.manager.BusinessUnitPostManager")),
				myToken);
	}

	public BusinessUnitPostOperatorManager getBuPostOperatorManager() {
		return (BusinessUnitPostOperatorManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostOperatorManager(),
				(buPostOperatorManagerClass != null) ? buPostOperatorManagerClass
						: (buPostOperatorManagerClass = classForName("com.renrirex.epass2.biz.manager.BusinessUnitPostOperatorManager")),
				myToken);
	}

	public BusinessUnitManager getBuManager() {
		return (BusinessUnitManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuManager(),
				(buManagerClass != null) ? buManagerClass
						: (buManagerClass = classForName("com.renrirex.epass2.biz.manager.BusinessUnitManager")),
				myToken);
	}

	public OperatorManager getOperatorManager() {
		return (OperatorManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getOperatorManager(),
				(operatorManagerClass != null) ? operatorManagerClass
						: (operatorManagerClass = classForName("com.renrirex.epass2.biz.manager.OperatorManager")),
				myToken);
	}

	/**
	 * From here on the interfaces live in com.renrirex.epass2.biz, not biz.manager. These names
	 * are plain strings, so a wrong or renamed one fails only on first call, with
	 * NoClassDefFoundError, not at compile time.
	 */
	public BizElementManager getBizElementManager() {
		return (BizElementManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBizElementManager(),
				(bizElementManagerClass != null) ? bizElementManagerClass
						: (bizElementManagerClass = classForName("com.renrirex.epass2.biz.BizElementManager")),
				myToken);
	}

	public ObjectBizAuthorizationFactory getObjectBizAuthFactory() {
		return (ObjectBizAuthorizationFactory) myProxyGener.getProxy(
				myBusinessManagerFactory.getObjectBizAuthFactory(),
				(objectBizAuthorizationFactoryClass != null) ? objectBizAuthorizationFactoryClass
						: (objectBizAuthorizationFactoryClass = classForName("com.renrirex.epass2.biz.ObjectBizAuthorizationFactory")),
				myToken);
	}

	public BuPostDominationManager getBuPostDominationManager() {
		return (BuPostDominationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBuPostDominationManager(),
				(buPostDominationManagerClass != null) ? buPostDominationManagerClass
						: (buPostDominationManagerClass = classForName("com.renrirex.epass2.biz.BuPostDominationManager")),
				myToken);
	}

	public PostLevelManager getPostLevelManager() {
		return (PostLevelManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getPostLevelManager(),
				(postLevelManagerClass != null) ? postLevelManagerClass
						: (postLevelManagerClass = classForName("com.renrirex.epass2.biz.PostLevelManager")),
				myToken);
	}

	public BusinessTreeManager getBusinessTreeManager() {
		return (BusinessTreeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessTreeManager(),
				(businessTreeManagerClass != null) ? businessTreeManagerClass
						: (businessTreeManagerClass = classForName("com.renrirex.epass2.biz.BusinessTreeManager")),
				myToken);
	}

	public UnitLevelManager getUnitLevelManager() {
		return (UnitLevelManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitLevelManager(),
				(unitLevelManagerClass != null) ? unitLevelManagerClass
						: (unitLevelManagerClass = classForName("com.renrirex.epass2.biz.UnitLevelManager")),
				myToken);
	}

	public UnitTypeManager getUnitTypeManager() {
		return (UnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitTypeManager(),
				(unitTypeManagerClass != null) ? unitTypeManagerClass
						: (unitTypeManagerClass = classForName("com.renrirex.epass2.biz.UnitTypeManager")),
				myToken);
	}

	public SubUnitTypeManager getSubUnitTypeManager() {
		return (SubUnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getSubUnitTypeManager(),
				(subUnitTypeManagerClass != null) ? subUnitTypeManagerClass
						: (subUnitTypeManagerClass = classForName("com.renrirex.epass2.biz.SubUnitTypeManager")),
				myToken);
	}

	public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager() {
		return (UnitLevelSubUnitTypeManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUnitLevelSubUnitTypeManager(),
				(unitLevelSubUnitTypeManagerClass != null) ? unitLevelSubUnitTypeManagerClass
						: (unitLevelSubUnitTypeManagerClass = classForName("com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager")),
				myToken);

	}

	public BusinessRestrictionManager getBusinessRestrictionManager() {
		return (BusinessRestrictionManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getBusinessRestrictionManager(),
				(businessRestrictionManagerClass != null) ? businessRestrictionManagerClass
						: (businessRestrictionManagerClass = classForName("com.renrirex.epass2.biz.BusinessRestrictionManager")),
				myToken);
	}

	public ConditionManager getConditionManager() {
		return (ConditionManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getConditionManager(),
				(conditionManagerClass != null) ? conditionManagerClass
						: (conditionManagerClass = classForName("com.renrirex.epass2.biz.ConditionManager")),
				myToken);
	}

	public SqlFieldProviderManager getSqlFieldProviderManager() {
		return (SqlFieldProviderManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getSqlFieldProviderManager(),
				(sqlFieldProviderManagerClass != null) ? sqlFieldProviderManagerClass
						: (sqlFieldProviderManagerClass = classForName("com.renrirex.epass2.biz.SqlFieldProviderManager")),
				myToken);
	}

	public UserClassAuthorizationManager getUserClassAuthorizationManager() {
		return (UserClassAuthorizationManager) myProxyGener.getProxy(
				myBusinessManagerFactory.getUserClassAuthorizationManager(),
				(userClassAuthorizationManagerClass != null) ? userClassAuthorizationManagerClass
						: (userClassAuthorizationManagerClass = classForName("com.renrirex.epass2.biz.UserClassAuthorizationManager")),
				myToken);
	}

	public BusinessObjectFactory getBusinessObjectFactory() {
		return null;
	}

	// Loads a class by name, turning a missing class into an error.
	static Class classForName(String s) {
		try {
			// NoClassDefFoundError is unchecked, so the getters need no throws clause. Only the
			// message survives, not the original exception.
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	private BusinessManagerFactory myBusinessManagerFactory;

	private ProxyGenerator myProxyGener;

	private IAuthenToken myToken;
}
