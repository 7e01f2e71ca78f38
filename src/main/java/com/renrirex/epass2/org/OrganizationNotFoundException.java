package com.renrirex.epass2.org;

/**
* 指定的组织机构不存在
*/
public class OrganizationNotFoundException extends OrganizationException {
	/**
	 * Keep this value fixed so that instances serialized before a change can still be read.
	 */
	private static final long serialVersionUID = 6261904779922789496L;
	/**
	 * This text is used whenever a constructor is not given a message.
	 */
	private static final String defaultMsg = "指定的组织机构不存在";

    /**
     * Constructs a OrganizationNotFoundException without a detail message.
     */
    public OrganizationNotFoundException() {
        // No message is passed in, so the default text is used.
        super(defaultMsg);
    }

    /**
     * Constructs a OrganizationNotFoundException with a detail message.
     *
     * @param msg the detail message
     */
    public OrganizationNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Constructs a OrganizationNotFoundException with a nested exception.
     * @param nestedThrowable 嵌套的异常
     */
    public OrganizationNotFoundException(Throwable nestedThrowable) {
        // The cause is kept, and the message is the default text rather than the cause's own
        // message.
        super(defaultMsg, nestedThrowable);
    }

    /**
     * Constructs a OrganizationNotFoundException with a detail message
     * and a nested exception.
     * @param msg 异常信息
     * @param nestedThrowable 嵌套的异常
     */
    public OrganizationNotFoundException(String msg, Throwable nestedThrowable) {
        super(msg, nestedThrowable);
    }
}
