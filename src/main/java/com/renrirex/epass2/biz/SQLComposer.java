/*
 * Declares a composer that takes an operator and two field names and returns an SQL clause.
 */
package com.renrirex.epass2.biz;

public interface SQLComposer {
	void setOperator(Operator aOperator);

	void setOwnerFieldName(String fieldName);

	void setBusinessUnitFieldName(String fieldName);

	String composeSQLClause();
}
