/*
 * Defines a user class whose members are the users belonging to one organization, stored only by
 * its ID. getOrganization resolves that ID through the organization manager on every call and
 * rethrows not-found as BusinessDomainException. isInstance(Operator) looks up the platform user
 * with the operator's ID and hands over to isInstance(IUser), which asks the organization whether
 * the user is a member. Both listing methods iterate the organization's members and turn each into
 * an operator through the business domain manager.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.restrict.OrganizationRestrictOperator;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 组织机构成员。
 */
public class OrganizationMember extends UserClassBase {

	private static final long serialVersionUID = 2386406481483849319L;

	private static Logger ourLogger = Logger.getLogger(OrganizationMember.class);

	/**
	 * 组织机构标识。
	 */
	private long myOrgID = 0;

	public OrganizationMember(final IOrganization org) {
		myOrgID = org.getID();

	}

	/**
	 * 构造函数。
	 * 
	 * @param identity
	 *            身份标识
	 */
	public OrganizationMember(final String identity) {
		// Parses the ID first. getOrganization then makes an unknown organization fail
		// construction with BusinessDomainException.
		myOrgID = Long.parseLong(identity);
		getOrganization(); // check if the identity is a valid id.
	}

	/**
	 * 得到描述身份定义的字符串。
	 * 
	 * @return 得到的字符串
	 */
	public String getDesc() {
		try {
			IOrganization org = getOrganization();
			return "组织机构 [" + org.getName() + " / " + org.getLabel() + "]";
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}

	/**
	 * 判断指定的操作人是否是身份定义的实例。
	 * 
	 * @param operator
	 *            指定的操作人
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean isInstance(final Operator operator) {
		try {
			IUserManager user_manager = UserFactory.getManagerInstance();
			// The operator's ID is used directly as the platform user ID.
			IUser user = user_manager.getUser(operator.getID());
			return isInstance(user);
		} catch (UserNotFoundException ex) {
			ourLogger.error(ex.getMessage(), ex);
			return false;
		}
	}

	/**
	 * 得到身份标识。
	 * 
	 * @return 得到的身份标识
	 */
	public String getIdentity() {
		return myOrgID + "";
	}

	public boolean equals(final Object obj) {
		if (obj instanceof OrganizationMember) {
			OrganizationMember temp = (OrganizationMember) obj;
			return getIdentity().equals(temp.getIdentity());
		} else {
			return false;
		}
	}

	public int hashCode() {
		// The cast keeps only the low 32 bits of the ID; equal IDs still give equal hashes.
		return (int) myOrgID;
	}

	/**
	 * 判断指定的平台操作人是否是身份定义的实例。
	 * 
	 * @param user
	 *            指定的平台操作人
	 * @return 如果是则返回true，否则返回false
	 */
	public boolean isInstance(final IUser user) {
		try {
			IOrganization org = getOrganization();
			// Any failure, including an unknown organization, gives false.
			return org.isMember(user);
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * 得到所有属于该身份定义的操作人。
	 */
	public List getAllInstance() {
		// A plain list keeps members in the order the organization's iterator yields them and does
		// not remove duplicates.
		List result = new ArrayList();
		try {
			IOrganization org = getOrganization();
			BusinessDomainManager manager = BusinessDomainFactory.getManager();
			Operator opt = null;
			for (Iterator it = org.getAllMembers(); it.hasNext();) {
				IUser user = (IUser) it.next();
				// Users without an operator are skipped silently.
				try {
					opt = manager.getOperator(user);
					result.add(opt);
				} catch (Exception ex) {
					// ignore
				}
			}
		} catch (Exception ex) {
			// Only the message is logged, and the members gathered so far are returned.
			ourLogger.error(ex.getMessage());
		}
		return result;
	}

	public IOrganization getOrganization() {
		try {
			IOrganizationManager org_manager = OrganizationFactory.getManagerInstance();
			return org_manager.getOrganization(myOrgID);
		} catch (OrganizationNotFoundException ex) {
			// BusinessDomainException must be unchecked, since this method declares no throws
			// clause.
			throw new BusinessDomainException(ex);
		}
	}

	/**
	 * 得到所有属于该身份定义的操作人。
	 */
	public List getAllRestrictInstance() {
		// Collects (operator, organization) pairs in a set before copying them to a list.
		Set result = new HashSet();
		try {
			IOrganization org = getOrganization();
			BusinessDomainManager manager = BusinessDomainFactory.getManager();
			Operator opt = null;
			for (Iterator it = org.getAllMembers(); it.hasNext();) {
				IUser user = (IUser) it.next();
				try {
					opt = manager.getOperator(user);
					result.add(new OrganizationRestrictOperator(opt, org));
				} catch (Exception ex) {
					// A user whose operator lookup fails is logged and left out, and the loop
					// continues.
					ourLogger.error(ex);
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage());
		}
		return new ArrayList(result);
	}

	public boolean isValid() {
		try {
			this.getOrganization();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

}
