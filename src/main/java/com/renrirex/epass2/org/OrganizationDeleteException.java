/*
 * Checked exception for a deletion that fails; it only takes an optional message and cannot carry
 * a cause.
 */
package com.renrirex.epass2.org;

/**
 * 如果删除的组织机构有成员存在or组织机构有下级存在，则删除失败，抛出此异常！
 * <p> 
 */

public class OrganizationDeleteException extends OrganizationException {

    private static final long serialVersionUID = 8919003737352571101L;

    public OrganizationDeleteException() {
        super();
    }

    public OrganizationDeleteException(String msg) {
        super(msg);
    }
}
