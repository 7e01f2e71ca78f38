package com.renrirex.epass2.org;

/**
 * 此类为 内部组删除异常。
 */
public class OrganizationInnerGroupDeleteException extends OrganizationException {

	private static final long serialVersionUID = -2717076416837998812L;
    /**
     * 默认的异常信息。
     */
    private static final String defaultMsg = "组织机构内部组删除异常";
    
    /**
     * 默认构造函数。
     */
    public OrganizationInnerGroupDeleteException() {

        // Without a message argument, the exception carries this fixed default text rather than a
        // null message.
        super(defaultMsg);
    }

    /**
     * 根据指定的异常描述构造异常对象。
     * @param msg 异常描述。
     */
    public OrganizationInnerGroupDeleteException(String msg) {

        super(msg);
    }

    /**
     * 异常包装，使用指定的异常构造异常对象。
     * @param nestedThrowable 需要包装为此异常的其他异常。
     */
    public OrganizationInnerGroupDeleteException(Throwable nestedThrowable) {

        // Wrapping a cause alone still keeps the default text as the message.
        super(defaultMsg, nestedThrowable);
    }

    /**
     * 根据指定的异常描述，进行异常包装， 使用指定的异常构造异常对象。
     * @param msg             异常描述。
     * @param nestedThrowable 需要包装为此异常的其他异常。
     */
    public OrganizationInnerGroupDeleteException(String msg, Throwable nestedThrowable) {

        super(msg, nestedThrowable);
    }

}
