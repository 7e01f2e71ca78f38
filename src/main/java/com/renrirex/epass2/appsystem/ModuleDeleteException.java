package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * 删除和插入Module时发生的异常 .
 * <p> FILENAME  : ModuleDeleteException.java </p>
 */

public class ModuleDeleteException extends ModuleException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable. Changing it breaks
	 * deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = -1679162366258285218L;

	/**
     * Constructs a ModuleDeleteException with no detail message.
     */
    public ModuleDeleteException() {
        // With no message given, the localized delete-failure text from EpassStringsManager is
        // used.
        super(EpassStringsManager.instance.getModuleDeleteException());
    }

    /**
     * Constructs a ModuleDeleteException with the specified detail message.
     * @param msg the detail message.
     */
    public ModuleDeleteException( String msg ) {
        super( msg );
    }

    /**
     * Constructs a ModuleDeleteException with the specified detail  
     * nested exception.
     * @param nestedThrowable the Nested exception.
     */
    public ModuleDeleteException(  Throwable nestedThrowable ) {
               // The nested throwable is stored here and not passed to super. getCause() stays
               // null, and only the printStackTrace overrides report it.
               super( EpassStringsManager.instance.getModuleDeleteException() );
               m_nestedThrowable = nestedThrowable;
    }

    /**
           * Constructs a ModuleDeleteException with the specified detail 
          * message and nested exception.
          * @param msg the detail message.
          * @param nestedThrowable the Nested exception.
          */
    public ModuleDeleteException( String msg, Throwable nestedThrowable ) {
              super( msg );
              m_nestedThrowable = nestedThrowable;
    }

    /**
           * Prints this <code>ModuleDeleteException</code> its backtrace.
          */
    public void printStackTrace() {
               // ModuleException's nested field is never set by these constructors, so super
               // prints no nested trace of its own.
               printStackTrace( System.err );
    }

    /**
           * Prints this <code>ModuleDeleteException</code> and its backtrace to
           * the specified print stream.
           * @param ps <code>PrintStream>/code> to use for input.
         */
    public void printStackTrace( java.io.PrintStream ps ) {
            // The nested trace follows this exception's trace on the same stream.
            super.printStackTrace( ps );
            if ( m_nestedThrowable != null )
                m_nestedThrowable.printStackTrace( ps );
    }

    /**
     * Prints this <code>ModuleDeleteException</code> its backtrace.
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
