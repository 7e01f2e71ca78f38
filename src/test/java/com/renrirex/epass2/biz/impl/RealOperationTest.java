/*
 * Tests RealOperation against BizMockTestCase fixtures: a bean holding the operation's stored
 * fields, plus mocked business, operation, post and post-operation managers. Each test records the
 * expected manager calls in EasyMock record mode and switches to replay with replayAll. It then
 * exercises the operation and checks the bean's fields, and verifyAll confirms that every expected
 * call happened.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.BusinessObjectComparator;
import com.renrirex.epass2.biz.Operation;

import java.util.List;

import org.easymock.ArgumentsMatcher;
import org.easymock.MockControl;

public class RealOperationTest extends BizMockTestCase {

   /**
    *         
    * Constructor for RealOperationTest.
    * @param name
    */
   public RealOperationTest(String name) {
      super(name);
   }

   /**       
    * The basic getter operation of Operation.
    */
   public void testBasicGetter() {

      // No extra expectations are recorded, so the getters must be answered from the bean and the
      // fixture's own expectations.
      replayAll();

      Operation mySumitOperation =
         new RealOperation(mockSubmitBean,
                                             mockBusinessManager, mockOperationManager, 
                                             mockPostManager, mockPostOperationManager);

      assertEquals(101L, mySumitOperation.getID());
     
      assertEquals("submit", mySumitOperation.getLabel());
      assertEquals("\u63d0\u4ea4", mySumitOperation.getDisplayName());
    
      assertEquals(mockSubmitBean.IsConfined, mySumitOperation.isConfined());
 
      assertEquals(mockSubmitBean.OwnerHasRights, mySumitOperation.ownerHasRights());
  
      assertEquals(mockSubmitBean.OperatorShouldNotBeOwner, mySumitOperation.operatorShouldNotBeOwner());
   
      assertEquals(mockFruitStock, mySumitOperation.getBusiness());
    
      // The assigned posts are expected to resolve to exactly the buyer and manager post objects.
      List list = mySumitOperation.assignedPosts();
      
      assertEquals(2, list.size());
      assertTrue(list.contains(mockBuyer));
      assertTrue(list.contains(mockManager));
      
      verifyAll();
   }
   
   /**
    * Test all the modifyOptions operations
    */
   public void testModifyOptions() {
      Operation mySumitOperation =
         new RealOperation(mockSubmitBean,
                                             mockBusinessManager, mockOperationManager, 
                                             mockPostManager, mockPostOperationManager);   
      // Called in record mode, this records an updateOperation expectation for this operation.
      // setVoidCallable(3) then requires exactly three such calls across the six toggles below, so
      // only some toggles are expected to reach the manager, depending on the bean's starting
      // flags.
      mockOperationManager.updateOperation(mySumitOperation);
      getMockControl(mockOperationManager).setVoidCallable(3);
      
      replayAll();     
      
      mySumitOperation.enableConfine(true);
      mySumitOperation.enableConfine(false);
      // In each pair, the second call decides the bean's final value.
      assertEquals(false, mockSubmitBean.IsConfined);    
      
      mySumitOperation.enableOperatorShouldNotBeOwner(false);
      mySumitOperation.enableOperatorShouldNotBeOwner(true);
      assertEquals(true, mockSubmitBean.OperatorShouldNotBeOwner);

      mySumitOperation.enableOwnerHasRights(false);
      mySumitOperation.enableOwnerHasRights(true);
      assertEquals(true, mockSubmitBean.OwnerHasRights);      
    
      verifyAll();
   }

   /**
    * Post Operation assign test.
    */
   public void testAssignToPost(){
      Operation myApproveOperation =
         new RealOperation(mockApproveBean,
                                             mockBusinessManager, mockOperationManager, 
                                             mockPostManager, mockPostOperationManager);
                                                           
      // Only assigning the buyer may reach the manager. The earlier assignedTo(mockManager) is
      // expected to add nothing, since any extra addPostOperation call would fail the mock.
      mockPostOperationManager.addPostOperation(mockBuyer, myApproveOperation);
      getMockControl(mockPostOperationManager).setVoidCallable();
      
      replayAll();
      myApproveOperation.assignedTo(mockManager);  
      
      myApproveOperation.assignedTo(mockBuyer);
      // The bean stores post ids, so the check uses the buyer's id.
      assertTrue(mockApproveBean.AssignedPosts.contains(mockBuyer.getID()));
      
      verifyAll();
   }
   
   /**
    * Post Operation unassign test.
    */
   public void testUnassignToPost(){
      Operation myApproveOperation =
         new RealOperation(mockApproveBean, 
                                             mockBusinessManager, mockOperationManager,
                                             mockPostManager, mockPostOperationManager);
      // Exactly one removal is expected, for the manager post.
      mockPostOperationManager.removePostOperation(mockManager, myApproveOperation);
      getMockControl(mockPostOperationManager).setVoidCallable();
      
      replayAll();
      myApproveOperation.unsignedTo(mockBuyer);  // Can't unassign a post not assigned 
      myApproveOperation.unsignedTo(mockManager);
      assertTrue(!mockApproveBean.AssignedPosts.contains(mockManager.getID()));
      verifyAll();
   }
   
   /**
    * SetDisplayName test.
    */
   public void testSetDisplayName() {
      String new_name = "new_name";
      // This mock describes the expected state after renaming: the approve bean's id and the new
      // name, answered any number of times.
      Operation mockNewOpt = (Operation)getMockedObject(Operation.class);
      mockNewOpt.getID();
      getMockControl(mockNewOpt).setReturnValue(mockApproveBean.ID, MockControl.ZERO_OR_MORE);
      mockNewOpt.getDisplayName();
      getMockControl(mockNewOpt).setReturnValue(new_name, MockControl.ZERO_OR_MORE);
      // updateOperation receives the RealOperation under test, not this mock, so plain equality
      // would not match. The matcher compares the two with BusinessObjectComparator instead.
      ArgumentsMatcher matcher = new ArgumentsMatcher() {
         public boolean matches(Object[] expected, Object[] actual) {
            Operation first = (Operation)expected[0];
            Operation second = (Operation)actual[0];            
            return BusinessObjectComparator.matches(first, second);
        }
        public String toString(Object[] arguments) {
           // This is used only to describe arguments in failure messages.
           return arguments[0].getClass().getName();
        };
      };
      mockOperationManager.updateOperation(mockNewOpt);      
      // The matcher applies to the updateOperation expectation just recorded, which defaults to a
      // single call.
      getMockControl(mockOperationManager).setMatcher(matcher);
      replayAll();

      Operation myApproveOperation =
         new RealOperation(mockApproveBean,                                           
                                              mockBusinessManager, mockOperationManager,
                                              mockPostManager, mockPostOperationManager);

      myApproveOperation.setDisplayName(new_name);
      // Renaming writes the name through to the bean as well as calling the manager.
      assertEquals(new_name, mockApproveBean.DisplayName);
      verifyAll(); 
   }

}
