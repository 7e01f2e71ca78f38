/*
 * Checks that OperationBean.toString prints the seven compared fields in ALL_FIELD_NAMES order,
 * and that equals turns false when any single one of them differs.
 */
package com.renrirex.epass2.biz;

import junit.framework.Assert;
import junit.framework.TestCase;

public class OperationBeanTest extends TestCase {

	/** 原始商业实体ID */
	final int ORIGINAL_BUSINESS_ID = 20;

	/** 原始操作 ID */
	final int ORIGINAL_ID = 200;

	/** 原始操作英文标签 */
	final String ORIGINAL_LABEL = "Submit";

	/** 原始操作显示名 */
	final String ORIGINAL_DISPNAME = "提交";

	/** 原始被分配的岗位 */
	final long ORIGINAL_ASSIGNED_POST_IDS[] = new long[]{20, 30};

	/** 原始仅对上、平级约束权限 */
	final boolean ORIGINAL_ISCONFINED = true;

	/** 原始拥有权限等价 */
	final boolean ORIGINAL_OWNERHASRIGHTS = false;

	/** 原始操作员不应作为所有者 */
	final boolean ORIGINAL_OPERATORSHOULDNOTBEOWNER = false;

	public void testToString() {
		OperationBean bean = composeOriginalBean();
		// The expected text follows the order of ALL_FIELD_NAMES in the format [name=value,...]
		// with no spaces; AssignedPosts is never set and does not appear.
		Assert.assertEquals("[BusinessID=20,ID=200,Label=Submit,DisplayName=提交,IsConfined=true,OwnerHasRights=false,OperatorShouldNotBeOwner=false]", bean.toString());
	}

	/**
	 * 用于组织原始信息的OperationBean
	 * 
	 * @return
	 */
	private OperationBean composeOriginalBean() {
		// Builds a fresh bean on each call, so the two beans compared in testEquals are separate
		// objects and changing one leaves the other intact.
		OperationBean bean = new OperationBean();
		bean.BusinessID = ORIGINAL_BUSINESS_ID;
		bean.ID = ORIGINAL_ID;
		bean.Label = ORIGINAL_LABEL;
		bean.DisplayName = ORIGINAL_DISPNAME;
		bean.IsConfined = ORIGINAL_ISCONFINED;
		bean.OwnerHasRights = ORIGINAL_OWNERHASRIGHTS;
		bean.OperatorShouldNotBeOwner = ORIGINAL_OPERATORSHOULDNOTBEOWNER;
		return bean;
	}

	public void testEquals() {
		OperationBean bean = composeOriginalBean();
		OperationBean anotherBean = composeOriginalBean();

		//开始测试
		Assert.assertTrue(bean.equals(anotherBean));
		// Each step changes one field, expects inequality, then restores it and expects equality
		// again, so every false result is caused by that field alone; numeric fields change by 1,
		// text gets an x appended.
		anotherBean.BusinessID = ORIGINAL_BUSINESS_ID + 1;
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.BusinessID = ORIGINAL_BUSINESS_ID;
		Assert.assertTrue(bean.equals(anotherBean));
		anotherBean.ID = ORIGINAL_ID + 1;
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.ID = ORIGINAL_ID;
		Assert.assertTrue(bean.equals(anotherBean));
		anotherBean.Label = ORIGINAL_LABEL + "x";
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.Label = ORIGINAL_LABEL;
		Assert.assertTrue(bean.equals(anotherBean));
		anotherBean.DisplayName = ORIGINAL_DISPNAME + "x";
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.DisplayName = ORIGINAL_DISPNAME;
		Assert.assertTrue(bean.equals(anotherBean));
		// Boolean fields are flipped with ! so the step works whatever the original value is.
		anotherBean.IsConfined = !ORIGINAL_ISCONFINED;
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.IsConfined = ORIGINAL_ISCONFINED;
		Assert.assertTrue(bean.equals(anotherBean));
		anotherBean.OwnerHasRights = !ORIGINAL_OWNERHASRIGHTS;
		Assert.assertFalse(bean.equals(anotherBean));

		anotherBean.OwnerHasRights = ORIGINAL_OWNERHASRIGHTS;
		Assert.assertTrue(bean.equals(anotherBean));
		anotherBean.OperatorShouldNotBeOwner = !ORIGINAL_OPERATORSHOULDNOTBEOWNER;
		Assert.assertFalse(bean.equals(anotherBean));
	}

}
