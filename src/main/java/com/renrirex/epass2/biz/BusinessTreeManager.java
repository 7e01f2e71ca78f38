package com.renrirex.epass2.biz;

import java.util.Iterator;

/**
 * 业务树管理器用于管理业务树
 * 
 *
 */

public interface BusinessTreeManager {
	
	/**
	 * 创建业务树，返回业务树的根节点。
	 * 
	 * @param business    业务
	 * 
	 * @return            业务树节点
	 */
	BusinessTreeNode createBusinessTree(Business business);
	
	/**
	 * 删除业务树。
	 * 
	 * @param business    业务
	 */
	void deleteBusinessTree(Business business);
	
	/**
	 * 取得业务树节点，返回业务的业务树节点。
	 * 
	 * @param business    业务
	 * 
	 * @return            业务树节点
	 */
	BusinessTreeNode getBusinessTreeNode(Business business);
	
	/**
	 * 取得所有顶级业务的业务树节点列表。
	 * 
	 * @return    所有顶级业务的业务树节点列表；
	 *             迭代器中的对象类型为BusinessTreeNode的实现类
	 */
	Iterator getAllTopBusinessTreeNodes(); 
	
	/**
	 * 判断特定业务是否存在业务树节点。
	 * 
	 * @param business    特定业务
	 * 
	 * @return            如果存在，则返回<code>true</code>
	 */
	boolean isBusinessTreeNode(Business business);
	
	/**
	 * 移动业务树节点。
	 * 
	 * @param specificBusiness    被移动的业务
	 * @param targetBusiness       目标业务
	 */
	void moveTopBusiness(Business specificBusiness,
	                     Business targetBusiness);
	
	/**
	 * 取得虚拟业务树的根节点。
	 * 
	 * @return    虚拟业务树的根节点
	 */
	BusinessTreeNode getVirtualRoot();
}
