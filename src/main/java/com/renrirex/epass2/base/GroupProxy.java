/*
 * Wraps an IGroup so that every mutating call is gated on one behaviour id, GROUP_SELF_ADMIN_B_ID,
 * checked against the permissions that the wrapped group grants the token, while reads go straight
 * through. The check applies only when the proxy was built with need_perms_check true; otherwise
 * every call is forwarded unchanged. User and attribute iterators, and newly added custom
 * attributes, are wrapped in further proxies that receive the same token, the caller's perms and
 * the same flag, so the check policy follows the data the group returns. A denied call throws
 * UnauthorizedException before the wrapped group is changed.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * <code>IGroup</code>的代理类，调用该类的修改方法时，将进行操作者在授权系统中的相应权限检测，
 * 只有当操作者有相应的权限时，方法调用才能够继续。
 * <p>该代理类保护了<code>IGroup</code>中的修改方法，读取方法将直接调用被代理的<code>IGroup</code>；
 * 返回的用户及属性遍历器同样被包装为权限检测代理，如<code>ExtendAttributeIteratorProxy</code>
 * <p>当操作者没有相应的权限时抛出<code>UnauthorizedException</code>，
 * 可捕捉<code>UnauthorizedException</code> 以确定操作者拥有的权限限制.
 * 
 * @see           com.renrirex.epass2.base.IGroup
 */

public class GroupProxy implements IGroup {
    /**
     * The real group that every call is forwarded to; the constructor dereferences it when
     * checking is on, so it must be non-null in that case.
     */
    private IGroup myGroup;
    private IAuthenToken myToken;
    /**
     * The caller-supplied permissions, kept only to hand on to child proxies and never consulted
     * for checks in this class; null when checking is off.
     */
    private Permissions myPerms;
    /**
     * Permissions the wrapped group reports for myToken, fetched once in the constructor and not
     * refreshed, so grants changed later are not seen by this instance; every check in this class
     * reads this field, and it is null when checking is off.
     */
    private Permissions myCurrentPerms;   
    private boolean myNeedPermsCheck = true;

	/**
	 * 创建一个<code>GroupProxy</code>实例
	 * 
	 * @param group
	 *            <code>IGroup</code> 被代理的实际对象
	 * @param token
	 *            <code>IAuthenToken</code> 登录验证信息
	 * @param perms
	 *            <code>Permissions</code> 当前操作者的权限
	 * @param need_perms_check
	 *            <code>boolean</code> 是否需要做权限检测
	 */
	public GroupProxy(IGroup group, IAuthenToken token,
			Permissions perms, boolean need_perms_check) {
		// The flag decides whether the two permission fields are filled; with checking off they
		// stay null, which is why each checking method tests the flag before touching them.
		myNeedPermsCheck = need_perms_check;
		myGroup = group;
		myToken = token;
		if (myNeedPermsCheck){
			myPerms = perms;
			// Permissions are asked of the group itself for this token, so the same caller can
			// hold the admin right for one group and lack it for another.
			myCurrentPerms = group.getPermissions(token);
		}
	}

    /**
     * 获取组的id.
     *
     * @return <code>long</code> 该组的id
     */
    public long getID() {
    	return myGroup.getID();
    }

    /**
     * 获取组的标签.
     *
     * @return <code>String</code> 该组的标签
     */
    public String getLabel() {
    	return myGroup.getLabel();
    }

    /**
     * 获取组的名称.
     *
     * @return <code>String</code> 该组的名称
     */
    public String getName() {
    	return myGroup.getName();
    }

    /**
     * 更改组的名称.
     *
     * @param name <code>String</code> 该组的新名称
     */
    public void setName(String name) {
		// Same pattern as every mutator below: with checking on, the call reaches the wrapped
		// group only when GROUP_SELF_ADMIN_B_ID is present; otherwise UnauthorizedException is
		// thrown and nothing is changed.
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.setName(name);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.setName(name);
		}
    }

    /**
     * 获取组的描述.
     *
     * @return <code>String</code> 该组的描述
     */
    public String getDesc() {
        return myGroup.getDesc();
    }

    /**
     * 更改组的描述.
     *
     * @param desc <code>String</code> 该组的新描述
     */
    public void setDesc(String desc) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.setDesc(desc);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.setDesc(desc);
		}
    }

    /**
     * 检测某一用户是否是该组的管理员.
     *
     * @param user <code>IUser</code> 指定的用户
     * @return <code>boolean</code> true-该用户是该组的管理员，false-不是
     */
    public boolean isAdministrator(IUser user) {
        return myGroup.isAdministrator(user);
    }

    /**
     * 获取该组的所有管理员.
     *
     * @return <code>Iterator</code> 该组所有管理员的遍历器
     */
    public Iterator getAllAdministrators() {
    	// The iterator proxy is given myPerms, the caller's general permissions, rather than the
    	// group-specific set in myCurrentPerms; the member and administrator iterators below do
    	// the same.
    	Iterator it = myGroup.getAllAdministrators();
		return new UserIteratorProxy (it, myToken, 
									  myPerms, myNeedPermsCheck);	
    }

    /**
     * 获取该组的所有管理员和成员.
     *
     * @return <code>Iterator</code> 该组所有管理员和成员的遍历器
     */
    public Iterator getAllAdministratorsAndMembers() {
    	Iterator it = myGroup.getAllAdministratorsAndMembers();
		return new UserIteratorProxy (it, myToken, 
									  myPerms, myNeedPermsCheck);	
    }

    /**
     * 获取该组的全部管理员的数量.
     *
     * @return <code>int</code> 该组所有管理员的数量
     */
    public int getAdministratorCount() {
        return myGroup.getAdministratorCount();
    }

    /**
     * 向该组添加一名管理员.
     *
     * @param user <code>IUser</code> 新的管理员
     */
    public void addAdministrator(IUser user) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.addAdministrator(user);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.addAdministrator(user);
		}
    }

    /**
     * 从该组管理员中移除一名用户.
     *
     * @param user <code>IUser</code> 移除的管理员
     */
    public void removeAdministrator(IUser user) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.removeAdministrator(user);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.removeAdministrator(user);
		}
    }

    /**
     * 将该组的管理权交给另一个用户列表中的一个用户.
     * 移交成功后，当前操作者将从该组管理员中移除.
     * 
     * @param users <code>Iterator</code> 新的管理员的候选列表遍历器
     * @return <code>boolean</code> true-成功移交管理员权限，false-没有移交
     */
    public boolean handoverAdministrationTo(Iterator users) {
		IUser operator = null;
		boolean has_handover = false;
		
		// The operator is resolved from the token before any permission check, so an unknown user
		// id fails with IllegalStateException even for a caller who also lacks the permission; the
		// checked UserNotFoundException is converted, and only its message is kept.
		try {
			operator = AuthorizationFactory.getInstance(myToken).getUserManager().getUser(myToken.getUserID());
		} 
		catch (UserNotFoundException ex) {
			throw new IllegalStateException (ex.getMessage());
		}

		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID)) 
				has_handover = myGroup.handoverAdministrationTo(users);
            else
                throw new UnauthorizedException();
		}
		else {
			has_handover = myGroup.handoverAdministrationTo(users);
		}
        // The operator is removed from the administrators only after a successful handover. This
        // removal calls the wrapped group directly, so it is not checked again. When the handover
        // returns false, the operator stays an administrator and false is returned.
        if (has_handover) {
            myGroup.removeAdministrator(operator);
        }
        
        return has_handover;
    }

    /**
     * 检测一个用户是否是该组的成员.
     *
     * @param user <code>IUser</code> 被检测的用户
     * @return <code>boolean</code> true-该用户是该组的成员，false-不是
     */
    public boolean isMember(IUser user) {
        return myGroup.isMember(user);
    }

    /**
     * 获取该组的全部成员.
     *
     * @return <code>Iterator</code> 该组全部成员的遍历器
     */
    public Iterator getAllMembers() {
    	Iterator it = myGroup.getAllMembers();
		return new UserIteratorProxy (it, myToken, 
									  myPerms, myNeedPermsCheck);	
    }

    /**
     * 获取该组的一部分成员.
     *
     * @param first_index <code>int</code> 起始的序号
     * @param result_num <code>int</code> 获取成员的数量
     * @return <code>Iterator</code> 该组若干成员的遍历器
     */
    public Iterator getMembers(int first_index, int result_num) {
    	Iterator it = myGroup.getMembers(first_index, result_num);
		return new UserIteratorProxy (it, myToken, 
									  myPerms, myNeedPermsCheck);	
    }

    /**
     * 获取该组成员的数量.
     *
     * @return <code>int</code> 该组所有成员的数量
     */
    public int getMemberCount() {
        return myGroup.getMemberCount();
    }

    /**
     * 添加该组的一名新成员.
     *
     * @param user <code>IUser</code> 新成员
     */
    public void addMember(IUser user) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.addMember(user);
			else
				throw new UnauthorizedException();	
		}
		else {
			myGroup.addMember(user);
		}
    }

    /**
     * 从该组移除一名成员.
     *
     * @param user <code>IUser</code> 移除的成员
     */
    public void removeMember(IUser user) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.removeMember(user);
			else
				throw new UnauthorizedException();	
		}
		else {
			myGroup.removeMember(user);
		}
    }

    /**
     * 获取组中某一属性的值.
     *
     * @param extAttr <code>IExtendAttribute</code> 获取值的属性
     * @return <code>Object</code> 若不存在该属性则返回null
     */
    public Object getProperty(IExtendAttribute extAttr) {
        return myGroup.getProperty (extAttr);
    }

    /**
     * 设置组中某一属性的值.
     *
     * @param extAttr <code>IExtendAttribute</code> 设置值的属性
     * @param extAttrValue <code>Object</code> 新属性值，可为null
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
		// The interface allows a null extAttrValue; the proxy does not inspect it and forwards it
		// as is.
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.setProperty (extAttr, extAttrValue);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.setProperty (extAttr, extAttrValue);
		}
    }

    /**
     * 删除组中的某个属性.
     *
     * @param  extAttr <code>IExtendAttribute</code>
     */
    public void deleteProperty(IExtendAttribute extAttr) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.deleteProperty (extAttr);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.deleteProperty (extAttr);
		}
    }

    /**
     * 检测组中是否存在某个属性
     *
     * @param  extAttr <code>IExtendAttribute</code> 被检测的属性
     * @return <code>boolean</code> true-该属性存在，false-不存在
     */
    public boolean isPropertyContained(IExtendAttribute extAttr) {
        return myGroup.isPropertyContained (extAttr);
    }

    /**
     * 获取组中的所有属性
     *
     * @return <code>Iterator</code> 组中所有属性的遍历器
     */
    public Iterator getAllProperties() {
    	Iterator it = myGroup.getAllProperties ();
		return new ExtendAttributeIteratorProxy(it, myToken, 
												myPerms, myNeedPermsCheck);	
    }

    /**
     * 判断某一个属性是否是组的定制属性
     *
     * @param  ext_attr <code>IExtendAttribute</code> 待判断的属性
     * @return <code>boolean</code> true-指定属性是组的定制属性，false-不是
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return myGroup.isCustomProperty(ext_attr);
    }

    /**
     * 增加组的定制属性
     *
     * @param attrType <code>ITypeManager</code> 新定制属性的值类型
     * @param attrName <code>String</code> 新定制属性的名称
     * @return <code>IExtendAttribute</code> 新创建的定制属性
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType,
											  String attrName) {
		// In both branches the new attribute is wrapped in ExtendAttributeProxy with the same
		// token, perms and flag, so this method never returns the raw attribute.
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID)) {
				IExtendAttribute ext_attr = myGroup.addCustomProperty(attrType, attrName);
				return new ExtendAttributeProxy (ext_attr, myToken, 
											 myPerms, myNeedPermsCheck);	
			}
			else
				throw new UnauthorizedException();
		}
		else {
			IExtendAttribute ext_attr = myGroup.addCustomProperty(attrType, attrName);
			return new ExtendAttributeProxy (ext_attr, myToken, 
											 myPerms, myNeedPermsCheck);	
		}
    }

    /**
     * 增加组的定制属性
     *
     * @param id <code>long</code> 新定制属性的id
     * @param attrType <code>ITypeManager</code> 新定制属性的值类型
     * @param attrName <code>String</code> 新定制属性的名称
     * @return <code>IExtendAttribute</code> 新创建的定制属性
     */
    public IExtendAttribute addCustomProperty(long id,
											  ITypeManager attrType,
											  String attrName) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID)) {
				IExtendAttribute ext_attr = myGroup.addCustomProperty(id, attrType, attrName);
				return new ExtendAttributeProxy (ext_attr, myToken, 
											 myPerms, myNeedPermsCheck);	
			}
			else
				throw new UnauthorizedException();
		}
		else {
			IExtendAttribute ext_attr = myGroup.addCustomProperty(id, attrType, attrName);
			return new ExtendAttributeProxy (ext_attr, myToken, 
											 myPerms, myNeedPermsCheck);	
		}
    }

    /**
     * 删除组的定制属性
     *
     * @param ext_attr <code>IExtendAttribute</code> 欲删除的定制属性
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
		// With checking on and the permission missing, UnauthorizedException is thrown first;
		// otherwise an ExtendAttributeException from the wrapped group propagates unchanged.
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.deleteCustomProperty(ext_attr);
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.deleteCustomProperty(ext_attr);
		}
    }

    /**
     * 获取组的所有定制属性
     *
     * @return <code>Iterator</code> 组中所有定制属性的遍历器
     */
    public Iterator getAllCustomProperties() {
    	Iterator it = myGroup.getAllCustomProperties ();
		return new ExtendAttributeIteratorProxy(it, myToken, 
												myPerms, myNeedPermsCheck);	
    }

    /**
     * 返回组中拥有的全部定制属性的数量
     *
     * @return <code>int</code> 组中拥有的全部定制属性的数量
     */
    public int getAllCustomPropertiesCount() {
        return myGroup.getAllCustomPropertiesCount ();
    }

    /**
     * 删除组中所有的属性值
     *
     */
    public void deleteAllProperties() {
		// Clearing every property value is guarded by the same single permission as editing one
		// property; there is no separate right for it.
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(EpassObjects.GROUP_SELF_ADMIN_B_ID))
				myGroup.deleteAllProperties();
			else
				throw new UnauthorizedException();
		}
		else {
			myGroup.deleteAllProperties();
		}
    }

	/**
     * 检测操作者是否有该项授权.
     *
     * @param behavior_id int 授权行为的id
     * @return <code>boolean</code> 有该授权或不需要权限检测时为true，否则false
     */
    public boolean isAuthorized(int behavior_id) {
		// Answers from the group-specific permissions fetched at construction, not from myPerms;
		// with checking off it returns true for any id.
		if (myNeedPermsCheck)
			return myCurrentPerms.hasPermission(behavior_id);
		else
			return true;
    }

    /**
     *  获取操作者对该组的权限.
     *
     *  @param token <code>IAuthenToken</code> 操作者登录权限验证信息
     *  @return <code>Permissions</code> 指定操作者的权限
     */
	public Permissions getPermissions(IAuthenToken token) {
        // Asks the wrapped group afresh for whatever token is passed, so the result can differ
        // from myCurrentPerms, which was fetched once for myToken.
        return myGroup.getPermissions(token);
	}

    /**
     * 获取<code>IGroup</code>的字符串表示.
     *
     * @return <code>String</code>
     */
    public String toString() {
        return myGroup.toString();
    }

    /**
     * 返回被代理的<code>IGroup</code>的hashCode值
     *
     * @return int
     */
    public int hashCode() {
		// Hash code and string both come from the wrapped group, so a proxy and the group it wraps
		// share a hash code.
		return myGroup.hashCode();
    }

    /**
     * 判断两个<code>IGroup</code>的实例是否代理的同一个对象.
     *
     * @param  obj <code>Object</code> 指定的对象
     * @return     <code>boolean</code> true-两个实例代理的是同一个对象,false-不是
     */
    public boolean equals(Object obj) {
        return myGroup.equals(obj);
    }
}
