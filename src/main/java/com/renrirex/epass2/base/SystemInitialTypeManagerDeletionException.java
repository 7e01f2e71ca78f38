/*
 * Unchecked exception holding an optional message and nested cause. Each of its four constructors
 * hands them directly to RuntimeException, so throwers need no throws clause.
 */
package com.renrirex.epass2.base;

public class SystemInitialTypeManagerDeletionException extends RuntimeException {
	
   /**
    * A fixed serialization id keeps serialized instances readable across recompiles of this class.
    */
   private static final long serialVersionUID = 2395514406947143043L;

   public SystemInitialTypeManagerDeletionException() {
      super();
   }

   public SystemInitialTypeManagerDeletionException(String msg) {
      super(msg);
   }

   public SystemInitialTypeManagerDeletionException(Throwable nestedThrowable) {
      super(nestedThrowable);
   }

   public SystemInitialTypeManagerDeletionException(String msg, Throwable nestedThrowable) {
      super(msg, nestedThrowable);
   }
}
