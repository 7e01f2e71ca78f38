package com.renrirex.epass2.biz;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.cache.ICacheable;

import java.util.List;

/**
 * 业务限定（条件）接口，描述用户权限规则中的条件。
 * 一个用户权限规则由授权内容和该规则的业务限制组成。
 * <p>
 * 其中，业务限定有以下组成部分：
 * <ul>
 * <li>条件
 * <li>外部访问控制单元列表
 * <li>操作者(Operator)列表
 * </ul>
 *
 *
 */
public interface BusinessRestriction extends ICacheable {
	/**
	 * 取得条件。
	 * @return 条件
	 */
	public abstract Condition getCondition();

	/**
	 * 取得行为。
	 * @return 行为
	 */
	public abstract IAOBehavior getBehavior();

	/**
	 * 取得权限管理器。
	 * @return 权限管理器
	 */
	public abstract IPermissionsManager getPermissionsManager();

	/**
	 * 取得用户类别。
	 * @return 用户类别
	 */
	public abstract UserClass getUserClass();

	/**
	 * 取得用户类别授权。
	 * @return 用户类别授权
	 */

	public abstract UserClassAuthorization getUserClassAuthorization();

	/**
	 * 判断操作者是否能执行该业务限定中的操作（授权内容）。
	 * @param operator 操作者
	 * @return 如果能，则为<code>true</code>
	 */
	public abstract boolean isAllowed(Operator operator);

	/**
	 * 在当前业务限制中添加操作者。
	 * @param operator 操作者
	 */
	public abstract void addOperator(Operator operator);

	/**
	 * 在当前业务限制中删除操作者。
	 * @param operator 操作者
	 */
	public abstract void removeOperator(Operator operator);

	/**
	 * 取得该业务限制中所有的，可执行当前授权操作的操作者。
	 * @return 操作者列表
	 */
	public abstract List getAllOperators();

	/**
	 * 取得业务限定ID。
	 * @return 业务限定ID
	 */
	public abstract long getID();

	/**
	 * 取得业务限定标签。
	 * @return 业务限定标签
	 */
	public abstract String getLabel();

	/**
	 * 取得业务限定名称。
	 * @return 业务限定名称
	 */
	public abstract String getName();

	////////////////////////////////////////////
	// Property Setter Methods
	////////////////////////////////////////////
	/**
	 * 设置业务限定名称。
	 * @param name 业务限定名称
	 */
	public abstract void setName(String name);

	/**
	 * 设置条件。
	 * @param condition 条件
	 */
	public abstract void setCondition(Condition condition);

	/**
	 * 设置该业务限制为不允许对任何操作者执行该限制中的操作。
	 */
	public abstract void setRestrictNone();

	/**
	 * 设置该业务限制为允许任何操作者执行该限制中的操作。
	 */
	public abstract void setRestrictAll();

	////////////////////////////////////////////
	// Useful methods
	////////////////////////////////////////////
	/**
	 * 判断该业务限制中是否包括该操作者。
	 * @param operator 操作者
	 * @return 如果包括，则为<code>true</code>
	 */
	boolean contains(Operator operator);

	/**
	 * 添加一个关联的有效机构访问控制单元。
	 * @param authorizationUnit 有效机构访问控制单元
	 */
	public abstract void appendAuthorizationUnit(AuthorizationUnit authorizationUnit);

	/**
	 * 删除一个关联的有效机构访问控制单元。
	 * @param authorizationUnit 有效机构访问控制单元
	 */
	public abstract void removeAuthorizationUnit(AuthorizationUnit authorizationUnit);

	/**
	 * 取得业务限制相关联的机构访问控制单元。
	 * @return 机构访问控制单元列表
	 */
	public abstract List getAllAuthorizationUnits();

	/**
	 * 取得业务限制实体类。
	 * @return 业务限制实体类
	 */
	public abstract BusinessRestrictionBean getBean();
}
