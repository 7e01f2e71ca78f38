/*
 * Exception declared by IOrganizationInnerGroup.addMember; being an OrganizationException
 * subclass, it is caught by handlers for that base type.
 */
package com.renrirex.epass2.org;

public class InnerGroupMemberAlreadyExistsException extends OrganizationException {
    /**
     * A fixed serialization ID keeps serialized instances readable across builds of this class.
     */
    private static final long serialVersionUID = 4418654632127958102L;

    public InnerGroupMemberAlreadyExistsException() {
        super();
    }

    public InnerGroupMemberAlreadyExistsException(String msg) {
        super(msg);
    }

    public InnerGroupMemberAlreadyExistsException(Throwable ex) {
        super(ex);
    }

    public InnerGroupMemberAlreadyExistsException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
