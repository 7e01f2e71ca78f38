package com.renrirex.epass2.opt;

/**
 * Handles an exception thrown by a replayed operation. A project asks the handle registered for
 * the exception's class, or else for its nearest superclass.
 */
public abstract class OperationExecuteExceptionHandle {

    /**
     * @return what stands for the operation's result (its properties are taken from it)
     * @throws Exception when the operation stays failed
     */
    public abstract Object handleException(Operation opt, Exception exp) throws Exception;
}
