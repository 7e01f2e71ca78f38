/*
 * A search field that exposes a resource's numeric ID, and one of ResourceSearcher's default base
 * fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceIDField extends SearchField {

	/**
	 * Shared instance placed in ResourceSearcher's default field list.
	 */
	public static ResourceIDField VALUE = new ResourceIDField();

	protected ResourceIDField() {
	}

	public String getName() {
		return "resourceID";
	}

	public String getDisplayName() {
		return "资源标识";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(9);
	}

	public Object getValue(Object object) {
		// The primitive ID is boxed into a Long because getValue returns Object.
		return new Long(((IResource) object).getID());
	}
}
