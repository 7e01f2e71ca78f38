/*
 * Exposes an IUser's name as the search field "userName", with a fixed Chinese label and type
 * manager 5 from TypeManagerFactory.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserNameField extends SearchField {

    protected UserNameField() {
        super();
    }

    /**
     * Shared instance used in UserSearcher's default base fields.
     */
    public static UserNameField VALUE = new UserNameField();

    public String getDisplayName() {
        return "用户姓名";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public String getName() {
        return "userName";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getName();
    }

}
