package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Raised when an element cannot be found. It can also carry a nested throwable, which is printed
 * after this exception's own stack trace. The nested throwable is kept only in this class's field.
 * No constructor hands it to the superclass.
 */
public class ElementNotFoundException extends ElementException
{
	/**
	 * A fixed serialVersionUID keeps the serialized form stable. Changing it stops instances
	 * serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 6620821539051484576L;
   
   /**
    * The internal nested throwable
    */
   private Throwable m_nestedThrowable;

   /**
    * Default constructor
    */
   public ElementNotFoundException()
   {
      // The default message text comes from EpassStringsManager.instance, not from a literal in
      // this class.
      super(EpassStringsManager.instance.
               getElementNotFoundException());
   }

   /**
    * Constructor
    *
    * @param msg exception message
    */
   public ElementNotFoundException(String msg)
   {
      super(msg);
   }

   /**
    * Constructor
    *
    * @param nestedThrowable nested exception or error
    */
   public ElementNotFoundException(Throwable nestedThrowable)
   {
      super(EpassStringsManager.instance.
               getElementNotFoundException());
        
      // The nested throwable may be null. In that case each printStackTrace overload prints only
      // this exception's trace.
      m_nestedThrowable = nestedThrowable;
   }

   /**
    * Constructor
    *
    * @param msg exception message
    *
    * @param nestedThrowable nested exception or error
    */
   public ElementNotFoundException(String msg, Throwable nestedThrowable)
   {
      super(msg);
        
      m_nestedThrowable = nestedThrowable;
   }

   /**
    * This override of <code>printStackTrace</code> prints the stack trace
    * for this exception and then, if a nested throwable has been set for this
    * <code>ElementNotFoundException</code>, prints the stack trace of the
    * nested throwable.
    */
   public void printStackTrace()
   {
      super.printStackTrace();

      // The field stays null when a constructor without a throwable was used.
      if (m_nestedThrowable != null)
      {
         m_nestedThrowable.printStackTrace();
      }
   }

   /**
    * This override of <code>printStackTrace</code> prints the stack trace
    * for this exception and then, if a nested throwable has been set for this
    * <code>ElementNotFoundException</code>, prints the stack trace of the
    * nested throwable.
    *
    * @param ps the print stream in to which to print.
    */
   public void printStackTrace(PrintStream ps)
   {
      // Both traces go to the same stream, this exception's trace first and then the nested one.
      super.printStackTrace(ps);

      if (m_nestedThrowable != null)
      {
         m_nestedThrowable.printStackTrace(ps);
      }
   }

   /**
    * This override of <code>printStackTrace</code> prints the stack trace
    * for this exception and then, if a nested throwable has been set for this
    * <code>ElementNotFoundException</code>, prints the stack trace of the
    * nested throwable.
    *
    * @param pw the print writer to which to print.
    */
   public void printStackTrace(PrintWriter pw)
   {
      // Same order as the stream overload, written to the given writer.
      super.printStackTrace(pw);

      if (m_nestedThrowable != null)
      {
         m_nestedThrowable.printStackTrace(pw);
      }
   }
   
}
