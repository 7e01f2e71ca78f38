/*
 * Exposes an IUser's mobile telephone as the search field "userMobileTel", with a fixed Chinese
 * label and type manager 5 from TypeManagerFactory.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserMobileTelField extends SearchField {

    protected UserMobileTelField() {
        super();
    }

    /**
     * Shared instance listed among UserSearcher's default base fields.
     */
    public static UserMobileTelField VALUE = new UserMobileTelField();

    public String getDisplayName() {
        return "用户移动电话";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public String getName() {
        return "userMobileTel";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getMobileTel();
    }

}
