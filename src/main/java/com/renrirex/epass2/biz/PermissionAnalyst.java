package com.renrirex.epass2.biz;

import java.util.List;

/**
 * <code>PermissionAnalyst</code>类描述：负责把商业实体的权限(操作能力)等价于许可范围内的岗位，<br> 以便于能更清晰的定义操作者的许可和技能.
 */
public interface PermissionAnalyst {

	/**
	 * <code>setOperator</code> 方法描述：设定操作者. <br>
	 * @param operator 操作者.
	 */
	void setOperator(Operator operator);

	/**
	 * 是否只能对上级和平行机构员工具有操作管辖权限
	 * @see Operation#isConfined()
	 * @return boolean
	 */
	boolean isConfined();

	/**
	 * <code>getPermittedBusinessUnits</code> 方法描述：返回有权限的岗位. <br>
	 * 这个方法在授权给了某个岗位的同时，又有排除了该直接授权的岗位的下级或者平级岗位 <br>
	 * @return java.util.List of Post.
	 */
	List getPermittedBusinessUnits();

	/**
	 * 操作员的分管（下级分管员工）的权限是否等价于该业务实体所有者拥有的权限 <br>
	 * 比如合同的录入和修改权限，作为副经理既有录入权限，也有修改的权限，而作为一名员工，他可以录入的
	 * 合同可能只有后台工作等部门，而无法修改.
	 */
	boolean ownerHasRights();

	/**
	 * 操作员在这项操作的执行过程中，是否可以作为这项操作的主要负责人 不允许的话则不能作为这项操作的主要负责人，
	 * 如：某一部门经理的合同录入操作，从逻辑上看经理可以指定员工录入
	 * ，但是员工录入的合同在第一步提交审批时，如果这项操作提交审批的负责任不允许是经理，只允许是自己
	 * ，那么这个标志位应该为<code>true</code>.
	 * 
	 * @see Operation#operatorShouldNotBeOwner()
	 * 
	 * @return
	 */
	boolean operatorShouldNotBeOwner();

}
