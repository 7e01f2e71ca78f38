package com.renrirex.epass2.biz;

/**
 * 权限相关于SQL变量的全局常量
 */
public class BizAuthSqlGlobal {
	
	/** The Constant DEFAULT_OWNER_FIELD_NAME. */
	public static final String DEFAULT_OWNER_FIELD_NAME = "fowner";
	
	/** The Constant DEFAULT_BUSINESS_UNIT_FIELD_NAME. */
	public static final String DEFAULT_BUSINESS_UNIT_FIELD_NAME = "fbizunit";
	
	/** The Constant SQL_CLAUSE_TRUE. */
	public static final String SQL_CLAUSE_TRUE = "(1=1)";
	
	/** The Constant UNWRAPPED_SQL_CLAUSE_TRUE. */
	public static final String UNWRAPPED_SQL_CLAUSE_TRUE = "1=1";
	
	/** The Constant UNWRAPPED_SQL_CLAUSE_FALSE. */
	public static final String UNWRAPPED_SQL_CLAUSE_FALSE = "1=2";
}
