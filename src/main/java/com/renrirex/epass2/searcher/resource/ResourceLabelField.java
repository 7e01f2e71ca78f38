/*
 * A search field that reads a resource's label. ResourceSearcher lists it first among its default
 * base fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceLabelField extends SearchField {

	/**
	 * Shared instance that ResourceSearcher uses instead of creating new objects.
	 */
	public static ResourceLabelField VALUE = new ResourceLabelField();

	protected ResourceLabelField() {
	}

	public String getName() {
		return "resourceLabel";
	}

	public String getDisplayName() {
		return "资源标签";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	/**
	 * Casts to IResource, so any other object throws a ClassCastException.
	 */
	public Object getValue(Object object) {
		return ((IResource) object).getLabel();
	}
}
