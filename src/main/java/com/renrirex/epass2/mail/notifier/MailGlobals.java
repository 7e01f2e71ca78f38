/*
 * Lazily creates one shared MailGlobals and, on first request, one configured mail server.
 * Configuration values are read through MailProperties from epass_mail_config.xml in the Epass
 * home directory. getMailServer fills the host, user and password from that file once, then
 * returns the cached server.
 */
package com.renrirex.epass2.mail.notifier;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.mail.MailServer;
import com.renrirex.epass2.util.mail.SMTPMailServer;
import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;

/**
 * 邮箱相关全局变量类
 * 
 */

public final class MailGlobals
{
    /** 唯一实例 */
    private static MailGlobals INSTANCE;

    /** 邮件服务器配置文件名 */
    private static final String CONFIG_FILENAME = "epass_mail_config.xml";

    /** 发送邮件所用的邮箱服务对象 */
    private static volatile MailServer ourMailServer;

    /** 邮箱服务器属性 */
    private static final String PARAM_MAIL_HOST = "mailserver.host";

    /**
     * This key and the next name the login user and password entries that initMailServer reads.
     */
    private static final String PARAM_MAIL_USER = "mailserver.username";

    private static final String PARAM_MAIL_PWD = "mailserver.password";

    /**
     * 私有默认构造方法
     */
    private MailGlobals()
    {
    }

    /**
     * 获得唯一实例对象
     * 
     * @return {@link MailGlobals}实例对象
     */
    public static MailGlobals getInstance()
    {
        if (INSTANCE == null)
        {
            // init is synchronized and tests again, so two threads that both pass the first check
            // still create only one instance.
            init();
        }
        return INSTANCE;
    }

    /**
     * <code>getInstance</code>同步实现方法
     */
    private static synchronized void init()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new MailGlobals();
        }
    }

    /**
     * 获取邮箱服务器设置
     * 
     * @return 邮箱服务器实例
     * @throws IOException
     */
    public MailServer getMailServer() throws IOException
    {
        if (ourMailServer == null)
        {
            initMailServer();
        }
        return ourMailServer;
    }

    /**
     * 获取当前邮件配置文件中名称为name属性名称的属性值
     * 
     * @param name
     *            属性名称
     * @return 属性值
     * @throws IOException
     */
    public String getMailProperty(String name) throws IOException
    {

        // The path is rebuilt on every call as the home directory, the file separator and
        // CONFIG_FILENAME.
        XMLProperties mailServerProperties = MailProperties.getInstance()
                .getXMLProperties(
                        new StringBuffer().append(EpassGlobals.getEpassHome())
                                .append(File.separator).append(CONFIG_FILENAME)
                                .toString());
        // A missing configuration gives an empty string rather than null.
        if (mailServerProperties == null)
        {
            return "";
        }
        return mailServerProperties.getProperty(name);
    }

    /**
     * 初始化设置发送邮件所用的邮箱服务对象
     * 
     * @throws IOException
     */
    private synchronized void initMailServer() throws IOException
    {
        if (ourMailServer == null)
        {
            MailServer server = SMTPMailServer.getInstance();
            server.setHost(getMailProperty(PARAM_MAIL_HOST));
            server.setUsername(getMailProperty(PARAM_MAIL_USER));
            server.setPassword(getMailProperty(PARAM_MAIL_PWD));
            // The server is stored only after all three settings are made, so a reader in
            // getMailServer, which checks the field without the lock, never sees a half-configured
            // object.
            ourMailServer = server;
        }
    }
}
