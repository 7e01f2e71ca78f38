/*
 * Exposes an IUser's password expiry date as the search field "userPwdExpireDate", handled by type
 * manager 7 like the other date fields.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserPwdExpireDateField extends SearchField {

    protected UserPwdExpireDateField() {
        super();
    }

    /**
     * Shared instance used in UserSearcher's default base fields.
     */
    public static UserPwdExpireDateField VALUE = new UserPwdExpireDateField();

    public String getDisplayName() {
        return "用户口令过期时间";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(7);
    }

    public String getName() {
        return "userPwdExpireDate";
    }

    public Object getValue(Object obj) {
        // Reads getPwdExpDate; a non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getPwdExpDate();
    }

}
