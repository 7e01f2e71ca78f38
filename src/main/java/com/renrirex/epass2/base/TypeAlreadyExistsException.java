/*
 * Signals that a type already exists; constructors without a message fall back to a localized
 * default text, and a given cause is kept by TypeException and printed after this trace.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

public class TypeAlreadyExistsException extends TypeException {

	private static final long serialVersionUID = -7635349804532113261L;

	/**
	 * Fetched once when the class initializes, so every default-message instance shares this text.
	 */
	private  static final String defaultMsg = EpassStringsManager.instance.getTypeAlreadyExistsException();
	
	public TypeAlreadyExistsException() {
		super(defaultMsg);
	}
	
	public TypeAlreadyExistsException(String msg) {
		super(msg);
	}
	
	public TypeAlreadyExistsException(Throwable nestedThrowable) {
		super(defaultMsg, nestedThrowable);
	}
	
	public TypeAlreadyExistsException(String msg, Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}
}
