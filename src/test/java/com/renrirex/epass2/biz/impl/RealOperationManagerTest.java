/*
 * Unit tests for RealOperationManager built on mock loaders and a mock factory from
 * BizMockTestCase. Each test records the loader and factory calls it expects, switches the mocks
 * to replay, exercises the manager, and then verifies that every recorded call happened. Negative
 * cases expect a BusinessDomainException when a lookup finds nothing or a label is already taken.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.OperationBean;
import com.renrirex.epass2.biz.manager.OperationManager;

import junit.framework.Assert;

public class RealOperationManagerTest extends BizMockTestCase {

    public RealOperationManagerTest(String name) {
        super(name);
    }
        
    /**
     * A null from the (11, "review") lookup must raise an exception, while the (11, "submit")
     * lookup must return mockSubmit, so the inherited fixture has to supply that behaviour.
     */
    public void testGetOperationWithLabel(){
        mockOperationLoader.load(11, "review");
        getMockControl(mockOperationLoader).setReturnValue(null);
        replayAll();
        
        OperationManager myTestOperationManager = 
            new RealOperationManager(mockDataLoader, mockBoFactory);
        try{
            myTestOperationManager.getOperation(11, "review");
            Assert.fail();
        }catch(BusinessDomainException ex){          
        }
        Operation opt = myTestOperationManager.getOperation(11, "submit");
        Assert.assertEquals(mockSubmit, opt);
        verifyAll();
    }
    
    /**
     * ID 2304 is recorded to load nothing and so must fail, while ID 101 must resolve to
     * mockSubmit through the inherited fixture.
     */
    public void testGetOperationWithID(){
        final long INVALID_OPERATION = 2304;
        mockOperationLoader.load(INVALID_OPERATION);
        getMockControl(mockOperationLoader).setReturnValue(null);
        replayAll();
        
        OperationManager myTestOperationManager = 
            new RealOperationManager(mockDataLoader, mockBoFactory);
        try{
            myTestOperationManager.getOperation(INVALID_OPERATION);
            Assert.fail();
        }catch(BusinessDomainException ex){          
        }
        Operation opt = myTestOperationManager.getOperation(101);
        Assert.assertEquals(mockSubmit, opt);
        verifyAll();
    }
    
    /**
     * The first create uses the existing "submit" label and must fail before any insert; the
     * second must follow load, insert, reload and factory in that order.
     */
    public void testCreateOperation(){
        final long NEW_OPERATION_ID = 103;
        final String NEW_OPERATION_LABEL = "NEW_OPERATION";
        final String NEW_OPERATION_NAME = "NEW_OPERATION_NAME";
        final Operation mockNewOperation = (Operation)getMockedObject(
                Operation.class);
        // AssignedPosts starts null, but the mock returns this same instance, so the manager sets
        // the list on it before the factory call and the factory expectation still matches.
        final OperationBean bean = new OperationBean();
        bean.ID = NEW_OPERATION_ID;
        bean.Label = NEW_OPERATION_LABEL;
        bean.DisplayName = NEW_OPERATION_NAME;
        bean.BusinessID = 11;
        bean.IsConfined = true;
        bean.OwnerHasRights = false;
        bean.OperatorShouldNotBeOwner = false;
        bean.AssignedPosts = null;
        mockOperationLoader.load(11, NEW_OPERATION_LABEL);
        getMockControl(mockOperationLoader).setReturnValue(null);
        // The recorded flags true, false, false must match the defaults in createOperation, or the
        // replayed insert call will not match.
        mockOperationLoader.insert(11, NEW_OPERATION_LABEL, NEW_OPERATION_NAME,
                                    true, false, false);
        getMockControl(mockOperationLoader).setReturnValue(NEW_OPERATION_ID);
        mockOperationLoader.load(NEW_OPERATION_ID);
        getMockControl(mockOperationLoader).setReturnValue(bean);
        mockBoFactory.getConcreteOperation(bean);
        getMockControl(mockBoFactory).setReturnValue(mockNewOperation);
        replayAll();
        
        OperationManager myTestOperationManager = 
            new RealOperationManager(mockDataLoader, mockBoFactory);
        try{
            myTestOperationManager.createOperation(11, "submit", "submit");
            Assert.fail();
        }catch(BusinessDomainException ex){          
        }
        Operation opt = 
            myTestOperationManager.createOperation(11, NEW_OPERATION_LABEL, 
                    NEW_OPERATION_NAME);        
        Assert.assertEquals(mockNewOperation, opt);
        verifyAll();
    }
}
