/*
 * Base checked exception for extend attribute operations. It keeps an optional nested throwable in
 * its own field instead of the standard Throwable cause. Each printStackTrace override prints this
 * exception first, then the nested throwable's trace.
 */
package com.renrirex.epass2.extend;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>Title: ExtendAttributeException</p>
 * <p>Description: ExtendAttribute操作相关的一般异常</p>
 */
public class ExtendAttributeException extends Exception {

  private static final long serialVersionUID = -6847310403690960889L;

  private Throwable m_nestedThrowable;

  public ExtendAttributeException() {
    super();
  }

  public ExtendAttributeException(String msg) {
    super(msg);
  }

  /**
   * The message stays null here, and the nested throwable is kept only in m_nestedThrowable, not
   * passed to the superclass, so getCause returns null.
   */
  public ExtendAttributeException(Throwable nestedThrowable) {
    m_nestedThrowable = nestedThrowable;
  }

  public ExtendAttributeException(String msg, Throwable nestedThrowable) {
    super(msg);
    m_nestedThrowable = nestedThrowable;
  }

  /**
   * This variant prints this trace to System.err. The nested trace goes through its own
   * no-argument printStackTrace, which for a Throwable also writes to System.err.
   */
  public void printStackTrace() {
    super.printStackTrace(System.err);
    if (m_nestedThrowable != null) {
      m_nestedThrowable.printStackTrace();
    }
  }

  public void printStackTrace(PrintStream ps) {
    super.printStackTrace(ps);
    if (m_nestedThrowable != null) {
      m_nestedThrowable.printStackTrace(ps);
    }
  }

  public void printStackTrace(PrintWriter pw) {
    super.printStackTrace(pw);
    if (m_nestedThrowable != null) {
      m_nestedThrowable.printStackTrace(pw);
    }
  }

}
