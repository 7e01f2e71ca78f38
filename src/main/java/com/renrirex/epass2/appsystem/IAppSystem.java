package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.InitialAuthorizationFailedException;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

public interface IAppSystem extends IAuthorizable, ILockable,
                                           IExtendable, Identifiable
{

   /**
    * Gets the object ID, must be the unique number
    */
   public long getID();
   
    /**
     * Returns the child index of this application system.
     *
     * @return the child index of this application system
     */
    public int getChildIndex();

    /**
     * Gets label.
     *
     * @return label of node, internal use only.
     */
    public String getLabel();

    /**
     * Returns the name of this application system.
     *
     * @return the name
     */
    public String getName();
    
    /**
     * Sets the name of this application system.
     *
     * @param name the name to set
     */
    public void setName(String name);
    
    /**
     * Returns the description of this application system.
     *
     * @return the description
     */
    public String getDesc();
    
    /**
     * Sets the description to this application system.
     *
     * @param desc the description to set
     */
    public void setDesc(String desc);
    
    /**
     * Returns the entry info of this application system.
     *
     * @return the entry
     */
    public String getEntry();
    
    /**
     * Sets the entry info of this application system.
     *
     * @param entry the entry to set
     */
    public void setEntry(String entry);
    
    /**
     * Returns the state information of this application system.
     *
     * @return the state
     */
    public IType getState();
    
    /**
     * Sets the state information of this application system.
     *
     * @param state the state to set
     */
    public void setState(IType state);

    /**
     * Returns the parent application sytem of this application sytem. 
     * If this application sytem is the top one, then return a null.
     *
     * @return a parent application system if this application system is not 
     * the top one; returns <code>null</code> if this application 
     * system is the top application system
     */
    public IAppSystem getParent();

    /** 
     * Gets the depth of this application system.
     *
     * @return the depth of this application systems
     */
    public int getAppSystemDepth();

    /**
     * Whether this application system is the top one or not.
     *
     * @return <code>true</code> if this application system is the top one;
     * <code>false</code> if not
     */
    public boolean isTopAppSystem();

    /**
     * Creates a new sub application system for this application system.
     *
     * @param name the name of the new sub application system
     *
     * @param desc the description of the new sub application system
     *
     * @param entry the entry of the new sub application system
     *
     * @return the new sub application system
     *
     * @exception AppSystemException if the specified name is blank
     * string
     */
    public IAppSystem createSubAppSystem(String name, String desc, String entry)
        throws AppSystemAlreadyExistsException;
    
    /**
     * Creates a new sub application system for this application system with
     * the specified ID.
     *
     * @param id the specified ID
     *
     * @param name the name of the new sub application system
     *
     * @param desc the description of the new sub application system
     *
     * @param entry the entry of the new sub application system
     *
     * @return the new sub application system
     *
     * @exception AppSystemException if the specified name is blank
     * string
     */
    public IAppSystem createSubAppSystem(long id, String name, String desc, 
                                         String entry)
        throws AppSystemAlreadyExistsException;
    

    /**
     * Deletes a sub application system from this application system.
     *
     * @param subAppSystem the sub application system to be deleted, must be
     * the sub application system of this application system
     *
     * @exception AppSystemException if the sub application system to be 
     * deleted is not existed, or it is not a sub application system
     */
    public void deleteSubAppSystem(IAppSystem subAppSystem)
        throws AppSystemException;

    
    /**
     * Locks a sub application system from this application system.
     *
     * @param subAppSystem the sub application system to be locked
     */
    public void lockSubAppSystem(IAppSystem subAppSystem)
        throws AppSystemNotFoundException;

    /**
     * Unlocks a sub application system from this application system.
     *
     * @param subAppSystem the sub application system to be unlocked
     */
    public void unlockSubAppSystem(IAppSystem subAppSystem)
        throws AppSystemNotFoundException;
    
    /**
     * Sets the new index for a sub application system in this application system.
     *
     * @param subAppSystem the sub application system to be set new index
     *
     * @param index the new index
     *
     * @exception AppSystemException if the sub application system to be deleted
     * has already locked
     * @exception InvalidNewIndexException if the specified index is invalid
     */
    public void setSubAppSystemIndex(IAppSystem subAppSystem, int index)
        throws AppSystemNotFoundException,
               InvalidNewIndexException;

    /**
     * Moves a sub application system from this application system to a new
     * parent application system.
     *
     * @param subAppSystem the sub application system to be moved, must be
     * the sub application system of this application system
     *
     * @param newParent the new parent application system
     */
    public void moveSubAppSystem(IAppSystem subAppSystem, IAppSystem newParent)
        throws AppSystemNotFoundException;
    
    /**
     * Returns the number of all sub application systems of this application 
     * system. Returns 0 if there is no sub application system.
     *
     * @return the count of sub application systems, 0 if no sub application 
     * system exists.
     */
    public int getAllSubAppSystemCount();
    
    /**
     * Returns an iterator over all the sub application systems of this 
     * application system.
     *
     * @return an iterator of sub application systems. Returns null if there is
     * no sub application system.
     *
     * @see #getSubAppSystems
     */
    public Iterator getAllSubAppSystems();


    /**
     * Returns a list of sub application systems of this application system whose 
     * child index are between the specified start index and the end index and are
     * sorted by child index. Returns null if there is no sub application system.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return a list of sub application systems of this application system
     * whose child index are between the specified start index and the end index
     * and are sorted by child index. Returns null if there is no sub application 
     * system.
     *
     * @see #getAllSubAppSystems
     */
    public Iterator getSubAppSystems(int startIndex, int endIndex);

    
    /**
     * Returns an array of the IDs of all the sub application systems 
     * of this application system. Returns null if there is no sub 
     * application system.
     *
     * @return an array of the IDs of all the sub application systems of this 
     * application system. Returns null if there is no 
     * sub application system.
     *
     * @see #getSubAppSystemIDs
     */
    public long[] getAllSubAppSystemIDs();

    /**
     * Returns an array of the IDs of the sub application systems of this 
     * application system whose child indexes are between the specified start index 
     * and the end index and are sorted by child index. Returns null if there is 
     * no sub application system.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the sub application systems whose child
     * indexes are between the specified start index and the end index and are 
     * sorted by child index. Returns null if there is no sub 
     * application system.
     *
     * @see #getAllSubAppSystemIDs
     */
    public long[] getSubAppSystemIDs(int startIndex, int endIndex);

    
    /** 
     * Returns the number of all recursive sub application systems of this 
     * application system. Returns 0 if there is no sub application system.
     *
     * @return the number of all recursive sub application systems of this 
     * application system. Returns 0 if there is no sub application system
     *
     * @see #getAllSubAppSystemCount
     */
    public int getAllRecursiveSubAppSystemCount();
    
    /**
     * Returns an iterator over all the sub application systems of this 
     * application system, including the sub-sub application systems.Returns 
     * null if there is no sub application system.
     *
     * @return an iterator over all the sub application systems, including the 
     * sub-sub application systems. 
     *
     * @see #getRecursiveSubAppSystems
     * @see #getAllSubAppSystems
     */
    public Iterator getAllRecursiveSubAppSystems();

    /**
     * Returns a list of sub application systems of this application system
     * whose child index are between the specified start index and the end index
     * and are sorted by child index. Returns null if there is no sub application 
     * system.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return a list of sub application systems 
     *
     * @see #getAllRecursiveSubAppSystems
     */
    public Iterator getRecursiveSubAppSystems(int startIndex, int endIndex);

    
    /**
     * Returns an array of the IDs of all the sub application systems, including 
     * sub-sub application systems, of this application system. Returns null 
     * if there is no sub application system.
     *
     * @return an array of the IDs of all the sub application systems of this 
     * application system
     *
     * @see #getRecursiveSubAppSystemIDs
     */
    public long[] getAllRecursiveSubAppSystemIDs();
    
    /**
     * Returns an array of the IDs of the sub application systems, including 
     * sub-sub application systems, of this application system whose child indexes 
     * are between the specified start index and the end index and are sorted by 
     * child index. Returns null if there is no sub application system.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the sub application systems of this 
     * application system whose child indexes are between the specified start index 
     * and the end index and are sorted by child index. Returns null 
     * if there is no sub system.
     *
     * @see #getAllRecursiveSubAppSystemIDs
     */
    public long[] getRecursiveSubAppSystemIDs(int startIndex, int endIndex);

    
    /**
     * Is this application sytem a sub application system of the specified 
     * application sytem.
     *
     * @param appSystem the specified application system
     *
     * @return <code>true</code> if this application sytem is a sub application 
     * system of the specified application system; <code>false</code> if not
     */
    public boolean isSubAppSystemOf(IAppSystem appSystem);

    /**
     * Is this application sytem a recursive sub application system of the 
     * specified application sytem.
     *
     * @param appSystem the specified application system
     *
     * @return <code>true</code> if this application sytem is a recursive 
     * sub application system of the specified application system; 
     * <code>false</code> if not
     */
    public boolean isRecursiveSubAppSystemOf(IAppSystem appSystem);
    // 
    // 资源相关的方法
    //
    
    
    /**
     * Creates a new resource for this application system.
     *
     * @param name the name of the new resource
     *
     * @param displayName the display name of the new resource
     *
     * @param desc the description of the new resource
     *
     * @param type the type information of the new resource
     *
     * @param accessEntry the access entry of the new resource
     *
     * @return the new resource
     *
     * @exception InitialAuthorizationFailedException if the specified user
     * or current user is not existed
     */
    public IResource createResource(String name, String displayName, 
                                    String desc, IType type,
                                    String accessEntry)
        throws InitialAuthorizationFailedException, ResourceAlreadyExistsException;

    /**
     * Creates a new resource for this application system with the specified ID.
     *
     * @param id the specified ID of the new resource
     *
     * @param name the name of the new resource
     *
     * @param displayName the display name of the new resource
     *
     * @param desc the description of the new resource
     *
     * @param type the type information of the new resource
     *
     * @param accessEntry the access entry of the new resource
     *
     * @return the new resource
     *
     * @exception InitialAuthorizationFailedException if the specified user
     * or current user is not existed
     */
    public IResource createResource(long id, String name, String displayName,
                                    String desc, IType type, String accessEntry)
        throws InitialAuthorizationFailedException, ResourceAlreadyExistsException;

    /**
     * Creates a new resource for this application system.
     *
     * @param name the name of the new resource
     *
     * @param displayName the display name of the new resource
     *
     * @param desc the description of the new resource
     *
     * @param accessEntry the access entry of the new resource
     *
     * @return the new resource
     *
     * @exception InitialAuthorizationFailedException if the specified user
     * or current user is not existed
     */
    public IResource createResource(String name, String displayName, 
                                    String desc, String accessEntry)
        throws InitialAuthorizationFailedException, ResourceAlreadyExistsException;

    /**
     * Deletes the specified resource.
     *
     * @param resource the specified resource
     *
     * @exception ResourceException if the specified resource is not a 
     * sub resource of this application system
     */
    public void deleteResource(IResource resource)
        throws ResourceException;
    
    /**
     * Locks the specified sub resource of this application system.
     *
     * @param resource the specified sub resource
     *
     * @exception ResourceException if the specified resource is not a
     * sub resource of this application system, or the specified resource has 
     * already locked
     */
    public void lockResource(IResource resource)
        throws ResourceNotFoundException;

    /**
     * Unlocks the specified sub resource of this application system.
     * 
     * @param resource the specified resource
     * 
     * @exception ResourceNotFoundException if the specified resource is 
     * not a sub resource of this application system
     */
    public void unlockResource(IResource resource)
        throws ResourceNotFoundException;

    /**
     * Moves the specified sub resource to a new parent application system.
     *
     * @param resource the specified resource which is a sub resource of this
     * application system
     *
     * @param newAppSystem the new parent application system
     *
     * @exception ResourceNotFoundException if the specified resource is
     * not a sub resource of this application system
     * @exception AppSystemNotFoundException if the new parent application
     * system is not existed
     */
    public void moveResource(IResource resource, IAppSystem newAppSystem)
        throws ResourceNotFoundException, AppSystemNotFoundException;
    
    /**
     * Sets the new index for the specified sub resource of this application 
     * system.
     *
     * @param resource the sub resource to be set new index
     *
     * @param index the new index
     *
     * @exception ResourceException if the sub resource to be set has already
     * locked
     * @exception InvalidNewIndexException if the specified index is invalid
     */
    public void setSubResourceIndex(IResource resource, int index)
        throws ResourceNotFoundException, InvalidNewIndexException;

    /**
     * Returns an iterator over all sub resources of this application system.
     *
     * @return an iterator of sub resources. Returns null if there is no sub 
     * resource.
     *
     * @see #getResources
     */
    public Iterator getAllResources();

    /**
     * Returns an iterator over resources of this application system whose 
     * child index are between the specified start index and the end index 
     * and are sorted by child index.
     * Indexing starts from 1. Returns null if there is no matched resource.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an iterator of resources whose child indexes are between the 
     * specified start index and the end index and are sorted by child index. 
     * Returns null if there is no matched resource.
     *
     * @see #getAllResources
     */
    public Iterator getResources(int startIndex, int endIndex);

    /**
     * Returns the number of all sub resources of this application system. 
     * Returns 0 if there is no sub resource.
     *
     * @return the count of sub resources, 0 if no sub resource exists.
     */
    public int getAllResourceCount();

    /**
     * Returns an array of the IDs of all sub resources of this application
     * system. Returns null if there is no sub resource.
     *
     * @return an array of the IDs of all sub resources of this application 
     * system. Returns null if there is no sub resouce.
     *
     * @see #getResourceIDs
     */
    public long[] getAllResourceIDs();

    /**
     * Returns an array of the IDs of the sub resources whose child indexes
     * are between the specified start index and the end index and are sorted
     * by child index. Returns null if there is no sub resource.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the sub resources whose child indexes
     * are between the specified start index and the end index and are sorted
     * by child index.
     *
     * @see #getAllResourceIDs
     */
    public long[] getResourceIDs(int startIndex, int endIndex);

    /**
     * Returns an iterator over all the sub resources of this application 
     * system, including the sub-sub resources. Returns null if there is 
     * no sub resource.
     *
     * @return an iterator over all the sub resources of this application system, 
     * including the sub-sub resources. Returns null if there is no sub resource.
     *
     * @see #getRecursiveResources
     * @see #getAllResources
     */
    public Iterator getAllRecursiveResources();

    /**
     * Returns an iterator over the resources of this application sytem, 
     * including the sub-sub resources, whose child index are between 
     * the specified start index and the end index and are sorted by child 
     * index. Returns null if there is no matched resource.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return a list of recursive resources whose child indexes are between 
     * the specified start index and the end index and are sorted by child index. 
     * Returns null if there is no matched resource.
     *
     * @see #getAllRecursiveResources
     */
    public Iterator getRecursiveResources(int startIndex, int endIndex);

    /**
     * Returns the number of all recursive sub resources of this application 
     * system. Returns 0 if there is no sub resource.
     *
     * @return the count of all recursive sub resources of this application 
     * system. Returns 0 if there is no sub resource.
     *
     * @see #getAllResourceCount
     */
    public int getAllRecursiveResourceCount();

    /**
     * Returns an array of the IDs of all the sub resources, including
     * sub-sub resources, of this application system. Returns null
     * if there is no sub resource.
     *
     * @return an array of the IDs of the sub resources of this application
     * system, including sub-sub resources.
     *
     * @see #getRecursiveResourceIDs
     */
    public long[] getAllRecursiveResourceIDs();

    /**
     * Returns an array of the IDs of the sub resources, including
     * sub-sub resources, of this application system whose child indexes
     * are between the specified start index and the end index and are 
     * sorted by child index. Returns null if there is no sub resource.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the sub resources, including sub-sub 
     * resources, of this application system whose child indexes are between 
     * the specified start index and the end index and are sorted by 
     * child index.
     *
     * @see #getAllRecursiveResourceIDs
     */
    public long[] getRecursiveResourceIDs(int startIndex, int endIndex);

    /**
     * Returns an iterator over all the recursive elements of this 
     * application system. Returns null if there is no element.
     *
     * @return an iterator over all the recursive elements of this application 
     * system. Returns null if there is no element.
     */
    public Iterator getAllRecursiveElements();

    /**
     * Returns an iterator over all the recursive elements of this 
     * application system whose child indexes are between the specified 
     * start index and the end index and are sorted by child index.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an iterator over all the recursive elements of this application 
     * system whose child indexes are between the specified start index and 
     * the end index and are sorted by child index. Returns null if 
     * there is no element.
     *
     * @see #getAllRecursiveElements
     */
    public Iterator getRecursiveElements(int startIndex, int endIndex);

    /**
     * Returns the number of all the recursive elements of this application 
     * system. Returns 0 if there is no element.
     *
     * @return the count of all recursive elements. Returns 0 if there is no 
     * element.
     */
    public int getAllRecursiveElementCount();

    /**
     * Returns an array of the IDs of all recursive elements of this 
     * application system. Returns null if there is no element.
     *
     * @return an array of the IDs of all recursive elements of this application 
     * system. Returns null if there is no element.
     *
     * @see #getRecursiveElementIDs
     */
    public long[] getAllRecursiveElementIDs();

    /**
     * Returns an array of the IDs of all recursive elements of this 
     * application system whose child indexes are between the specified 
     * start index and the end index and are sorted by child index.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of all recursive elements of this 
     * application system whose child indexes are between the specified 
     * start index and the end index and are sorted by child index. 
     * Returns null if there is no element.
     *
     * @see #getAllRecursiveElementIDs
     * @see #getRecursiveElements
     */
    public long[] getRecursiveElementIDs(int startIndex, int endIndex);

    
    // 模块相关的方法

    /**
     * Creates a new module to this application system.
     *
     * @param id the specified ID
     *
     * @param name the name of the new module
     *
     * @param desc the description of the new module
     *
     * @return the new module
     *
     * @exception ModuleAlreadyExistsException if the new module is already
     * existed
     */
    public IModule createModule(long id, String name, String desc)
        throws ModuleAlreadyExistsException;

    /**
     * Creates a new module to this application system.
     *
     * @param id the specified ID
     *
     * @param name the name of the new module
     *
     * @param desc the description of the new module
     *
     * @param entry access entry
     *
     * @return the new module
     *
     * @exception ModuleAlreadyExistsException if the new module is already existed
     */
    public IModule createModule(long id, String name, String desc, String entry)
        throws ModuleAlreadyExistsException;

    /**
     * Creates a new module to this application system.
     *
     * @param name the name of the new module
     *
     * @param desc the description of the new module
     *
     * @return the new module
     *
     * @exception ModuleAlreadyExistsException if the new module is already 
     * existed
     */
    public IModule createModule(String name, String desc)
        throws ModuleAlreadyExistsException;

    /**
     * Creates a new module to this application system.
     *
     * @param name the name of the new module
     *
     * @param desc the description of the new module
     *
     * @param entry access entry
     *
     * @return the new module
     *
     * @exception ModuleAlreadyExistsException if the new module is already 
     * existed
     */
    public IModule createModule(String name, String desc, String entry)
        throws ModuleAlreadyExistsException;


    /**
     * Deletes the specified module from this application system.
     *
     * @param module the specified module
     *
     * @exception ModuleException if the specified module is not a module
     * of this application system
     */
    public void deleteModule(IModule module)
        throws ModuleException;


    /** 
     * Returns an iterator over the modules for this application system. 
     * Returns null if there is no module.
     *
     * @return a list of modules. Returns null if there is no module.
     */
    public Iterator getAllModules();

    /**
     * Returns an iterator over the modules for this application system
     * whose child index are between the specified start index and the end 
     * index and are sorted by child index.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return a list of modules whose child indexes are between the 
     * specified start index and the end index and are sorted by child index. 
     * Returns null if there is no module.
     *
     * @see #getAllModules
     */
    public Iterator getModules(int startIndex, int endIndex);

    /**
     * Returns the IDs of all the modules for this application system. Returns 
     * null if there is no module.
     *
     * @return an array of the IDs of all the modules of this application system.
     * Returns null if there is no module.
     *
     * @see #getModuleIDs
     */
    public long[] getAllModuleIDs();

    /**
     * Returns the IDs of the modules whose child indexes are between the 
     * specified start index and the end index and are sorted by child index.
     * Indexing starts from 1. Returns null if there is no module.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the modules of this application system whose 
     * child indexes are between the specified start index and the end index and 
     * are sorted by child index. Returns null if there is no module.
     *
     * @see #getAllModuleIDs
     */
    public long[] getModuleIDs(int startIndex, int endIndex);

    /**
     * Returns the IDs of all reursive modules of this application system. Returns 
     * null if there is no module.
     *
     * @return an array of the IDs of all reursive modules of this application system.
     * Returns null if there is no module.
     *
     * @see #getAllModuleIDs
     */
    public long[] getAllRecursiveModuleIDs();

    /**
     * Returns the IDs of the modules whose child indexes are between the 
     * specified start index and the end index and are sorted by child index.
     * Indexing starts from 1. Returns null if there is no module.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return an array of the IDs of the modules of this application system whose 
     * child indexes are between the specified start index and the end index and 
     * are sorted by child index. Returns null if there is no module.
     *
     * @see #getAllModuleIDs
     */
    public long[] getRecursiveModuleIDs(int startIndex, int endIndex);

    /**
     * Returns the number of all modules of this application system. Returns 0
     * if there is no module.
     *
     * @return the count of modules, 0 if no module exists.
     */
    public int getAllModuleCount();

    /**
     * Returns all the reursive modules of this application system. Returns 
     * null if there is no module.
     *
     * @return an iterator of all the recursive modules of this application system.
     * Returns null if there is no module.
     *
     * @see #getAllModules
     */
    public Iterator getAllRecursiveModules();

    /**
     * Returns a list of the recursive modules of this application system whose 
     * child index are between the specified start index and the end index
     * and are sorted by child index. Returns null if there is no module.
     *
     * @param startIndex the start child index
     *
     * @param endIndex the end child index
     *
     * @return a list of the recursive modules of this application system whose 
     * child index are between the specified start index and the end index and 
     * sorted by child index. Returns null if there is no module.
     *
     * @see #getAllRecursiveModules
     */
    public Iterator getRecursiveModules(int startIndex, int endIndex);

    /**
     * Returns the number of all recursive modules of this application system.
     * Returns 0 if there is no module.
     *
     * @return the count of recursive modules, 0 if no module exists.
     */
    public int getAllRecursiveModuleCount();
    
    
    //
    // 授权模板相关方法
    //

    /**
     * Creates a new common template tree.
     *
     * @param name the name of the new common template tree
     *
     * @param label the label of the new common template tree, can be blank
     *
     * @param desc the description of the new common template tree
     *
     * @return the new common template tree
     *
     * @exception TmplTreeException if the specified name is blank string
     * or the common template already exists
     */
    public ITmplTree createCommonTmplTree(String name, String label, 
                                          String desc)
        throws TmplTreeException;

    /**
     * Creates a new custom template tree.
     *
     * @param name the name of the new custom template tree
     *
     * @param label the label of the new custom template tree, can be blank
     *
     * @param desc the description of the new custom template tree
     *
     * @param user the specified creator
     *
     * @return the new custom template tree
     *
     * @exception TmplTreeException if the specified name is blank string
     * or the custom template already exists
     */
    public ITmplTree createCustomTmplTree(String name, String label,
                                          String desc, IUser user)
        throws TmplTreeException;


    /**
     * Deletes a common template tree.
     *
     * @param tmplTree the common template tree to be deleted
     *
     * @exception TmplTreeException if the template tree to be deleted is
     * not a common template tree
     */
    public void deleteCommonTmplTree(ITmplTree tmplTree)
        throws TmplTreeException;
    
    /**
     * Deletes a custom template tree.
     *
     * @param tmplTree the custom template tree to be deleted
     *
     * @exception TmplTreeException if the template tree to be deleted is
     * not a custom template tree
     */
    public void deleteCustomTmplTree(ITmplTree tmplTree)
        throws TmplTreeException;


    /**
     * Clones the specified common template tree.
     *
     * @param tmplTree the specified common template tree
     *
     * @param label the label of the new cloned common template tree
     *
     * @return the cloned common template tree
     */
    public ITmplTree cloneCommonTmplTree(ITmplTree tmplTree, String label)
        throws TmplTreeException;

    /**
     * Clones the specified custom template tree.
     *
     * @param tmplTree the specified custom template tree
     *
     * @param label the label of the new cloned custom template tree
     *
     * @return the cloned custom template tree
     */
    public ITmplTree cloneCustomTmplTree(ITmplTree tmplTree, String label)
        throws TmplTreeException;

    /**
     * Clones the specified common template tree to a new custom template tree.
     *
     * @param tmplTree the specified common template tree
     *
     * @param creator the creator of the new custom template tree
     *
     * @param label the label of the new cloned custom template tree
     *
     * @return the cloned custom template tree
     */
    public ITmplTree cloneCommonTmplTreeToCustom(ITmplTree tmplTree, IUser creator,
                                                 String label)
        throws TmplTreeException;

    /**
     * Clones the specified custom template tree to a new common template tree.
     *
     * @param tmplTree the specified custom template tree
     *
     * @param label the label of the new cloned common template tree
     *
     * @return the cloned common template tree
     */
    public ITmplTree cloneCustomTmplTreeToCommon(ITmplTree tmplTree, String label)
        throws TmplTreeException;
        

    /**
     * Returns an iterator over all the template trees for this application system.
     * Returns null if there is no template tree.
     *
     * @return a list of template trees. Returns null if there is no 
     * template tree.
     *
     * @see #getAllCommonTmplTrees
     * @see #getAllCustomTmplTrees
     */
    public Iterator getAllTmplTrees();

    /**
     * Returns the number of all the template trees for this application system.
     * Returns 0 if there is no template tree.
     *
     * @return the count of template trees. Returns 0 if there is no 
     * template tree.
     *
     * @see #getAllCommonTmplTreeCount
     * @see #getAllCustomTmplTreeCount
     */
    public int getAllTmplTreeCount();

    /**
     * Returns the IDs of all the template trees for this application system.
     * Returns null if there is no template tree.
     *
     * @return an array of the IDs of all the template trees of this 
     * application system. Returns null if there is no template tree.
     *
     * @see #getAllCommonTmplTreeIDs
     * @see #getAllCustomTmplTreeIDs
     */
    public long[] getAllTmplTreeIDs();
    

    /**
     * Returns an iterator over all the common template trees for this 
     * application system. Returns null if there is no common template tree.
     *
     * @return a list of common template trees. Returns null if there is no 
     * common template tree.
     *
     * @see #getAllTmplTrees
     * @see #getAllCustomTmplTrees
     */
    public Iterator getAllCommonTmplTrees();

    /**
     * Returns the number of all the common template trees for this 
     * application system. Returns 0 if there is no common template tree.
     *
     * @return the count of common template trees. Returns 0 if there is 
     * no common template tree.
     *
     * @see #getAllTmplTreeCount
     * @see #getAllCustomTmplTreeCount
     */
    public int getAllCommonTmplTreeCount();
    
    /**
     * Returns the IDs of all the common template trees for this 
     * application system. Returns null if there is no common template tree.
     *
     * @return an array of the IDs of all the common template trees of this 
     * application system. Returns null if there is no common template tree.
     *
     * @see #getAllTmplTreeIDs
     * @see #getAllCustomTmplTreeIDs
     */
    public long[] getAllCommonTmplTreeIDs();

    /**
     * Returns an iterator over all the custom template trees created by
     * the specified user for this application system. Returns null if there 
     * is no custom template tree.
     *
     * @param user the specified creator
     *
     * @return a list of custom template trees. Returns null if there is no 
     * custom template tree.
     *
     * @see #getAllTmplTrees
     * @see #getAllCommonTmplTrees
     */
    public Iterator getAllCustomTmplTrees(IUser user);

    /**
     * Returns the number of custom template trees created by the specified user
     * for this application system. Returns 0 if there is no custom template
     * tree.
     *
     * @param user the specified creator
     *
     * @return the count of custom template trees. Returns 0 if there is no
     * custom template tree.
     *
     * @see #getAllTmplTreeCount
     * @see #getAllCommonTmplTreeCount
     */
    public int getAllCustomTmplTreeCount(IUser user);

    /**
     * Returns the IDs of all the custom template trees created by the specified
     * user for this application system. Returns null if there is no custom 
     * template tree.
     *
     * @param user the specified creator
     *
     * @return an array of the IDs of the custom template trees created by the
     * specified user of this application system. Returns null if there is no 
     * custom template tree.
     *
     * @see #getAllTmplTreeIDs
     * @see #getAllCommonTmplTreeIDs
     */
    public long[] getAllCustomTmplTreeIDs(IUser user);

    /**
     * Returns an iterator over the selected display template trees for the 
     * specified user of this application system. Returns null if there is no
     * template tree selected for the specified user.
     *
     * @param user the specified user
     *
     * @return an iterator over the selected display template trees of this 
     * application system for the specified user; returns null if there is no 
     * template tree selected for the specified user.
     *
     * @see #getSelectedDisplayTmplTreeIDs
     */
    public Iterator getSelectedDisplayTmplTrees(IUser user);

    /**
     * Returns an array of the IDs of the selected display template trees for the 
     * specified user of this application system. Returns null if there is no
     * template tree selected for the specified user.
     *
     * @param user the specified user
     *
     * @return an array of the IDs of the selected display template trees of this 
     * application system for the specified user; returns null if there is no 
     * template tree selected for the specified user.
     *
     * @see #getSelectedDisplayTmplTrees
     */
    public long[] getSelectedDisplayTmplTreeIDs(IUser user);

    /**
     * Returns the number of the selected display template trees for 
     * the specified user of this application system. Returns 0 if there is no
     * template tree selected for the specified user.
     *
     * @param user the specified user
     *
     * @return the number of the selected display template trees for this application
     * system for the specified user; returns 0 if there is no template tree 
     * selected for the specified user.
     *
     * @see #getSelectedDisplayTmplTrees
     * @see #getSelectedDisplayTmplTreeIDs
     */
    public int getSelectedDisplayTmplTreeCount(IUser user);

    /**
     * Is the specificed template tree selected for display in the specified user.
     *
     * @param tmplTree the specified template tree
     *
     * @param user the specified user
     *
     * @return <code>true</code> if the specificed template tree selected for display 
     * in the specified user; <code>false</code> if not.
     */
    public boolean isTmplTreeSelectedForDisplay(ITmplTree tmplTree, IUser user);

    /**
     * Selects for display the specified template tree for the specified user.
     *
     * @param tmplTree the specified template tree
     *
     * @param user the specified user
     *
     * @param selected <code>true</code> if set this tmplTree to selected for display 
     * in the specified user; <code>false</code> if cancel the selection of this tmplTree 
     * for display in the specified user.
     */
    public void selectDisplayTmplTree(ITmplTree tmplTree, IUser user, boolean selected);
    

    /**
     * Returns an iterator over the default template trees of this application system.
     * Returns null if there is no default template tree.
     *
     * @return an iterator over the default template trees of this application system.
     * Returns null if there is no default template tree.
     *
     * @see #getDefaultTmplTreeCount
     */
    public Iterator getDefaultTmplTrees();

    /**
     * Returns an array of the IDs of the defualt template trees of this application
     * system. Returns null if there is no default template tree.
     *
     * @return an array of the IDs of the defualt template trees of this application
     * system. Returns null if there is no default template tree.
     *
     * @see #getDefaultTmplTreeCount
     */
    public long[] getDefaultTmplTreeIDs();

    /**
     * Returns the number of the default template trees of this application system.
     * Returns 0 if there is no default template tree.
     *
     * @return the number of the default template trees of this application system.
     * Returns 0 if there is no default template tree.
     *
     * @see #getDefaultTmplTrees
     */
    public int getDefaultTmplTreeCount();

    /**
     * Selects the specified template tree as the default one in this application 
     * system.
     *
     * @param tmplTree the template tree to be set
     */
    public void selectTmplTreeDefault(ITmplTree tmplTree);

    /**
     * Deselects the specified template tree from the default ones in this 
     * application system.
     *
     * @param tmplTree the template tree to be set
     */
    public void deselectTmplTreeDefault(ITmplTree tmplTree);

    /**
     * Is the specified template tree a default one.
     *
     * @param tmplTree the template tree to be tested;
     *
     * @return <code>true</code> if the specified template tree is a default one,
     * <code>false</code> if not.
     */
    public boolean isTmplTreeDefault(ITmplTree tmplTree);

}
