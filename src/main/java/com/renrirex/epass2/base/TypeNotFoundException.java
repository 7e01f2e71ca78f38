/*
 * Exception for a type that cannot be found; the constructors without a message fall back to
 * defaultMsg, and any nested throwable is handed to the TypeException constructor.
 */
package com.renrirex.epass2.base;

public class TypeNotFoundException extends TypeException {
    private static final long serialVersionUID = 8224859834619023573L;
    private static final String defaultMsg = "指定的类型不存在";
    
    public TypeNotFoundException() {
        super(defaultMsg);
    }

    public TypeNotFoundException(String msg) {
        super(msg);
    }

    public TypeNotFoundException(Throwable nestedThrowable) {
        super(defaultMsg, nestedThrowable);
    }

    public TypeNotFoundException(String msg, Throwable nestedThrowable) {
        super(msg, nestedThrowable);
    }
}
