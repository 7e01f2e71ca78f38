/*
 * Wraps an existing IOrganization and forwards each instance call to it, writing an audit log
 * entry after every call that changes the organization, its sub-organizations, members, inner
 * groups or extended properties. Each mutator first calls the wrapped organization, then builds an
 * EpassMethod naming the call and its parameters, and hands it to the per-instance EpassLogger
 * together with one of the behavior tags declared below. Because logging comes after the delegate
 * returns, a call that throws leaves no log entry. Query methods pass results straight through,
 * except that returned organizations, inner groups, iterators, member types and the permission
 * manager are re-wrapped in the matching Loggable class with the same token. The static valueOf
 * resolves an organization from a string ID on behalf of a named operator.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.base.LoggableUserIterator;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/*
 * 包裹组织机构，对修改操作记录日志
 */
public class LoggableOrganization implements IOrganization {
	
	
	/**
	 * Behavior tags passed as the second argument of myEpassLogger.log to classify each entry;
	 * this one is used by both createSubOrganization overloads.
	 */
	public static final String LOG_B_CREATE_SUB_ORG = "create_sub_org";
	
	/**
	 * Tag used only by deleteSubOrganization.
	 */
	public static final String LOG_B_DELETE_SUB_ORG = "delete_sub_org";
	
	/**
	 * Tag used only by lockSubOrganization.
	 */
	public static final String LOG_B_LOCK_SUB_ORG = "lock_sub_org";
	
	/**
	 * Tag used only by unlockSubOrganization.
	 */
	public static final String LOG_B_UNLOCK_SUB_ORG = "unlock_sub_org";
	
	/**
	 * Shared tag for the basic attribute setters, setSubOrganizationIndex and every extended or
	 * custom property change, so those entries differ only by the EpassMethod name and parameters.
	 */
	public static final String LOG_B_MODIFY_INFO = "modify_info";
	
	/**
	 * Tag used by both addMember overloads, with or without a member type.
	 */
	public static final String LOG_B_ADD_MEMBER = "add_member";
	
	/**
	 * Tag used only by removeMember.
	 */
	public static final String LOG_B_REMOVE_MEMBER = "remove_member";
	
	/**
	 * Tag used only by setMemberType.
	 */
	public static final String LOG_B_SET_MEMBER_TYPE = "set_member_type";
	
	/**
	 * Tag used only by setMemberIndex; reordering a sub-organization is logged under
	 * LOG_B_MODIFY_INFO instead.
	 */
	public static final String LOG_B_SET_MEMBER_INDEX = "set_member_index";
	
	/**
	 * Tag used by both createInnerGroup overloads.
	 */
	public static final String LOG_B_CREATE_INNER_GROUP = "create_inner_group";
	
	/**
	 * Tag used only by deleteInnerGroup.
	 */
	public static final String LOG_B_DELETE_INNER_GROUP = "delete_inner_group";
	
	/**
	 * Tag used only by moveSubOrganization.
	 */
	public static final String LOG_B_MOVE_SUB_ORG = "move_sub_org";
	
	// 所包裹操作的机构.
	private IOrganization myOrg;
	
	// 操作该机构的Token.
	private IAuthenToken myToken;
	
	// 日志类,可用来写日志.
	private EpassLogger myEpassLogger;

	/**
	 * Constructor
	 */
	public LoggableOrganization ( IOrganization org, IAuthenToken token ) {
		// The wrapped organization must be non-null, since the description below reads its ID,
		// label and name at once.
		myOrg = org;
		// Kept so that every wrapper this class returns, and the logger, act under the same
		// authentication token.
		myToken = token;
		
		// Built once here, e.g. ID 7, label "hr", name "HR" gives "[7,hr,HR]"; a later setName
		// through this wrapper does not change the string already handed to the logger.
		String desc = "["+myOrg.getID()+","+myOrg.getLabel()+","+myOrg.getName()+"]";
		if ( myOrg.isTopOrganization() )
			desc += ",该组织机构是顶级组织机构";
		else {
			// A non-top organization is dereferenced for its parent's ID, label and name, so it
			// must report a non-null parent here.
			IOrganization parentOrg = myOrg.getParent();
			desc += ",所属组织机构["+parentOrg.getID()+","+parentOrg.getLabel()+","+parentOrg.getName()+"]";
		}
		
		// One logger per wrapper, given the class name, the token, this wrapper, the description
		// and the organization ID as a string; every mutator below logs through it.
		myEpassLogger = 
			EpassLogger.getLogger(LoggableOrganization.class.getName(), 
				myToken, this, desc, ""+myOrg.getID());
	}

	/**
	 * 获取组织机构标识
	 */
	public long getID ( ) {
		return myOrg.getID();
	}

	/**
	 * 获取组织机构标签
	 */
	public String getLabel ( ) {
		return myOrg.getLabel();
	}

	/**
	 * 获取组织机构名称
	 */
	public String getName ( ) {
		return myOrg.getName();
	}

	/**
	 * 设置组织机构名称
	 */
	public void setName ( String name ) {
		// Delegate first, log second: if setName throws, nothing is logged. The same order holds
		// in every setter below.
		myOrg.setName(name);
		EpassMethod method = new EpassMethod("setName", "设置名称");
		// Each addParameter call records a 1-based position, a label, the declared and runtime
		// classes, and the value as a string; some calls add a further display string.
		method.addParameter(1, "新的名称", String.class, String.class, name);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获取组织机构描述
	 */
	public String getDesc ( ) {
		return myOrg.getDesc();
	}

	/**
	 * 设置组织机构的描述
	 */
	public void setDesc ( String desc ) {
		myOrg.setDesc(desc);
		EpassMethod method = new EpassMethod("setDesc", "设置描述");
		method.addParameter(1, "新的描述", String.class, String.class, desc);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获组织机构的层次
	 */
	public int getLevel ( ) {
		return myOrg.getLevel();
	}

	/**
	 * 获组织机构的在父机构中的索引
	 */
	public int getChildIndex ( ) {
		return myOrg.getChildIndex();
	}

	/**
	 * 获取机构代码
	 */
	public String getOrganizationCode ( ) {
		return myOrg.getOrganizationCode();
	}

	/**
	 * 设置组织机构代码
	 */
	public void setOrganizationCode ( String code ) {
		myOrg.setOrganizationCode(code);
		EpassMethod method = new EpassMethod("setOrganizationCode", "设置机构代码");
		method.addParameter(1, "新的机构代码", String.class, String.class, code);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获取机构地址
	 */
	public String getLocation ( ) {
		return myOrg.getLocation();
	}

	/**
	 * 设置机构地址
	 */
	public void setLocation ( String location ) {
		myOrg.setLocation(location);
		EpassMethod method = new EpassMethod("setLocation", "设置地址");
		method.addParameter(1, "新的地址", String.class, String.class, location);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获取邮政编码
	 */
	public String getPostalCode ( ) {
		return myOrg.getPostalCode();
	}

	/**
	 * 设置邮政编码
	 */
	public void setPostalCode ( String pcode ) {
		myOrg.setPostalCode(pcode);
		EpassMethod method = new EpassMethod("setPostalCode", "设置邮政编码");
		method.addParameter(1, "新的邮政编码", String.class, String.class, pcode);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获取联系电话
	 */
	public String getTel ( ) {
		return myOrg.getTel();
	}

	/**
	 * 设置联系电话
	 */
	public void setTel ( String tel ) {
		myOrg.setTel(tel);
		EpassMethod method = new EpassMethod("setTel", "设置联系电话");
		method.addParameter(1, "新的联系电话", String.class, String.class, tel);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获取传真
	 */
	public String getFax ( ) {
		return myOrg.getFax();
	}

	/**
	 * 设置传真
	 */
	public void setFax ( String fax ) {
		myOrg.setFax(fax);
		EpassMethod method = new EpassMethod("setFax", "设置传真");
		method.addParameter(1, "新的传真", String.class, String.class, fax);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 组织机构是否锁定.
	 */
	public boolean isLocked ( ) {
		return myOrg.isLocked();
	}

	/**
	 * 判断是否为顶级组织机构
	 */
	public boolean isTopOrganization ( ) {
		return myOrg.isTopOrganization();
	}

	/**
	 * 获取父组织机构
	 */
	public IOrganization getParent ( ) {
		// A missing parent is returned as null; otherwise a new wrapper with the same token is
		// built on each call.
		IOrganization parent = myOrg.getParent();
		if ( parent == null )
			return null;
		else
			return new LoggableOrganization(myOrg.getParent(), myToken);
	}

	/**
	 * 获取该组织机构所在层的深度【下面最深的层】
	 */
	public int getOrganizationDepth ( ) {
		return myOrg.getOrganizationDepth();
	}

	/**
	 * 在该机构下创建子组织机构
	 */
	public IOrganization createSubOrganization ( String label, String name, String desc )
	throws OrganizationAlreadyExistsException, 
	OrganizationAlreadyExistsException {
		// This overload lets the wrapped organization assign the ID, so it is read back from the
		// created organization for the log.
		IOrganization created_org = myOrg.createSubOrganization(label, name, desc);
		EpassMethod method = new EpassMethod("createSubOrganization", "创建子组织机构");
		method.addParameter(1, "标识", long.class, Long.class, created_org.getID()+"");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		myEpassLogger.log(method, LOG_B_CREATE_SUB_ORG);
		// The caller receives a wrapper, not the raw created organization, with this wrapper's
		// token.
		return new LoggableOrganization(created_org, myToken);
	}

	/**
	 * 创建指定ID的子组织机构
	 */
	public IOrganization createSubOrganization ( long id, String label, String name, String desc )
	throws OrganizationAlreadyExistsException {
		// This overload logs the caller-supplied id rather than reading it back from the result.
		IOrganization created_org = 
			myOrg.createSubOrganization(id, label, name, desc);
		EpassMethod method = new EpassMethod("createSubOrganization", "创建子组织机构");
		method.addParameter(1, "标识", long.class, Long.class, id+"");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		myEpassLogger.log(method, LOG_B_CREATE_SUB_ORG);
		return new LoggableOrganization(created_org, myToken);
	}

	/**
	 * 删除子组织机构
	 */
	public void deleteSubOrganization ( IOrganization sub_org ) 
	throws OrganizationException {
		// The sub-organization is read for its class, ID and toString only after the deletion call
		// has returned.
		myOrg.deleteSubOrganization(sub_org);
		EpassMethod method = new EpassMethod("deleteSubOrganization", "删除子组织机构");
		// Logged with the ID as value and toString as the extra display text.
		method.addParameter(1, "被删除的子组织机构", IOrganization.class, sub_org.getClass(), sub_org.getID()+"", sub_org.toString());
		myEpassLogger.log(method, LOG_B_DELETE_SUB_ORG);
	}

	/**
	 * 锁定直接子组织机构.
	 */
	public void lockSubOrganization ( IOrganization sub_org )
	throws OrganizationNotFoundException {
		// Logs ID, label and name joined as one value string, e.g. "12,fin,Finance", with no
		// separate display text; unlock below does the same.
		myOrg.lockSubOrganization(sub_org);
		EpassMethod method = new EpassMethod("lockSubOrganization", "锁定子组织机构");
		method.addParameter(1, "被锁定的子组织机构", IOrganization.class, sub_org.getClass(), sub_org.getID()+","+sub_org.getLabel()+","+sub_org.getName());
		myEpassLogger.log(method, LOG_B_LOCK_SUB_ORG);		
	}

	/**
	 * 解除对直接子组织机构的锁定.
	 */
	public void unlockSubOrganization ( IOrganization sub_org )
	throws OrganizationNotFoundException {
		// Mirrors lockSubOrganization, but with the unlock call and tag.
		myOrg.unlockSubOrganization(sub_org);
		EpassMethod method = new EpassMethod("unlockSubOrganization", "解锁子组织机构");
		method.addParameter(1, "被解锁的子组织机构", IOrganization.class, sub_org.getClass(), sub_org.getID()+","+sub_org.getLabel()+","+sub_org.getName());
		myEpassLogger.log(method, LOG_B_UNLOCK_SUB_ORG);
	}

	/**
	 * 获取该组织机构中所有子组织机构的数量
	 */
	public int getAllSubOrganizationCount ( ) {
		return myOrg.getAllSubOrganizationCount();
	}

	/**
	 * 获取该组织机构中所有子组织机构标识
	 */
	public long[] getAllSubOrganizationIDs ( ) {
		return myOrg.getAllSubOrganizationIDs();
	}

	/**
	 * 获取该组织机构中的所有子组织机构
	 */
	public Iterator getAllSubOrganizations ( ) {
		// The returned iterator is wrapped with this token; the other organization iterators below
		// follow the same pattern.
		Iterator it = myOrg.getAllSubOrganizations();
		return new LoggableOrganizationIterator(it, myToken);
	}

	/**
	 * 获得指定范围的组织机构标识
	 */
	public long[] getSubOrganizationIDs ( int start_index, int result_num ) {
		// Range arguments are passed through unchanged; any checks on start_index or result_num
		// happen in the wrapped organization.
		return myOrg.getSubOrganizationIDs(start_index, result_num);
	}

	/**
	 * 获得指定范围的组织机构
	 */
	public Iterator getSubOrganizations ( int start_index, int result_num ) {
		Iterator it = myOrg.getSubOrganizations(start_index, result_num);
		return new LoggableOrganizationIterator(it, myToken);
	}

	/**
	 * 获取所有子孙组织机构数量
	 */
	public int getAllRecursiveSubOrganizationCount ( ) {
		return myOrg.getAllRecursiveSubOrganizationCount();
	}

	/**
	 * 获取所有子孙组织机构的标识
	 */
	public long[] getAllRecursiveSubOrganizationIDs ( ) {
		return myOrg.getAllRecursiveSubOrganizationIDs();
	}

	/**
	 * 获取所有子孙组织机构的标识
	 */
	public long[] getAllRecursiveSubOrganizationsID ( ) {
		return myOrg.getAllRecursiveSubOrganizationsID();
	}

	/**
	 * 获取所有的子孙组织机构
	 */
	public Iterator getAllRecursiveSubOrganizations ( ) {
		Iterator it = myOrg.getAllRecursiveSubOrganizations();
		return new LoggableOrganizationIterator(it, myToken);
	}

	/**
	 * 获取指定范围的子孙组织机构标识
	 */
	public long[] getRecursiveSubOrganizationIDs ( int start_index, int result_num ) {
		return myOrg.getRecursiveSubOrganizationIDs(start_index, result_num);
	}

	/**
	 * 获取指定范围的子孙组织机构
	 */
	public Iterator getRecursiveSubOrganizations ( int start_index, int result_num ) {
		Iterator it = myOrg.getRecursiveSubOrganizations(start_index, result_num);
		return new LoggableOrganizationIterator(it, myToken);
	}

	/**
	 * 设置子组织机构的次序
	 */
	public void setSubOrganizationIndex ( IOrganization sub_org, int new_index )
	throws OrganizationNotFoundException, InvalidNewIndexException {
		// Reordering is tagged LOG_B_MODIFY_INFO; the new index is logged as its decimal string.
		myOrg.setSubOrganizationIndex(sub_org, new_index);
		EpassMethod method = new EpassMethod("setSubOrganizationIndex", "设置子组织机构次序");
		method.addParameter(1, "被设置次序的子组织机构", IOrganization.class, sub_org.getClass(), sub_org.getID()+"", sub_org.toString());
		method.addParameter(2, "新的次序", int.class, Integer.class, new_index+"");
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 移动子组织机构
	 */
	public void moveSubOrganization ( IOrganization sub_org, IOrganization new_parent )
	throws OrganizationNotFoundException {
		// Both the moved organization and its new parent are described by ID plus name, and both
		// must be non-null for the log step.
		myOrg.moveSubOrganization(sub_org, new_parent);
		EpassMethod method = new EpassMethod("moveSubOrganization", "移动子组织机构");
		method.addParameter(1, "要移动的子组织机构", IOrganization.class, sub_org.getClass(), sub_org.getID()+"", sub_org.getName());
		method.addParameter(2, "移动到的组织机构", IOrganization.class, new_parent.getClass(), new_parent.getID()+"", new_parent.getName());
		myEpassLogger.log(method, LOG_B_MOVE_SUB_ORG);
	}

	/**
	 * 判断一个组织机构是否是本组织机构的子组织机构
	 */
	public boolean isSubOrganizationOf ( IOrganization org ) {
		return myOrg.isSubOrganizationOf(org);
	}

	/**
	 * 判断一个组织机构是否是本组织机构的子孙组织机构
	 */
	public boolean isRecursiveSubOrganizationOf ( IOrganization org ) {
		return myOrg.isRecursiveSubOrganizationOf(org);
	}

	/**
	 * 增加组织机构成员
	 */
	public void addMember ( IUser user )
	throws MemberAlreadyExistsException, TypeIsUniqueException {
		// The user is logged by ID with toString as display text.
		myOrg.addMember(user);
		EpassMethod method = new EpassMethod("addMember", "增加组织机构人员");
		method.addParameter(1, "新增加用户", IUser.class, user.getClass(), user.getID()+"", user.toString());
		myEpassLogger.log(method, LOG_B_ADD_MEMBER);
	}

	/**
	 * 增加组织机构成员
	 */
	public void addMember ( IUser user, IType member_type )
	throws MemberAlreadyExistsException, TypeIsUniqueException {
		// member_type must be non-null here, since its class, ID and toString are read for the
		// second log parameter.
		myOrg.addMember(user, member_type);
		EpassMethod method = new EpassMethod("addMember", "增加组织机构人员");
		method.addParameter(1, "新增加用户", IUser.class, user.getClass(), user.getID()+"", user.toString());
		method.addParameter(2, "类型", IType.class, member_type.getClass(), member_type.getID()+"", member_type.toString());
		myEpassLogger.log(method, LOG_B_ADD_MEMBER);		
	}

	/**
	 * 删除机构成员
	 */
	public void removeMember ( IUser user ) 
	throws MemberNotFoundException {
		// Logged only when the wrapped removeMember returns without throwing
		// MemberNotFoundException.
		myOrg.removeMember(user);
		EpassMethod method = new EpassMethod("removeMember", "删除组织机构人员");
		method.addParameter(1, "被删除的用户", IUser.class, user.getClass(), user.getID()+"", user.toString());
		myEpassLogger.log(method, LOG_B_REMOVE_MEMBER);
	}

	/**
	 * 判断用户是否是机构的成员
	 */
	public boolean isMember ( IUser user ) {
		return myOrg.isMember(user);
	}

	/**
	 * 判断用户是否是机构的【递归】成员
	 */
	public boolean isRecursiveMember ( IUser user ) {
		return myOrg.isRecursiveMember(user);
	}

	/**
	 * 获取机构成员的数量
	 */
	public int getAllMembersCount ( ) {
		return myOrg.getAllMembersCount();
	}

	/**
	 * 获取团队成员
	 */
	public Iterator getAllMembers ( ) {
		// Member iterators are wrapped in LoggableUserIterator with this token; every user
		// iterator below does the same.
		Iterator it = myOrg.getAllMembers();
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取团队成员
	 */
	public Iterator getMembers ( int start_index, int result_num ) {
		Iterator it = myOrg.getMembers(start_index, result_num);
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取本机构以及其所有子机构的【递归】成员的数量
	 */
	public int getAllRecursiveMemberCount ( ){
		return myOrg.getAllRecursiveMemberCount();
	}

	/**
	 * 获取本机构以及其所有子机构的【递归】成员
	 */
	public Iterator getAllRecursiveMembers ( ) {
		Iterator it = myOrg.getAllRecursiveMembers();
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 本机构以及其所有子机构的成员个数
	 */
	public int getAllUniqueRecursiveMemberCount ( ) {
		return myOrg.getAllUniqueRecursiveMemberCount();
	}

	/**
	 * 获取本机构以及其所有子机构的成员
	 */
	public Iterator getAllUniqueRecursiveMember ( ) {
		Iterator it = myOrg.getAllUniqueRecursiveMember();
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取某种特定类型的的组织机构成员
	 */
	public Iterator getMembers ( IType type ) {
		Iterator it = myOrg.getMembers(type);
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取组织机构成员的类型
	 */
	public IType getMemberType ( IUser user ) 
	throws MemberNotFoundException, TypeNotFoundException {
		// Wrapped as the inner group's member type is, so that an export can replay it.
		IType type = myOrg.getMemberType(user);
		// A null type is returned as null; any other type is wrapped in a LoggableType carrying
		// this wrapper's token.
		return type == null ? null : new LoggableType(type, myToken);
	}

	/**
	 * 设置机构成员的类型
	 */
	public void setMemberType ( IUser user, IType type ) 
	throws MemberNotFoundException, TypeIsUniqueException {
		// type must be non-null for the log step, since its class, ID and toString are read.
		myOrg.setMemberType(user, type);
		EpassMethod method = new EpassMethod("setMemberType", "设置组织机构成员的类型");
		method.addParameter(1, "被设置类型的组织机构成员", IUser.class, user.getClass(), user.getID()+"", user.toString());
		method.addParameter(2, "新组织机构成员类型", IType.class, type.getClass(), type.getID()+"", type.toString());
		myEpassLogger.log(method, LOG_B_SET_MEMBER_TYPE);
	}

	/**
	 * 设置机构成员次序
	 */
	public void setMemberIndex ( IUser user, long new_index )
	throws MemberNotFoundException {
		// The index is a long here, while sub-organization indexes are ints.
		myOrg.setMemberIndex(user, new_index);
		EpassMethod method = new EpassMethod("setMemberIndex", "设置组织机构成员次序");
		// The user is logged as one string of ID, login name and name, e.g. "5,u5,User Five", with
		// no separate display text.
		method.addParameter(1, "被设置的组织机构成员", IUser.class, user.getClass(), user.getID()+","+user.getLoginName()+","+user.getName());
		method.addParameter(2, "新的次序", long.class, Long.class, new_index+"");
		myEpassLogger.log(method, LOG_B_SET_MEMBER_INDEX);
	}

	/**
	 * 创建组织机构内部组
	 */
	public IOrganizationInnerGroup createInnerGroup ( String label, String name, String desc )
	throws OrganizationInnerGroupAlreadyExistsException {
		// As with sub-organizations, this overload leaves ID assignment to the wrapped
		// organization and reads it back for the log.
		IOrganizationInnerGroup created =
			myOrg.createInnerGroup(label, name, desc);
		EpassMethod method = new EpassMethod("createInnerGroup", "创建组织机构内部组");
		method.addParameter(1, "标识", long.class, Long.class, created.getID()+"");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		myEpassLogger.log(method, LOG_B_CREATE_INNER_GROUP);
		// The created group is returned inside a LoggableOrganizationInnerGroup with this token.
		return new LoggableOrganizationInnerGroup(created, myToken);
	}

	/**
	 * 创建指定ID的组织机构内部组
	 */
	public IOrganizationInnerGroup createInnerGroup ( long id, String label, String name, String desc )
	throws OrganizationInnerGroupAlreadyExistsException {
		// This overload logs the caller-supplied id directly.
		IOrganizationInnerGroup created =
			myOrg.createInnerGroup(id, label, name, desc);
		EpassMethod method = new EpassMethod("createInnerGroup", "创建组织机构内部组");
		method.addParameter(1, "标识", long.class, Long.class, id+"");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		myEpassLogger.log(method, LOG_B_CREATE_INNER_GROUP);
		return new LoggableOrganizationInnerGroup(created, myToken);
	}

	/**
	 * 删除机构内部组
	 */
	public void deleteInnerGroup ( IOrganizationInnerGroup inner_group )
	throws OrganizationInnerGroupNotFoundException, 
	OrganizationInnerGroupDeleteException {
		// Either declared exception propagates before anything is logged.
		myOrg.deleteInnerGroup(inner_group);
		EpassMethod method = new EpassMethod("deleteInnerGroup", "删除组织机构内部组");
		method.addParameter(1, "被删除的内部组", IOrganizationInnerGroup.class, inner_group.getClass(), inner_group.getID()+"", inner_group.toString());
		myEpassLogger.log(method, LOG_B_DELETE_INNER_GROUP);
	}

	/**
	 * 获取该组织机构内部组数量
	 */
	public int getAllInnerGroupsCount ( ) {
		return myOrg.getAllInnerGroupsCount();
	}

	/**
	 * 获取该组织机构中内部组的标识
	 */
	public long[] getAllInnerGroupIDs ( ) {
		return myOrg.getAllInnerGroupIDs();
	}

	/**
	 * 获取该组织机构中所有的内部组
	 */
	public Iterator getAllInnerGroups ( ) {
		Iterator it = myOrg.getAllInnerGroups();
		// Inner group iterators are wrapped in LoggableOrganizationInnerGroupIterator with this
		// token.
		return new LoggableOrganizationInnerGroupIterator(it, myToken);
	}

	/**
	 * 获取指定范围的机构内部组标识
	 */
	public long[] getInnerGroupIDs ( int start_index, int result_num ) {
		return myOrg.getInnerGroupIDs(start_index, result_num);
	}

	/**
	 * 获取指定范围的机构内部组
	 */
	public Iterator getInnerGroups ( int start_index, int result_num ) {
		Iterator it = myOrg.getInnerGroups(start_index, result_num);
		return new LoggableOrganizationInnerGroupIterator(it, myToken);
	}

	/**
	 * 获取所有子孙机构团体的标识
	 */
	public long[] getAllRecursiveInnerGroupIDs ( ) {
		return myOrg.getAllRecursiveInnerGroupIDs();
	}

	/**
	 * 获取所有子孙机构团组
	 */
	public Iterator getAllRecursiveInnerGroups ( ) {
		Iterator it = myOrg.getAllRecursiveInnerGroups();
		return new LoggableOrganizationInnerGroupIterator(it, myToken);
	}

	/**
	 * 获取指定范围的子孙机构内部组标识
	 */
	public long[] getRecursiveInnerGroupIDs ( int start_index, int result_num ) {
		return myOrg.getRecursiveInnerGroupIDs(start_index, result_num);
	}

	/**
	 * 获取指定范围的子孙机构内部组
	 */
	public Iterator getRecursiveInnerGroups ( int start_index, int result_num ) {
		Iterator it = myOrg.getRecursiveInnerGroups(start_index, result_num);
		return new LoggableOrganizationInnerGroupIterator(it, myToken);
	}

	/**
	 * 获取该组织机构的所有和下级组织机构的团体的数量
	 * 【包括间接子机构团体】
	 */
	public int getAllRecursiveInnerGroupCount ( ) {
		return myOrg.getAllRecursiveInnerGroupCount();
	}

	/**
	 * 获取扩展属性值
	 */
	public Object getProperty ( IExtendAttribute extAttr ) {
		// Only IType values are wrapped, in a LoggableType; every other value, null included, is
		// returned as is.
		Object result = myOrg.getProperty(extAttr);
		if ( result instanceof IType )
			return new LoggableType((IType)result, myToken);
		else
			return result;
	}

	/**
	 * 设置扩展属性值
	 */
	public void setProperty ( IExtendAttribute extAttr, Object extAttrValue ) {
		// The value is stored before logging, so the log step below only runs after a successful
		// set.
		myOrg.setProperty(extAttr, extAttrValue);
		EpassMethod method = new EpassMethod("setProperty", "设置扩展属性值");
		method.addParameter(1, "被设置的扩展属性", IExtendAttribute.class, extAttr.getClass(), extAttr.getID()+"", extAttr.toString());
		// extAttrValue must be non-null, since its class and toString are read; the value string
		// comes from the attribute type's category, so getAttrType and getCategory must also
		// return non-null.
		method.addParameter(2, "被设置的新值", Object.class, extAttrValue.getClass(), extAttr.getAttrType().getCategory().getValueString(extAttrValue), extAttrValue.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 删除该扩展属性的值
	 */
	public void deleteProperty ( IExtendAttribute extAttr ) {
		// Removes only the value for this attribute; the attribute itself is logged by ID and
		// toString.
		myOrg.deleteProperty(extAttr);
		EpassMethod method = new EpassMethod("deleteProperty", "删除扩展属性值");
		method.addParameter(1, "被删除值的相关扩展属性", IExtendAttribute.class, extAttr.getClass(), extAttr.getID()+"", extAttr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 判断该属性是否包含在该机构中
	 */
	public boolean isPropertyContained ( IExtendAttribute extAttr ) {
		return myOrg.isPropertyContained(extAttr);
	}

	/**
	 * 得到所有的属性类型
	 */
	public Iterator getAllProperties ( ) {
		// Attribute iterators are wrapped in LoggableExtendAttributeIterator with this token.
		return new LoggableExtendAttributeIterator(myOrg.getAllProperties(), myToken);
	}

	/**
	 * 判断是否 ”私有” 属性
	 */
	public boolean isCustomProperty ( IExtendAttribute ext_attr ) {
		return myOrg.isCustomProperty(ext_attr);
	}

	/**
	 * 增加 ”私有” 属性
	 */
	public IExtendAttribute addCustomProperty (	ITypeManager attrType, String attrName ) {
		// The new attribute's ID is only known after creation, so it is read back from the result
		// for the log.
		IExtendAttribute addedCustomAttr = myOrg.addCustomProperty(attrType, attrName);
		EpassMethod method = new EpassMethod("addCustomProperty", "增加私有属性");
		method.addParameter(1, "新增加私有属性的标识", long.class, Long.class, addedCustomAttr.getID()+"");
		// The attribute type is logged by its ID and toString, so attrType must be non-null.
		method.addParameter(2, "新增加私有属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID()+"", attrType.toString());
		method.addParameter(3, "新增加私有属性的名称", String.class, String.class, attrName);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		return addedCustomAttr;
	}

	/**
	 * 增加某一指定标识的“私有”属性
	 */
	public IExtendAttribute addCustomProperty ( long id, ITypeManager attrType, String attrName ) {
		// This overload logs the caller-supplied id rather than the returned attribute's ID.
		IExtendAttribute addedCustomProperty = myOrg.addCustomProperty(id, attrType, attrName);
		EpassMethod method = new EpassMethod("addCustomProperty", "增加私有属性");
		method.addParameter(1, "新增加私有属性的标识", long.class, Long.class, id+"");
		method.addParameter(2, "新增加私有属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID()+"", attrType.toString());
		method.addParameter(3, "新增加私有属性的名称", String.class, String.class, attrName);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);		
		return addedCustomProperty;
	}

	/**
	 * 删除 ”私有” 属性
	 */
	public void deleteCustomProperty ( IExtendAttribute ext_attr ) 
	throws ExtendAttributeException {
		// ExtendAttributeException from the delegate propagates before the log step, so a refused
		// deletion is not logged.
		myOrg.deleteCustomProperty(ext_attr);
		EpassMethod method = new EpassMethod("deleteCustomProperty", "删除私有属性");
		method.addParameter(1, "被删除的私有属性", IExtendAttribute.class, ext_attr.getClass(), ext_attr.getID()+"", ext_attr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);		
	}

	/**
	 * 得到所有 ”私有” 属性
	 */
	public Iterator getAllCustomProperties ( ) {
		// Wrapped the same way as getAllProperties.
		return new LoggableExtendAttributeIterator(myOrg.getAllCustomProperties(), myToken);
	}

	/**
	 * 获取 ”私有” 属性的数量
	 */
	public int getAllCustomPropertiesCount ( ) {
		return myOrg.getAllCustomPropertiesCount();
	}

	/**
	 * 删除所有扩展属性的值
	 */
	public void deleteAllProperties ( ) {
		// This mutator is logged like the other property changes.
		myOrg.deleteAllProperties();
		// The EpassMethod carries no parameters, so the entry records only the call name and the
		// tag.
		EpassMethod method = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 判断本机构是否具有某个权限
	 */
	public boolean isAuthorized ( int behavior_id ) {
		return myOrg.isAuthorized(behavior_id);
	}

	/**
	 * 得到给定的用户拥有的对于本资源的所有权限
	 */
	public Permissions getPermissions ( IAuthenToken token ) {
		// Uses the token passed in, not this wrapper's token, and returns the Permissions
		// unwrapped.
		return myOrg.getPermissions(token);
	}

	/**
	 * 获取权限管理器
	 */
	public IPermissionsManager getPermissionsManager ( ) {
		// The permission manager is wrapped in LoggablePermissionManager with this wrapper's
		// token.
		return new LoggablePermissionManager(myOrg.getPermissionsManager(), myToken);
	}

	/**
	 * 以给定操作者的身份，根据组织机构标识返回组织机构.
	 */
	public static IOrganization valueOf ( String operator, String value ) {
		// The operator name is turned into a token, which selects the authorization instance whose
		// organization manager performs the lookup.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IOrganizationManager orgMgr =
			AuthorizationFactory.getInstance(token).getOrganizationManager();
		try {
			// For value "42" this looks up organization 42; a non-numeric value makes Long.valueOf
			// throw NumberFormatException, which is not caught here.
			return orgMgr.getOrganization(Long.valueOf(value).longValue());
		} catch ( OrganizationNotFoundException ex ) {
			// A missing organization becomes an unchecked IllegalArgumentException naming the raw
			// value, so callers need no checked exception handling.
			throw new IllegalArgumentException("Can not load organization with ID ["+value+"]");
		}
	}

	
	/**
	 * 判断用户是否是机构的直接成员.
	 */
	public boolean isDirectMember ( IUser user ) {
		// Pure delegation, like the other direct-member queries below; none of them logs.
		return myOrg.isDirectMember(user);
	}


	/**
	 * 判断用户是否是机构递归直接成员.
	 */
	public boolean isDirectRecursiveMember ( IUser user ) {
		return myOrg.isDirectRecursiveMember(user);
	}


	/**
	 * 获取机构直接成员的数量
	 */
	public int getAllDirectMembersCount ( ) {
		return myOrg.getAllDirectMembersCount();
	}


	/**
	 * 获取机构直接团队成员
	 */
	public Iterator getAllDirectMembers ( ) {
		// Direct member iterators are wrapped in LoggableUserIterator with this token, like the
		// other user iterators.
		Iterator it = myOrg.getAllDirectMembers();
		return new LoggableUserIterator(it, myToken);
	}

	
	/**
	 * 获取本机构以及其所有子机构的直接【递归】成员的数量
	 */
	public int getAllDirectRecursiveMemberCount ( ){
		return myOrg.getAllDirectRecursiveMemberCount();
	}


	/**
	 * 获取本机构以及其所有子机构的直接【递归】成员
	 */
	public Iterator getAllDirectRecursiveMembers ( ) {
		Iterator it = myOrg.getAllDirectRecursiveMembers();
		return new LoggableUserIterator(it, myToken);
	}


	/**
	 * 本机构以及其所有子机构的直接成员个数
	 */
	public int getAllUniqueDirectRecursiveMemberCount ( ) {
		return myOrg.getAllUniqueDirectRecursiveMemberCount();
	}


	/**
	 * 获取本机构以及其所有子机构的直接成员
	 */
	public Iterator getAllUniqueDirectRecursiveMember ( ) {
		Iterator it = myOrg.getAllUniqueDirectRecursiveMember();
		return new LoggableUserIterator(it, myToken);
	}


	/**
	 * 综述
	 */
	public String toString ( ) {
		// Returns the wrapped organization's text unchanged, so log entries that call toString on
		// this wrapper show the same text.
		return myOrg.toString();
	}

	/**
	 * 生成对象的HashCode
	 */
	public int hashCode ( ) {
		// A wrapper and the organization it wraps give the same hash code.
		return myOrg.hashCode();
	}

	/**
	 * 判断2个对象是否相等
	 */
	public boolean equals ( Object obj ) {
		// The argument is passed unchanged to the wrapped organization's equals, so the result
		// depends entirely on that implementation.
		return myOrg.equals(obj);
	}

}
