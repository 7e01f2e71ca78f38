package com.renrirex.epass2.base;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.org.IOrganization;

/**
 * 操作者上下文，描述了操作者的相关信息，包括-用户、组织、业务和岗位
 * 
 */
public interface OperatorContext {
	/**
	 * 操作者是否有操作者信息
	 */
	boolean hasOperatorInfo();

	/**
	 * 得到用户
	 */
	IUser getUser();
	
	
	/**
	 * @return 得到operator
	 */
	Operator getOperator();
	

	/**
	 * 得到是否有BU信息
	 */
	boolean hasBusinessUnitInfo();
	
	/**
	 * 得到组织信息
	 */
	IOrganization getUserOrganization();
	
	
	/**
	 * 得到业务单元
	 */
	BusinessUnit getUserBusinessUnit();
	
	/**
	 * 得到是否有业务单元岗位信息
	 */
	boolean hasBusinessUnitPostInfo();
	
	/**
	 * 得到业务单元岗位
	 */
	BusinessUnitPost getUserBusinessUnitPost();
}
