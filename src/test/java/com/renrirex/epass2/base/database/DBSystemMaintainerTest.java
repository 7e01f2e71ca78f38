/*
 * Checks that a default password-remind day count written through the factory's maintainer is read
 * back by a new DBSystemMaintainer. The finally block puts the old value back, so later tests see
 * it unchanged even when the assertion fails.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.SystemMaintainerFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class DBSystemMaintainerTest extends TestCase {
    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    public void testReadAndChangeParameter() throws Exception {
        ISystemMaintainer maintainer = SystemMaintainerFactory.getSystemMaintainer();
        int remind_days = maintainer.getDefaultPwdRemindDay();
        try {
            maintainer.setDefaultPwdRemindDay(remind_days + 3);

            // A separate instance does the read, so the check does not rest on the writer's own
            // instance.
            assertEquals(remind_days + 3, new DBSystemMaintainer().getDefaultPwdRemindDay());
        } finally {
            maintainer.setDefaultPwdRemindDay(remind_days);
        }
    }
}
