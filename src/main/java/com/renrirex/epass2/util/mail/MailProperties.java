package com.renrirex.epass2.util.mail;

import java.util.Set;

/**
 * One mail to send: its title, its text, the sender's address and the receivers' addresses.
 */
public class MailProperties {

    private String myMailTitle;

    private String myMailContent;

    private String myMailSender;

    private Set myMailReceivers;

    public MailProperties() {
    }

    public String getMailTitle() {
        return myMailTitle;
    }

    public void setMailTitle(String title) {
        myMailTitle = title;
    }

    public String getMailContent() {
        return myMailContent;
    }

    public void setMailContent(String content) {
        myMailContent = content;
    }

    public String getMailSender() {
        return myMailSender;
    }

    public void setMailSender(String sender) {
        myMailSender = sender;
    }

    /**
     * @return the receivers' addresses (Strings)
     */
    public Set getMailReceivers() {
        return myMailReceivers;
    }

    /**
     * @param receivers the receivers' addresses (Strings)
     */
    public void setMailReceivers(Set receivers) {
        myMailReceivers = receivers;
    }
}
