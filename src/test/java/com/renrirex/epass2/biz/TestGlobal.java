/*
 * Holds constants shared by the biz package tests. The business domain, operations, posts and
 * business units each get a code name, a numeric ID and a display name. Users get a code name and
 * an ID, and universe field names, element names and resource names follow. IDs are grouped by
 * kind: 101 to 104 for operations, 201 to 203 for posts, 301 to 303 for business units and 901 to
 * 907 for users. As a result, no two ID constants share a value.
 */
package com.renrirex.epass2.biz;

/**
 * biz包单元测试使用的测试常量定义类
 */
public class TestGlobal {
	// 业务域相关
	// 水果采购业务域
	public static final String FRUIT_STOCK = "FruitStock";

	/**
	 * The business domain ID is the only one outside the hundred-based ranges used below.
	 */
	public static final long FRUIT_STOCK_ID = 11;

	/**
	 * Each _DNAME constant holds the human-readable name, and the plain constant beside it holds
	 * the code name.
	 */
	public static final String FRUIT_STOCK_DNAME = "水果采购";

	// 水果采购业务操作
	// 提交
	public static final String SUBMIT = "submit";

	/**
	 * Operation IDs run from 101 to 104 in the order submit, approve, review, validate.
	 */
	public static final long SUBMIT_ID = 101;

	public static final String SUBMIT_DNAME = "提交";

	// 审批
	public static final String APPROVE = "approve";

	public static final long APPROVE_ID = 102;

	public static final String APPROVE_DNAME = "批准";

	// 检查
	public static final String REVIEW = "review";

	public static final long REVIEW_ID = 103;

	public static final String REVIEW_DNAME = "检查";

	// 验证
	public static final String VALIDATE = "validate";

	public static final long VALIDATE_ID = 104;

	public static final String VALIDATE_DNAME = "验证";

	// 采购员岗位定义
	public static final String BUYER = "buyer";

	/**
	 * Post IDs run from 201 to 203: buyer, manager, local manager.
	 */
	public static final long BUYER_ID = 201;

	public static final String BUYER_DNAME = "采购员";

	// 经理岗位定义
	public static final String MANAGER = "manager";

	public static final long MANAGER_ID = 202;

	public static final String MANAGER_DNAME = "经理";

	// 本地经理岗位定义
	public static final String LOCAL_MANAGER = "localmanager";

	public static final long LOCAL_MANAGER_ID = 203;

	/**
	 * The code name localmanager is one lowercase word, unlike the camel-case business unit code
	 * names below.
	 */
	public static final String LOCAL_MANAGER_DNAME = "区域经理";

	// 业务单元信息
	// 总部
	public static final String HEADQUARTERS = "Headquarters";

	/**
	 * Business unit IDs run from 301 to 303: headquarters, then the apple and banana branches.
	 */
	public static final long HEADQUARTERS_ID = 301;

	public static final String HEADQUARTERS_DNAME = "总部";

	// 苹果分部
	public static final String APPLE_BRANCH = "AppleBranch";

	public static final long APPLE_BRANCH_ID = 302;

	public static final String APPLE_BRANCH_DNAME = "苹果分部";

	// 香蕉分布
	public static final String BANANA_BRANCH = "BananaBranch";

	public static final long BANANA_BRANCH_ID = 303;

	public static final String BANANA_BRANCH_DNAME = "香蕉分布";

	// 用户信息
	// Robert
	public static final String ROBERT = "robert";

	// Bob
	public static final String BOB = "bob";

	// Kent
	public static final String KENT = "kent";

	// Martin
	public static final String MARTIN = "martin";

	// Dave
	public static final String DAVE = "dave";

	// Andrew
	public static final String ANDREW = "andrew";

	// James
	public static final String JAMES = "james";

	// 用户ID信息
	// Robert
	public static final long ROBERT_ID = 901;

	// Bob
	public static final long BOB_ID = 902;

	// Kent
	public static final long KENT_ID = 903;

	// Martin
	public static final long MARTIN_ID = 904;

	// Dave
	public static final long DAVE_ID = 905;

	// Andrew
	public static final long ANDREW_ID = 906;

	// James
	public static final long JAMES_ID = 907;

	// Universe Field Name 部分
	// Universe Field Name 序号
	public static final String SEQUENCE_NO_FIELD = "SequenceNo";

	// Universe Field Name 申请资金
	public static final String CAPITAL_FIELD = "Capital";

	// Universe Field Name 申请者
	public static final String OWNER_FIELD = "Owner";

	// Universe Field Name 申请者业务单元
	public static final String BUSINESS_UNIT_FIELD = "BusinessUnit";

	// Public Element Definitions
	// 提交元素
	public static final String SUBMIT_ELEMENT = "Submit_Elem";

	// 批准元素
	public static final String APPROVE_ELEMENT = "Approve_Elem";

	// 检查元素
	public static final String REVIEW_ELEMENT = "Review_Elem";

	// 验证元素
	public static final String VALIDATE_ELEMENT = "Validate_Elem";

	// Resources
	// index
	public static final String RESOURCE_INDEX = "index";

	// info
	public static final String RESOURCE_INFO = "info";

	// main
	public static final String RESOURCE_MAIN = "main";
}
