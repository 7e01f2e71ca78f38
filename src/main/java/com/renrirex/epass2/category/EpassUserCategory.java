/*
 * Defines the singleton category whose values are users held as IType objects. getValueString
 * gives a user's numeric ID as text. getValueObject parses such an ID, fetches the user from
 * UserFactory's manager and wraps it in a new TypeUser. Unlike the resource category, every bad or
 * unknown ID, blank text included, is logged as a warning and turned into null instead of being
 * thrown. Search comparators come from the "searcher.comparators.epass-user.comp" property, with
 * equality and inequality comparators as the fallback.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.TypeEquals;
import com.renrirex.epass2.searcher.comparators.TypeNotEquals;
import com.renrirex.epass2.type.TypeUser;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * ePass用户范畴
 * 
 * 该范畴要求用户范畴所设定的值必须是一个具体的用户对象。
 *
 */
public class EpassUserCategory extends EpassCategory 
{
    //定义CATEGORY
    private static Logger LOG = 
        Logger.getLogger(EpassUserCategory.class.getName());
    
    //单件对象
    private static final EpassUserCategory SELF 
        = new EpassUserCategory();
    
    //该范畴的显示名称
    private static final String DISPLAY_NAME = "ePass用户";
    
    private static final String ERROR_MESSAGE = "ePass用户范畴所设定的值"
        + "必须是ePass中的用户";
   
    /**
     * @return 返回该范畴的惟一实例
     */
    public static EpassUserCategory getInstance()
    {
        //返回惟一的实例
        return SELF;
    }
    
    /**
    * @return 显示名称
    */
    public String getDisplayName()
    {
        //显示名称
        return DISPLAY_NAME;
    }
    
    /**
     * @return 关于该范畴的设定值的错误提示信息
     */
    public String getErrorMessage()
    {
        return ERROR_MESSAGE;
    }
    
    /**
     * @return 该范畴中的值是否是一个日期
     */
    public boolean isDate()
    {
        return false;
    }
    
    /**
     * @return 该范畴中的值是否是一个字符串
     */
    public boolean isString()
    {
        return false;
    }

    /**
     * @return 该范畴中的值是否是一个数字
     */
    public boolean isNumeric()
    {
        return false;
    }
    
    /**
     * 用于检测某个值是否是该范畴内的一个合法值
     * 
     * @param value 需要测试的值
     * 
     * @return 测试的值如果是该范畴内的一个合法值则返回true ，否则返回false
     */
    public boolean isValidValue(Object value)
    {
        // Null and any IType are accepted. Whether the object really wraps a user is not checked.
        if (value == null)
            return true;
        else if (value instanceof IType)    //一般为TypeUser
            return true;
        else
            return false;
    }
    
    /**
     * 用于检测某个值是否是该范畴内的一个合法值
     * 
     * @param value 需要测试的值
     * @param pattern 正则表达式，用于检验设定值的正确性
     * 
     * @return 测试的值如果是该范畴内的一个合法值则返回true ，否则返回false
     */    
    public boolean isValidValue(Object value, Pattern pattern)
    {
        // The pattern argument has no effect, because user values are objects and not text.
        return isValidValue(value);
    }
    
    /**
     * @return 该范畴中的值是否是可枚举的
     */
    public boolean isEnumerable()
    {
        // Returning true makes LoggableEpassCategory wrap each non-null result of getValueObject
        // in a LoggableType.
        return true;
    }
    
    /**
     * @return 该范畴中的值是否是用户可以编辑的
     */
    public boolean isEditable()
    {
        return false;
    }
    
    /**
     * @param value 需要检查的值
     * 
     * @return 依照用户的设置，获得其字符串表示
     * 
     * @exception IllegalArgumentException 参数值不属于该范畴
     */
    public String getValueString( Object value )
        throws IllegalArgumentException
    {
        if (!isValidValue(value))
            throw new IllegalArgumentException(getErrorMessage());
        
        if (value == null)
            return null;
        
        // String concatenation renders the ID in decimal, for example ID 1001 gives "1001", the
        // form getValueObject expects back.
        return ((IType) value).getID() + "";
    }
    
    /**
     * @param value_string 该范畴中的一个合法值的字符串表示，如果该字符串表示不是
     * 一个合法值，则该方法抛出IllegalArgumentException
     * 
     * @return value_string对应的实际值
     * 
     * @exception IllegalArgumentException 参数值不属于该范畴
     */
    public Object getValueObject( String value_string )
        throws IllegalArgumentException
    {
        // Blank text, non-numeric text and unknown IDs all end in a logged warning and a null
        // result. Other runtime failures from the lookup still propagate.
        try {
            //如果该字符串表示为空（null），则返回null
            if (value_string == null || "".equals(value_string.trim()))
            {
                // Null, "" and all-blank input take this path, for example "   ".
                LOG.warn("can not load a user with an empty id!");
                
                return null;
            }
            
            //用户ID为long类型
            long user_id = Long.parseLong(value_string);
            
            // The user is looked up on every call, with no caching here.
            IUser value = UserFactory.getManagerInstance().getUser(user_id);
            
            // Each successful call returns a new TypeUser around the fetched user.
            return new TypeUser(value);
        }
        catch (NumberFormatException e)
        {
            // Text that parseLong rejects ends here, for example "abc", or " 7" with its untrimmed
            // space. The warning includes the exception.
            LOG.warn("user id is not valid[" + value_string + "]!", e);
            
            return null;
        }
        catch (UserNotFoundException e) {
            // An ID that parses but has no matching user, for example "999999" if no such user
            // exists, is logged with the exception and gives null.
            LOG.warn("can not load a user with id[" + value_string + "]!", e);
            
            return null;
        }
    }
    
    /**
     * @return 该范畴中支持的搜索比较符集合
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        //获得配置文件中对于该种范畴所支持搜索比较符的设置值
        String[] propValues =
            EpassGlobals.getEpassProperties(
                    "searcher.comparators.epass-user.comp");
        
        
        //依据属性文件构造具体的search comparator实例 
        //如果没有设置，则依照默认值
        if (propValues == null || propValues.length == 0)
        {
            // This default set of two comparators is used when the property is missing or has no
            // entries.
            return  new SearchComparator[]
            {
                    new TypeEquals(),
                    new TypeNotEquals()
            };
        }
        else
        {
            // One slot per configured class name. A class that fails to load, instantiate or cast
            // is only logged and left out of the returned array.
            SearchComparator[] comps = new SearchComparator[propValues.length];
            
            for (int i = 0; i < propValues.length; ++ i)
            {
                try
                {
                    Class c = ClassUtils.forName(propValues[i]);
                    
                    // Needs an accessible no-argument constructor and a SearchComparator type.
                    // Either failure is caught below and leaves the slot null.
                    comps[i] = (SearchComparator) c.newInstance();
                }
                catch (Exception e)
                {
                    LOG.error("can not load category[" + getClass().getName() + 
                            "] search comparator by class name[" + 
                            propValues[i] + "]");
                }
            }
            
            // Any null slots left by failed entries go to withoutEmptySlots with the rest.
            return withoutEmptySlots(comps);
        }
        
    }

    /**
     * @return 该范畴的ID
     */
    public String getIdentity()
    {
        // This returns the runtime class name, so LoggableEpassCategory.valueOf can create an
        // instance of this category from it.
        return getClass().getName();
    }
}
