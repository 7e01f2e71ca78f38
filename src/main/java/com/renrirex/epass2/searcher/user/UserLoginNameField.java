/*
 * Exposes an IUser's login name as the search field "userLoginName", with type manager 5, and is
 * the only user field here that overrides toString for logging or debugging output.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserLoginNameField extends SearchField {

    protected UserLoginNameField() {
        super();
    }

    /**
     * Shared instance placed first in UserSearcher's default field list.
     */
    public static UserLoginNameField VALUE = new UserLoginNameField();

    public String getName() {
        return "userLoginName";
    }

    public String getDisplayName() {
        return "用户名";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(5);
    }

    public Object getValue(Object obj) {
        // A non-IUser argument fails with ClassCastException.
        return ((IUser)obj).getLoginName();
    }

    public String toString() {
        // Produces e.g. "search field: name[userLoginName], display name[<label>]. field
        // type[<type manager's toString>]"; the type manager is looked up again on each call.
        StringBuffer buffer = new StringBuffer();
        buffer.append("search field: name[");
        buffer.append(getName());
        buffer.append("], display name[");
        buffer.append(getDisplayName());
        buffer.append("]. field type[");
        buffer.append(getTypeManager());
        buffer.append("]");
        return buffer.toString();
    }
}
