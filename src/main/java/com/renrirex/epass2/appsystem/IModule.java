package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * A module belonging to one application system, linked to resources of the tree. Link lists return
 * null when there are no links, while getAllResourceLinkCount returns 0. Range variants sort by
 * link index. Adding or removing a link declares ModuleException and ResourceNotFoundException.
 * Use hasLinked to test a link before changing it. As with elements, canAdmin and canAccess take
 * no token and answer for the token bound to the implementation.
 */
public interface IModule extends IAuthorizable, ILockable,
                                       IExtendable, Identifiable
{

   /**
    * Gets the object ID, must be the unique number
    */
   public long getID();

   /**
    * Gets label.
    *
    * @return label of node, internal use only.
    */
   public String getLabel();

   /**
    * Gets the name of this module.
    *
    * @return the name of this module
    */
   public String getName();

   /**
    * Sets the name of this module.
    *
    * @param name the name to set
    */
   public void setName(String name);

   /**
    * Gets the description of this module.
    *
    * @return the description of this module
    */
   public String getDesc();

   /**
    * Sets the description of this module.
    *
    * @param desc the description to set
    */
   public void setDesc(String desc);

   /**
    * Gets the application system that this module belong to.
    *
    * @return the application system that this module belong to
    */
   public IAppSystem getAppSystem();

   /**
    * Returns an iterator of resources that are associated with this module.
    * Returns null if there is no matched resource.
    *
    * @return an iterator of resources.  Returns null if there is
    * no matched resource.
    */
   public Iterator getAllResourceLinks();

   /**
    * Returns an iterator over the part of resource links that are associated
    * with this module, startWithIndex and endWithIndex are sorted
    * by link's index. Returns null if there is no matched resource.
    *
    * @param startIndex the start index to be sorted
    *
    * @param endIndex the end index to be sorted
    *
    * @return the part of resource links that are associated with this module.
    * Returns null if there is no matched resource.
    */
   public Iterator getResourceLinks(int startIndex, int endIndex);

   /**
    * Returns the IDs of all the resources that are associated with this module.
    *
    * @return the IDs of all the resources that are associated with this module.
    * Returns null if there is no matched resource.
    */
   public long[] getAllResourceLinkIDs();

   /**
    * Returns the IDs of the part of resources that are associated with this
    * module, startWithIndex and endWithIndex are sorted by
    * resource's index. Returns null if there is no matched resource.
    *
    * @param startIndex the start index to be sorted
    *
    * @param endIndex the end index to be sorted
    *
    * @return the IDs of the part resources that are associated with this
    * module. Returns null if there is no matched resource.
    */
   public long[] getResourceLinkIDs(int startIndex, int endIndex);

   /**
    * Returns the number of all resources that are associated with this module.
    *
    * @return the number of all resources that are associated with this module.
    * Returns 0 if there is no matched resource.
    */
   public int getAllResourceLinkCount();

   /**
    * Establishes the association between this module and the specified resource.
    *
    * @param resource the specified resource
    */
   public void addResourceLink(IResource resource)
           throws ModuleException,
                  ResourceNotFoundException;

   /**
    * Removes the association between this module and the specified resource.
    *
    * @param resource the specified resource
    *
    * @exception ModuleException if the module to be deleted
    * is not associated with this resource
    * @exception ResourceNotFoundException if the resource to be deleted does
    * not existed
    */
   public void removeResourceLink(IResource resource)
           throws ModuleException,
                  ResourceNotFoundException;

   /**
    * Has the resource been in this module?
    *
    * @param resource the specified resource to be tested
    *
    * @return <code>true</code> if the resource has been in this module,
    * <code>false</code> if not.
    */
   public boolean hasLinked(IResource resource);

   /**
    * May this module be administrated by the user who starts the specific token?
    *
    * @return <code>true</code> if this module may be administratedfor the
    * specified user; <code>false</code> if not.
    */
   public boolean canAdmin();

   /**
    * May this module be accessed by the user who starts the specific token?
    *
    * @return <code>true</code> if this module may be accessed for the user who
    * starts the specific token, <code>false</code> if not.
    */
   public boolean canAccess();
    
}
