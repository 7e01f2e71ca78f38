/*
 * Exposes an IUser's email address as the search field "userEmail", with a fixed Chinese label and
 * type manager 5 from TypeManagerFactory.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserEmailField extends SearchField {

    protected UserEmailField() {
        super();
    }

    /**
     * Shared instance included in UserSearcher's default base fields.
     */
    public static UserEmailField VALUE = new UserEmailField();

    public String getDisplayName() {
        return "用户电子邮件地址";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public String getName() {
        return "userEmail";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getEmail();
    }

}
