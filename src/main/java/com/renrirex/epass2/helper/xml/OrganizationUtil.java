/*
 * Renders every organization reachable from the top-level organizations of a token's organization
 * manager as a nested XML tree string, using JDOM. getAllOrganizationTreeXML walks each top-level
 * organization through the recursive _getOrganizationTree, which emits one node per organization
 * with its children nested inside. Tag and attribute names come from instance fields, set through
 * the setters before the call.
 */
package com.renrirex.epass2.helper.xml;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class OrganizationUtil
{

    private static final Logger LOG = Logger.getLogger(OrganizationUtil.class.getName());

    private String myRootTag = "TREENODES";
    private String myNodeTag = "TreeNode";

    private String myAttributeText = "Text";
    private String myAttributeTargetFrame = "TargetFrame";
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
    {}

    public void setAttributeText(String text)
    {
        myAttributeText = text;
    }

    public void setAttributeTargetFrame(String target_frame)
    {
        myAttributeTargetFrame = target_frame;
    }

    public void setAttributeNavigateUrl(String url)
    {
        myAttributeNavigateUrl = url;
    }

    public void setAttributeNodeData(String data)
    {
        myAttributeNodeData = data;
    }

    public String getAllOrganizationTreeXML(IAuthenToken token)
    {
        Element root_elem = new Element(myRootTag);
        IOrganizationManager org_manager = AuthorizationFactory.getInstance(token).getOrganizationManager();
        for (Iterator all_top_org = org_manager.getAllTopOrganizations(); all_top_org.hasNext();)
        {
            IOrganization top_org = (IOrganization) all_top_org.next();
            Element sub_elem = _getOrganizationTree(top_org);
            if (sub_elem != null)
            {
                root_elem.addContent(sub_elem);
            }
        }
        Document doc = new Document(root_elem);
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * Unlike the application system trees, nothing is filtered here. Every non-null organization
     * yields a node, so an entry is only omitted when the iterator hands back null.
     */
    private Element _getOrganizationTree(IOrganization org)
    {
        if (org == null)
        {
            return null;
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Get Organization [ id:" + org.getID() + "].");
        }
        Element ret_elem = new Element(myNodeTag);
        Attribute org_name = new Attribute(myAttributeText, org.getName());
        // The target frame value is fixed at _right. Only its attribute name can be configured.
        Attribute target_frame = new Attribute(myAttributeTargetFrame, "_right");
        // The navigate URL attribute carries the organization ID as text, and the node data
        // carries its label.
        Attribute navigate_url = new Attribute(myAttributeNavigateUrl, "" + org.getID());
        Attribute org_label = new Attribute(myAttributeNodeData, org.getLabel());

        ret_elem.setAttribute(org_name);
        ret_elem.setAttribute(target_frame);
        ret_elem.setAttribute(navigate_url);
        ret_elem.setAttribute(org_label);

        if (org.getAllSubOrganizationCount() > 0)
        {
            // Children are added after the node's own attributes, in iterator order, building the
            // tree depth-first.
            for (Iterator all_sub_org = org.getAllSubOrganizations(); all_sub_org.hasNext();)
            {
                IOrganization sub_org = (IOrganization) all_sub_org.next();
                Element sub_elem = _getOrganizationTree(sub_org);
                if (sub_elem == null)
                {
                    continue;
                }
                ret_elem.addContent(sub_elem);
            }
        }
        return ret_elem;
    }
}
