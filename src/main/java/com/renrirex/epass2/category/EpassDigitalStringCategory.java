/*
 * Defines a category for digit-only strings as one shared instance. It accepts null or up to 255
 * ASCII digits, checked by a single static regex, and it stores values as the text itself. It
 * counts as a string category, not a numeric one, so values are never converted to numbers.
 * isValidValue(Object, Pattern) can substitute a caller's regex, but getValueObject always applies
 * the built-in one. Search comparators come from configured class names or default to four string
 * comparators.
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
 * 数字字符串范畴
 */
public class EpassDigitalStringCategory extends EpassCategory
{
    private static Logger LOG = Logger.getLogger(EpassDigitalStringCategory.class);
    /**
     * matches() must cover the whole string: 0 to 255 ASCII digits. "" and "007" pass, and leading
     * zeros are kept. "12a", "-5" and "1.5" all fail.
     */
    private static Pattern myPattern = Pattern.compile("([\\p{Digit}]){0,255}");
    private static final EpassDigitalStringCategory SELF = new EpassDigitalStringCategory();

    private static final String DISPLAY_NAME = "数字字符串";
    private static final String ERROR_MESSAGE = "数字字符串范畴所设定的值必须是一个字符串" +
            "，其中只能包含数字字符,长度不能超过255个字节";

    /**
     * 获得共用的一个实例
     *
     * @return
     */
    public static EpassDigitalStringCategory getInstance()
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
        // Reported as a string category, so callers treat these values as text even though only
        // digits are allowed.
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
            // Only String values are checked; an Integer such as 42 is rejected even though its
            // digits would match.
            return myPattern.matcher((String) value).matches();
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
        // 给出正则表达式时按其校验，否则按默认格式校验
        if (value == null)
            return true;

        // A non-null pattern replaces the digit rule entirely, so the 255 limit no longer applies,
        // and the given regex must match the whole string.
        if (value instanceof String)
            if (pattern == null)
                return myPattern.matcher((String) value).matches();
            else
                return pattern.matcher((String) value).matches();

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
        // Validating first turns a non-digit string into IllegalArgumentException instead of
        // storing it.
        if (!isValidValue(value))
        {
            throw new IllegalArgumentException(getErrorMessage());
        }
        if (value == null)
        {
            return null;
        }
        return (String) value;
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
        // This always applies the built-in digit pattern, never one passed to isValidValue. A
        // value accepted under a custom regex can still fail here.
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
        String[] prop_values = EpassGlobals.getEpassProperties("searcher.comparators.epass-digital-string.comp");
        // A missing or empty configured list falls back to contains, equals, begins-with and
        // ends-with, in that order.
        if (prop_values == null || prop_values.length == 0)
        {
            // 没有读取到比较符配置值
            return new SearchComparator[]
                    {new StringContains(),
                    new StringEquals(),
                    new StringBeginsWith(),
                    new StringEndsWith()
            };
        }
        // Each class name keeps its own index. A name that fails leaves a null slot, and the array
        // is then handed to withoutEmptySlots. Unlike the default string category, the log entry
        // here includes the exception.
        SearchComparator[] real_comps = new SearchComparator[prop_values.length];
        for (int i = 0; i < prop_values.length; i++)
        {
            try
            {
                Class c = ClassUtils.forName(prop_values[i]);
                // The class needs a no-argument constructor reachable by newInstance. A class that
                // is not a SearchComparator fails at the cast, which is caught below.
                real_comps[i] = (SearchComparator) c.newInstance();
            }
            catch (Exception e)
            {
                // A failed class is only logged and is left out of the returned array. The remaining
                // names are still loaded.
                LOG.error("can not load category[" +
                        getClass().getName()
                        + "] search comparator by class name[" + prop_values[i] + "]", e);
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
}
