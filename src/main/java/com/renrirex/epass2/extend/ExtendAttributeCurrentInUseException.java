/*
 * Checked exception signalling that an extend module already has extend attributes. All four
 * constructors forward to ExtendAttributeException, which stores a nested throwable and prints its
 * trace after this one.
 */
package com.renrirex.epass2.extend;

/**
 * <p>Title: ExtendAttributeCurrentInUseException</p>
 * <p>Description: 该异常表明IExtendModule已经存在ExtendAttribute</p>
 */
public class ExtendAttributeCurrentInUseException extends ExtendAttributeException {

  private static final long serialVersionUID = -4746716852222030736L;

  public ExtendAttributeCurrentInUseException() {
    super();
  }

  public ExtendAttributeCurrentInUseException(String msg) {
    super(msg);
  }

  public ExtendAttributeCurrentInUseException(Throwable nestedThrowable) {
    super(nestedThrowable);
  }

  public ExtendAttributeCurrentInUseException(String msg, Throwable nestedThrowable) {
    super(msg, nestedThrowable);
  }

}
