package com.renrirex.epass2.database;

/**
 * Represents a relationship between two fields.
 */

public class GenericRelation {
	private GenericField myFirstField;

	private String myOperator;

	private GenericField mySecondField;

	public GenericRelation(GenericField first, String operator,
			GenericField second) {
		myFirstField = first;
		myOperator = operator;
		mySecondField = second;
	}

	public GenericField getFirstField() {
		return myFirstField;
	}

	public String getOperator() {
		return myOperator;
	}

	public GenericField getSecondField() {
		return mySecondField;
	}

	/**
	 * No spaces are added around the operator. Fields T.A and U.B with "=" give "T.A=U.B", so word
	 * operators must carry their own spaces.
	 */
	public String toString() {
		return myFirstField.getTableName() + "." + myFirstField.getName()
				+ myOperator + mySecondField.getTableName() + "."
				+ mySecondField.getName();
	}
}
