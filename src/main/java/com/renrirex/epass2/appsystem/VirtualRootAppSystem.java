/*
 * Provides one shared object that stands for the root application system and reports only its
 * identity: a fixed ID taken from a constant, and a label fetched from the application-system
 * manager. The class keeps no data of its own apart from the reference to its single instance, so
 * the label and name reflect whatever the manager returns at the moment of each call. The private
 * constructor means callers must go through the synchronized static accessor, which creates the
 * instance on first use and hands back that same object afterwards. The class is package-private,
 * so only code in this package can reach the accessor.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.InitialAuthorizationFailedException;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * Holds no per-instance fields, so every instance would behave the same. Keeping a single instance
 * means identity comparisons (==) against the root object give a consistent answer.
 */
class VirtualRootAppSystem implements IAppSystem {
	
	/**
	 * Stays null until the first call to getInstance and is then never reassigned. It is read and
	 * written only inside that synchronized method, so the class lock gives every thread a
	 * consistent view of it even though the field is not volatile.
	 */
	private static VirtualRootAppSystem INSTANCE;
	
	/**
	 * Being private, this constructor can only be invoked from inside the class. That leaves
	 * getInstance as the single place where an instance is created, which is what keeps INSTANCE
	 * the only one.
	 */
	private VirtualRootAppSystem() {  //protect instantiation
	}
	
	/**
	 * The synchronized modifier locks on the class object. Without it, two threads making the
	 * first call together could both see null, each build an object, and hand out two different
	 * roots. Every later call also takes the lock, even though it only returns the existing
	 * reference.
	 */
	public static synchronized VirtualRootAppSystem getInstance() {
		// Lazy creation: the first call builds the object and stores it, and every later call
		// skips the constructor. For example, two calls in a row return the identical reference,
		// so a == b holds.
		if(INSTANCE == null)
			INSTANCE = new VirtualRootAppSystem();
		return INSTANCE;
	}

	/**
	 * Always returns the same constant, regardless of any state or of the manager. Code that
	 * compares IDs will therefore treat every reference to this object as the same node.
	 */
	public long getID() {
		return EpassObjects.ROOT_APP_SYSTEM_ID;
	}

	public int getChildIndex() {
		throw new  UnsupportedOperationException("Method getChildIndex() not yet implemented.");
	}

	/**
	 * The label is not cached. Each call asks AppSystemFactory for the current manager and then
	 * asks that manager for the root label, so a change made through the manager shows up on the
	 * next call. Whatever the manager returns is passed through unchanged, including null. Any
	 * exception thrown by either call reaches the caller directly.
	 */
	public String getLabel() {
		return AppSystemFactory.getManagerInstance().getRootAppSystemLabel();
	}

	/**
	 * Delegates to getLabel, so the name and the label always come from the same manager lookup.
	 * Two calls can therefore differ only if the manager's answer changed in between.
	 */
	public String getName() {
		return this.getLabel();
	}

	public void setName(String name) {
		throw new  UnsupportedOperationException("Method setName() not yet implemented.");
	}

	public String getDesc() {
		throw new  UnsupportedOperationException("Method getDesc() not yet implemented.");
	}

	public void setDesc(String desc) {
		throw new  UnsupportedOperationException("Method setDesc() not yet implemented.");
	}

	public String getEntry() {
		throw new  UnsupportedOperationException("Method getEntry() not yet implemented.");
	}

	public void setEntry(String entry) {
		throw new  UnsupportedOperationException("Method setEntry() not yet implemented.");
	}

	public IType getState() {
		throw new  UnsupportedOperationException("Method getState() not yet implemented.");
	}

	public void setState(IType state) {
		throw new  UnsupportedOperationException("Method setState() not yet implemented.");
	}

	public IAppSystem getParent() {
		throw new  UnsupportedOperationException("Method getParent() not yet implemented.");
	}

	public int getAppSystemDepth() {
		throw new  UnsupportedOperationException("Method getAppSystemDepth() not yet implemented.");
	}

	public boolean isTopAppSystem() {
		throw new  UnsupportedOperationException("Method isTopAppSystem() not yet implemented.");
	}

	public IAppSystem createSubAppSystem(String label, String name, String desc) throws AppSystemAlreadyExistsException {
		throw new UnsupportedOperationException("Method createSubAppSystem() not yet implemented.");
	}

	public IAppSystem createSubAppSystem(long id, String label, String name, String desc) throws AppSystemAlreadyExistsException {
		throw new UnsupportedOperationException("Method createSubAppSystem() not yet implemented.");
	}

	public void deleteSubAppSystem(IAppSystem sub_as) throws AppSystemException {
		throw new UnsupportedOperationException("Method deleteSubAppSystem() not yet implemented.");
	}

	public void lockSubAppSystem(IAppSystem sub_as) throws AppSystemNotFoundException {
		throw new UnsupportedOperationException("Method lockSubAppSystem() not yet implemented.");
	}

	public void unlockSubAppSystem(IAppSystem sub_as) throws AppSystemNotFoundException {
		throw new UnsupportedOperationException("Method unlockSubAppSystem() not yet implemented.");
	}

	public void setSubAppSystemIndex(IAppSystem sub_system, int new_index) throws AppSystemNotFoundException, InvalidNewIndexException {
		throw new UnsupportedOperationException("Method setSubAppSystemIndex() not yet implemented.");
	}

	public void moveSubAppSystem(IAppSystem sub_system, IAppSystem new_parent) throws AppSystemNotFoundException {
		throw new UnsupportedOperationException("Method moveSubAppSystem() not yet implemented.");
	}

	public int getAllSubAppSystemCount() {
		throw new  UnsupportedOperationException("Method getAllSubAppSystemCount() not yet implemented.");
	}

	public Iterator getAllSubAppSystems() {
		throw new  UnsupportedOperationException("Method getAllSubAppSystems() not yet implemented.");
	}

	public Iterator getSubAppSystems(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getSubAppSystems() not yet implemented.");
	}

	public long[] getAllSubAppSystemIDs() {
		throw new  UnsupportedOperationException("Method getAllSubAppSystemIDs() not yet implemented.");
	}

	public long[] getSubAppSystemIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getSubAppSystemIDs() not yet implemented.");
	}

	public int getAllRecursiveSubAppSystemCount() {
		throw new  UnsupportedOperationException("Method getAllRecursiveSubAppSystemCount() not yet implemented.");
	}

	public Iterator getAllRecursiveSubAppSystems() {
		throw new  UnsupportedOperationException("Method getAllRecursiveSubAppSystems() not yet implemented.");
	}

	public Iterator getRecursiveSubAppSystems(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveSubAppSystems() not yet implemented.");
	}

	public long[] getAllRecursiveSubAppSystemIDs() {
		throw new  UnsupportedOperationException("Method getAllRecursiveSubAppSystemIDs() not yet implemented.");
	}

	public long[] getRecursiveSubAppSystemIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveSubAppSystemIDs() not yet implemented.");
	}

	public boolean isSubAppSystemOf(IAppSystem app_system) {
		throw new  UnsupportedOperationException("Method isSubAppSystemOf() not yet implemented.");
	}

	public boolean isRecursiveSubAppSystemOf(IAppSystem app_system) {
		throw new  UnsupportedOperationException("Method isRecursiveSubAppSystemOf() not yet implemented.");
	}

	public IResource createResource(String label, String display_name, String desc, IType type, String access_entry) throws InitialAuthorizationFailedException, ResourceAlreadyExistsException {
		throw new UnsupportedOperationException("Method createResource() not yet implemented.");
	}

	public IResource createResource(long id, String label, String display_name, String desc, IType type, String access_entry) throws InitialAuthorizationFailedException, ResourceAlreadyExistsException {
		throw new UnsupportedOperationException("Method createResource() not yet implemented.");
	}

	public IResource createResource(String label, String display_name, String desc, String access_entry) throws InitialAuthorizationFailedException, ResourceAlreadyExistsException {
		throw new UnsupportedOperationException("Method createResource() not yet implemented.");
	}

	public void deleteResource(IResource resource) throws ResourceException {
		throw new UnsupportedOperationException("Method deleteResource() not yet implemented.");
	}

	public void lockResource(IResource resource) throws ResourceNotFoundException {
		throw new UnsupportedOperationException("Method lockResource() not yet implemented.");
	}

	public void unlockResource(IResource resource) throws ResourceNotFoundException {
		throw new UnsupportedOperationException("Method unlockResource() not yet implemented.");
	}

	public void moveResource(IResource resource, IAppSystem dest_app_system) throws ResourceNotFoundException, AppSystemNotFoundException {
		throw new UnsupportedOperationException("Method moveResource() not yet implemented.");
	}

	public void setSubResourceIndex(IResource sub_res, int new_index) throws ResourceNotFoundException,InvalidNewIndexException{
		throw new  UnsupportedOperationException("Method setSubResourceIndex() not yet implemented.");
	}

	public Iterator getAllResources() {
		throw new  UnsupportedOperationException("Method getAllResources() not yet implemented.");
	}

	public Iterator getResources(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getResources() not yet implemented.");
	}

	public int getAllResourceCount() {
		throw new  UnsupportedOperationException("Method getAllResourceCount() not yet implemented.");
	}

	public long[] getAllResourceIDs() {
		throw new  UnsupportedOperationException("Method getAllResourceIDs() not yet implemented.");
	}

	public long[] getResourceIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getResourceIDs() not yet implemented.");
	}

	public Iterator getAllRecursiveResources() {
		throw new  UnsupportedOperationException("Method getAllRecursiveResources() not yet implemented.");
	}

	public Iterator getRecursiveResources(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveResources() not yet implemented.");
	}

	public int getAllRecursiveResourceCount() {
		throw new  UnsupportedOperationException("Method getAllRecursiveResourceCount() not yet implemented.");
	}

	public long[] getAllRecursiveResourceIDs() {
		throw new  UnsupportedOperationException("Method getAllRecursiveResourceIDs() not yet implemented.");
	}

	public long[] getRecursiveResourceIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveResourceIDs() not yet implemented.");
	}

	public Iterator getAllRecursiveElements() {
		throw new  UnsupportedOperationException("Method getAllRecursiveElements() not yet implemented.");
	}

	public Iterator getRecursiveElements(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveElements() not yet implemented.");
	}

	public int getAllRecursiveElementCount() {
		throw new  UnsupportedOperationException("Method getAllRecursiveElementCount() not yet implemented.");
	}

	public long[] getAllRecursiveElementIDs() {
		throw new  UnsupportedOperationException("Method getAllRecursiveElementIDs() not yet implemented.");
	}

	public long[] getRecursiveElementIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveElementIDs() not yet implemented.");
	}

	public IModule createModule(long id, String label, String name) throws ModuleAlreadyExistsException {
		throw new  UnsupportedOperationException("Method createModule() not yet implemented.");
	}

	public IModule createModule(long id, String label, String name, String desc) throws ModuleAlreadyExistsException {
		throw new  UnsupportedOperationException("Method createModule() not yet implemented.");
	}

	public IModule createModule(String label, String name) throws ModuleAlreadyExistsException {
		throw new  UnsupportedOperationException("Method createModule() not yet implemented.");
	}

	public IModule createModule(String label, String name, String desc) throws ModuleAlreadyExistsException {
		throw new  UnsupportedOperationException("Method createModule() not yet implemented.");
	}

	public void deleteModule(IModule module) throws ModuleException {
		throw new  UnsupportedOperationException("Method deleteModule() not yet implemented.");
	}

	public Iterator getAllModules() {
		throw new  UnsupportedOperationException("Method getAllModules() not yet implemented.");
	}

	public Iterator getModules(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getModules() not yet implemented.");
	}

	public long[] getAllModuleIDs() {
		throw new  UnsupportedOperationException("Method getAllModuleIDs() not yet implemented.");
	}

	public long[] getModuleIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getModuleIDs() not yet implemented.");
	}

	public long[] getAllRecursiveModuleIDs() {
		throw new  UnsupportedOperationException("Method getAllRecursiveModuleIDs() not yet implemented.");
	}

	public long[] getRecursiveModuleIDs(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveModuleIDs() not yet implemented.");
	}

	public int getAllModuleCount() {
		throw new  UnsupportedOperationException("Method getAllModuleCount() not yet implemented.");
	}

	public Iterator getAllRecursiveModules() {
		throw new  UnsupportedOperationException("Method getAllRecursiveModules() not yet implemented.");
	}

	public Iterator getRecursiveModules(int start_index, int result_num) {
		throw new  UnsupportedOperationException("Method getRecursiveModules() not yet implemented.");
	}

	public int getAllRecursiveModuleCount() {
		throw new  UnsupportedOperationException("Method getAllRecursiveModuleCount() not yet implemented.");
	}

	public ITmplTree createCommonTmplTree(String label, String name, String desc) throws TmplTreeException {
		throw new UnsupportedOperationException("Method createCommonTmplTree() not yet implemented.");
	}

	public ITmplTree createCustomTmplTree(String label, String name, String desc, IUser owner) throws TmplTreeException {
		throw new UnsupportedOperationException("Method createCustomTmplTree() not yet implemented.");
	}

	public void deleteCommonTmplTree(ITmplTree tree) throws TmplTreeException {
		throw new UnsupportedOperationException("Method deleteCommonTmplTree() not yet implemented.");
	}

	public void deleteCustomTmplTree(ITmplTree tree) throws TmplTreeException {
		throw new UnsupportedOperationException("Method deleteCustomTmplTree() not yet implemented.");
	}

	public ITmplTree cloneCommonTmplTree(ITmplTree tree, String new_label) throws TmplTreeException {
		throw new UnsupportedOperationException("Method cloneCommonTmplTree() not yet implemented.");
	}

	public ITmplTree cloneCustomTmplTree(ITmplTree tree, String new_label) throws TmplTreeException {
		throw new UnsupportedOperationException("Method cloneCustomTmplTree() not yet implemented.");
	}

	public ITmplTree cloneCommonTmplTreeToCustom(ITmplTree tree, IUser owner, String new_label) throws TmplTreeException {
		throw new UnsupportedOperationException("Method cloneCommonTmplTreeToCustom() not yet implemented.");
	}

	public ITmplTree cloneCustomTmplTreeToCommon(ITmplTree tree, String new_label) throws TmplTreeException {
		throw new UnsupportedOperationException("Method cloneCustomTmplTreeToCommon() not yet implemented.");
	}

	public Iterator getAllTmplTrees() {
		throw new  UnsupportedOperationException("Method getAllTmplTrees() not yet implemented.");
	}

	public int getAllTmplTreeCount() {
		throw new  UnsupportedOperationException("Method getAllTmplTreeCount() not yet implemented.");
	}

	public long[] getAllTmplTreeIDs() {
		throw new  UnsupportedOperationException("Method getAllTmplTreeIDs() not yet implemented.");
	}

	public Iterator getAllCommonTmplTrees() {
		throw new  UnsupportedOperationException("Method getAllCommonTmplTrees() not yet implemented.");
	}

	public int getAllCommonTmplTreeCount() {
		throw new  UnsupportedOperationException("Method getAllCommonTmplTreeCount() not yet implemented.");
	}

	public long[] getAllCommonTmplTreeIDs() {
		throw new  UnsupportedOperationException("Method getAllCommonTmplTreeIDs() not yet implemented.");
	}

	public Iterator getAllCustomTmplTrees(IUser owner) {
		throw new  UnsupportedOperationException("Method getAllCustomTmplTrees() not yet implemented.");
	}

	public int getAllCustomTmplTreeCount(IUser owner) {
		throw new  UnsupportedOperationException("Method getAllCustomTmplTreeCount() not yet implemented.");
	}

	public long[] getAllCustomTmplTreeIDs(IUser owner) {
		throw new  UnsupportedOperationException("Method getAllCustomTmplTreeIDs() not yet implemented.");
	}

	public Iterator getSelectedDisplayTmplTrees(IUser user) {
		throw new  UnsupportedOperationException("Method getSelectedDisplayTmplTrees() not yet implemented.");
	}

	public long[] getSelectedDisplayTmplTreeIDs(IUser user) {
		throw new  UnsupportedOperationException("Method getSelectedDisplayTmplTreeIDs() not yet implemented.");
	}

	public int getSelectedDisplayTmplTreeCount(IUser user) {
		throw new  UnsupportedOperationException("Method getSelectedDisplayTmplTreeCount() not yet implemented.");
	}

	public boolean isTmplTreeSelectedForDisplay(ITmplTree tree, IUser user) {
		throw new  UnsupportedOperationException("Method isTmplTreeSelectedForDisplay() not yet implemented.");
	}

	public void selectDisplayTmplTree(ITmplTree tree, IUser user, boolean display) {
		throw new  UnsupportedOperationException("Method selectDisplayTmplTree() not yet implemented.");
	}

	public Iterator getDefaultTmplTrees() {
		throw new  UnsupportedOperationException("Method getDefaultTmplTrees() not yet implemented.");
	}

	public long[] getDefaultTmplTreeIDs() {
		throw new  UnsupportedOperationException("Method getDefaultTmplTreeIDs() not yet implemented.");
	}

	public int getDefaultTmplTreeCount() {
		throw new  UnsupportedOperationException("Method getDefaultTmplTreeCount() not yet implemented.");
	}

	public void selectTmplTreeDefault(ITmplTree tree) {
		throw new  UnsupportedOperationException("Method selectTmplTreeDefault() not yet implemented.");
	}

	public void deselectTmplTreeDefault(ITmplTree tree) {
		throw new  UnsupportedOperationException("Method deselectTmplTreeDefault() not yet implemented.");
	}

	public boolean isTmplTreeDefault(ITmplTree tree) {
		throw new  UnsupportedOperationException("Method isTmplTreeDefault() not yet implemented.");
	}

	public boolean isAuthorized(int behavior_id) {
		throw new  UnsupportedOperationException("Method isAuthorized() not yet implemented.");
	}

	public Permissions getPermissions(IAuthenToken token) {
		throw new  UnsupportedOperationException("Method getPermissions() not yet implemented.");
	}

	public IPermissionsManager getPermissionsManager() {
		throw new  UnsupportedOperationException("Method getPermissionsManager() not yet implemented.");
	}

	public boolean isLocked() {
		throw new  UnsupportedOperationException("Method isLocked() not yet implemented.");
	}

	public boolean isCustomProperty(IExtendAttribute ext_attr) {
		throw new  UnsupportedOperationException("Method isCustomProperty() not yet implemented.");
	}

	public Object getProperty(IExtendAttribute ext_attr) {
		throw new  UnsupportedOperationException("Method getProperty() not yet implemented.");
	}

	public void setProperty(IExtendAttribute ext_attr, Object value) {
		throw new  UnsupportedOperationException("Method setProperty() not yet implemented.");
	}

	public void deleteProperty(IExtendAttribute ext_attr) {
		throw new  UnsupportedOperationException("Method deleteProperty() not yet implemented.");
	}

	public Iterator getAllProperties() {
		throw new  UnsupportedOperationException("Method getAllProperties() not yet implemented.");
	}

	public boolean isPropertyContained(IExtendAttribute ext_attr) {
		throw new  UnsupportedOperationException("Method isPropertyContained() not yet implemented.");
	}

	public IExtendAttribute addCustomProperty(ITypeManager type, String name) {
		throw new  UnsupportedOperationException("Method addCustomProperty() not yet implemented.");
	}

	public IExtendAttribute addCustomProperty(long ext_attr_id, ITypeManager type, String name) {
		throw new  UnsupportedOperationException("Method addCustomProperty() not yet implemented.");
	}

	public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
		throw new  UnsupportedOperationException("Method deleteCustomProperty() not yet implemented.");
	}

	public Iterator getAllCustomProperties() {
		throw new  UnsupportedOperationException("Method getAllCustomProperties() not yet implemented.");
	}

	public int getAllCustomPropertiesCount() {
		throw new  UnsupportedOperationException("Method getAllCustomPropertiesCount() not yet implemented.");
	}

	public void deleteAllProperties() {
		throw new  UnsupportedOperationException("Method deleteAllProperties() not yet implemented.");
	}

}
