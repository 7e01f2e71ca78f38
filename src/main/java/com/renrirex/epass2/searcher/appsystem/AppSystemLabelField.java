/*
 * Search field that reads an application system's label under the name appSytemLabel, using type
 * manager 5 like the name field; the shared VALUE instance is the first of AppSystemSearcher's
 * default base fields.
 */
package com.renrirex.epass2.searcher.appsystem;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 应用系统标签查询字段.
 */
public class AppSystemLabelField extends SearchField {

	public static AppSystemLabelField VALUE = new AppSystemLabelField();

	protected AppSystemLabelField() {
	}

	public String getDisplayName() {
		return "应用系统标签";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object) {
		return ((IAppSystem) object).getLabel();
	}

	public String getName() {
		return "appSytemLabel";
	}
}
