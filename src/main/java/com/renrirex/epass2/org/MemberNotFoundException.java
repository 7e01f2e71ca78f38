/*
 * Checked exception for an organization member that cannot be found; its four constructors pass
 * message and cause straight to OrganizationException and add nothing of their own.
 */
package com.renrirex.epass2.org;

/**
 * 要操作的组织机构成员不存在。
 * <p> 
 */

public class MemberNotFoundException extends OrganizationException {

    private static final long serialVersionUID = 7561240247668064753L;

    public MemberNotFoundException() {
        super();
    }

    public MemberNotFoundException(String msg) {
        super(msg);
    }

    public MemberNotFoundException(Throwable nestedThrowable) {
        super(nestedThrowable);
    }
    
    
    public MemberNotFoundException(String msg,Throwable nestedThrowable) {
        super(msg,nestedThrowable);
    }

}
