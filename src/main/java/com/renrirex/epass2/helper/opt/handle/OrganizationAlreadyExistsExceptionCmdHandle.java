/*
 * Handles an organization-already-exists failure by prompting on the console for another label,
 * checking each trimmed answer against the organization manager and looping while the label is
 * taken. The first free label becomes the identity of the operation's second parameter and the
 * operation is executed again. If standard input ends before a free label is given, the exception
 * that triggered the handler is rethrown.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationNotFoundException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class OrganizationAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {

    private static OrganizationAlreadyExistsExceptionCmdHandle SELF = new OrganizationAlreadyExistsExceptionCmdHandle();

    public static OrganizationAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private OrganizationAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        // Starts as the conflicting label and is overwritten with each trimmed answer, so every
        // warning names the label most recently rejected.
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IOrganizationManager orgMgr = OrganizationFactory.getManagerInstance();
        boolean orgExist = true;
        while (orgExist) {
            System.out.print("Warning: organization[" + input + "] already exists! Please specify another label:");
            String line = in.readLine();
            if (line == null) {
                // End of standard input: the handler gives up and rethrows the caught exception.
                throw exp;
            }
            input = line.trim();
            try {
                // A successful lookup means the label is taken; OrganizationNotFoundException
                // means it is free; any other exception propagates.
                orgMgr.getOrganization(input);
            } catch (OrganizationNotFoundException ex) {
                orgExist = false;
            }
        }
        param.setIdentity(input);
        // Re-runs the operation with the new organization label and returns what it returns.
        return opt.execute();
    }

}
