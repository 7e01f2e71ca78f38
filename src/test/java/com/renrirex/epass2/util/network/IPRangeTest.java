/*
 * Checks IPRange for inclusive bounds, trimming of surrounding spaces, unsigned byte comparison
 * and exclusion of an address from another family, for IPv4 and IPv6 ranges.
 */
package com.renrirex.epass2.util.network;

import junit.framework.TestCase;

public class IPRangeTest extends TestCase {

    public void testIncludeIP() throws Exception {
        IPRange range = new IPRange("100.0.1.250", "200.0.2.10");
        assertTrue(range.includeIP("100.0.1.250"));
        assertTrue(range.includeIP(" 200.0.2.10 "));
        assertTrue("bytes above 127 compare unsigned", range.includeIP("150.255.0.1"));
        assertFalse(range.includeIP("100.0.1.249"));
        assertFalse(range.includeIP("200.0.2.11"));
        assertFalse("another family", range.includeIP("::1"));

        IPRange v6 = new IPRange("fe80::1", "fe80::ff");
        assertTrue(v6.includeIP("fe80::a"));
        // fe80::100 lies just above the upper bound fe80::ff.
        assertFalse(v6.includeIP("fe80::100"));
    }
}
