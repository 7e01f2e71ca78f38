/*
 * Tests how RealSQLComposer builds its permission clause, using mocked permission analysts,
 * operators and business units from TestMockManager. Each test records the analyst calls it
 * expects, along with their return values, and then calls replayAll. It then composes the clause,
 * compares it with the exact expected string, and calls verifyAll to check the recorded calls. The
 * tests cover the default and changed business unit field names, an empty permitted list, a null
 * owner field, the unconfined path and a null business unit field.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.SQLComposer;
import com.renrirex.epass2.biz.TestMockManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test RealSQLComposer.
 * 
 */
public class RealSQLComposerTest extends TestCase {
	/**
	 * The mock helper.
	 */
	private TestMockManager myMockManager;
	
	public void setUp() throws Exception {
		super.setUp();
		// Mocks come from TestMockManager before each test, and each test records its own
		// expectations on them.
		myMockManager = TestMockManager.getManager();
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	public void testComposeSQLForBusinessUnitPostOperator() { // 部门岗位折中控制时，某个岗位只能处理所在的一个部门
		// Recorded because, on the confined path, composeSQLClause passes its operator to the
		// analyst before asking for permitted business units; the call is void, so no return value
		// follows.
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		// Recording isConfined as true sends the composer down the confined path, which also asks
		// for both owner flags.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Owner has not rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		// With both owner flags false, no owner term is written, so the clause begins directly
		// with the business unit test.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockAppleBranch);
		// A list of exactly one unit gives an in-list with one entry and no commas.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return AppleBranch.
		
		myMockManager.itsMockAppleBranch.getLabel();
		// The label goes into the in-list as it is, without quotes, which is why the expected text
		// shows a bare AppleBranch.
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		
		myMockManager.replayAll();
		
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockKent);
		
		// Traced through the code: the opening "(" is followed by the default field name
		// "fbizunit", then " in (", the single label, ")" and the closing ")".
		String expectedSQL = "(fbizunit in (AppleBranch))";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}	
	
	public void testComposeSQLButChangeBusinessUnitFieldName() { // 部门岗位折中控制时，某个岗位只能处理所在的一个部门
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Owner has not rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return AppleBranch.
		
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		
		myMockManager.replayAll();
		
		SQLComposer stockSubmitComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockSubmitComposer.setOperator(myMockManager.itsMockMartin);
		
		// This setter replaces the default "fbizunit", so the clause uses this field name in its
		// place.
		stockSubmitComposer.setBusinessUnitFieldName("f_BizUnit");
		
		String expectedSQL = "(f_BizUnit in (AppleBranch))";
		Assert.assertEquals(expectedSQL, stockSubmitComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}	
	
	public void testComposeSQLButChangeBusinessUnitFieldNameWithSchemaName() { // 部门岗位折中控制时，某个岗位只能处理所在的一个部门
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Owner has not rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockAppleBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return AppleBranch.
		
		myMockManager.itsMockAppleBranch.getLabel();
		myMockManager.itsMockAppleBranchControl.setReturnValue("AppleBranch");
		
		myMockManager.replayAll();
		
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockKent);
		
		// The field name is copied into the clause unchanged, so a table-qualified name keeps its
		// dot.
		stockApproveComposer.setBusinessUnitFieldName("stock.f_BizUnit");
		
		String expectedSQL = "(stock.f_BizUnit in (AppleBranch))";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}
	
	public void testComposeSQLForNonBusinessUnitPostOperator() { // 部门岗位折中控制时，某个岗位无所在
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockKent);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Owner has not rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		// An empty permitted list takes the "1=2" branch, so no getLabel call is recorded for this
		// test.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return an empty list.
		
		myMockManager.replayAll();
		
		SQLComposer stockSubmitComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockSubmitComposer.setOperator(myMockManager.itsMockKent);
		
		// With no owner term and no units, the clause is the always-false test in parentheses, so
		// every row is denied.
		String expectedSQL = "(1=2)";
		Assert.assertEquals(expectedSQL, stockSubmitComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}

	public void testComposeSQLForSamePostOperatorsInOtherBusinessUnit() { // 部门岗位折中控制时，某个岗位只能处理所在的一个部门
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockDave);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Owner has not rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // operator can be owner.
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return BananaBranch.
		
		myMockManager.itsMockBananaBranch.getLabel();
		// A different mocked unit gives a different label in the in-list, while the rest of the
		// clause stays the same.
		myMockManager.itsMockBananaBranchControl.setReturnValue("BananaBranch");
		
		myMockManager.replayAll();
		
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockDave);
		
		String expectedSQL = "(fbizunit in (BananaBranch))";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}	
	
	public void testIfOwnerFieldNotSetted() { // 部门岗位折中控制时，某个岗位只能处理所在的一个部门
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockDave);
		
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Is Confined.
		
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		// Owner rights are granted here, and that would normally add an owner equality joined by "
		// or ".
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Owner has rights.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // operator can be owner.
		
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		List bizUnits = new ArrayList();
		bizUnits.add(myMockManager.itsMockBananaBranch);
		myMockManager.itsMockPermsAnalystControl.setReturnValue(bizUnits); 
		// return BananaBranch.
		
		myMockManager.itsMockBananaBranch.getLabel();
		myMockManager.itsMockBananaBranchControl.setReturnValue("BananaBranch");
		
		myMockManager.replayAll();
		
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockDave);
		// With a null owner field the owner term is skipped, so granting owner rights leaves the
		// clause unchanged.
		stockApproveComposer.setOwnerFieldName(null);
		
		String expectedSQL = "(fbizunit in (BananaBranch))";
		// The clause is the same as when the owner has no rights, which shows the null owner field
		// suppressing the owner term.
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}
	
	// When not confined and the operator should not be owner, but no ownerFieldName is set,
	// the composed SQL should be (1=1).
	public void testIfOwnerFieldNotSettedWhenNotConfinedAndOperatorNotOwner() {
		// Unconfined, the composer asks operatorShouldNotBeOwner and never calls setOperator or
		// getPermittedBusinessUnits, so neither is recorded.
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false); // Not Is Confined.
		
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true); // Operator should not be owner. true
		
		myMockManager.replayAll();
		SQLComposer stockApproveComposer = RealSQLComposer.getInstance(
				myMockManager.itsMockPermsAnalyst);
		stockApproveComposer.setOperator(myMockManager.itsMockDave);
		// Because the owner field is null, the not-owner branch is skipped and the final
		// unconfined branch returns "(1=1)".
		stockApproveComposer.setOwnerFieldName(null);
		String expectedSQL = "(1=1)";
		Assert.assertEquals(expectedSQL, stockApproveComposer.composeSQLClause());
		
		// verify
		myMockManager.verifyAll();
	}

	/**
	 * Without a business unit field the owner term of an operation that the owner may not operate
	 * is kept.
	 */
	public void testOwnerTermKeptWithoutBusinessUnitField() {
		myMockManager.itsMockPermsAnalyst.setOperator(myMockManager.itsMockMartin);
		myMockManager.itsMockPermsAnalyst.isConfined();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockPermsAnalyst.ownerHasRights();
		myMockManager.itsMockPermsAnalystControl.setReturnValue(false);
		myMockManager.itsMockPermsAnalyst.operatorShouldNotBeOwner();
		// With operatorShouldNotBeOwner true, the composer writes the owner field, then "<>", then
		// the quoted username, followed by " and ".
		myMockManager.itsMockPermsAnalystControl.setReturnValue(true);
		myMockManager.itsMockMartin.getUsername();
		// getUsername is recorded because the owner term embeds the username after escapeQuotes
		// doubles any single quotes.
		myMockManager.itsMockMartinControl.setReturnValue("martin");
		myMockManager.itsMockPermsAnalyst.getPermittedBusinessUnits();
		// The list is still requested even though, with a null business unit field, it is never
		// read; an empty list therefore does not deny access.
		myMockManager.itsMockPermsAnalystControl.setReturnValue(new ArrayList());
		myMockManager.replayAll();

		SQLComposer composer = RealSQLComposer.getInstance(myMockManager.itsMockPermsAnalyst);
		composer.setOperator(myMockManager.itsMockMartin);
		composer.setBusinessUnitFieldName(null);
		// With a null business unit field and no owner rights, the composer appends "1=1" after
		// the owner term and closes the parenthesis at once.
		Assert.assertEquals("(fowner<>'martin' and 1=1)", composer.composeSQLClause());
		myMockManager.verifyAll();
	}
}
