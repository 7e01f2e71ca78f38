package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;

/**
 * 本接口定义了授权机制中对象权限设置接口类
 * <ul>
 * <li>取得AO对象权限管理对象</li>
 * <li>取得授权行为对象</li>
 * <li>取得授权行为参数个数</li>
 * <li>取得所有授权行为参数</li>
 * <li>新增授权行为参数</li>
 * <li>删除授权行为参数</li>
 * <li>取得授权行为参数</li>
 * <li>设置用户对象的授权行为参数值</li>
 * <li>设置组对象的授权行为参数值</li>
 * <li>设置机构对象的授权行为参数值</li>
 * <li>取得用户对象的授权行为参数值</li>
 * <li>取得组对象的授权行为参数值</li>
 * <li>取得机构对象的授权行为参数值</li>
 * <li>取得某个用户的最后实际授权行为参数值</li>
 * <li>取得某个用户的最后实际授权行为参数值(内部/不考虑代理关系)</li>
 * </ul>
 */
public interface IPermsBehaviorParamManager
{
	/**
	 * 返回该授权行为参数管理对象的描述信息
	 * 
	 * @return String - 描述信息
	 */
	String getDesc();

	/**
	 * 返回该授权行为参数管理对象所属的权限管理对象
	 * 
	 * @return IPermissionsManager - 该授权行为参数所属的权限管理对象
	 */
	IPermissionsManager getAOPermissionManager() ;

	/**
	 * 返回该授权行为参数管理对象的授权行为对象
	 * 
	 * @return IAOBehavior - 该授权行为参数的授权行为对象
	 */
	IAOBehavior getAOBehavior();

	/**
	 * 返回该授权行为参数管理对象参数个数
	 * 
	 * @return int - 参数个数
	 */
	int getBehaviorParamCount() ;
	
	/**
	 * 返回该授权行为参数管理对象所有参数的迭代器
	 * 
	 * @return Iterator - 所有参数的迭代器
	 */
	Iterator getAllBehaviorParam() ;
	
	/**
	 * 新增一个授权行为参数
	 * 
	 * @param new_param_name  - 参数名称
	 * @param new_param_label - 参数中文显示名
	 * @param new_param_desc  - 参数描述
	 * @param new_param_type  - 参数类型
	 * @param new_default_val - 参数缺省值
	 * @return IAOBehaviorParam - 授权行为参数对象
	 */
	IAOBehaviorParam addBehaviorParam( 
						     String      new_param_name ,
						     String      new_param_label,    
	                         String      new_param_desc,    
							 ITypeManager    new_param_type,    
							 Object      new_default_val )
		throws AOBehaviorParamAlreadyExistsException ;

	/**
	 * 新增一个授权行为参数
	 * 
	 * @param new_param_id    - 参数ID
	 * @param new_param_name  - 参数名称
	 * @param new_param_label - 参数中文显示名
	 * @param new_param_desc  - 参数描述
	 * @param new_param_type  - 参数类型
	 * @param new_default_val - 参数缺省值
	 * @return IAOBehaviorParam - 授权行为参数对象
	 */
	IAOBehaviorParam addBehaviorParam( long new_param_id,
						     String new_param_name ,
						     String new_param_label,    
	                         String new_param_desc,    
							 ITypeManager new_param_type,    
							 Object new_default_val )
		throws AOBehaviorParamAlreadyExistsException ;

	/**
	 * 删除一个授权行为参数
	 * 
	 * @param old_authz_bhv_pram - 授权行为参数对象
	 */
	void deleteBehaviorParam( IAOBehaviorParam old_authz_bhv_pram ) ;

	/**
	 * 取得一个授权行为参数
	 * 
	 * @param one_param_name - 授权行为参数名称
	 * @return IAOBehaviorParam - 授权行为参数对象
	 */
	IAOBehaviorParam getBehaviorParam( String one_param_name ) 
		throws AOBehaviorParamNotFoundException;

	/**
	 * 取得一个授权行为参数
	 * 
	 * @param param_id - 授权行为参数ID
	 * @return IAOBehaviorParam - 授权行为参数对象
	 */
	IAOBehaviorParam getBehaviorParam( long param_id ) 
		throws AOBehaviorParamNotFoundException;
	
	/**
	 * 设置用户对象的授权行为参数值
	 * 
	 * @param user_obj   用户对象
	 * @param param_name 授权行为参数
	 * @param param_value  授权行为参数值
	 */
	void setAuthorizedParam( 
					IUser  user_obj, 
					String   param_name, 
					Object   param_value ) 
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 设置组对象的授权行为参数值
	 * 
	 * @param group_obj  组对象
	 * @param param_name 授权行为参数
	 * @param param_value  授权行为参数值
	 */
	void setAuthorizedParam( 
					IGroup group_obj, 
					String   param_name, 
					Object   param_value ) 
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 设置机构对象的授权行为参数值
	 * 
	 * @param org_obj  机构对象
	 * @param param_name 授权行为参数
	 * @param param_value  授权行为参数值
	 */
	void setAuthorizedParam( 
					IOrganization org_obj, 
					String   param_name, 
					Object   param_value ) 
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 获得用户对象的授权行为参数值
	 * 
	 * @param user_obj   用户对象
	 * @param param_name 授权行为参数
	 * @return Object - 用户对象的授权行为参数值
	 */
	Object getAuthorizedParam( 
					IUser  user_obj, 
					String   param_name )
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 获得组对象的授权行为参数值
	 * 
	 * @param group_obj  组对象
	 * @param param_name 授权行为参数
	 * @return Object - 组对象的授权行为参数值
	 */
	Object getAuthorizedParam( 
					IGroup group_obj, 
					String   param_name )
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 获得机构对象的授权行为参数值
	 * 
	 * @param org_obj  机构对象
	 * @param param_name 授权行为参数
	 * @return Object - 机构对象的授权行为参数值
	 */
	Object getAuthorizedParam( 
					IOrganization org_obj, 
					String   param_name )
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 获得用户对象的最终授权行为参数列表
	 * 
	 * @param user_obj   用户对象
	 * @param param_name 授权行为参数
	 * @return [0] = Boolean 首项来自于最高(包括继承)权限,如果是true则不再查组
	 *         [1..n] = 用户的最终值为各个授权的返回值的交集运算结果
	 */
	Object[] getFinalUserAuthorizedParam( 
					IUser  user_obj, 
					String   param_name )
		throws AOBehaviorParamNotFoundException ;

	/**
	 * 获得用户对象的最终授权行为参数列表(不考虑代理关系)
	 * 
	 * @param user_obj   用户对象
	 * @param param_name 授权行为参数
	 * @return [0] = Boolean 首项来自于最高(包括继承)权限,如果是true则不再查组
	 *         [1..n] = 用户的最终值为各个授权的返回值的交集运算结果
	 */
	Object[] getFinalUserAuthorizedParamWithoutDeputy( 
					IUser  user_obj, 
					String   param_name )
		throws AOBehaviorParamNotFoundException ;
}
