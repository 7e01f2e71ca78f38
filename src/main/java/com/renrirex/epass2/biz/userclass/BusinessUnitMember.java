/*
 * Represents the user class formed by the members of one business unit. It holds only the unit's
 * ID and resolves the organization and business unit again on every call through the organization
 * and business domain managers. Membership, member lists and the description all come from that
 * resolved unit. Most methods catch failures and fall back to false, an empty list or the
 * exception message, while getBusinessUnit and the string constructor let them propagate.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.restrict.BusinessUnitPostRestrictOperator;
import com.renrirex.epass2.biz.restrict.OrganizationRestrictOperator;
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
 * 业务单元内成员。
 * 
 * 
 */
public class BusinessUnitMember extends UserClassBase{
	private static final long serialVersionUID = -4424610637563678229L;

	private static Logger ourLogger = Logger.getLogger(BusinessUnitMember.class);
	
	/**
	 * The business unit ID, which getOrg also uses as the organization ID and which getIdentity
	 * returns as a decimal string.
	 */
	private long myBusinessUnitID;
	
	/**
	 * 构造函数。
	 * 
	 * @param bu
	 */
	public BusinessUnitMember(BusinessUnit bu){
		
		myBusinessUnitID = bu.getID();
	}
	
	
	/**
	 * 构造函数。
	 * 
	 * @param identity
	 * 	用来标识业务单元成员用户类，业务单元的ID。
	 * @throws IllegalArgumentException
	 * 	identity为null。
	 */
	public BusinessUnitMember(String identity){
		
		myBusinessUnitID = Long.parseLong(identity);
		// Resolves the unit at once, so an ID with no organization fails during construction
		// instead of on first use.
		getBusinessUnit();
	}
	
	
	/**
	 * 获得该用户类的描述。
	 * 该描述是提供给用户了解所标识用户类中的用户。
	 * 
	 * @return
	 * 	用户类的描述。
	 */
	public String getDesc() {
		
		try{
			IOrganization org = getOrg();
			
			return " 业务单元[ " + org.getName() + " / " + org.getLabel() + "]";
		}
		catch(Exception ex){
		
			return ex.getMessage();
		}
	}

	
	private IOrganization getOrg(){

		try{
		
			IOrganizationManager org_manager = OrganizationFactory.getManagerInstance();
	
			return org_manager.getOrganization(myBusinessUnitID);
		}
		catch(Exception e){
			
			// Any failure, including a missing organization, is printed and rethrown as
			// IllegalStateException carrying only the message.
			e.printStackTrace();
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	/**
	 * 判断指定用户操作者是否属于该用户类标识的用户集合。
	 * 
	 * @param operator
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(Operator operator) {

		try{
			BusinessUnit bizUnit = getBusinessUnit();
			
			// Membership is a contains check on the unit's member list, so it depends on Operator
			// equality; any lookup failure counts as not a member.
			return bizUnit.getAllMembers().contains(operator);
		}
		catch(Exception ex){
			
			return false;
		}
	}

	
	/**
	 * 返回用户类标识标识符。
	 * 该标识是一个ascii字符串，用来标识当前的用户类。
	 * 
	 * @return
	 */
	public String getIdentity() {

		return myBusinessUnitID + "";
	}

	
	public boolean equals(Object obj){
	
		if(obj instanceof BusinessUnitMember) { 
			
			BusinessUnitMember temp = (BusinessUnitMember)obj; 
			
			return getIdentity().equals(temp.getIdentity()); 
		} 
		
		return false; 
	}

	public int hashCode(){
		
		// The hash is the ID cast to int, which agrees with equals, since equal identity strings
		// mean equal IDs.
		return (int)myBusinessUnitID;
	}
	
	
	/**
	 * 返回该用户类中的所有用户。
	 * 注意：该用户类所标识的用户集合中的用户一定在系统中存在，否则，需要通过{@link UserClassBase#isValid()}事先判断。
	 * 
	 * @return
	 * 	操作者的列表。List<Operator>(不是RestrictOperator的集合)。
	 */
	public List getAllInstance() {

		try{
			BusinessUnit biz = getBusinessUnit();
			
			return biz.getAllMembers();
		}
		catch(Exception ex){
			
			return new ArrayList();
		}
	}
	
	
	public BusinessUnit getBusinessUnit() {
	
		return BusinessDomainFactory.getManager().getBusinessUnit(getOrg());
	}


	public List getAllRestrictInstance() {
	
		// A set gathers the wrappers so that equal ones collapse before the result is copied into
		// a list.
		Set result = new HashSet();

		try{
			BusinessUnit bizUnit = getBusinessUnit();
			
			Operator opt = null;
			IOrganization org = getOrg();
			BusinessUnitPost buPost = null;
			
			Iterator it = bizUnit.getAllOrgMemebers().iterator();
			while(it.hasNext()){
				opt = (Operator)it.next();
				
				// Organization members are wrapped with the unit's organization and post members
				// with their post, so one operator can appear once for each source.
				result.add(new OrganizationRestrictOperator(opt, org));
			}

			it = bizUnit.getAllBusinessUnitPosts().iterator();
			while(it.hasNext()){
				buPost = (BusinessUnitPost)it.next();

				Iterator opts = buPost.getAllMembers().iterator();
				while(opts.hasNext()){
					result.add(new BusinessUnitPostRestrictOperator((Operator)opts.next(), buPost));
				}
			}
		}
		catch(Exception ex){
			
			// A failure part way through is logged, and whatever was collected before it is still
			// returned.
			ourLogger.error(ex);
		}
		
		return new ArrayList(result);
	}


	public boolean isValid() {
		
		try{
			// Valid only while both the organization and the business unit can still be resolved.
			getBusinessUnit();
			
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}
}
