/*
 * Defines the contract for a cacheable condition. A condition tests category values, joins another
 * condition through and/or, renders itself as an SQL fragment, and reports its ID, label, name and
 * place in the condition tree. Two constant singletons cover the trivial cases.
 * ALWAYS_SATISFY_CONDITION is the identity of and and absorbs or. ALWAYS_NOT_SATISFY_CONDITION
 * absorbs and and is the identity of or, so their own and/or never build a new object. Both are
 * leaf and root at once, have no parents, cannot be composed and keep no operator context.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.HasOperatorContext;
import com.renrirex.epass2.base.OperatorContext;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;

import java.util.Collections;
import java.util.List;

/**
 * 表示一个条件，满足这个条件必须具有下文的某个值,对于String 和 Number 需提供比较器 <br>
 * 注:这是一个可以被缓存的对象.
 */
public interface Condition  extends SqlCondition, ICacheable, HasOperatorContext {

	/**
	 * 无效的条件ID
	 */
	public static final long INVALID_CONDITION_ID = -100;
	
	/**
	 * 	总是满足的条件对应的条件编号
	 */
	public static final long ALWAYS_SATISFY_CONDITION_ID = 0; 
	
	/**
	 * 总是满足的条件对应的Condition英文标签
	 */
	public static final String ALWAYS_SATISFY_CONDITION_LABEL = "Always Satisfy Condition";
	/**
	 * 总是满足的条件对应的Condition中文名称
	 */
	public static final String ALWAYS_SATISFY_CONDITION_NAME = "总是满足的条件";
	
	/**
	 * 	总是不满足的条件对应的条件编号
	 */
	public static final long ALWAYS_NOT_SATISFY_CONDITION_ID = -1; 
	
	/**
	 * 总是不满足的条件对应的Condition英文标签
	 */
	public static final String ALWAYS_NOT_SATISFY_CONDITION_LABEL = "Always Not Satisfy Condition";
	/**
	 * 总是不满足的条件对应的Condition中文名称
	 */
	public static final String ALWAYS_NOT_SATISFY_CONDITION_NAME = "总是不满足的条件";
	
	
	/**
	 * 总是满足的条件
	 */
	public static final Condition ALWAYS_SATISFY_CONDITION = new Condition() {
		private static final long serialVersionUID = 3667031602094591840L;
		// True is the identity of AND, so the result is the argument itself, unchanged; for
		// example ALWAYS_SATISFY_CONDITION.and(c) returns c, and a null argument comes back as
		// null.
		public Condition and(Condition condition) {
			return condition;
		}
		
		// True absorbs OR, so this singleton is returned whatever the argument is, null included.
		public Condition or(Condition condition) {
			return this ;
		}

		// Every satisfy overload of this instance answers true without looking at the category or
		// value, so null input is accepted.
		public boolean satisfy(EpassCategory category, Object value) {
			return true;
		}

		public long getID() {
			return ALWAYS_SATISFY_CONDITION_ID;
		}

		public String getLabel() {
			return ALWAYS_SATISFY_CONDITION_LABEL;
		}

		public String getName() {
			return ALWAYS_SATISFY_CONDITION_NAME;
		}

		// Reports itself as both leaf and root: it has no child conditions and, per
		// getParentConditions, no parents.
		public boolean isLeafCondition() {
			return true;
		}

		public boolean isRootCondition() {
			return true;
		}

		// Collections.EMPTY_LIST is the shared immutable empty list; a caller that tries to add to
		// it gets an UnsupportedOperationException.
		public List getParentConditions() {
			return Collections.EMPTY_LIST ;
		}

		// (1=1) is always true, so the fragment can be ANDed into a WHERE clause without filtering
		// out any row; the field provider is not needed.
		public String getSqlConditionString(SqlFieldProvider sqlProvider) {
			return "(1=1)";
		}

		public boolean isComposable() {
			return false;
		}

		public int getCachedSize() {
			return 1 ;
		}

		public boolean satisfy(EpassCategory.EpassCategoryValue value) {
			return true ;
		}

		public boolean satisfy(EpassCategory.EpassCategoryValue[] category_values) {
			return true ;
		}

		// No context is kept: the setter discards its argument and the getter returns null.
		public OperatorContext getOperatorContext() {
			return null ;
		}

		public void setOperatorContext(OperatorContext operatorContext) {
		}
	};
	
	/**
	 * 总是不满足的条件
	 */
	public static final Condition ALWAYS_NOT_SATISFY_CONDITION = new Condition() {
		private static final long serialVersionUID = 7173788919999459687L;
		// False absorbs AND, so this singleton is returned whatever is passed in.
		public Condition and(Condition condition) {
			return this;
		}
		
		// False is the identity of OR, so the argument itself is the result, null included.
		public Condition or(Condition condition) {
			return condition ;
		}

		public boolean satisfy(EpassCategory category, Object value) {
			return false;
		}

		public long getID() {
			return ALWAYS_NOT_SATISFY_CONDITION_ID;
		}

		public String getLabel() {
			return ALWAYS_NOT_SATISFY_CONDITION_LABEL;
		}

		public String getName() {
			return ALWAYS_NOT_SATISFY_CONDITION_NAME;
		}

		public boolean isLeafCondition() {
			return true;
		}

		public boolean isRootCondition() {
			return true;
		}

		public List getParentConditions() {
			return Collections.EMPTY_LIST ;
		}

		public String getSqlConditionString(SqlFieldProvider sqlProvider) {
			// (1=2) is always false, so a query using this fragment matches no rows.
			return "(1=2)";
		}

		public boolean isComposable() {
			return false;
		}

		public int getCachedSize() {
			return 1 ;
		}

		public boolean satisfy(EpassCategory.EpassCategoryValue value) {
			return false;
		}

		public boolean satisfy(EpassCategory.EpassCategoryValue[] category_values) {
			return false;
		}

		public OperatorContext getOperatorContext() {
			return null ;
		}

		public void setOperatorContext(OperatorContext operatorContext) {
		}
	};
	
	/**
	 * 判断某个对象（Object) 是否满足条件的某一类别（EpassCategory）的取值范围，对于String和Number 类型是以SearchComparator所代表的关系为依据的。
	 * 
	 * @param category
	 *            决定测试那个类别的值，比如小于 30(比较器) 30岁(类别值)
	 * @param object
	 *            代表实际入参，进行比较运算时对于String，Number等用到的取值范围.
	 * @return 返回与入参一类对象是否满足比较关系
	 */
	boolean satisfy(EpassCategory category, Object object);
	
	/**
	 *  条件是否可以成组合条件
	 */
	boolean isComposable();
	
	/**
	 * 判断某个对象（Object) 是否满足条件的某一类别（EpassCategory）的取值范围，对于String和Number 类型是以SearchComparator所代表的关系为依据的。
	 * @param category_value
	 * @return
	 */
	public boolean satisfy(EpassCategory.EpassCategoryValue category_value) ;
	
	/**
	 * 判断某个对象（Object) 是否满足条件的某一类别（EpassCategory）的取值范围，对于String和Number 类型是以SearchComparator所代表的关系为依据的。
	 * @param category_values
	 * @return
	 */
	public boolean satisfy(EpassCategory.EpassCategoryValue[] category_values) ;

	/**
	 * 条件的与运算,也就是组合条件.<br>
	 * 
	 * @param condition
	 * @return 返回 condition 与当前条件的组多条件<br>
	 */
	Condition and(Condition condition);

	/**
	 * 条件的或运算,也就是组合条件
	 * 
	 * @param condition
	 * @return
	 */
	Condition or(Condition condition);

	/**
	 * 该条件的唯一标识符
	 * 
	 * @return
	 */
	long getID();

	/**
	 * 显示该条件的英文名，必须是唯一的。
	 */
	String getLabel();

	/**
	 * 返回条件的名称,如 ： 八零后 （对于一个年龄的描述，80后）
	 * 
	 * @return
	 */
	String getName();

	/**
	 * 是否是叶子（基础）条件,如果是，则返回true，否则返回 false.
	 * 
	 * @return
	 */
	boolean isLeafCondition();

	/**
	 * 如果当前是组合条件，返回true.
	 * @return
	 */
	boolean isRootCondition();
	
	/**
	 * 返回直接父条件
	 * @return
	 */
	List getParentConditions();


}
