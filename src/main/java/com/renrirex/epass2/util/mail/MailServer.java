package com.renrirex.epass2.util.mail;

/**
 * The mail server that mails are sent through, with the account that signs in to it.
 */
public interface MailServer {

    /**
     * @param host the host name or address of the server, optionally followed by ":port"
     */
    public void setHost(String host);

    public String getHost();

    /**
     * @return the port given with the host, or -1 for the protocol's default port
     */
    public int getPort();

    /**
     * @param username the account name; empty or null when the server takes mail without sign-in
     */
    public void setUsername(String username);

    public String getUsername();

    public void setPassword(String password);

    public String getPassword();

    /**
     * @return the javax.mail transport protocol of this server, e.g. "smtp"
     */
    public String getProtocol();
}
