package com.renrirex.epass2.biz;

/**
 * A condition that renders itself as SQL, taking field names from the given provider.
 */
public interface SqlCondition {

	/**
	 * Get the SQL string to express whole condition
	 * 
	 * @param aSqlFieldNameProvider
	 *            the transform implementation
	 * @return SQL string to express whole condition
	 */
	String getSqlConditionString(SqlFieldProvider aSqlFieldNameProvider);
}
