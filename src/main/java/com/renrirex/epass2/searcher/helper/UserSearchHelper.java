/*
 * Narrows an iterator of users by one condition per call. Each non-empty search builds a
 * UserSearcher over the current range and adds a single condition. The result then replaces the
 * range, so successive calls on one helper chain their filters. getHelper only wraps the starting
 * range.
 */
package com.renrirex.epass2.searcher.helper;

import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.searcher.SearchCondition;
import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.searcher.Searcher;
import com.renrirex.epass2.searcher.user.UserSearchResultHolder;
import com.renrirex.epass2.searcher.user.UserSearcher;
import com.renrirex.epass2.util.time.Day;

import java.util.Iterator;

/**
 * 用户帮助类，针对IUser提供一些常用的搜索操作功能。<br>
 * 无论用户是做什么样的搜索，该帮助类都提供面向存储范围的循环器作为结果返回。<br>
 */
public class UserSearchHelper
{
    /**
     * 创建一个用户帮助者。<br>
     * @param range 搜索范围
     * @return <br>用户搜索帮助对象。
     */
    public static UserSearchHelper getHelper(Iterator range)
    {
	return new UserSearchHelper(range);
    }

    /**
     * Range the next search runs over; each non-empty search replaces it with its result.
     */
    private Iterator myCurrentRange;


    protected UserSearchHelper(Iterator range)
    {
	myCurrentRange = range;
    }


    public Iterator search(String field, String comparator, String value)
    {
	// An empty value means no filter: the current range is returned as is and stays in place.
	if(value.equals("")) return myCurrentRange;
	
	Searcher searcher = new UserSearcher();
	searcher.setRange(myCurrentRange);
	searcher.setResultHolder(new UserSearchResultHolder());
	SearchField searchField = searcher.getSearchFieldByName(field);
	// The comparator is looked up on the chosen field, so valid comparator names depend on the
	// field.
	SearchComparator searchComparator = searchField.getComparatorByName(comparator);
	
	SearchCondition condition = new SearchCondition();
	condition.setField(searchField);
	condition.setComparator(searchComparator);
	// Matching ignores case; the flag is set on the comparator object the field handed back.
	searchComparator.setCaseSensitive(false);
	EpassCategory cate = searchField.getTypeManager().getCategory();
	// 日期类型的值转换为毫秒数字符串
	if (cate.isDate()) value = value = new StringBuffer().append(Day.parse(value).toDate().getTime()).append("").toString();
	condition.setValue(cate.getValueObject(value));
	searcher.addCondition(condition);
	// Stored before returning, so a later call filters this result rather than the original range.
	myCurrentRange = searcher.search();
	return myCurrentRange;
    }
}
