/*
 * Checked exception for a failure while deleting an extend attribute. Each constructor forwards to
 * ExtendAttributeException, so a nested throwable given here is printed after this exception's own
 * stack trace.
 */
package com.renrirex.epass2.extend;

/**
 * <p>
 * Title: ExtendAttributeDeleteException
 * </p>
 * <p>
 * Description: 该异常表明删除某个ExtendAttribute时出现异常
 * </p>
 */
public class ExtendAttributeDeleteException extends ExtendAttributeException {

  private static final long serialVersionUID = 1082111204918133914L;

  public ExtendAttributeDeleteException() {
    super();
  }

  public ExtendAttributeDeleteException(String msg) {
    super(msg);
  }

  public ExtendAttributeDeleteException(Throwable nestedThrowable) {
    super(nestedThrowable);
  }

  public ExtendAttributeDeleteException(String msg, Throwable nestedThrowable) {
    super(msg, nestedThrowable);
  }

}
