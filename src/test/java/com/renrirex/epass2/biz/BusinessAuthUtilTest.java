/*
 * Runs BusinessAuthUtil's two post-domination queries against the mock organisation from
 * BizMockTestCase. The util comes from getInstance(manager), so the mock manager answers the
 * domination lookups.
 */
package com.renrirex.epass2.biz;

import java.util.List;

import junit.framework.Assert;

public class BusinessAuthUtilTest extends BizMockTestCase
{
	public BusinessAuthUtilTest(String s)
	{
		super(s);
	}

	public void testGetBizUnitPostsDominateMe()
	{
		// Switches the recorded mock expectations to replay mode; this must happen before any util
		// call. verifyAll at the end then checks that the expected calls were made.
		replayAll();
		BusinessAuthUtil util = BusinessAuthUtil.getInstance(mockBizDomainManager);
		List list = util.getBizUnitPostsDominateMe(mockBananaBranchManager);
		// The exact size check also proves the results are free of duplicates. The domination list
		// only adds posts not already gathered by the parent walk.
		Assert.assertEquals(2, list.size());
		Assert.assertTrue(list.contains(mockHeadquarterManager));
		Assert.assertTrue(list.contains(mockAppleBranchManager));
		
		list = util.getBizUnitPostsDominateMe(mockBananaBranchBuyer);
		Assert.assertTrue(list.contains(mockAppleBranchBuyer));
		Assert.assertTrue(list.contains(mockBananaBranchManager));
		Assert.assertTrue(list.contains(mockAppleBranchManager));
		// Three entries come back here: the buyer post is reached through both the parent-unit
		// walk and the domination relation, and each post is counted once.
		Assert.assertEquals(3,list.size());
		
		verifyAll();
	}

	public void testGetBizUnitPostsICanDominate()
	{
		replayAll();
		BusinessAuthUtil util = BusinessAuthUtil.getInstance(mockBizDomainManager);
		List list = util.getBizUnitPostsICanDominate(mockHeadquarterManager);
		Assert.assertEquals(2, list.size());
		Assert.assertTrue(list.contains(mockBananaBranchManager));
		Assert.assertTrue(list.contains(mockAppleBranchManager));
		
		list = util.getBizUnitPostsICanDominate(mockAppleBranchManager);
		// Three entries, covering both the manager post in the sub unit and buyer posts reached
		// through domination.
		Assert.assertEquals(3,list.size());
		Assert.assertTrue(list.contains(mockBananaBranchManager));
		Assert.assertTrue(list.contains(mockBananaBranchBuyer));
		Assert.assertTrue(list.contains(mockAppleBranchBuyer));
		
		verifyAll();
	}

}
