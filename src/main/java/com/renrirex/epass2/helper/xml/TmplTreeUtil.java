/*
 * Turns navigation template trees into an XML string with JDOM, using tag and attribute names held
 * in instance fields that the setters can change before a call. The public methods check that each
 * group of three extended-attribute arrays is non-null and equally long, confirm the token's user
 * through AuthorizationFactory, and pass each tree's root node to _getNodeTreeXML. That method
 * recurses through sub nodes and resource leaves, returns null for any branch with nothing to
 * show, and attaches built-in and extended attributes to what remains. Non-null results are added
 * under one root element and serialised with XMLOutputter.
 */
package com.renrirex.epass2.helper.xml;

import com.renrirex.epass2.appsystem.AppSystemNotFoundException;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class TmplTreeUtil {
    private static final Logger LOG = Logger.getLogger(TmplTreeUtil.class
            .getName());

    /**
     * Name of the outer element; if set to null, getDisplayTmplTreesXML uses the application
     * system's label for that call, while getTmplTreesXML passes the field to the Element
     * constructor unchanged.
     */
    private String myRootTag = "TREENODES";

    private String myNodeTag = "TreeNode";

    /**
     * Branch and leaf tags share the default TreeNode, so with the defaults a leaf is told apart
     * from a branch only by its NavigateURL and NodeData attributes.
     */
    private String myLeafTag = "TreeNode";

    /**
     * Written on leaves only when show_all is true, holding the string true or false.
     */
    private String myAttributeCanAccess = "CanAccess";

    private String myAttributeText = "Text";

    private String myAttributeNavigateUrl = "NavigateURL";

    /**
     * Carries the resource ID as a decimal string, e.g. ID 42 becomes "42".
     */
    private String myAttributeNodeData = "NodeData";

    /**
     * Each setter changes state read by every later call on this instance; the generation methods
     * read the fields when they build elements, so set them before generating.
     */
    public void setRootTag(String root_tag) {
        myRootTag = root_tag;
    }

    public void setNodeTag(String node_tag) {
        myNodeTag = node_tag;
    }

    public void setLeafTag(String leaf_tag) {
        myLeafTag = leaf_tag;
    }

    public void setAttributeCanAccess(String can_access) {
        myAttributeCanAccess = can_access;
    }

    public void setAttributeText(String text) {
        myAttributeText = text;
    }

    public void setAttributeNavigateUrl(String url) {
        myAttributeNavigateUrl = url;
    }

    public void setAttributeNodeData(String data) {
        myAttributeNodeData = data;
    }

    /**
     * 根据指定的应用系统和用户生成该应用系统显示出来的所有导航树的XML串。<br>
     * 该XML的树结构如下：<br>
     * <TREENODES>--myRootTag<br>
     * <TreeNode/>--myNodeTag<br>
     * <TreeNode/>--myLeafTag<br>
     * </TREENODES><br>
     * 树的每一层由node或leaf构成，node由node或leaf的集合组成，leaf为一<br>
     * 实现了IResource的末级节点。<br>
     * node由myNodeTag标识，leaf有myLeafTag标识。<br>
     * Node节点有text属性，leaf节点有text、navigateurl、nodedata属性，<br>
     * 要扩充其他属性必须在传递的array中进行设置。<br>
     * 只显示可以访问的导航节点。<br>
     * 
     * @param app_system
     *            应用系统
     * @param token
     *            session
     * @return 返回应用系统的XML树串。如果应用系统的树已经被删除，根据系统默认<br>
     *         树规则生成XML串。
     */
    public String getDisplayTmplTreesXML(IAppSystem app_system,
            IAuthenToken token) {
        // Passing false drops leaves the user cannot access and writes no CanAccess attribute.
        return getDisplayTmplTreesXML(app_system, token, false);
    }

    /**
     * 根据指定的应用系统和用户生成该应用系统显示出来的所有导航树的XML串。<br>
     * 该XML的树结构如下：<br>
     * <TREENODES>--myRootTag<br>
     * <TreeNode/>--myNodeTag<br>
     * <TreeNode/>--myLeafTag<br>
     * </TREENODES><br>
     * 树的每一层由node或leaf构成，node由node或leaf的集合组成，leaf为一实<br>
     * 现了IResource的末级节点。<br>
     * node由myNodeTag标识，leaf有myLeafTag标识。<br>
     * Node节点有text属性，leaf节点有text、navigateurl、nodedata属性，<br>
     * show_all时leaf还有canaccess属性，要扩充其他属性必须在传递的array中<br>
     * 进行设置。<br>
     * 
     * @param app_system
     *            应用系统
     * @param token
     *            session
     * @param show_all
     *            是否只显示可以访问的导航节点。true表示显示全部，false表示只<br>
     *            显示可以访问的节点。
     * @return 返回应用系统的XML树串。如果应用系统的树已经被删除，根据系统默认<br>
     *         树规则生成XML串。
     */
    public String getDisplayTmplTreesXML(IAppSystem app_system,
            IAuthenToken token, boolean show_all) {
        // Empty arrays pass the length checks (0 equals 0) and make both extended-attribute loops
        // run zero times, so only the built-in attributes are written.
        return getDisplayTmplTreesXML(app_system, token, new long[0],
                new String[0], new String[0], new long[0], new String[0],
                new String[0], show_all);
    }

    /**
     * 根据指定的应用系统和用户生成该应用系统显示出来的所有导航树的XML串。<br>
     * 该XML的树结构如下：<br>
     * <TREENODES>--myRootTag<br>
     * <TreeNode/>--myNodeTag<br>
     * <TreeNode/>--myLeafTag<br>
     * </TREENODES><br>
     * 树的每一层由node或leaf构成，node由node或leaf的集合组成，leaf为一实<br>
     * 现了IResource的末级节点。<br>
     * node由myNodeTag标识，leaf有myLeafTag标识。<br>
     * Node节点有text属性，leaf节点有text、navigateurl、nodedata属性，<br>
     * show_all时leaf还有canaccess属性，要扩充其他属性必须在传递的array中<br>
     * 进行设置。<br>
     * 
     * @param app_system
     *            应用系统
     * @param token
     *            session
     * @param node_ext_attr_ids
     *            节点的扩充属性id列表
     * @param node_attr_names
     *            和节点的扩充属性id列表一一对应的显示名称的列表
     * @param node_default_values
     *            和节点的扩充属性id列表一一对应的默认值列表，该默认值<br>
     *            仅在节点的扩充属性没有设置的情况下使用
     * @param res_ext_attr_ids
     *            终级节点的扩充属性id列表
     * @param res_attr_names
     *            和终级节点的扩充属性id列表一一对应的显示名称的列表
     * @param res_default_values
     *            和终级节点的扩充属性id列表一一对应的默认值列表，该默认值<br>
     *            仅在终级节点的扩充属性没有设置的情况下使用
     * @param show_all
     *            是否只显示可以访问的导航节点。true表示显示全部，false表示只<br>
     *            显示可以访问的节点。
     * @return 返回应用系统的XML树串。如果应用系统的树已经被删除，根据系统默认<br>
     *         树规则生成XML串。
     */
    public String getDisplayTmplTreesXML(IAppSystem app_system,
            IAuthenToken token, long[] node_ext_attr_ids,
            String[] node_attr_names, String[] node_default_values,
            long[] res_ext_attr_ids, String[] res_attr_names,
            String[] res_default_values, boolean show_all) {
        // The three node arrays are parallel: index i of ids, names and defaults describes one
        // extra node attribute. A null array or any length mismatch, e.g. two ids with one name,
        // throws IllegalArgumentException before any lookup.
        if (node_ext_attr_ids == null || node_attr_names == null
                || node_default_values == null
                || node_ext_attr_ids.length != node_attr_names.length
                || node_ext_attr_ids.length != node_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        // Same rule for the three leaf (resource) arrays.
        if (res_ext_attr_ids == null || res_attr_names == null
                || res_default_values == null
                || res_ext_attr_ids.length != res_attr_names.length
                || res_ext_attr_ids.length != res_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        // The label is used for this call only; the null root tag setting is kept for later calls.
        String root_tag = myRootTag;
        if (root_tag == null)
            root_tag = app_system.getLabel();

        Element root_elem = new Element(root_tag);
        // Both managers come from the factory instance obtained with the caller's token.
        IAppSystemManager as_manager = AuthorizationFactory.getInstance(token)
                .getAppSystemManager();
        IUserManager user_manager = AuthorizationFactory.getInstance(token)
                .getUserManager();
        IUser user = null;
        try {
            // Replaces the passed object with the one the manager returns for its ID; a missing
            // system or user is reported as IllegalArgumentException.
            app_system = as_manager.getAppSystem(app_system.getID());
            user = user_manager.getUser(token.getUserID());
        } catch (AppSystemNotFoundException asnfe) {
            throw new IllegalArgumentException("Application System Not Exists!");
        } catch (UserNotFoundException unfe) {
            throw new IllegalArgumentException("User Not Exists!");
        }
        // Trees this user selected for display; if none are returned, the application system's
        // default trees are used instead.
        Iterator all_display_trees = app_system.getSelectedDisplayTmplTrees(user);
        if (!all_display_trees.hasNext()) {
            all_display_trees = app_system.getDefaultTmplTrees();
        }
        while (all_display_trees.hasNext()) {
            ITmplTree tree = (ITmplTree) all_display_trees.next();
            ITTNode root_node = tree.getRootTTNode();
            // A tree whose root produces null, because nothing under it is visible, adds nothing.
            Element sub_elem = _getNodeTreeXML(root_node, node_ext_attr_ids,
                    node_attr_names, node_default_values, res_ext_attr_ids,
                    res_attr_names, res_default_values, show_all);
            if (sub_elem != null)
                root_elem.addContent(sub_elem);
        }
        // The root element is written even when no tree contributed, so the result can be a root
        // element with no children.
        Document doc = new Document(root_elem);
        XMLOutputter outputter = new XMLOutputter();
        // Serialises the whole document to one string with a default-configured XMLOutputter.
        return outputter.outputString(doc);
    }

    /**
     * 根据指定的模板树生成该模板树的XML串。<br>
     * 该XML的树结构如下：<br>
     * <TREENODES>--myRootTag<br>
     * <TreeNode/>--myNodeTag<br>
     * <TreeNode/>--myLeafTag<br>
     * </TREENODES><br>
     * 树的每一层由node或leaf构成，node由node或leaf的集合组成，leaf为一实<br>
     * 现了IResource的末级节点。<br>
     * node由myNodeTag标识，leaf有myLeafTag标识。<br>
     * Node节点有text属性，leaf节点有text、navigateurl、nodedata属性，<br>
     * show_all时leaf还有canaccess属性，要扩充其他属性必须在传递的array中<br>
     * 进行设置。<br>
     * 
     * @param tree
     *            模板树
     * @param token
     *            session
     * @param node_ext_attr_ids
     *            节点的扩充属性id列表
     * @param node_attr_names
     *            和节点的扩充属性id列表一一对应的显示名称的列表
     * @param node_default_values
     *            和节点的扩充属性id列表一一对应的默认值列表，该默认值<br>
     *            仅在节点的扩充属性没有设置的情况下使用
     * @param res_ext_attr_ids
     *            终级节点的扩充属性id列表
     * @param res_attr_names
     *            和终级节点的扩充属性id列表一一对应的显示名称的列表
     * @param res_default_values
     *            和终级节点的扩充属性id列表一一对应的默认值列表，该默认值<br>
     *            仅在终级节点的扩充属性没有设置的情况下使用
     * @param show_all
     *            是否只显示可以访问的导航节点。true表示显示全部，false表示只<br>
     *            显示可以访问的节点。
     * @return 返回模板树的XML树串。
     */
    public String getTmplTreesXML(ITmplTree tree, IAuthenToken token,
            long[] node_ext_attr_ids, String[] node_attr_names,
            String[] node_default_values, long[] res_ext_attr_ids,
            String[] res_attr_names, String[] res_default_values,
            boolean show_all) {
        // Same parallel-array checks as getDisplayTmplTreesXML.
        if (node_ext_attr_ids == null || node_attr_names == null
                || node_default_values == null
                || node_ext_attr_ids.length != node_attr_names.length
                || node_ext_attr_ids.length != node_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        if (res_ext_attr_ids == null || res_attr_names == null
                || res_default_values == null
                || res_ext_attr_ids.length != res_attr_names.length
                || res_ext_attr_ids.length != res_default_values.length)
            throw new IllegalArgumentException("Invalid Parameter!");
        // No label fallback here: myRootTag is used exactly as set.
        Element root_elem = new Element(myRootTag);
        // Only the user is looked up; the tree is used as passed, with no application system
        // lookup.
        IUserManager user_manager = AuthorizationFactory.getInstance(token)
                .getUserManager();
        try {
            // only checks that the user exists.
            user_manager.getUser(token.getUserID());
        } catch (UserNotFoundException unfe) {
            throw new IllegalArgumentException("User Not Exists!");
        }
        ITTNode root_node = tree.getRootTTNode();
        // Exactly one tree is rendered; if it has nothing visible the root element stays empty.
        Element sub_elem = _getNodeTreeXML(root_node, node_ext_attr_ids,
                node_attr_names, node_default_values, res_ext_attr_ids,
                res_attr_names, res_default_values, show_all);
        if (sub_elem != null)
            root_elem.addContent(sub_elem);
        Document doc = new Document(root_elem);
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * Builds the element for one node, or returns null when neither its sub nodes nor its leaves
     * produced anything. ret_elem is created lazily on the first child, so empty branches vanish
     * instead of appearing as empty elements, and sub-node branches are added before leaves.
     * Example: node A with sub node B, where B has only one inaccessible leaf, and one accessible
     * leaf R of its own: with show_all false, B returns null and is skipped, ret_elem is created
     * for R, and A gets its Text attribute.
     */
    private Element _getNodeTreeXML(ITTNode node, long[] node_ext_attr_ids,
            String[] node_attr_names, String[] node_default_values,
            long[] res_ext_attr_ids, String[] res_attr_names,
            String[] res_default_values, boolean show_all) {
        // Uses the factory instance obtained without a token, looked up again on every recursive
        // call.
        IExtendAttributeManager ext_attr_manager = AuthorizationFactory
                .getInstance().getExtendAttributeManager();
        Element ret_elem = null;
        // The count checks decide whether the iterators are read at all.
        if (node.getAllSubTTNodeCount() > 0) {
            // recursive process all sub nodes.
            Iterator all_sub_node = node.getAllSubTTNodes();
            while (all_sub_node.hasNext()) {
                ITTNode sub_node = (ITTNode) all_sub_node.next();
                Element sub_elem = _getNodeTreeXML(sub_node, node_ext_attr_ids,
                        node_attr_names, node_default_values, res_ext_attr_ids,
                        res_attr_names, res_default_values, show_all);
                // A branch whose descendants are all hidden or empty is left out entirely.
                if (sub_elem == null)
                    continue;
                if (ret_elem == null) {
                    ret_elem = new Element(myNodeTag);
                }
                // Children are appended in iterator order, so the XML keeps the order in which
                // getAllSubTTNodes returns them.
                ret_elem.addContent(sub_elem);
            }
        }
        if (node.getAllResourceLeavesCount() > 0) {
            // instantations all resource leaves.
            Iterator all_leaves = node.getAllResourceLeaves();
            while (all_leaves.hasNext()) {
                IResource res = (IResource) all_leaves.next();
                // With show_all false inaccessible leaves are skipped; with show_all true they are
                // kept and flagged through the CanAccess attribute.
                if (!show_all && !res.canAccess())
                    continue;
                Element sub_elem = new Element(myLeafTag);
                Attribute res_name = new Attribute(myAttributeText, res
                        .getDisplayName());
                Attribute navigate_url = new Attribute(
                        myAttributeNavigateUrl, res.getAccessEntry());
                Attribute res_id = new Attribute(myAttributeNodeData, ""
                        + res.getID());
                sub_elem.setAttribute(res_name);
                sub_elem.setAttribute(navigate_url);
                sub_elem.setAttribute(res_id);
                if (show_all) {
                    Attribute can_access = new Attribute(
                            myAttributeCanAccess, ""
                                    + res.canAccess());
                    sub_elem.setAttribute(can_access);
                }
                // Reassigned in one of the branches before each use, so no value carries over from
                // a previous index.
                String value_string = "";
                // set other attributes to leaf.
                for (int i = 0; i < res_ext_attr_ids.length; i++) {
                    // load extended attribute first.
                    try {
                        // The lookup comes before the name check, so an unknown ID is logged even
                        // when its name is blank; the exception skips only this index and the leaf
                        // is still emitted.
                        IExtendAttribute ext_attr = ext_attr_manager
                                .getExtendAttribute(res_ext_attr_ids[i]);
                        // skip attributes without a display name.
                        if (res_attr_names[i] == null
                                || "".equals(res_attr_names[i].trim()))
                            continue;
                        // if resource has property.
                        if (res.isPropertyContained(ext_attr)) {
                            // Enumerable categories store an IType whose name is written; other
                            // categories convert the value through getValueString.
                            Object value = res.getProperty(ext_attr);
                            // this value must be IType type.
                            if (ext_attr.getAttrType()
                                    .getCategory().isEnumerable()) {
                                value_string = ((IType) value).getName();
                            } else {
                                value_string = ext_attr.getAttrType()
                                        .getCategory().getValueString(
                                                value);
                            }
                        } else { // it has no properties, use the default value.
                            // The default applies only when the property is absent and is trimmed,
                            // e.g. " yes " becomes "yes"; a null default gives an empty string.
                            value_string = (res_default_values[i] == null ? ""
                                    : res_default_values[i].trim());
                        }
                        // The name is trimmed, and JDOM's setAttribute replaces an attribute of
                        // the same name, so an extra name equal to Text or NavigateURL overwrites
                        // the built-in value and a repeated name keeps the last index's value.
                        Attribute other_attr = new Attribute(
                                res_attr_names[i].trim(), value_string);
                        sub_elem.setAttribute(other_attr);
                    } catch (ExtendAttributeNotFoundException ex) {
                        LOG.error(ex.getMessage());
                    }
                }
                // A leaf alone is enough to create the branch element.
                if (ret_elem == null) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(" create a sub element.");
                    }
                    ret_elem = new Element(myNodeTag);
                }
                ret_elem.addContent(sub_elem);
            }
        }
        if (ret_elem != null) {
            // The node name is written before the extended node attributes, so an extended
            // attribute named like myAttributeText overrides it.
            Attribute node_name = new Attribute(myAttributeText, node.getName());
            ret_elem.setAttribute(node_name);

            String value_string = "";
            // Node extended attributes follow the same lookup, skip, default and logging rules as
            // the leaf ones, but are applied only to branches that have visible content.
            for (int i = 0; i < node_ext_attr_ids.length; i++) {
                // load extended attribute first.
                try {
                    IExtendAttribute ext_attr = ext_attr_manager
                            .getExtendAttribute(node_ext_attr_ids[i]);
                    // skip attributes without a display name.
                    if (node_attr_names[i] == null
                            || "".equals(node_attr_names[i].trim()))
                        continue;
                    // if node has property.
                    if (node.isPropertyContained(ext_attr)) {
                        Object value = node.getProperty(ext_attr);
                        if (ext_attr.getAttrType()
                                .getCategory().isEnumerable()) {
                            value_string = ((IType) value).getName();
                        } else {
                            value_string = ext_attr.getAttrType()
                                    .getCategory().getValueString(value);
                        }
                    } else { // it has no properties, use the default value.
                        value_string = (node_default_values[i] == null ? ""
                                : node_default_values[i].trim());
                    }
                    Attribute other_attr = new Attribute(
                            node_attr_names[i].trim(), value_string);
                    ret_elem.setAttribute(other_attr);
                } catch (ExtendAttributeNotFoundException ex) {
                    LOG.error(ex.getMessage());
                }
            }
        }
        // Null tells the caller there is nothing visible beneath this node.
        return ret_elem;
    }
}
