/*
 * Defines a user class whose members are operators attached to business units of one sub-unit
 * type. isInstance first checks the business unit of each post the operator holds. Only if none
 * matches does it take each organization the user belongs to and look up the business unit with
 * that organization's ID. It returns true on the first match. Both listing methods scan every
 * organization ID in the same way and keep the units whose type ID matches. getSubUnitType rejects
 * a returned type whose ID differs from the stored one.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SubUnitTypeMember extends UserClassBase {

	private static final long serialVersionUID = -4168020928173734734L;
	private static final Logger ourLogger = Logger
			.getLogger(SubUnitTypeMember.class);

	private long mySubUnitTypeID = 0;

	public SubUnitTypeMember(final SubUnitType subUnitType) {
		mySubUnitTypeID = subUnitType.getID();
	}

	public SubUnitTypeMember(final String identity) {
		// A non-numeric identity throws NumberFormatException, and an unresolvable type makes
		// getSubUnitType throw.
		mySubUnitTypeID = Long.parseLong(identity);
		// check the identity by trying to get the sub unit type.
		getSubUnitType();
	}

	public boolean isInstance(final Operator operator) {
		try {
			List buposts = operator.getBusinessUnitPostsBelongTo();
			for (int i = 0, n = buposts.size(); i < n; i++) {
				try {
					final BusinessUnitPost bupost = (BusinessUnitPost) buposts.get(i);
					// Any step of this chain that throws is treated as no match for this post
					// only.
					if (mySubUnitTypeID == bupost.getBusinessUnit().getSubUnitType().getID()) {
						return true;
					}
				} catch (Exception postEx) {
					ourLogger.warn(postEx.getMessage());
				}
			}
			// Reached only when no post matched. Organization IDs are used directly as business
			// unit IDs here.
			IOrganizationManager orgManager = OrganizationFactory.getManagerInstance();
			// The operator's ID is used directly as the platform user ID.
			IUser user = UserFactory.getManagerInstance().getUser(operator.getID());
			BusinessUnitManager buManager = BusinessDomainFactory.getManager().getBusinessUnitManager();
			BusinessUnit bu = null;
			for (Iterator it = orgManager.getUserOrganizations(user); it.hasNext();) {
				try {
					IOrganization org = (IOrganization) it.next();
					bu = buManager.getBusinessUnit(org.getID());
					if (mySubUnitTypeID == bu.getSubUnitType().getID()) {
						return true;
					}
				} catch (Exception orgEx) {
					ourLogger.warn(orgEx.getMessage());
				}
			}
			return false;
		} catch (Exception ex) {
			// Failures outside the per-item tries are logged as warnings with their stack trace
			// and give false.
			ourLogger.warn(ex.getMessage(), ex);
			return false;
		}
	}

	public String getIdentity() {
		return mySubUnitTypeID + "";
	}

	public boolean equals(final Object obj) {
		if (obj instanceof SubUnitTypeMember) {
			SubUnitTypeMember temp = (SubUnitTypeMember) obj;
			return getIdentity().equals(temp.getIdentity());
		} else {
			return false;
		}
	}

	public int hashCode() {
		// The cast keeps only the low 32 bits, so distinct IDs may share a hash.
		return (int) mySubUnitTypeID;
	}

	public List getAllInstance() {
		try {
			// Every organization ID is scanned. A failing lookup for one organization is logged and
			// skipped, keeping the other matches.
			long[] org_ids = OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			final BusinessUnitManager buManager = BusinessDomainFactory.getManager().getBusinessUnitManager();
			final Set result = new HashSet();
			for (int i = 0; i < org_ids.length; i++) {
				try {
					BusinessUnit bu = buManager.getBusinessUnit(org_ids[i]);
					if (mySubUnitTypeID == bu.getSubUnitType().getID()) {
						// Takes every member of the matching business unit; the set removes
						// operators found in several units.
						final List temp = bu.getAllMembers();
						result.addAll(temp);
					}
				} catch (Exception orgEx) {
					ourLogger.warn(orgEx.getMessage());
				}
			}
			return new ArrayList(result);
		} catch (Exception ex) {
			// A failure before or around the scan returns an empty list and logs nothing.
			return new ArrayList();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renrirex.epass2.biz.userclass.UserClassBase#getDesc()
	 */
	public String getDesc() {
		try {
			SubUnitType type = getSubUnitType();
			return "机构类型 [" + type.getName() + " / " + type.getLabel() + "]";
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}

	public SubUnitType getSubUnitType() {
		SubUnitType type = BusinessDomainFactory.getManager().getSubUnitTypeManager().getSubUnitType(mySubUnitTypeID);
		// A type whose ID does not match the stored one is treated as not found and raises
		// BusinessDomainException. A null result would throw instead of reaching this test.
		if (type.getID() == mySubUnitTypeID)
			return type;
		else
			throw new BusinessDomainException("Can not get SubUnitType of ID[" + mySubUnitTypeID + "].");
	}

	public List getAllRestrictInstance() {
		final Set result = new HashSet();
		try {
			long[] org_ids = OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			final BusinessUnitManager buManager = BusinessDomainFactory.getManager().getBusinessUnitManager();
			BusinessUnit bu = null;
			SubUnitType type = null;
			for (int i = 0; i < org_ids.length; i++) {
				// Here a failure for one organization is logged and the scan goes on.
				try {
					bu = buManager.getBusinessUnit(org_ids[i]);
					type = bu.getSubUnitType();
					if (mySubUnitTypeID == type.getID()) {
						// Hands off to the business-unit member user class for each matching unit
						// and merges its restricted instances into one set.
						result.addAll(UserClassManager.getBusinessUnitMember(bu).getAllRestrictInstance());
					}
				} catch (Exception orgEx) {
					ourLogger.warn(orgEx.getMessage());
				}
			}
		} catch (Exception ex) {
			// Collection stops at the first failure outside the per-organization try, and whatever
			// was merged so far is returned.
			ourLogger.error(ex);
		}
		return new ArrayList(result);
	}

	public boolean isValid() {
		try {
			getSubUnitType();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
