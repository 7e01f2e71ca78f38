/*
 * Wraps another BusinessManagerFactory. Some managers come back wrapped in their Cached
 * counterpart and the rest come straight from the delegate. Every getter builds a new wrapper
 * around a manager freshly fetched from the delegate. State is shared between wrappers only
 * through what the wrappers hold themselves, such as the static label map in
 * CachedBusinessManager.
 */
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
 * CachedBusinessManagerFactory 对BusinessManagerFactory实施了缓存的实现类。
 * 
 */
public class CachedBusinessManagerFactory implements BusinessManagerFactory {
	/**
	 * Source of every underlying manager; this class adds only the wrapping.
	 */
	private BusinessManagerFactory myBusinessManagerFactory;

	public CachedBusinessManagerFactory(BusinessManagerFactory factory) {
		super();
		this.myBusinessManagerFactory = factory;
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBusinessManager()
	 */
	public BusinessManager getBusinessManager() {
		// Returns a new CachedBusinessManager on each call. Its label-to-ID map is static, so
		// entries learned by one returned instance are seen by the next.
		return new CachedBusinessManager(myBusinessManagerFactory.getBusinessManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getPostManager()
	 */
	public PostManager getPostManager() {
		return new CachedPostManager(myBusinessManagerFactory.getPostManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getOperationManager()
	 */
	public OperationManager getOperationManager() {
		return new CachedOperationManager(myBusinessManagerFactory.getOperationManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getPostOperationManager()
	 */
	public PostOperationManager getPostOperationManager() {
		// Returned from the delegate unchanged, with no caching layer.
		return myBusinessManagerFactory.getPostOperationManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBizElementManager()
	 */
	public BizElementManager getBizElementManager() {
		// Returned from the delegate unchanged.
		return myBusinessManagerFactory.getBizElementManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBuPostManager()
	 */
	public BusinessUnitPostManager getBuPostManager() {
		// Wrapped in its caching counterpart around the delegate's manager.
		return new CachedBusinessUnitPostManager(myBusinessManagerFactory.getBuPostManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBuPostOperatorManager()
	 */
	public BusinessUnitPostOperatorManager getBuPostOperatorManager() {
		// Returned from the delegate unchanged.
		return myBusinessManagerFactory.getBuPostOperatorManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBuManager()
	 */
	public BusinessUnitManager getBuManager() {
		// The unit manager is also given unit level, unit type and sub unit type managers. These
		// are taken from this factory's own getters, so it works with the caching wrappers rather
		// than the raw delegate managers, and a fresh wrapper is made for each on every call.
		return new CachedBusinessUnitManager(
				myBusinessManagerFactory.getBuManager(), getUnitLevelManager(), getUnitTypeManager(), getSubUnitTypeManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getOperatorManager()
	 */
	public OperatorManager getOperatorManager() {
		return new CachedOperatorManager(myBusinessManagerFactory.getOperatorManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getObjectBizAuthFactory()
	 */
	public ObjectBizAuthorizationFactory getObjectBizAuthFactory() {
		// Returned from the delegate unchanged.
		return myBusinessManagerFactory.getObjectBizAuthFactory();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBuPostDominationManager()
	 */
	public BuPostDominationManager getBuPostDominationManager() {
		// Returned from the delegate unchanged.
		return myBusinessManagerFactory.getBuPostDominationManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getPostLevelManager()
	 */
	public PostLevelManager getPostLevelManager() {
		// Wrapped in its caching counterpart.
		return new CachedPostLevelManager(myBusinessManagerFactory.getPostLevelManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBusinessTreeManager()
	 */
	public BusinessTreeManager getBusinessTreeManager() {
		// Returned from the delegate unchanged.
		return myBusinessManagerFactory.getBusinessTreeManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getUnitLevelManager()
	 */
	public UnitLevelManager getUnitLevelManager() {
		// Wrapped in a new caching manager on each call. getBuManager also calls this.
		return new CachedUnitLevelManager(myBusinessManagerFactory.getUnitLevelManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getUnitTypeManager()
	 */
	public UnitTypeManager getUnitTypeManager() {
        		return new CachedUnitTypeManager(myBusinessManagerFactory.getUnitTypeManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getSubUnitTypeManager()
	 */
	public SubUnitTypeManager getSubUnitTypeManager() {
		return new CachedSubUnitTypeManager(myBusinessManagerFactory.getSubUnitTypeManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getUnitLevelSubUnitTypeManager()
	 */
	public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager() {
		return new CachedUnitLevelSubUnitTypeManager(myBusinessManagerFactory.getUnitLevelSubUnitTypeManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBusinessRestrictionManager()
	 */
	public BusinessRestrictionManager getBusinessRestrictionManager() {
        // Passing this factory lets the restriction manager reach other managers through the
        // caching layer instead of through the delegate.
        return new CachedBusinessRestrictionManager(myBusinessManagerFactory.getBusinessRestrictionManager(), this);
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getConditionManager()
	 */
	public ConditionManager getConditionManager() {
        // Wrapped in its caching counterpart.
        return new CachedConditionManager(myBusinessManagerFactory.getConditionManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getSqlFieldProviderManager()
	 */
	public SqlFieldProviderManager getSqlFieldProviderManager() {
	    // Returned from the delegate unchanged.
	    return myBusinessManagerFactory.getSqlFieldProviderManager();
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getUserClassAuthorizationManager()
	 */
	public UserClassAuthorizationManager getUserClassAuthorizationManager() {
		// Wrapped in its caching counterpart.
		return new CachedUserClassAuthorizationManager(myBusinessManagerFactory.getUserClassAuthorizationManager());
	}

	/**
	 * @see com.renrirex.epass2.biz.manager.BusinessManagerFactory#getBusinessObjectFactory()
	 */
	public BusinessObjectFactory getBusinessObjectFactory() {
	    // The object factory is handed back exactly as the delegate supplies it, without any
	    // wrapper.
	    return myBusinessManagerFactory.getBusinessObjectFactory();
	}
	
}
