/*
 * Defines the category for platform groups as one shared instance. It accepts IType objects or
 * null and stores one as its decimal ID. getValueObject reverses this by parsing the ID, fetching
 * the group from the manager returned by GroupFactory, and wrapping it in a TypeGroup. An ID with
 * no matching group comes back as null, just like blank input. The category is enumerable and not
 * editable, and its comparators come from configuration or default to type equals and not-equals.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.TypeEquals;
import com.renrirex.epass2.searcher.comparators.TypeNotEquals;
import com.renrirex.epass2.type.TypeGroup;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Epass群组范畴的实现类
 */
public class EpassGroupCategory extends EpassCategory
{
    private static Logger LOG = Logger.getLogger(EpassGroupCategory.class);

    private static final EpassGroupCategory SELF = new EpassGroupCategory();

    private static final String DISPLAY_NAME = "ePass群组";
    private static final String ERROR_MESSAGE = "ePass群组范畴所设定的值必须是ePass中的群组";

    /**
     * 获得共用的<code>EpassGroupCategory</code>实例
     *
     * @return
     */
    public static EpassGroupCategory getInstance()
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
        // Any IType passes this check, not only a TypeGroup.
        if (value instanceof IType)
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
        return isValidValue(value);
    }

    /**
     * 当前范畴是否是枚举类范畴
     *
     * @return
     */
    public boolean isEnumerable()
    {
        // Enumerable and not editable, so values are picked from existing groups rather than typed
        // in.
        return true;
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
        if (!isValidValue(value))
        {
            throw new IllegalArgumentException(getErrorMessage());
        }
        if (value == null)
        {
            return null;
        }
        // The stored form is the group ID in decimal, e.g. getID() of 7 gives "7".
        return (new Long(((IType) value).getID()).toString());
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
            // Null, empty and all-blank text return null before any lookup. Non-blank text is
            // parsed untrimmed.
            if (value_string == null || "".equals(value_string.trim()))
            {
                return null;
            }
            // NumberFormatException is not caught in this method, so non-numeric text reaches the
            // caller as that exception.
            long group_id = Long.parseLong(value_string);
            // The group is looked up again on every call; this method keeps no cache.
            IGroup group = GroupFactory.getManagerInstance().getGroup(group_id);
            return new TypeGroup(group);
        }
        catch (GroupNotFoundException e)
        {
            // An unknown group ID yields null, which the caller cannot tell apart from blank
            // input.
            return null;
        }
    }

    /**
     * 获得当前范畴下的搜索比较器对象类列表
     *
     * @return
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        String[] prop_values = EpassGlobals.getEpassProperties("searcher.comparators.epass-group.comp");
        // A missing or empty configured list falls back to the equals and not-equals comparators.
        if (prop_values == null || prop_values.length == 0)
        {
            // 没有读取到比较符配置值
            return new SearchComparator[]
                    { new TypeEquals(), new TypeNotEquals()};
        }
        // Each class name keeps its own index. A name that fails leaves a null slot, and the whole
        // array then goes to withoutEmptySlots.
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
                // A failed class is logged and skipped. The rest still load.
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
