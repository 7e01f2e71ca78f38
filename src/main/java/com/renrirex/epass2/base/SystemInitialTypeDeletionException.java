/*
 * Unchecked exception with an optional message and cause. Its four constructors pass these
 * straight to RuntimeException, so callers need not declare it.
 */
package com.renrirex.epass2.base;

public class SystemInitialTypeDeletionException extends RuntimeException {
	
   /**
    * A fixed serialization id keeps serialized instances readable across recompiles of this class.
    */
   private static final long serialVersionUID = 7980810255874103308L;

   public SystemInitialTypeDeletionException() {
      super();
   }

   public SystemInitialTypeDeletionException(String msg) {
      super(msg);
   }

   public SystemInitialTypeDeletionException(Throwable nestedThrowable) {
      super(nestedThrowable);
   }

   public SystemInitialTypeDeletionException(String msg, Throwable nestedThrowable) {
      super(msg, nestedThrowable);
   }
}
