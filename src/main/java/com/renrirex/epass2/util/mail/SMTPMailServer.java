/*
 * Holds the settings of the single shared SMTP server returned by getInstance. setHost splits an
 * optional ":port" off the host, and the synchronized accessors let threads change and read host,
 * port and account. The protocol is fixed.
 */
package com.renrirex.epass2.util.mail;

/**
 * The one SMTP server of the system.
 */
public final class SMTPMailServer implements MailServer {

    private static final SMTPMailServer ourInstance = new SMTPMailServer();

    private String myHost;

    private int myPort = -1;

    private String myUsername;

    private String myPassword;

    private SMTPMailServer() {
    }

    public static MailServer getInstance() {
        return ourInstance;
    }

    /**
     * "mail.example.com" uses the default SMTP port, "127.0.0.1:2525" port 2525.
     */
    public synchronized void setHost(String host) {
        int index = (host == null) ? -1 : host.lastIndexOf(':');
        if (index == -1) {
            myHost = host;
            myPort = -1;
        } else {
            myHost = host.substring(0, index).trim();
            myPort = Integer.parseInt(host.substring(index + 1).trim());
        }
    }

    public synchronized String getHost() {
        return myHost;
    }

    public synchronized int getPort() {
        return myPort;
    }

    public synchronized void setUsername(String username) {
        myUsername = username;
    }

    public synchronized String getUsername() {
        return myUsername;
    }

    public synchronized void setPassword(String password) {
        myPassword = password;
    }

    public synchronized String getPassword() {
        return myPassword;
    }

    public String getProtocol() {
        return "smtp";
    }
}
