package com.renrirex.epass2.base;

/**
 * 这个接口用于提供一系列时间对象，包括创建时间，最后操作时间等
 */
public interface Timed {

    /**
     * Return the time when this object creates.
     */
    public long getCreateTime();

    /**
     * Return the time when this object is operated the last time.
     */
    public long getLastAccessTime();
}
