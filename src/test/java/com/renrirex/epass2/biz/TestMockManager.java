/*
 * Gathers the EasyMock mocks used by the biz tests: a business domain manager, a business with two
 * operations, three posts, three business units, six business-unit posts, six operators and a
 * permission analyst. Each mock sits in a public field next to the MockControl that made it. A
 * test calls mocks to record expectations, sets results on their controls, then calls replayAll,
 * runs the code under test and calls verifyAll. The three bulk methods touch every control in the
 * same order as the fields.
 */
package com.renrirex.epass2.biz;

import org.easymock.MockControl;

/**
 * TestMockManager内集中声明测试用的Mock对象及其MockControl
 */
public class TestMockManager {
	/**
	 * createControl builds a default control: call order is not checked, and once replayed, any
	 * call that was not recorded fails.
	 */
	public MockControl itsMockBizDomainManagerControl = MockControl
			.createControl(BusinessDomainManager.class);

	/**
	 * getMock returns the proxy for this control. The cast is needed because getMock returns
	 * Object.
	 */
	public BusinessDomainManager itsMockBizDomainManager = (BusinessDomainManager) this.itsMockBizDomainManagerControl
			.getMock();

	/**
	 * The business and each of its operations get their own control, so expectations on each are
	 * recorded and verified separately.
	 */
	public MockControl itsMockStockControl = MockControl
			.createControl(Business.class);

	public Business itsMockStock = (Business) this.itsMockStockControl.getMock();

	public MockControl itsMockStockSubmitControl = MockControl
			.createControl(Operation.class);

	public Operation itsMockStockSubmit = (Operation) this.itsMockStockSubmitControl
			.getMock();

	public MockControl itsMockStockApproveControl = MockControl
			.createControl(Operation.class);

	public Operation itsMockStockApprove = (Operation) this.itsMockStockApproveControl
			.getMock();

	/**
	 * The three Post mocks share a type, but each has its own control, so a call recorded on one
	 * post is not met by a call on another.
	 */
	public MockControl itsMockBuyerControl = MockControl.createControl(Post.class);

	public Post itsMockBuyer = (Post) this.itsMockBuyerControl.getMock();

	public MockControl itsMockManagerControl = MockControl.createControl(Post.class);

	public Post itsMockManager = (Post) this.itsMockManagerControl.getMock();

	public MockControl itsMockLocalManagerControl = MockControl
			.createControl(Post.class);

	public Post itsMockLocalManager = (Post) this.itsMockLocalManagerControl
			.getMock();

	public MockControl itsMockHeadquartersControl = MockControl
			.createControl(BusinessUnit.class);

	public BusinessUnit itsMockHeadquarters = (BusinessUnit) this.itsMockHeadquartersControl
			.getMock();

	public MockControl itsMockAppleBranchControl = MockControl
			.createControl(BusinessUnit.class);

	public BusinessUnit itsMockAppleBranch = (BusinessUnit) this.itsMockAppleBranchControl
			.getMock();

	public MockControl itsMockBananaBranchControl = MockControl
			.createControl(BusinessUnit.class);

	public BusinessUnit itsMockBananaBranch = (BusinessUnit) this.itsMockBananaBranchControl
			.getMock();

	/**
	 * Each BusinessUnitPost mock pairs a unit with a post only by its field name; no link between
	 * the mocks is set up here.
	 */
	public MockControl itsMockHeadquartersManagerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockHeadquartersManager = (BusinessUnitPost) this.itsMockHeadquartersManagerControl
			.getMock();

	public MockControl itsMockHeadquartersLocalManagerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockHeadquartersLocalManager = (BusinessUnitPost) this.itsMockHeadquartersLocalManagerControl
			.getMock();

	public MockControl itsMockAppleBranchBuyerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockAppleBranchBuyer = (BusinessUnitPost) this.itsMockAppleBranchBuyerControl
			.getMock();

	public MockControl itsMockAppleBranchManagerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockAppleBranchManager = (BusinessUnitPost) this.itsMockAppleBranchManagerControl
			.getMock();

	public MockControl itsMockBananaBranchBuyerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockBananaBranchBuyer = (BusinessUnitPost) this.itsMockBananaBranchBuyerControl
			.getMock();

	public MockControl itsMockBananaBranchManagerControl = MockControl
			.createControl(BusinessUnitPost.class);

	public BusinessUnitPost itsMockBananaBranchManager = (BusinessUnitPost) this.itsMockBananaBranchManagerControl
			.getMock();

	/**
	 * Operator mocks cover six of the seven users named in TestGlobal; there is none for james.
	 */
	public MockControl itsMockBobControl = MockControl.createControl(Operator.class);

	public Operator itsMockBob = (Operator) this.itsMockBobControl.getMock();

	public MockControl itsMockKentControl = MockControl.createControl(Operator.class);

	public Operator itsMockKent = (Operator) this.itsMockKentControl.getMock();

	public MockControl itsMockMartinControl = MockControl.createControl(Operator.class);

	public Operator itsMockMartin = (Operator) this.itsMockMartinControl.getMock();

	public MockControl itsMockDaveControl = MockControl.createControl(Operator.class);

	public Operator itsMockDave = (Operator) this.itsMockDaveControl.getMock();

	public MockControl itsMockAndrewControl = MockControl.createControl(Operator.class);

	public Operator itsMockAndrew = (Operator) this.itsMockAndrewControl.getMock();

	public MockControl itsMockRobertControl = MockControl.createControl(Operator.class);

	public Operator itsMockRobert = (Operator) this.itsMockRobertControl.getMock();

	public MockControl itsMockPermsAnalystControl = MockControl
			.createControl(PermissionAnalyst.class);

	public PermissionAnalyst itsMockPermsAnalyst = (PermissionAnalyst) this.itsMockPermsAnalystControl
			.getMock();

	/**
	 * Returns a new instance on each call, so callers never share mocks or recorded expectations.
	 */
	public static TestMockManager getManager() {
		return new TestMockManager();
	}

	/**
	 * Because the constructor is protected, only this package or a subclass can call it; other
	 * code gets instances through getManager.
	 */
	protected TestMockManager() {
	}

	/**
	 * Moves every control from recording to replay, so every expectation must be recorded before
	 * this call. A control left out would keep recording calls and return default values instead
	 * of the programmed results.
	 */
	public void replayAll() {
		this.itsMockBizDomainManagerControl.replay();
		this.itsMockStockControl.replay();
		this.itsMockStockSubmitControl.replay();
		this.itsMockStockApproveControl.replay();
		this.itsMockBuyerControl.replay();
		this.itsMockManagerControl.replay();
		this.itsMockLocalManagerControl.replay();
		this.itsMockHeadquartersControl.replay();
		this.itsMockAppleBranchControl.replay();
		this.itsMockBananaBranchControl.replay();
		this.itsMockHeadquartersManagerControl.replay();
		this.itsMockHeadquartersLocalManagerControl.replay();
		this.itsMockAppleBranchBuyerControl.replay();
		this.itsMockAppleBranchManagerControl.replay();
		this.itsMockBananaBranchBuyerControl.replay();
		this.itsMockBananaBranchManagerControl.replay();
		this.itsMockBobControl.replay();
		this.itsMockKentControl.replay();
		this.itsMockMartinControl.replay();
		this.itsMockDaveControl.replay();
		this.itsMockAndrewControl.replay();
		this.itsMockRobertControl.replay();
		this.itsMockPermsAnalystControl.replay();
	}

	/**
	 * Checks each control in turn for expected calls that never happened. The first failure
	 * throws, and the controls after it are not checked. Call it after replayAll and the code
	 * under test.
	 */
	public void verifyAll() {
		this.itsMockBizDomainManagerControl.verify();
		this.itsMockStockControl.verify();
		this.itsMockStockSubmitControl.verify();
		this.itsMockStockApproveControl.verify();
		this.itsMockBuyerControl.verify();
		this.itsMockManagerControl.verify();
		this.itsMockLocalManagerControl.verify();
		this.itsMockHeadquartersControl.verify();
		this.itsMockAppleBranchControl.verify();
		this.itsMockBananaBranchControl.verify();
		this.itsMockHeadquartersManagerControl.verify();
		this.itsMockHeadquartersLocalManagerControl.verify();
		this.itsMockAppleBranchBuyerControl.verify();
		this.itsMockAppleBranchManagerControl.verify();
		this.itsMockBananaBranchBuyerControl.verify();
		this.itsMockBananaBranchManagerControl.verify();
		this.itsMockBobControl.verify();
		this.itsMockKentControl.verify();
		this.itsMockMartinControl.verify();
		this.itsMockDaveControl.verify();
		this.itsMockAndrewControl.verify();
		this.itsMockRobertControl.verify();
		this.itsMockPermsAnalystControl.verify();
	}

	/**
	 * Returns every control to recording with its expectations cleared, so the same instance can
	 * be set up again for another scenario.
	 */
	public void resetAll() {
		this.itsMockBizDomainManagerControl.reset();
		this.itsMockStockControl.reset();
		this.itsMockStockSubmitControl.reset();
		this.itsMockStockApproveControl.reset();
		this.itsMockBuyerControl.reset();
		this.itsMockManagerControl.reset();
		this.itsMockLocalManagerControl.reset();
		this.itsMockHeadquartersControl.reset();
		this.itsMockAppleBranchControl.reset();
		this.itsMockBananaBranchControl.reset();
		this.itsMockHeadquartersManagerControl.reset();
		this.itsMockHeadquartersLocalManagerControl.reset();
		this.itsMockAppleBranchBuyerControl.reset();
		this.itsMockAppleBranchManagerControl.reset();
		this.itsMockBananaBranchBuyerControl.reset();
		this.itsMockBananaBranchManagerControl.reset();
		this.itsMockBobControl.reset();
		this.itsMockKentControl.reset();
		this.itsMockMartinControl.reset();
		this.itsMockDaveControl.reset();
		this.itsMockAndrewControl.reset();
		this.itsMockRobertControl.reset();
		this.itsMockPermsAnalystControl.reset();
	}
}
