/*
 * Exception declared by inner-group member lookups and changes; as an OrganizationException
 * subclass, base-type handlers catch it.
 */
package com.renrirex.epass2.org;

public class InnerGroupMemberNotFoundException extends OrganizationException {
    /**
     * A fixed serialization ID keeps serialized instances compatible across builds of this class.
     */
    private static final long serialVersionUID = 6427171778013371582L;

    public InnerGroupMemberNotFoundException() {
        super();
    }

    public InnerGroupMemberNotFoundException(String msg) {
        super(msg);
    }

    public InnerGroupMemberNotFoundException(Throwable ex) {
        super(ex);
    }

    public InnerGroupMemberNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
