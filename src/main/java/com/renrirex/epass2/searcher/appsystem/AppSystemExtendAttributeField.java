/*
 * Wraps one extended attribute of an application system as a search field, taking its name,
 * display name and type manager from that attribute.
 */
package com.renrirex.epass2.searcher.appsystem;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 应用系统的扩充属性查询字段.
 */
public class AppSystemExtendAttributeField extends SearchField {

	private IExtendAttribute myExtAttr;

	protected AppSystemExtendAttributeField(IExtendAttribute ext_attr) {
		myExtAttr = ext_attr;
	}

	public String getName() {
		// The name is the attribute ID as a decimal string, which AppSystemSearcher uses as the
		// map key when matching configured extend field names.
		return (new Long(myExtAttr.getID())).toString();
	}

	public String getDisplayName() {
		return myExtAttr.getAttrName();
	}

	public ITypeManager getTypeManager() {
		return myExtAttr.getAttrType();
	}

	public Object getValue(Object object) {
		return ((IAppSystem) object).getProperty(myExtAttr);
	}
}
