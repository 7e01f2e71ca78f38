/*
 * Checks BusinessBean's toString format and its field-by-field equals by setting the public fields
 * directly.
 */
package com.renrirex.epass2.biz;

import junit.framework.Assert;
import junit.framework.TestCase;

public class BusinessBeanTest extends TestCase
{
	/**
	 * Declared as int, and widened to long when assigned to the bean's ID.
	 */
	final int ORIGINAL_ID = 100;
	final String ORIGINAL_LABEL = "APPLE";
	final String ORIGINAL_DISPNAME = "苹果";
	final long[] ORIGINAL_OPERATION_IDS = new long[]{1};
	final long[] NON_ORIGINAL_OPERATION_IDS = new long[]{};
	final long[] ORIGINAL_POST_IDS = {2, 3};
	final long[] NON_ORIGINAL_POST_IDS = {2};

	public BusinessBeanTest()
	{
	}

	public void testToString()
	{
		BusinessBean bean = new BusinessBean();
		bean.ID = ORIGINAL_ID;
		bean.Label = ORIGINAL_LABEL;
		bean.DisplayName = ORIGINAL_DISPNAME;

		// Expected text has the form [ID=100,Label=APPLE,DisplayName=苹果]: fields in
		// ALL_FIELD_NAMES order, separated by commas, with no spaces.
		Assert.assertEquals(
			"[" + "ID" + "=" + ORIGINAL_ID + "," +
				"Label" + "=" + ORIGINAL_LABEL + "," +
				"DisplayName" + "=" + ORIGINAL_DISPNAME + "]",
				bean.toString());
	}

	public void testEquals()
	{
		BusinessBean bean = new BusinessBean();
		bean.ID = ORIGINAL_ID;
		bean.Label = ORIGINAL_LABEL;
		bean.DisplayName = ORIGINAL_DISPNAME;

		BusinessBean anotherBean = new BusinessBean();
		anotherBean.ID = ORIGINAL_ID;
		anotherBean.Label = ORIGINAL_LABEL;
		anotherBean.DisplayName = ORIGINAL_DISPNAME;

		Assert.assertTrue(bean.equals(anotherBean));

		//Test all the fields
		anotherBean.ID = ORIGINAL_ID + 1;
		Assert.assertFalse(bean.equals(anotherBean));
		anotherBean.ID = ORIGINAL_ID;
		Assert.assertTrue(bean.equals(anotherBean));

		// Appending "x" turns APPLE into APPLEx, which differs only in Label.
		anotherBean.Label = ORIGINAL_LABEL + "x";
		Assert.assertFalse(bean.equals(anotherBean));
		anotherBean.Label = ORIGINAL_LABEL;
		Assert.assertTrue(bean.equals(anotherBean));

		anotherBean.DisplayName = ORIGINAL_DISPNAME + "x";
		Assert.assertFalse(bean.equals(anotherBean));
		anotherBean.DisplayName = ORIGINAL_DISPNAME;
		Assert.assertTrue(bean.equals(anotherBean));
	}
}
