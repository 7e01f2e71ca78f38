/*
 * Guards an inner group with permission checks. Reads go straight to the wrapped group, while
 * every method that changes it (name, description, members, member types, property values, custom
 * properties) first requires behaviour id INNER_GROUP_ADMIN_B_ID in the token's permissions on
 * this group, else throws UnauthorizedException. Related objects it returns (organization, member
 * and attribute iterators, member types, extend attributes, permissions manager) are wrapped in
 * their own proxies with the same token, permissions and flag. When the flag is false, nothing is
 * checked.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * <code>OrganizationInnerGroupProxy</code> 为 <code>IOrganizationInnerGroup</code>
 * 对象的代理类。 其实现 <code>IOrganizationInnerGroup</code> 接口，在真正使用以前初始化
 * <code>IOrganizationInnerGroup</code> 实例为真实实例的同时添加权限控制。
 * 
 */
public class OrganizationInnerGroupProxy implements IOrganizationInnerGroup {

    /**
     * 获取内部组管理员权限所对应的标识。
     */
    public static final int INNER_GROUP_ADMIN_B_ID = 1301;

    /**
     * 对应的 <code>IOrganizationInnerGroup</code> 实例，代理实现最终调用该实例对应的方法。
     */
    private IOrganizationInnerGroup myInnerGroup;

    /**
     * 调用该代理实例所持有的访问令牌。
     */
    private IAuthenToken myToken;

    /**
     * 调用该实例所持有的访问令牌对应的权限信息。
     */
    private Permissions myPerms;

    /**
     * 调用访问令牌对 <code>IOrganizationInnerGroup</code> 实例所具有的访问权限信息。
     */
    private Permissions myCurrentPerms;
    
    /**
     * 重要操作是否需要权限检查。
     * 不需要将不进行权限检查。
     * 重要操作需要相应的权限，否则将抛出异常。
     */
    private boolean myNeedPermsCheck;

    /**
     * 该代理实例的构造函数。
     *
     * @param innerGroup       <code>IOrganizationInnerGroup</code> 实例。
     * @param token            访问令牌。
     * @param perms            访问令牌对应的权限信息。
     * @param need_perms_check 是否需要检查权限。
     */
    public OrganizationInnerGroupProxy(IOrganizationInnerGroup innerGroup, IAuthenToken token, Permissions perms, boolean need_perms_check) {

    	// The flag governs everything below: when it is false, myPerms and myCurrentPerms stay
    	// null, and that null is what gets passed on to every child proxy, together with the false
    	// flag.
    	myNeedPermsCheck = need_perms_check;
    	
        myInnerGroup = innerGroup;
        myToken = token;
        
        // The group's permissions for this token are asked for once, here, and every later check
        // reads this stored object rather than asking the group again.
        if(myNeedPermsCheck){
            myPerms = perms;
            myCurrentPerms = myInnerGroup.getPermissions(token);   	
        }
    }

    /**
     * 判定指定的内部组是否锁定。
     *
     * @return 如果该内部组已锁定，返回 <code>true</code>, 否则返回 <code>false</code>。
     */
    public boolean isLocked() {

        // Read-only calls such as this are delegated with no permission check, even when the flag
        // is on.
        return myInnerGroup.isLocked();
    }

    /**
     * 获取内部组所在的机构。
     *
     * @return 内部组所在的机构。
     */
    public IOrganization getOrganization() {

        IOrganization org = myInnerGroup.getOrganization();
        // The organization is wrapped with myPerms, not with this group's myCurrentPerms, so the
        // organization proxy works out its own permissions for the token.
        return new OrganizationProxy(org, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 获取内部组的内部标志。
     *
     * @return 内部组的内部标志。
     */
    public long getID() {

        return myInnerGroup.getID();
    }

    /**
     * 获取内部组的外部标志
     *
     * @return 内部组的外部标志。
     */
    public String getLabel() {

        return myInnerGroup.getLabel();
    }

    /**
     * 根据内部组所处的本地获取内部组名称。
     *
     * @return 内部组的名称。
     */
    public String getName() {

        return myInnerGroup.getName();
    }

    /**
     * 根据所处的本地修改内部组名称。
     * 该方法具有权限要求。
     * @param name 新名称。
     */
    public void setName(String name) {
    	if(myNeedPermsCheck){
            // Mutators share this pattern, and myCurrentPerms is read only inside the flag branch,
            // the one case where it was set. Example: a token whose permissions on this group lack
            // 1301 gets UnauthorizedException, and the name stays as it was.
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            } else {
                myInnerGroup.setName(name);
            }
    	}else{
    		myInnerGroup.setName(name);
    	}
    }

    /**
     * 根据所处的本地获取内部组的描述信息。
     *
     * @return 内部组的描述信息。
     */
    public String getDesc() {

        return myInnerGroup.getDesc();
    }

    /**
     * 根据所处的本地修改内部组描述信息。
     * 该方法具有权限要求。
     * @param desc 新描述信息。
     */
    public void setDesc(String desc) {
    	if(myNeedPermsCheck){
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            } else {
                myInnerGroup.setDesc(desc);
            }
    	}else{
    		myInnerGroup.setDesc(desc);
    	}
    }

    /**
     * 判定指定的用户是内部组成员。
     *
     * @param user 待测试的用户。
     * @return 如果是内部组成员，返回 <code>true</code>, 否则返回 <code>false</code>。
     */
    public boolean isMember(IUser user) {

        return myInnerGroup.isMember(user);
    }

    /**
     * 获取内部组所有成员。
     *
     * @return 获取内部组所有成员的迭代器。
     */
    public Iterator getAllMembers() {

        Iterator it = myInnerGroup.getAllMembers();
        // Members are users, so the iterator is wrapped by UserIteratorProxy and each returned
        // user carries the same token, permissions and flag.
        return new UserIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 获取该内部组的成员数。
     *
     * @return 内部组成员数。
     */
    public int getMemberCount() {

        return myInnerGroup.getMemberCount();
    }

    /**
     * 向内部组中添加一名指定类型的成员。
     * <p>
     * 该方法具有权限要求。
     *
     * @param user        待添加的用户。
     * @param member_type 对应的成员身份。
     * @exception com.renrirex.epass2.base.TypeIsUniqueException                唯一类型的角色只能
     *                                                                        同时拥有一个。
     * @exception com.renrirex.epass2.org.InnerGroupMemberAlreadyExistsException
     *                                                                        指定的用户已经在该内部组中，不能重复添加。
     */
    public void addMember(IUser user, IType member_type) throws com.renrirex.epass2.org.MemberNotFoundException, TypeIsUniqueException, InnerGroupMemberAlreadyExistsException {
    	if(myNeedPermsCheck){
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            } else {
                // The permission check runs before the wrapped group sees the user. An
                // unauthorized caller therefore gets UnauthorizedException even when the user is
                // already a member or the type is unique.
                myInnerGroup.addMember(user, member_type);
            }
    	}else{
    		myInnerGroup.addMember(user, member_type);
    	}
    }

    /**
     * 删除内部组的成员。
     * <p>
     * 该方法具有权限要求。
     *
     * @param user 待删除的用户。
     * @exception com.renrirex.epass2.org.InnerGroupMemberNotFoundException
     *                                                                      指定的用户不在该内部组中，无法完成删除。
     */
    public void removeMember(IUser user) throws InnerGroupMemberNotFoundException {
    	if(myNeedPermsCheck){
	        if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
	            // As with addMember, a missing 1301 fails before membership is looked at, so an
	            // unauthorized caller never sees InnerGroupMemberNotFoundException.
	            throw new UnauthorizedException();
	        } else {
	            myInnerGroup.removeMember(user);
	        }
    	}else{
    		myInnerGroup.removeMember(user);
    	}
    }

    /**
     * 获取内部组中具有指定成员身份的所有用户。
     *
     * @param type 成员的身份。
     * @return 内部组中具有指定成员身份的所有用户。
     */
    public Iterator getMembers(IType type) {

        Iterator it = myInnerGroup.getMembers(type);
        return new UserIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 获取内部组成员的身份。
     *
     * @param user 待测试的内部组成员。
     * @return 内部组成员的身份。
     * @exception com.renrirex.epass2.base.TypeNotFoundException            该组成员的身份类型有问题，无法获取。
     * @exception com.renrirex.epass2.org.InnerGroupMemberNotFoundException 此用户不是内部组的成员。
     */
    public IType getMemberType(IUser user) throws InnerGroupMemberNotFoundException, TypeNotFoundException {

        IType type = myInnerGroup.getMemberType(user);
        // Exceptions from the wrapped group propagate before any wrapping; only a type actually
        // found is wrapped in TypeProxy.
        return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 设置内部组成员的身份
     * <p>
     * 该方法具有权限要求。
     *
     * @param user 需要重新设置身份的成员。
     * @param type 新的成员身份。
     * @exception com.renrirex.epass2.org.InnerGroupMemberNotFoundException 此用户不是内部组的成员 。
     * @exception com.renrirex.epass2.base.TypeIsUniqueException                指定的新身份使用成员唯一身份时，需要首先删除现有已经有该身份的成员，
     *                                                                        然后再进行添加。
     */
    public void setMemberType(IUser user, IType type) throws InnerGroupMemberNotFoundException, TypeIsUniqueException {

    	if(myNeedPermsCheck){
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            } else {
                myInnerGroup.setMemberType(user, type);
            }
    	}else{
    		myInnerGroup.setMemberType(user, type);
    	}
    }

    /**
     * 获取指定的自定义扩展属性的属性值。
     *
     * @param extAttr 扩展属性名。
     * @return 指定的自定义扩展属性的属性值。
     */
    public Object getProperty(IExtendAttribute extAttr) {

        return myInnerGroup.getProperty(extAttr);
    }

    /**
     * 设置指定的自定义扩展属性的属性值。
     * <p>
     * 该方法具有权限要求。
     *
     * @param extAttr      需要设置属性值的扩展属性。
     * @param extAttrValue 新的属性值。
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
    	if(myNeedPermsCheck){
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                // This check has no else branch, but the throw leaves the method, so the result
                // matches the other mutators.
                throw new UnauthorizedException();
            }
            myInnerGroup.setProperty(extAttr, extAttrValue);
    	}else{
    		myInnerGroup.setProperty(extAttr, extAttrValue);
    	}

    }

    /**
     * 删除指定的自定义扩展属性的属性值。
     * <p>
     * 该方法具有权限要求。
     *
     * @param extAttr 需要删除属性值的扩展属性。
     */
    public void deleteProperty(IExtendAttribute extAttr) {

    	if(myNeedPermsCheck){
            if (!this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            } else {
                myInnerGroup.deleteProperty(extAttr);
            }
    	}else{
    		myInnerGroup.deleteProperty(extAttr);
    	}
    }

    /**
     * <p>
     * 判定指定的扩展属性名对应的属性值是否设置。
     * <p>
     *
     * @param extAttr 待测试的系统扩展属性名。
     * @return 如果对应的属性值已经添加，返回 <code>true</code>，否则返回 <code>false</code>。
     */
    public boolean isPropertyContained(IExtendAttribute extAttr) {

        return myInnerGroup.isPropertyContained(extAttr);
    }

    /**
     * 获取所有已设置的扩展属性。
     *
     * @return 获取内部组所有已设置的扩展属性的属性迭代器。
     */
    public Iterator getAllProperties() {

        Iterator it = myInnerGroup.getAllProperties();
        // Property iterators are wrapped by ExtendAttributeIteratorProxy with the same token,
        // permissions and flag.
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 判定指定的扩展属性是否为当前组的自定义扩展属性。
     *
     * @param ext_attr 待测试的扩展属性。
     * @return 如果该扩展属性为系统的自定义扩展属性，且已与当前组关联， 返回 <code>true</code>, 否则返回 <code>false</code>。
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr) {

        return myInnerGroup.isCustomProperty(ext_attr);
    }

    /**
     * 为内部组增加自定义扩展属性。
     * <p>
     * 该方法具有权限要求。
     *
     * @param attrType 属性值的类型。
     * @param attrName 中文属性名。
     * @return 新增的自定义扩展属性。
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
    	if(myNeedPermsCheck){
            if (! this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)){
                throw new UnauthorizedException();
            }else{
                // The attribute is created on the wrapped group first and only then wrapped in
                // ExtendAttributeProxy; the overload below does the same, also passing a
                // caller-chosen id.
                IExtendAttribute ext_attr = myInnerGroup.addCustomProperty(attrType, attrName);
                return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
            }
    	}else{
    		IExtendAttribute ext_attr = myInnerGroup.addCustomProperty(attrType, attrName);
    		return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
    	}
    }

    /**
     * 为内部组增加自定义扩展属性。
     * <p>
     * 该方法具有权限要求。
     *
     * @param id 该属性ID。
     * @param attrType 属性值的类型。
     * @param attrName 中文属性名。
     * @return 新增的自定义扩展属性。
     */
    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
    	if(myNeedPermsCheck){
            if (! this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)){
                throw new UnauthorizedException();
            }else{
                IExtendAttribute ext_attr = myInnerGroup.addCustomProperty(id, attrType, attrName);
                return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
            }
    	}else{
    		IExtendAttribute ext_attr = myInnerGroup.addCustomProperty(id,attrType, attrName);
    		return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
    	}
    }

    /**
     * 为内部组删除自定义扩展属性。
     * <p>
     * 该方法具有权限要求。
     *
     * @param ext_attr 需要删除的扩展属性。
     * @exception com.renrirex.epass2.extend.ExtendAttributeException 待删除的属性不存在 或 不是该内部组的自定义扩展属性。
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {

    	if(myNeedPermsCheck){
            if (! this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)){
                throw new UnauthorizedException();
            }else{
            	myInnerGroup.deleteCustomProperty(ext_attr);
            }    		
    	}else{
    		myInnerGroup.deleteCustomProperty(ext_attr);
    	}
    }

    /**
     * 获取内部组所有的自定义扩展属性。
     *
     * @return 内部组所有的自定义扩展属性。
     */
    public Iterator getAllCustomProperties() {

        Iterator it = myInnerGroup.getAllCustomProperties();
        // Custom properties come back through the same iterator proxy as getAllProperties.
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 获取内部组所有的自定义扩展属性数。
     *
     * @return 内部组所有的自定义扩展属性数。
     */
    public int getAllCustomPropertiesCount() {
        // Counting needs no permission; the value comes straight from the wrapped group.
        return myInnerGroup.getAllCustomPropertiesCount();
    }

    /**
     * 删除内部组的所有扩展属性值。
     * <p>
     * 该方法具有权限要求。
     */
    public void deleteAllProperties() {

    	if(myNeedPermsCheck){
            if (! this.myCurrentPerms.hasPermission(INNER_GROUP_ADMIN_B_ID)){
                throw new UnauthorizedException();
            }else{
            	myInnerGroup.deleteAllProperties();
            }    		
    	}else{
    		myInnerGroup.deleteAllProperties();
    	}
    }

    /**
     * 判定已缓存的令牌是否已经获准指定的操作权限。
     *
     * @param behavior_id 功能标识。
     * @return 如果已经获准该功能的权限，返回 <code>true</code>，否则返回
     * <code>false</code>。
     */
    public boolean isAuthorized(int behavior_id) {

    	// With checks off, every behaviour id counts as allowed. With checks on, any id, not only
    	// 1301, is tested against the permissions stored at construction.
    	if(this.myNeedPermsCheck){
            return this.myCurrentPerms.hasPermission(behavior_id);	
    	}else{
    		return true;
    	}
    }

    /**
     * 获取指定的令牌对该内部组的权限信息。
     *
     * @param token 待获取权限的令牌。
     * @return 权限信息对象。
     */
    public Permissions getPermissions(IAuthenToken token) {

        // Unlike isAuthorized, this asks the wrapped group on every call, for whatever token is
        // given, ignoring both the stored permissions and the flag.
        return myInnerGroup.getPermissions(token);
    }

    /**
     * 获取该内部组的权限管理器。
     *
     * @return 该内部组的权限管理器代理。
     */
    public IPermissionsManager getPermissionsManager() {

        IPermissionsManager manager = myInnerGroup.getPermissionsManager();
        // The manager is wrapped so that its operations keep the caller's token, permissions and
        // check flag.
        return new PermissionsManagerProxy(manager, myToken, myPerms, myNeedPermsCheck);
    }

    /**
     * 返回该内部组的字符串描述信息。
     *
     * @return 该内部组的字符串描述信息。
     */
    public String toString() {

        return myInnerGroup.toString();
    }

    /**
     * 返回该内部组的HashCode。
     *
     * @return 该内部组的HashCode。
     */
    public int hashCode() {

        // Hashing delegates to the wrapped group, so a proxy hashes like the group it wraps.
        return myInnerGroup.hashCode();
    }

    /**
     * 判断两个内部组是否相同。
     *
     * @param obj 需要比较的对象。
     * @return 如果该对象与当前对象相同，返回 <code>true</code>， 否则返回 <code>false</code>。
     */
    public boolean equals(Object obj) {

        // obj is passed unchanged, so comparing against another proxy depends on how the wrapped
        // group's equals treats a proxy argument.
        return myInnerGroup.equals(obj);
    }

}
