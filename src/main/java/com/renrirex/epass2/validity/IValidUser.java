/*
 * Declares four int-returning methods that give maximum byte sizes for user fields.
 */
package com.renrirex.epass2.validity;

public interface IValidUser {
    
    
	public int loginNameMaxBytes();

	public int personalNameMaxBytes();
	
	public int descMaxBytes();

	public int namePinYinMaxBytes();	
}
