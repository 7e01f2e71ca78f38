/*
 * Exposes an IUser's position code as the search field "userPositionCode", handled by type manager
 * 9 like the ID field.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class UserPositionCodeField extends SearchField {

    protected UserPositionCodeField() {
        super();
    }

    /**
     * Shared instance used in UserSearcher's default base fields.
     */
    public static UserPositionCodeField VALUE = new UserPositionCodeField();

    public String getDisplayName() {
        return "用户职位代码";
    }

    public ITypeManager getTypeManager() {
        return TypeManagerFactory.getInstance().getTypeManager(9);
    }

    public String getName() {
        return "userPositionCode";
    }

    public Object getValue(Object obj) {
        // The primitive code is boxed into a Long because getValue must return an Object.
        return new Long(((IUser)obj).getPositionCode());
    }

}
