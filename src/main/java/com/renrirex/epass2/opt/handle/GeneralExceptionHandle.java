/*
 * Logs a failed replayed operation's id, method and exception message through log4j, then throws
 * the same exception again, so Operation.execute fails just as it would with no handle; one shared
 * instance serves every registration.
 */
package com.renrirex.epass2.opt.handle;

import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OperationExecuteExceptionHandle;

import org.apache.log4j.Logger;

/**
 * The handle of last resort: it reports the failed operation and throws the exception again.
 */
public class GeneralExceptionHandle extends OperationExecuteExceptionHandle {
    private static Logger ourLogger = Logger.getLogger(GeneralExceptionHandle.class);

    private static GeneralExceptionHandle SELF = new GeneralExceptionHandle();

    public static GeneralExceptionHandle getInstance() {
        return SELF;
    }

    private GeneralExceptionHandle() {
    }

    public Object handleException(Operation opt, Exception exp) throws Exception {
        ourLogger.error("operation [" + opt.getIndex() + "] " + opt.getInfo().getMethod()
                + " failed: " + exp.getMessage());
        // Throwing rather than returning means nothing stands in as the operation's result.
        throw exp;
    }
}
