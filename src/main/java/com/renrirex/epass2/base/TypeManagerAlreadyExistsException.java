/*
 * Type exception for an already existing type manager; unlike its sibling, it passes arguments
 * straight to TypeException and supplies no default message.
 */
package com.renrirex.epass2.base;

public class TypeManagerAlreadyExistsException extends TypeException {

	private static final long serialVersionUID = -3168196992722970010L;

	public TypeManagerAlreadyExistsException() {
		super();
	}
	
	public TypeManagerAlreadyExistsException(String msg) {
		super(msg);
	}
	
	public TypeManagerAlreadyExistsException(Throwable nestedThrowable) {
		super(nestedThrowable);
	}
	
	public TypeManagerAlreadyExistsException(String msg, Throwable nestedThrowable) {
		super(msg, nestedThrowable);
	}
}
