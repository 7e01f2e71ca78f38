package com.renrirex.epass2.base;

/**
 * Each group shall have at least one group administrator. One restriction
 * method has complied with this request.
 *
 */

public class GroupAdminCountRestrictionException extends RuntimeException {

    /**
     * This is unchecked, unlike GroupException, so callers are not forced to catch it when the
     * administrator rule is broken.
     */
    private static final long serialVersionUID = -8876450819527049510L;

	/**
	 * Constructs a <code>GroupAdminCountRestrictionException</code>
	 * with no detail message. 
	 */

	public GroupAdminCountRestrictionException() {
		super();
	}

	/**
	 * Constructs a <code>GroupAdminCountRestrictionException</code>
	 * with the specified detail message.
	 * @param s the detail message
	 */

	public GroupAdminCountRestrictionException(String s) {
		super(s);
	}
}
