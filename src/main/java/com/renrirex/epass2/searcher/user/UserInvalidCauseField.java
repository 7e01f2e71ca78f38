/*
 * Exposes an IUser's invalid cause as the search field "userInvalidCause", with a fixed Chinese
 * label and type manager 5 from TypeManagerFactory.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserInvalidCauseField extends SearchField {

    protected UserInvalidCauseField() {
        super();
    }

    /**
     * Shared instance used in UserSearcher's default base fields.
     */
    public static UserInvalidCauseField VALUE = new UserInvalidCauseField();

    public String getDisplayName() {
        return "用户失效原因";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public String getName() {
        return "userInvalidCause";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getInvalidCause();
    }

}
