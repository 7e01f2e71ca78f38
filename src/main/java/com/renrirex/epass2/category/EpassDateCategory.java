/*
 * Defines the date category as one shared instance that accepts only java.util.Date values or null
 * and converts them to and from a string of epoch milliseconds. getValueString and getValueObject
 * form the storage round trip. getSqlCompatableString reuses getValueObject and then formats the
 * result as yyyy-MM-dd. getAllAvailableSearchComparators builds comparators from configured class
 * names or falls back to three built-in date comparators.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.DateAfter;
import com.renrirex.epass2.searcher.comparators.DateBefore;
import com.renrirex.epass2.searcher.comparators.DateEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class EpassDateCategory extends EpassCategory
{
    private static Logger LOG = Logger.getLogger(EpassDateCategory.class);

    /**
     * The single instance handed out by getInstance; the class has no instance fields, so sharing
     * it carries no per-caller state.
     */
    private static final EpassDateCategory SELF = new EpassDateCategory();

    private static final String DISPLAY_NAME = "日期";
    private static final String ERROR_MESSAGE = "日期范畴所设定的值必须是符合当前设定的日期格式的字符串";

    /**
     * 获得共用的<code>EpassDateCategory</code>实例
     *
     * @return
     */
    public static EpassDateCategory getInstance()
    {
        return SELF;
    }

    /**
     * 获得范畴的显示名称
     *
     * @return
     */
    public String getDisplayName()
    {
        return DISPLAY_NAME;
    }

    /**
     * 获得出错时的提示信息
     *
     * @return
     */
    public String getErrorMessage()
    {
        return ERROR_MESSAGE;
    }

    /**
     * 当前范畴是否是“日期”范畴
     *
     * @return
     */
    public boolean isDate()
    {
        return true;
    }

    /**
     * 当前范畴是否是“字符串”范畴
     *
     * @return
     */
    public boolean isString()
    {
        return false;
    }

    /**
     * 当前范畴是否是“数字”范畴
     *
     * @return
     */
    public boolean isNumeric()
    {
        return false;
    }

    /**
     * 给出一个值，检验当前范畴是否允许该值
     *
     * @param value
     * @return
     */
    public boolean isValidValue(Object value)
    {
        if (value == null)
        {
            return true;
        }
        if (value instanceof Date)
        {
            return true;
        }
        return false;
    }

    /**
     * 给出一个值，检验当前范畴是否允许该值
     *
     * @param value
     * @return
     */
    public boolean isValidValue(Object value, Pattern pattern)
    {
        // The pattern is ignored, so dates are checked only by type.
        return isValidValue(value);
    }

    /**
     * 当前范畴是否是枚举类范畴
     *
     * @return
     */
    public boolean isEnumerable()
    {
        return false;
    }

    /**
     * 当前范畴是否是可编辑的，即允许通过界面对其进行编辑型的范畴
     *
     * @return
     */
    public boolean isEditable()
    {
        return false;
    }

    /**
     * 获取当前范畴下所设置的值的字符串形式
     *
     * @param value
     * @return
     */
    public String getValueString(Object value)
    {
        // Validating first means a non-Date argument raises IllegalArgumentException rather than a
        // ClassCastException at the cast below.
        if (!isValidValue(value))
        {
            throw new IllegalArgumentException(getErrorMessage());
        }
        if (value == null)
        {
            return null;
        }
        // The stored form is epoch milliseconds in decimal, e.g. new Date(86400000L) gives
        // "86400000", so time zone plays no part.
        return (((Date) value).getTime() + "");
    }

    /**
     * 获取给出形式的对象形式
     *
     * @param value_string
     * @return
     */
    public Object getValueObject(String value_string)
    {
        try
        {
            // Null, empty and all-blank text all map to null. Only this check trims; the number
            // itself is parsed as given, so " 5" fails to parse.
            if (value_string == null || "".equals(value_string.trim()))
            {
                return null;
            }
            return new Date(Long.parseLong(value_string));
        }
        catch (NumberFormatException e)
        {
            // The rejected text is appended in brackets, and the parse error becomes the same
            // IllegalArgumentException type that getValueString throws.
            throw new IllegalArgumentException(getErrorMessage() + "[" + value_string + "]");
        }
    }

    /**
     * 获得当前范畴下的搜索比较器对象类列表
     *
     * @return
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        String[] prop_values = EpassGlobals.getEpassProperties("searcher.comparators.epass-date.comp");
        // A missing or empty configured list falls back to the equals, before and after
        // comparators.
        if (prop_values == null || prop_values.length == 0)
        {
            // 没有读取到比较符配置值
            return new SearchComparator[]
                    { new DateEquals(), new DateBefore(), new DateAfter()};
        }
        // Each class name keeps its own index. A name that fails leaves a null slot, and the whole
        // array is then passed to withoutEmptySlots.
        SearchComparator[] real_comps = new SearchComparator[prop_values.length];
        for (int i = 0; i < prop_values.length; i++)
        {
            try
            {
                Class c = ClassUtils.forName(prop_values[i]);
                // The class needs a no-argument constructor reachable by newInstance. A class that
                // is not a SearchComparator fails at the cast, which is caught below like a load
                // failure.
                real_comps[i] = (SearchComparator) c.newInstance();
            }
            catch (Exception e)
            {
                // A class that cannot be loaded or created is only logged and left out. The loop
                // goes on with the rest.
                LOG.error("can not load category[" +
                        getClass().getName()
                        + "] search comparator by class name[" + prop_values[i] + "]");
            }
        }
        return withoutEmptySlots(real_comps);
    }

    /**
     * 获得类型的标识，即在名字空间下的唯一名称
     *
     * @return
     */
    public String getIdentity()
    {
        return this.getClass().getName();
    }

    /**
     * 获取当前字符串值在数据库表中存放时使用的字符串值
     *
     * @param value_string
     * @return
     */
    public String getSqlCompatableString(String value_string)
    {
        // Going through getValueObject means blank input returns null here and non-numeric input
        // throws IllegalArgumentException.
        Date v = (Date) getValueObject(value_string);
        if (v == null)
        {
            return null;
        }
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // this instance is shared.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the JVM default time zone and drops the time of day: "0" gives 1970-01-01 under UTC
        // but 1969-12-31 in zones behind UTC.
        return formater.format(v);
    }
}
