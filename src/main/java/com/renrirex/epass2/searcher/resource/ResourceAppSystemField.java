/*
 * A search field that yields a resource's application system wrapped in a TypeAppSystem, and one
 * of ResourceSearcher's default base fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.type.TypeAppSystem;

public class ResourceAppSystemField extends SearchField {

	public static ResourceAppSystemField VALUE = new ResourceAppSystemField();

	protected ResourceAppSystemField() {
	}

	public String getName() {
		return "appSystem";
	}

	public String getDisplayName() {
		return "资源所属应用系统";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(103);
	}

	/**
	 * The raw value from getAppSystem is wrapped, so callers get a TypeAppSystem rather than the
	 * app system object itself. Input that is not an IResource fails the cast.
	 */
	public Object getValue(Object object) {
		return new TypeAppSystem(((IResource) object).getAppSystem());
	}
}
