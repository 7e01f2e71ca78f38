/*
 * A mocked OperationManager checks that CachedOperationManager resolves an operation label per
 * business. Each label lookup is recorded once and followed by one lookup by the found operation's
 * ID. verify fails if either call is skipped or repeated.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Operation;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * Operations of different businesses may share a label: the label lookup is kept per business.
 */
public class CachedOperationManagerTest extends TestCase {

    public void testSameLabelInTwoBusinesses() {
        MockControl managerControl = MockControl.createControl(OperationManager.class);
        OperationManager wrapped = (OperationManager) managerControl.getMock();
        Operation submitA = operation(987001L);
        Operation submitB = operation(988001L);
        wrapped.getOperation(987L, "cachedSubmit");
        managerControl.setReturnValue(submitA);
        // The cached manager is expected to fetch the operation by ID after the label lookup;
        // verify at the end fails if this call never comes.
        wrapped.getOperation(987001L);
        managerControl.setReturnValue(submitA);
        wrapped.getOperation(988L, "cachedSubmit");
        managerControl.setReturnValue(submitB);
        wrapped.getOperation(988001L);
        managerControl.setReturnValue(submitB);
        managerControl.replay();

        CachedOperationManager manager = new CachedOperationManager(wrapped);
        assertSame(submitA, manager.getOperation(987L, "cachedSubmit"));
        // Keyed by the label alone, the cache would return submitA here; keyed by business and
        // label, it asks the wrapped manager and gets submitB.
        assertSame(submitB, manager.getOperation(988L, "cachedSubmit"));
        managerControl.verify();
    }

    /**
     * Builds an already replayed mock whose getID returns the given ID any number of times,
     * including none.
     */
    private static Operation operation(long id) {
        MockControl control = MockControl.createControl(Operation.class);
        Operation operation = (Operation) control.getMock();
        operation.getID();
        control.setReturnValue(id, MockControl.ZERO_OR_MORE);
        control.replay();
        return operation;
    }
}
