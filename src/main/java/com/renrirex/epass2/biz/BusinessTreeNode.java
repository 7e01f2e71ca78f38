package com.renrirex.epass2.biz;

import java.util.Iterator;

/**
 * 业务树节点。
 * 
 *
 */

public interface BusinessTreeNode
{
	
	/** 
	 * 创建一个子业务树节点，将其业务设置为parameter指定的业务。
	 * 
	 * @param business    业务。
	 * 
	 * @return            业务树节点。
	 */
	BusinessTreeNode createSubBusinessTreeNode(Business business);
	
	/** 
	 * 删除一个子业务树节点。
	 * 
	 * @param subBusinessTreeNode    子业务树节点
	 */
	void deleteSubBusinessTreeNode(BusinessTreeNode subBusinessTreeNode);
	
	/**
	 * 删除所有子业务树节点。
	 */
	void deleteAllSubBusinessTreeNodes();
	
	/**
	 * 取得所有子节点的业务ID列表。
	 * 
	 * @return    子节点的业务ID列表
	 */
	long[] getAllSubBusinessIDs();
	
	/**
	 * 取得所有子业务树节点列表。
	 * 
	 * @return    迭代器。类型为BusinessTreeNode的实现类
	 */
	Iterator getAllSubBusinessTreeNodes();
	
	/**
	 * 取得所有子节点的业务列表。
	 * 
	 * @return    迭代器。类型为Business的实现类
	 */
	Iterator getAllSubBusinesses();
	
	/**
	 * 取得所有后代节点的业务ID列表。
	 * 
	 * @return    后代节点的业务ID列表
	 */
	long[] getAllRecursiveSubBusinessIDs();
	
	/**
	 * 取得所有后代业务树节点列表。
	 * 
	 * @return    迭代器。类型为BusinessTreeNode的实现类
	 */
	Iterator getAllRecursiveSubBusinessTreeNodes();
	
	/**
	 * 取得所有后代节点的业务列表。
	 * 
	 * @return    迭代器。类型为Business的实现类
	 */
	Iterator getAllRecursiveSubBusinesses();
	
	/**
	 * 取得父业务树节点。
	 * 
	 * @return    父业务树节点
	 */
	BusinessTreeNode getParentBusinessTreeNode();
	
	/**
	 * 取得父业务。
	 * 
	 * @return    父业务
	 */
	Business getParentBusiness();
	
	/**
	 * 取得父业务ID。
	 * 
	 * @return    父业务ID
	 */
	long getParentBusinessID();
	
	/**
	 * 判断该业务树节点是否根节点，即是否没有父节点。
	 * 
	 * @return    如果是根节点，则返回<code>true</code>
	 */
	boolean isRootNode();
	
	/**
	 * 判断该业务树节点是否是特定业务树节点的后代节点。
	 * 
	 * @param businessTreeNode    特定业务树节点
 	 * 
	 * @return                    如果是后代节点，则返回<code>true</code>
	 */
	boolean isSubBusinessTreeNodeOf(BusinessTreeNode businessTreeNode);
	
	/**
	 * 判断该业务树节点是否是特定业务的后代节点。
	 * 
	 * @param parentBusiness    特定业务树节点业务
 	 * 
	 * @return                    如果是后代节点，则返回<code>true</code>
	 */
	boolean isSubBusinessOf(Business parentBusiness);
	
	/**
	 * 判断该业务树节点是否有子业务树节点。
	 * 
	 * @return    如果有，则返回<code>true</code>
	 */
	boolean containsSubBusiness();
	
	/**
	 * 判断该业务树节点是否包含特定的业务树节点。
	 * 
	 * @param subBusinessTreeNode    特定的业务树节点
	 * 
	 * @return                        如果有，则返回<code>true</code>
	 */
	boolean contains(BusinessTreeNode subBusinessTreeNode);
	
	/**
	 * 取得业务树的ID，即业务的ID。
	 * 
	 * @return    业务ID。
	 */
	long getID();
	
	/**
	 * 取得业务树的标签，即业务的标签。
	 * 
	 * @return    标签。
	 */
	String getLabel();
	
	/**
	 * 取得业务树的显示名，即业务的名称。
	 * 
	 * @return    显示名。
	 */
	String getDisplayName();
	
	/**
	 * 取得业务树节点上的业务。
	 * 
	 * @return    业务
	 */
	Business getBusiness();
	
	/**
	 * 将某个特定业务树节点移动到本业务树的某个子树上。
	 * 
	 * @param specificBusinessTreeNode    特定的业务树节点
	 * @param targetBusinessTreeNode  目标业务树节点
	 */
	void moveSubBusinessTreeNode(BusinessTreeNode specificBusinessTreeNode,
	                             BusinessTreeNode targetBusinessTreeNode);
	
	/**
	 * 取得业务树节点距离根节点的级别。
	 * 
	 * @return    业务树节点距离根节点的级别
	 */
	int getLevel();
}
