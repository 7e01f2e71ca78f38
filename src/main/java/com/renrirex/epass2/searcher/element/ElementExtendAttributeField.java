package com.renrirex.epass2.searcher.element;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.searcher.SearchField;

public class ElementExtendAttributeField extends SearchField
{
    private IExtendAttribute myExtAttr;

    protected ElementExtendAttributeField(IExtendAttribute ext_attr)
    {
        myExtAttr = ext_attr;
    }

    /**
     *取得字段名称
     *@return 字段名称
     */
    public String getName()
    {
        // ElementSearcher keys its lookup map on this string, so a configured extension field name
        // must be the attribute's decimal ID. For example, ID 12 gives "12".
        return new Long(myExtAttr.getID()).toString();
    }

    /**
     * 取得可显示名称
     *
     * @return 可显示名称
     */
    public String getDisplayName()
    {
        return myExtAttr.getAttrName();
    }

    /**
     * 取得类型管理器
     *
     * @return 此字段对应的类型管理器
     */
    public ITypeManager getTypeManager()
    {
        return myExtAttr.getAttrType();
    }

    public Object getValue(Object object)
    {
        // The searched object must be an IElement; any other type fails here with a
        // ClassCastException.
        return ((IElement) object).getProperty(myExtAttr);
    }
}
