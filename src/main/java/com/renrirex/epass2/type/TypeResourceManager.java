/*
 * Singleton ITypeManager that turns app-system resources into types. getType looks up a resource
 * by id through a shared static IAppSystemManager, wraps it in TypeResource and maps
 * ResourceNotFoundException to TypeNotFoundException. getAllTypes hands every resource id to
 * TypeResourceIterator, which calls back into getType for each id and skips ids that are not
 * found. Type creation, deletion and every setter throw UnsupportedOperationException, so the set
 * of types is whatever the app system holds. The id, label, name, description and category are
 * fixed values.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassResourceCategory;

import java.util.Iterator;

public class TypeResourceManager implements ITypeManager, ICacheable {

	private static final long serialVersionUID = 4567034135272666691L;

	private static final String TYPE_MANAGER_NAME = "ePass资源";

	private static final String TYPE_MANAGER_LABEL = "ePassResource";

	private static TypeResourceManager SELF = new TypeResourceManager();

	/**
	 * Resolved once when the class initializes and used by every lookup; the empty constructor
	 * reads no fields, so creating SELF before this assignment does not depend on it.
	 */
	private static IAppSystemManager ourAppSystemManager = AppSystemFactory
			.getManagerInstance();

	private TypeResourceManager() {
	}
	
	/**
	 * All state is static, so the cache is given the size of a bare object.
	 */
	public int getCachedSize(){
		return CacheSizes.sizeOfObject(); 
	}

	public static TypeResourceManager getInstance() {
		return SELF;
	}

	public boolean isSystemDefault() {
		return true;
	}

	public boolean isAdapted() {
		return true;
	}

	public IType createType(String name, String desc, boolean isUnique) {
		throw new UnsupportedOperationException();
	}

	public IType createTypeManually(long id, String name, String desc,
			boolean isUnique) throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	public IType createType(String name, String desc) {
		throw new UnsupportedOperationException();
	}

	public IType createTypeManually(long id, String name, String desc)
			throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	public void deleteType(IType type) throws TypeNotFoundException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Each call builds a new TypeResource, so two results for the same id are equal through
	 * TypeResource.equals but are not the same object.
	 */
	public IType getType(long id) throws TypeNotFoundException {
		IResource res = null;
		try {
			res = ourAppSystemManager.getResource(id);
			return new TypeResource(res);
		} catch (ResourceNotFoundException ex) {
			throw new TypeNotFoundException();
		}
	}

	/**
	 * Resources are loaded lazily, one id at a time, as the iterator advances; ids whose lookup
	 * fails are skipped, so the iterator can yield fewer items than getTypeCount reports.
	 */
	public Iterator getAllTypes() {		
		return new TypeResourceIterator(ourAppSystemManager.getAllResourceIDs());
	}

	public int getTypeCount() {
		return ourAppSystemManager.getAllResourceCount();
	}

	public void setDefaultTypeMember(IType type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * No default type exists, and callers get null.
	 */
	public IType getDefaultType() {
		return null;
	}

	/**
	 * This is the same constant that TypeResource.getTypeManager passes to the factory.
	 */
	public int getID() {
		return TypeManagerFactory.ADAPTED_RESOURCE_TYPE_ID;
	}

	public String getLabel() {
		return TYPE_MANAGER_LABEL;
	}

	public String getName() {
		return TYPE_MANAGER_NAME;
	}

	public String getDesc() {
		return "ePass系统中的资源";
	}

	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}

	public EpassCategory getCategory() {
		return EpassResourceCategory.getInstance();
	}

	public void setCategory(EpassCategory cate) {
		throw new UnsupportedOperationException();
	}

	public boolean isAuthorized(int behavior_id) {
		throw new UnsupportedOperationException();
	}

}
