/*
 * Handles an element-already-exists failure interactively: it prompts on the console for a new
 * label, checks each trimmed answer with the application system manager's element lookup, and once
 * a label finds no element it stores it as the identity of the operation's second parameter and
 * executes the operation again. If standard input ends first, the original exception is rethrown.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ElementAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {

    /**
     * Built when the class loads; the private constructor keeps this the only instance.
     */
    private static ElementAlreadyExistsExceptionCmdHandle SELF = new ElementAlreadyExistsExceptionCmdHandle();

    public static ElementAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private ElementAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IAppSystemManager appMgr = AppSystemFactory.getManagerInstance();
        boolean elemExist = true;
        while (elemExist) {
            System.out.print("Warning: element[" + input + "] already exists! Please specify another label:");
            String line = in.readLine();
            if (line == null) {
                throw exp;
            }
            // Trimming keeps surrounding blanks out of the label; an empty answer is looked up
            // like any other label.
            input = line.trim();
            try {
                // Only ElementNotFoundException ends the loop; a found element prompts again, and
                // other exceptions propagate to the caller.
                appMgr.getElement(input);
            } catch (ElementNotFoundException ex) {
                elemExist = false;
            }
        }
        param.setIdentity(input);
        return opt.execute();
    }

}
