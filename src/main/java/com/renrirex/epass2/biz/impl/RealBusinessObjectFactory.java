/*
 * Builds the concrete domain objects (businesses, posts, operations, units, operators, levels,
 * unit types and the links between them) from beans or ids. Most getters cache the object per ID,
 * so callers share one instance per ID. Each cached getter first reads a named cache without
 * locking. On a miss it takes a lock shared by every instance of this class, reads again, and only
 * then builds the object from managers of the BusinessManagerFactory and stores it.
 * setBusinessManagerFactory must be called before the getters that use managers, because the
 * constructor leaves that factory null; restrictions, conditions and authorization units are built
 * fresh on every call.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.BusinessDomainException;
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
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessObjectFactoryWithManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationNotFoundException;

/**
 * The manager factory is not a constructor argument: it arrives later through
 * setBusinessManagerFactory.
 */
public class RealBusinessObjectFactory
implements BusinessObjectFactoryWithManager {
	
	private IUserManager myUserManager;
	private IOrganizationManager myOrgManager;
	private IAuthorizationObjectsManager myAOManager;
	private PermissionsManagerFactory myPermsFactory;
	/**
	 * Static, so one lock guards cache inserts for all instances and all cache names; a slow build
	 * of one kind holds up builds of every other kind.
	 */
	private static Object ourLock4Cache = new Object();
	/**
	 * Stays null until setBusinessManagerFactory runs; every build below except the authorization
	 * unit reads its managers from here.
	 */
	private BusinessManagerFactory myBizManagerFactory;

	/**
	 * Only stores the four collaborators and checks none for null, so a null surfaces only when a
	 * getter first uses it.
	 */
	public RealBusinessObjectFactory(IUserManager userManager,
									 IOrganizationManager orgManager,
									 IAuthorizationObjectsManager aoManager,
									 PermissionsManagerFactory permsFactory) {
		myUserManager = userManager;
		myOrgManager = orgManager;
		myAOManager = aoManager;
		myPermsFactory = permsFactory;
	}
	
	/**
	 * Must run before the first cache miss; a getter that has to build an object would otherwise
	 * dereference null.
	 */
	public void setBusinessManagerFactory(BusinessManagerFactory managerFac) {
		myBizManagerFactory = managerFac;
	}

	public Business getConcreteBusiness(BusinessBean bizBean) {
		// The key is the text form of the bean ID; for example, ID 42 gives the key "42". The
		// leading empty append only starts the string, and keys need to be unique only within one
		// cache name.
		String cache_key = new StringBuffer().append("").append(bizBean.ID).toString();
        // The first read takes no lock, so a cache hit costs no synchronization.
        Business biz = (Business)CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_CACHE_NAME, cache_key);
        if (biz == null) {
            synchronized (ourLock4Cache) {
                // Read again under the lock: another thread may have built and stored the object
                // after our first read, and without this check both threads would build and store
                // one.
                biz = (Business)CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_CACHE_NAME, cache_key);
                if (biz == null) {
                    // RealBusiness gets the whole manager factory rather than single managers.
                    biz = new RealBusiness(bizBean, myBizManagerFactory);
                    CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_CACHE_NAME, cache_key, biz);
                }
            }
        }
        return biz;
	}

	/**
	 * Same two-step cache read as getConcreteBusiness, but in the post cache and keyed by the post
	 * bean ID.
	 */
	public Post getConcretePost(PostBean postBean) {
		String cache_key = new StringBuffer().append("").append(postBean.ID).toString();
        Post post = (Post) CacheUtils.getCachedObject(CacheScaleManager.POST_CACHE_NAME, cache_key);
        if (post == null) {
        	synchronized (ourLock4Cache) {
        		post = (Post) CacheUtils.getCachedObject(CacheScaleManager.POST_CACHE_NAME, cache_key);
	            if (post == null) {
	                // Managers are read from the factory only when the post is first built; later
	                // calls return the cached RealPost without consulting the factory again.
	                post = new RealPost(postBean, myBizManagerFactory.getBusinessManager(), 
	                                           myBizManagerFactory.getPostManager(),
	                                           myBizManagerFactory.getBuManager(),
	                                           myBizManagerFactory.getBuPostManager());
	                CacheUtils.addExistObjectInCache(CacheScaleManager.POST_CACHE_NAME, cache_key, post);
	            }
        	}
        }   
        return post;
	}

	/**
	 * Operations are cached per operation bean ID in their own cache, so an operation and a post
	 * with equal IDs do not collide.
	 */
	public Operation getConcreteOperation(OperationBean optBean) {
		String cache_key = new StringBuffer().append("").append(optBean.ID).toString();
        Operation opt = (Operation) CacheUtils.getCachedObject(CacheScaleManager.OPERATION_CACHE_NAME, cache_key);
        if (opt == null) {
        	synchronized (ourLock4Cache) {
        		opt = (Operation) CacheUtils.getCachedObject(CacheScaleManager.OPERATION_CACHE_NAME, cache_key);
	            if (opt == null) {
	                // The operation is given the business, operation and post managers plus the
	                // manager for post–operation links.
	                opt = new RealOperation(optBean, myBizManagerFactory.getBusinessManager(), 
	                                                 myBizManagerFactory.getOperationManager(),
	                                                 myBizManagerFactory.getPostManager(),
	                                                 myBizManagerFactory.getPostOperationManager());
	                CacheUtils.addExistObjectInCache(CacheScaleManager.OPERATION_CACHE_NAME, cache_key, opt);
	            }
        	}
        }   
        return opt;
	}

	/**
	 * Links between a business unit and a post are cached by the link bean's own ID, not by the
	 * unit or post ID.
	 */
	public BusinessUnitPost getConcreteBusinessUnitPost(BusinessUnitPostBean bean) {
		String cache_key = new StringBuffer().append("").append(bean.ID).toString();
        BusinessUnitPost buPost = (BusinessUnitPost)CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_key);
        if (buPost == null) {
        	synchronized (ourLock4Cache) {
        		buPost = (BusinessUnitPost)CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_key);
	            if (buPost == null) {
	                BusinessUnitPost realBuPost = new RealBusinessUnitPost(bean, myBizManagerFactory);
	                buPost = realBuPost;
	                CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_POST_CACHE_NAME, cache_key, buPost);
	            }
        	}
        }   
        return buPost;
	}
	
	/**
	 * Takes a raw id instead of a bean: a business unit wraps the organization with that id, so on
	 * a miss the organization is loaded first.
	 */
	public BusinessUnit getConcreteBusinessUnit(long id) {
		String cache_key = new StringBuffer().append("").append(id).toString();
        BusinessUnit bu = (BusinessUnit) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, cache_key);
        if (bu == null) {
        	synchronized (ourLock4Cache) {
        		bu = (BusinessUnit) CacheUtils.getCachedObject(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, cache_key);
	            if (bu == null) {
					try {
						// The organization is fetched only on a miss; a cached unit is returned
						// without contacting the organization manager.
						IOrganization org = myOrgManager.getOrganization(id);
						bu = new RealBusinessUnit(myOrgManager, org,
												  myBizManagerFactory.getBuManager(),
												  myBizManagerFactory.getBuPostManager());
		                // Stored only after the lookup succeeds, so an unknown id leaves nothing
		                // in the cache and each later call tries the lookup again.
		                CacheUtils.addExistObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, cache_key, bu);
					} catch (OrganizationNotFoundException ex) {
						// Turns the checked not-found exception into BusinessDomainException,
						// which must be unchecked because the method declares no throws; for
						// example, id 7 gives the message "Business Unit with ID[7] not found!".
						// The cause is not passed along.
						throw new BusinessDomainException(
								new StringBuffer().append("Business Unit with ID[").append(id).append("] not found!").toString());
					}
	            }
        	} 
        }   
        return bu;
	}

	/**
	 * Operators are keyed by user id and wrap the user returned by the user manager, in the same
	 * way as business units wrap organizations.
	 */
	public Operator getConcreteOperator(long id) {
		String cache_key = new StringBuffer().append("").append(id).toString();
        Operator operator = (Operator) CacheUtils.getCachedObject(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key);
        if (operator == null) {
        	synchronized (ourLock4Cache) {
        		operator = (Operator) CacheUtils.getCachedObject(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key);
	            if (operator == null) {
					try {
						// The user lookup happens only on a cache miss, inside the lock.
						IUser user = myUserManager.getUser(id);
		                operator = new RealOperator(myUserManager, user,
		                		                    myBizManagerFactory.getOperatorManager(),
									 		        myBizManagerFactory.getOperationManager(),
									 		        myBizManagerFactory.getBuPostManager());
		                // Caching only after a successful lookup means a missing user is retried
		                // on every call rather than remembered.
		                CacheUtils.addExistObjectInCache(CacheScaleManager.OPERATOR_CACHE_NAME, cache_key, operator);
					} catch (UserNotFoundException ex) {
						// For example, id 7 becomes "Operator with ID[7] not found!". The cause is
						// dropped here as well.
						throw new BusinessDomainException(
								new StringBuffer().append("Operator with ID[").append(id).append("] not found!").toString());
					}
	            }
        	}
        }   
        return operator;
	}

	/**
	 * Levels are stored under the post-level cache name and built with the post-level manager.
	 */
	public Level getConcreteLevel(LevelBean levelBean) {
		String cache_key = new StringBuffer().append("").append(levelBean.ID).toString();
        Level level = (Level) CacheUtils.getCachedObject(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key);
        if (level == null) {
        	synchronized (ourLock4Cache) {
        		level = (Level) CacheUtils.getCachedObject(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key);
	            if (level == null) {
		                level = new RealLevel(levelBean, myBizManagerFactory.getPostLevelManager());
		                CacheUtils.addExistObjectInCache(CacheScaleManager.POST_LEVEL_CACHE_NAME, cache_key, level);
	            }
        	}
        }   
        return level;
	}

	public UnitType getConcreteUnitType(UnitTypeBean unitTypeBean) {
		String cache_key = new StringBuffer().append("").append(unitTypeBean.ID).toString();
        UnitType type = (UnitType) CacheUtils.getCachedObject(CacheScaleManager.UNIT_TYPE_CACHE_NAME, cache_key);
        if (type == null) {
        	synchronized (ourLock4Cache) {
        		type = (UnitType) CacheUtils.getCachedObject(CacheScaleManager.UNIT_TYPE_CACHE_NAME, cache_key);
	            if (type == null) {
		                // The unit type gets the sub-unit-type manager as well as its own manager.
		                type = new RealUnitType(unitTypeBean, myBizManagerFactory.getUnitTypeManager(), 
		                											  myBizManagerFactory.getSubUnitTypeManager());
		                CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_TYPE_CACHE_NAME, cache_key, type);
	            }
        	}
        }   
        return type;		
	}

	/**
	 * Not cached here: it delegates to the unit-type manager with the bean's UnitTypeID, so any
	 * caching is that manager's.
	 */
	public UnitType getConcreteUnitTypeByBusinessUnit(BusinessUnitBean bean) {
		return myBizManagerFactory.getUnitTypeManager().getUnitType(bean.UnitTypeID);
	}

	/**
	 * Uncached as well; the unit-level manager resolves the bean's UnitLevelID.
	 */
	public UnitLevel getConcreteUnitLevelByBusinessUnit(BusinessUnitBean bean) {
		return myBizManagerFactory.getUnitLevelManager().getUnitLevel(bean.UnitLevelID);
	}

	public SubUnitType getConcreteSubUnitTypeByBusinessUnit(BusinessUnitBean bean) {
		// Resolves the bean's unit type first and passes it to the manager together with
		// SubUnitTypeID, so each call makes two manager lookups.
		return myBizManagerFactory.getSubUnitTypeManager().getSubUnitType(getConcreteUnitTypeByBusinessUnit(bean), bean.SubUnitTypeID);
	}

	public SubUnitType getConcreteSubUnitType(SubUnitTypeBean subUnitTypeBean) {
		String cache_key = new StringBuffer().append("").append(subUnitTypeBean.ID).toString();
        SubUnitType type = (SubUnitType) CacheUtils.getCachedObject(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key);
        if (type == null) {
        	synchronized (ourLock4Cache) {
        		type = (SubUnitType) CacheUtils.getCachedObject(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key);
	            if (type == null) {
		                // The sub-unit type is the only kind here that also receives the manager
		                // for unit-level–sub-unit-type links.
		                type = new RealSubUnitType(subUnitTypeBean, myBizManagerFactory.getUnitTypeManager(), 
		                										myBizManagerFactory.getSubUnitTypeManager(),
		                										myBizManagerFactory.getUnitLevelSubUnitTypeManager());
		                CacheUtils.addExistObjectInCache(CacheScaleManager.SUB_UNIT_TYPE_CACHE_NAME, cache_key, type);
	            }
        	}
        }   
        return type;		
	}

	public UnitLevel getConcreteUnitLevel(UnitLevelBean unitLevelBean) {
		String cache_key = new StringBuffer().append("").append(unitLevelBean.ID).toString();
        UnitLevel level = (UnitLevel) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key);
        if (level == null) {
        	synchronized (ourLock4Cache) {
        		level = (UnitLevel) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key);
	            if (level == null) {
		                // RealUnitLevel and RealUnitLevelSubUnitType receive the whole manager
		                // factory, like RealBusiness.
		                level = new RealUnitLevel(unitLevelBean, myBizManagerFactory);
		                CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_CACHE_NAME, cache_key, level);
	            }
        	}
        }   
        return level;
	}

	public UnitLevelSubUnitType getConcreteUnitLevelSubUnitType(UnitLevelSubUnitTypeBean unitLevelSubUnitTypeBean) {
		String cache_key = new StringBuffer().append("").append(unitLevelSubUnitTypeBean.ID).toString();
        UnitLevelSubUnitType level = (UnitLevelSubUnitType) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key);
        if (level == null) {
        	synchronized (ourLock4Cache) {
        		level = (UnitLevelSubUnitType) CacheUtils.getCachedObject(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key);
	            if (level == null) {
		                level = new RealUnitLevelSubUnitType(unitLevelSubUnitTypeBean, myBizManagerFactory);
		                CacheUtils.addExistObjectInCache(CacheScaleManager.UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME, cache_key, level);
	            }
        	}
        }   
        return level;
	}

	/**
	 * Not cached: each call builds a new RealBusinessRestriction, so two calls with the same bean
	 * give two distinct objects.
	 */
	public BusinessRestriction getConcreteBusinessRestriction(BusinessRestrictionBean bean) {
		return new RealBusinessRestriction(bean, myBizManagerFactory);
	}

	public Condition getConcreteCondition(ConditionBean bean) {
		// isCombo selects the kind: true builds a RealConditionCombo and false a
		// RealTypeRestriction. Neither is cached.
		if (bean.isCombo) {
			return new RealConditionCombo(bean, myBizManagerFactory);
		} else {
			return new RealTypeRestriction(bean, myBizManagerFactory);
		}
	}

	/**
	 * Not cached; pairs the permissions manager for aclid with the behavior looked up by
	 * behavior_id.
	 */
	public AuthorizationUnit getConcreteAuthorizationUnit(long aclid, int behavior_id) {
		try {
			IPermissionsManager instance = myPermsFactory.getPermsManager(aclid);
			IAOBehavior behavior = myAOManager.getAOBehavior(behavior_id);
			return new RealAuthorizationUnit(instance, behavior);
		} catch (Exception ex) {
			throw new BusinessDomainException(ex);
		}
	}

}
