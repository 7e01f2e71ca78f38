package com.renrirex.epass2.base;

import com.renrirex.epass2.category.EpassCategory;

import java.util.Iterator;

/**
 * A <code>TypeManager</code> managers all <code>Type</code>s.
 */
public interface ITypeManager
{
	/**
	 * Create a <code>Type</code> with given name, description and whether adapted
	 * property.
	 * 
	 * @param name the name of newly created <code>Type</code>. Cannot be
	 *            <code>null</code>.
	 * @param desc the description of newly created <code>Type</code>. Cannot be
	 *            <code>null</code>.
	 * @param isAdapted whether the newly created <code>Type</code> adapted property.
	 * @return <code>IType</code> instance created.
	 */
	IType createType(String name, String desc, boolean isAdapted);

	/**
	 * Create a <code>Type</code> with given ID, name, description and whether adapted
	 * property ever at system installation or data migration.
	 * 
	 * @param id the ID of newly created <code>Type</code>. Must not be
	 *            <code>-1</code>.
	 * @param name the name of newly created <code>Type</code>. Cannot be
	 *            <code>null</code>
	 * @param desc the description of newly created <code>Type</code>. Cannot be
	 *            <code>null</code>
	 * @param isAdapted whether the newly created <code>Type</code> adapted property.
	 * @return <code>IType</code> instance created
	 * @throws TypeAlreadyExistsException
	 */
	IType createTypeManually(long id, String name, String desc, boolean isAdapted)
			throws TypeAlreadyExistsException;

	/**
	 * Create a <code>Type</code>s without adapted property.
	 * @param name The name of newly created <code>Type</code>. Cannot be
	 *         <code>null</code>
     * @param desc The description of newly created <code>Type</code>. Cannot be
	 *         <code>null</code>
     * @return <code>IType</code> instance created
     * @see #createType(String name, String desc, boolean isAdapted)
	 */
	IType createType(String name, String desc);
	
	/**
	 * Create a <code>Type</code> manually with a non-negative ID.
	 * 
	 * <p>
	 * This method is similar to <code>createType</code>, but it also takes
	 * the <code>$ID</code> of the <code>IType</code> to create. This method
	 * is intended to be only used at system installation time to create initial
	 * system types with specific IDs.
	 * </p>
	 *
	 * @param $ID Must be positive
	 * @param name The name of newly created <code>Type</code>. Cannot be
	 *         <code>null</code>
     * @param desc The description of newly created <code>Type</code>. Cannot be
	 *         <code>null</code>
     * @return <code>IType</code> instance created
	 * @throws TypeAlreadyExistsException if there is already a type with id of $ID
     * @see #createTypeManually(long id, String name, String desc, boolean isAdapted)
     * @see #createType(String name, String desc)
	 */
	IType createTypeManually(long $ID, String name, String desc)
			throws TypeAlreadyExistsException;

	/**
	 * Delete a type
	 * @param type
     * @throws TypeNotFoundException if type to delete is not found in database
	 */
	void deleteType(IType type) throws TypeNotFoundException;

	/**
	 * Get a type by id 
	 * @param $ID
	 * @return The type found. Can never be <code>null</code>.
     * @throws TypeNotFoundException if no matching type found
	 */
	IType getType(long $ID) throws TypeNotFoundException;

	/**
	 * Get all types in the database
     * @return Iterator to go over all types
	 */
	Iterator getAllTypes();

	/**
	 * Get the count of types in the database 
     * @return The count of types in the database.
     * @see IUserManager#getUserCount()
	 */
	int getTypeCount();


	/**
	 * Set the default type for the manager
	 * @param type the type which to be set as the default type
	 */
	void setDefaultTypeMember(IType type);
	
	/**
	 * Get the default type for the manager
	 * @return the default type of current type manager
	 */
	IType getDefaultType();
    
    /**
     * Returns the ID as an int, while getType and createTypeManually take a type ID as a long.
     */
    int getID();
    
    String getLabel();
    
    String getName();
    
    /**
     * The create methods above do not accept null for the name or the description.
     */
    void setName(String name);
    
    String getDesc();
        
	void setDesc(String desc);
    
	EpassCategory getCategory();
	
	void setCategory(EpassCategory category);
    
	/**
	 * Separate from the manager-wide default type held through setDefaultTypeMember and
	 * getDefaultType.
	 */
	boolean isSystemDefault();
	
	/**
	 * 
	 * @return true if the type is adapted, false otherwise.
	 */
	boolean isAdapted();
	
	/**
	 * If the current user is authorized granted the permissionID on the target object.
	 * @return <code>true</code> if authorized, <code>false</code> otherwise.
	 */
	boolean isAuthorized(int permissionID);
	
}
