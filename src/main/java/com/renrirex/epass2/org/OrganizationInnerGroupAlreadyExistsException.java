/*
 * Checked exception thrown during organization sync when an organization's inner group already
 * exists; message and cause are passed to OrganizationException, which prints any nested cause
 * after its own trace.
 */
package com.renrirex.epass2.org;

/**
 * 组织机构同步时，如果组织机构内部成员群体已经存在的时候抛出此异常。
 */

public class OrganizationInnerGroupAlreadyExistsException extends
		OrganizationException {

	private static final long serialVersionUID = 3113271659132383244L;

	public OrganizationInnerGroupAlreadyExistsException() {
		super();
	}

	public OrganizationInnerGroupAlreadyExistsException(String msg) {
		super(msg);
	}

	public OrganizationInnerGroupAlreadyExistsException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}

	public OrganizationInnerGroupAlreadyExistsException(String msg,
			Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}

}
