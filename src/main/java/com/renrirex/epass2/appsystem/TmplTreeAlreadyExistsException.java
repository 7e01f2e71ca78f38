/*
 * An exception in the TmplTreeException family that can hold a nested throwable in its own field.
 * Each printStackTrace override prints this exception's trace first and then, when a nested
 * throwable is present, its trace to the same target.
 */
package com.renrirex.epass2.appsystem;

import java.io.PrintStream;
import java.io.PrintWriter;

public class TmplTreeAlreadyExistsException extends TmplTreeException
{
  private static final long serialVersionUID = 5124719359777005942L;
  /**
   * Stays null unless a constructor taking a Throwable set it; every print override checks for
   * null.
   */
  private Throwable m_nestedThrowable;

  public TmplTreeAlreadyExistsException()
  {
  }

  public TmplTreeAlreadyExistsException(String msg)
  {
    super(msg);
  }

  /**
   * Only the nested throwable is kept; no message is passed to the superclass.
   */
  public TmplTreeAlreadyExistsException(Throwable nestedThrowable)
  {
    this.m_nestedThrowable = nestedThrowable;
  }

  public TmplTreeAlreadyExistsException(String msg, Throwable nestedThrowable) {
    super(msg);
    this.m_nestedThrowable = nestedThrowable;
  }

  public void printStackTrace()
  {
    super.printStackTrace();
    if (this.m_nestedThrowable != null)
      this.m_nestedThrowable.printStackTrace();
  }

  public void printStackTrace(PrintStream ps)
  {
    super.printStackTrace(ps);
    if (this.m_nestedThrowable != null)
      this.m_nestedThrowable.printStackTrace(ps);
  }

  public void printStackTrace(PrintWriter pw)
  {
    super.printStackTrace(pw);
    if (this.m_nestedThrowable != null)
      this.m_nestedThrowable.printStackTrace(pw);
  }
}
