/*
 * Uses mocked posts and managers to check that adding a non-member operator is refused while a
 * member is passed on to the wrapped post.
 */
package com.renrirex.epass2.biz;

import junit.framework.Assert;

/**
 * RestrictedBusinessUnitPost Tester.
 * 
 * 
 */
public class RestrictedBusinessUnitPostTest extends BizMockTestCase {

	public RestrictedBusinessUnitPostTest(String s) {
		super(s);
	}

	public void testAddOperator() {

		// Records the single call the wrapped post should receive, for James; Bob must be refused
		// before delegation.
		super.mockAppleBranchBuyer.addOperator(super.mockJames);
		((AbstractMockTestCase) this)
				.getMockControl(super.mockAppleBranchBuyer).setVoidCallable();

		((AbstractMockTestCase) this).replayAll();

		RestrictedBusinessUnitPost rstBuPost = new RestrictedBusinessUnitPost(
				super.mockAppleBranchBuyer, super.mockUserManager,
				super.mockOrgManager);

		try {

			rstBuPost.addOperator(super.mockBob);

			// Assert.fail throws an Error, so the Exception catch below does not hide it.
			Assert.fail();

		} catch (Exception ex) {

		}

		rstBuPost.addOperator(super.mockJames);

		((AbstractMockTestCase) this).verifyAll();

	}

}
