/*
 * Checked exception for a behavior parameter that cannot be found. Each constructor passes its
 * message and nested throwable unchanged to AOBehaviorParamException.
 */
package com.renrirex.epass2.authorization;

public class AOBehaviorParamNotFoundException extends AOBehaviorParamException {
	private static final long serialVersionUID = 5042278329506757590L;

	public AOBehaviorParamNotFoundException() {
		super();
	}

	public AOBehaviorParamNotFoundException(String msg) {
		super(msg);
	}

	public AOBehaviorParamNotFoundException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}

	public AOBehaviorParamNotFoundException(String msg, Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}
}
