/*
 * Exposes an IUser's ID card number as the search field "userIDCardNumber", with a fixed Chinese
 * label and type manager 5 from TypeManagerFactory.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserIDCardNumberField extends SearchField {

    protected UserIDCardNumberField() {
        super();
    }

    /**
     * Shared instance used in UserSearcher's built-in default field list.
     */
    public static UserIDCardNumberField VALUE = new UserIDCardNumberField();

    public String getDisplayName() {
        return "用户身份证号";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public String getName() {
        return "userIDCardNumber";
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getIDCardNumber();
    }

}
