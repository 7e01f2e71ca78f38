/*
 * Checked exception for a condition lookup that finds nothing; it carries only an optional
 * message, like the other loggable-object exceptions.
 */
package com.renrirex.epass2.log;

/**
 * 对象条件不存在异常, 如果获取查找的条件信息为空
 *
 *
 */
public class LoggableObjectConditionNotFoundException
        extends LoggableObjectException {

    private static final long serialVersionUID = -567468530797368554L;

    public LoggableObjectConditionNotFoundException() {
        super();
    }

    /**
     * @param msg msg
     */
    public LoggableObjectConditionNotFoundException(String msg) {
        super(msg);
    }

}
