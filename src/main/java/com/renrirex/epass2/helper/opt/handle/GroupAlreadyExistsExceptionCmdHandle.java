/*
 * Retries an operation that failed because a group label is taken, asking the console user for
 * replacement labels until the group manager reports one as not found. The accepted label replaces
 * the identity of operation parameter 1 before the operation is executed again, and the retry's
 * result is returned. Closing standard input aborts by rethrowing the exception that triggered the
 * handler.
 */
package com.renrirex.epass2.helper.opt.handle;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.opt.EpassMethodParameter;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class GroupAlreadyExistsExceptionCmdHandle extends OperationExecuteExceptionHandle {
    private static GroupAlreadyExistsExceptionCmdHandle SELF = new GroupAlreadyExistsExceptionCmdHandle();

    public static GroupAlreadyExistsExceptionCmdHandle getInstance() {
        return SELF;
    }

    private GroupAlreadyExistsExceptionCmdHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        EpassMethodParameter param = opt.getInfo().getOperationParamAt(1);
        // The first prompt names the label the failed operation used.
        String input = param.getIdentity();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        IGroupManager groupMgr = GroupFactory.getManagerInstance();
        boolean groupExist = true;
        while (groupExist) {
            System.out.print("Warning: group[" + input + "] already exists! Please specify another label:");
            String line = in.readLine();
            if (line == null) {
                throw exp;
            }
            input = line.trim();
            try {
                // GroupNotFoundException marks the label as free; a found group sends the loop
                // round again, with the prompt naming the label just rejected.
                groupMgr.getGroup(input);
            } catch (GroupNotFoundException ex) {
                groupExist = false;
            }
        }
        // Set only after a label has passed the lookup, so the retry runs with a label that had no
        // group at check time.
        param.setIdentity(input);

        return opt.execute();
    }
}
