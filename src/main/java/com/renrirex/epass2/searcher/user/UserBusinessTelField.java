/*
 * Exposes an IUser's business telephone as a search field with key "userBusinessTel", a fixed
 * Chinese label and type manager 5 from TypeManagerFactory, the same manager used by the other
 * text-like user fields.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserBusinessTelField extends SearchField {

    protected UserBusinessTelField() {
        super();
    }

    /**
     * Shared instance listed among UserSearcher's default base fields.
     */
    public static UserBusinessTelField VALUE = new UserBusinessTelField();

    public String getName() {
        return "userBusinessTel";
    }

    public String getDisplayName() {
        return "用户商务电话";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getBusinessTel();
    }

}
