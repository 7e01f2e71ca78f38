package com.renrirex.epass2.biz;

/**
 * Gives access to the SqlFieldProvider used to resolve SQL field names.
 */
public interface SqlFieldProviderManager {
	/**
	 * get the SqlFieldProvider instance
	 * 
	 * @return the SqlFieldProvider instance
	 */
	SqlFieldProvider getSqlFieldProvider();
}
