/*
 * Recovers from an application-system-already-exists failure on the console: it keeps asking on
 * standard input for another label until one names no existing application system, writes that
 * label into the operation's second parameter and runs the operation again. The end of input
 * rethrows the original exception. One eagerly built instance is shared by all callers.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AppSystemAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {
    private static AppSystemAlreadyExistsExceptionCmdHandle SELF = new AppSystemAlreadyExistsExceptionCmdHandle();

    public static AppSystemAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private AppSystemAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        // Index 1 is the parameter whose identity holds the conflicting label and later receives
        // the replacement.
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IAppSystemManager appMgr = AppSystemFactory.getManagerInstance();
        boolean appExist = true;
        while (appExist) {
            System.out.print("Warning: appsystem[" + input + "] already exists! Please specify another label:");
            String line = in.readLine();
            if (line == null) {
                // With no more input there is no label to try, so the original failure is rethrown
                // unchanged.
                throw exp;
            }
            input = line.trim();
            try {
                // A label counts as free only when this lookup throws AppSystemNotFoundException;
                // a successful lookup repeats the prompt with the new label, and any other
                // exception leaves the method.
                appMgr.getAppSystem(input);
            } catch (AppSystemNotFoundException ex) {
                appExist = false;
            }
        }
        param.setIdentity(input);

        // The retried operation's result becomes the handler's result.
        return opt.execute();
    }
}
