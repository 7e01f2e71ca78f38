/*
 * Attaches and detaches role groups for one authorization object, known by its type and by a
 * numeric or string ID. Its roles can be read by ID, by count or as a paged iterator.
 */
package com.renrirex.epass2.role;

import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.base.IGroup;

import java.util.Iterator;

public interface IAORoleManager
{
	public IAOType getAOType();

	public long getAOID();

	public String getAOIDString();

	public void attachToRole(IGroup group);

	public void detachFromRole(IGroup group);

	public long[] getAllRoleIDs();

	public int getRoleCount();

	/**
	 * @return - 是IGroup的Iterator
	 * */
	public Iterator getRoles(int start_index, int result_num);

	public boolean isAttached(IGroup group);
}
