/*
 * Decorates a business unit post so that adding an operator first looks up that operator's user
 * and the organization sharing the business unit's ID, and refuses operators who are not recursive
 * members of that organization. Every other call, including removal and membership queries, goes
 * unchanged to the wrapped post. Equality and hashing use only the post ID.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business unit post that only accepts operators who are recursive members
 * of its business unit's organization.
 * 
 */

public class RestrictedBusinessUnitPost implements BusinessUnitPost, ICacheable {

	private static final long serialVersionUID = -8464358058349469984L;

	private static Logger ourLogger = Logger.getLogger(RestrictedBusinessUnitPost.class);

	private BusinessUnitPost myBuPost;

	private IUserManager myUserMgr;

	private IOrganizationManager myOrgMgr;
	
	public RestrictedBusinessUnitPost(BusinessUnitPost buPost,
			IUserManager userMgr, IOrganizationManager orgMgr) {

		myBuPost = buPost;
		myUserMgr = userMgr;
		myOrgMgr = orgMgr;
	}

	/**
	 * The estimate is fixed and does not depend on what the wrapped post holds.
	 */
	public int getCachedSize() {
		int size = 1;
		size += 5 * CacheSizes.sizeOfObject();
		return size;
	}

	public long getID() {
		return myBuPost.getID();
	}

	public BusinessUnit getBusinessUnit() {
		return myBuPost.getBusinessUnit();
	}

	public Post getPost() {
		return myBuPost.getPost();
	}

	public void removeAllOperators() {
		myBuPost.removeAllOperators();
	}

	public void addOperator(Operator operator) {
		try {

			IUser user = myUserMgr.getUser(operator.getID());
			
			BusinessUnit bu = getBusinessUnit();
			// The organization is fetched by the business unit's own ID, so each business unit is
			// expected to have an organization with the same ID.
			IOrganization tmpOrg = myOrgMgr.getOrganization(bu.getID());
				
			if (! tmpOrg.isRecursiveMember(user)) {
				
				// The check runs before delegation, so the wrapped post is left untouched when a
				// non-member is refused.
				throw new BusinessDomainException("Operator [" + operator.getID() + 
						"] is NOT a member of Business Unit["+bu.getID() + "]!");
			} 
			myBuPost.addOperator(operator);

		} catch (UserNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			// A missing user or organization is logged and then raised as an AssertionError, an
			// Error rather than a business exception, so callers catching BusinessDomainException
			// will not see it.
			throw new AssertionError(e);
		} catch (OrganizationNotFoundException e) {
			ourLogger.error(e.getMessage(), e);
			throw new AssertionError(e);
		}

	}

	public boolean isMember(Operator operator) {
		return myBuPost.isMember(operator);
	}

	public void removeOperator(Operator operator) {
		myBuPost.removeOperator(operator);
	}

	public List getAllMembers() {
		return myBuPost.getAllMembers();
	}

	/**
	 * Any BusinessUnitPost with the same ID counts as equal, so this wrapper compares equal to the
	 * very post it wraps.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof BusinessUnitPost) {
			BusinessUnitPost temp = (BusinessUnitPost) obj;
			return this.getID() == temp.getID();
		}
		return false;
	}

	public int hashCode() {
		// Truncates the long ID to an int; equal IDs still give equal hashes, which keeps it
		// consistent with equals.
		return (int) getID();
	}

}
