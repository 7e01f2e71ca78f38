/*
 * Wraps another EpassCategory, pairs it with an authentication token, and passes every query and
 * conversion straight to the wrapped category. The only change is in getValueObject: for
 * enumerable categories a non-null result is wrapped in a LoggableType carrying the token. The
 * static valueOf builds a category from a class name, the form getIdentity returns.
 */
package com.renrirex.epass2.category;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.ClassUtils;

import java.util.regex.Pattern;

public class LoggableEpassCategory extends EpassCategory 
{
    /**
     * The category that receives every call. It is set once in the constructor.
     */
    private EpassCategory myCategory;
    /**
     * The token is stored only to be handed to each LoggableType made in getValueObject.
     */
    private IAuthenToken myToken;

    /**
     * Neither argument is checked, so a null category fails only at the first delegated call.
     */
    public LoggableEpassCategory(EpassCategory category, IAuthenToken token)
    {
        myCategory = category;
        myToken = token;
    }
    
    /**
     * @return 返回该范畴的显示文字
     */
    public String getDisplayName()
    {
        return myCategory.getDisplayName();
    }

    /**
     * @return 关于该范畴的设定值的错误提示信息
     */
    public String getErrorMessage()
    {
        return myCategory.getErrorMessage();
    }

    /**
     * @return 该范畴中的值是否是可枚举的
     */
    public boolean isEnumerable()
    {
        return myCategory.isEnumerable();
    }

    /**
     * @return 该范畴中的值是否是用户可以编辑的
     */
    public boolean isEditable()
    {
        return myCategory.isEditable();
    }

    /**
     * @return 该范畴中的值是否是一个日期
     */
    public boolean isDate()
    {
        return myCategory.isDate();
    }

    /**
     * @return 该范畴中的值是否是一个字符串
     */
    public boolean isString()
    {
        return myCategory.isString();
    }

    /**
     * @return 该范畴中的值是否是一个数字
     */
    public boolean isNumeric()
    {
        return myCategory.isNumeric();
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
        return myCategory.isValidValue(value);
    }

    /**
     * 用于检测某个值是否是该范畴内的一个合法值
     * 
     * @param value 需要测试的值
     * @param pattern 正则表达式，用于检验设定值的正确性
     * 
     * @return 测试的值如果是该范畴内的一个合法值则返回true ，否则返回false
     */
    public boolean isValidValue( Object value, Pattern pattern )
    {
        return myCategory.isValidValue(value, pattern);
    }

    /**
     * @param value 需要检查的值
     * 
     * @return 依照用户的设置，获得其字符串表示
     * 
     * @exception IllegalArgumentException 参数值不属于该范畴
     */
    public String getValueString( Object value ) throws IllegalArgumentException
    {
        return myCategory.getValueString(value);
    }

    /**
     * @param value_string 该范畴中的一个合法值的字符串表示，如果该字符串表示不是
     * 一个合法值，则该方法抛出IllegalArgumentException
     * 
     * @return value_string对应的实际值
     * 
     * @exception IllegalArgumentException 参数值不属于该范畴
     */
    public Object getValueObject( String value_string ) throws IllegalArgumentException
    {
        // Whether values get wrapped depends on the wrapped category. For example, the user and
        // resource categories answer true here, and the pinyin category answers false and takes
        // the plain path below.
        if (isEnumerable())
        {
            // The cast assumes that an enumerable category returns IType or null. Any other object
            // would raise ClassCastException here.
            IType type = (IType) myCategory.getValueObject(value_string);
            // Null stays null, so an empty or unknown input is not wrapped.
            return type == null ? null : new LoggableType(type, myToken);
        }
            
        // Non-enumerable values, such as pinyin strings, are returned unchanged.
        return myCategory.getValueObject(value_string);
    }

    /**
     * @return 该范畴中支持的搜索比较符集合
     */
    public SearchComparator[] getAllAvailableSearchComparators()
    {
        return myCategory.getAllAvailableSearchComparators();
    }

    /**
     * @return 该范畴的ID
     */
    public String getIdentity()
    {
        // This reports the wrapped category's identity, so a round trip through valueOf gives a
        // plain category without the token.
        return myCategory.getIdentity();
    }

    /**
     * @param operator 未使用
     * @param value 范畴的类名（即getIdentity()的结果）
     * @return 该类的新实例，无法创建时返回null
     */
    public static EpassCategory valueOf( String operator, String value )
    {
        // operator is not used. Loading the class by name and calling newInstance creates a new
        // object through a no-argument constructor, so this class itself, which has no such
        // constructor, cannot be built this way.
        try{
            Class cateClass = ClassUtils.forName(value);
            return (EpassCategory) cateClass.newInstance();
        }catch(Exception ex)
        {
            // Any failure, such as an unknown name, a missing no-argument constructor or a class
            // that is not an EpassCategory, gives null.
            return null;
        }
    }

}
