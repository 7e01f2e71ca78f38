package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * 模板树结点的日志操作
 * 实现了ITTNode接口，为TTNode提供log功能
 */
public class LoggableTTNode implements ITTNode
{
	// Loggable operation types.
	public static final String LOG_B_NODE_MODIFY_INFO = "tree_node_modify_info";
	public static final String LOG_B_CREATE_SUB_NODE = "create_sub_node";
	public static final String LOG_B_DELETE_SUB_NODE = "delete_sub_node";
	public static final String LOG_B_ADD_RESOURCE_LEAF = "add_resource_leaf";
	public static final String LOG_B_REMOVE_RESOURCE_LEAF = "remove_resource_leaf";

	private ITTNode myNode;//the wrapped node
	private IAuthenToken myToken;///current authentication token
	private EpassLogger myEpassLogger;//the epass logger object
	
	/**
	 * Constructor
	 * @param node
	 * @param token
	 */
	public LoggableTTNode(ITTNode node, IAuthenToken token)
	{
		myNode = node;
		myToken = token;
		String desc = "[" + myNode + "]";
		myEpassLogger = EpassLogger.getLogger(LoggableTTNode.class.getName(), myToken, this, desc, myNode.getID() + "");
	}
	
	/**
	 * Get the instance's ID.
	 * @return long
	 * @lifecycle Available forever.
	 */
	public long getID()
	{
		return myNode.getID();
	}

	/**
	 * Get the instance's name.
	 * @return String
	 * @lifecycle Available forever.
	 */
	public String getName()
	{
		return myNode.getName();
	}

	/**
	 * Set this instance's name. Automatically persist this instance.
	 * Parameter's value can not be null.
	 * @param name String
	 * @lifecycle Available forever.
	 */
	public void setName(String name)
	{
		//perform the operator
		myNode.setName(name);
		//log the operator
		EpassMethod met = new EpassMethod("setName", "设置名称");
		met.addParameter(1, "新的名称", String.class, String.class, name);
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Gets this instance's descrption.
	 * Return must't be null, if it had,it must be set to a empty String("")
	 * @return String
	 * @lifecycle Available forever.
	 */
	public String getDesc()
	{
		return myNode.getDesc();
	}

	/**
	 * Sets this instance's description. Automatically persist this instance.
	 * Parameter's value can't be null, if it is null, it will be set to a empty 
	 * String("")
	 * @param desc String
	 * @lifecycle Available forever.
	 */
	public void setDesc(String desc)
	{
		//perform the operator
		myNode.setDesc(desc);
		//log the operator
		EpassMethod met = new EpassMethod("setDesc", "设置描述");
		met.addParameter(1, "新的描述", String.class, String.class, desc);
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Gets the parent node.
	 * @return null if the node is a root node.
	 */
	public ITTNode getParentNode()
	{
		ITTNode ittnode = myNode.getParentNode();
		if(ittnode == null)
		{
			return null;
		}
		else
		{
			return new LoggableTTNode(ittnode, myToken);
		}
	}

	/**
	 * Gets the template tree object this object belongs to.
	 * get the template tree to create a loggable template tree.
	 * @return ITmplTree 
	 */
	public ITmplTree getTmplTree()
	{
		return new LoggableTmplTree(myNode.getTmplTree(), myToken);
	}

	/**
	 * Checks whether it is the root node of the template tree.
	 * @return boolean 
	 */
	public boolean isRootNode()
	{
		return myNode.isRootNode();
	}

	// ------------- ownership the child nodes  ----------------------------
	/**
	 * Create and add a new node as a child of this node.
	 * It calls the TTNode real object.
	 * @param name String Name of the node. Can't be null, can be empty ("").
	 * @param desc String Description of the node. Can be null or empty ("").
	 * @return ITTNode New created sub tree node.
	 * @throws TmplTreeException TmplTreeException
	 */
	public ITTNode createSubTTNode(String name, String desc)
		throws TmplTreeException
	{
		ITTNode ittnode = myNode.createSubTTNode(name, desc);
		EpassMethod met = new EpassMethod("createSubTTNode", "创建模板树子结点");
		met.addParameter(1, "名称", String.class, String.class, name);
		met.addParameter(2, "描述", String.class, String.class, desc);
		myEpassLogger.log(met, LoggableTTNode.LOG_B_CREATE_SUB_NODE);
		return new LoggableTTNode(ittnode, myToken);
	}

	/**
	 * Delete a descendant of the tree node, from the template tree it's located.
	 * @param sub_node ITTNode The node to be deleted. Can't be null.
	 * @throws TmplTreeException TmplTreeException
	 */
	public void deleteSubTTNode(ITTNode sub_node)
		throws TmplTreeException
	{
		//perform the operator
		myNode.deleteSubTTNode(sub_node);
		//log the operator.
		EpassMethod met = new EpassMethod("deleteSubTTNode", "删除模板树子结点");
		met.addParameter(1, "被删除的模板树子结点", ITTNode.class, sub_node.getClass(), sub_node.getID() + "", sub_node.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_DELETE_SUB_NODE);
	}

	/**
	 * Clone the sub-tree node and all its descendants.
	 * @param node ITTNode The node to be cloned. Can't be null.
	 * @return ITTNode New created sub-tree node.
	 * @throws TmplTreeException TmplTreeException
	 */
	public ITTNode cloneTTNode(ITTNode node)
		throws TmplTreeException
	{
		//perform the operator
		ITTNode newnode = myNode.cloneTTNode(node);
		//log the operator
		EpassMethod met = new EpassMethod("cloneTTNode", "克隆模板树子结点");
		met.addParameter(1, "被克隆的模板树子结点", ITTNode.class, node.getClass(), node.getID() + "", node.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
		return new LoggableTTNode(newnode, myToken);
	}

	/**
	 * This node creates a sub-node for displaying the structure of an App System.
	 * @param app_system IAppSystem The App System to import for. Can't be null.
	 * @return ITTNode The new or already exists tree node represents for the app_system.
	 * @throws TmplTreeException
	 */
	public ITTNode importAppSystemStructure(IAppSystem app_system)
		throws TmplTreeException
	{
		//perform the operator
		ITTNode new_node = myNode.importAppSystemStructure(app_system);
		//log the operator
		EpassMethod met = new EpassMethod("importAppSystemStructure", "导入应用系统结构");
		met.addParameter(1, "被导入结构的应用系统", IAppSystem.class, app_system.getClass(), app_system.getID() + "", app_system.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
		return new LoggableTTNode(new_node, myToken);
	}

	/**
	 * This function makes the all recursive sub tree nodes for display all App System structure.
	 * @throws TmplTreeException TmplTreeException
	 */
	public void importAllAppSystemStructure()
		throws TmplTreeException
	{
		myNode.importAllAppSystemStructure();
		//log the operator
		EpassMethod met = new EpassMethod("importAllAppSystemStructure", "导入所有应用系统结构");
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Gets the count of all the sub tree nodes.
	 * @return int The count.
	 * @lifecycle Available forever.
	 */
	public int getAllSubTTNodeCount()
	{
		return myNode.getAllSubTTNodeCount();
	}

	/**
	 * Gets all the sub tree nodes in the ascending display index.
	 * @return Iterator of loggable sub tree nodes.
	 * @lifecycle Available forever.
	 */
	public Iterator getAllSubTTNodes()
	{
		Iterator itLong= myNode.getAllSubTTNodes();
		return new LoggableTTNodeIterator(itLong, myToken);
	}

	/**
	 * Gets all the sub tree node ID list in the ascending display index.
	 * @return long[] . Zero length of array for no result.
	 * @lifecycle Available forever.
	 */
	public long[] getAllSubTTNodeIDs()
	{
		return myNode.getAllSubTTNodeIDs();
	}

	/**
	 * Get a part result of the all sub-nodes in the ascending display-index.
	 * @param start_index int Start index, starting with 0. Set 0 for first page.
	 * @param result_num int Number of the max result. Set a great number for all.
	 * @return Iterator of loggable sub tree nodes.
	 * @lifecycle Available forever.
	 */
	public Iterator getSubTTNodes(int start_index, int result_num)
	{
		Iterator itLong = myNode.getSubTTNodes(start_index, result_num);
		return new LoggableTTNodeIterator(itLong, myToken);
	}

	/**
	 * Get a part result of the all sub-node IDs in the ascending display-index.
	 * @param start_index int Start index, starting with 0. Set 0 for first page.
	 * @param result_num int Number of the max result. Set a great number for all.
	 * @return long[] subnode ID array. Zero length for no result got.
	 * @lifecycle Available forever.
	 */
	public long[] getSubTTNodeIDs(int start_index, int result_num)
	{
		return myNode.getSubTTNodeIDs(start_index, result_num);
	}

	/**
	 * Gets the count of all the recursive sub tree nodes.
	 * @return int The count.
	 * @lifecycle Available forever.
	 */
	public int getAllRecursiveSubTTNodeCount()
	{
		return myNode.getAllRecursiveSubTTNodeCount();
	}

	/**
	 * Gets all the recursive sub tree nodes in the ascending display index.
	 * @return Iterator of loggable sub tree nodes.
	 * @lifecycle Available forever.
	 */
	public Iterator getAllRecursiveSubTTNodes()
	{
		Iterator itLong = myNode.getAllRecursiveSubTTNodes();
		return new LoggableTTNodeIterator(itLong, myToken);
	}

	/**
	 * Gets all the recursive sub tree node ID list in the ascending display index.
	 * @return long[] . Zero length of array for no result.
	 * @lifecycle Available forever.
	 */
	public long[] getAllRecursiveSubTTNodeIDs()
	{
		return myNode.getAllRecursiveSubTTNodeIDs();

	}

	/**
	 * Get a part result of the all recursive sub-nodes in the ascending display-index.
	 * @param start_index int
	 * @param result_num int
	 * @return Iterator of loggable sub tree nodes.
	 * @lifecycle Available forever.
	*/
	public Iterator getRecursiveSubTTNodes(int start_index, int result_num)
	{
		Iterator itLong = myNode.getRecursiveSubTTNodes(start_index, result_num);
		return new LoggableTTNodeIterator(itLong, myToken);

	}

	/**
	 * Get a part result of the all recursive sub-node IDs in the ascending display-index.
	 * @param start_index int
	 * @param result_num int
	 * @return long[] subnode ID array. Zero length for no result got.
	 * @lifecycle Available forever.
	 */
	public long[] getRecursiveSubTTNodeIDs(int start_index, int result_num)
	{
		return myNode.getRecursiveSubTTNodeIDs(start_index, result_num);
	}

	/**
	 * Sets the location of the sub tree node.
	 * @param sub_node Node to be set.
	 * @param new_index Zero-based index which will be the location of the sub tree node.
	 * @throws TmplTreeException TmplTreeException
	 * @throws InvalidNewIndexException index of the new location is invalid.
	 */
	public void setSubTTNodeIndex(ITTNode sub_node, int new_index)
		throws TmplTreeException, InvalidNewIndexException
	{
		//perform the operator
		myNode.setSubTTNodeIndex(sub_node, new_index);
		//log the operator
		EpassMethod met = new EpassMethod("setSubTTNodeIndex", "设置子结点的显示顺序");
		met.addParameter(1, "要调整显示顺序的子结点", ITTNode.class, sub_node.getClass(), sub_node.getID() + "", sub_node.toString());
		met.addParameter(2, "新的位置", int.class, Integer.class, new_index + "");
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	//-----------end here------------- ownership of child nodes  -----------------------

	/**
	 * Add a resource as leaf of the tree.
	 * @param resource IResource Can't be null.
	 */
	public void addResourceLeaf(IResource resource)
	{
		myNode.addResourceLeaf(resource);
		//log the operator
		EpassMethod met = new EpassMethod("addResourceLeaf", "增加资源链接");
		met.addParameter(1, "要增加链接的资源", IResource.class, resource.getClass(), resource.getID() + "", resource.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_ADD_RESOURCE_LEAF);
			
	}

	/**
	 * Remove a resource from the tree.
	 * @param resource IResource Can't be null.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public void removeResourceLeaf(IResource resource)
		throws LeafNotFoundException
	{
		//perform the operator
		myNode.removeResourceLeaf(resource);
		//log the operator
		EpassMethod met = new EpassMethod("removeResourceLeaf", "删除资源链接");
		met.addParameter(1, "要删除链接的资源", IResource.class, resource.getClass(), resource.getID() + "", resource.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_REMOVE_RESOURCE_LEAF);
		
	}

	/**
	 * Determines whether it is a resource leaf of the node, not including the descendance.
	 * @param resource IResource 
	 * @return boolean 
	 */
	public boolean isResourceLeaf(IResource resource)
	{
		return myNode.isResourceLeaf(resource);
	}

	/**
	 * Determine whether the resource is contained in a leaf of this node.
	 * @param resource IResource Can't be null.
	 * @return boolean leaf contained;false not.
	 */
	public boolean isRecursiveResourceLeaf(IResource resource)
	{
		return myNode.isRecursiveResourceLeaf(resource);
	}

	/**
	 * Gets the count of all the resources owned by this node.
	 * It does not include the resources under the sub-nodes.
	 * @return int Resource count.
	 */
	public int getAllResourceLeavesCount()
	{
		return myNode.getAllResourceLeavesCount();
	}

	/**
	 * Gets the linked resources in an ascending display-index.
	 * It does not include the resources under the sub-nodes.
	 * @return Iterator of loggable resources.
	 */
	public Iterator getAllResourceLeaves()
	{
		Iterator it = myNode.getAllResourceLeaves();
		return new LoggableResourceIterator(it, myToken);
	}

	/**
	 * Gets the resource ids as leaf of the node in the ascending display index.
	 * It does not include the resources link on the sub-node of the current.
	 * @return long[] Resource ids.
	 */
	public long[] getAllResourceLeafIDs()
	{
		return myNode.getAllResourceLeafIDs();
	}

	/**
	 * Get a part of the linked resources in the ascending display-index.
	 * It does not include the resources under the sub-nodes.
	 * @param start_index int Start index, starting with 0. Set 0 for first page.
	 * @param result_num int Number of the max result. Set a great number for all.
	 * @return Iterator of loggable resources.
	 */
	public Iterator getResourceLeaves(int start_index, int result_num)
	{
		Iterator it = myNode.getResourceLeaves(start_index, result_num);
		return new LoggableResourceIterator(it, myToken);
	}

	/**
	 * Get a part of the linked resource IDs in the ascending display-index.
	 * It does not include the resources under the sub-nodes.
	 * @param start_index int Start index, starting with 0. Set 0 for first page.
	 * @param result_num int Number of the max result. Set a great number for all.
	 * @return long[] Resource IDs.
	 */
	public long[] getResourceLeafIDs(int start_index, int result_num)
	{
		return myNode.getResourceLeafIDs(start_index, result_num);
	}

	/**
	 * Gets the count of all the resources owned by this node.
	 * It includes all the resources under the sub-nodes.
	 * @return int Resource count.
	 * @lifecycle Available forever.
	 */
	public int getAllRecursiveResourceLeavesCount()
	{
		return myNode.getAllRecursiveResourceLeavesCount();
	}

	/**
	 * Gets the linked resources in an ascending display-index.
	 * Contains all resources of the recursive sub-nodes of the current and itself.
	 * @return Iterator of loggable resources.
	 */
	public Iterator getAllRecursiveResourceLeaves()
	{
		Iterator it = myNode.getAllRecursiveResourceLeaves();
		return new LoggableResourceIterator(it, myToken);
	}

	/**
	 * Gets the resource link IDs in the ascending display index.
	 * Contains all resources of the recursive sub-nodes of the current and itself.
	 * @return long[] Resource IDs.
	 */
	public long[] getAllRecursiveResourceLeafIDs()
	{
		return myNode.getAllRecursiveResourceLeafIDs();
	}

	/**
	 * Move up the specified resource one rank.
	 * @param res IResource Can't be null.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public void moveLeafUp(IResource res)
		throws LeafNotFoundException
	{
		myNode.moveLeafUp(res);
	}

	/**
	 * Move down the specified resource one rank.
	 * @param res IResource Can't be null.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public void moveLeafDown(IResource res)
		throws LeafNotFoundException
	{
		myNode.moveLeafDown(res);
	}

	/**
	 * Move top the specified resource.
	 * @param res IResource Can't be null.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public void moveLeafTop(IResource res)
		throws LeafNotFoundException
	{
		myNode.moveLeafTop(res);
	}

	/**
	 * Move bottom the specified resource.
	 * @param res IResource Can't be null.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public void moveLeafBottom(IResource res)
		throws LeafNotFoundException
	{
		myNode.moveLeafBottom(res);
	}

	/**
	 * Gets the display index of the sub tree node. Zero-based.
	 * @param sub_node ITTNode Can't be null.
	 * @return long
	 * @throws TmplTreeException TmplTreeException
	 */
	public long getSubNodeDisplayIndex(ITTNode sub_node)
		throws TmplTreeException
	{
		return myNode.getSubNodeDisplayIndex(sub_node);
	}

	/**
	 * Gets the display index in its parent's descendants search result.
	 * Zero-based.
	 */
	public long getDisplayIndex()
	{
		return myNode.getDisplayIndex();
	}

	/**
	 * Gets the display index of my leaf. Zero-based.
	 * @param res IResource Can't be null.
	 * @return long Index of my specified leaf resource.
	 * @throws LeafNotFoundException LeafNotFoundException
	 */
	public long getLeafDisplayIndex(IResource res)
		throws LeafNotFoundException
	{
		return myNode.getLeafDisplayIndex(res);
	}

	/**
	 * Gets this node's depth in its tree.
	 * @return int
	 */
	public int getTTNodeDepth()
	{
		return myNode.getTTNodeDepth();
	}

	// -----------------Attribute Owner part-------------------------------

	/**
	 * Gets the specified property-value of this instance.
	 * IType values are wrapped as loggable types.
	 * @param extAttr - ExtendAttribute 
	 * @return Object
	 */
	public Object getProperty(IExtendAttribute extAttr)
	{
		Object obj = myNode.getProperty(extAttr);
		if(obj instanceof IType){
			return new LoggableType((IType)obj, myToken);
		}else{
			return obj;
		}
	}

	/**
	 * Sets the specified property-value of this instance.
	 * @param extAttr ExtendAttribute 
	 * @param extAttrValue Object The value can be null.
	 * @lifecycle Available forever.
	 */
	public void setProperty(IExtendAttribute extAttr, Object extAttrValue)
	{
		//perform the operator
		myNode.setProperty(extAttr, extAttrValue);
		//log the operator
		EpassMethod met = new EpassMethod("setProperty", "设置扩展属性值");
		met.addParameter(1, "被设置的扩展属性", IExtendAttribute.class, extAttr.getClass(), extAttr.getID()+"", extAttr.toString());
		met.addParameter(2, "被设置的新值", Object.class, extAttrValue==null?Object.class:extAttrValue.getClass(), extAttr.getAttrType().getCategory().getValueString(extAttrValue), extAttrValue==null?"":extAttrValue.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Deletes the property of the instance.
	 * @param extAttr ExtendAttribute 
	 */
	public void deleteProperty(IExtendAttribute extAttr)
	{
		//perform the operator.
		myNode.deleteProperty(extAttr);
		//log the operator
		EpassMethod met = new EpassMethod("deleteProperty", "删除扩展属性值");
		met.addParameter(1, "被删除的扩展属性", IExtendAttribute.class, extAttr.getClass(), extAttr.getID()+"", extAttr.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Identifies whether the object has the extend attribute.
	 * @param extAttr ExtendAttribute 
	 * @return boolean true-yes,false-no.
	 */
	public boolean isPropertyContained(IExtendAttribute extAttr)
	{
		return myNode.isPropertyContained(extAttr);
	}

	/**
	 * Gets all extend attribute in which the object contains a value.
	 * @return Iterator-IExtendAttribute.
	 * @lifecycle Available forever.
	 */
	public Iterator getAllProperties()
	{
		return new LoggableExtendAttributeIterator(myNode.getAllProperties(), myToken);
	}

	//----------------------Extend Attribute Topic Part -----------------------------------

	/**
	 * Identifies whether the property is a custom that belongs uniquely to this TTNode instance.
	 * @param extAttr extend attribute.
	 * @return boolean
	 */
	public boolean isCustomProperty(IExtendAttribute extAttr)
	{
		return myNode.isCustomProperty(extAttr);
	}

	/**
	 * Adds a new extend attribute which uniquely belongs to this TTNode instance.
	 * @param attrType an carictory of ITypeManager
	 * @param attrName new extended attribute name.
	 * @return the new extended attribute.
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName)
	{
		//perform the operator.
		IExtendAttribute addedCustomAttr = myNode.addCustomProperty(attrType, attrName);
		//log the operator
		EpassMethod met = new EpassMethod("addCustomProperty", "增加私有扩展属性");
		met.addParameter(1, "新增加私有扩展属性的标识", long.class, Long.class, addedCustomAttr.getID()+"");
		met.addParameter(2, "新增加私有扩展属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID()+"", attrType.toString());
		met.addParameter(3, "新增加私有扩展属性的名称", String.class, String.class, attrName);
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
		return addedCustomAttr;
	}

	/**
	 * Adds a new extend attribute which uniquely belongs to this TTNode instance.
	 * @param id id of the new added extend attribute.
	 * @param attrType an carictory of ITypeManager
	 * @param attrName new extended attribute name.
	 * @return the new extended attribute.
	 */
	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName)
	{
		//perform the operator.
		IExtendAttribute addedCustomAttr = myNode.addCustomProperty(id, attrType, attrName);
		//log the operator
		EpassMethod met = new EpassMethod("addCustomProperty", "增加私有扩展属性");
		met.addParameter(1, "新增加私有扩展属性的标识", long.class, Long.class, id+"");
		met.addParameter(2, "新增加私有扩展属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID()+"", attrType.toString());
		met.addParameter(3, "新增加私有扩展属性的名称", String.class, String.class, attrName);
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
		return addedCustomAttr;
	}

	/**
	 * Delete an extend attribute which uniquely belongs to this TTNode instance.
	 * @param ext_attr extend attribute 
	 * @throws ExtendAttributeException ExtendAttributeException
	 */
	public void deleteCustomProperty(IExtendAttribute ext_attr)
		throws ExtendAttributeException
	{
		//perform the operator
		myNode.deleteCustomProperty(ext_attr);
		//log the operator
		EpassMethod met = new EpassMethod("deleteCustomProperty", "删除私有扩展属性");
		met.addParameter(1, "被删除的私有扩展属性", IExtendAttribute.class, ext_attr.getClass(), ext_attr.getID()+"", ext_attr.toString());
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Moves the sub node from itself to another parent tree node.
	 * @param sub_node ITTNode Node to be moved.
	 * @param new_parent ITTNode The new parent node.
	 * @throws TmplTreeException TmplTreeException
	 */
	public void moveSubNode(ITTNode sub_node, ITTNode new_parent)
		throws TmplTreeException
	{
		myNode.moveSubNode(sub_node, new_parent);
	}

	/**
	 * Identifies whether it belongs to an ancestor node or it is itself.
	 * @param node ITTNode 
	 * @return boolean
	 */
	public boolean isRecursiveSubNodeOf(ITTNode node)
	{
		return myNode.isRecursiveSubNodeOf(node);
	}

	/**
	 * Gets all custom extend attributes of the extend target.
	 * @return Iterator-IExtendAttribute All the custom extend attributes for the target class.
	 * @lifecycle Available forever.
	 */
	public Iterator getAllCustomProperties()
	{
		return new LoggableExtendAttributeIterator(myNode.getAllCustomProperties(), myToken);
	}

	/**
	 * Gets the count of all custom extend attributes of the extend target.
	 * @return int
	 * @lifecycle Available forever.
	 */
	public int getAllCustomPropertiesCount()
	{
		return myNode.getAllCustomPropertiesCount();
	}

	/**
	 * Delete all properties of this tree node.
	 */
	public void deleteAllProperties()
	{
		myNode.deleteAllProperties();
		EpassMethod met = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
		myEpassLogger.log(met, LoggableTTNode.LOG_B_NODE_MODIFY_INFO);
	}

	/**
	 * Identifies whether the current user had the access permission.
	 * @param behavior_id Behavior type id.
	 * @return bool Had the permission.
	 */
	public boolean isAuthorized(int behavior_id)
	{
		return myNode.isAuthorized(behavior_id);
	}

	/**
	 * Gets the access permissions of current user.
	 * @param token Can't be null.
	 * @return Permissions The access permissions.
	 */
	public Permissions getPermissions(IAuthenToken token)
	{
		return myNode.getPermissions(token);
	}

	/**
	 * Gets the permissions Manager wrapped as a loggable manager.
	 * @return IPermissionsManager Manager
	 */
	public IPermissionsManager getPermissionsManager()
	{
		return new LoggablePermissionManager(myNode.getPermissionsManager(), myToken);
	}

	public static ITTNode valueOf(String operator, String value)
	{
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();
		try
		{
			return appMgr.getTTNode(Long.valueOf(value));
		}
		catch(TTNodeNotFoundException e)
		{
			throw new IllegalArgumentException("Can not load TTNode with ID [" + value + "]");
		}
	}

	//-------------------------------------------------------------------------
	@Override
	public String toString()
	{
		return myNode.toString();
	}

	@Override
	public int hashCode()
	{
		return myNode.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{		
		return myNode.equals(obj);
	}

}
