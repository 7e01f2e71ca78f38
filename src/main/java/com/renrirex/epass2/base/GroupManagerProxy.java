package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;

import java.util.Iterator;

/**
 *  <code>IGroupManager</code>的代理类，调用该类的创建和删除方法时，将进行操作者在授权系统中的相应权限检测，
 * 只有当操作者有相应的权限时，方法调用才能够继续。
 * <p>返回的组及组遍历器同样被包装为权限检测代理，即<code>GroupProxy</code>和<code>GroupIteratorProxy</code>。
 * <p>当操作者没有相应的权限时抛出<code>UnauthorizedException</code>，
 * 可捕捉<code>UnauthorizedException</code> 以确定操作者拥有的权限限制.
 *
 * @see           com.renrirex.epass2.authorization.AuthorizationFactory
 * @see           com.renrirex.epass2.base.IGroupManager
 */
public class GroupManagerProxy implements IGroupManager {

    /**
     * The wrapped manager. Every call is forwarded to it, and toString, hashCode and equals take
     * its answers as this proxy's own.
     */
    private IGroupManager m_group_manager = null;
    private IAuthenToken m_token = null;
    /**
     * This is handed unchanged to every GroupProxy and GroupIteratorProxy returned below. It stays
     * null when checking is off, and that null is what they receive.
     */
    private Permissions m_perms = null;
    /**
     * A separate Permissions built from perms. Only the creation checks and isAuthorized in this
     * class read it.
     */
    private Permissions m_current_perms = null;
    /**
     * When false, the constructor leaves both permission fields null. Every read of them must
     * therefore stay behind this flag.
     */
    private boolean m_need_perms_check = true;

    /**
     * 构造一个新的<code>GroupManagerProxy</code>实例.
     *
     * @param group_manager  <code>IGroupManager</code> 被代理的实际对象
     * @param token          <code>IAuthenToken</code> 登录验证信息
     * @param perms          <code>Permissions</code> 当前操作者拥有的权限
	 * @param need_perms_check  <code>boolean</code>是否需要做权限检测
     */
    public GroupManagerProxy(IGroupManager group_manager, 
							 IAuthenToken token, 
							 Permissions perms, boolean need_perms_check) {
		// The flag is set first because it decides whether perms is touched at all. With checking
		// off, perms is never read, so a null there is harmless.
		m_need_perms_check = need_perms_check;
        m_group_manager = group_manager;
        m_token = token;
		if (m_need_perms_check) {
			m_perms = perms;
			m_current_perms = new Permissions(perms);
		}
    }

    /**
     * 创建一个新的<code>Group</code>实例.
     *
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @param first_admin    <code>IUser</code> 该组的第一个管理员，不能为null
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     * @throws               UnauthorizedException 操作者没有相应的权限以进行此操作 
     */
    public IGroup createGroup(String label, 
                              String name, 
                              String desc, 
                              IUser first_admin) throws GroupAlreadyExistsException {
		IGroup group = null;
		// Either behavior id 100 or 103 allows creation. Without either, UnauthorizedException is
		// thrown before the wrapped manager is called, so no group is created.
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
				m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_GROUP_CREATE_B_ID)) {
				group =	m_group_manager.createGroup(label, name, desc, first_admin);
				// The new group comes back wrapped, so its later changes are checked against the
				// operator's rights on that group, not against the creation right.
				return new GroupProxy (group, m_token, m_perms,
										m_need_perms_check);
			}
			else 
				throw new UnauthorizedException();
		}
		else {
			group = m_group_manager.createGroup(label, name, desc, first_admin);
			return new GroupProxy (group, m_token, m_perms, m_need_perms_check);
		}
    }

    /**
     * 创建一个新的<code>Group</code>实例,该组创建后将无任何管理员，需要指定新的管理员.
     *
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     * @throws               UnauthorizedException 操作者没有相应的权限以进行此操作 
     */
    public IGroup createGroup(String label, 
                              String name, 
                              String desc) throws GroupAlreadyExistsException {
		IGroup group = null;
		// Same rule as the four-argument form: 100 or 103, checked before anything is created.
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
				m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_GROUP_CREATE_B_ID)) {
				group = m_group_manager.createGroup(label, name, desc);
				return new GroupProxy(group, m_token, m_perms, 
									  m_need_perms_check);
			}
			else 
				throw new UnauthorizedException();
		}
		else {
			group = m_group_manager.createGroup(label, name, desc);
			return new GroupProxy(group, m_token, m_perms, m_need_perms_check);
		}
    }

    /**
     * 创建一个新的<code>Group</code>实例.
     *
     * @param id             <code>long</code> 组实例的id
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @param first_admin    <code>IUser</code> 该组的第一个管理员，不能为null
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     * @throws               UnauthorizedException 操作者没有相应的权限以进行此操作 
     */
    public IGroup createGroup(long id, 
							  String label, 
							  String name, 
							  String desc, 
							  IUser first_admin) throws GroupAlreadyExistsException {
		IGroup group = null;
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
				m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_GROUP_CREATE_B_ID)) {
				group = m_group_manager.createGroup(id, label, name, 
													desc, first_admin);
				return new GroupProxy(group, m_token, m_perms, 
									  m_need_perms_check);
			}
			else 
				throw new UnauthorizedException();
		}
		else {
			group = m_group_manager.createGroup(id, label, name, 
												desc, first_admin);
			return new GroupProxy(group, m_token, m_perms, 
								  m_need_perms_check);
		}
    }

    /**
     * 创建一个新的<code>Group</code>实例,该组创建后将无任何管理员，需要显示指定新的管理员.
     *
     * @param id             <code>long</code> 组实例的id
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     * @throws               UnauthorizedException 操作者没有相应的权限以进行此操作 
     */
    public IGroup createGroup(long id,
						String label, 
						String name, 
						String desc) throws GroupAlreadyExistsException {
		IGroup group = null;
		if (m_need_perms_check) {
			if (m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
				m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_GROUP_CREATE_B_ID)) {
				group = m_group_manager.createGroup(id, label, name, desc);
				return new GroupProxy(group, m_token, m_perms, 
									  m_need_perms_check);
			}
			else 
				throw new UnauthorizedException();
		}
		else {
			group = m_group_manager.createGroup(id, label, name, desc);
			return new GroupProxy(group, m_token, m_perms, 
								  m_need_perms_check);
		}
    }

    /**
     * 删除组.
     * 需要权限检测时，只有该组的管理员才能删除该组.
     *
     * @param group         <code>IGroup</code> 该组实例
     * @throws              GroupException 删除组失败时
     * @throws              UnauthorizedException 若操作者不是该组的管理员或找不到操作者 
     */
    public void deleteGroup(IGroup group) throws GroupException {
		// Deletion is gated by the operator being an administrator of that very group, not by a
		// behavior id.
		if (m_need_perms_check) {
			try {
				// The operator is looked up through the token's user id. A missing user becomes
				// UnauthorizedException, so callers see one failure type for refusal.
				IUser user = UserFactory.getManagerInstance().getUser(m_token.getUserID());
				if (!group.isAdministrator(user))
					throw new UnauthorizedException();
				else
					m_group_manager.deleteGroup(group);
			}
			catch (UserNotFoundException e) {
				throw new UnauthorizedException("can not find user[" + m_token.getUserID() + "]");
			}
		}
		else {	
			m_group_manager.deleteGroup(group);
		}
    }

    /**
     * 根据组id获取一个组.
     *
     * @param id         <code>long</code> 组的id
     * @return           <code>IGroup</code> 该id的组
     * @throws           GroupNotFoundException 当找不到制定id的组时
     */
    public IGroup getGroup(long id) throws GroupNotFoundException {
        // Lookups are not checked. GroupNotFoundException passes straight through, and the
        // returned proxy carries the checks for later changes.
        IGroup group = m_group_manager.getGroup(id);
		return new GroupProxy(group, m_token, m_perms, m_need_perms_check);
    }

    /**
     * 根据组标签获取一个组.
     *
     * @param label      <code>String</code> 组的标签
     * @return           <code>IGroup</code> 该标签的组
     * @throws           GroupNotFoundException 当找不到制定标签的组时
     */
    public IGroup getGroup(String label) throws GroupNotFoundException {
        IGroup group = m_group_manager.getGroup(label);
		return new GroupProxy(group, m_token, m_perms, m_need_perms_check);
    }

    /**
     * 根据组标签获取组id
     *
     * @param label      <code>String</code> 组的标签
     * @return           <code>long</code> 该标签的组的id
     * @throws           GroupNotFoundException 当找不到制定标签的组时
     */
    public long getGroupID(String label) throws GroupNotFoundException {
		// Ids and counts are returned raw, with no check and no wrapping, unlike the methods that
		// return groups or iterators.
		return m_group_manager.getGroupID(label);
    }

    /**
     * 获取系统中组的总数.
     *
     * @return           <code>int</code> 系统中组的总数
     */
    public int getGroupCount() {
        return m_group_manager.getGroupCount();
    }

    /**
     * 获取系统中的全部组.
     *
     * @return           <code>Iterator</code> 系统中的所有组的遍历器
     */
    public Iterator getAllGroups() {
        // Iterators are wrapped with the same token, perms and flag as the groups this proxy
        // returns.
        Iterator it = m_group_manager.getAllGroups();
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取系统中的全部组id.
     *
     * @return           <code>long[]</code> 系统中的所有组的id列表
     */
    public long[] getAllGroupsID() {
        return m_group_manager.getAllGroupsID();
    }

    /**
     * 获取系统中的全部组.
     *
     * @param sort_field <code>GroupField</code> 排序字段
     * @param order      <code>SortOrder</code> 排序方式
     * @return             <code>Iterator</code> 系统中经过排序的全部组的遍历器
     */
    public Iterator getAllGroups(GroupField sort_field, 
                                 SortOrder order) {
        Iterator it = m_group_manager.getAllGroups(sort_field, order);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取系统中指定的一批组.
     *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组的数量
     * @return              <code>Iterator</code> 指定的一批组的遍历器
     */
    public Iterator getGroups(int first_index, int result_num) {
        Iterator it = m_group_manager.getGroups(first_index, 
                                                result_num);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取系统中指定的一批组id.
     *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组id的数量
     * @return              <code>long[]</code> 指定的一批组的id列表
     */
    public long[] getGroupsID(int first_index, int result_num) {
        return m_group_manager.getGroupsID(first_index,result_num);
    }

    /**
     * 获取系统中指定的经过排序的一批组.
     *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组的数量
     * @param sort_field    <code>GroupField</code> 排序字段
     * @param order         <code>SortOrder</code> 排序方式
     * @return              <code>Iterator</code> 指定的一批经过排序的组的遍历器
     */
    public Iterator getGroups(int first_index, 
							  int result_num, 
							  GroupField sort_field, 
							  SortOrder order) {
        Iterator it = m_group_manager.getGroups(first_index, 
                                                result_num, 
                                                sort_field, 
                                                order);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取制定用户所在的组.
     *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户所在组的遍历器
     */
    public Iterator getUserGroups(IUser user) {
        Iterator it = m_group_manager.getUserGroups(user);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取制定用户属于的组.
     *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户属于组的遍历器
     */
    public Iterator getUserMemberGroups(IUser user) {
        Iterator it = m_group_manager.getUserMemberGroups(user);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 获取制定用户管理的组.
     *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户管理组的遍历器
     */
    public Iterator getUserAdminGroups(IUser user) {
        Iterator it = m_group_manager.getUserAdminGroups(user);
		return new GroupIteratorProxy(it, m_token, m_perms, 
									  m_need_perms_check);
    }

    /**
     * 检测操作者是否有该项授权.
     *
     * @param behavior_id int 授权行为的id
     * @return <code>boolean</code> 有该授权或不需要权限检测时为true，否则false
     */
    public boolean isAuthorized(int behavior_id) {
		// With checking off, every behavior id reports as authorized.
		if (m_need_perms_check)
			return m_current_perms.hasPermission(behavior_id);
		else
			return true;
    }

    /**
     * 获取<code>IGroupManager</code>的字符串表示.
     *
     * @return <code>String</code>
     */
    public String toString() {
        return m_group_manager.toString();
    }

    /**
     * 返回被代理的<code>IGroupManager</code>的hashCode值
     *
     * @return int
     */
    public int hashCode() {
        // Delegated, so a proxy hashes the same as the manager it wraps.
        return m_group_manager.hashCode();
    }

    /**
     * 判断两个<code>IGroupManager</code>的实例是否代理的同一个对象.
     *
     * @param  obj <code>Object</code> 指定的对象
     * @return     <code>boolean</code> true-两个实例代理的是同一个对象,false-不是
     */
    public boolean equals(Object obj) {
        if (obj instanceof GroupManagerProxy)
            obj = ((GroupManagerProxy) obj).m_group_manager;
        return m_group_manager.equals(obj);
    }
}
