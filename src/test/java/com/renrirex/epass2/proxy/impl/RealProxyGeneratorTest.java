/*
 * Checks that a proxy made by RealProxyGenerator over an EasyMock mock of Business hands the
 * caller the exception the target throws and the null it returns.
 */
package com.renrirex.epass2.proxy.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainException;

import junit.framework.TestCase;

import org.easymock.MockControl;

/**
 * A proxied object answers its callers as the object itself does.
 */
public class RealProxyGeneratorTest extends TestCase {

    public void testTargetExceptionAndNullResultReachTheCaller() {
        MockControl control = MockControl.createControl(Business.class);
        Business business = (Business) control.getMock();
        // Record phase: each call followed by setThrowable or setReturnValue scripts the answer
        // for that argument; replay then switches the mock to giving those answers.
        business.getOperation("gone");
        control.setThrowable(new BusinessDomainException("gone"));
        business.getPost("none");
        control.setReturnValue(null);
        control.replay();

        // The proxy is built over the mock with null as the third argument, and the result is cast
        // to the interface passed as the second.
        Business proxy = (Business) new RealProxyGenerator().getProxy(business, Business.class, null);
        try {
            proxy.getOperation("gone");
            fail();
        } catch (BusinessDomainException expected) {
        }
        assertNull(proxy.getPost("none"));
        // By EasyMock's default, verify fails unless each recorded call reached the mock exactly
        // once through the proxy.
        control.verify();
    }
}
