/*
 * Checked exception thrown when a new organization's label already exists in the system; message
 * and cause go to OrganizationException, which prints the cause after its own trace.
 */
package com.renrirex.epass2.org;

/**
 * 如果创建新的组织机构的时候，指定的名子标签在系统中已经存在。
 */
public class OrganizationAlreadyExistsException extends OrganizationException {

	private static final long serialVersionUID = 6403106851908766285L;

	public OrganizationAlreadyExistsException() {
		super();
	}

	public OrganizationAlreadyExistsException(String msg) {
		super(msg);
	}

	public OrganizationAlreadyExistsException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}

	public OrganizationAlreadyExistsException(
		String msg,
		Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}

}
