/*
 * Wraps an operation type code as a parenthesised equality condition on fOptType.
 */
package com.renrirex.epass2.log.searcher;

/**
 * 按照操作类型搜索事件日志的搜索器实现类
 * 
 */

public class OperationTypeEventLogSearcher implements EventLogSearcher
{
    /** 操作类型 */
    private int myType;

    /**
     * 构造方法
     * 
     * @param type
     *            操作类型
     */
    public OperationTypeEventLogSearcher(final int type)
    {
        myType = type;
    }

    /**
     * 组成并返回查询条件语句
     * 
     * @return 查询条件语句
     * @see com.renrirex.epass2.log.searcher.EventLogSearcher#composeSearchCondition()
     */
    public String composeSearchCondition()
    {
        // The int is appended as it is, so type 3 gives (fOptType=3); no range is checked.
        return new StringBuffer("(fOptType=").append(myType).append(")")
                .toString();
    }
}
