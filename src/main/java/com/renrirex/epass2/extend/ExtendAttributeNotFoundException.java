/*
 * Checked exception for the case where no extend attribute exists for a given id;
 * ExtendAttributeIterator catches it to skip missing ids. Constructors forward to
 * ExtendAttributeException, which prints any nested throwable after its own trace.
 */
package com.renrirex.epass2.extend;

/**
 * <p>Title: ExtendAttributeNotFoundException</p>
 * <p>Description: 该异常表明对于给定的ExtendAttributeID,系统中不存在相应的ExtendAttribute</p>
 */
public class ExtendAttributeNotFoundException extends ExtendAttributeException {

  private static final long serialVersionUID = 2704243199444228609L;

  public ExtendAttributeNotFoundException() {
    super();
  }

  public ExtendAttributeNotFoundException(String msg) {
    super(msg);
  }

  public ExtendAttributeNotFoundException(Throwable nestedThrowable) {
    super(nestedThrowable);
  }

  public ExtendAttributeNotFoundException(String msg,
                                          Throwable nestedThrowable) {
    super(msg, nestedThrowable);
  }

}
