package com.renrirex.epass2.biz;

/**
 * <code>PermissionChecker</code>类描述：权限授权者，一般可以理解为商业实体（Business）的所有者，权力唯一性 <br>
 * 可以对下级的业务组织机构BusinessUnit的操作员赋予相应的操作管辖权限
 */
public interface PermissionChecker {

	/**
	 * <code>setOwner</code> 方法描述： <br> 设置所有者
	 * @param owner
	 */
	void setOwner(Operator owner);

	/**
	 * <code>setBusinessUnit</code> 方法描述： <br> 设置业务组织机构
	 * @param businessUnit
	 */
	void setBusinessUnit(BusinessUnit businessUnit);

	/**
	 * <code>isAuthorized</code> 方法描述： <br> Operator 是否被授权这个商业实体的某项操作
	 * @param operator
	 * @return boolean
	 */
	boolean isAuthorized(Operator operator);

}
