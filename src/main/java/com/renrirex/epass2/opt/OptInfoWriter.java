package com.renrirex.epass2.opt;

/**
 * An operation set that new operations are appended to.
 */
public interface OptInfoWriter extends OperationSet {

    /**
     * Appends the operation and saves it at once.
     */
    public void addOptInfo(OptInfo info);
}
