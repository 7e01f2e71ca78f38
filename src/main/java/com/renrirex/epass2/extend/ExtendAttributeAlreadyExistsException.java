/*
 * Checked exception for an attempt to create an extend attribute when the given module and label
 * pair already has one. Its constructors only forward to ExtendAttributeException, which keeps any
 * nested throwable and prints it after its own trace.
 */
package com.renrirex.epass2.extend;

/**
 * <p>
 * Title: ExtendAttributeAlreadyExistsException
 * </p>
 * <p>
 * Description: 该异常表明对于一对给定的ExtendModuleID&ExtendAttributeLabel,在已经存在相应的 IExtendAttribute
 * </p>
 */
public class ExtendAttributeAlreadyExistsException extends
    ExtendAttributeException {

  private static final long serialVersionUID = -3934295109903791899L;

  public ExtendAttributeAlreadyExistsException() {
    super();
  }

  public ExtendAttributeAlreadyExistsException(String msg) {
    super(msg);
  }

  public ExtendAttributeAlreadyExistsException(Throwable nestedThrowable) {
    super(nestedThrowable);
  }

  public ExtendAttributeAlreadyExistsException(String msg,
      Throwable nestedThrowable) {
    super(msg, nestedThrowable);
  }

}
