/*
 * A mocked PostLevelManager throws on the first getAllLevelIds and returns {3, 5} on the second.
 * CachedPostLevelManager is checked to pass the error through and to ask again on the next call.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.PostLevelManager;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * A failed first load of the level IDs is not cached: the next call asks the wrapped manager again.
 */
public class CachedPostLevelManagerTest extends TestCase {

    public void testAllLevelIdsAfterAFailedLoad() {
        MockControl managerControl = MockControl.createControl(PostLevelManager.class);
        PostLevelManager wrapped = (PostLevelManager) managerControl.getMock();
        wrapped.getAllLevelIds();
        // Each recorded expectation is used once, so the throw answers only the first call.
        managerControl.setThrowable(new BusinessDomainException("database down"));
        wrapped.getAllLevelIds();
        managerControl.setReturnValue(new long[] {3L, 5L});
        managerControl.replay();

        CachedPostLevelManager manager = new CachedPostLevelManager(wrapped);
        try {
            manager.getAllLevelIds();
            fail("the wrapped manager's error should reach the caller");
        } catch (BusinessDomainException expected) {
        }
        // The two IDs {3, 5} can come only from the wrapped manager's second answer, which proves
        // the failure left nothing cached.
        assertEquals(2, manager.getAllLevelIds().length);
        managerControl.verify();
    }
}
