package com.renrirex.epass2.category;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 
 * <p>Title: EpassCategoty.java </p>
 * <p>Description: EPASS范畴接口</p>
 * 如果要制定其他范畴，需要继承该类<br>
 *
 */
public abstract class EpassCategory {

	/**
	 * Pairs a raw value with the category that interprets it.
	 */
	public interface EpassCategoryValue{
		public EpassCategory getCategory();
		public Object getValue();
	}
	
	/**
	 * 取得范畴值对象(CategoryValue)
	 * 该范畴值对象包含了原始值对象和范畴
	 * @param value
	 * @return
	 */
	public EpassCategoryValue getCategoryValue(final Object value){

		// Captured into a local because inside the anonymous class, "this" would refer to the
		// anonymous object.
		final EpassCategory self = this;
		
		return new EpassCategoryValue(){

			public EpassCategory getCategory() {
				return self;
			}

			public Object getValue() {
				return value;
			}
		};
	}
	
	/**
	 * 取得显示名称
	 * @return
	 */
	public abstract String getDisplayName();

	/**
	 * 取得错误提示信息
	 * @return
	 */
	public abstract String getErrorMessage();

	/**
	 * 是否可枚举
	 * @return
	 */
	public abstract boolean isEnumerable();

	/**
	 * 是否可编辑
	 * @return
	 */
	public abstract boolean isEditable();

	/**
	 * 是否是日期型
	 * @return
	 */
	public abstract boolean isDate();

	/**
	 * 是否是字符串
	 * @return
	 */
	public abstract boolean isString();

	/**
	 * 是否是数字
	 * @return
	 */
	public abstract boolean isNumeric();

	/**
	 * 是否是合法值
	 * @param v
	 * @return
	 */
	public abstract boolean isValidValue(Object v);
	
	/**
	 * 视指定字符是否匹配给定模式
	 * @param v
	 * @param pattern
	 * @return
	 */
	public abstract boolean isValidValue(Object v, Pattern pattern);

	/**
	 * 取得给定值的字符串
	 * @param v
	 * @return
	 */
	public abstract String getValueString(Object v);

	/**
	 * 取得给定字符串的对象
	 * @param string
	 * @return
	 */
	public abstract Object getValueObject(String string);

	/**
	 * 取得可用的比较器
	 * @return
	 */
	public abstract SearchComparator[] getAllAvailableSearchComparators();

	/**
	 * The configured comparators that loaded, in their order: a class that failed to load leaves
	 * an empty slot, which is left out.
	 */
	protected static SearchComparator[] withoutEmptySlots(SearchComparator[] comps){
		List loaded = new ArrayList(Arrays.asList(comps));
		loaded.removeAll(Collections.singleton(null));
		return (SearchComparator[])loaded.toArray(new SearchComparator[0]);
	}

	/**
	 * 取得可用的范畴
	 * @return
	 */
	public static EpassCategory[] availableCategories(){
		// The built-in categories always come first, in this order. Configured ones are appended
		// after them in property order.
		EpassCategory[] epassCategories = {EpassCollectionCategory.getInstance(),
									EpassDefaultStringCategory.getInstance(),
									EpassPinYinCategory.getInstance(),
									EpassDigitalStringCategory.getInstance(),
									EpassDateCategory.getInstance(),
									EpassNonnegativeIntegerCategory.getInstance(),
									EpassIntegerCategory.getInstance(),
									EpassBusinessScopeCategory.getInstance(),
									EpassBusinessOperatorCategory.getInstance(),
									EpassBusinessUnitCategory.getInstance()};

		List list = new ArrayList(Arrays.asList(epassCategories));
		
		String[] propValues = EpassGlobals.getEpassProperties("epass-category");

		if(propValues != null && propValues.length != 0){
			for(int i = 0; i < propValues.length ; i++){
				try{
					Class c = ClassUtils.forName(propValues[i]);
					EpassCategory newInstance = (EpassCategory)c.newInstance();
					// Duplicates are detected with equals, so a configured class is skipped only
					// if its equals matches an entry already in the list.
					if(!list.contains(newInstance))
						list.add(newInstance);
				}catch(Exception e){
					// A configured class that cannot be loaded or cast is printed and skipped, and
					// the remaining entries are still processed.
					e.printStackTrace();
				}
			}
		}
		return (EpassCategory[])list.toArray(new EpassCategory[0]);
	}

	/**
	 * 校验给定的检索器是否在该范畴，同{@link #isSearchComparatorValid(String)}
	 * @param comparator
	 * @return
	 */
	public boolean isSearchComparatorValid(SearchComparator comparator){
		if(comparator == null)
			return false;
		return isSearchComparatorValid(comparator.getName());
	}

	/**
	 * 根据名称校验检索器是否在该范畴内
	 * 该名称需要为各检索器中{@link SearchComparator#getName()}方法的返回值中的一个
	 * @param comparator
	 * @return
	 */
	public boolean isSearchComparatorValid(String comparator){
		if(comparator == null)
			return false;
		// The comparator list is rebuilt on every call, so configured classes are instantiated
		// again each time.
		SearchComparator[] comparators = getAllAvailableSearchComparators();
		for (int i = 0; i < comparators.length; i++) {
			if(comparators[i].getName().equals(comparator))
				return true;
		}
		return false;
	}
	
	/**
	 * 取得指定检索器名称的{@link SearchComparator}
	 * @param name 检索器名称
	 * @return
	 */
	public SearchComparator getSearchComparatorByName(String name){
		// Unlike isSearchComparatorValid, an unknown name ends in a RuntimeException rather than
		// false.
		SearchComparator[] comparators = getAllAvailableSearchComparators();
		for (int i = 0; i < comparators.length; i++) {
			if(comparators[i].getName().equals(name))
				return comparators[i];
		}
		throw new RuntimeException("Search Comparator["+name+"] not in Category["+getDisplayName()+"].");
	}

	/**
	 * 取得该范畴的唯一标示
	 * @return
	 */
	public abstract String getIdentity();
	
	/**
	 * 返回该SQL可用的字符串
	 * 复杂范畴中diplayName和value有区分，该方法返回value区分的名字用于构造SQL语句
	 * @param v
	 * @return
	 */
	public String getSqlCompatableString(String v){
		// By default the display string is already usable in SQL, and enumerable categories
		// override this.
		return v;
	}
}
