/*
 * Wraps an IOrganization so that calls which change it can be checked against the permissions of
 * the user behind an authentication token, while reads pass straight through. The permissions are
 * fetched once, in the constructor, when checking is enabled. Any organization, inner group, user,
 * type, attribute or permissions manager it returns is wrapped in a matching proxy. Each such
 * proxy gets the same token, perms and check flag, so the check setting carries down through
 * everything reached from here. Creating a sub-organization links the child's permissions manager
 * to this one's, and creating an inner group grants the creating user its admin behavior. Moving a
 * sub-organization re-links inherited permissions to the new parent.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserIteratorProxy;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * Every guarded method has the same shape: with checking on, it tests the behavior IDs below
 * against myCurrentPerms and throws UnauthorizedException before touching the wrapped
 * organization; with checking off, it makes the identical delegate call with no test.
 */
public class OrganizationProxy implements IOrganization {
	
	/**
	 * Full organization admin behavior. It is the only ID accepted by the field setters, the
	 * property methods and moveSubOrganization, and it is accepted everywhere else a check is
	 * made.
	 */
	public static final int ORG_ADMIN_B_ID=200;
	/**
	 * Accepted as an alternative to ORG_ADMIN_B_ID for creating, deleting, locking, unlocking and
	 * reordering sub-organizations, but not for moving them.
	 */
	public static final int ORG_SUB_ORGANIZATION_ADMIN_B_ID=201;
	/**
	 * Accepted as an alternative to ORG_ADMIN_B_ID for adding, removing and retyping members,
	 * reindexing them, and creating or deleting inner groups.
	 */
	public static final int ORG_MEMBER_ADMIN_B_ID=202;
	
	/**
	 * The wrapped organization. Internal calls to its permissions manager use it directly, so the
	 * permission-manager wiring done here is never itself permission checked.
	 */
	private IOrganization myOrg;
	private IAuthenToken myToken;
	/**
	 * Only assigned when checking is on, and otherwise left null. This class never tests against
	 * it; it is only forwarded to the proxies it creates.
	 */
	private Permissions myPerms;
	/**
	 * The token's permissions on this organization, read once at construction. Every check in this
	 * proxy reads this object instead of asking the organization again. It stays null when
	 * checking is off, which is why every use sits behind myNeedPermsCheck.
	 */
	private Permissions myCurrentPerms;
		
	/**
	 * When false, every guarded method skips its test and isAuthorized answers true for any ID.
	 */
	private boolean myNeedPermsCheck;
	
	/**
	 * The flag is stored first because the branch below reads it. With checking off,
	 * org.getPermissions is never called, so creating an unchecked proxy costs no permission
	 * lookup.
	 */
	public OrganizationProxy(
			IOrganization org,
			IAuthenToken token,
			Permissions perms,
			boolean need_perms_check){
		
		myNeedPermsCheck = need_perms_check;
		
		myOrg = org;
		myToken = token;
		
		if(myNeedPermsCheck)
		{
			myPerms = perms;
			// Uses the token passed in, which is also kept as myToken, so the snapshot always
			// describes the same user that later calls act for.
			myCurrentPerms = org.getPermissions(token);
		}
	}
	
	public long getID() {
		return myOrg.getID();
	}

	public String getLabel() {
		return myOrg.getLabel();
	}

	public int getChildIndex() {
		
		return myOrg.getChildIndex();
	}

	public int getLevel() {
		return myOrg.getLevel();
	}
	
	public String getName() {
		return myOrg.getName();
	}

	/**
	 * For example, a token whose permissions hold only 201 or 202 is refused here, because only
	 * 200 allows changing the organization's own fields. Setters through setFax follow this same
	 * rule.
	 */
	public void setName(String name) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setName(name);
		}
		else
			myOrg.setName(name);
	}

	public String getDesc() {
		return myOrg.getDesc();
	}

	public void setDesc(String desc) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setDesc(desc);
		}
		else
			myOrg.setDesc(desc);
	}

	public String getOrganizationCode() {
		return myOrg.getOrganizationCode();
	}

	public void setOrganizationCode(String code) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setOrganizationCode(code);
		}
		else
			myOrg.setOrganizationCode(code);
	}

	public String getLocation() {
		return myOrg.getLocation();
	}

	public void setLocation(String location) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setLocation(location);
		}
		else
			myOrg.setLocation(location);
	}

	public String getPostalCode() {
		return myOrg.getPostalCode();
	}

	public void setPostalCode(String pcode) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setPostalCode(pcode);
		}
		else
			myOrg.setPostalCode(pcode);
	}

	public String getTel() {
		return myOrg.getTel();
	}

	public void setTel(String tel) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setTel(tel);
		}
		else
			myOrg.setTel(tel);
	}

	public String getFax() {
		return myOrg.getFax();
	}

	public void setFax(String fax) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setFax(fax);
		}
		else
			myOrg.setFax(fax);
	}
	
	public boolean isLocked() {
		return myOrg.isLocked();
	}

	public boolean isTopOrganization() {
		return myOrg.isTopOrganization();
	}

	/**
	 * Returns null unchanged when the wrapped organization reports no parent, rather than wrapping
	 * null. A non-null parent gets a fresh proxy whose constructor reads the token's permissions
	 * on the parent itself, so checks there reflect rights on the parent and not on this
	 * organization.
	 */
	public IOrganization getParent()
	{
		IOrganization org=myOrg.getParent();
		if(org==null)
			return null;
		return new OrganizationProxy(
				org,
				myToken,
				myPerms,
				myNeedPermsCheck);
	}
	
	public int getOrganizationDepth() {
		return myOrg.getOrganizationDepth();
	}

	/**
	 * Either 200 or 201 allows creation. If creation throws OrganizationAlreadyExistsException,
	 * the inherit step is skipped and nothing is returned.
	 */
	public IOrganization createSubOrganization(String label, String name, String desc) throws OrganizationAlreadyExistsException {
		
		if(myNeedPermsCheck)
		{
			if(	!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) &&
				!myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
			
			IOrganization org = myOrg.createSubOrganization(label,name,desc);
			// The new child is linked to this organization's raw permissions manager, in both
			// branches, so the link is made even when the caller could not change permissions
			// through a proxied manager.
			org.getPermissionsManager().inheritPermissionsFrom(myOrg.getPermissionsManager());
			
			// The returned proxy reads the token's permissions on the new child in its
			// constructor, so checks on the child are independent of this organization's snapshot.
			return new OrganizationProxy(
					org,
					myToken,
					myPerms,
					myNeedPermsCheck);
		}
		else
		{		
			IOrganization org = myOrg.createSubOrganization(label, name, desc);
			org.getPermissionsManager().inheritPermissionsFrom(myOrg.getPermissionsManager());
			
			return new OrganizationProxy(
					org,
					myToken,
					myPerms,
					myNeedPermsCheck);
		}
	}


	/**
	 * Same rules as the three-argument version, with the caller choosing the new organization's
	 * ID. The initial null is always overwritten before use.
	 */
	public IOrganization createSubOrganization(long id, String label, String name, String desc) throws OrganizationAlreadyExistsException {
		
		IOrganization org=null;
		
		if(myNeedPermsCheck)
		{
			if(	!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) &&
				!myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
				
			org = myOrg.createSubOrganization(id, label, name, desc);
			org.getPermissionsManager().inheritPermissionsFrom(myOrg.getPermissionsManager());
			
			return new OrganizationProxy(
					org,
					myToken,
					myPerms,
					myNeedPermsCheck);
		}
		else
		{			
			org = myOrg.createSubOrganization(id, label, name, desc);
			org.getPermissionsManager().inheritPermissionsFrom(myOrg.getPermissionsManager());
			
			return new OrganizationProxy(
					org,
					myToken,
					myPerms,
					myNeedPermsCheck);
		}
	}
	

	/**
	 * Deleting, locking and unlocking all accept 200 or 201. The sub_org argument is handed over
	 * exactly as given, whether it is a proxy or a raw organization.
	 */
	public void deleteSubOrganization(IOrganization sub_org) throws OrganizationException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.deleteSubOrganization(sub_org);
		}
		else
			myOrg.deleteSubOrganization(sub_org);
	}

	public void lockSubOrganization(IOrganization sub_org) throws OrganizationNotFoundException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.lockSubOrganization(sub_org);
		}
		else
			myOrg.lockSubOrganization(sub_org);
	}

	public void unlockSubOrganization(IOrganization sub_org) throws OrganizationNotFoundException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.unlockSubOrganization(sub_org);
		}
		else
			myOrg.unlockSubOrganization(sub_org);
	}

	/**
	 * Counts and ID arrays are returned raw and unguarded. Only the iterator variants wrap their
	 * elements' source in a proxy carrying the token and check flag.
	 */
	public int getAllSubOrganizationCount() {
		return myOrg.getAllSubOrganizationCount();
	}

	public long[] getAllSubOrganizationIDs() {
		return myOrg.getAllSubOrganizationIDs();
	}

	public Iterator getAllSubOrganizations() {
		Iterator it = myOrg.getAllSubOrganizations();
		return new OrganizationIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	/**
	 * The paging arguments are passed through unchanged; this class applies no bounds or sign
	 * checks on start_index or result_num.
	 */
	public long[] getSubOrganizationIDs(int start_index, int result_num) {
		return myOrg.getSubOrganizationIDs(start_index, result_num);
	}

	public Iterator getSubOrganizations(int start_index, int result_num) {
		Iterator it = myOrg.getSubOrganizations(start_index, result_num);
		return new OrganizationIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}
	
	public int getAllRecursiveSubOrganizationCount() {
		return myOrg.getAllRecursiveSubOrganizationCount();
	}

	public long[] getAllRecursiveSubOrganizationIDs() {
		return myOrg.getAllRecursiveSubOrganizationIDs();
	}

	public long[] getAllRecursiveSubOrganizationsID() {
		return myOrg.getAllRecursiveSubOrganizationsID();
	}

	public Iterator getAllRecursiveSubOrganizations() {
		Iterator it = myOrg.getAllRecursiveSubOrganizations();
		return new OrganizationIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public long[] getRecursiveSubOrganizationIDs(int start_index, int result_num) {
		return myOrg.getRecursiveSubOrganizationIDs(start_index, result_num);
	}

	public Iterator getRecursiveSubOrganizations(int start_index, int result_num) {
		Iterator it = myOrg.getRecursiveSubOrganizations(start_index, result_num);
		return new OrganizationIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public void setSubOrganizationIndex(IOrganization sub_org, int new_index) throws OrganizationNotFoundException, InvalidNewIndexException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_SUB_ORGANIZATION_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setSubOrganizationIndex(sub_org,new_index);
		}
		else
			myOrg.setSubOrganizationIndex(sub_org, new_index);
	}

	/**
	 * Needs 200 on this source organization; 201 alone is not enough here, unlike the other
	 * sub-organization operations. The caller also needs rights on the destination before anything
	 * is moved.
	 */
	public void moveSubOrganization(IOrganization sub_org, IOrganization new_parent) throws OrganizationNotFoundException {
		
		boolean is_inherited = false;
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			
			/*Can not move a subOrganization to a top organization by someone authorized subOrganizationAdministrator*/
			if(new_parent.getID()==EpassObjects.ROOT_ORG_ID)
			{
				AuthorizationFactory auth_factory = AuthorizationFactory.getInstance(myToken);
				if(!auth_factory.isAuthorized(AuthorizationFactoryProxy.AF_ADMIN_B_ID) && !auth_factory.isAuthorized(AuthorizationFactoryProxy.AF_TOP_ORG_ADMIN_B_ID))
						throw new UnauthorizedException();
			}
			else if(!new_parent.isAuthorized(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			
			// The inheritance state is captured before the move because it decides the re-linking
			// done after it.
			is_inherited = sub_org.getPermissionsManager().isInheritedPermissions();
			
			myOrg.moveSubOrganization(sub_org,new_parent);
			
			// For example, a child inheriting from its old parent and moved under organization B
			// has its inheritance cancelled and is then linked to B's manager. Moved under the
			// root, it is only cancelled and keeps no inherited link. A child that was not
			// inheriting is left as it was.
			if(is_inherited)
			{
				sub_org.getPermissionsManager().cancelInheritPermissions(false);
				if(new_parent.getID()!=EpassObjects.ROOT_ORG_ID)
					sub_org.getPermissionsManager().inheritPermissionsFrom(new_parent.getPermissionsManager());
			}
		}
		else
		{
			// The unchecked path does the same move and re-linking, including the root case, with
			// no destination or factory test.
			is_inherited = sub_org.getPermissionsManager().isInheritedPermissions();
			
			myOrg.moveSubOrganization(sub_org, new_parent);
			
			if(is_inherited)
			{
				sub_org.getPermissionsManager().cancelInheritPermissions(false);
				if(new_parent.getID()!=EpassObjects.ROOT_ORG_ID)
					sub_org.getPermissionsManager().inheritPermissionsFrom(new_parent.getPermissionsManager());
			}
		}
	}

	public boolean isSubOrganizationOf(IOrganization org) {
		return myOrg.isSubOrganizationOf(org);
	}

	public boolean isRecursiveSubOrganizationOf(IOrganization org) {
		return myOrg.isRecursiveSubOrganizationOf(org);
	}

	/**
	 * Both addMember overloads, removeMember, setMemberType and setMemberIndex accept 200 or 202.
	 */
	public void addMember(IUser user) throws MemberAlreadyExistsException, TypeIsUniqueException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.addMember(user);
		}
		else
			myOrg.addMember(user);
	}

	public void addMember(IUser user, IType member_type) throws MemberAlreadyExistsException, TypeIsUniqueException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.addMember(user, member_type);
		}
		else
			myOrg.addMember(user, member_type);
	}

	public void removeMember(IUser user) throws MemberNotFoundException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.removeMember(user);
		}
		else
			myOrg.removeMember(user);
	}

	public boolean isMember(IUser user) {
		return myOrg.isMember(user);
	}

	public boolean isRecursiveMember(IUser user) {
		return myOrg.isRecursiveMember(user);
	}

	public int getAllMembersCount() {
		return myOrg.getAllMembersCount();
	}

	/**
	 * Every member iterator here wraps the delegate's iterator in UserIteratorProxy with this
	 * proxy's token, perms and flag.
	 */
	public Iterator getAllMembers() {
		Iterator it = myOrg.getAllMembers();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public Iterator getMembers(int start_index, int result_num) {
		Iterator it = myOrg.getMembers(start_index, result_num);
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllRecursiveMemberCount() {
		return myOrg.getAllRecursiveMemberCount();
	}

	public Iterator getAllRecursiveMembers() {
		Iterator it = myOrg.getAllRecursiveMembers();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllUniqueRecursiveMemberCount() {
		return myOrg.getAllUniqueRecursiveMemberCount();
	}

	public Iterator getAllUniqueRecursiveMember() {
		Iterator it = myOrg.getAllUniqueRecursiveMember();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public Iterator getMembers(IType type) {
		Iterator it = myOrg.getMembers(type);
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	/**
	 * Reading a member's type is unguarded. The result is wrapped in TypeProxy, so later changes
	 * made through it follow that proxy's rules.
	 */
	public IType getMemberType(IUser user) throws MemberNotFoundException,
			TypeNotFoundException {
		IType type= myOrg.getMemberType(user);
		return new TypeProxy(
				type, myToken, myPerms, myNeedPermsCheck);
	}

	public void setMemberType(IUser user, IType type) throws MemberNotFoundException, TypeIsUniqueException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setMemberType(user, type);
		}
		else
			myOrg.setMemberType(user, type);
	}

	public void setMemberIndex(IUser user, long new_index) throws MemberNotFoundException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) && !myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setMemberIndex(user, new_index);
		}
		else
			myOrg.setMemberIndex(user, new_index);
	}

	/**
	 * Needs 200 or 202. The token's user is looked up before the group is created, so an unknown
	 * user ends the call before any group exists.
	 */
	public IOrganizationInnerGroup createInnerGroup(String label, String name, String desc) throws OrganizationInnerGroupAlreadyExistsException {
		
		try
		{
			IOrganizationInnerGroup inner_group = null;
			if(myNeedPermsCheck)
			{
				if(	!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) &&
					!myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
					throw new UnauthorizedException();
				IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
				inner_group = myOrg.createInnerGroup(label, name, desc);
				// Grants the creating user the inner-group admin behavior on the new group's raw
				// permissions manager. This is done on the unchecked path as well, so the creator
				// can always administer a group it created.
				inner_group.getPermissionsManager().addUserPermission(
						user,
						OrganizationInnerGroupProxy.INNER_GROUP_ADMIN_B_ID);
				// The returned proxy reads the token's permissions on the new group, which by now
				// include the grant just made.
				return new OrganizationInnerGroupProxy(
						inner_group,
						myToken,
						myPerms,
						myNeedPermsCheck);
			}
			else
			{
				IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
				inner_group = myOrg.createInnerGroup(label, name, desc);
				inner_group.getPermissionsManager().addUserPermission(
						user,
						OrganizationInnerGroupProxy.INNER_GROUP_ADMIN_B_ID);
				return new OrganizationInnerGroupProxy(
						inner_group,
						myToken,
						myPerms,
						myNeedPermsCheck);
			}
		}
		catch(UserNotFoundException e)
		{
			throw new UnauthorizedException(
					new StringBuffer().append("user<").append(myToken.getUserID()).append("> not found, can not finish initial authorization operation").toString());
		}
	}


	/**
	 * Same flow as the three-argument version, with the caller supplying the group's ID.
	 */
	public IOrganizationInnerGroup createInnerGroup(long id, String label, String name, String desc) throws OrganizationInnerGroupAlreadyExistsException {
		
		try
		{
			IOrganizationInnerGroup inner_group = null;
			
			if(myNeedPermsCheck)
			{
				if(	!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) &&
					!myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
					throw new UnauthorizedException();
				IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
				inner_group = myOrg.createInnerGroup(id,label, name, desc);
				
				//set authorized inner_group
				inner_group.getPermissionsManager().addUserPermission(
						user,
						OrganizationInnerGroupProxy.INNER_GROUP_ADMIN_B_ID);
				return new OrganizationInnerGroupProxy(
						inner_group,
						myToken,
						myPerms,
						myNeedPermsCheck);
			}
			else
			{
				IUser user = UserFactory.getManagerInstance().getUser(myToken.getUserID());
				inner_group = myOrg.createInnerGroup(id,label, name, desc);
				
				//set authorized inner_group
				inner_group.getPermissionsManager().addUserPermission(
						user,
						OrganizationInnerGroupProxy.INNER_GROUP_ADMIN_B_ID);
				return new OrganizationInnerGroupProxy(
						inner_group,
						myToken,
						myPerms,
						myNeedPermsCheck);
			}
		}
		catch(UserNotFoundException e)
		{
			throw new UnauthorizedException(
					new StringBuffer().append("user<").append(myToken.getUserID()).append("> not found, can not finish initial authorization operation").toString());
		}
	}

	/**
	 * Needs 200 or 202. Any not-found or delete exception from the wrapped organization propagates
	 * unchanged.
	 */
	public void deleteInnerGroup(IOrganizationInnerGroup inner_group) throws OrganizationInnerGroupNotFoundException, OrganizationInnerGroupDeleteException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID) &&
				!myCurrentPerms.hasPermission(ORG_MEMBER_ADMIN_B_ID))
					throw new UnauthorizedException();
			myOrg.deleteInnerGroup(inner_group);
		}
		else
			myOrg.deleteInnerGroup(inner_group);
	}

	public int getAllInnerGroupsCount() {
		return myOrg.getAllInnerGroupsCount();
	}

	public long[] getAllInnerGroupIDs() {
		return myOrg.getAllInnerGroupIDs();
	}

	/**
	 * Inner-group iterators are wrapped in OrganizationInnerGroupIteratorProxy, so groups reached
	 * through them keep the token and check flag.
	 */
	public Iterator getAllInnerGroups() {
		Iterator it = myOrg.getAllInnerGroups();
		return new OrganizationInnerGroupIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public long[] getInnerGroupIDs(int start_index, int result_num) {
		return myOrg.getInnerGroupIDs(start_index, result_num);
	}

	public Iterator getInnerGroups(int start_index, int result_num) {
		Iterator it = myOrg.getInnerGroups(start_index, result_num);
		return new OrganizationInnerGroupIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllRecursiveInnerGroupCount() {
		return myOrg.getAllRecursiveInnerGroupCount();
	}

	public long[] getAllRecursiveInnerGroupIDs() {
		return myOrg.getAllRecursiveInnerGroupIDs();
	}

	public Iterator getAllRecursiveInnerGroups() {
		Iterator it = myOrg.getAllRecursiveInnerGroups();
		return new OrganizationInnerGroupIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public long[] getRecursiveInnerGroupIDs(int start_index, int result_num) {
		return myOrg.getRecursiveInnerGroupIDs(start_index, result_num);
	}

	public Iterator getRecursiveInnerGroups(int start_index, int result_num) {
		Iterator it = myOrg.getRecursiveInnerGroups(start_index, result_num);
		return new OrganizationInnerGroupIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	/**
	 * Reading a property value is unguarded; setting or deleting one needs 200.
	 */
	public Object getProperty(IExtendAttribute extAttr) {
		return myOrg.getProperty(extAttr);
	}

	public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.setProperty(extAttr, extAttrValue);
		}
		else
			myOrg.setProperty(extAttr, extAttrValue);
	}

	public void deleteProperty(IExtendAttribute extAttr) {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.deleteProperty(extAttr);
		}
		else
			myOrg.deleteProperty(extAttr);
	}

	public boolean isPropertyContained(IExtendAttribute extAttr) {
		return myOrg.isPropertyContained(extAttr);
	}

	/**
	 * Attribute iterators are wrapped in ExtendAttributeIteratorProxy; the attribute count is
	 * returned raw.
	 */
	public Iterator getAllProperties() {
		Iterator it = myOrg.getAllProperties();
		return new ExtendAttributeIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public boolean isCustomProperty(IExtendAttribute ext_attr) {
		return myOrg.isCustomProperty(ext_attr);
	}

	/**
	 * Needs 200. The allowed case returns from inside the if, so falling out of it always reaches
	 * the throw.
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
		
		if(myNeedPermsCheck)
		{
			if(myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
			{
				IExtendAttribute ext_attr = myOrg.addCustomProperty(attrType,attrName);
				return new ExtendAttributeProxy(
					ext_attr,
					myToken,
					myPerms,
					myNeedPermsCheck);					
			}
			
			throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myOrg.addCustomProperty(attrType,attrName);
			return new ExtendAttributeProxy(
				ext_attr,
				myToken,
				myPerms,
				myNeedPermsCheck);
		}
	}

	/**
	 * Same rule as the two-argument overload, with the caller choosing the attribute's ID.
	 */
	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
		
		if(myNeedPermsCheck)
		{
			if(myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
			{
				IExtendAttribute ext_attr = myOrg.addCustomProperty(id,attrType,attrName);
				return new ExtendAttributeProxy(
					ext_attr,
					myToken,
					myPerms,
					myNeedPermsCheck);
			}
			
			throw new UnauthorizedException();
		}
		else
		{
			IExtendAttribute ext_attr = myOrg.addCustomProperty(id,attrType,attrName);
			return new ExtendAttributeProxy(
				ext_attr,
				myToken,
				myPerms,
				myNeedPermsCheck);
		}
	}


	/**
	 * Needs 200 and passes any ExtendAttributeException from the wrapped organization through.
	 */
	public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.deleteCustomProperty(ext_attr);
		}
		else
			myOrg.deleteCustomProperty(ext_attr);
	}

	public Iterator getAllCustomProperties() {
		Iterator it = myOrg.getAllCustomProperties();
		return new ExtendAttributeIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllCustomPropertiesCount() {
		return myOrg.getAllCustomPropertiesCount();
	}

	/**
	 * Needs 200, like every other property change.
	 */
	public void deleteAllProperties() {
		
		if(myNeedPermsCheck)
		{
			if(!myCurrentPerms.hasPermission(ORG_ADMIN_B_ID))
				throw new UnauthorizedException();
			myOrg.deleteAllProperties();
		}
		else
			myOrg.deleteAllProperties();
	}

	/**
	 * Answers from the construction-time snapshot. With checking off it returns true for any
	 * behavior_id, which is how moveSubOrganization lets an unchecked destination through.
	 */
	public boolean isAuthorized(int behavior_id) {
		if(myNeedPermsCheck)
			return myCurrentPerms.hasPermission(behavior_id);
		else
			return true;
	}
	
	/**
	 * Uses the token passed by the caller, not myToken, and returns the wrapped organization's
	 * result unwrapped, so it can report the permissions of any token.
	 */
	public Permissions getPermissions(IAuthenToken token)
	{
		return myOrg.getPermissions(token);
	}

	/**
	 * Callers get a PermissionsManagerProxy carrying this proxy's token and flag, unlike the raw
	 * manager this class uses internally.
	 */
	public IPermissionsManager getPermissionsManager() {
		
		return new PermissionsManagerProxy(
				myOrg.getPermissionsManager(),myToken,myPerms,myNeedPermsCheck);
	}

	public boolean isDirectMember(IUser user) {
		return myOrg.isDirectMember(user);
	}

	public boolean isDirectRecursiveMember(IUser user) {
		return myOrg.isDirectRecursiveMember(user);
	}

	public int getAllDirectMembersCount() {
		return myOrg.getAllDirectMembersCount();
	}

	/**
	 * The direct-member variants follow the same pattern: counts raw, iterators wrapped in
	 * UserIteratorProxy.
	 */
	public Iterator getAllDirectMembers() {
		Iterator it = myOrg.getAllDirectMembers();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllDirectRecursiveMemberCount() {
		return myOrg.getAllDirectRecursiveMemberCount();
	}

	public Iterator getAllDirectRecursiveMembers() {
		Iterator it = myOrg.getAllDirectRecursiveMembers();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}

	public int getAllUniqueDirectRecursiveMemberCount() {
		return myOrg.getAllUniqueDirectRecursiveMemberCount();
	}

	public Iterator getAllUniqueDirectRecursiveMember() {
		Iterator it = myOrg.getAllUniqueDirectRecursiveMember();
		return new UserIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
	}
	
	/**
	 * toString, hashCode and equals all come from the wrapped organization, so a proxy hashes like
	 * the organization it wraps.
	 */
	public String toString()
	{
		return myOrg.toString();
	}
	
	public int hashCode()
	{
		return myOrg.hashCode();
	}
	
	/**
	 * obj is handed to the wrapped organization's equals as given, without unwrapping, so whether
	 * two proxies compare equal depends on that implementation.
	 */
	public boolean equals(Object obj)
	{
		return myOrg.equals(obj);
	}

}
