package com.renrirex.epass2.base;

/**
 * This class enumerates all possible fields/attributes in a
 * group object. It is a container for <code>GroupHelper</code>'s
 * <code>getListOfGroups</code> method.
 * <p>
 */
public class GroupField {

	/**
	 * Each constant holds the column name given, and toString returns it.
	 */
	public static final GroupField ID = new GroupField("fGroupID");
	public static final GroupField LABEL = new GroupField("fLabel");
	public static final GroupField NAME = new GroupField("fName");
	public static final GroupField DESC = new GroupField("fDesc");
	public static final GroupField IS_LOCKED = new GroupField("fIsLocked");
	// must follow the constants above, otherwise it is initialized to null
	public static final GroupField DEFAULT = valueOf("LABEL");

	/**
	 * Matches constant names ignoring case, not column names. For example, valueOf("label")
	 * returns LABEL, but valueOf("fLabel") throws.
	 */
	public static GroupField valueOf(String field) {
		if (field.equalsIgnoreCase("ID"))
			return ID;
		if (field.equalsIgnoreCase("LABEL"))
			return LABEL;
		if (field.equalsIgnoreCase("NAME"))
			return NAME;
		if (field.equalsIgnoreCase("DESC"))
			return DESC;
		if (field.equalsIgnoreCase("IS_LOCKED"))
			return IS_LOCKED;
		else
			throw new IllegalGroupFieldException();
	}

	protected GroupField() {
	}

	protected GroupField(String field) {
		m_value = field;
	}

	public boolean equals(GroupField field) {
		return m_value.equalsIgnoreCase(field.toString());
	}

	public String toString() {
		return m_value;
	}

	private String m_value;
}
