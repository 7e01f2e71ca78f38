package com.renrirex.epass2.biz;

import java.util.List;

/**
 * <code>Operation</code>表示操作者能执行的某项操作，如结帐、停车、考勤等，
 * 缺省的操作员（<i>每个商业实体都存在一个缺省的操作员</i>），
 * 对这项操作行使权利的过程中，不考虑操作员、所有者与其他以外比如人事、财务之间的约束关系。 <br>
 * <br>
 * <code>Operation</code>这是一个纯对象，不受持久机制所管.
 */
public interface Operation {

	/**
	 * 返回这个操作对应的商业实体.
	 * 
	 * @return
	 */
	Business getBusiness();

	/**
	 * 返回该操作的唯一标识符
	 * 
	 * @return
	 */
	long getID();

	/**
	 * 返回知明该操作英文标签,为商业实体内部的一个唯一标识符
	 * 
	 * @return
	 */
	String getLabel();

	/**
	 * 返回该操作的描述性名称
	 * 
	 * @return
	 */
	String getDisplayName();

	/**
	 * <code>setDisplayName</code> 方法描述: <br>
	 * 
	 * @param displayName
	 */
	void setDisplayName(String displayName);

	/**
	 * 只有操作员的可供直施行为的下级或平级岗位具有管辖权限
	 * 
	 * @return boolean
	 */
	boolean isConfined();

	/**
	 * 是否允许操作员所在岗位的下级或平级岗位具有管辖权限
	 * 
	 * @param isConfined void
	 */
	void enableConfine(boolean isConfined);

	/**
	 * 当前操作的所有者在对这项操作行使权利的过程中， 决定是否要将对标识主体的操作权限等价于对所有者的相应操作权限,
	 * 即：对<code>ownerHasRights = true</code>来说，操作员和该业务实体的所有者是等价的，否则只是可能等价
	 * 
	 * @return boolean
	 */
	boolean ownerHasRights();

	/**
	 * 当前操作的所有者在对这项操作行使权利的过程中， 决定是否要将对标识主体的操作权限等价于对所有者的相应操作权限,
	 * 即：对<code>ownerHasRights = true</code>来说，操作员和该业务实体的所有者是等价的，否则只是可能等价
	 * 
	 * @param ownerHasRights
	 */
	void enableOwnerHasRights(boolean ownerHasRights);

	/**
	 * 一项操作还必须考虑到这项操作对员工的特殊的要求，比如合同的编写，直接负责人
	 * （比如部门经理、区域经理），监督人员，比如部门主管，完成人，任何一项操作都有可能存在直接的各种责任人，
	 * 当某个操作负责人有执行这项操作的权利时，我们可以将其设置为false，否则设置为true.<br>
	 * <p>
	 * 操作员提交审批，在没执行该操作时，操作员不应该作为主管人员,也就是你要做一件事，自己又不能定，其他人又不愿意定，否则就成了谁都不能决定还是赖了你般， 该参数的作用主要是突出这一点，表面看起来似乎有点可笑<br>
	 * <p>
	 * 
	 * @return 标识主体是否可以作为这项操作的主管人员
	 */
	boolean operatorShouldNotBeOwner();

	/**
	 * 设置操作员是否称为这项操作的主管人员的关键标识
	 * 
	 * @param operatorShouldNotBeOwner boolean
	 */
	void enableOperatorShouldNotBeOwner(boolean operatorShouldNotBeOwner);

	/**
	 * 权限分配给这样的岗位
	 * 
	 * @param post
	 */
	void assignedTo(Post post);

	/**
	 * 取消授权给那些岗位
	 * 
	 * @param post
	 */
	void unsignedTo(Post post);

	/**
	 * 已经分配了对这个操作的岗位
	 * 
	 * @return java.util.List,包括Post
	 */
	List assignedPosts();

}
