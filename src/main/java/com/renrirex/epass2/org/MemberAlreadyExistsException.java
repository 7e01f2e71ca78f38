/*
 * Checked exception thrown when a new organization member turns out to exist already; each
 * constructor forwards its message and/or cause to OrganizationException, which keeps the cause
 * for printing its stack trace.
 */
package com.renrirex.epass2.org;

/**
 * 如果创建新的组织机构成员的时候，发现该组织机构成员已经存在。
 */

public class MemberAlreadyExistsException extends OrganizationException {

    private static final long serialVersionUID = -5223722060071704248L;

    public MemberAlreadyExistsException() {
        super();
    }

    public MemberAlreadyExistsException(String msg) {
        super(msg);
    }

    public MemberAlreadyExistsException(Throwable nestedThrowable) {
        super(nestedThrowable);
    }
    
    
    public MemberAlreadyExistsException(String msg,Throwable nestedThrowable) {
        super(msg,nestedThrowable);
    }

}
