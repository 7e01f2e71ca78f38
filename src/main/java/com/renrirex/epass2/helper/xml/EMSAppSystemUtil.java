/*
 * Builds a JDOM element tree of fixed depth for one application system, mapping each level of
 * sub-systems to its own tag and listing accessible resources only at the deepest level. The
 * constructor fixes the depth. setSubAppTags, setSubAppNameAttrName and
 * setResourceElementProperties supply the per-level tags, the per-level name attributes and the
 * resource element layout. They must be called before getEMSAppSystemXMLElement, which re-reads
 * the system through the token's manager and starts the recursion at level 0. Branches with no
 * accessible resource are dropped.
 */
package com.renrirex.epass2.helper.xml;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;

import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Element;

public class EMSAppSystemUtil
{

    /**
     * Number of levels, at least 1. Each per-level array must have exactly this many entries,
     * indexed 0 to level minus 1.
     */
    private int myAppSystemLevel;

    private String[] myTags;
    private String[] myNameAttrs;

    private String myResTagName;
    private String myResNameAttr;
    private String myResEntryAttr;
    private String myResDescAttr;

    public EMSAppSystemUtil(int level)
    {
        if (level < 1)
        {
            throw new IllegalArgumentException();
        }
        myAppSystemLevel = level;
    }

    public void setSubAppTags(String[] tags)
    {
        if (tags == null || tags.length != myAppSystemLevel)
        {
            throw new IllegalArgumentException();
        }
        // The array is stored as given, so later changes made by the caller show up in the output.
        myTags = tags;
    }

    public void setSubAppNameAttrName(String[] attrs)
    {
        if (attrs == null || attrs.length != myAppSystemLevel)
        {
            throw new IllegalArgumentException();
        }
        myNameAttrs = attrs;
    }

    /**
     * All four names must be non-blank. They are stored untrimmed.
     */
    public void setResourceElementProperties(String elem_tag, String name_attr, String entry_attr, String desc_attr)
    {
        if (elem_tag == null || "".equals(elem_tag.trim()))
        {
            throw new IllegalArgumentException();
        }
        if (name_attr == null || "".equals(name_attr.trim()))
        {
            throw new IllegalArgumentException();
        }
        if (entry_attr == null || "".equals(entry_attr.trim()))
        {
            throw new IllegalArgumentException();
        }
        if (desc_attr == null || "".equals(desc_attr.trim()))
        {
            throw new IllegalArgumentException();
        }
        myResTagName = elem_tag;
        myResNameAttr = name_attr;
        myResEntryAttr = entry_attr;
        myResDescAttr = desc_attr;
    }

    public Element getEMSAppSystemXMLElement(IAuthenToken token, IAppSystem ems_as)
    {
        IAppSystemManager as_manager = AuthorizationFactory.getInstance(token).getAppSystemManager();
        try
        {
            ems_as = as_manager.getAppSystem(ems_as.getID());
        }
        catch (AppSystemNotFoundException asnfe)
        {
            throw new IllegalArgumentException("Application System Not Exists!");
        }
        return _getSubSystemElement(ems_as, 0);
    }

    /**
     * Levels above the last only descend into sub-systems and ignore resources. The last level
     * only lists resources and ignores any deeper sub-systems. Example with level 2 and tags A and
     * B: the starting system becomes an A element. It holds one B element per sub-system with an
     * accessible resource, and each B element holds that sub-system's resource elements.
     */
    private Element _getSubSystemElement(IAppSystem app_system, int current_level)
    {
        if (app_system == null)
        {
            return null;
        }
        Element ret_elem = null;
        if (current_level < myAppSystemLevel - 1)
        {
            if (app_system.getAllSubAppSystemCount() > 0)
            {
                for (Iterator all_sub_as = app_system.getAllSubAppSystems(); all_sub_as.hasNext();)
                {
                    IAppSystem sub_as = (IAppSystem) all_sub_as.next();
                    Element sub_elem = _getSubSystemElement(sub_as, current_level + 1);
                    if (sub_elem == null)
                    {
                        continue;
                    }
                    if (ret_elem == null)
                    {
                        // Created on the first non-null child, so that an empty branch yields null
                        // and is skipped by its parent.
                        ret_elem = new Element(myTags[current_level]);
                    }
                    ret_elem.addContent(sub_elem);
                }
            }
        }
        else
        {
            if (app_system.getAllResourceCount() > 0)
            {
                for (Iterator all_resource = app_system.getAllResources(); all_resource.hasNext();)
                {
                    IResource res = (IResource) all_resource.next();
                    // Inaccessible resources are always skipped; there is no show-all mode here.
                    if (!res.canAccess())
                    {
                        continue;
                    }
                    Element sub_elem = new Element(myResTagName);

                    Attribute res_name = new Attribute(myResNameAttr, "" + res.getDisplayName());
                    Attribute res_entry = new Attribute(myResEntryAttr, "" + res.getAccessEntry());
                    Attribute res_desc = new Attribute(myResDescAttr, "" + res.getDesc());

                    sub_elem.setAttribute(res_name);
                    sub_elem.setAttribute(res_entry);
                    sub_elem.setAttribute(res_desc);

                    if (ret_elem == null)
                    {
                        ret_elem = new Element(myTags[current_level]);
                    }
                    ret_elem.addContent(sub_elem);
                }
            }
        }

        // The starting level gets no name attribute, so the first entry of the name-attribute
        // array is never read.
        if (ret_elem != null && current_level > 0)
        {
            Attribute as_name = new Attribute(myNameAttrs[current_level], app_system.getName());
            ret_elem.setAttribute(as_name);
        }
        return ret_elem;
    }
}
