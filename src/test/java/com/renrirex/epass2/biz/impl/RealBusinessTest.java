/*
 * Unit tests for RealBusiness against mocks from BizMockTestCase, following the EasyMock record,
 * replay and verify cycle. Each test records the manager calls it expects, calls replayAll, drives
 * the business, then verifyAll checks the recorded calls happened. The fixture business has id 11,
 * operations submit and approve, and posts manager and buyer. The create and delete tests check
 * both that a duplicate or foreign item is refused and that a valid one reaches the managers and
 * the mock bean's id lists.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.fixture.EpassTestSupport;

import java.util.List;

import junit.framework.Assert;

import org.easymock.MockControl;

public class RealBusinessTest extends BizMockTestCase
{

	private RealBusiness myTestBusiness;
	
	public RealBusinessTest(String name_)
	{
		super(name_);		
	}

	public void testBasicGetter()
	{
		// Nothing is recorded in this test, so the getters must be answered from the fixture's
		// bean and mocks alone.
		replayAll();//No recording for Constructor
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		Assert.assertEquals(11L, myTestBusiness.getID());
		Assert.assertEquals("FruitStock", myTestBusiness.getLabel());
		Assert.assertEquals("水果采购", myTestBusiness.getDisplayName());
		
		// Operations and posts are looked up by label; the expected ids 101 and 202 belong to the
		// fixture's submit and manager mocks.
		Operation opt = myTestBusiness.getOperation("submit");
		Assert.assertEquals(101L, opt.getID());
		List all_opts = myTestBusiness.getAllOperations();
		Assert.assertEquals(2, all_opts.size());
		Assert.assertTrue(all_opts.contains(mockSubmit));
		Assert.assertTrue(all_opts.contains(mockApprove));
		
		Post post = myTestBusiness.getPost("manager");
		Assert.assertEquals(202L, post.getID());
		List all_posts = myTestBusiness.getAllPosts();
		Assert.assertEquals(2, all_posts.size());
		Assert.assertTrue(all_posts.contains(mockManager));
		Assert.assertTrue(all_posts.contains(mockBuyer));
		
		verifyAll();
	}//test basic getter
	
	public void testCreateOperation()
	{
		// Only review, a label the business does not yet hold, is expected to reach the operation
		// manager, along with the business id 11.
		mockOperationManager.createOperation(
				11L, "review", "检查");
		getMockControl(mockOperationManager).setReturnValue(mockReview);
		// The business is built before updateBusiness is recorded because that expectation takes
		// this exact instance as its argument.
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		mockBusinessManager.updateBusiness(myTestBusiness);
		getMockControl(mockBusinessManager).setVoidCallable();
		replayAll();
		
		try
		{
			// submit already exists on the business, so this call must throw.
			myTestBusiness.createOperation("submit", "提交");
			Assert.fail();
		}
		catch (Exception e)
		{
			  //expected
		}
		
		Operation opt = myTestBusiness.createOperation("review", "检查");
		Assert.assertEquals(mockReview, opt);
		// Success is also checked on the bean: id 103 must now be in its operation id list.
		Assert.assertTrue(mockBusinessBean.operationIds.contains(103L));
		verifyAll();
	}
	
	public void testCreatePost()
	{
		mockPostManager.createPost(11L,
				"localmanager", "区域经理", false);
		getMockControl(mockPostManager).setReturnValue(mockLocalManager);
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		mockBusinessManager.updateBusiness(myTestBusiness);
		getMockControl(mockBusinessManager).setVoidCallable();
		replayAll();
		
		try
		{
			myTestBusiness.createPost("buyer", "采购员");
			Assert.fail();
		}
		catch (Exception e)
		{
			  //expected
		}
		
		Post post = myTestBusiness.createPost("localmanager", "区域经理");
		Assert.assertEquals(mockLocalManager, post);
		// The new post's id 203 must now be in the bean's post id list.
		Assert.assertTrue(mockBusinessBean.postIds.contains(203L));
		verifyAll();
	}
	
	public void testDeleteOperation()
	{
		// A mocked operation the business does not hold. ZERO_OR_MORE lets the business read its
		// id and label any number of times, or not at all, while rejecting it.
		Operation TestOperation = (Operation) getMockedObject(Operation.class);
		TestOperation.getID();
		getMockControl(TestOperation).setReturnValue(1002L, MockControl.ZERO_OR_MORE);
		TestOperation.getLabel();
		getMockControl(TestOperation).setReturnValue("TestOperation", MockControl.ZERO_OR_MORE);	//use setReturnValue for multiple invocations
		
		// Deleting submit must unassign it from both fixture posts, delete it through the
		// operation manager and update the business.
		mockSubmit.unsignedTo(mockManager);
		getMockControl(mockSubmit).setVoidCallable();
		mockSubmit.unsignedTo(mockBuyer);
        getMockControl(mockSubmit).setVoidCallable();
		
		mockOperationManager.deleteOperation(mockSubmit);
		getMockControl(mockOperationManager).setVoidCallable();
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		mockBusinessManager.updateBusiness(myTestBusiness);
		getMockControl(mockBusinessManager).setVoidCallable();
		replayAll();
		
		try
		{
			myTestBusiness.deleteOperation(TestOperation);
			Assert.fail();
		}
		catch (Exception e)
		{
			  //expected
		}
		myTestBusiness.deleteOperation(mockSubmit);
		// The deleted operation's id 101 must be gone from the bean.
		Assert.assertFalse(mockBusinessBean.operationIds.contains(101L));
		
		verifyAll();
	}
	
	public void testDeletePost() throws Exception
	{
		// deletePost revokes the post member's grants through the business domain on the database.
		EpassTestSupport.setUp();
		Post TestPost = (Post) getMockedObject(Post.class);
		TestPost.getID();
		getMockControl(TestPost).setReturnValue(11002L, MockControl.ZERO_OR_MORE);
		TestPost.getLabel();
		getMockControl(TestPost).setReturnValue("TestPost", MockControl.ZERO_OR_MORE);	//use setReturnValue for multiple invocations
		
		// Deleting buyer must unassign submit from it and unset the buyer posts on both branch
		// mocks, as well as delete it through the post manager.
		mockSubmit.unsignedTo(mockBuyer);
        getMockControl(mockSubmit).setVoidCallable();
		mockAppleBranch.unsetPost(mockAppleBranchBuyer);
		getMockControl(mockAppleBranch).setVoidCallable();
		mockBananaBranch.unsetPost(mockBananaBranchBuyer);
		getMockControl(mockBananaBranch).setVoidCallable();
		
		mockPostManager.deletePost(mockBuyer);
		getMockControl(mockPostManager).setVoidCallable();
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		mockBusinessManager.updateBusiness(myTestBusiness);
		getMockControl(mockBusinessManager).setVoidCallable();
		replayAll();
		
		try
		{
			myTestBusiness.deletePost(TestPost);
			Assert.fail();
		}
		catch (Exception e)
		{
			  //expected
		}
		// No id-list assertion follows; verifyAll confirms that each recorded call was made.
		myTestBusiness.deletePost(mockBuyer);
		verifyAll();
	}
	
	public void testSetDisplayName()
	{
		String new_name = "new_name";
		myTestBusiness = new RealBusiness(mockBusinessBean, mockManagerFactory);
		// No setVoidCallable follows: recording the void call alone expects it once.
		mockBusinessManager.updateBusiness(myTestBusiness);
		replayAll();
        myTestBusiness.setDisplayName(new_name);
		// The new name must be written to the bean's field.
		Assert.assertEquals(new_name, mockBusinessBean.DisplayName);
		verifyAll();
	}
}
