/*
 * Recovers from a resource-already-exists failure on the console, asking repeatedly for another
 * label until the application system manager cannot find a resource with it. The free label is
 * written as the identity of operation parameter 1 and the operation is run again, its result
 * returned. End of standard input rethrows the original exception. A single instance, created at
 * class load, is shared.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ResourceAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {
    /**
     * The private constructor makes this eagerly created instance the only one.
     */
    private static ResourceAlreadyExistsExceptionCmdHandle SELF = new ResourceAlreadyExistsExceptionCmdHandle();

    public static ResourceAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private ResourceAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IAppSystemManager appMgr = AppSystemFactory.getManagerInstance();
        boolean resExist = true;
        while (resExist) {
            System.out.print("Warning: resource[" + input + "] already exists! Please specify another label:");
            String line = in.readLine();
            // No more input means no replacement label, so the original exception is rethrown.
            if (line == null) {
                throw exp;
            }
            input = line.trim();
            try {
                // Only ResourceNotFoundException clears the loop flag; a found resource
                // re-prompts, and other exceptions leave the method.
                appMgr.getResource(input);
            } catch (ResourceNotFoundException ex) {
                resExist = false;
            }
        }
        // The parameter is changed only after a free label is found, so the retry never reuses the
        // conflicting label.
        param.setIdentity(input);

        return opt.execute();
    }
}
