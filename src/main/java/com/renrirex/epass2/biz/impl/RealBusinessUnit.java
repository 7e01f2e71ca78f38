package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubBusinessUnitGenerateStrategy;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.biz.manager.BusinessUnitPostManager;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationNotFoundException;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.LongList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Business-unit view of one organization. It keeps only the organization ID and reads label,
 * parent and children from the organization manager on each call. Post IDs are kept locally, and
 * every mutation re-puts this object into "BusinessUnitCache" under its ID as a string.
 */
public class RealBusinessUnit implements BusinessUnit, ICacheable {
	private static final long serialVersionUID = 4157210790714763712L;
	/**
	 * Logger for this class
	 */
	private static final Logger ourLogger = Logger
			.getLogger(RealBusinessUnit.class);

	/**
	 * Property key name of generate strategy class name for Sub BusinessUnit
	 */
	private static final String PROPERTY_NAME = "businessManagement.subBusinessUnitGenerateStrategy.className";
	
	/**
	 * Default strategy name
	 */
	private static final String DEFAULT_STRATEGY_NAME =
		"com.renrirex.epass2.biz.strategy.GenerateSubBusinessUnitWithUnitLevelSettingStrategy";

	/**
	 * Organization Manager
	 */

	private IOrganizationManager myOrgManager;

	/**
	 * ID of underlying Organization object
	 */

	private long myOrganizationID;

	/**
	 * Business Unit Manager
	 */

	private BusinessUnitManager myBuManager;

	/**
	 * BusinessUnit-Post Manager for deal with specific post request to this
	 * managed BusinessUnit
	 */

	private BusinessUnitPostManager myBuPostManager;
	
	/**
	 * IDs of the posts set in the underlying BusinessUnit
	 */
	
	private LongList myPostIds;

	/**
	 * Constructor & SetUp Method
	 * 
	 * @param orgManager
	 *            Organization Manager
	 * @param organization
	 *            Organization object for getting basic information so that we
	 *            can manage BusinessUnit and deal with the access only on
	 *            organization level
	 */
	public RealBusinessUnit(final IOrganizationManager orgManager,
			final IOrganization organization,
			final BusinessUnitManager buManager,
			final BusinessUnitPostManager buPostManager) {
		// The post IDs are loaded once here. After that they change only through setPost and
		// unsetPost, and getAllBusinessUnitPosts reads this list rather than querying again.
		this.myOrgManager = orgManager;
		this.myOrganizationID = organization.getID();
		this.myBuPostManager = buPostManager;
		this.myBuManager = buManager;
		this.myPostIds = new LongList();
		this.myPostIds.add(
				this.myBuPostManager.getAllPostWithBusinessUnit(this.
						myOrganizationID));
	}
	
    /**
     * Rough cache footprint: 1 plus five object references plus one long, e.g. with 4-byte
     * references and an 8-byte long, 1 + 20 + 8 = 29.
     */
    public int getCachedSize()
    {
        int size = 1;
        size = size + (5 * CacheSizes.sizeOfObject());
        size = size + CacheSizes.sizeOflong();
        return size;
    }
    

	/**
	 * get ID of business object, which is same as the ID of underlying
	 * Organization object
	 */

	public long getID() {
		return this.myOrganizationID;
	}

	/**
	 * Get label to Business Object, which is same as the label of underlying
	 * Organization object
	 */

	public String getLabel() {
		// If this unit's organization is missing, an AssertionError is raised. It is an Error, so
		// catch (Exception) blocks further up will not stop it.
		try {
			IOrganization org = this.myOrgManager
					.getOrganization(this.myOrganizationID);
			return org.getLabel();
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			throw new AssertionError(e);
		}
	}

	/**
	 * Return corresponding BusinessUnitPost object specified by given Post
	 * 
	 * @param post
	 *            the post
	 * @return corresponding BusinessUnitPost object
	 */

	public BusinessUnitPost getBusinessUnitPost(final Post post) {
		return this.myBuPostManager.getBusinessUnitPost(getID(), post.getID());
	}

	/**
	 * get the parent business unit of current business unit
	 * 
	 * @return the parent business unit of current business unit
	 */

	public BusinessUnit getParent() {
		try {
			IOrganization org = this.myOrgManager
					.getOrganization(this.myOrganizationID);
			IOrganization parentOrg = org.getParent();
			// A top organization has no parent, so this returns null rather than a unit.
			if (parentOrg == null) {
				return null;
			}
			return this.myBuManager.getBusinessUnit(parentOrg.getID());
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			throw new AssertionError(e);
		}
	}

	/**
	 * get the business units of all recursive sub organizations
	 * 
	 * @return the business units of all recursive sub organizations
	 */

	public List getAllRecSubs() {
		try {
			IOrganization org = this.myOrgManager
					.getOrganization(this.myOrganizationID);
			// Recursive walk over all descendants, unlike getAllSubBusinessUnits, which uses
			// direct sub-organizations only.
			Iterator it = org.getAllRecursiveSubOrganizations();
			List allSubs = new ArrayList();
			while (it.hasNext()) {
				IOrganization tempOrg = (IOrganization) it.next();
				BusinessUnit bu = this.myBuManager.getBusinessUnit(tempOrg
						.getID());
				allSubs.add(bu);
			}
			return allSubs;
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			throw new AssertionError(e);
		}
	}

	/**
	 * Set up the post where the corresponding Business and Business Unit
	 * belongs to.
	 * 
	 * @param post
	 *            the Post to where the corresponding Business Unit belongs to
	 */
	public BusinessUnitPost setPost(final Post post) {

		BusinessUnitPost buPost = null;

		// A BusinessDomainException from the lookup is swallowed, so a failed lookup is treated as
		// "post not yet set" and creation goes ahead.
		try {
			buPost = getBusinessUnitPost(post);
		} catch (BusinessDomainException e) {

		}

		if (buPost == null) {
			BusinessUnitPost result = null;
			result = this.myBuPostManager.createBusinessUnitPost(getID(), post
					.getID());
			
			// Keep the local post list in step with the stored link before re-caching, so cached
			// copies list the new post.
			this.myPostIds.add(post.getID());

			CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, this.getID()
					+ "", this);

			return result;
		} else {
			// Setting the same post twice is rejected rather than creating a second link.
			throw new BusinessDomainException("Post [" + post.getLabel()
					+ "]  HAS set in Business Unit[" + getLabel() + "]!");
		}
	}

	/**
	 * Unset post where corresponding Business and Business Unit belongs to
	 * 
	 * @param bizUnitPost
	 *            the business unit post to unset
	 */
	public void unsetPost(BusinessUnitPost bizUnitPost) {
		// 删除基础用户类中的条目
		UserClass uc = UserClassManager.getBusinessUnitPostMember(bizUnitPost);

		// 删除数据库中的该条记录
		Post post = bizUnitPost.getPost();
		BusinessUnit bu = bizUnitPost.getBusinessUnit();
		boolean succeed = false;
		String cause = "";
		try {
			BusinessUnitPost tmp = this.getBusinessUnitPost(post);
			if (ourLogger.isDebugEnabled()) {
				ourLogger.debug("BusinessUnitPost to unset["
						+ bizUnitPost + "].");
				ourLogger.debug("BusinessUnitPost got[" + tmp
						+ "]");
			}
			// Only a link that this unit itself returns for the post is removed. Operators are
			// detached before the link record is deleted.
			if (bizUnitPost.equals(tmp)) {
				// User-class grants and dynamic user-set entries are removed once the link is
				// confirmed to belong to this unit, before the stored record is deleted.
				BusinessAuthUtil.getInstance().revokeUserClassAuth(uc);
				DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);
				bizUnitPost.removeAllOperators();
				myBuPostManager.removeBusinessUnitPost(bizUnitPost);
				succeed = true;
			} else {
				cause = "Business Unit Post[" + bizUnitPost //$NON-NLS-1$
						+ "] Not belong to Business Unit:" //$NON-NLS-1$
						+ this;
			}

		} catch (BusinessDomainException bde) {
			ourLogger.error(bde.getMessage(), bde);
		}

		// Failure covers both a link belonging to another unit (cause is filled in) and a lookup
		// exception (cause stays empty).
		if (!succeed) {
			throw new BusinessDomainException(
					"Error happened in unsetting  BuPost [" + bu.getLabel() //$NON-NLS-1$
							+ "/" + post.getLabel() + "]:" + cause); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Reached only after a successful removal, so the local list and cache change only when
		// the stored link is gone.
		int index = this.myPostIds.indexOf(post.getID());
		this.myPostIds.remove(index);

		CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, this.getID()
				+ "", this);
	}

	/**
	 * Compare to this BusinessUnit if the internal IDs are equal
	 * 
	 * @param obj
	 *            the object to compare with
	 * 
	 * @return whether this is equal to obj
	 */

	public boolean equals(final Object obj) {
		// Identity is the organization ID alone, so any BusinessUnit implementation with the same
		// ID is equal.
		if (obj instanceof BusinessUnit) {
			BusinessUnit temp = (BusinessUnit) obj;
			return (this.getID() == temp.getID());
		}
		return false;
	}


	/**
	 * Return the hash code of the IDs
	 * 
	 * @return the hash code of the IDs
	 * 
	 */

	public int hashCode() {
		// Derived from the same ID as equals, so equal units always share a hash code.
		return (int) this.myOrganizationID;
	}

	public UnitType getUnitType() {
		return myBuManager.getUnitType(this);
	}

	public void setUnitLevel(final UnitLevel level) {
		this.myBuManager.setBusinessUnitLevel(this, level);

		CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, this.getID()
				+ "", this);
	}

	public SubUnitType getSubUnitType() {
		return myBuManager.getSubUnitType(this);
	}

	public UnitLevel getUnitLevel() {
		try {

			// A top organization always uses its own stored level, so the parent walk below never
			// starts from it.
			if (this.myOrgManager.getOrganization(this.myOrganizationID)
					.isTopOrganization()) {
				return this.myBuManager.getUnitLevel(this);
			}

			if (!getUnitType().useParentUnitLevel()) {

				return this.myBuManager.getUnitLevel(this);

			}

			// The unit type inherits its level, so the level comes from the nearest ancestor that
			// stores its own.
			return getParent().getUnitLevel();

		} catch (OrganizationNotFoundException ex) {
			ourLogger.error("Can not get Organization of BusinessUnit["
					+ this.myOrganizationID + "]", ex); //$NON-NLS-1$ //$NON-NLS-2$

			// If the organization cannot be found, the stored level (or the default when none is
			// stored) is returned instead of failing.
			return this.myBuManager.getUnitLevel(this);
		}

	}

	public void setUnitType(final UnitType unitType) {
		this.myBuManager.setUnitType(this, unitType);

		CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, this.getID()
				+ "", this);
	}

	public void setSubUnitType(final SubUnitType subUnitType) {
		this.myBuManager.setSubUnitType(this, subUnitType);

		CacheUtils.replaceObjectInCache(CacheScaleManager.BUSINESS_UNIT_CACHE_NAME, this.getID()
				+ "", this);
	}

	public void createSubBusinessUnitWithUnitLevelSetting() {
		try {
			// The strategy class can be set in the epass properties and falls back to the default
			// strategy. A new instance is built through reflection on every call.
			String className = EpassGlobals.getEpassProperty(PROPERTY_NAME);
			if (className == null) {
				className = DEFAULT_STRATEGY_NAME;
			}
			SubBusinessUnitGenerateStrategy strategy =
				(SubBusinessUnitGenerateStrategy)ClassUtils.forName(className)
					.newInstance();
			strategy.generateSubBusinessUnit(this, myOrgManager, myBuManager);
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			throw new BusinessDomainException(
					"Error happened in generating sub Business Units of [" //$NON-NLS-1$
							+ this.myOrganizationID + "]:" + ex.getMessage()); //$NON-NLS-1$
		}
	}

	public List getAllSubBusinessUnits() {
		try {
			IOrganization org = this.myOrgManager
					.getOrganization(this.myOrganizationID);
			Iterator it = org.getAllSubOrganizations();
			List allSubs = new ArrayList();
			while (it.hasNext()) {
				IOrganization tempOrg = (IOrganization) it.next();
				BusinessUnit bu = this.myBuManager.getBusinessUnit(tempOrg
						.getID());
				allSubs.add(bu);
			}
			return allSubs;
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			throw new AssertionError(e);
		}
	}

	public List getAllMembers() {
		// The set merges operators that are both organization members and post members before
		// sorting.
		Set result = new HashSet();

		if (ourLogger.isInfoEnabled()) {
			ourLogger.info("[getAllMembers]: Start to get all member of organization.");
		}
		result.addAll(this.getAllOrgMemebers());

		if (ourLogger.isInfoEnabled()) {
			ourLogger.info("[getAllMembers]: Start to get all member of posts.");
		}
		result.addAll(this.getAllPostMembers());

		ArrayList sorted = new ArrayList(result);
		// Sorted by ascending operator ID so the order does not depend on the set's iteration
		// order.
		Collections.sort(sorted, new Comparator() {
			public int compare(Object o1, Object o2) {
				long id1 = ((Operator) o1).getID();
				long id2 = ((Operator) o2).getID();
				return (int) (id1 - id2);
			}
		});

		return sorted;
	}
	
	public List getAllPostMembers() {
		Set result = new HashSet();
		
		List allBuPosts = this.getAllBusinessUnitPosts();
		int n = allBuPosts.size();
		for (int i = 0; i < n; i++) {
			BusinessUnitPost buPost = (BusinessUnitPost)allBuPosts.get(i);
			List temp = buPost.getAllMembers();
			
			result.addAll(temp);
		}

		
		return new ArrayList(result);
	}

	public List getAllRecMembersWithUnitLevel() {
		List result = getAllMembers();

		List subList = getAllSubBusinessUnits();

		int n = subList.size();

		for (int i = 0; i < n; i++) {
			BusinessUnit bu = (BusinessUnit) subList.get(i);

			// Only direct sub-units at the same unit level are descended into. Each of them
			// recurses in the same way, so a branch stops at the first level change.
			if (getUnitLevel().equals(bu.getUnitLevel())) {
				List temp = bu.getAllRecMembersWithUnitLevel();

				// Drop members already collected so the merged list holds each member once.
				temp.removeAll(result);

				result.addAll(temp);
			}
		}

		return result;
	}
	

	public List getAllRecPostMembersWithUnitLevel() {
		List result = getAllPostMembers();

		List subList = getAllSubBusinessUnits();

		int n = subList.size();

		for (int i = 0; i < n; i++) {
			BusinessUnit bu = (BusinessUnit) subList.get(i);

			if (getUnitLevel().equals(bu.getUnitLevel())) {
				List temp = bu.getAllRecPostMembersWithUnitLevel();

				temp.removeAll(result);

				result.addAll(temp);
			}
		}

		return result;
	}

	public List getAllBusinessUnitPosts() {
		List result = new ArrayList();
		
	    // Built from the local post ID list, so it reflects only posts set through this object
	    // since construction.
	    long[] postIds= this.myPostIds.toArray();
	    BusinessDomainManager manager = BusinessDomainFactory.getManager();
		for (int i = 0; i < postIds.length; i++) {
			BusinessUnitPost buPost = this.getBusinessUnitPost(manager.getPost(postIds[i]));
			result.add(buPost);
		}
		
		return result;
	}

	
	public List getAllOrgMemebers() {
		List result = new ArrayList();
		try {
			IOrganization org = this.myOrgManager.getOrganization(this.myOrganizationID);
			Iterator it = org.getAllMembers();
			while (it.hasNext()) {
				Operator opt = BusinessDomainFactory.getManager().getOperator((IUser)it.next());
				// Keeps the first occurrence of each operator and preserves the organization's
				// member order.
				if (!result.contains(opt)) {
					result.add(opt);
				}
			}
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);	
			throw new AssertionError(e);
		}
		return result;
	}

	public boolean isParentWithUnitLevel(final BusinessUnit bizUnit) {
		if (bizUnit == null) {
			return false;
		}

		// A unit counts as its own parent here.
		if (this.equals(bizUnit)) {
			return true;
		}

		BusinessUnit unit = this;

		while (unit != null) {
			// 如果层次深度设置不使用上层的深度，则返回
			if (!unit.getUnitType().useParentUnitLevel()) {
				return false;
			}

			unit = unit.getParent();

			if (unit != null) {
				if (unit.equals(bizUnit)) {
					return true;
				}
			}
		}

		return false;
	}

	public BusinessUnit getTopBusinessUnitWithUnitLevel() {
		BusinessUnit unit = this;

		// Climbs while the type inherits the parent's level. The result is the first unit whose
		// type stores its own level, or the top unit.
		while (unit.getUnitType().useParentUnitLevel() && unit.getParent() != null) {
			unit = unit.getParent();
		}

		return unit;

	}
}
