/*
 * Defines the default string category as one shared instance. Its values are null or strings of at
 * most 255 characters with no control characters, checked by a single static regex. Strings are
 * stored unchanged, so getValueString and getValueObject both validate and then return the same
 * text. isValidValue(Object, Pattern) lets a caller substitute its own regex, while getValueObject
 * always applies the built-in one. Search comparators come from configured class names or fall
 * back to four built-in string comparators.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.StringBeginsWith;
import com.renrirex.epass2.searcher.comparators.StringContains;
import com.renrirex.epass2.searcher.comparators.StringEndsWith;
import com.renrirex.epass2.searcher.comparators.StringEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 字符串类型的范畴实现，该范畴中的字符串内容不能包含控制字符，而且长度不能超过255个字符
 */
public class EpassDefaultStringCategory extends EpassCategory
{
    private static Logger LOG = Logger.getLogger(EpassDefaultStringCategory.class);
    /**
     * matches() must cover the whole string: 0 to 255 characters, none of them ASCII control
     * characters (0x00–0x1F or 0x7F). "" passes, while "a\tb" and a 256-character string both
     * fail.
     */
    private static Pattern myPattern = Pattern.compile("([^\\p{Cntrl}]){0,255}");
    private static final EpassDefaultStringCategory SELF = new EpassDefaultStringCategory();

    private static final String DISPLAY_NAME = "字符串";
    private static final String ERROR_MESSAGE = "字符串范畴所设定的值必须是一个字符串"
            + "，其中不能含有控制字符，长度不能超出255个字节。";

    /**
     * 获得共用的一个实例
     *
     * @return
     */
    public static EpassDefaultStringCategory getInstance()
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
        return false;
    }

    /**
     * 当前范畴是否是“字符串”范畴
     *
     * @return
     */
    public boolean isString()
    {
        return true;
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
        if (value instanceof String)
        {
            // Only String values reach the regex; any other type, such as an Integer, is rejected.
            return myPattern.matcher((String) value).matches();
        }
        return false;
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
        return true;
    }

    /**
     * 获取当前范畴下所设置的值的字符串形式
     *
     * @param value
     * @return
     */
    public String getValueString(Object value)
    {
        // Validating first turns an over-long string or one with control characters into
        // IllegalArgumentException.
        if (!isValidValue(value))
        {
            throw new IllegalArgumentException(getErrorMessage());
        }
        if (value == null)
        {
            return null;
        }
        // The stored form is the string itself, with no trimming or escaping.
        return (String) value;
    }

    /**
     * 给出一个值，检验当前范畴是否允许该值
     *
     * @param value
     * @return
     */
    public boolean isValidValue(Object value, Pattern pattern)
    {
        // 给出正则表达式时按其校验，否则按默认格式校验
        if (value == null)
            return true;

        // A non-null pattern replaces the built-in one entirely, so the 255-character and
        // control-character rules no longer apply; the given regex must still match the whole
        // string.
        if (value instanceof String)
            if (pattern == null)
                return myPattern.matcher((String) value).matches();
            else
                return pattern.matcher((String) value).matches();

        return false;
    }

    /**
     * 获取当前范畴下给出的字符串形式的对象形式
     *
     * @param value_string
     * @return
     */
    public Object getValueObject(String value_string)
    {
        if (value_string == null)
        {
            return null;
        }
        // This always applies the built-in pattern, never one passed to isValidValue. A value
        // accepted under a custom regex can therefore still be rejected here.
        if (!myPattern.matcher(value_string).matches())
        {
            throw new IllegalArgumentException(getErrorMessage());
        }
        return value_string;
    }

    /**
     * 获得当前范畴下的搜索比较器对象类列表
     *
     * @return
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        String[] prop_values = EpassGlobals.getEpassProperties("searcher.comparators.epass-def-string.comp");
        // A missing or empty configured list falls back to contains, equals, begins-with and
        // ends-with, in that order.
        if (prop_values == null || prop_values.length == 0)
        {
            // 没有读取到比较符配置值
            return new SearchComparator[]
                    {
                    new StringContains(),
                            new StringEquals(),
                            new StringBeginsWith(),
                            new StringEndsWith()
            };
        }
        // Each class name keeps its own index. A name that fails leaves a null slot, and the whole
        // array is then handed to withoutEmptySlots.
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
                // A failed class is only logged and is left out of the returned array. The remaining
                // names are still loaded.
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
        // Uses the runtime class, so a subclass would report its own name rather than this one.
        return this.getClass().getName();
    }

}
