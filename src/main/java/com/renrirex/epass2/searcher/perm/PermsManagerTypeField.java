/*
 * Search field exposing a permissions manager's object type ID as a boxed Long through the shared
 * VALUE instance.
 */
package com.renrirex.epass2.searcher.perm;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class PermsManagerTypeField extends SearchField
{
	public static PermsManagerTypeField VALUE = new PermsManagerTypeField();

	protected PermsManagerTypeField() {
	}

	public String getDisplayName() {
		return "授权对象类型";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public Object getValue(Object object) {
		// A non-IPermissionsManager argument throws ClassCastException from this cast.
		return new Long(((IPermissionsManager) object).getObjectTypeID());
	}

	public String getName() {
		return "permsManagerType";
	}
}
