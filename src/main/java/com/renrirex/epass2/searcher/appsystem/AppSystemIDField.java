/*
 * Search field that reads an application system's numeric ID, boxed as a Long, under the name
 * appSystemID; the shared VALUE instance is one of AppSystemSearcher's default base fields, placed
 * second after the label field.
 */
package com.renrirex.epass2.searcher.appsystem;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 应用系统标识查询字段.
 */
public class AppSystemIDField extends SearchField {

	public static AppSystemIDField VALUE = new AppSystemIDField();

	protected AppSystemIDField() {
	}

	public String getDisplayName() {
		return "应用系统标识";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public Object getValue(Object object) {
		return new Long(((IAppSystem) object).getID());
	}

	public String getName() {
		return "appSystemID";
	}
}
