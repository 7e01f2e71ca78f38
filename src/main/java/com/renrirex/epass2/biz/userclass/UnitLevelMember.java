/*
 * Decides whether an operator belongs to the user class made of every business unit at one unit
 * level, and lists that class's members. isInstance checks the operator's business unit posts
 * first, then the organizations the user belongs to, each resolved to a business unit.
 * getAllInstance and getAllRestrictInstance scan every organization ID the same way and merge the
 * members of the matching units. The only state is the level ID. getUnitLevel re-reads that level
 * on each call and throws when it cannot be found, and the constructors, getDesc and isValid all
 * rely on it.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UnitLevel;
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

/**
 * <p>UnitLevel</p>
 * <p>Identity : ${myUnitLevelID}</p>
 *
 */
public class UnitLevelMember extends UserClassBase {

	private static final long serialVersionUID = -9017037137558436807L;

	private static final Logger ourLogger = Logger.getLogger(UnitLevelMember.class);

	/**
	 * Level that defines the class; getIdentity writes it as a plain decimal string, which is the
	 * format the String constructor parses back.
	 */
	private long myUnitLevelID;
	
	public UnitLevelMember(UnitLevel unitLevel) {
		myUnitLevelID = unitLevel.getID();
	}
	
	/**
	 * Parses an identity such as "42" and looks the level up at once, so a non-numeric string or a
	 * level that cannot be found throws here rather than producing an object.
	 */
	public UnitLevelMember(String identity) {
		myUnitLevelID = Long.parseLong(identity);
		getUnitLevel();//verify
	}
	
	/**
	 * Returns true on the first match. A post or organization whose unit or level cannot be read
	 * is logged and skipped, and any other failure is logged and reported as false.
	 */
	public boolean isInstance(Operator operator) {
		try {
			//1. Get user's all business units post
			List buposts = operator.getBusinessUnitPostsBelongTo();
			int n = buposts.size();
			for (int i=0; i<n; i++) {
				try {
					BusinessUnitPost bupost = (BusinessUnitPost)buposts.get(i);
					if (myUnitLevelID == bupost.getBusinessUnit().getUnitLevel().getID())
						return true;
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			
			//2. Get organizations of user = user groups
			IOrganizationManager orgManager = OrganizationFactory.getManagerInstance();
			// The second pass treats each of the user's organizations as a business unit with the
			// same ID. An organization that has no such unit fails inside the inner try and is
			// only logged.
			IUser user = UserFactory.getManagerInstance().getUser(operator.getID());
			BusinessUnitManager buManager = BusinessDomainFactory.getManager().getBusinessUnitManager();
			Iterator it = orgManager.getUserOrganizations(user);
			while (it.hasNext()) {
				try {
					IOrganization org = (IOrganization)it.next();
					BusinessUnit bu = buManager.getBusinessUnit(org.getID());
					if (myUnitLevelID == bu.getUnitLevel().getID())
						return true;
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			
			return false;
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			return false;
		}
	}
	
	
    public String getIdentity() {
        return myUnitLevelID + "";
    }

	
    /**
     * Equality compares identity strings, so members built from a UnitLevel and from the string
     * "42" are equal whenever the level IDs match.
     */
    public boolean equals(Object obj) {
		if (obj instanceof UnitLevelMember) {
			UnitLevelMember temp = (UnitLevelMember)obj;
			return getIdentity().equals(temp.getIdentity());
		}
		return false;
    }

	
    /**
     * The cast keeps the low 32 bits of the level ID. Equal members share that ID, so they also
     * share this hash.
     */
    public int hashCode() {
		return (int)myUnitLevelID;
    }

	
    public List getAllInstance() {
		// An organization that does not resolve to a business unit is logged and skipped; any
		// other exception is logged and returns an empty list. The set drops members reached
		// through several units.
		try {
			long[] org_ids = 
				OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			BusinessUnitManager buManager = 
				BusinessDomainFactory.getManager().getBusinessUnitManager();
			
			Set result = new HashSet();
			for (int i=0; i<org_ids.length; i++) {
				try {
					BusinessUnit bu = buManager.getBusinessUnit(org_ids[i]);
					if (myUnitLevelID == bu.getUnitLevel().getID()) {
						List temp = bu.getAllMembers();
						result.addAll(temp);
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			return new ArrayList(result);
		} catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			return new ArrayList();
		}
    }
    
    /**
     * Fetches the level through the domain manager on each call and accepts it only if it carries
     * the requested ID; otherwise it throws BusinessDomainException.
     */
    public UnitLevel getUnitLevel() {
    	UnitLevel level = BusinessDomainFactory.getManager().getUnitLevelManager()
    		.getUnitLevel(myUnitLevelID);
    	
    	if (level.getID() == myUnitLevelID)
    		return level;
    	throw new BusinessDomainException("Can not get UnitLevel of ID["+myUnitLevelID+"].");
    }
    
    /**
     * On failure this returns the exception message as the description instead of throwing, so
     * callers always get a string.
     */
    public String getDesc() {
    	try {
	    	UnitLevel level = getUnitLevel();
	    	return " 业务单元级别 [" + level.getName() + " / " + level.getLabel() + "]";
    	} catch (Exception ex) {
    		return ex.getMessage();
    	}
    }
    
    /**
     * Each matching business unit contributes the restricted members of its own business unit
     * class. Results are merged in a set, so a member found through two units appears once.
     */
    public List getAllRestrictInstance() {
    	Set result = new HashSet();
		try {
			long[] org_ids =
				OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			BusinessUnitManager buManager =
				BusinessDomainFactory.getManager().getBusinessUnitManager();
			// If the level no longer resolves, the outer catch logs the error and the method
			// returns an empty list.
			this.getUnitLevel();//verify
			for (int i=0; i<org_ids.length; i++) {
				try {
					BusinessUnit bu = buManager.getBusinessUnit(org_ids[i]);
					if (myUnitLevelID == bu.getUnitLevel().getID()) {
						result.addAll(UserClassManager.getBusinessUnitMember
							(bu).getAllRestrictInstance());
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex);
		}
		return new ArrayList(result);
    }
    
    /**
     * The class is valid only while getUnitLevel succeeds; the lookup is repeated on every call.
     */
    public boolean isValid() {
    	try {
			this.getUnitLevel();
			return true;
    	} catch (Exception ex) {
    		return false;
    	}
    }

}
