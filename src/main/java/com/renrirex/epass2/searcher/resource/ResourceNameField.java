/*
 * A search field whose value is the resource's display name even though its key is "resourceName".
 * It is one of ResourceSearcher's default base fields.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ResourceNameField extends SearchField {

	public static ResourceNameField VALUE = new ResourceNameField();

	protected ResourceNameField() {
	}

	public String getName() {
		return "resourceName";
	}

	public String getDisplayName() {
		return "资源名称";
	}

	public ITypeManager getTypeManager() {
		return TypeManagerFactory.getInstance().getTypeManager(5);
	}

	/**
	 * Reads getDisplayName from the IResource; other objects fail the cast.
	 */
	public Object getValue(Object object) {
		return ((IResource) object).getDisplayName();
	}
}
