package com.renrirex.epass2.opt;

/**
 * A source of recorded operations, such as one file.
 */
public interface OperationSet {

    /**
     * @return the ids of all operations, in the order they were recorded
     */
    public long[] getAllOptInfoIds();

    /**
     * @return the operation with this id, or null
     */
    public OptInfo getOptInfo(long id);
}
