package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * A resource belonging to one application system and owning elements. createElement has overloads
 * with and without a type and one with an explicit ID. All of them declare
 * ElementAlreadyExistsException. Lock and unlock declare ElementNotFoundException for an element
 * not owned here. Element getters return null when there are none, while getAllElementCount
 * returns 0. Ranged element queries are sorted by child index, with indexing starting from 1 as
 * documented. Access parameters are looked up by name, and both getAccessParamValues and
 * getAccessParamType return null for an unknown name rather than throwing.
 */
public interface IResource extends IAuthorizable, ILockable, IExtendable,
                                           Identifiable
{

   /**
    * Gets the object ID, must be the unique number
    */
   public long getID();

   /**
    * Returns the application system that this resource belongs to.
    *
    * @return the application system to which this resource belongs to
    */
   public IAppSystem getAppSystem();

   /**
    * Gets label.
    *
    * @return label of node, internal use only.
    */
   public String getLabel();

   /**
    * Returns the display name of this resource
    *
    * @return the display name of this resource
    */
   public String getDisplayName();

   /**
    * Sets the display name of this resource
    *
    * @param displayName the display name of this resource
    */
   public void setDisplayName(String displayName);

   /**
    * Returns the description of this resource.
    *
    * @return the description of this resource
    */
   public String getDesc();

   /**
    * Sets the description of this resource
    *
    * @param desc the description of this resource
    */
   public void setDesc(String desc);

   /**
    * Returns the type information of this resource
    *
    * @return the type informaton of this resource
    */
   public IType getType();

   /**
    * Sets the type information of this resource
    *
    * @param type the type information of this resource
    */
   public void setType(IType type);

   /**
    * Returns the access entry information of this resource
    *
    * @return the access entry
    */
   public String getAccessEntry();

   /**
    * Sets the access entry of this resource
    *
    * @param accessEntry the entry information
    */
   public void setAccessEntry(String accessEntry);

   /**
    * Creates a new element for this resource.
    *
    * @param name the name of the new element
    *
    * @param displayName the display name of the new element
    *
    * @param desc the description of the new element
    *
    * @param type the type information of the new element
    *
    * @return the new element
    *
    * @exception ElementAlreadyExistsException if the new element
    * is already existed
    */
   public IElement createElement(String name, String displayName, String desc,
                                 IType type)
           throws ElementAlreadyExistsException;

   /**
    * Creates a new element for this resource.
    *
    * @param name the name of the new element
    *
    * @param displayName the display name of the new element
    *
    * @param desc the description of the new element
    *
    * @return the new element
    *
    * @exception ElementAlreadyExistsException if the new element
    * is already existed
    */
   public IElement createElement(String name, String displayName, String desc)
           throws ElementAlreadyExistsException;

   /**
    * Creates a new element for this resource.
    *
    * @param id the specified ID of this element
    *
    * @param name the name of the new element
    *
    * @param displayName the display name of the new element
    *
    * @param desc the description of the new element
    *
    * @param type the type information of the new element
    *
    * @return the new element
    *
    * @exception ElementAlreadyExistsException if the new element
    * is already existed
    */
   public IElement createElement(long id, String name, String displayName,
                                 String desc, IType type)
           throws ElementAlreadyExistsException;

   /**
    * Deletes an element of this resource.
    *
    * @param element the element to be deleted
    *
    * @exception ElementException if the element to be deleted
    * is not a one of this resource
    */
   public void deleteElement(IElement element)
           throws ElementException;

   /**
    * Locks an element of this resource.
    *
    * @param element the element to be locked
    *
    * @exception ElementNotFoundException if the element to be locked
    * is not a one of this resource
    */
   public void lockElement(IElement element)
           throws ElementNotFoundException;

   /**
    * Unlocks an element of this resource.
    *
    * @param element the element to be unlocked
    *
    * @exception ElementNotFoundException if the element to be unlocked
    * is not a one of this resource
    */
   public void unlockElement(IElement element)
           throws ElementNotFoundException;

   /**
    * Returns an iterator over the elements of this resource. Returns null
    * if there is no element.
    *
    * @return a list of elements. Returns null if there is no element.
    */
   public Iterator getAllElements();

   /**
    * Returns an iterator over the elements of this resource whose
    * child index are between the specified start index and the end index
    * and is sorted by child index. Indexing starts from 1.
    * Returns null if there is no element.
    *
    * @param startIndex the start child index
    *
    * @param endIndex the end child index
    *
    * @return a list of elements whose child index are between the specified start
    * index and the end index and is sorted by child index. Indexing starts from 1.
    * Returns null if there is no element.
    */
   public Iterator getElements(int startIndex, int endIndex);

   /**
    * Returns the IDs of all elements of this resource. Returns null
    * if there is no element.
    *
    * @return the IDs of all elements of this resource. Returns null
    * if there is no element.
    */
   public long[] getAllElementIDs();

   /**
    * Returns the IDs of the elements of this resource whose
    * child index are between the specified start index and the end index
    * and is sorted by child index. Indexing starts from 1.
    * Returns null if there is no element.
    *
    * @param startIndex the start child index
    *
    * @param endIndex the end child index
    *
    * @return a list of element IDs whose child index are between the specified start
    * index and the end index and is sorted by child index. Indexing starts from 1.
    * Returns null if there is no element.
    */
   public long[] getElementIDs(int startIndex, int endIndex);

   /**
    * Returns the number of all elements of this resource. Returns 0
    * if there is no element.
    *
    * @return the number of all elements of this resource. Returns 0
    * if there is no element.
    */
   public int getAllElementCount();

   /**
    * May this resource be administrated by the user who starts the specific
    * token.
    *
    * @return <code>true</code> if this resource may be administrated for the
    * user who starts the specific token; <code>false</code> if not.
    */
   public boolean canAdmin();

   /**
    * May this resource be accessed for the user who starts the specific token?
    *
    * @return <code>true</code> if this resource may be accessed for the user who starts the
    * specific token, <code>false</code> if not.
    */
   public boolean canAccess();

   /**
    * Returns the values of the specified access parameters
    * that are associated with this resource. Returns <code>null</code>
    * if the specified access parameters are not existed.
    *
    * @param paramName the name of the access parameter
    *
    * @return the values of the specified access parameter.
    * Returns <code>null</code> if this access parameter does not
    * existed.
    */
   public Object[] getAccessParamValues(String paramName);

   /**
    * Returns the type information of the specified access parameter
    * that are associated with this resource. Returns <code>null</code>
    * if the specified access parameter is not existed.
    *
    * @param paramName the name of the access parameter
    *
    * @return the type information of the specified access parameter.
    * Returns <code>null</code> if the specified access parameter
    * does not existed.
    */
   public ITypeManager getAccessParamType(String paramName);

}
