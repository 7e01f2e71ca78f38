/*
 * Represents the user class formed by the members of one group. It holds only the group ID and
 * resolves the group through the group manager on every call. Operator membership is decided by
 * finding the IUser with the operator's ID and asking the group. The member lists convert each
 * group member into an Operator and skip members that cannot be converted. The string constructor
 * parses the ID and resolves the group at once, so an unknown group fails with
 * BusinessDomainException during construction.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.restrict.GroupRestrictOperator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 群组成员。
 * 
 * 
 */
public class GroupMember extends UserClassBase{
	private static final long serialVersionUID = 3151704949989981620L;

	private final static Logger ourLogger = Logger.getLogger(GroupMember.class);
	
	private long myGroupID;
	
	public GroupMember(IGroup group){
		
		myGroupID = group.getID();
	}
	
	/**
	 * 构造函数。
	 * 
	 * @param identity
	 * 	用来标识群组成员用户类。
	 * @throws IllegalArgumentException
	 * 	identity不合法。identity的格式是： groupID 。
	 */
	public GroupMember(String identity){

		myGroupID = Long.parseLong(identity);
		getGroup();
	}
	
	/**
	 * 判断指定用户类型是否属于该用户类标识的用户集合。
	 * 
	 * @param user
	 * 	Operator，注意：user不是RestrictOperator。
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(Operator user) {

		try{
			IUserManager user_manager = UserFactory.getManagerInstance();
			
			// The Operator is mapped back to an IUser by the same ID, so an operator with no user
			// record is not a member.
			IUser user1 = user_manager.getUser(user.getID());
			
			return isInstance(user1);
		}
		catch(UserNotFoundException ex){
			
			return false;
		}
	}
	
	/**
	 * 判断指定用户类型是否属于该用户类标识的用户集合。
	 * 
	 * @param user
	 * @return
	 * 	是，属于，true；否则，false。
	 */
	public boolean isInstance(IUser user) {

		try{
			// A group that no longer exists, or any failure in the check, counts as not a member.
			IGroup group = getGroup();
			
			return group.isMember(user);
		}
		catch(Exception ex){
			
			return false;
		}
	}
	
	/**
	 * 返回该用户类中的所有用户。
	 * 注意：该用户类所标识的用户集合中的用户一定在系统中存在，否则，需要通过{@link UserClassBase#isValid()}事先判断。
	 * 
	 * @return
	 * 	Operator的列表。List<Operator>（不是RestrictOperator的集合）。
	 */
	public List getAllInstance() {

		List result = new ArrayList();
		
		try{
			IGroup group = getGroup();
			
			BusinessDomainManager manager = BusinessDomainFactory.getManager();
			
			IUser user = null;
			Iterator it = group.getAllMembers();
			while(it.hasNext()){
				user = (IUser)it.next();
				
				try {
					// A member that cannot be turned into an Operator is skipped silently, so the
					// list can be shorter than the group.
					result.add(manager.getOperator(user));
				} 
				catch (Exception e) {
					
					//If not get operator, ignore it.
				}
			}

			return result;
		}
		catch(Exception ex){
					
			// If the group itself cannot be resolved, the list built so far is returned, which is
			// then still empty.
			return result;
		}
	}
	
	/**
	 * 返回用户类标识标识符。
	 * 该标识是一个ascii字符串，用来标识当前的用户类。
	 * 
	 * @return
	 * 	群组成员用户类标识符。
	 * 	该标识字符串的格式为： group ID (如：54)。
	 */
	public String getIdentity() {
		
		// The decimal group ID, for example "54", which the string constructor parses back.
		return myGroupID + "";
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
			IGroup group = getGroup();
			
			return " 群组[ " + group.getName() + " / " + group.getLabel() + "]";
		}
		catch(Exception ex){
		
			return ex.getMessage();
		}
	}
	
	
	public boolean equals(Object obj){
		 
		if(obj instanceof GroupMember) { 
			
			GroupMember temp = (GroupMember)obj;
			return getIdentity().equals(temp.getIdentity()); 
		} 
		
		return false; 
	}
	 
	public int hashCode(){
		
		// The hash is the group ID cast to int, which agrees with equals, since equal identity
		// strings mean equal IDs.
		return (int)myGroupID;
	}

	
	/**
	 * Get group.
	 * 
	 * @return
	 */
	public IGroup getGroup() {
		try {
			return GroupFactory.getManagerInstance().getGroup(myGroupID);
		} catch (GroupNotFoundException e) {
			// GroupNotFoundException is wrapped in BusinessDomainException; every caller except
			// getGroup's callers in the constructor catches it.
			throw new BusinessDomainException(e);
		}
	}


	public List getAllRestrictInstance() {

		Set result = new HashSet();
		
		try{
			IGroup group = getGroup();
			
			BusinessDomainManager manager = BusinessDomainFactory.getManager();
			
			IUser user = null;
			Iterator it = group.getAllMembers();
			while(it.hasNext()){
				user = (IUser)it.next();
				
				try {
					// Each member is wrapped with the group in a GroupRestrictOperator and
					// gathered in a set, so equal wrappers collapse. Unlike getAllInstance, a
					// member that fails here is logged before being skipped.
					result.add(new GroupRestrictOperator(manager.getOperator(user), group));
				} 
				catch (Exception e) {
					
					//If not get operator, log it and skip the user.
					ourLogger.error(e);
				}
			}
		}
		catch(Exception ex){
					
			ourLogger.error(ex);
		}

		return new ArrayList(result);
	}
	
	public boolean isValid(){
		
		try{
			// Valid exactly while the group can still be fetched.
			getGroup();
			
			return true;
		}
		catch(Exception ex){
			
			return false;
		}
	}
}
