/*
 * Exposes an IUser's dimission date as the search field "userDimissionDate", handled by type
 * manager 7, which it shares with the creation, expire and password-expire fields.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserDimissionDateField extends SearchField {

    protected UserDimissionDateField() {
        super();
    }

    /**
     * Shared instance listed last-but-one in UserSearcher's default fields.
     */
    public static UserDimissionDateField VALUE = new UserDimissionDateField();

    public String getDisplayName() {
        return "用户离职日期";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(7);
    }

    public String getName() {
        return "userDimissionDate";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getDimissionDate();
    }

}
