package com.renrirex.epass2.org;

/**
 * 该类为 <code>IOrganizationInnerGroup</code> 未找到异常类。
 */
public class OrganizationInnerGroupNotFoundException extends
		OrganizationException {
	/**
	 * A fixed serial version keeps serialized instances of this class readable after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = -4182815754801640228L;
	
	/**
     * 无描述异常。
     */
    public OrganizationInnerGroupNotFoundException() {
    }
    /**
     * 有描述异常。
     * @param msg 异常描述。
     */
    public OrganizationInnerGroupNotFoundException(String msg) {

        super(msg);
    }

    /**
     * 异常包装
     * @param nestedThrowable 需要包装为此异常的其他异常。
     */
    public OrganizationInnerGroupNotFoundException(Throwable nestedThrowable) {

        // Only the cause is passed on. No default text is set here, unlike the delete exception.
        super(nestedThrowable);
    }

    /**
     * 异常包装。
     * @param msg             异常描述。
     * @param nestedThrowable 需要包装为此异常的其他异常。
     */
    public OrganizationInnerGroupNotFoundException(String msg, Throwable nestedThrowable) {

        super(msg, nestedThrowable);
    }
}
