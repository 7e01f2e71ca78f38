package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.searcher.SearchComparator;

import java.util.List;

/**
 * 根据条件而授权的具体实现 条件管理器 <br>
 * 主要包括简单条件，简单条件的与条件，简单条件的或条件，<br>
 * 对于简单条件我们可以创建，更新（关于这个有待商榷），删除。<br>
 * 条件主要用于客户间的资源的分配，比如资源到底分配给谁。
 */
public interface ConditionManager {

	/**
	 * 无效的条件ID
	 */
	public static final long INVALID_CONDITION_ID = -100;

	/**
	 * 数值类型简单条件的数据结构条件
	 * 
	 * @param label
	 * @param name
	 * @param simple_value
	 * @param comparator
	 * @param category_type_manager
	 * @return
	 */
	Condition createCondition(String label, String name, Object simple_value, SearchComparator comparator, ITypeManager category_type_manager);


	

	/**
	 * 把两个条件组成一组合条件，这是一种典型递归数据结构的体现，也就是or and 两种复合条件.
	 * 
	 * @param first 组合条件第一个参数
	 * @param second 组合条件的第二个参数.
	 * @param combo_type 组合条件的类型(与或)
	 * @return
	 */
	Condition createCondition(Condition first, Condition second, int combo_type);

	/**
	 * <code>createCondition</code> 方法描述: 创建组和条件<br>
	 * 
	 * @param label 条件的标签（唯一）
	 * @param name 条件的名称
	 * @param first 第一个组合条件
	 * @param second 第二个组合条件.
	 * @param combo_type 组合条件的类型.
	 * @return 创建的组合条件.
	 */
	Condition createCondition(String label, String name, Condition first, Condition second, int combo_type);

	/**
	 * <code>getCondition</code> 方法描述: 通过ID 来获取对应的条件.<br>
	 * 
	 * @param ID
	 * @return
	 */
	Condition getCondition(long ID);

	/**
	 * <code>getCondition</code> 方法描述: 根据条件的标签来得到该条件.<br>
	 * @param condition_label
	 * @return
	 */
	Condition getCondition(String condition_label);
	
	/**
	 * <code>removeCondition</code> 方法描述: 删除一个条件 <br>
	 * 
	 * @param condition
	 */
	void removeCondition(Condition condition);

	/**
	 * <code>getAllConditions</code> 方法描述: 返回系统中所有的条件.<br>
	 * 
	 * @return java.util.List
	 */
	List getAllConditions();

	/**
	 * <code>getAllConditionsID</code> 方法描述: 返回所有条件的ID.<br>
	 * 
	 * @return
	 */
	long[] getAllConditionsID();

	/**
	 * 返回系统中所有叶子(最简单的）条件.
	 * @return List
	 */
	List getAllLeafConditions();

	/**
	 * <code>getAllLeafConditionsID</code> 方法描述: 返回所有简单条件的ID.<br> 
	 * @return
	 */
	long[] getAllLeafConditionsID();

	/**
	 * <code>getParentConditions</code> 方法描述: <br> 直接父条件
	 * @param condition
	 * @return
	 */
	List getParentConditions(Condition condition);

	/**
	 * <code>getParentConditionsID</code> 方法描述: <br> 返回条件的父条件的ID
	 * @param condition
	 * @return
	 */
	long[] getParentConditionsID(Condition condition);

	/**
	 * <code>isLeafCondition</code> 方法描述: <br>
	 * 判断某个条件是否是叶子一级的条件,也就是基础条件。
	 * @param condition
	 * @return
	 */
	boolean isLeafCondition(Condition condition);

	/**
	 * 判断一个条件是否是根一级的条件
	 * 
	 * @param condition
	 * @return
	 */
	boolean isRootCondition(Condition condition);

	/** 无效的组合类型ID <code>INVALID_COMBO_TYPE_ID</code>. */
	public final int INVALID_COMBO_TYPE_ID = -1;
}
