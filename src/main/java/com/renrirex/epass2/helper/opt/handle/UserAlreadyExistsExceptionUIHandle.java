/*
 * Handles a user-already-exists failure without any interaction: it ignores the exception and
 * returns null as the result.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

public class UserAlreadyExistsExceptionUIHandle extends OperationExecuteExceptionHandle {

    public UserAlreadyExistsExceptionUIHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        return null;
    }

}
