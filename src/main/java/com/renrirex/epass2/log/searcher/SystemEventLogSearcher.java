package com.renrirex.epass2.log.searcher;

/**
 * 按照系统搜索事件日志的搜索器实现类
 * 
 */

public class SystemEventLogSearcher implements EventLogSearcher
{
    /** 系统名称 */
    private String mySystemName;

    /** 是否模糊搜索 */
    private boolean isLike;

    /** 是否使用前项或者后项模糊查询 */
    private int isAppend;

    /** 模糊匹配标识，前项匹配 */
    public static int BEGIN_WITH = 1;

    /** 模糊匹配标识，后项匹配 */
    public static int END_WITH = -1;

    /** 模糊匹配标识，包含匹配 */
    public static int CONTAINS = 0;

    /**
     * 构造方法
     * 
     * @param system
     *            系统名称
     */
    public SystemEventLogSearcher(final String system)
    {
        mySystemName = system;
        isLike = false;
    }

    /**
     * 构造方法，总是使用包含匹配的模糊搜索
     * 
     * @param system
     *            系统名称
     * @param like
     *            未使用
     */
    public SystemEventLogSearcher(final String system, final boolean like)
    {
        this(system, 0);
    }

    /**
     * 构造方法
     * 
     * @param system
     *            系统名称
     * @param append
     *            是否模糊搜索（指定前项、后项或者包含匹配）
     * @see #BEGIN_WITH
     * @see #CONTAINS
     * @see #END_WITH
     */
    public SystemEventLogSearcher(final String system, final int append)
    {
        mySystemName = system;
        isLike = true;
        isAppend = append;
    }

    /**
     * 组成并返回查询条件语句
     * 
     * @return 查询条件语句
     * @see com.renrirex.epass2.log.searcher.EventLogSearcher#composeSearchCondition()
     */
    public String composeSearchCondition()
    {
        // 转义单引号，防止SQL注入
        String systemName = (mySystemName == null ? null : mySystemName
                .replace("'", "''"));
        if (isLike)
        {
            return new StringBuffer("(fAppName LIKE '").append(
                    isAppend <= 0 ? "%" : "").append(systemName).append(
                    isAppend >= 0 ? "%" : "").append("')").toString();
        }
        return new StringBuffer("(fAppName='").append(systemName)
                .append("')").toString();
    }
}
