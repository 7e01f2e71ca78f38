/*
 * Turns a day or a span of days into an inclusive millisecond range on fTime. The constructor
 * snaps the start to midnight and the end to the last millisecond of its day, in the default time
 * zone. composeSearchCondition only formats the two stored numbers.
 */
package com.renrirex.epass2.log.searcher;

import java.util.Calendar;
import java.util.Date;

/**
 * 按照日期搜索事件日志的搜索器实现类
 * 
 */

public class DateRangeEventLogSearcher implements EventLogSearcher
{
    /** 搜索范围最小值的毫秒数 */
    private long mySearchMinValue;

    /** 搜索范围最大值的毫秒数 */
    private long mySearchMaxValue;

    /**
     * 构造方法
     * 
     * @param value
     *            搜索对象
     */
    public DateRangeEventLogSearcher(final Date value)
    {
        this(value, (Date) null);
    }

    /**
     * 构造方法
     * 
     * @param from
     *            搜索范围最小值
     * @param to
     *            搜索范围最大值
     */
    public DateRangeEventLogSearcher(final Date from, final Date to)
    {
        Calendar cal = Calendar.getInstance();

        System.out.println("Date from:" + from);
        System.out.println("Date to:" + to);

        cal.setTime(from);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        mySearchMinValue = cal.getTimeInMillis();

        // With no end date the calendar still holds the start day, so a start at 14:30 gives
        // 00:00:00.000 to 23:59:59.999 of that same day.
        if (to != null)
        {
            cal.setTime(to);
        }
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        mySearchMaxValue = cal.getTimeInMillis();

        System.out.println("mySearchMinValue:" + mySearchMinValue);
        System.out.println("mySearchMaxValue:" + mySearchMaxValue);
    }

    /**
     * 组成并返回查询条件语句
     * 
     * @return 查询条件语句
     * @see com.renrirex.epass2.log.searcher.EventLogSearcher#composeSearchCondition()
     */
    public String composeSearchCondition()
    {
        // The bounds are not reordered, so an end day before the start day gives a condition that
        // no row meets.
        return new StringBuffer("( fTime>=").append(mySearchMinValue).append(
                " AND fTime<=").append(mySearchMaxValue).append(" )")
                .toString();
    }
}
