/*
 * Exposes an IUser's user type as the search field "userType", and is the only field here that
 * uses type manager 3.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserTypeField extends SearchField {

    protected UserTypeField() {
        super();
    }

    /**
     * Shared instance placed last in UserSearcher's default field list.
     */
    public static UserTypeField VALUE = new UserTypeField();

    public String getName() {
        return "userType";
    }

    public String getDisplayName() {
        return "用户类型";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(3);
    }

    public Object getValue(Object obj) {
        // Returned unchanged; a non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getUserType();
    }

}
