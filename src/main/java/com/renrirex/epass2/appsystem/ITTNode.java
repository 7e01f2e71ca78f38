package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * 树模板节点接口。
 * 该类实现树基本节点的操作及信息查询。以便管理树和信息模块的对应关系。
 */
public interface ITTNode extends IAuthorizable, IExtendable, Identifiable {
    /**
     * 返回节点的唯一标识。
     * @return 节点唯一标识
     */
    public long getID();

    /**
     * 返回节点的名称。
     * @return 节点名称
     */
    public String getName();

    /**
     * 设置节点的名称。
     * @param name 指定节点名称
     */
    public void setName(String name);

    /**
     * 返回描述信息。
     * @return 节点描述信息
     */
    public String getDesc();

    /**
     * 设置节点的描述信息。
     * @param desc 指定节点的描述信息
     */
    public void setDesc(String desc);

    /**
     * 返回父节点。
     * @return 父节点
     */
    public ITTNode getParentNode();

    /**
     * 返回所在的树模板。
     * @return 树模板
     */
    public ITmplTree getTmplTree();

    /**
     * 判断是否是根节点。
     * @return true -- 根节点，false -- 非根节点
     */
    public boolean isRootNode();

    /**
     * 创建子节点。
     * @param name 子节点名称
     * @param desc 子节点描述信息
     * @return 子节点
     * @throws TmplTreeException 创建失败
     */
    public ITTNode createSubTTNode(String name, String desc)
                            throws TmplTreeException;

    /**
     * 删除子节点。
     * @param subNode 子节点
     * @throws TmplTreeException 删除失败
     */
    public void deleteSubTTNode(ITTNode subNode) throws TmplTreeException;

    /**
     * 克隆某个节点作为子节点。
     * @param appNode 克隆节点
     * @return 克隆得到的节点
     * @throws TmplTreeException 克隆失败
     */
    public ITTNode cloneTTNode(ITTNode appNode)
                        throws TmplTreeException;

    /**
     * 导入某应用系统的一颗子树作为子节点。
     * @param rootApp 应用系统的一颗子树根节点
     * @return 导入的应用系统作为子节点
     * @throws TmplTreeException 导入失败
     */
    public ITTNode importAppSystemStructure(IAppSystem rootApp)
                                throws TmplTreeException;

    /**
     * 导入全部应用系统结构作为子节点。
     * @throws TmplTreeException 导入失败
     */
    public void importAllAppSystemStructure() throws TmplTreeException;

    /**
     * 返回当前节点的所有子树模板节点数。
     * @return 当前节点的所有子树模板节点数
     */
    public int getAllSubTTNodeCount();

    /**
     * 返回当前节点的所有子树模板节点。
     * @return 当前节点的所有子树模板节点( Iterator of ITTNode )
     */
    public Iterator getAllSubTTNodes();

    /**
     * 返回当前节点的所有子树模板节点的ID。
     * @return 当前节点的所有子树模板节点ID( long[] of ITTNode )
     */
    public long[] getAllSubTTNodeIDs();

    /**
     * 分段返回子节点。
     * @param batchStart 开始索引号
     * @param numPerReturn 返回数
     * @return 子节点（ Iterator of ITTNode ）
     */
    public Iterator getSubTTNodes(int batchStart, int numPerReturn);

    /**
     * 分段返回子节点的ID。
     * @param batchStart 开始索引号
     * @param numPerReturn 返回数
     * @return 子节点ID（ long[] of ITTNode ）
     */
    public long[] getSubTTNodeIDs(int batchStart, int numPerReturn);

    /**
     * 递归返回子节点的所有子树目录数。包括子树的子树数量。
     * @return 递归子树目录数量
     */
    public int getAllRecursiveSubTTNodeCount();

    /**
     * 递归返回子节点的所有子树模板节点。包括子树的子树节点。
     * @return 递归的所有子树节点(Iterator of ITTNode)
     */
    public Iterator getAllRecursiveSubTTNodes();

    /**
     * 递归返回子节点的所有子树目录数的ID。包括子树的子树数量。
     * @return 递归子树目录数的ID（long[]）
     */
    public long[] getAllRecursiveSubTTNodeIDs();

    /**
     * 分段递归返回子节点的所有子树模板节点。包括子树的子树节点。
     * @return 递归的所有子树节点(Iterator of ITTNode)
     */
    public Iterator getRecursiveSubTTNodes(int batchStart, int numPerReturn);

    /**
     * 分段递归返回子节点的所有子树目录数的ID。包括子树的子树数量。
     * @return 递归子树目录数的ID（long[]）
     */
    public long[] getRecursiveSubTTNodeIDs(int batchStart, int numPerReturn);

    /**
     * 设置子树模板节点的顺序。
     * @param subNode 子节点
     * @param newIndex 新的顺序号
     * @exception TmplTreeException 设置失败
     * @exception InvalidNewIndexException 非法的索引
     */
    public void setSubTTNodeIndex(ITTNode subNode, int newIndex)
                           throws TmplTreeException,
                                 InvalidNewIndexException;




	/**
	 * 增加一个资源的引用节点
	 * @param resource 资源
	 */
	public void addResourceLeaf(IResource resource);
	
	/**
	 * 删除一个资源的引用节点。
	 * @param leaf 节点对应的资源
	 * @exception LeafNotFoundException Leaf没有找到
	 */
	public void removeResourceLeaf(IResource leaf)
                            throws LeafNotFoundException;
    /**
     * 判断是否子节点为资源的引用节点。
     * 
     * @param resource 资源
     * @return true 是
     */
	public boolean isResourceLeaf(IResource resource);
	
    /**
     * 判断递归的子节点中是否存在资源的引用节点。
     * @param resource 资源
     * @return true 存在
     */
	public boolean isRecursiveResourceLeaf(IResource resource);
    /**
     * 返回所有的资源节点的数量。
     * @return  资源节点的数量
     */
     
    public int getAllResourceLeavesCount();
    /**
     * 返回所有的资源节点。
     * @return  所有的资源节点(Iterator of IResource)
     */    
    public Iterator getAllResourceLeaves();
    /**
     * 返回所有的资源节点的ID。
     * @return  所有的资源节点ID(long[])
     */ 
    public long[] getAllResourceLeafIDs();
    
    /**
     * 分段返回直系的资源节点。
     * @param startIndex 开始索引号
     * @param numPerReturn 返回数
     * @return  所有的资源节点(Iterator of IResource)
     */
    public Iterator getResourceLeaves(int startIndex,int numPerReturn);

    /**
     *分段返回直系的资源节点的ID。
     * @param startIndex 开始索引号
     * @param numPerReturn 返回数
     * @return  所有的资源节点(long[])
     */
    public long[] getResourceLeafIDs(int startIndex,int numPerReturn);

    /**
     * 返回递归的所有的资源引用节点的数目。
     * @return  所有的资源引用节点的数目
     *
     */
    public int getAllRecursiveResourceLeavesCount();
    
    /**
     * 返回递归的所有的资源引用节点。包括所有子节点中的资源引用节点
     * @return  所有的资源引用节点
     *
     */
    public Iterator getAllRecursiveResourceLeaves();

    /**
     * 返回递归的所有的资源引用节点的ID。包括所有子节点中的资源引用节点
     * @return  所有的资源引用节点的ID
     *
     */
    public long[] getAllRecursiveResourceLeafIDs();


    /**
     * 将资源引用节点上移一位。
     * @param leaf 节点对应的资源
     * @exception LeafNotFoundException 不存在的资源引用节点
     */
	public void moveLeafUp(IResource leaf) throws LeafNotFoundException;

	/**
     * 将资源引用节点下移一位。
     * @param leaf 节点对应的资源
     * @exception LeafNotFoundException 不存在的资源引用节点
     */
	public void moveLeafDown(IResource leaf) throws LeafNotFoundException;
		
	/**
     * 将资源引用节点移到最顶端。
     * @param leaf 节点对应的资源
     * @exception LeafNotFoundException 不存在的资源引用节点
     */
	public void moveLeafTop(IResource leaf) throws LeafNotFoundException;
		
    /**
     * 将资源引用节点移到最底端。
     * @param leaf 节点对应的资源
     * @exception LeafNotFoundException 不存在的资源引用节点
     */
	public void moveLeafBottom(IResource leaf) throws LeafNotFoundException;

    /**
     * 返回当前节点的展示顺序。
     * @return 当前节点的展示顺序
     */
	public long getDisplayIndex();
	
     /**
     * 返回直系子节点的展示顺序。
     * @return 直系子节点的展示顺序
     */
	public long getSubNodeDisplayIndex(ITTNode node)throws TmplTreeException;
	
   /**
	* 树模板节点的深度。
	* @return 树模板节点的深度 
	* 
	*/
	public int getTTNodeDepth();
		
    /**
     * 资源引用节点的顺序。
     * @param leaf 节点对应的资源
     * @return 资源引用节点的顺序
     * @exception LeafNotFoundException 不存在的资源引用节点
     */
	public long getLeafDisplayIndex(IResource leaf) throws LeafNotFoundException;

    /**
     * 移动子树模板节点到新的父节点下。(此时该子节点的所有子节点树和资源引用结点都将移动) 
     * @param childNode 将要移动的子节点
     * @param pNode  新的父节点
     * @exception TmplTreeException 移动失败
     * <br>
     */
	public void moveSubNode(ITTNode childNode,ITTNode pNode)throws TmplTreeException;

    /**
      *    判断当前树模板节点是否是指定树模板节点的递归的子树
      * @param appNode 树模板节点
      * @return true -- 是指定树模板结点的递归的子树
		                  false --   不是      
      */
    public boolean isRecursiveSubNodeOf(ITTNode appNode);
}
