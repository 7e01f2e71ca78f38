/*
 * A search field that reads a resource's description, listed among ResourceSearcher's default base
 * fields under the key "resourceDesc".
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceDescField extends SearchField {

	public static ResourceDescField VALUE = new ResourceDescField();

	protected ResourceDescField() {
	}

	public String getName() {
		return "resourceDesc";
	}

	public String getDisplayName() {
		return "资源描述";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	/**
	 * Casts to IResource, so passing any other object throws a ClassCastException.
	 */
	public Object getValue(Object object) {
		return ((IResource) object).getDesc();
	}
}
