/*
 * Checked exception for creating a behavior that already exists, as createBehaviorSet declares; it
 * carries only an optional message.
 */
package com.renrirex.epass2.log;

/**
 * 对象行为已存在异常, 如果要创建的行为信息已经存在
 *
 *
 */
public class LoggableObjectBehaviorAlreadyExistsException
        extends LoggableObjectException {

    private static final long serialVersionUID = 6184322655277428254L;

    public LoggableObjectBehaviorAlreadyExistsException() {
        super();
    }

    /**
     * @param msg msg
     */
    public LoggableObjectBehaviorAlreadyExistsException(String msg) {
        super(msg);
    }

}
