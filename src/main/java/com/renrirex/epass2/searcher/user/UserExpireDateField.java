/*
 * Exposes an IUser's expire date as the search field "userExpireDate", handled by type manager 7
 * like the other date fields.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserExpireDateField extends SearchField {

    /**
     * With no constructor declared, Java supplies a public no-argument one, so unlike its siblings
     * this class can be created anywhere.
     */
    public static UserExpireDateField VALUE = new UserExpireDateField();

    public String getDisplayName() {
        return "用户过期日期";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(7);
    }

    public String getName() {
        return "userExpireDate";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getExpireDate();
    }

}
