/*
 * Checked base class, so the behavior and condition exceptions can be caught together with a
 * single clause.
 */
package com.renrirex.epass2.log;

/**
 * 对象记录异常基类
 *
 *
 */
public class LoggableObjectException
        extends Exception {

    private static final long serialVersionUID = -5690502777033499942L;

    public LoggableObjectException() {
        super();
    }

    /**
     * @param msg msg
     */
    public LoggableObjectException(String msg) {
        super(msg);
    }

}
