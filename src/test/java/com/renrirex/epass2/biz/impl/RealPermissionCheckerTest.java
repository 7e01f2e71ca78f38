/*
 * Checks RealPermissionChecker.isAuthorized against a mocked permission analyst from
 * TestMockManager. Each test records the same analyst answers and changes only the permitted
 * business units. The fixed answers are: confined is true, the owner has no rights, and the
 * operator is not barred from being the owner. The test then sets the checker's business unit and
 * asserts the verdict. EasyMock's record and replay works like this: a mock call during setup
 * records an expectation, setReturnValue gives its answer, replayAll starts playback, and
 * verifyAll fails if a recorded call was never made.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.PermissionChecker;
import com.renrirex.epass2.biz.TestMockManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

public class RealPermissionCheckerTest extends TestCase {

	private TestMockManager myMockManager;
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() throws Exception {
		super.setUp();
		// Mocks come from a shared manager fetched again before each test.
		myMockManager = TestMockManager.getManager();
	}
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() throws Exception {
		super.tearDown();
	}
	

	public void testCheckPostOperatorIsAuthorized() {
		// The recorded setOperator call fixes which operator the checker must hand to the analyst.
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List retValue = new ArrayList();
		retValue.add(myMockManager.itsMockAppleBranch);
		// The permitted units include the unit the checker is later set to, so this operator is
		// expected to be authorized.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(retValue);
		myMockManager.replayAll();
		
		PermissionChecker stockSubmitChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		Assert.assertNotNull(stockSubmitChecker);
		stockSubmitChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		Assert.assertTrue(stockSubmitChecker.isAuthorized(myMockManager.itsMockMartin));
		// verifyAll also proves that isAuthorized asked the analyst each recorded question.
		myMockManager.verifyAll();
	}

	public void testCheckNonBusinessUnitPostOperatorNotAuthorized() {
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List retValue = new ArrayList();
		// An empty permitted list matches no unit, so the same setup must deny the operator.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(retValue);
		myMockManager.replayAll();
		
		PermissionChecker stockSubmitChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		stockSubmitChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		Assert.assertFalse(stockSubmitChecker.isAuthorized(myMockManager.itsMockKent));
		myMockManager.verifyAll();

	}

	public void testCheckSamePostOperatorsInOtherBusinessUnitNotAuthorized() {
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockAndrew);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List retValue = new ArrayList();
		// The only permitted unit differs from the one the checker is set to, so holding a post
		// elsewhere is expected not to grant rights here.
		retValue.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(retValue);
		myMockManager.replayAll();
		
		PermissionChecker stockSubmitChecker = RealPermissionChecker.getInstance(myMockManager.itsMockPermsAnalyst);
		stockSubmitChecker.setBusinessUnit(myMockManager.itsMockAppleBranch);
		Assert.assertFalse(stockSubmitChecker.isAuthorized(myMockManager.itsMockAndrew));
		myMockManager.verifyAll();

	}


}
