/*
 * Search field that reads an application system's name under the name appSystemName, using type
 * manager 5 like the label field; the shared VALUE instance is the last of AppSystemSearcher's
 * three default base fields.
 */
package com.renrirex.epass2.searcher.appsystem;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

/**
 * 应用系统名称查询字段.
 */
public class AppSystemNameField extends SearchField {

	public static AppSystemNameField VALUE = new AppSystemNameField();

	protected AppSystemNameField() {
	}

	public String getDisplayName() {
		return "应用系统名称";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	public Object getValue(Object object) {
		return ((IAppSystem) object).getName();
	}

	public String getName() {
		return "appSystemName";
	}
}
