/*
 * Renders application systems and their resources as an XML tree string, using JDOM, for the
 * caller identified by an authentication token. Each public entry point checks its two groups of
 * parallel extended-attribute arrays, fetches the application system manager for the token, and
 * hands each starting system to the recursive _getAppSystemTree. That method builds one element
 * per system and one leaf per resource, and returns null for any branch with nothing to show. Tag
 * and attribute names live in instance fields with defaults, so the setters must run before a tree
 * is built, and they affect every later call on the same instance.
 */
package com.renrirex.epass2.helper.xml;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class AppSystemUtil
{

    private static final Logger LOG = Logger.getLogger(AppSystemUtil.class.getName());

    /**
     * Node and leaf tags share the same default, so by default systems and resources differ only
     * in their attributes, not in their element name.
     */
    private String myRootTag = "TREENODES";
    private String myNodeTag = "TreeNode";
    private String myLeafTag = "TreeNode";

    private String myAttributeCanAccess = "CanAccess";

    private String myAttributeText = "Text";
    private String myAttributeNavigateUrl = "NavigateURL";
    private String myAttributeNodeData = "NodeData";

    public void setRootTag(String root_tag)
    {
        myRootTag = root_tag;
    }

    public void setNodeTag(String node_tag)
    {
        myNodeTag = node_tag;
    }

    public void setLeafTag(String leaf_tag)
    {
        myLeafTag = leaf_tag;
    }

    public void setAttributeCanAccess(String can_access)
    {
        myAttributeCanAccess = can_access;
    }

    public void setAttributeText(String text)
    {
        myAttributeText = text;
    }

    public void setAttributeNavigateUrl(String url)
    {
        myAttributeNavigateUrl = url;
    }

    public void setAttributeNodeData(String data)
    {
        myAttributeNodeData = data;
    }

    public String getAllAppSystemTreeXML(IAuthenToken token)
    {
        return getAllAppSystemTreeXML(token, false);
    }

    public String getAllAppSystemTreeXML(IAuthenToken token, boolean show_all)
    {
        return getAllAppSystemTreeXML(token, new long[0], new String[0], new String[0], new long[0], new String[0], new String[0], show_all);
    }

    /**
     * Builds the tree under the root tag from every top-level system. Index i of the three as_
     * arrays describes one extended attribute for system nodes: its id, the output attribute name
     * and a fallback value. The res_ arrays do the same for resource leaves. Both groups must be
     * non-null and of equal length, otherwise IllegalArgumentException is thrown. Passing empty
     * arrays, as the shorter overloads do, adds no extended attributes.
     */
    public String getAllAppSystemTreeXML(IAuthenToken token, long[] as_ext_attr_ids, String[] as_attr_names, String[] as_default_values, long[] res_ext_attr_ids, String[] res_attr_names, String[] res_default_values,
            boolean show_all)
    {
        if (as_ext_attr_ids == null || as_attr_names == null || as_default_values == null || as_ext_attr_ids.length != as_attr_names.length
                || as_ext_attr_ids.length != as_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        if (res_ext_attr_ids == null || res_attr_names == null || res_default_values == null || res_ext_attr_ids.length != res_attr_names.length
                || res_ext_attr_ids.length != res_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        Element root_elem = new Element(myRootTag);
        IAppSystemManager as_manager = AuthorizationFactory.getInstance(token).getAppSystemManager();
        // Top-level systems whose subtree has nothing visible come back null and are left out, so
        // with no visible resources anywhere the document holds only an empty root element.
        for (Iterator all_top_as = as_manager.getAllTopAppSystems(); all_top_as.hasNext();)
        {

            IAppSystem top_as = (IAppSystem) all_top_as.next();
            Element sub_elem = _getAppSystemTree(top_as, as_ext_attr_ids, as_attr_names, as_default_values, res_ext_attr_ids, res_attr_names, res_default_values, show_all);
            if (sub_elem != null)
            {
                root_elem.addContent(sub_elem);
            }
        }

        Document doc = new Document(root_elem);
        XMLOutputter outputter = new XMLOutputter();

        return outputter.outputString(doc);
    }

    public String getAppSystemTreeXML(IAppSystem app_system, IAuthenToken token)
    {
        return getAppSystemTreeXML(app_system, token, false);
    }

    public String getAppSystemTreeXML(IAppSystem app_system, IAuthenToken token, boolean show_all)
    {
        return getAppSystemTreeXML(app_system, token, new long[0], new String[0], new String[0], new long[0], new String[0], new String[0], show_all);
    }

    /**
     * Same output as the all-systems form, but rooted at a single system.
     */
    public String getAppSystemTreeXML(IAppSystem app_system, IAuthenToken token, long[] as_ext_attr_ids, String[] as_attr_names, String[] as_default_values, long[] res_ext_attr_ids, String[] res_attr_names,
            String[] res_default_values, boolean show_all)
    {
        if (as_ext_attr_ids == null || as_attr_names == null || as_default_values == null || as_ext_attr_ids.length != as_attr_names.length
                || as_ext_attr_ids.length != as_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        if (res_ext_attr_ids == null || res_attr_names == null || res_default_values == null || res_ext_attr_ids.length != res_attr_names.length
                || res_ext_attr_ids.length != res_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        Element root_elem = new Element(myRootTag);
        IAppSystemManager as_manager = AuthorizationFactory.getInstance(token).getAppSystemManager();
        try
        {
            // Only the ID of the passed system is used. It is looked up again through the token's
            // manager, so the tree reflects that manager's view, and an unknown ID is turned into
            // IllegalArgumentException.
            app_system = as_manager.getAppSystem(app_system.getID());
        }
        catch (AppSystemNotFoundException asnfe)
        {
            throw new IllegalArgumentException("Application System Not Exists!");
        }
        Element sub_elem = _getAppSystemTree(app_system, as_ext_attr_ids, as_attr_names, as_default_values, res_ext_attr_ids, res_attr_names, res_default_values, show_all);

        if (sub_elem != null)
        {
            root_elem.addContent(sub_elem);
        }

        Document doc = new Document(root_elem);
        XMLOutputter outputter = new XMLOutputter();

        return outputter.outputString(doc);
    }

    /**
     * Returns the element for one system, or null when neither its sub-systems nor its resources
     * produced anything. Sub-system nodes are added before resource leaves, so child systems come
     * first in the output. Example: with show_all false, a system holding one empty sub-system,
     * one accessible resource and one inaccessible resource yields a node with a single leaf plus
     * its Text attribute.
     */
    private Element _getAppSystemTree(IAppSystem app_system, long[] as_ext_attr_ids, String[] as_attr_names, String[] as_default_values, long[] res_ext_attr_ids, String[] res_attr_names,
            String[] res_default_values, boolean show_all)
    {

        if (app_system == null)
        {
            return null;
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Get Appsystem [ id:" + app_system.getID() + "].");
        }
        // The extended attribute manager comes from the no-argument factory instance, not the
        // token-based one used by the callers.
        IExtendAttributeManager ext_attr_manager = AuthorizationFactory.getInstance().getExtendAttributeManager();

        Element ret_elem = null;

        if (app_system.getAllSubAppSystemCount() > 0)
        {
            for (Iterator all_sub_as = app_system.getAllSubAppSystems(); all_sub_as.hasNext();)
            {

                IAppSystem sub_as = (IAppSystem) all_sub_as.next();
                Element sub_elem = _getAppSystemTree(sub_as, as_ext_attr_ids, as_attr_names, as_default_values, res_ext_attr_ids, res_attr_names, res_default_values, show_all);

                if (sub_elem == null)
                {
                    continue;
                }
                // The node element is created lazily on the first non-null child, which is what
                // lets an empty branch return null.
                if (ret_elem == null)
                {
                    ret_elem = new Element(myNodeTag);
                }
                ret_elem.addContent(sub_elem);
            }
        }

        if (app_system.getAllResourceCount() > 0)
        {
            for (Iterator all_resource = app_system.getAllResources(); all_resource.hasNext();)
            {

                IResource res = (IResource) all_resource.next();
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Get Resource [ id:" + res.getID() + "].");
                }
                // Without show_all, resources the caller cannot access are dropped. With it, every
                // resource is listed and flagged through the CanAccess attribute instead.
                if (!show_all && (!res.canAccess()))
                {
                    continue;
                }

                Element sub_elem = new Element(myLeafTag);
                Attribute res_name = new Attribute(myAttributeText, res.getDisplayName());
                Attribute navigate_url = new Attribute(myAttributeNavigateUrl, res.getAccessEntry());
                Attribute res_id = new Attribute(myAttributeNodeData, "" + res.getID());

                sub_elem.setAttribute(res_name);
                sub_elem.setAttribute(navigate_url);
                sub_elem.setAttribute(res_id);

                if (show_all)
                {
                    // The flag is written as the string true or false.
                    Attribute can_access = new Attribute(myAttributeCanAccess, "" + res.canAccess());
                    sub_elem.setAttribute(can_access);
                }

                // Extended attributes are resolved per resource. An id that cannot be found is
                // logged, and only that index is skipped. The lookup runs before the name check,
                // so a missing id is logged even when its output name is blank.
                for (int i = 0; i < res_ext_attr_ids.length; i++)
                {

                    try
                    {

                        IExtendAttribute ext_attr = ext_attr_manager.getExtendAttribute(res_ext_attr_ids[i]);
                        String value_string = "";

                        if (res.isPropertyContained(ext_attr))
                        {
                            // A blank or null output name means the attribute is not emitted,
                            // whether or not the resource has a value.
                            if (res_attr_names[i] == null || "".equals(res_attr_names[i].trim()))
                            {

                                continue;
                            }
                            Object value = res.getProperty(ext_attr);
                            // Enumerable categories store an IType, whose name is written. Other
                            // categories format the value through their category's getValueString.
                            if (ext_attr.getAttrType().getCategory().isEnumerable())
                            {
                                value_string = ((IType) value).getName();
                            }
                            else
                            {
                                value_string = ext_attr.getAttrType().getCategory().getValueString(value);
                            }
                        }
                        else
                        {
                            if (res_attr_names[i] == null || "".equals(res_attr_names[i].trim()))
                            {
                                continue;
                            }
                            // Resources lacking the property get the trimmed default, or an empty
                            // string when the default is null.
                            value_string = res_default_values[i] == null ? "" : res_default_values[i].trim();
                        }

                        // The name is trimmed before use. JDOM setAttribute replaces an existing
                        // attribute of the same name, so an extended attribute named like Text or
                        // NavigateURL overwrites that value.
                        Attribute other_attr = new Attribute(res_attr_names[i].trim(), value_string);
                        sub_elem.setAttribute(other_attr);

                    }
                    catch (ExtendAttributeNotFoundException ex)
                    {
                        LOG.error(ex.getMessage());
                    }
                }

                if (ret_elem == null)
                {
                    ret_elem = new Element(myNodeTag);
                }
                ret_elem.addContent(sub_elem);
            }
        }

        // The system's name and extended attributes are only set on a node that has content, so
        // omitted branches never reach this point.
        if (ret_elem != null)
        {
            Attribute as_name = new Attribute(myAttributeText, app_system.getName());
            ret_elem.setAttribute(as_name);

            // Same resolution as for resources, but using the as_ arrays and the system's own
            // properties.
            for (int i = 0; i < as_ext_attr_ids.length; i++)
            {

                try
                {

                    IExtendAttribute ext_attr = ext_attr_manager.getExtendAttribute(as_ext_attr_ids[i]);
                    String value_string = "";

                    if (app_system.isPropertyContained(ext_attr))
                    {
                        if (as_attr_names[i] == null || "".equals(as_attr_names[i].trim()))
                        {

                            continue;
                        }
                        Object value = app_system.getProperty(ext_attr);
                        if (ext_attr.getAttrType().getCategory().isEnumerable())
                        {
                            value_string = ((IType) value).getName();
                        }
                        else
                        {
                            value_string = ext_attr.getAttrType().getCategory().getValueString(value);
                        }
                    }
                    else
                    {
                        if (as_attr_names[i] == null || "".equals(as_attr_names[i].trim()))
                        {
                            continue;
                        }
                        value_string = as_default_values[i] == null ? "" : as_default_values[i].trim();
                    }

                    Attribute other_attr = new Attribute(as_attr_names[i].trim(), value_string);
                    ret_elem.setAttribute(other_attr);
                }
                catch (ExtendAttributeNotFoundException ex)
                {
                    LOG.error(ex.getMessage());
                }
            }
        }

        return ret_elem;
    }
}
