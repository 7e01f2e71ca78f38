/*
 * Holds a TestCase and offers two emptiness assertions: a non-null array of length zero, or a
 * non-null iterator with no next element.
 */
package com.renrirex.epass2.test;

import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

public class AssertHelper{
	//made TestCase as MEMBER
	TestCase myTestCase;

	public static AssertHelper getInstance(TestCase test_case){
		return new AssertHelper(test_case);
	}
	
	protected AssertHelper(TestCase test_case){
		myTestCase = test_case;
	}

	public void assertEmpty(long[] checked){
		Assert.assertNotNull(checked);
		Assert.assertEquals(0, checked.length);
	}

	public void assertEmpty(Iterator checked){		
		Assert.assertNotNull(checked);
		Assert.assertFalse(checked.hasNext());
	}

	/**
	 * The public no-argument constructor leaves myTestCase null.
	 */
	public AssertHelper(){}
		
}
