/*
 * Declares a single int-returning method, descMaxBytes, for implementers to supply.
 */
package com.renrirex.epass2.validity;


public interface IValidPermissionManager
{
	public int descMaxBytes();
}
