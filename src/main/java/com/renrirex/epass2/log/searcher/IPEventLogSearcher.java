/*
 * Builds a prefix LIKE condition on the fIPAddress column from a stored address string.
 */
package com.renrirex.epass2.log.searcher;

/**
 * 按照操作地址搜索事件日志的搜索器实现类
 * 
 */

public class IPEventLogSearcher implements EventLogSearcher
{
    /** IPv4地址 */
    private String myIp;

    /**
     * 构造方法
     * 
     * @param ip
     *            IPv4地址
     */
    public IPEventLogSearcher(final String ip)
    {
        myIp = ip;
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
        String ip = (myIp == null ? null : myIp.replace("'", "''"));
        // For example "10.1." gives (fIPAddress LIKE '10.1.%'), and a null address is appended as
        // the text null.
        return new StringBuffer("(fIPAddress LIKE '").append(ip).append(
                "%')").toString();
    }
}
