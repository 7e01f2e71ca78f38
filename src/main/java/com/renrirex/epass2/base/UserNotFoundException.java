/*
 * Signals that a looked-up user does not exist, optionally carrying a nested cause that it keeps
 * in its own field rather than passing to the superclass.
 */
package com.renrirex.epass2.base;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
*
*   当查找的用户不存在时，抛出此异常。
*
*/
public class UserNotFoundException extends UserException
{
  private static final long serialVersionUID = 5735048580606654300L;
  private Throwable m_nestedThrowable;
  
  public UserNotFoundException()
  {
  }
  
  public UserNotFoundException(String msg)
  {
    super(msg);
  }
  
  public UserNotFoundException(Throwable nestedThrowable)
  {
    m_nestedThrowable = nestedThrowable;
  }
  
  public UserNotFoundException(String msg, Throwable nestedThrowable)
  {
    super(msg);
    m_nestedThrowable = nestedThrowable;
  }

  /**
   * Each printStackTrace variant prints this exception's trace first and then, if present, the
   * nested one to the same destination.
   */
  public void printStackTrace()
  {
    super.printStackTrace();
    
    if (m_nestedThrowable != null)
      m_nestedThrowable.printStackTrace();
  }

  public void printStackTrace(PrintStream ps)
  {
    super.printStackTrace(ps);
    
    if (m_nestedThrowable != null)
      m_nestedThrowable.printStackTrace(ps);
  }

  public void printStackTrace(PrintWriter pw)
  {
    super.printStackTrace(pw);
    
    if (m_nestedThrowable != null)
      m_nestedThrowable.printStackTrace(pw);
  }
}
