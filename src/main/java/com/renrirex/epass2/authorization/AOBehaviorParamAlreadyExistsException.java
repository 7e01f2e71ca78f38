/*
 * Signals a behavior parameter that already exists. It is a checked exception, and every
 * constructor passes straight to AOBehaviorParamException, which stores any nested throwable and
 * prints its trace.
 */
package com.renrirex.epass2.authorization;

public class AOBehaviorParamAlreadyExistsException extends AOBehaviorParamException {
	private static final long serialVersionUID = 7605098360987887770L;

	public AOBehaviorParamAlreadyExistsException() {
		super();
	}

	public AOBehaviorParamAlreadyExistsException(String msg) {
		super(msg);
	}

	public AOBehaviorParamAlreadyExistsException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}

	public AOBehaviorParamAlreadyExistsException(String msg, Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}
}
