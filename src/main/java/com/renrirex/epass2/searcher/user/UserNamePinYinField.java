/*
 * Exposes the pinyin form of an IUser's name as the search field "userNamePinYin", and is the only
 * field here that uses type manager 8.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserNamePinYinField extends SearchField {

    /**
     * No constructor is declared, so the implicit public one applies and any caller can create
     * instances.
     */
    public static UserNamePinYinField VALUE = new UserNamePinYinField();

    public String getName() {
        return "userNamePinYin";
    }

    public String getDisplayName() {
        return "用户姓名拼音";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(8);
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getNamePinYin();
    }

}
