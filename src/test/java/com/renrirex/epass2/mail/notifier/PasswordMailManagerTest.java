/*
 * Sends a password mail through PasswordMailManager to an in-memory GreenMail SMTP server on
 * 127.0.0.1. It checks the mail's subject, body, sender and recipient, and that sendMail returns
 * false when nothing listens. setUp picks a free port once, writes epass_mail_config.xml under the
 * epass home to point at it, and starts a new server for each test; tearDown stops it.
 */
package com.renrirex.epass2.mail.notifier;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import junit.framework.TestCase;

/**
 * A password mail sent through the SMTP server of epass_mail_config.xml, an in-memory one on
 * 127.0.0.1.
 */
public class PasswordMailManagerTest extends TestCase {

    /** the mail settings are read once, so the port is chosen once */
    private static int ourPort = 0;

    private GreenMail myMailServer;

    protected void setUp() throws Exception {
        // ourPort stays 0 until the first setUp, so the free port is found and the config file
        // written only once per run.
        if (ourPort == 0) {
            // Port 0 lets the system choose a free port; try-with-resources closes the socket
            // again, so GreenMail can bind the same port.
            try (ServerSocket socket = new ServerSocket(0)) {
                ourPort = socket.getLocalPort();
            }
            writeMailConfig(ourPort);
        }
        myMailServer = new GreenMail(new ServerSetup(ourPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        myMailServer.start();
    }

    private static void writeMailConfig(int port) throws Exception {
        // The host entry carries host and port together, the user name and password are empty, and
        // the sender is the address later expected as From.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<epass-mail-config><mailserver>"
            + "<host>127.0.0.1:" + port + "</host><username></username><password></password>"
            + "<sender>epass@localhost</sender></mailserver></epass-mail-config>\n";
        Files.write(new File(EpassGlobals.getEpassHome(), "epass_mail_config.xml").toPath(),
            xml.getBytes(StandardCharsets.UTF_8));
    }

    protected void tearDown() {
        myMailServer.stop();
    }

    public void testPasswordMailArrives() throws Exception {
        PasswordMailComposer mail = new PasswordMailComposer(null, null);
        mail.composeMailTitle("张三");
        mail.composeMailContent("张三", "Init1234", null);

        // sendMail reports success as a boolean rather than throwing.
        assertTrue(PasswordMailManager.sendMail(mail, Collections.singleton("zhangsan@example.com")));

        // Delivery can lag behind sendMail, so the test waits up to 5000 ms for one message.
        assertTrue(myMailServer.waitForIncomingEmail(5000, 1));
        MimeMessage received = myMailServer.getReceivedMessages()[0];
        // The expected subject holds the name given to composeMailTitle, in brackets.
        assertEquals("用户[张三]认证系统的口令已初始化", received.getSubject());
        // Line breaks arrive as CRLF over SMTP, so they are turned back into LF and the text
        // trimmed before comparing it with the composed content.
        assertEquals(mail.getMailContent(), ((String) received.getContent()).replaceAll("\r\n", "\n").trim());
        assertEquals(new InternetAddress("epass@localhost"), received.getFrom()[0]);
        assertEquals(new InternetAddress("zhangsan@example.com"), received.getAllRecipients()[0]);
    }

    public void testNoMailServerGivesFalse() throws Exception {
        // The server is stopped before sending, so nothing listens on the configured port and
        // sendMail must return false.
        myMailServer.stop();
        PasswordMailComposer mail = new PasswordMailComposer("title", "content");

        assertFalse(PasswordMailManager.sendMail(mail, Collections.singleton("lisi@example.com")));
    }
}
