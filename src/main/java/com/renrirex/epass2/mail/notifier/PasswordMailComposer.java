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
        myTitle = new StringBuffer().append("用户[").append(username).append(
                "]认证系统的口令已初始化").toString();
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
        myContent = new StringBuffer().append("用户：").append(username).append("\n")
                .append("认证系统的口令已被初始化为：").append(password)
                .toString();
    }
}
