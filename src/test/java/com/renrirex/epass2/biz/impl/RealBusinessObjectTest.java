/*
 * Tests RealBusinessObject.getOperatorsWithOperation, which returns the operators who may perform
 * an operation for a business unit and an owner. The first test uses EasyMock mocks: each
 * expectation is recorded by calling the method on the mock and then setting its return value,
 * replayAll runs after all recording, and verifyAll runs at the end. The other two tests build
 * real businesses, posts, operations and an organization tree through EpassTestSupport and the
 * domain factories, then check the returned operators. The private operator helper creates a user,
 * turns it into an operator and adds it to a unit post.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.MockTestCase;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.RealBusinessObject;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

import org.easymock.MockControl;

public class RealBusinessObjectTest
extends MockTestCase {

	public RealBusinessObjectTest(String str) {
		super(str);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 *  组织单位层次结构：HeaderQuarter 下有 AppleBranch 和 BananaBranch
	 */
	public void testGetOperatorsHasOperation() {
		BusinessUnit mockHeaderQuarter = (BusinessUnit)getMockedObject(BusinessUnit.class);
		BusinessUnit mockAppleBranch = (BusinessUnit)getMockedObject(BusinessUnit.class);
		BusinessUnit mockBananaBranch = (BusinessUnit)getMockedObject(BusinessUnit.class);

		// A null parent marks HeaderQuarter as the top of the tree. ZERO_OR_MORE leaves the number
		// of calls open, so the code under test may ask for parents any number of times.
		mockHeaderQuarter.getParent();
		getMockControl(mockHeaderQuarter).setReturnValue(null, MockControl.ZERO_OR_MORE);
		mockAppleBranch.getParent();
		getMockControl(mockAppleBranch).setReturnValue(mockHeaderQuarter, MockControl.ZERO_OR_MORE);
		mockBananaBranch.getParent();
		getMockControl(mockBananaBranch).setReturnValue(mockHeaderQuarter, MockControl.ZERO_OR_MORE);

		// mockMartin only acts as the owner in the first call; mockKent is a member of the Apple
		// manager post and also the owner in the second call.
		Operator mockKing = (Operator) getMockedObject(Operator.class);
		Operator mockKent = (Operator) getMockedObject(Operator.class);
		Operator mockMartin = (Operator) getMockedObject(Operator.class);
		
		Operation mockSubmit = (Operation) getMockedObject(Operation.class);
		mockSubmit.isConfined();
		getMockControl(mockSubmit).setReturnValue(true, MockControl.ZERO_OR_MORE);
		mockSubmit.ownerHasRights();
		getMockControl(mockSubmit).setReturnValue(true, MockControl.ZERO_OR_MORE);
		mockSubmit.operatorShouldNotBeOwner();
		getMockControl(mockSubmit).setReturnValue(false, MockControl.ZERO_OR_MORE);

		// mockApprove gives no rights to the owner and forbids the operator from being the owner;
		// the second assertion depends on these flags.
		Operation mockApprove = (Operation) getMockedObject(Operation.class);
		mockApprove.isConfined();
		getMockControl(mockApprove).setReturnValue(true, MockControl.ZERO_OR_MORE);
		mockApprove.ownerHasRights();
		getMockControl(mockApprove).setReturnValue(false, MockControl.ZERO_OR_MORE);
		mockApprove.operatorShouldNotBeOwner();
		getMockControl(mockApprove).setReturnValue(true, MockControl.ZERO_OR_MORE);
		
		// mockManager may dominate all recursive subordinates and mockBuyer may not; only
		// mockManager is assigned to approve.
		Post mockManager = (Post) getMockedObject(Post.class);
		mockManager.canSuperDominateAllRecSubs();
		getMockControl(mockManager).setReturnValue(true, MockControl.ZERO_OR_MORE);
		
		Post mockBuyer = (Post) getMockedObject(Post.class);
		mockBuyer.canSuperDominateAllRecSubs();
		getMockControl(mockBuyer).setReturnValue(false, MockControl.ZERO_OR_MORE);
		
		BusinessUnitPost mockHeadquarterManager = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);
		BusinessUnitPost mockAppleManager = (BusinessUnitPost) getMockedObject(BusinessUnitPost.class);
		
		// Because approve is assigned only to mockManager, the candidates are the holders of that
		// post at the unit and at its ancestors.
		List approvePosts = new ArrayList();
		approvePosts.add(mockManager);
		mockApprove.assignedPosts();
		getMockControl(mockApprove).setReturnValue(approvePosts, MockControl.ZERO_OR_MORE);

		//AppleBranch上有岗位Manager， 岗位Manager上有操作员Kent
		mockAppleBranch.getBusinessUnitPost(mockManager);
		getMockControl(mockAppleBranch).setReturnValue(mockAppleManager, MockControl.ZERO_OR_MORE);
		//HeaderQuarter上有岗位Manager， 岗位Manager上有操作员King
		mockHeaderQuarter.getBusinessUnitPost(mockManager);
		getMockControl(mockHeaderQuarter).setReturnValue(mockHeadquarterManager, MockControl.ZERO_OR_MORE);

		List memOfAppleManager = new ArrayList();
		memOfAppleManager.add(mockKent);
		mockAppleManager.getAllMembers();
		getMockControl(mockAppleManager).setReturnValue(memOfAppleManager, MockControl.ZERO_OR_MORE);

		List memOfHeaderQuarterManager = new ArrayList();
		memOfHeaderQuarterManager.add(mockKing);
		mockHeadquarterManager.getAllMembers();
		getMockControl(mockHeadquarterManager).setReturnValue(memOfHeaderQuarterManager, MockControl.ZERO_OR_MORE);

		// Recording ends here; the calls below run against the recorded answers.
		replayAll();
		
		// With mockMartin as the owner, the Apple holder (Kent) and the HeaderQuarter holder
		// (King) are both returned, which gives a count of 2.
		RealBusinessObject buObj = new RealBusinessObject(mockAppleBranch, mockMartin);
		List list1 = buObj.getOperatorsWithOperation(mockApprove);
		Assert.assertEquals(2, list1.size());
		Assert.assertTrue(list1.contains(mockKent));
		Assert.assertTrue(list1.contains(mockKing));
		
		// With Kent as the owner and operatorShouldNotBeOwner true, Kent is dropped; only King
		// remains, so the count falls from 2 to 1.
		buObj = new RealBusinessObject(mockAppleBranch, mockKent);
		list1 = buObj.getOperatorsWithOperation(mockApprove);
		Assert.assertEquals(1, list1.size());
		Assert.assertTrue(list1.contains(mockKing));
		
		verifyAll();
	}

	/**
	 * On the database: a unit that does not hold an assigned post gives the owner, or the holders
	 * of the post in its ancestors, instead of failing.
	 */
	public void testUnitWithoutAssignedPost() throws Exception {
		EpassTestSupport.setUp();
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		Business stock = manager.createBusiness("objStock", "stock");
		Post buyer = stock.createPost("buyer", "buyer");
		Post boss = stock.createPost("manager", "manager");
		// Only the manager post gets the dominate-all-subordinates flag; buyer keeps the default.
		boss.enableSuperDominateAllRecSubs(true);
		Operation submit = stock.createOperation("submit", "submit");
		// submit lets the owner act and is assigned to buyer; approve is assigned to manager only.
		submit.enableOwnerHasRights(true);
		submit.assignedTo(buyer);
		Operation approve = stock.createOperation("approve", "approve");
		approve.assignedTo(boss);
		// Tree built: head above apple and banana, with shop below apple.
		IOrganization head = OrganizationFactory.getManagerInstance().createTopOrganization("objHead", "head", "");
		BusinessUnit headUnit = manager.getBusinessUnit(head);
		IOrganization appleOrg = head.createSubOrganization("objApple", "apple", "");
		BusinessUnit apple = manager.getBusinessUnit(appleOrg);
		BusinessUnit shop = manager.getBusinessUnit(appleOrg.createSubOrganization("objShop", "shop", ""));
		BusinessUnit banana = manager.getBusinessUnit(head.createSubOrganization("objBanana", "banana", ""));
		// kent holds manager at head, bob holds buyer at apple and carl holds buyer at banana; no
		// unit below head holds manager.
		Operator kent = operator(manager, headUnit.setPost(boss), "objKent");
		Operator bob = operator(manager, apple.setPost(buyer), "objBob");
		Operator carl = operator(manager, banana.setPost(buyer), "objCarl");

		// head holds no buyer post, so submit falls back to the owner carl, which works because
		// submit lets the owner act.
		Assert.assertEquals(Arrays.asList(new Object[] {carl}),
				new RealBusinessObject(headUnit, carl).getOperatorsWithOperation(submit));
		// apple holds no manager post, so the search for approve reaches head and returns kent.
		Assert.assertEquals(Arrays.asList(new Object[] {kent}),
				new RealBusinessObject(apple, bob).getOperatorsWithOperation(approve));
		// a parent (apple) without the post is passed over on the way up
		Assert.assertEquals(Arrays.asList(new Object[] {kent}),
				new RealBusinessObject(shop, bob).getOperatorsWithOperation(approve));
	}

	/**
	 * On the database: an owner who holds the assigned post at two levels is still left out when
	 * the operator should not be the owner.
	 */
	public void testOwnerHoldingPostTwiceIsLeftOut() throws Exception {
		EpassTestSupport.setUp();
		BusinessDomainManager manager = BusinessDomainFactory.getManager();
		Business stock = manager.createBusiness("ownStock", "stock");
		Post boss = stock.createPost("manager", "manager");
		boss.enableSuperDominateAllRecSubs(true);
		Operation approve = stock.createOperation("approve", "approve");
		// approve forbids the owner from being the operator.
		approve.enableOperatorShouldNotBeOwner(true);
		approve.assignedTo(boss);
		IOrganization head = OrganizationFactory.getManagerInstance().createTopOrganization("ownHead", "head", "");
		BusinessUnit apple = manager.getBusinessUnit(head.createSubOrganization("ownApple", "apple", ""));
		// kent holds manager at head and is added to manager at apple too, so the upward search
		// meets him at two levels.
		Operator kent = operator(manager, manager.getBusinessUnit(head).setPost(boss), "ownKent");
		apple.setPost(boss).addOperator(kent);

		// Only absence is checked: kent must not appear, however many levels he is found at.
		Assert.assertFalse(new RealBusinessObject(apple, kent).getOperatorsWithOperation(approve).contains(kent));
	}

	/**
	 * Passes login for all three createUser arguments, wraps the user as an operator, adds it to
	 * buPost and returns it for the assertions.
	 */
	private static Operator operator(BusinessDomainManager manager, BusinessUnitPost buPost, String login)
			throws Exception {
		Operator operator = manager.getOperator(UserFactory.getManagerInstance().createUser(login, login, login));
		buPost.addOperator(operator);
		return operator;
	}
}
