/*
 * Holds one constant: the login name prefix for test users.
 */
package com.renrirex.epass2.test;

public class TestADGlobals {
    public static final String TEST_USER_LOGIN_NAME_PREFIX = "testaduser";

    protected TestADGlobals() {
    }
}
