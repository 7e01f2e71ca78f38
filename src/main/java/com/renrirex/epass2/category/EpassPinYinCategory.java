/*
 * Defines the singleton pinyin category. Its values are strings of ASCII letters, spaces and tabs,
 * checked against one regular expression. isValidValue, getValueString and getValueObject all test
 * against that pattern, and the two converters trim the text they return.
 * getAllAvailableSearchComparators builds the comparator set from the
 * "searcher.comparators.epass-pin-yin.comp" property, or uses a built-in default set when the
 * property is missing or empty. getIdentity gives the runtime class name, which
 * LoggableEpassCategory.valueOf can turn back into an instance.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrBeginsWith;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrContains;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrContainsContinuous;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrEndsWith;
import com.renrirex.epass2.searcher.comparators.NamePronounceInitialAbbrEquals;
import com.renrirex.epass2.searcher.comparators.StringBeginsWith;
import com.renrirex.epass2.searcher.comparators.StringContains;
import com.renrirex.epass2.searcher.comparators.StringEndsWith;
import com.renrirex.epass2.searcher.comparators.StringEquals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * ePass拼音范畴,该范畴要求拼音范畴所设定的值必须是一个字符串,其中只能包含英文字母（大小写均可），
 * 空格字符，TAB字符，长度不能超过255个字节
 */
public class EpassPinYinCategory extends EpassCategory 
{
    //定义CATEGORY
    private static Logger LOG = 
        Logger.getLogger(EpassPinYinCategory.class.getName());
    
    /**
     * The class is the union of \p{Alpha} (ASCII letters) and \p{Blank} (space and tab), repeated
     * 0 to 255 times, and matches() must cover the whole string. So "Zhang San" passes, "" passes,
     * "zhang1" fails, and 256 letters fail. Every allowed character is ASCII, so the 255 limit is
     * both a character count and a byte count.
     */
    private static Pattern myPattern = Pattern.compile(
            "([[\\p{Alpha}][\\p{Blank}]]){0,255}");
    
    //单件对象
    private static final EpassPinYinCategory SELF 
        = new EpassPinYinCategory();
    
    //该范畴的显示名称
    private static final String DISPLAY_NAME = "拼音";
    
    /**
     * getValueString uses this text as the IllegalArgumentException message when validation fails,
     * and so does getValueObject.
     */
    private static final String ERROR_MESSAGE = 
        "拼音范畴所设定的值必须是一个字符串，其中只能包含英文字母（大小写均可），"
        + "空格字符，TAB字符，长度不能超过255个字节";
    
    /**
     * @return 返回该范畴的惟一实例
     */
    public static EpassPinYinCategory getInstance()
    {
        //返回惟一的实例
        return SELF;
    }
    
    /**
    * @return 显示名称
    */
    public String getDisplayName()
    {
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
        return true;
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
    public boolean isValidValue( Object value )
    {
        // A null value counts as "no value" and is accepted. Any non-String, such as an Integer,
        // is rejected without reaching the pattern.
        if (value == null)
            return true;
        else if (value instanceof String)
        {
        	//对于拼音值,检验其是否只有字母,空格和TAB字符
            return myPattern.matcher((String) value).matches();
        }
        else
            return false;
    }
    
    /**
     * @return 该范畴中的值是否是可枚举的
     */
    public boolean isEnumerable()
    {
        return false;
    }
    
    /**
     * @return 该范畴中的值是否是用户可以编辑的
     */
    public boolean isEditable()
    {
        return true;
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
        // Validation runs on the untrimmed value, so leading and trailing blanks count toward the
        // 255-character limit before they are removed.
        if (!isValidValue(value))
            throw new IllegalArgumentException(getErrorMessage());
        
        if (value == null)
            return null;
        
        // The trim drops edge spaces and tabs but keeps inner ones, for example " Li Si\t" becomes
        // "Li Si".
        return ((String) value).trim();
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
        // A caller-supplied pattern replaces the built-in rule completely, and null falls back to
        // myPattern. Null and non-String values are handled as in the one-argument form, whatever
        // the pattern is.
        if (value == null)
            return true;
        else if (value instanceof String)
        {
            //注意：如果取到的pattern为空，请使用类中默认的myPattern
            if (pattern == null)
                return myPattern.matcher((String) value).matches();
            else
                return pattern.matcher((String) value).matches();
        }
        else
            return false;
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
        //如果该字符串表示为空（null），则返回null
        if (value_string == null || "".equals(value_string.trim()))
            return null;
        
        //如果该字符串表示对应的对象不正确
        if (!myPattern.matcher(value_string).matches())
            throw new IllegalArgumentException(getErrorMessage());
        
        //否则返回符合要求的字符串对象
        return value_string.trim();
    }
    
    /**
     * @return 该范畴中支持的搜索比较符集合
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        //获得配置文件中对于该种范畴所支持搜索比较符的设置值
        String[] propValues =
            EpassGlobals.getEpassProperties(
                    "searcher.comparators.epass-pin-yin.comp");
        
        
        //依据属性文件构造具体的search comparator实例 
        //如果没有设置，则依照默认值
        if (propValues == null || propValues.length == 0)
        {
            // This is the default used when nothing is configured: nine comparators, a fresh set
            // on every call, in the order listed.
            return  new SearchComparator[]
            {
                    new NamePronounceInitialAbbrContains(),
                    new StringEquals(),
                    new StringContains(),
                    new StringBeginsWith(),
                    new StringEndsWith(),
                    new NamePronounceInitialAbbrEquals(),
                    new NamePronounceInitialAbbrBeginsWith(),
                    new NamePronounceInitialAbbrEndsWith(),
                    new NamePronounceInitialAbbrContainsContinuous()
            };
        }
        else
        {
            // The array has one slot per configured name. A slot whose class cannot be built stays
            // null.
            SearchComparator[] comps = new SearchComparator[propValues.length];
            
            for (int i = 0; i < propValues.length; ++ i)
            {
                // A class that cannot be loaded, instantiated or cast is left out. The error is
                // logged without the exception and the loop goes on.
                try
                {
                    // Each entry must be a class name that ClassUtils.forName can resolve.
                    // newInstance then needs an accessible no-argument constructor. A class that
                    // is not a SearchComparator fails the cast, and the catch below takes that
                    // failure too.
                    Class c = ClassUtils.forName(propValues[i]);
                    
                    comps[i] = (SearchComparator) c.newInstance();
                }
                catch (Exception e)
                {
                    // The message names the category by its runtime class and quotes the
                    // configured entry that failed.
                    LOG.error("can not load category[" + getClass().getName() + 
                            "] search comparator by class name[" + 
                            propValues[i] + "]");
                }
            }
            
            // Failed entries leave null slots, which withoutEmptySlots receives. For example,
            // three names with the second one unloadable give slots [A, null, C] here.
            return withoutEmptySlots(comps);
        }
        
    }

    /**
     * @return 该范畴的ID
     */
    public String getIdentity()
    {
        // This uses getClass() rather than a constant, so a subclass reports its own name.
        // LoggableEpassCategory.valueOf builds a new instance from this name, and that instance is
        // not the one getInstance returns.
        return getClass().getName();
    }
}
