/*
 * Checked exception raised when a behavior lookup finds nothing; the behavior iterator catches it
 * to skip ids that fail to load.
 */
package com.renrirex.epass2.log;

/**
 * 对象行为不存在异常, 如果获取查找的行为信息为空
 *
 *
 */
public class LoggableObjectBehaviorNotFoundException
        extends LoggableObjectException {

    private static final long serialVersionUID = -105142257640369555L;

    public LoggableObjectBehaviorNotFoundException() {
        super();
    }

    /**
     * @param msg msg
     */
    public LoggableObjectBehaviorNotFoundException(String msg) {
        super(msg);
    }

}
