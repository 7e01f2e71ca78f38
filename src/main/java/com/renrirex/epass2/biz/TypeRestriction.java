package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.searcher.SearchComparator;

/**
 * A Condition built from a category, its type manager, a comparator and the value compared
 * against.
 */
public interface TypeRestriction extends Condition {
	/**
	 * 获得类别对象
	 * 
	 * @return EpassCategory对象
	 */
	EpassCategory getCategory();

	/**
	 * 获得类对象管理器
	 * 
	 * @return 类对象管理器
	 */
	ITypeManager getTypeManager();

	/**
	 * 获得比较器
	 * 
	 * @return 比较器
	 */
	SearchComparator getComparator();

	/**
	 * 获得比较值
	 * 
	 * @return 比较值对象
	 */
	Object getValue();
}
