package com.renrirex.epass2.log.searcher;

/**
 * 事件日志搜索器接口
 * 
 */

public interface EventLogSearcher
{
    /**
     * 返回条件的字符串
     * 
     * @return 条件的字符串
     */
    String composeSearchCondition();
}
