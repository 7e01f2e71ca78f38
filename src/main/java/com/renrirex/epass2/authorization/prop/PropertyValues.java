package com.renrirex.epass2.authorization.prop;

/**
 * The <code>PropertyValues</code> interface provide a acess interface to 
 * the object array including all values of the given property of current 
 * property holder, that is, user or role.
 * <p>
 * The interface can be realized as the wrapper for both the object or 
 * objects array.
 */
public interface PropertyValues 
{
	/**
	 * Returns the real size that is the object count included by current 
	 * property.
	 * 
	 * @return the object count included by current property.
	 */
	public int size();
	
	/**
	 * Returns the object at the specified position.
	 * 
	 * @param  index - the index of the object
	 * @return the required object(javabean, array, etc.)
	 * @throws NoSuchElementException - if index is out of range (index < 0 || index >= size() ) 
	 */
	public Object get(int index);
	
	/**
	 * Returns the property values as string.
	 * 
	 * @return the property values as string.
	 */
	public String toString();

}
