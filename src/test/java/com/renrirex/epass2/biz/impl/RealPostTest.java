/*
 * Tests RealPost against mocks from BizMockTestCase: a buyer bean, plus manager mocks that supply
 * the business and the unit links and record the expected storage calls. Each test records its
 * manager calls, calls replayAll, drives a RealPost built on the buyer bean, and then calls
 * verifyAll, so a missing or unexpected manager call fails. The setter tests compare the post
 * passed to updatePost with a mocked Post using BusinessObjectComparator rather than equals.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.BusinessObjectComparator;
import com.renrirex.epass2.biz.Post;

import java.util.List;

import junit.framework.Assert;

import org.easymock.ArgumentsMatcher;
import org.easymock.MockControl;

/**
 * Tests for RealPost.
 */
public class RealPostTest extends BizMockTestCase {

	/**
	 * @param name
	 */
	public RealPostTest(String name) {
		super(name);
	}

	public void testBasicGetter(){
	    Post myBuyerPost = new RealPost(mockBuyerBean, 
	    		mockBusinessManager,
				mockPostManager, 
				mockBuManager, 
				mockBuPostManager);
	    
	    // No expectations are recorded in this method, so the business and unit-link answers used
	    // below must already be recorded by the base class.
	    replayAll();
	    
	    Assert.assertEquals(201L, myBuyerPost.getID()); 
	    Assert.assertEquals("buyer", myBuyerPost.getLabel());
	    Assert.assertEquals("\u91c7\u8d2d\u5458", myBuyerPost.getDisplayName());
	    Assert.assertEquals(mockFruitStock, myBuyerPost.getBusiness());
	    List list = myBuyerPost.getAllBusinessUnitPosts();
	    // Two links are expected, one per unit holding the post, and each is found by equality in
	    // the returned list.
	    Assert.assertEquals(2, list.size());
	    Assert.assertTrue(list.contains(mockAppleBranchBuyer));
	    Assert.assertTrue(list.contains(mockBananaBranchBuyer));
	    verifyAll();

	}
	
	public void testConfigOption(){
	    Post myBuyerPost = new RealPost(mockBuyerBean, 
	    		mockBusinessManager,
				mockPostManager, 
				mockBuManager, 
				mockBuPostManager);	    
	    
	    // Exactly one updatePost is recorded: enable(false) on a post that is already false
	    // returns early, and only enable(true) writes.
	    mockPostManager.updatePost(myBuyerPost);
		getMockControl(mockPostManager).setVoidCallable();
	    
		replayAll();
		
		Assert.assertFalse(myBuyerPost.canSuperDominateAllRecSubs());
		myBuyerPost.enableSuperDominateAllRecSubs(false);
		myBuyerPost.enableSuperDominateAllRecSubs(true);
		Assert.assertTrue(myBuyerPost.canSuperDominateAllRecSubs());
		verifyAll();
	}

	public void testSetDisplayName(){
		String new_name = "new_name";
		// new post		
		Post mockNewPost = (Post) getMockedObject(Post.class);		
		mockNewPost.canSuperDominateAllRecSubs();
		getMockControl(mockNewPost).setReturnValue(false,
					MockControl.ZERO_OR_MORE);	
		mockNewPost.getID();
		getMockControl(mockNewPost).setReturnValue(
				mockBuyerBean.ID,
				MockControl.ZERO_OR_MORE);
		mockNewPost.getDisplayName();
		getMockControl(mockNewPost).setReturnValue(
				new_name,
				MockControl.ZERO_OR_MORE);
		
		// This matcher replaces equals-based argument matching, since RealPost.equals would accept
		// any post with the same ID whatever its display name.
		ArgumentsMatcher matcher = new ArgumentsMatcher(){
			public boolean matches(Object[] expected, Object[] actual){
				Post first = (Post) expected[0];
				Post second = (Post) actual[0];
				return BusinessObjectComparator.matches(first, second);
			}
			public String toString(Object[] objects){
				Post first = (Post) objects[0];
				return first.getClass().getName();
			}
			
		};
	    
	    mockPostManager.updatePost(mockNewPost);
		getMockControl(mockPostManager).setMatcher(matcher);
	    
		replayAll();		

	    Post myBuyerPost = new RealPost(mockBuyerBean, 
	    		mockBusinessManager,
				mockPostManager, 
				mockBuManager, 
				mockBuPostManager);		
		myBuyerPost.setDisplayName(new_name);
		// The caller's bean itself changed, which shows that RealPost writes into the bean it was
		// given and that ValidityManager kept this name as is.
		Assert.assertEquals(new_name, mockBuyerBean.DisplayName);

		verifyAll();		
	}

	public void testEnableDominateSubs(){
		// new post		
		Post mockNewPost = (Post) getMockedObject(Post.class);		
		mockNewPost.canSuperDominateAllRecSubs();
		getMockControl(mockNewPost).setReturnValue(
					true,
					MockControl.ZERO_OR_MORE);	
		mockNewPost.getID();
		getMockControl(mockNewPost).setReturnValue(
				mockBuyerBean.ID,
				MockControl.ZERO_OR_MORE);
		mockNewPost.getDisplayName();
		getMockControl(mockNewPost).setReturnValue(
				mockBuyerBean.DisplayName,
				MockControl.ZERO_OR_MORE);
		ArgumentsMatcher matcher = new ArgumentsMatcher(){
			public boolean matches(Object[] expected, Object[] actual){
				Post first = (Post) expected[0];
				Post second = (Post) actual[0];
				return BusinessObjectComparator.matches(first, second);
			}
			public String toString(Object[] objects){
				Post first = (Post) objects[0];
				return first.getClass().getName();
			}
			
		};
	    
	    mockPostManager.updatePost(mockNewPost);
		getMockControl(mockPostManager).setMatcher(matcher);
	    
		replayAll();		

	    Post myBuyerPost = new RealPost(mockBuyerBean, 
	    		mockBusinessManager,
				mockPostManager, 
				mockBuManager, 
				mockBuPostManager);		
		// This call must change the flag; otherwise no updatePost would reach the recorded
		// expectation and verifyAll would fail.
		myBuyerPost.enableSuperDominateAllRecSubs(true);
		
		Assert.assertEquals(true, myBuyerPost.canSuperDominateAllRecSubs());
		// The comparator check on the live post confirms its own getters now match the expected
		// state, not only the copy passed to updatePost.
		Assert.assertTrue(BusinessObjectComparator.matches(myBuyerPost, mockNewPost));

		verifyAll();		
	}
	

	
	
}
