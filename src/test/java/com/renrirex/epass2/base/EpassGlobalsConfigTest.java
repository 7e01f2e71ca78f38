/*
 * Reads the user management setting, sets it to false, reloads and checks the new value, then
 * restores true and reloads again.
 */
package com.renrirex.epass2.base;

import junit.framework.TestCase;

/**
 * A setting of epass_config.xml read, changed and read back from the file after reloadAll.
 */
public class EpassGlobalsConfigTest extends TestCase {

    private static final String KEY = "user_management.enable";

    public void testChangeAndReload() {
        // The test assumes the setting starts as true.
        assertTrue(EpassGlobals.isUserManagementEnabled());
        try {
            EpassGlobals.setEpassProperty(KEY, "false");
            EpassGlobals.reloadAll();
            assertEquals("false", EpassGlobals.getEpassProperty(KEY));
            assertFalse(EpassGlobals.isUserManagementEnabled());
        } finally {
            EpassGlobals.setEpassProperty(KEY, "true");
            EpassGlobals.reloadAll();
        }
        assertTrue(EpassGlobals.isUserManagementEnabled());
    }
}
