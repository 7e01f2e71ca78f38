package com.renrirex.epass2.base;

import java.util.Iterator;

/**
 *  <code>IGroupManager</code>管理系统的多个<code>IGroup</code>，以提供用户对相应的<code>IGroup</code>
 * <p/>
 *  进行操作的方法，还提供了多个参数以对<code>IGroup</code>进行管理.
 * <p/>
 *  该管理模块支持对获得相应的查找方法和对符合条件的组进行排序.
 */
public interface IGroupManager {
	
	/**
	 * 创建一个新的<code>Group</code>实例
	 * 
	 * @param label
	 *            <code>String</code> 组的标签,必须是唯一的且不能为null
	 * @param name
	 *            <code>String</code> 组的名称
	 * @param desc
	 *            <code>String</code> 组的描述 
	 * @param first_admin
	 *            <code>IUser</code> 该组的第一个管理员，不能为null
	 * @return <code>IGroup</code> 新创建的组
	 * @throws GroupAlreadyExistsException
	 *             创建的组已经存在
	 */
	IGroup createGroup(String label, String name, String desc, IUser first_admin)
			throws GroupAlreadyExistsException;

	/**
	 * 创建一个新的<code>Group</code>实例,该组创建后将无任何管理员，需要指定新的管理员
	 * 
	 * @param label
	 *            <code>String</code> 组的标签,必须是唯一的且不能为null
	 * @param name
	 *            <code>String</code> 组的名称
	 * @param desc
	 *            <code>String</code> 组的描述
	 * @return <code>IGroup</code> 新创建的组
	 * @throws GroupAlreadyExistsException
	 *             创建的组已经存在
	 */
	IGroup createGroup(String label, String name, String desc)
			throws GroupAlreadyExistsException;

    /**
     * 创建一个新的<code>Group</code>实例
	 *
     * @param id             <code>long</code> 组实例的id
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @param first_admin    <code>IUser</code> 该组的第一个管理员，不能为null
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     */
    IGroup createGroup(long id, 
					   String label, 
					   String name, 
					   String desc, 
					   IUser first_admin) throws GroupAlreadyExistsException;

    /**
     * 创建一个新的<code>Group</code>实例,该组创建后将无任何管理员，需要显示指定新的管理员
	 *
     * @param id             <code>long</code> 组实例的id
     * @param label          <code>String</code> 组的标签,必须是唯一的且不能为null
     * @param name           <code>String</code> 组的名称
     * @param desc           <code>String</code> 组的描述
     * @return               <code>IGroup</code> 新创建的组
     * @throws               GroupAlreadyExistsException 创建的组已经存在
     */
    IGroup createGroup(long id,
					   String label, 
					   String name, 
					   String desc) throws GroupAlreadyExistsException;

    /**
     * 删除组.
	 *
     * @param group         <code>IGroup</code> 该组实例
     * @throws              GroupException 删除组失败时
     */
    void deleteGroup(IGroup group) throws GroupException;

    /**
     * 根据组id获取一个组.
	 *
     * @param id         <code>long</code> 组的id
     * @return           <code>IGroup</code> 该id的组
     * @throws           GroupNotFoundException 当找不到指定id的组时
     */
    IGroup getGroup(long id) throws GroupNotFoundException;

    /**
     * 根据组标签获取一个组.
	 *
     * @param label      <code>String</code> 组的标签
     * @return           <code>IGroup</code> 该标签的组
     * @throws           GroupNotFoundException 当找不到指定标签的组时
     */
    IGroup getGroup(String label) throws GroupNotFoundException;

    /**
     * 根据组标签获取组id
	 *
     * @param label      <code>String</code> 组的标签
     * @return           <code>long</code> 该标签的组的id
     * @throws           GroupNotFoundException 当找不到指定标签的组时
     */
    long getGroupID(String label) throws GroupNotFoundException;

    /**
     * 获取系统中组的总数.
	 *
     * @return           <code>int</code> 系统中组的总数
     */
    int getGroupCount();

    /**
     * 获取系统中的全部组.
	 *
     * @return           <code>Iterator</code> 系统中的所有组的遍历器
     */
    Iterator getAllGroups();

    /**
     * 获取系统中的全部组id.
	 *
     * @return           <code>long[]</code> 系统中的所有组的id列表
     */
    long[] getAllGroupsID();

    /**
     * 获取系统中的全部组.
	 *
     * @param sort_field <code>GroupField</code> 排序字段
     * @param order      <code>SortOrder</code> 排序方式
     * @return             <code>Iterator</code> 系统中经过排序的全部组的遍历器
     */
    Iterator getAllGroups(GroupField sort_field, SortOrder order);

    /**
     * 获取系统中指定的一批组.
	 *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组的数量
     * @return              <code>Iterator</code> 指定的一批组的遍历器
     */
    Iterator getGroups(int first_index, int result_num);

    /**
     * 获取系统中指定的一批组id.
	 *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组id的数量
     * @return              <code>long[]</code> 指定的一批组的id列表
     */
    long[] getGroupsID(int first_index, int result_num);

    /**
     * 获取系统中指定的经过排序的一批组.
	 *
     * @param first_index   <code>int</code> 开始的序号
     * @param result_num    <code>int</code> 获得组的数量
     * @param sort_field    <code>GroupField</code> 排序字段
     * @param order         <code>SortOrder</code> 排序方式
     * @return              <code>Iterator</code> 指定的一批经过排序的组的遍历器
     */
    Iterator getGroups(int first_index, int result_num, GroupField sort_field, SortOrder order);

    /**
     * 获取制定用户所在的组.
	 *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户所在组的遍历器
     */
    Iterator getUserGroups(IUser user);

    /**
     * 获取制定用户属于的组.
	 *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户属于组的遍历器
     */
    Iterator getUserMemberGroups(IUser user);

    /**
     * 获取制定用户管理的组.
	 *
     * @param user          <code>IUser</code> 指定的用户
     * @return              <code>Iterator</code> 指定用户管理组的遍历器
     */
    Iterator getUserAdminGroups(IUser user);
	
	/**
     * 检测操作者是否有该项授权
	 * 
     * @param behavior_id int 授权行为的id
     * @return <code>boolean</code> 有该授权时为true，否则false
     */
    boolean isAuthorized(int behavior_id);
}
