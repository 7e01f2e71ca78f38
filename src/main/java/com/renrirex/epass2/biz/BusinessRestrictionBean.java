package com.renrirex.epass2.biz;

/**
 * 业务限制（业务条件）实体类。
 *
 *
 */
public class BusinessRestrictionBean {
	/** ID */
	public long ID;
	/** 标签 */
	public String Label;
	/** 名 */
	public String Name;
	/** 访问控制列表ID */
	public long ACLID;
	/** 行为ID */
	public int BehaviorId;
	/** 用户类型名 */
	public String UserClassName;
	/** 用户类型特征 */
	public String Identity;
}
