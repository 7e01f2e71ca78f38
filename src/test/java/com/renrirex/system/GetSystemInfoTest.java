/*
 * Runs GetSystemInfo.main with System.out redirected into a buffer. It then picks each printed
 * value out of the text, checks that the disk and CPU serials are not printed as null, and checks
 * that the MAC address equals the host id from EpassGlobals.
 */
package com.renrirex.system;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * GetSystemInfo prints the three values that the native library of ComputerProperty (from
 * EPASS_HOME/bin) reads; the MAC address is the host id that licences name.
 */
public class GetSystemInfoTest extends TestCase {

    private static String valueAfter(String output, String label) {
        // MULTILINE lets ^ and $ match at each line, so this finds the first line that starts with
        // the label and captures the rest of that line.
        Matcher m = Pattern.compile("^" + Pattern.quote(label) + "(.*)$", Pattern.MULTILINE).matcher(output);
        assertTrue(label + " not printed", m.find());
        return m.group(1);
    }

    public void testMain() throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            GetSystemInfo.main(new String[0]);
        } finally {
            // System.out is restored in finally so that later tests print normally even if main
            // throws.
            System.setOut(saved);
        }
        String output = buffer.toString("UTF-8");
        assertFalse(valueAfter(output, "Hard Disk SN is: ").equals("null"));
        assertFalse(valueAfter(output, "CPU SN is: ").equals("null"));
        String mac = valueAfter(output, "Mac Address is: ");
        // Accepts six lowercase hex pairs joined by colons, or an empty string through the empty
        // alternative after the bar.
        assertTrue(mac, mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}|"));
        assertEquals(mac, EpassGlobals.getLocalHostID());
    }
}
