/*
 * A search field that exposes a resource's access entry as its searchable value, and one of
 * ResourceSearcher's seven default base fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceAccessEntryField extends SearchField {

	public static ResourceAccessEntryField VALUE = new ResourceAccessEntryField();

	protected ResourceAccessEntryField() {
	}

	public String getName() {
		return "resourceAccessEntry";
	}

	public String getDisplayName() {
		return "资源访问入口";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	/**
	 * The argument must be an IResource; any other object fails the cast with a
	 * ClassCastException.
	 */
	public Object getValue(Object object) {
		return ((IResource) object).getAccessEntry();
	}
}
