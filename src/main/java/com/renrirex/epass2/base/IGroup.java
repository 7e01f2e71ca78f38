package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * 用来描述一个组的信息及同组相关的信息，包括组的用户
 */
public interface IGroup extends IExtendable, Identifiable {
	
	/**
	 * 得到此组唯一的标签
	 *
	 * @return String 此组的标签
	 */
	String getLabel();

	/**
	 * 获得组的名称.
	 *
	 * @return String 组的名称.
	 */
	String getName();

	/**
	 * 设置组的名称.
	 *
	 * @param name <code>String</code> 此组的名称
	 */
	void setName(String name);

	/**
	 * 得到此组的描述.
	 *
	 * @return String 此组的描述 .
	 */
	String getDesc();

	/**
	 * 设置组的描述
	 *
	 * @param desc <code>String</code> 此组的描述
	 */
	void setDesc(String desc);
	
    /**
     * 检测某一用户是否是该组的管理员
	 *
     * @param user <code>IUser</code> 指定的用户
     * @return <code>boolean</code> true-该用户是该组的管理员，false-不是
     */
    boolean isAdministrator(IUser user);

    /**
     * 获取该组的所有管理员
	 *
     * @return <code>Iterator</code> 该组所有管理员的遍历器
     */
    Iterator getAllAdministrators();

    /**
     * 获取该组的所有管理员和成员
	 *
     * @return <code>Iterator</code> 该组所有管理员和成员的遍历器
     */
    Iterator getAllAdministratorsAndMembers();

    /**
     * 获取该组的全部管理员的数量
	 *
     * @return <code>int</code> 该组所有管理员的数量
     */
    int getAdministratorCount();

    /**
     * 向该组添加一名管理员
	 *
     * @param user <code>IUser</code> 新的管理员
     */
    void addAdministrator(IUser user);

    /**
     * 从该组管理员中移除一名用户
	 *
     * @param user <code>IUser</code> 移除的管理员
     */
    void removeAdministrator(IUser user);

    /**
     * 将该组的管理权交给另一个用户列表中的一个用户
	 * 
     * @param users <code>Iterator</code> 新的管理员的候选列表遍历器
     * @return <code>boolean</code> true-成功移交管理员权限，false-没有移交
     */
    boolean handoverAdministrationTo(Iterator users);

    /**
     * 检测一个用户是否是该组的成员
	 *
     * @param user <code>IUser</code> 被检测的用户
     * @return <code>boolean</code> true-该用户是该组的成员，false-不是
     */
    boolean isMember(IUser user);

    /**
     * 获取该组的全部成员
	 *
     * @return <code>Iterator</code> 该组全部成员的遍历器
     */
    Iterator getAllMembers();

    /**
     * 获取该组的一部分成员
	 *
     * @param first_index <code>int</code> 起始的序号
     * @param result_num <code>int</code> 获取成员的数量
     * @return <code>Iterator</code> 该组若干成员的遍历器
     */
    Iterator getMembers(int first_index, int result_num);

    /**
     * 获取该组成员的数量
	 *
     * @return <code>int</code> 该组所有成员的数量
     */
    int getMemberCount();

    /**
     * 添加该组的一名新成员
	 *
     * @param user <code>IUser</code> 新成员
     */
    void addMember(IUser user);

    /**
     * 从该组移除一名成员
	 *
     * @param user <code>IUser</code> 移除的成员
     */
    void removeMember(IUser user);

	/**
     * 检测操作者是否有该项授权
	 *
     * @param behavior_id int 授权行为的id
     * @return <code>boolean</code> 有该授权时为true，否则false
     */
    boolean isAuthorized(int behavior_id);

    /**
     * 获取操作者对该组的权限.
	 *
     * @param token <code>IAuthenToken</code> 操作者登录权限验证信息
     * @return <code>Permissions</code> 指定操作者的权限
     */
	Permissions getPermissions(IAuthenToken token);

}
