/*
 * Acts as a facade over a replaceable business manager factory: lookups of businesses, posts,
 * operations, business units, business-unit posts and operators are forwarded to the matching
 * sub-manager, and the remaining getters hand out sub-managers directly. Only createBusiness and
 * deleteBusiness add logic of their own, a duplicate-label check and a query step before deletion.
 * Methods that fetch or change business objects are synchronized on this instance, while most
 * plain sub-manager getters are not; the volatile factory field lets those unsynchronized getters
 * see a factory set through setBusinessManagerFactory.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.BuPostDominationManager;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDeleteMonitor;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.BusinessTreeManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.biz.ObjectBizAuthorizationFactory;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.biz.SqlFieldProviderManager;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.biz.manager.OperationManager;
import com.renrirex.epass2.biz.manager.OperatorManager;
import com.renrirex.epass2.biz.manager.PostManager;
import com.renrirex.epass2.org.IOrganization;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RealBusinessDomainManager implements BusinessDomainManager {
  //~ Static fields/initializers =================================================

  private static Logger ourLogger = Logger.getLogger(RealBusinessDomainManager.class);

  //~ Instance fields ============================================================

  private volatile BusinessManagerFactory myBusinessManagerFactory = null;

  /**
   * Every method reads the field anew, so calls made after a later setBusinessManagerFactory go to
   * the new factory.
   */
  public RealBusinessDomainManager(BusinessManagerFactory factory) {
    myBusinessManagerFactory = factory;
  }

  /**
   * @copy BusinessDomainManager#getAllBusiness
   *
   * @return List!
   */
  public synchronized List getAllBusiness() {
    // The business manager is fetched once, then getBusiness is called once per ID in the order of
    // the ID array; an empty array gives an empty list.
    List result = new ArrayList();

    BusinessManager biz_manager = myBusinessManagerFactory.getBusinessManager();
    long[] ids = biz_manager.getAllBusinessID();

    for (int i = 0; i < ids.length; i++) {
      Business biz = biz_manager.getBusiness(ids[i]);
      result.add(biz);
    }

    return result;
  }

  /**
   * @copy BusinessDomainManager#createBusiness
   *
   * @param label
   * @param displayName
   * @return
   */
  public synchronized Business createBusiness(String label, String displayName) {
    // The guard skips building the message string when debug logging is off.
    if (ourLogger.isDebugEnabled()) {
      ourLogger.debug("Attempt to create Business with Label[" + label + "]" + " Name [" + displayName + "]");
    }

    BusinessManager biz_manager = myBusinessManagerFactory.getBusinessManager();

    boolean can_create = true;

    // Existence is probed by lookup: a normal return means the label is taken, while a
    // BusinessDomainException is swallowed and leaves can_create true.
    try {
      biz_manager.getBusiness(label);
      can_create = false;

      if (ourLogger.isDebugEnabled()) {
        ourLogger.debug("Business with Label[" + label + "] already exist, creation Failed!");
      }
    } catch (BusinessDomainException ex) {
    }

    // Check and create both run under this instance's lock, so two calls on this manager cannot
    // both pass the check for the same label.
    if (can_create) {
      return biz_manager.createBusiness(label, displayName);
    } else {
      throw new BusinessDomainException("Business with Label[" + label + "] Already exists!");
    }
  }

  /**
   * @copy BusinessDomainManager#deleteBusiness
   *
   * @param business
   */
  public synchronized void deleteBusiness(Business business) {
    // Runs before anything is deleted; if it throws, the exception propagates and the business
    // manager's delete is never reached.
    BusinessDeleteMonitor.queryAll(business);

    BusinessManager biz_manager = myBusinessManagerFactory.getBusinessManager();

    // Removal itself is left to the business manager returned by the current factory.
    biz_manager.deleteBusiness(business);
  }

  /**
   * @copy BusinessDomainManager#getBusiness
   *
   * @param label
   * @return
   */
  public synchronized Business getBusiness(String label) {
    BusinessManager biz_manager = myBusinessManagerFactory.getBusinessManager();

    return biz_manager.getBusiness(label);
  }

  /**
   * @copy BusinessDomainManager#getPost
   *
   * @param ID
   * @return
   */
  public synchronized Post getPost(long ID) {
    // Looked up by global ID through the post manager, unlike the label lookup a Business offers
    // for its own posts.
    PostManager post_manager = myBusinessManagerFactory.getPostManager();

    return post_manager.getPost(ID);
  }

  /**
   * @copy BusinessDomainManager#getOperation
   *
   * @param ID
   * @return
   */
  public synchronized Operation getOperation(long ID) {
    OperationManager opt_manager = myBusinessManagerFactory.getOperationManager();

    return opt_manager.getOperation(ID);
  }

  /**
   * @copy BusinessDomainManager#getBusinessUnit
   *
   * @param org
   * @return
   */
  public synchronized BusinessUnit getBusinessUnit(IOrganization org) {
    BusinessUnitManager bu_manager = myBusinessManagerFactory.getBuManager();

    // Business units are keyed by the organization's ID, so a null org throws NullPointerException
    // here.
    return bu_manager.getBusinessUnit(org.getID());
  }

  /**
   * @copy BusinessDomainManager#getBusinessUnitPost
   *
   * @param id
   * @return
   */
  public synchronized BusinessUnitPost getBusinessUnitPost(long id) {
    BusinessUnitPostManager bu_post_manager = myBusinessManagerFactory.getBuPostManager();

    return bu_post_manager.getBusinessUnitPost(id);
  }

  /**
   * @copy BusinessDomainManager#getOperator
   *
   * @param user
   * @return
   */
  public synchronized Operator getOperator(IUser user) {
    OperatorManager operator_manager = myBusinessManagerFactory.getOperatorManager();

    // Operators are keyed by the user's ID, so a null user throws NullPointerException here.
    return operator_manager.getOperator(user.getID());
  }

  /**
   * @copy BusinessDomainManager#getBizElementManager
   *
   * @return
   */
  public synchronized BizElementManager getBizElementManager() {
    // Synchronized like the lookups above, while the sub-manager getters below take no lock.
    return myBusinessManagerFactory.getBizElementManager();
  }

  /**
   * @copy BusinessDomainManager#getObjectBizAuthFactory
   *
   * @return
   */
  public ObjectBizAuthorizationFactory getObjectBizAuthFactory() {
    // These getters return the factory's managers as-is without caching them here, so after
    // setBusinessManagerFactory they return the new factory's managers.
    return myBusinessManagerFactory.getObjectBizAuthFactory();
  }

  /**
   * @copy BusinessDomainManager#getBuPostDominationManager
   *
   * @return
   */
  public BuPostDominationManager getBuPostDominationManager() {
    return myBusinessManagerFactory.getBuPostDominationManager();
  }

  /**
   * @copy BusinessDomainManager#getPostLevelManager
   *
   * @return
   */
  public PostLevelManager getPostLevelManager() {
    return myBusinessManagerFactory.getPostLevelManager();
  }

  /**
   * @copy BusinessDomainManager#getBusinessTreeManager
   *
   * @return
   */
  public BusinessTreeManager getBusinessTreeManager() {
    return myBusinessManagerFactory.getBusinessTreeManager();
  }

  /**
   * @copy BusinessDomainManager#getUnitLevelManager
   *
   * @return
   */
  public UnitLevelManager getUnitLevelManager() {
    return myBusinessManagerFactory.getUnitLevelManager();
  }

  /**
   * @copy BusinessDomainManager#getUnitTypeManager
   *
   * @return
   */
  public UnitTypeManager getUnitTypeManager() {
    return myBusinessManagerFactory.getUnitTypeManager();
  }

  /**
   * @copy BusinessDomainManager#getBusinessUnitManager
   *
   * @return
   */
  public BusinessUnitManager getBusinessUnitManager() {
    // Same manager that getBusinessUnit uses; getBuManager is the factory's name for it.
    return myBusinessManagerFactory.getBuManager();
  }

  /**
   * @copy BusinessDomainManager#getSubUnitTypeManager
   *
   * @return
   */
  public SubUnitTypeManager getSubUnitTypeManager() {
    return myBusinessManagerFactory.getSubUnitTypeManager();
  }

  /**
   * @copy BusinessDomainManager#getUnitLevelSubUnitTypeManager
   *
   * @return
   */
  public UnitLevelSubUnitTypeManager getUnitLevelSubUnitTypeManager() {
    return myBusinessManagerFactory.getUnitLevelSubUnitTypeManager();
  }

  /**
   * @copy BusinessDomainManager#getPostManager
   */
  public PostManager getPostManager() {
    return myBusinessManagerFactory.getPostManager();
  }

  public BusinessRestrictionManager getBusinessRestrictionManager() {
    return myBusinessManagerFactory.getBusinessRestrictionManager();
  }

  public ConditionManager getConditionManager() {
    return myBusinessManagerFactory.getConditionManager();
  }

  public SqlFieldProviderManager getSqlFieldProviderManager() {
    return myBusinessManagerFactory.getSqlFieldProviderManager();
  }

  public UserClassAuthorizationManager getUserClassAuthorizationManager() {
    return myBusinessManagerFactory.getUserClassAuthorizationManager();
  }

  public BusinessManagerFactory getBusinessManagerFactory() {
    return myBusinessManagerFactory;
  }
  
  public void setBusinessManagerFactory(BusinessManagerFactory factory) {
  	// Affects all later calls; a call that has already read the field keeps using the factory it
  	// read.
  	this.myBusinessManagerFactory = factory;
  }
}
