package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.ClusterAuthenToken;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * Tickets passed between nodes through a shared file.
 */
public class TicketChangedTriggerTest extends TestCase {

    /** A ticket put on this node is written, after the node's sign, to the file the other nodes read. */
    public void testPutTicketIsWrittenToTheFile() throws Exception {
        File file = File.createTempFile("ticket", ".txt");
        file.deleteOnExit();
        TicketChangedTrigger trigger = new TicketChangedTrigger("node-a", file, SystemFileLocker.class.getName());
        trigger.putTicket("T1", new ClusterAuthenToken(42, "alice", "T1"));
        trigger.matchCondition();
        assertEquals("node-a\nPUT_TICKET\n42\nalice\nT1\n", new String(Files.readAllBytes(file.toPath())));
    }
}
