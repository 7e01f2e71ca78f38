package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.InvalidNewIndexException;

import java.util.Iterator;

/**
 * Entry point for top-level application systems and for lookups across the whole tree. Lookups by
 * ID or name throw the matching not-found exception instead of returning null. The top-system
 * collection getters return null when there is none, while getAllTopAppSystemCount returns 0.
 * Range getters take a start and an end index, and results are sorted by index. The global getters
 * cover application systems, resources, elements and modules at all depths. Template trees and
 * tree nodes are looked up here by ID, and template trees also by name. isAuthorized answers for
 * the service itself rather than for a particular node. getRootAppSystemLabel names the root above
 * all top application systems. Reindexing a top system declares InvalidNewIndexException. Moving
 * one under a new parent declares AppSystemNotFoundException.
 */
public interface IAppSystemManager
{

    /**
     * Creates a new top application system.
     *
     * @param label the label of the new application system
     *
     * @param name the name of the new application system
     *
     * @param desc the description of the new application system
     *
     * @return the new top application system
     */
    public IAppSystem createTopAppSystem(String label, String name, String desc)
            throws AppSystemAlreadyExistsException;

    /**
     * Creates a new top application system.
     *
     * @param id the ID of the new application system
     *
     * @param label the label of the new application system
     *
     * @param name the name of the new application system
     *
     * @param desc the description of the new application system
     *
     * @return the new top application system
     *
     * @exception AppSystemException if the specified name is blank string
     */
    public IAppSystem createTopAppSystem(long id, String label, String name, String desc)
            throws AppSystemAlreadyExistsException;

    /**
     * Deletes a top application system.
     *
     * @param topAppSystem the top application system to be deleted
     *
     * @exception AppSystemException if the top application system to be deleted
     * is locked, or the top application system is not existed
     */
    public void deleteTopAppSystem(IAppSystem topAppSystem) throws AppSystemException;

    /**
     * Locks a top application system.
     *
     * @param topAppSystem the top application system to be locked
     *
     * @exception AppSystemNotFoundException if the
     * top application system to be locked does not existed
     */
    public void lockTopAppSystem(IAppSystem topAppSystem) throws AppSystemNotFoundException;

    /**
     * Unlocks a top application system.
     *
     * @param topAppSystem the top application system to be unlocked
     *
     * @exception AppSystemNotFoundException if the
     * top application system to be unlocked does not existed
     */
    public void unlockTopAppSystem(IAppSystem topAppSystem) throws AppSystemNotFoundException;

    /**
     * Sets the new index for a top application system.
     *
     * @param topAppSystem the top application system to be set new index
     *
     * @param index the new index
     *
     * @exception AppSystemNotFoundException if the top application system to be
     * set is not existed
     * @exception AppSystemException if the top application system to be set
     * has already locked
     * @exception InvalidNewIndexException if the specified index is invalid
     */
    public void setTopAppSystemIndex(IAppSystem topAppSystem, int index)
            throws AppSystemNotFoundException, InvalidNewIndexException;

    /**
     * Moves a top application system to another parent application system.
     *
     * @param topAppSystem the top application system to be moved
     *
     * @param newParent the new parent application system
     *
     * @exception AppSystemNotFoundException if the top application system
     * to be moved is not existed, or the new parent application system is
     * not existed
     * @exception AppSystemException if the top application system to be moved
     * is locked
     */
    public void moveTopAppSystem(IAppSystem topAppSystem, IAppSystem newParent)
            throws AppSystemNotFoundException;

    /**
     * Returns the total count of all top application systems. Returns 0 if
     * there is no top application system.
     *
     * @return the count of top application systems. Returns 0 if
     * there is no top application system.
     */
    public int getAllTopAppSystemCount();

    /**
     * Returns the IDs of all top application systems.
     * Returns null if there is no top application system.
     *
     * @return the IDs of all top application systems. Returns null if
     * there is no top application system.
     */
    public long[] getAllTopAppSystemIDs();

    /**
     * Returns the IDs of the top application systems which sorted by 
     * the index and are in the range from start index to end index.
     * Returns null if there is no top application system.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return the IDs of top application systems. Returns null if there is no
     * top application system.
     *
     * @see #getAllTopAppSystemIDs
     */
    public long[] getTopAppSystemIDs(int startIndex, int endIndex);

    /**
     * Returns all top application systems. Returns null if there is no
     * top application system.
     *
     * @return a collection of all application systems. Returns null if there is
     * no top application system.
     */
    public Iterator getAllTopAppSystems();

    /**
     * Returns the top application systems which sorted by the index and are
     * in the range from start index to end index. Returns null if there is no
     * top application system.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return a collection of top application systems. Returns null if there
     * is no top application system.
     *
     * @see #getAllTopAppSystems
     */
    public Iterator getTopAppSystems(int startIndex, int endIndex);

    /**
     * Returns all application systems.
     *
     * @return a collection of all application systems
     */
    public Iterator getAllAppSystems();

    /**
     * Returns all resources.
     *
     * @return a collection of all resources
     */
    public Iterator getAllResources();

    /**
     * Returns all elements.
     *
     * @return a collection of all elements
     */
    public Iterator getAllElements();

    /**
     * Returns all modules.
     *
     * @return a collection of all modules
     */
    public Iterator getAllModules();

    /**
     * Returns the application systems which sorted by the index and are 
     * in the range from start index to end index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return a collection of application systems
     */
    public Iterator getAppSystems(int startIndex, int endIndex);

    /**
     * Returns the resources which sorted by the index and are in the range
     * from start index to end index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return a collection of resources
     */
    public Iterator getResources(int startIndex, int endIndex);

    /**
     * Returns the element which sorted by the index and are in the range
     * from start index to end index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return a collection of the elements
     */
    public Iterator getElements(int startIndex, int endIndex);

    /**
     * Returns the modules which sorted by the index and are in the range
     * from start index to end index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return a collection of the modules
     */
    public Iterator getModules(int startIndex, int endIndex);

    /**
     * Returns the IDs of all application systems.
     *
     * @return the IDs of application systems
     */
    public long[] getAllAppSystemIDs();

    /**
     * Returns the IDs of all resources.
     *
     * @return the IDs of resources
     */
    public long[] getAllResourceIDs();

    /**
     * Returns the IDs of all elements.
     *
     * @return the IDs of elements
     */
    public long[] getAllElementIDs();

    /**
     * Returns the IDs of all modules.
     *
     * @return the IDs of all modules
     */
    public long[] getAllModuleIDs();

    /**
     * Returns the IDs of all application systems which sorted by the index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return the IDs of application systems
     */
    public long[] getAppSystemIDs(int startIndex, int endIndex);

    /**
     * Returns the IDs of all resources which sorted by the index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return the IDs of resources
     */
    public long[] getResourceIDs(int startIndex, int endIndex);

    /**
     * Returns the IDs of all elements which sorted by the index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return the IDs of elements
     */
    public long[] getElementIDs(int startIndex, int endIndex);

    /**
     * Returns the IDs of all modules which sorted by the index.
     *
     * @param startIndex the start index
     *
     * @param endIndex the end index
     *
     * @return the IDs of modules
     */
    public long[] getModuleIDs(int startIndex, int endIndex);

    /**
     * Returns the total count of all application systems.
     *
     * @return the count of application systems
     */
    public int getAllAppSystemCount();

    /**
     * Returns the total count of all resources.
     *
     * @return the count of resources
     */
    public int getAllResourceCount();

    /**
     * Returns the total count of all elements.
     *
     * @return the count of elements
     */
    public int getAllElementCount();

    /**
     * Returns the total count of all modules.
     *
     * @return the count of all modules
     */
    public int getAllModuleCount();

    /**
     * Get the application system by a given ID.
     *
     * @param id the ID of the application system to be found.
     *
     * @return the found application system.
     *
     * @exception AppSystemNotFoundException if the application system is
     * not found
     */
    public IAppSystem getAppSystem(long id) throws AppSystemNotFoundException;

    /**
     * Get the application system by a given name.
     *
     * @param name the name of the application system to be found.
     *
     * @return the found application system.
     *
     * @exception AppSystemNotFoundException if the application system is
     * not found
     */
    public IAppSystem getAppSystem(String name) throws AppSystemNotFoundException;

    /**
     * Gets the unique ID of the application with a given name.
     *
     * @param name the name of the application system
     *
     * @return the unique ID of the application system
     *
     * @exception AppSystemNotFoundException if the application system is not
     * found
     */
    public long getAppSystemID(String name) throws AppSystemNotFoundException;

    /**
     * Get the resource by a given ID.
     *
     * @param id the ID of the resource to be found.
     *
     * @return the found resource.
     *
     * @exception ResourceNotFoundException if the resource is not found
     */
    public IResource getResource(long id) throws ResourceNotFoundException;

    /**
     * Get the resource by a given name.
     *
     * @param name the name of the resource to be found.
     *
     * @return the found resource.
     *
     * @exception ResourceNotFoundException if the resource is not found
     */
    public IResource getResource(String name) throws ResourceNotFoundException;

    /**
     * Gets the unique ID of the resource with a given name.
     *
     * @param name the name of the resource
     *
     * @return the unique ID of the resource
     *
     * @exception ResourceNotFoundException if the resource is not found
     */
    public long getResourceID(String name) throws ResourceNotFoundException;

    /**
     * Get the element by a given ID.
     *
     * @param id the ID of the element to be found.
     *
     * @return the found element.
     *
     * @exception ElementNotFoundException if the element is not found
     */
    public IElement getElement(long id) throws ElementNotFoundException;

    /**
     * Get the element by a given name.
     *
     * @param name the name of the element to be found.
     *
     * @return the found element.
     *
     * @exception ElementNotFoundException if the element is not found
     */
    public IElement getElement(String name) throws ElementNotFoundException;

    /**
     * Gets the element ID with a given name.
     *
     * @param name the element name
     *
     * @return the element ID
     *
     * @exception ElementNotFoundException if the element is not found
     */
    public long getElementID(String name) throws ElementNotFoundException;

    /**
     * Gets the module with a given ID.
     *
     * @param id the ID of the module to be found
     *
     * @return the module
     *
     * @exception ModuleNotFoundException if the module is not found
     */
    public IModule getModule(long id) throws ModuleNotFoundException;

    /**
     * Gets the module with a given name.
     *
     * @param name the name of the module
     *
     * @return the module
     *
     * @exception ModuleNotFoundException if the module is not found
     */
    public IModule getModule(String name) throws ModuleNotFoundException;

    /**
     * Gets the module ID with a given name.
     *
     * @param name the module name
     *
     * @return the module ID
     *
     * @exception ModuleNotFoundException if the module is not found
     */
    public long getModuleID(String name) throws ModuleNotFoundException;
    
    
    /**
     * Gets the template tree with a given ID.
     *
     * @param id the template tree id
     *
     * @return the template tree
     *
     * @exception TmplTreeNotFoundException if the template tree is not found
     */
    public ITmplTree getTmplTree(long id)
        throws TmplTreeNotFoundException;

    /**
     * Gets the template tree with a specified name.
     *
     * @param name the name of the template tree
     *
     * @return the template tree
     *
     * @exception TmplTreeNotFoundException if the template tree is not found
     */
    public ITmplTree getTmplTree(String name)
        throws TmplTreeNotFoundException;

    /**
     * Gets the ID of the template tree with a specified name.
     *
     * @param name the name of the template tree
     *
     * @return the ID of the template tree
     *
     * @exception TmplTreeNotFoundException if the template tree is not found
     */
    public long getTmplTreeID(String name)
        throws TmplTreeNotFoundException;

    /**
     * Gets the template tree node with a given ID.
     *
     * @param id the ID of the template tree node
     *
     * @return the template tree node
     *
     * @exception TTNodeNotFoundException if the template tree node is not found
     */
    public ITTNode getTTNode(long id)
        throws TTNodeNotFoundException;
    

    /**
     * Returns all the modules of the specified resource. Returns null if there is
     * no module.
     *
     * @param resource the specified resource
     *
     * @return all the modules of the specified resource
     */
    public Iterator getResourceModules(IResource resource);

    /**
     * Discriminates whether this services is authorized to perform the
     * specified behaviour. Different body will correspond to differrent
     * behaviours.
     *
     * @param behaviourID behavior ID
     *
     * @return <code>true</code> if allow to perform, <code>false</code> if not allowed.
     */
    public boolean isAuthorized(int behaviourID);    

    /**
     * Gets the name of the root node.
     *
     * @return the name of the root node
     */
    public String getRootAppSystemLabel();
    
}
