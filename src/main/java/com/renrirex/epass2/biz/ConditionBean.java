package com.renrirex.epass2.biz;

/**
 * 条件数据Bean
 *
 */
public class ConditionBean {

	/// 条件的唯一标识符
	public long ID;

	///条件的英文名称,在整个系统中是唯一的
	public String Label;

	///条件的中文名称
	public String Name;

	/// 左边条件
	public long FirstConditionID;
	
	/// 右边条件 
	public long SecondConditionID;
	
	/// 组合类型，是与条件还是或条件或者不与不或条件？
	public int ComboType;

	/// 条件对应的类型管理器ID
	public int TypeManagerID;
	
	/// 条件值 对于上文中得字符串格式，对于String 就是对应的字符串，对于Number就是数字字符串
	public String Value;

	/// 条件的比较器名称 ，具备 " > ",">=","<","<=","=","<>"的形式，对String，Enumeration 只能是 "=",或者"<>" 形式，
	// Boolean ,BigDecimal 两个名字分别表示等于和不等
	public String ComparatorName;
	
	/// 条件是否是组合类型的
	public boolean isCombo;
	
	
}
