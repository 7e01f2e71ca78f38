/*
 * Builds a javax.mail session from a MailServer's protocol, host and port, turns a MailProperties
 * into a MIME message and sends it over a transport opened anew for each call. Sign-in happens
 * only when the server names an account. Any MessagingException is logged and reported as false,
 * and a transport once obtained is closed whether sending worked or not.
 */
package com.renrirex.epass2.util.mail;

import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

/**
 * Sends mails through a mail server with javax.mail.
 */
public final class MailUtils {

    private static Logger ourLogger = Logger.getLogger(MailUtils.class);

    private static final String CHARSET = "UTF-8";

    private MailUtils() {
    }

    /**
     * Sends the mail to all its receivers, signing in to the server when it names an account.
     *
     * @return true when the server took the mail, false when it could not be sent (logged)
     */
    public static boolean sendMail(MailServer server, MailProperties mail) {
        String protocol = server.getProtocol();
        // A null or empty username means no sign-in; this one flag sets the auth property and
        // picks which connect call is used below.
        boolean needAuth = server.getUsername() != null && server.getUsername().length() > 0;

        Properties props = new Properties();
        props.put("mail.transport.protocol", protocol);
        props.put("mail." + protocol + ".host", server.getHost());
        // -1 stands for the protocol's default port, so no port property is set and javax.mail
        // falls back to that default.
        if (server.getPort() != -1) {
            props.put("mail." + protocol + ".port", String.valueOf(server.getPort()));
        }
        props.put("mail." + protocol + ".auth", String.valueOf(needAuth));
        Session session = Session.getInstance(props);

        Transport transport = null;
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(mail.getMailSender()));
            // The array is sized from the receiver set and filled in the set's iteration order;
            // the same array is used as the recipients of the message and as the targets of
            // sendMessage.
            Address[] receivers = new Address[mail.getMailReceivers().size()];
            Iterator it = mail.getMailReceivers().iterator();
            for (int i = 0; it.hasNext(); i++) {
                receivers[i] = new InternetAddress((String) it.next());
            }
            message.setRecipients(MimeMessage.RecipientType.TO, receivers);
            message.setSubject(mail.getMailTitle(), CHARSET);
            message.setText(mail.getMailContent(), CHARSET);
            message.setSentDate(new Date());
            // Updates the message headers from the content set above, before the transport sends
            // it.
            message.saveChanges();

            transport = session.getTransport(protocol);
            if (needAuth) {
                // A port of -1 here makes javax.mail use the default port.
                transport.connect(server.getHost(), server.getPort(), server.getUsername(), server.getPassword());
            } else {
                // Without sign-in, host and port come from the session properties set above.
                transport.connect();
            }
            transport.sendMessage(message, receivers);
            if (ourLogger.isInfoEnabled()) {
                ourLogger.info("mail [" + mail.getMailTitle() + "] sent to " + mail.getMailReceivers());
            }
            return true;
        } catch (MessagingException ex) {
            ourLogger.error("error in sending mail [" + mail.getMailTitle() + "] through ["
                + server.getHost() + "]: " + ex.getMessage(), ex);
            return false;
        } finally {
            if (transport != null) {
                try {
                    transport.close();
                } catch (MessagingException ex) {
                    ourLogger.warn("error in closing the mail transport: " + ex.getMessage(), ex);
                }
            }
        }
    }
}
