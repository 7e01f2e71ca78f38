/*
 * Exposes an IUser's numeric ID as the search field "userID", handled by type manager 9, which it
 * shares with the position-code field.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserIDField extends SearchField {

    protected UserIDField() {
        super();
    }

    /**
     * Shared instance placed second in UserSearcher's default fields.
     */
    public static UserIDField VALUE = new UserIDField();

    public String getDisplayName() {
        return "用户标识";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(9);
    }

    public String getName() {
        return "userID";
    }

    public Object getValue(Object obj) {
        // The primitive ID is boxed into a Long because getValue must return an Object.
        return new Long(((IUser)obj).getID());
    }

}
