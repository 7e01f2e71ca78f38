/*
 * Collects every organization at a given level in the tree that contains org. It climbs parent
 * links to the top organization, then scans that organization's recursive sub-organizations and
 * keeps the IDs whose level equals the argument. The IDs go into a UniqueLongList and come back as
 * an OrganizationIterator over its array.
 */
package com.renrirex.epass2.helper;

import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.OrganizationIterator;
import com.renrirex.epass2.util.UniqueLongList;

import java.util.Iterator;

public class OrganizationHelper
{

	public static Iterator getAllOrganizations(IOrganization org ,int level)
	{
	    UniqueLongList result = new UniqueLongList();
	    // A negative level throws IllegalArgumentException before any tree walk.
	    if(level < 0)
	    {
	      throw new IllegalArgumentException("level should be negative!");
	    }
	    IOrganization tmpOrg = org;
	    //first: find root
	    while (!tmpOrg.isTopOrganization())
	    {
	      tmpOrg = tmpOrg.getParent();
	    }

	    IOrganization t_org;
	    //loop: find all organizations[level]
	    for (Iterator it = tmpOrg.getAllRecursiveSubOrganizations(); it.hasNext(); )
	    {
	      t_org = (IOrganization) it.next();
	      // Only an exact level match is kept; for level 2, organizations at levels 1 and 3 are
	      // skipped.
	      if (t_org.getLevel() == level)
	        result.add(t_org.getID());
	    }
	    return new OrganizationIterator(result.toArray());
	}

	public static void main(String[] argc)
	{
	}
}
