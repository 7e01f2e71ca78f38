package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 应用模块已存在 .
 * <p> FILENAME  : ModuleAlreadyExistsException.java </p>
 */

public class ModuleAlreadyExistsException extends ModuleException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable. Changing it breaks
     * deserialization of instances written earlier.
     */
    private static final long serialVersionUID = -590054702382311190L;

   /**
    * Constructs a ModuleAlreadyExistsException with no detail message.
    */
   public ModuleAlreadyExistsException() {
      // With no message given, the localized text from EpassStringsManager is used.
      super(EpassStringsManager.instance.getModuleAlreadyExistsException());
   }

   /**
    * Constructs a ModuleAlreadyExistsException with the specified detail message.
    * @param msg the detail message.
    */
   public ModuleAlreadyExistsException( String msg ) {
      super( msg );
   }

   /**
    * Constructs a ModuleAlreadyExistsException with the specified detail  
    * nested exception.
    * @param nestedThrowable the Nested exception.
    */
   public ModuleAlreadyExistsException(  Throwable nestedThrowable ) {
             // The nested throwable is kept in this class's own field and not passed to super.
             // getCause() therefore stays null, and only the printStackTrace overrides show it.
             super( EpassStringsManager.instance.getModuleAlreadyExistsException() );
             m_nestedThrowable = nestedThrowable;
   }

   /**
          * Constructs a ModuleAlreadyExistsException with the specified detail 
         * message and nested exception.
         * @param msg the detail message.
         * @param nestedThrowable the Nested exception.
         */
   public ModuleAlreadyExistsException( String msg, Throwable nestedThrowable ) {
             super( msg );
             m_nestedThrowable = nestedThrowable;
   }

   /**
          * Prints this <code>ModuleAlreadyExistsException</code> its backtrace.
         */
   public void printStackTrace() {
             // super is ModuleException, whose own nested field stays null here because these
             // constructors never set it. The PrintStream override prints the nested trace once.
             printStackTrace( System.err );
   }

   /**
          * Prints this <code>ModuleAlreadyExistsException</code> and its backtrace to
          * the specified print stream.
          * @param ps <code>PrintStream>/code> to use for input.
        */
   public void printStackTrace( java.io.PrintStream ps ) {
           // The nested trace is written to the same stream, right after this exception's own
           // trace.
           super.printStackTrace( ps );
           if ( m_nestedThrowable != null )
               m_nestedThrowable.printStackTrace( ps );
   }

   /**
    * Prints this <code>ModuleAlreadyExistsException</code> its backtrace.
   * @param pw <code>PrintWriter>/code> to use for input.
   */
   public void printStackTrace( java.io.PrintWriter pw ) {
          super.printStackTrace( pw );
          if ( m_nestedThrowable != null )
               m_nestedThrowable.printStackTrace( pw );
   }

  //the nested exception
   private Throwable m_nestedThrowable = null;
}
