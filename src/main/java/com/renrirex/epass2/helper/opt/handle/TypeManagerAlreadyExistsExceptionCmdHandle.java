/*
 * Handles a type-manager-already-exists failure by asking once on the console whether to reuse the
 * existing type manager. A yes returns the type manager that the factory holds under the
 * conflicting label in place of the operation's result; any other answer passes the exception to
 * the general exception handle. Unlike the label-prompting handles, it never changes the parameter
 * or retries the operation.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;
import com.renrirex.epass2.opt.handle.GeneralExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TypeManagerAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {
    private static TypeManagerAlreadyExistsExceptionCmdHandle SELF = new TypeManagerAlreadyExistsExceptionCmdHandle();

    public static TypeManagerAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private TypeManagerAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        // The label comes from operation parameter 1 and is used unchanged for the lookup.
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        TypeManagerFactory typeMgrFactory = TypeManagerFactory.getInstance();

        System.out.print("Warning: typeManager[" + input + "] already exists! Use the existed typeManager(y/n)");
        String response = in.readLine();
        response = response == null ? "" : response.trim();
        // Only "y" or "Y" counts as yes; end of input counts as no. The single bar evaluates both
        // comparisons but gives the same result as ||.
        if (response.equals("y") | response.equals("Y")) {
            // The caller receives the existing type manager as the handler's result, not what the
            // operation would have returned.
            return typeMgrFactory.getTypeManager(input);
        } else {
            // Declining passes both the operation and the original exception to the shared general
            // handler, whose result is returned.
            return GeneralExceptionHandle.getInstance().handleException(opt, exp);
        }
    }

}
