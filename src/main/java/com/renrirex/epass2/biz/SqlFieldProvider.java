package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.ITypeManager;

/**
 * Resolves SQL field names for a type manager, or for a condition paired with one. A default name
 * comes from the type manager. Names set per type manager or per condition can be queried with
 * isSet and dropped with unSetFieldName.
 */
public interface SqlFieldProvider {

	String getFieldName(ITypeManager aTypeManager);

	String getFieldName(Condition aCondition, ITypeManager aTypeManager);

	/**
	 * Get DefaultFieldName from TypeManager
	 * 
	 * @param aTypeManager
	 * @return the default field name
	 */
	String getDefaultFieldName(ITypeManager aTypeManager);

	/**
	 * a setter method
	 * <p>
	 * set FieldName to TypeManager
	 * <p>
	 * 
	 * @param aTypeManager
	 * @param aFieldName
	 *            the aFieldName to set
	 */
	void setFieldName(ITypeManager aTypeManager, String aFieldName);

	/**
	 * a setter method
	 * <p>
	 * set FieldName to Condition and TypeManager
	 * <p>
	 * 
	 * @param aCondition
	 * @param aTypeManager
	 * @param aFieldName
	 *            the aFieldName to set
	 */
	void setFieldName(Condition aCondition, ITypeManager aTypeManager,
			String aFieldName);

	void reset();

	boolean isSet(ITypeManager aTypeManager);

	boolean isSet(Condition aCondition, ITypeManager aTypeManager);

	void unSetFieldName(ITypeManager aTypeManager);

	void unSetFieldName(Condition aCondition, ITypeManager aTypeManager);
}
