/*
 * Builds an OR condition that matches rows whose fOperator equals any given operator id. The ids
 * come either from an iterator of IUser objects or from a long array.
 */
package com.renrirex.epass2.log.searcher;

import com.renrirex.epass2.base.IUser;

import java.util.Iterator;

/**
 * 按照操作员搜索事件日志的搜索器实现类
 * 
 */

public class OperatorEventLogSearcher implements EventLogSearcher
{
    /** 操作员遍历器 */
    private Iterator myUsers;

    /** 操作员ID数组 */
    private long[] myIds;

    /** 查询条件“假” */
    private static final String SQL_FALSE = "1=0";

    /**
     * 构造方法
     * 
     * @param users
     *            操作员遍历器
     */
    public OperatorEventLogSearcher(final Iterator users)
    {
        myUsers = users;
    }

    /**
     * 构造方法
     * 
     * @param ids
     *            操作员ID列表
     */
    public OperatorEventLogSearcher(final long[] ids)
    {
        myIds = ids;
    }

    /**
     * 组成并返回查询条件语句
     * 
     * @return 查询条件语句
     * @see com.renrirex.epass2.log.searcher.EventLogSearcher#composeSearchCondition()
     */
    public String composeSearchCondition()
    {
        // With neither source set, (1=0) is returned, so the condition matches nothing.
        if (myUsers == null && myIds == null)
        {
            return new StringBuffer("(").append(SQL_FALSE).append(")")
                    .toString();
        }

        StringBuffer result = new StringBuffer();
        // Starting from 1=0 lets every id be prefixed with " OR " in the same way, and leaves
        // (1=0) when no id follows. For example ids {5, 7} give (1=0 OR fOperator=5 OR
        // fOperator=7).
        result.append("(").append(SQL_FALSE);

        if (myUsers != null && myUsers.hasNext())
        {
            // The iterator is used up here, so a later call on the same instance finds it
            // exhausted and returns (1=0).
            while (myUsers.hasNext())
            {
                result.append(" OR ").append("fOperator=").append(
                        ((IUser) myUsers.next()).getID());
            }
        }
        else if (myIds != null && myIds.length > 0)
        {
            for (int i = 0; i < myIds.length; i++)
            {
                result.append(" OR ").append("fOperator=").append(myIds[i]);
            }
        }
        result.append(")");

        return result.toString();
    }
}
