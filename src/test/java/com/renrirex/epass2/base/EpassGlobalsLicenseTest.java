package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.license.LicenseException;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Without a licence that verifies, the licence check refuses and the user factory gives no
 * manager. Each case starts the user factory as a fresh server has it (nothing created yet, as
 * the licence keeper also leaves it) and reads the licence file anew; the factory's state that
 * the test support may have set for other tests of this run is put back afterwards.
 */
public class EpassGlobalsLicenseTest extends TestCase {

    private String mySavedClassName;
    private IUserManager mySavedManager;
    private File myLicenseFile;

    protected void setUp() {
        mySavedClassName = UserFactory.MANAGER_CLASS_NAME;
        mySavedManager = UserFactory.user_manager;
        myLicenseFile = new File(EpassGlobals.getEpassHome(), "epass.lic");
    }

    protected void tearDown() throws Exception {
        myLicenseFile.delete();
        forgetLicense();
        UserFactory.MANAGER_CLASS_NAME = mySavedClassName;
        UserFactory.user_manager = mySavedManager;
    }

    public void testNoLicenseFile() throws Exception {
        assertFalse(myLicenseFile.exists());
        assertRefused();
    }

    public void testMadeUpLicenseFile() throws Exception {
        Files.write(myLicenseFile.toPath(), ("HostID=" + EpassGlobals.getLocalHostID()
                + "\nNeedCheckHostID=false\nMaxUserNumber=100000\n").getBytes(StandardCharsets.UTF_8));
        assertRefused();
    }

    private void assertRefused() throws Exception {
        forgetLicense();
        UserFactory.MANAGER_CLASS_NAME = null;
        UserFactory.user_manager = null;
        try {
            EpassGlobals.checkEpassLicense();
            fail("a licence that can not be verified passed");
        } catch (LicenseException e) {
            assertEquals(EpassStringsManager.getInstance().getLicenseIsNotValid(), e.getMessage());
        }
        assertNull(UserFactory.getManagerInstance());
    }

    /** Drops the licence EpassGlobals has read, so the next check reads the file again. */
    private static void forgetLicense() throws Exception {
        Field license = EpassGlobals.class.getDeclaredField("EPASS_LICENSE");
        license.setAccessible(true);
        license.set(null, null);
    }
}
