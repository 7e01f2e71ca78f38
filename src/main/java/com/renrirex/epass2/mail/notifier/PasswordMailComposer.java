package com.renrirex.epass2.mail.notifier;

/**
 * 用户密码过期提示邮件组成类
 * 
 */

public class PasswordMailComposer
{
    /** 邮件题目 */
    private String myTitle;

    /** 邮件内容 */
    private String myContent;

    /**
     * 构造方法
     * 
     * @param title
     *            邮件题目
     * @param content
     *            邮件内容
     */
    public PasswordMailComposer(String title, String content)
    {
        myTitle = title;
        myContent = content;
    }

    /**
     * 获取邮件题目
     * 
     * @return 邮件题目
     */
    public String getMailTitle()
    {
        return myTitle;
    }

    /**
     * 获取邮件内容
     * 
     * @return 邮件内容
     */
    public String getMailContent()
    {
        return myContent;
    }

    /**
     * 设置邮件题目
     * 
     * @param username
     *            用户名称
     */
    public void composeMailTitle(String username)
    {
        myTitle = new StringBuffer().append("\u951f\u77eb\u4f19\u62f7[").append(username).append(
                "]\u951f\u65a4\u62f7\u8bc1\u951f\u65a4\u62f7\u951f\u4fa5\u5321\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7").toString();
    }

    /**
     * 设置邮件内容
     * 
     * @param username
     *            用户名称
     * @param password
     *            用户密码
     * @param message
     *            未使用
     */
    public void composeMailContent(String username, String password,
            String message)
    {
        myContent = new StringBuffer().append("\u951f\u77eb\u4f19\u62f7\u951f\u65a4\u62f7").append(username).append("\n")
                .append("\u951f\u65a4\u62f7\u8bc1\u951f\u65a4\u62f7\u951f\u4fa5\u5321\u62f7\u951f\u7b4b\u88ab\u951f\u65a4\u62f7\u59cb\u951f\u65a4\u62f7\u4e3a\u951f\u65a4\u62f7").append(password)
                .toString();
    }
}
