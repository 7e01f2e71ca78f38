package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;

import java.util.List;

/**
 * 业务条件管理器接口。业务限制管理器负责管理业务限制，完成其创建、删除和改变等管理功能。
 *
 *
 */
public interface BusinessRestrictionManager {
	/**
	 * 创建业务条件。
	 * @param label 标签
	 * @param name 名
	 * @param permissionsManager 权限管理器
	 * @param behavior 行为
	 * @param userClass 用户类别
	 * @return 业务条件
	 */
	public abstract BusinessRestriction createBusinessRestriction(String label, String name, IPermissionsManager permissionsManager, IAOBehavior behavior,UserClass userClass);

	/**
	 * 创建业务条件。
	 * @param label 标签
	 * @param name 名
	 * @param userClassAuthorization 用户类别授权
	 * @return 业务条件
	 */
	public abstract BusinessRestriction createBusinessRestriction(String label, String name, UserClassAuthorization userClassAuthorization);

	/**
	 * 创建业务条件。
	 * @param label 标签
	 * @param name 名
	 * @param permissionsManager 权限管理器
	 * @param behavior 行为
	 * @param userClass 用户类别
	 * @param condition 条件
	 * @return 业务条件
	 */
	public abstract BusinessRestriction createBusinessRestriction(String label, String name, IPermissionsManager permissionsManager, IAOBehavior behavior,UserClass userClass,  Condition condition);

	/**
	 * 创建业务条件。
	 * @param label 标签
	 * @param name 名
	 * @param userClassAuthorization 用户类别授权
	 * @param condition 条件
	 * @return 业务条件
	 */
	public abstract BusinessRestriction createBusinessRestriction(String label, String name, UserClassAuthorization userClassAuthorization,  Condition condition);

	/**
	 * 设置业务条件。
	 * @param restriction 业务条件
	 * @param condition 条件
	 */
	public abstract void setCondition(BusinessRestriction restriction, Condition condition);

	/**
	 * 取得所有业务条件。
	 * @return 业务条件列表
	 */
	public abstract List getAllBusinessRestrictions();

	/**
	 * 取得所有业务条件的ID列表。
	 * @return 业务条件ID列表
	 */
	public abstract long[] getAllBusinessRestrictionsID();

	/**
	 * 取得业务条件。
	 * @param restrictionId 业务条件ID
	 * @return 业务条件
	 */
	public abstract BusinessRestriction getBusinessRestriction(long restrictionId);

	/**
	 * 取得业务条件。
	 * @param label 标签
	 * @return 业务条件
	 */
	public abstract BusinessRestriction getBusinessRestriction(String label);

	/**
	 * 取得业务条件中的操作者ID列表。
	 * @param businessRestriction 业务条件
	 * @return 操作者ID列表
	 */
	public abstract long[] getAllOperatorIds(BusinessRestriction businessRestriction);

	/**
	 * 在业务条件中加入一个操作者。
	 * @param businessRestriction 业务条件
	 * @param operator 操作者
	 */
	public abstract void addOperator(BusinessRestriction businessRestriction, Operator operator);

	/**
	 * 在业务条件中删除一个操作者。
	 * @param businessRestriction 业务条件
	 * @param operator 操作者
	 */
	public abstract void removeOperator(BusinessRestriction businessRestriction, Operator operator);

	/**
	 * 在业务条件中删除一个操作者ID。
	 * @param businessRestriction 业务条件
	 * @param operatorID 操作者ID
	 */
	public abstract void removeOperator(BusinessRestriction businessRestriction, long operatorID);

	/**
	 * 删除业务条件。
	 * @param restriction 业务条件
	 */

	public abstract void removeBusinessRestriction(BusinessRestriction restriction);

	/**
	 * 取得业务条件上绑定的条件。
	 * @param restriction 业务条件
	 * @return 条件
	 */
	public abstract Condition getCondition(BusinessRestriction restriction);

	/**
	 * 通过用户类别授权，取得所有业务条件。
	 * @param userClassAuthorization 用户类别授权
	 * @return 业务条件列表
	 */
	public abstract List getAllBusinessRestrictionsByUserClassAuthorization(UserClassAuthorization userClassAuthorization);

	/**
	 * 通过用户类别授权，取得所有业务条件的ID列表。
	 * @param userClassAuthorization 用户类别授权
	 * @return 业务条件ID列表
	 */
	public abstract long[] getAllBusinessRestrictionsIDByUserClassAuthorization(UserClassAuthorization userClassAuthorization);

	/**
	 * 通过条件，取得所有业务条件。
	 * @param condition 条件
	 * @return 业务条件列表
	 */
	public abstract List getAllBusinessRestrictionsByCondition(Condition condition);

	/**
	 * 通过条件，取得所有业务条件的ID列表。
	 * @param condition 条件
	 * @return 业务条件ID列表
	 */
	public abstract long[] getAllBusinessRestrictionsIDByCondition(Condition condition);

	/**
	 * 在业务条件中加入一个权限机构访问控制单元。
	 * @param businessRestriction 业务条件
	 * @param authorizationUnit 权限机构访问控制单元
	 */
	public abstract void appendAuthorizationUnit(BusinessRestriction businessRestriction, AuthorizationUnit authorizationUnit);

	/**
	 * 在业务条件中删除一个权限机构访问控制单元。
	 * @param businessRestriction 业务条件
	 * @param authorizationUnit 权限机构访问控制单元
	 */
	public abstract void removeAuthorizationUnit(BusinessRestriction businessRestriction, AuthorizationUnit authorizationUnit);

	/**
	 * 取得业务条件中的扩展机构访问控制单元。
	 * @param businessRestriction 业务条件
	 * @return 权限机构访问控制单元列表
	 */
	public abstract List getAllExtAuthorizationUnits(BusinessRestriction businessRestriction);

	/**
	 * 取得业务条件上绑定的用户类别授权。
	 * @param businessRestriction 业务条件
	 * @return 用户类别授权
	 */
	public abstract UserClassAuthorization getUserClassAuthorization(BusinessRestriction businessRestriction);

	/**
	 * 设置业务条件的新名字。
	 * @param businessRestriction 业务条件
	 * @param newName 新名字
	 */
	public abstract void setName(BusinessRestriction businessRestriction, String newName);
}
