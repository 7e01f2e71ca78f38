package com.renrirex.epass2.password;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The password rules as the shipped epass_config.xml configures them: length 6 to 32, not the
 * login name, a letter and a digit, no run of more than 3 ascending, descending or equal
 * characters. Each refused password breaks one rule only.
 */
public class PasswordCheckerStrategyComposerTest extends TestCase {

    private static boolean check(String password) throws Exception {
        Map contents = new HashMap();
        contents.put(PasswordEqualsLoginNameCheckerStrategy.LOGINNAME, "tester7x");
        return PasswordCheckerStrategyComposer.CheckPasswordAllStrategy(password, contents);
    }

    public void testConfiguredRules() throws Exception {
        assertTrue(check("x7bq2m9"));
        assertTrue("a run of 3 is allowed", check("xabc9q"));
        assertFalse("too short", check("a1b2"));
        assertFalse("too long", check("q7" + "xqzw".repeat(8)));
        assertFalse("the login name", check("tester7x"));
        assertFalse("no digit", check("abxbdyq"));
        assertFalse("ascending", check("xabcd9q"));
        assertFalse("descending", check("x9876q"));
        assertFalse("the same", check("xqqqq9"));
    }
}
