package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.IExtendable;

/**
 * A leaf belonging to exactly one resource, returned by getResource. canAdmin and canAccess take
 * no token, so their answer depends on the token the implementing object was built with, as
 * ElementProxy does.
 */
public interface IElement extends IAuthorizable, ILockable, IExtendable, Identifiable
{

   /**
    * Gets the object ID, must be the unique number
    */
   public long getID();
    
    /**
     * Returns the resource that this element belongs to.
     *
     * @return the resource
     */
    public IResource getResource();
    
    /**
     * Gets label.
     *
     * @return label of node, internal use only.
     */
    public String getLabel();

    /**
     * Gets the display name of this element.
     *
     * @return the display name
     */
    public String getDisplayName();
    
    /**
     * Sets the display name of this element.
     *
     * @param displayName the new display name
     */
    public void setDisplayName(String displayName);
    
    /**
     * Gets the description of this element.
     *
     * @return the description
     */
    public String getDesc();
    
    /**
     * Sets the description of this element.
     *
     * @param desc the new description
     */
    public void setDesc(String desc);
    
    /**
     * Gets the type information of this element.
     *
     * @return the type 
     */
    public IType getType();
    
    /**
     * Sets the type information of this element.
     *
     * @param type the new type
     */
    public void setType(IType type);
    
    /**
     * Whether this element can be administrated for the user who starts
     * the specific token
     *
     * @return <code>true</code> if this element can be administratedfor the 
     * specified user; <code>false</code> if not.
     */
    public boolean canAdmin();
    
    /**
     * Whether this element can be accessed for the user who starts the
     * specific token.
     *
     * @return whether this element can be accessed for the user who starts the
     * specific token
     */
    public boolean canAccess();    
    
}
