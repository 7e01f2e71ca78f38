/*
 * Defines the user class made of every business unit that has both a given unit level and a given
 * sub-unit type, and lists that class's members. isInstance first checks the operator's business
 * unit posts, then the user's organizations resolved to business units, and needs both IDs to
 * match on the same unit. getAllInstance and getAllRestrictInstance scan every organization ID and
 * merge members into a set. The state is the two IDs. getUnitLevel and getSubUnitType re-fetch the
 * objects they name and throw when those cannot be found; the String constructor, getDesc and
 * isValid depend on both lookups.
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
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.manager.BusinessUnitManager;
import com.renrirex.epass2.cache.CacheSizes;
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
 * <p>UnitLevel + SubUnitType</p>
 * <p>Identity : 0_${myUnitLevelID}_0_${mySubUnitTypeID}</p>
 *
 */
public class UnitLevelSubUnitTypeMember extends UserClassBase {

	private static final long serialVersionUID = -7805475285623888559L;

	private static final Logger ourLogger = Logger.getLogger(UnitLevelSubUnitTypeMember.class);

	/**
	 * Both IDs appear in the identity string "0_<level>_0_<type>", so any change to this format
	 * must also change the String constructor.
	 */
	private long myUnitLevelID;
	private long mySubUnitTypeID;
	
	public UnitLevelSubUnitTypeMember(UnitLevelSubUnitType type) {
		myUnitLevelID = type.getUnitLevelBelongTo().getID();
		mySubUnitTypeID = type.getSubUnitTypeBelongTo().getID();
	}
	
	public UnitLevelSubUnitTypeMember(UnitLevel Level, SubUnitType subUnitType) {
		myUnitLevelID = Level.getID();
		mySubUnitTypeID = subUnitType.getID();
	}
	
	/**
	 * Splits on "_" and reads tokens 1 and 3. For "0_7_0_3" the tokens are ["0","7","0","3"],
	 * giving level 7 and sub-unit type 3. Tokens 0 and 2 are ignored, and fewer than four tokens
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public UnitLevelSubUnitTypeMember(String identity) {
		String[] token = identity.split("_");
		myUnitLevelID = Long.parseLong(token[1]);
		mySubUnitTypeID = Long.parseLong(token[3]);
		// Both lookups run before the constructor returns, so an identity naming a missing level
		// or type throws here.
		getUnitLevel();//verify
		getSubUnitType();//verify
	}
	
	/**
	 * The level and the sub-unit type must both belong to the same business unit. A unit at the
	 * right level but with another type does not count.
	 */
	public boolean isInstance(Operator operator) {
		try {
			//1. Get user's all business units post
			List buposts = operator.getBusinessUnitPostsBelongTo();
			int n = buposts.size();
			for (int i=0; i<n; i++) {
				try {
					BusinessUnitPost bupost = (BusinessUnitPost)buposts.get(i);
					if (myUnitLevelID == bupost.getBusinessUnit().getUnitLevel().getID() &&
						mySubUnitTypeID == bupost.getBusinessUnit().getSubUnitType().getID())
						return true;
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			
			//2. Get organizations of user = user groups
			IOrganizationManager orgManager = OrganizationFactory.getManagerInstance();
			// The second pass maps each organization the user belongs to onto the business unit
			// with the same ID. Organizations with no business unit fail in the inner try and are
			// skipped after a warning.
			IUser user = UserFactory.getManagerInstance().getUser(operator.getID());
			BusinessUnitManager buManager = BusinessDomainFactory.getManager().getBusinessUnitManager();
			Iterator it = orgManager.getUserOrganizations(user);
			while (it.hasNext()) {
				try {
					IOrganization org = (IOrganization)it.next();
					BusinessUnit bu = buManager.getBusinessUnit(org.getID());
					if (myUnitLevelID == bu.getUnitLevel().getID() &&
						mySubUnitTypeID == bu.getSubUnitType().getID())
						return true;
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage());
				}
			}
			
			return false;
		} catch (Exception ex) {
			ourLogger.warn(ex.getMessage(), ex);
			return false;
		}
	}
	
	
    /**
     * Builds the result from all members of each business unit whose level and type both match.
     * The HashSet removes people reached through several units before the list is returned.
     */
    public List getAllInstance() {
		// An error on one organization is logged and the scan goes on. Any other exception
		// returns an empty list.
		try {
			long[] org_ids =
				OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			BusinessUnitManager buManager =
				BusinessDomainFactory.getManager().getBusinessUnitManager();
			
			Set result = new HashSet();
			for (int i=0; i<org_ids.length; i++) {
				try {
					BusinessUnit bu = buManager.getBusinessUnit(org_ids[i]);
					if (myUnitLevelID == bu.getUnitLevel().getID() &&
						mySubUnitTypeID == bu.getSubUnitType().getID()) {
						List temp = bu.getAllMembers();
						result.addAll(temp);
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage(), ex);
				}
			}
			return new ArrayList(result);
		} catch (Exception ex) {
			ourLogger.warn(ex.getMessage(), ex);
			return new ArrayList();
		}
    }


    public String getIdentity() {
        // For level 7 and type 3 this yields "0_7_0_3", the format that the String constructor
        // reads back.
        return "0_" + myUnitLevelID + "_0_" + mySubUnitTypeID;
    }
	
    /**
     * Looks up both the level and the type so that their names and labels appear in the
     * description. If either lookup fails, the exception message is returned instead.
     */
    public String getDesc() {
    	try {
	    	UnitLevel level = getUnitLevel();
	    	SubUnitType type = getSubUnitType();
	    	StringBuffer buffer = new StringBuffer();
	    	buffer.append(" 业务单元级别 [");
	    	buffer.append(level.getName());
	    	buffer.append(" / ");
	    	buffer.append(level.getLabel());
	    	buffer.append("] -> 机构类型 [");
	    	buffer.append(type.getName());
	    	buffer.append(" / ");
	    	buffer.append(type.getLabel());
	    	buffer.append("]");
	    	return buffer.toString();
    	} catch (Exception ex) {
    		return ex.getMessage();
    	}
    }

	
    /**
     * Two members are equal when their identity strings match, which means both IDs must match.
     */
    public boolean equals(Object obj) {
		if (obj instanceof UnitLevelSubUnitTypeMember) {
			UnitLevelSubUnitTypeMember temp = (UnitLevelSubUnitTypeMember)obj;
			return getIdentity().equals(temp.getIdentity());
		}
		return false;
    }

	
    /**
     * The hash is the sum of the two IDs, so level 7 with type 3 and level 3 with type 7 both hash
     * to 10. equals still tells them apart through the identity string.
     */
    public int hashCode() {
		return (int)(myUnitLevelID+0+mySubUnitTypeID+0);
    }


    /**
     * Throws BusinessDomainException unless the manager returns a level carrying exactly this ID.
     */
    public UnitLevel getUnitLevel() {
    	UnitLevel level = BusinessDomainFactory.getManager().getUnitLevelManager()
    		.getUnitLevel(myUnitLevelID);
    	
    	if (level.getID() == myUnitLevelID)
    		return level;
    	throw new BusinessDomainException("Can not get UnitLevel of ID["+myUnitLevelID+"].");
    }
    
    
    /**
     * Applies the same ID check to the sub-unit type, also throwing BusinessDomainException.
     */
    public SubUnitType getSubUnitType() {
        SubUnitType type = BusinessDomainFactory.getManager().getSubUnitTypeManager()
    		.getSubUnitType(mySubUnitTypeID);
    	
        if (type.getID() == mySubUnitTypeID)
        	return type;
        	
        throw new BusinessDomainException("Can not get SubUnitType of ID["+mySubUnitTypeID+"].");
    }
    
    /**
     * Unlike getAllInstance, this merges each matching unit's restricted members through its
     * business unit user class. The set is declared before the try, so an early failure returns an
     * empty list rather than throwing.
     */
    public List getAllRestrictInstance() {
    	Set result = new HashSet();
		try {
			long[] org_ids =
				OrganizationFactory.getManagerInstance().getAllOrganizationIDs();
			BusinessUnitManager buManager =
				BusinessDomainFactory.getManager().getBusinessUnitManager();
			UnitLevel level = null;
			SubUnitType type = null;
			for (int i=0; i<org_ids.length; i++) {
				try {
					BusinessUnit bu = buManager.getBusinessUnit(org_ids[i]);
					level = bu.getUnitLevel();
					type = bu.getSubUnitType();
					if (level.getID() == myUnitLevelID &&
						type.getID() == mySubUnitTypeID) {
						result.addAll(UserClassManager.getBusinessUnitMember
							(bu).getAllRestrictInstance());
					}
				} catch (Exception ex) {
					ourLogger.warn(ex.getMessage(), ex);
				}
			}
		} catch (Exception ex) {
			ourLogger.error(ex);
		}
		return new ArrayList(result);
    }

    
    /**
     * Valid only while both the level and the sub-unit type still resolve.
     */
    public boolean isValid() {
    	try {
			this.getUnitLevel();
			this.getSubUnitType();
			return true;
    	} catch (Exception ex) {
    		return false;
    	}
    }
    
    /**
     * Counts one unit plus one long for each of the two ID fields.
     */
    public int getCachedSize() {
    	int size = 1;
    	size += 2 * CacheSizes.sizeOflong();
    	return size;
    }
}
