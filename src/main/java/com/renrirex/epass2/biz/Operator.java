package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 一个操作员负完成特定的操作， 他可以是真实员工，也可以是虚拟的员工. <br>
 * 对于每个商业实体而言，操作员的集合主要是为了在这个商业实体中找到特定的岗位. <br>
 *  <br>
 * 另外一个重要的功能是通过操作员，可以动态的分配任务，以及获得相关信息，为自己的任务.
 */
public interface Operator {

	/**
	 * @return Returns the myUsername.
	 */
	String getUsername();

	/**
	 * @return Returns the myAUTO_ID.
	 */
	long getID();

	/**
	 * 获取操作员所属的业务部门岗位.
	 * @return java.util.List of BusinessUnitPost
	 */
	List getBusinessUnitPostsBelongTo();

}
