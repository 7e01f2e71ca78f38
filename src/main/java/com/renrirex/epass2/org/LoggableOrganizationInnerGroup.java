/*
 * Wraps an inner-group object so that every change made through it is also written to the
 * operation log under the caller's authentication token. Read methods pass straight through to the
 * wrapped group. Objects they hand back, such as users, types, extended attributes and the
 * permissions manager, are wrapped again in their logging counterparts with the same token. Each
 * mutator first calls the wrapped group and only then describes the call as an EpassMethod with
 * numbered parameters, logging it under one of two category strings, so a call that throws leaves
 * no log entry. The static valueOf loads a group from an operator name and its numeric ID string.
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

public class LoggableOrganizationInnerGroup implements IOrganizationInnerGroup {
	
	/**
	 * The group every call is forwarded to; its reads are returned either directly or re-wrapped.
	 */
	private IOrganizationInnerGroup myInnerGroup;
	/**
	 * Token given to the logger and to every logging wrapper created for returned objects.
	 */
	private IAuthenToken myToken;
	/**
	 * Logger built once in the constructor and reused by every mutator.
	 */
	private EpassLogger myEpassLogger;
	
	/**
	 * Log category for changes to the group's own name, description, extended property values or
	 * custom properties.
	 */
	public static final String LOG_B_MODIFY_INFO   = "modify_info";
	/**
	 * Log category for adding, removing or retyping members.
	 */
	public static final String LOG_B_MEMBER_OPT     = "member_opt";
	
	public LoggableOrganizationInnerGroup(IOrganizationInnerGroup inner_group,IAuthenToken token){
		this.myInnerGroup = inner_group;
		this.myToken = token;
		
		// The subject description comes from the toString() of the wrapped group and of its
		// organization, and it is computed once here rather than for each log entry.
		String myInnerGroupDesc = "[" + this.myInnerGroup + "]," 
	                          + "所属组织机构[" 
			                  + this.myInnerGroup.getOrganization() + "]";
		    
		// The logger is bound to this wrapper, the token, that description and the group's ID as a
		// string, so each log call only has to supply the method and its category.
		myEpassLogger = EpassLogger.getLogger(LoggableOrganizationInnerGroup.class.getName(),
				                           myToken,
				                           this,
				                           myInnerGroupDesc,
				                           "" + this.myInnerGroup.getID() 
		                                  );
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getOrganization()
	 */
	public IOrganization getOrganization() {
		
		return myInnerGroup.getOrganization();
	}

	public long getID() {
		
		return myInnerGroup.getID();
	}

	public String getLabel() {
		
		return myInnerGroup.getLabel();
	}

	public String getName() {
		
		return myInnerGroup.getName();
	}

	public void setName(String name) {
		
		// The wrapped group is updated before anything is logged; if the update throws, no entry
		// is written.
		myInnerGroup.setName(name);
		
		//记录操作信息
        EpassMethod set_name_method = 
        					new EpassMethod("setName", 
        									"设置名称");
        // Parameters are numbered from 1 in call order. For a plain string, both the declared
        // class and the runtime class are String, and the value itself is what gets recorded.
        set_name_method.addParameter(1, 
        							 "新名称", 
        							 String.class, 
        							 String.class, 
									 name);
        myEpassLogger.log(set_name_method, LOG_B_MODIFY_INFO);
	}

	public String getDesc() {
		
		return myInnerGroup.getDesc();
	}
	
	/**
	 * 判断组编码是否已经被锁住；true表示已经被锁住。
	 */	
	public boolean isLocked(){
		return myInnerGroup.isLocked();
	}

	public void setDesc(String desc) {
		
		myInnerGroup.setDesc(desc);
		
		//记录操作信息
        EpassMethod method = 
        					new EpassMethod("setDesc", 
        									"设置描述");
        method.addParameter(1, 
        							 "新描述", 
        							 String.class, 
        							 String.class, 
									 desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#isMember(com.renrirex.epass2.base.IUser)
	 */
	public boolean isMember(IUser user) {
		
		return myInnerGroup.isMember(user);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getAllMembers()
	 */
	public Iterator getAllMembers() {
		
		// Members come back through a LoggableUserIterator with the same token, not as the wrapped
		// group's raw users.
		return new LoggableUserIterator(myInnerGroup.getAllMembers(),myToken);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getMemberCount()
	 */
	public int getMemberCount() {
		
		return myInnerGroup.getMemberCount();
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#addMember(com.renrirex.epass2.base.IUser, com.renrirex.epass2.base.IType)
	 */
	public void addMember(IUser user, IType member_type)
			throws MemberNotFoundException,
				TypeIsUniqueException,
				InnerGroupMemberAlreadyExistsException {
		
		// Any of the three declared exceptions from the wrapped group propagates before the entry
		// is built, so only successful additions are logged.
		myInnerGroup.addMember(user,member_type);
		
		//记录操作信息
        EpassMethod method = 
        					new EpassMethod("addMember", 
        									"新增成员");
        // An object parameter records its declared interface, its runtime class, its ID as a
        // string and its toString(); for example, a user with ID 7 is recorded with the value "7".
        method.addParameter(1, 
        							 "新成员", 
        							 IUser.class, 
        							 user.getClass(), 
									 user.getID()+"",
									 user.toString());
        method.addParameter(2, 
				 					 "成员类型", 
				 					 IType.class, 
				 					 member_type.getClass(), 
									 member_type.getID()+"",
									 member_type.toString());
        myEpassLogger.log(method, LOG_B_MEMBER_OPT);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#removeMember(com.renrirex.epass2.base.IUser)
	 */
	public void removeMember(IUser user) throws InnerGroupMemberNotFoundException {
		
		myInnerGroup.removeMember(user);
		
		//记录操作信息
        EpassMethod method = 
        					new EpassMethod("removeMember", 
        									"删除成员");
        method.addParameter(1, 
        							 "新成员", 
        							 IUser.class, 
        							 user.getClass(), 
									 user.getID()+"",
									 user.toString());
        myEpassLogger.log(method, LOG_B_MEMBER_OPT);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getMembers(com.renrirex.epass2.base.IType)
	 */
	public Iterator getMembers(IType type) {
		
		return new LoggableUserIterator(myInnerGroup.getMembers(type),
                                           myToken);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getMemberType(com.renrirex.epass2.base.IUser)
	 */
	public IType getMemberType(IUser user)
			throws InnerGroupMemberNotFoundException,
				TypeNotFoundException {
		
		// Only a successfully read type is wrapped; the two declared exceptions from the wrapped
		// group pass through unchanged.
		return new LoggableType(myInnerGroup.getMemberType(user),myToken);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#setMemberType(com.renrirex.epass2.base.IUser, com.renrirex.epass2.base.IType)
	 */
	public void setMemberType(IUser user, IType type)
			throws InnerGroupMemberNotFoundException,
				TypeIsUniqueException {
		
		myInnerGroup.setMemberType(user,type);
		
		//记录操作信息
        EpassMethod method = 
        					new EpassMethod("setMemberType", 
        									"设置成员类型");
        method.addParameter(1, 
        							 "成员", 
        							 IUser.class, 
        							 user.getClass(), 
									 user.getID()+"",
									 user.toString());
        // The new type may be null here. In that case IType.class is recorded as the class, the ID
        // is null, and ""+type yields the text "null", so building the entry does not dereference
        // a null type.
        method.addParameter(2, 
				 					 "成员类型", 
				 					 IType.class, 
				 					 type == null ? IType.class : type.getClass(), 
									 type == null ? null : type.getID()+"",
									 ""+type);
        myEpassLogger.log(method, LOG_B_MEMBER_OPT);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getProperty(com.renrirex.epass2.extend.IExtendAttribute)
	 */
	public Object getProperty(IExtendAttribute extAttr) {
		
		//属性值可能是IType，此时包装为LoggableType后返回
		Object result = myInnerGroup.getProperty(extAttr);
		// Only IType values are wrapped; strings, numbers and other property values are returned
		// exactly as the wrapped group gave them.
		if(result instanceof IType) {
			return new LoggableType((IType)result,myToken);
		} else {
			return result;	
		}	
		
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#setProperty(com.renrirex.epass2.extend.IExtendAttribute, java.lang.Object)
	 */
	public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
		
		myInnerGroup.setProperty(extAttr,extAttrValue);
		
		//记录操作信息
		EpassMethod method = new EpassMethod("setProperty", 
	   										 						"设置扩展属性值");
		method.addParameter(1, 
						"被设置的属性", 
						IExtendAttribute.class, 
						extAttr.getClass(), 
						extAttr.getID()+"",
						extAttr.toString());
		// The new value is recorded with its runtime class, in the string form produced by the
		// attribute type's category through getValueString, and as its toString().
		method.addParameter(2, 
						"被设置的新值", 
						Object.class, 
						extAttrValue.getClass(), 
						extAttr.getAttrType().getCategory().getValueString(extAttrValue),
						extAttrValue.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#deleteProperty(com.renrirex.epass2.extend.IExtendAttribute)
	 */
	public void deleteProperty(IExtendAttribute extAttr) {
		
		// Removing a property value logs only the attribute, since no value is involved.
		myInnerGroup.deleteProperty(extAttr);
		
		//记录操作信息
		EpassMethod method = new EpassMethod("deleteProperty", 
	   										 						"删除扩展属性值");
		method.addParameter(1, 
						"被删除的属性", 
						IExtendAttribute.class, 
						extAttr.getClass(), 
						extAttr.getID()+"",
						extAttr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#isPropertyContained(com.renrirex.epass2.extend.IExtendAttribute)
	 */
	public boolean isPropertyContained(IExtendAttribute extAttr) {
		
		return myInnerGroup.isPropertyContained(extAttr);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getAllProperties()
	 */
	public Iterator getAllProperties() {
		
		return new LoggableExtendAttributeIterator(myInnerGroup.getAllProperties(),
                                              myToken);
	}
	
	public boolean isCustomProperty(IExtendAttribute ext_attr) {
		return myInnerGroup.isCustomProperty(ext_attr);
	}
	
	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#addCustomProperty(com.renrirex.epass2.base.ITypeManager, java.lang.String)
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
		
		// The wrapped group creates the attribute, and the logged identifier is read from the
		// attribute it returns.
		IExtendAttribute addedCustomAttr = myInnerGroup.addCustomProperty(attrType,attrName);
		
		//记录操作信息
		EpassMethod method = new EpassMethod("addCustomProperty", 
	   										 						"增加私有属性");
		method.addParameter(1, 
						"新增加私有属性的标识", 
						long.class, 
						Long.class, 
						addedCustomAttr.getID()+"");
		method.addParameter(2, 
						"新增加私有属性的类型", 
						ITypeManager.class, 
						attrType.getClass(), 
						attrType.getID()+"",
						attrType.toString());
		method.addParameter(3, 
						"新增加私有属性的名称", 
						String.class, 
						String.class, 
						attrName);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		
		return addedCustomAttr;
		
	}
	
	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#addCustomProperty(long, com.renrirex.epass2.base.ITypeManager, java.lang.String)
	 */
	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
		
		// Even when an explicit id is passed in, the identifier in the log is read from the
		// returned attribute rather than taken from that argument.
		IExtendAttribute addedCustomAttr = myInnerGroup.addCustomProperty(id, attrType,attrName);
		
		//记录操作信息
		EpassMethod method = new EpassMethod("addCustomProperty", 
															"增加私有属性");
		method.addParameter(1, 
									  "新增加私有属性的标识", 
									  long.class, 
									  Long.class, 
									  addedCustomAttr.getID()+"");
		method.addParameter(2, 
									  "新增加私有属性的类型", 
									  ITypeManager.class, 
									  attrType.getClass(), 
									  attrType.getID()+"",
									  attrType.toString());
		method.addParameter(3, 
									  "新增加私有属性的名称", 
									  String.class, 
									  String.class, 
									  attrName);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		
		return addedCustomAttr;
		
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#deleteCustomProperty(com.renrirex.epass2.extend.IExtendAttribute)
	 */
	public void deleteCustomProperty(IExtendAttribute ext_attr)
			throws ExtendAttributeException {
		
		// An ExtendAttributeException from the wrapped group propagates and prevents the log
		// entry.
		myInnerGroup.deleteCustomProperty(ext_attr);
		
		//记录操作信息
		EpassMethod method = new EpassMethod("deleteCustomProperty", 
															"删除私有属性");
		method.addParameter(1, 
						"被删除的私有属性", 
						IExtendAttribute.class, 
						ext_attr.getClass(), 
						ext_attr.getID()+"",
						ext_attr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}
	
	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getAllCustomProperties()
	 */
	public Iterator getAllCustomProperties() {
		
		// Custom properties are iterated through the logging attribute iterator, while the count
		// below reads the wrapped group directly.
		return new LoggableExtendAttributeIterator(myInnerGroup.getAllCustomProperties(),myToken);
	}

	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#getAllCustomPropertiesCount()
	 */
	public int getAllCustomPropertiesCount() {
		
		return myInnerGroup.getAllCustomPropertiesCount();
	}
	
	/**
	 * @see com.renrirex.epass2.org.IOrganizationInnerGroup#deleteAllProperties()
	 */
	public void deleteAllProperties(){
        myInnerGroup.deleteAllProperties();
		// The entry for clearing all properties has no parameters, because the call takes none.
		EpassMethod method = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	public boolean isAuthorized(int behavior_id) {
		
		return myInnerGroup.isAuthorized(behavior_id);
	}

	public Permissions getPermissions(IAuthenToken token) {
		
		// Permissions are returned unwrapped, unlike the permissions manager below.
		return myInnerGroup.getPermissions(token);
	}

	public IPermissionsManager getPermissionsManager() {
		
		// The manager is handed out inside a LoggablePermissionManager that carries this wrapper's
		// token.
		return new LoggablePermissionManager(myInnerGroup.getPermissionsManager()
                ,myToken);
	}

	/**
	 * 根据指定的<tt>.toString()</tt>结果，生成指定的对象描述。<br>
	 * 例如：<br>
	 * <code>1.组编码[测试组编码_Simple认证]<br>
			 2.所属组织机构[组织机构3_Simple认证_attr单值string]<br>
			 3.扩展属性[名字]=[Simple]</code><br>
	 * 以对象标识作为键值，调用此方法生成对象。
	 * @param operator 操作者。
	 * @param value 对象标识
	 * @return 指定标识的组编码对象。
	 */
	public static IOrganizationInnerGroup valueOf(String operator,String value){
		//1.获得用户认证令牌。
		IAuthenToken token = 
			AuthenticationFactory.getAuthenToken(operator);
		//2.获得组织机构管理器。
		IOrganizationManager orgMgr = 
			AuthorizationFactory.getInstance(token).getOrganizationManager();
		//3.获得组编码对象。
		try {
			//3.1 如果能加载成功，返回对象实例。
			return orgMgr.getInnerGroup(Long.valueOf(value).longValue());
		} catch (OrganizationInnerGroupNotFoundException ex) {
			//3.2 如果不能加载成功，抛出异常。
			throw new IllegalArgumentException(
					"Can not load inner group with ID [" + value  + "]");
		}
	}

	/**
	 * toString, hashCode and equals all forward to the wrapped group, so a wrapper prints and
	 * hashes like the group it wraps; equals compares the argument against the wrapped group
	 * itself.
	 */
	public String toString() {
		
		return myInnerGroup.toString();
	}

	public int hashCode() {
		
		return myInnerGroup.hashCode();
	}

	public boolean equals(Object obj) {
		
		return myInnerGroup.equals(obj);
	}

}
