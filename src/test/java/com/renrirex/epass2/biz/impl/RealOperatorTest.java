/*
 * Checks that RealOperator gets its login name through the user manager, using mocks prepared by
 * MockTestHelper.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.biz.MockTestHelper;
import com.renrirex.epass2.biz.Operator;

import junit.framework.TestCase;

/**
 * for Operator interface and its implementor Test.
 */

public class RealOperatorTest extends TestCase {
   private static final String EXPECT_USERNAME = "admin";
   private MockTestHelper myHelper;
  
   /*
    * @see TestCase#setUp()
    */
   protected void setUp() throws Exception {
      super.setUp();
      myHelper = new MockTestHelper();
   }

   /*
    * @see TestCase#tearDown()
    */
   protected void tearDown() throws Exception {
      myHelper = null;
      super.tearDown();
   }

   public void testGetUsername() {
      try {
         // The helper records a scenario that answers with EXPECT_USERNAME. replayAll follows, so
         // the mocks fetched next are already in replay mode.
         myHelper.composeScenarioOfGetOperatorUsername(EXPECT_USERNAME);
         
         myHelper.replayAll();
         IUserManager mockUserManager = 
            (IUserManager)myHelper.getMockedObject(IUserManager.class);
         
         IUser mockUser = (IUser)myHelper.getMockedObject(IUser.class);
         
         // Null managers are enough because getUsername uses only the user manager; the
         // constructor still calls getID on the mocked user.
         Operator operator = new RealOperator(mockUserManager, mockUser, null, null, null);
         assertEquals(EXPECT_USERNAME, operator.getUsername());
         
         myHelper.verifyAll();
         
      } catch (Exception e) {
         e.printStackTrace();
         fail(e.getMessage());
      }
   }
}
