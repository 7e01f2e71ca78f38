/*
 * Holds one test that puts the mocks inherited from BizMockTestCase into replay and then verifies
 * them.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BizMockTestCase;

public class RealBusinessUnitPostTest extends BizMockTestCase {
    public RealBusinessUnitPostTest(final String funcName) {
        super(funcName);
    }

    public void testBasicGetter() {
        replayAll();

        verifyAll();
    }
}
