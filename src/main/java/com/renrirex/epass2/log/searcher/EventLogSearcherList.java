/*
 * Holds an ordered list of EventLogSearcher objects plus a relation marker that tells the caller
 * whether their conditions are to be joined with AND or with OR. The relation is fixed when the
 * object is built. The list only stores searchers and does not combine their conditions itself.
 */
package com.renrirex.epass2.log.searcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件日志搜索器集合封装类
 * 
 */

@SuppressWarnings("unchecked")
public class EventLogSearcherList
{
    public static final String SEARCH_RELATION_AND = "condition.and";

    public static final String SEARCH_RELATION_OR = "condition.or";

    private String myRelation;

    private List mySearcherList;

    /**
     * 默认构造方法
     */
    public EventLogSearcherList()
    {
        // The no-argument form selects the AND relation.
        this(true);
    }

    /**
     * 构造方法
     *
     * @param condition
     *            true：AND 关联；false：OR 关联
     */
    public EventLogSearcherList(boolean condition)
    {
        myRelation = (condition ? SEARCH_RELATION_AND : SEARCH_RELATION_OR);

        mySearcherList = new ArrayList();
    }

    /**
     * 构造方法
     *
     * @param capacity
     *            初始容量
     */
    public EventLogSearcherList(int capacity)
    {
        // Choosing an initial capacity always gives the AND relation, because no constructor takes
        // both a capacity and a relation.
        myRelation = SEARCH_RELATION_AND;
        mySearcherList = new ArrayList(capacity);
    }

    /**
     * 添加事件日志搜索器
     * 
     * @param searcher
     *            事件日志搜索器
     */
    public void add(EventLogSearcher searcher)
    {
        // There is no null or duplicate check, and searchers keep the insertion order that
        // get(index) follows.
        mySearcherList.add(searcher);
    }

    /**
     * 清空事件日志搜索器列表
     */
    public void clear()
    {
        mySearcherList.clear();
    }

    /**
     * 检查搜索器列表是否为空
     * 
     * @return true：为空；false：不为空
     */
    public boolean isEmpty()
    {
        return mySearcherList.isEmpty();
    }

    /**
     * 获取列表大小
     * 
     * @return 列表大小
     */
    public int size()
    {
        return mySearcherList.size();
    }

    /**
     * 获取指定位置的事件日志搜索器
     * 
     * @param index
     *            事件日志搜索器位置
     * @return 事件日志搜索器
     */
    public EventLogSearcher get(int index)
    {
        // An index outside 0..size()-1 throws IndexOutOfBoundsException from the underlying
        // ArrayList.
        return (EventLogSearcher) mySearcherList.get(index);
    }

    /**
     * 获取搜索关联
     * 
     * @return 搜索关联
     */
    public String getSearchRelation()
    {
        return myRelation;
    }
}
