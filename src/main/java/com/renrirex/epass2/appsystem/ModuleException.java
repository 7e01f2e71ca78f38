package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Base for module errors. It carries an optional nested throwable that is reported only through
 * the printStackTrace overrides, not through getCause().
 */
public class ModuleException extends Exception {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable. Changing it breaks
	 * deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 1778099590334752728L;
    	    //the nested exception
            private Throwable m_nestedThrowable = null;

            /**
             * Constructs a ModuleException with no detail message.
             */
            public ModuleException() {
                   // With no message given, the localized generic module-error text from
                   // EpassStringsManager is used.
                   super(EpassStringsManager.instance.getModuleException());
            }

            /**
             * Constructs a ModuleException with the specified detail message.
             * @param msg the detail message.
             */
            public ModuleException( String msg ) {
                   super( msg );
            }

            /**
             * Constructs a ModuleException with the specified detail
             * nested exception.
             * @param nestedThrowable the Nested exception.
             */
            public ModuleException(  Throwable nestedThrowable ) {
                      // The nested throwable is not handed to Exception, so getCause() returns
                      // null and getMessage() does not mention it.
                      super( EpassStringsManager.instance.getModuleException() );
                      m_nestedThrowable = nestedThrowable;
            }

            /**
                  * Constructs a ModuleException with the specified detail
                  * message and nested exception.
                  * @param msg the detail message.
                  * @param nestedThrowable the Nested exception.
                  */
            public ModuleException( String msg, Throwable nestedThrowable ) {
                        super( msg );
                        m_nestedThrowable = nestedThrowable;
            }

            /**
               * Prints this <code>ModuleException</code> its backtrace.
              */
            public void printStackTrace() {
                       // The nested trace is printed only when one was supplied; null is skipped.
                       super.printStackTrace( System.err );
                       if ( m_nestedThrowable != null )
                               m_nestedThrowable.printStackTrace();
            }

            /**
               * Prints this <code>ModuleException</code> and its backtrace to
               * the specified print stream.
               * @param ps <code>PrintStream>/code> to use for input.
              */
            public void printStackTrace( java.io.PrintStream ps ) {
                    // Both traces go to the same stream, this exception's trace first.
                    super.printStackTrace( ps );
                    if ( m_nestedThrowable != null )
                              m_nestedThrowable.printStackTrace( ps );
            }

            /**
             * Prints this <code>ModuleException</code> its backtrace.
            * @param pw <code>PrintWriter>/code> to use for input.
            */
            public void printStackTrace( java.io.PrintWriter pw ) {
                    super.printStackTrace( pw );
                    if ( m_nestedThrowable != null )
                             m_nestedThrowable.printStackTrace( pw );
            }

}
