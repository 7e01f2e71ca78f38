/*
 * Wraps one extension attribute of the user module as a search field, so UserSearcher can offer
 * attributes defined at run time next to the fixed ones; name, label, type and value all come from
 * the wrapped attribute.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 用户的扩展属性的搜索字段
 *
 */
public class UserExtendAttributeField extends SearchField {

    /**
     * Set once in the constructor; every accessor delegates to it.
     */
    private IExtendAttribute myExtAttr;

    protected UserExtendAttributeField(IExtendAttribute extAttr) {
        super();
        myExtAttr = extAttr;
    }

    public String getName() {
        // The attribute ID as a decimal string, e.g. ID 42 gives "42"; UserSearcher matches
        // configured extension names against this value.
        return new Long(myExtAttr.getID()).toString();
    }

    public String getDisplayName() {
        return myExtAttr.getAttrName();
    }

    public ITypeManager getTypeManager() {
        return myExtAttr.getAttrType();
    }

    public Object getValue(Object obj) {
        return ((IUser)obj).getProperty(myExtAttr);
    }

}
