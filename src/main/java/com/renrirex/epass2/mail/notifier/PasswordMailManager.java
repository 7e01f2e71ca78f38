/*
 * Sends a composed password mail. It copies the mail's title and content into a util.mail
 * MailProperties and adds the configured sender and the receivers. It then passes them, with the
 * shared server from MailGlobals, to MailUtils.
 */
package com.renrirex.epass2.mail.notifier;

import com.renrirex.epass2.util.mail.MailUtils;

import java.io.IOException;
import java.util.Set;

/**
 * 管理邮件简单操作的类
 * 
 */

public class PasswordMailManager
{
    /** 发件人属性名称 */
    private static final String PARAM_MAIL_SENDER = "mailserver.sender";

    /**
     * 发送邮件
     * 
     * @param mail
     *            要发送的邮件
     * @param receivers
     *            收件人集合
     * @return 是否成功
     * @throws IOException
     * @see com.renrirex.epass2.util.mail.MailProperties
     */
    public static boolean sendMail(PasswordMailComposer mail, Set receivers)
            throws IOException
    {
        // The name is fully qualified because this package has its own MailProperties class, which
        // MailGlobals uses.
        com.renrirex.epass2.util.mail.MailProperties prop = new com.renrirex.epass2.util.mail.MailProperties();
        // 设置发送邮件所必须的 邮件内容属性
        prop.setMailTitle(mail.getMailTitle());
        prop.setMailContent(mail.getMailContent());
        prop
                .setMailSender(MailGlobals.getInstance().getMailProperty(
                        PARAM_MAIL_SENDER));
        // 设置收件人
        prop.setMailReceivers(receivers);

        // Returns MailUtils' result, and an IOException from reading the configuration propagates
        // to the caller.
        return MailUtils
                .sendMail(MailGlobals.getInstance().getMailServer(), prop);
    }
}
