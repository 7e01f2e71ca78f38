/*
 * A search field that reads a resource's type, and one of ResourceSearcher's seven default base
 * fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceTypeField extends SearchField {

	public static ResourceTypeField VALUE = new ResourceTypeField();

	protected ResourceTypeField() {
	}

	public String getName() {
		return "resourceType";
	}

	public String getDisplayName() {
		return "资源类型";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(1);
	}

	/**
	 * Returns getType from the IResource unchanged; other objects fail the cast.
	 */
	public Object getValue(Object object) {
		return ((IResource) object).getType();
	}
}
