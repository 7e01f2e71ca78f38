/*
 * Wraps an operation status code as a parenthesised equality condition on fIsSuccess.
 */
package com.renrirex.epass2.log.searcher;

/**
 * 按照操作状态搜索事件日志的搜索器实现类
 * 
 */

public class StatusEventLogSearcher implements EventLogSearcher
{
    /** 操作状态 */
    private int myStatus;

    /**
     * 构造方法
     * 
     * @param status
     *            操作状态
     */
    public StatusEventLogSearcher(final int status)
    {
        myStatus = status;
    }

    /**
     * 组成并返回查询条件语句
     * 
     * @return 查询条件语句
     * @see com.renrirex.epass2.log.searcher.EventLogSearcher#composeSearchCondition()
     */
    public String composeSearchCondition()
    {
        // The int is appended as it is, so status 1 gives (fIsSuccess=1); no range is checked.
        return new StringBuffer("(fIsSuccess=").append(myStatus).append(")")
                .toString();
    }
}
