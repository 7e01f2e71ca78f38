/*
 * Handles a user-already-exists failure by asking once on the console whether to reuse the
 * existing user. A yes returns the user found by the user manager under the label from operation
 * parameter 1; anything else, including end of input, delegates to the general exception handle.
 * The operation is not retried and its parameter is left as it was.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;
import com.renrirex.epass2.opt.handle.GeneralExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class UserAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {

    private static UserAlreadyExistsExceptionCmdHandle SELF = new UserAlreadyExistsExceptionCmdHandle();

    public static UserAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private UserAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        // The conflicting user label, used both in the prompt and for the lookup.
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IUserManager userMgr = UserFactory.getManagerInstance();

        System.out.print("Warning: user["+input+"] already exists! Use the existed user (y/n)");
        String useExisted = in.readLine();
        useExisted = useExisted == null ? "" : useExisted.trim();
        // Only "y" or "Y", after trimming, counts as yes; end of input counts as no.
        if(useExisted.equals("y") | useExisted.equals("Y")){
            // Returns the stored user as the handler's result in place of the failed operation's
            // result.
            return userMgr.getUser(input);
        }else{
            // Declining hands the operation and the original exception to the shared general
            // handler.
            return GeneralExceptionHandle.getInstance().handleException(opt, exp);
        }
    }

}
