package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * 树模板接口。
 * 该类实现树模板的基本操作。
 */
public interface ITmplTree extends IAuthorizable, IExtendable, Identifiable {
    /**
     * 返回树模板的唯一标识。
     * @return 树模板的唯一标识
     */
    public long getID();

    /**
     * 返回树模板的标识。
     * @return 树模板的标识
     */
    public String getLabel();

    /**
     * 返回树模板的名称。
     * @return 树模板的名称
     */
    public String getName();

    /**
     * 设置树模板的名称。
     * @param name 指定树模板名称
     */
    public void setName(String name);

    /**
     * 返回树模板的描述信息。
     * @return 树模板的描述信息
     */
    public String getDesc();

    /**
     * 设置树模板的描述信息。
     * @param desc 指定树模板的描述
     */
    public void setDesc(String desc);

    /**
     * 返回树模板挂接的应用系统。
     * @return 挂接的应用系统
     */
    public IAppSystem getAppSystem();

    /**
     * 判断是否是公共树模板。
     * @return true: 是公共树模板 false: 不是公共树模板
     */
    public boolean isCommonTmplTree();

    /**
     * 判断是否是自定义树模板。
     * 自定义树模板由用户自行创建的树模板。
     * @return true: 是自定义树模板，false: 不是自定义树模板
     */
    public boolean isCustomTmplTree();

    /**
     * 返回树模板所属的用户。
     * 只有自定义树模板时存在所属用户，公共树模板没有所属用户。
     * @return 自定义树模板的所属用户
     */
    public IUser getOwner();

    /**
     * 返回树模板的根节点。
     * @return 根节点
     */
    public ITTNode getRootTTNode();

    /**
     * 创建树模板节点。
     * @param name 树模板节点名称
     * @param desc 树模板节点描述
     * @return 新创建的树模板节点
     */
    public ITTNode createTTNode(String name, String desc)
                         throws TmplTreeException;

    /**
     * 删除树模板节点。效果与在根树节点下调用deleteSubTTNode( node )效果一致
     * @param node 要被删除的树模板节点
     */
    public void deleteTTNode(ITTNode node) throws TmplTreeException;

    /**
     * 返回树模板的所有树模板节点数。
     * @return 树模板的所有树模板节点数。
     */
    public int getAllRecursiveTTNodeCount();

    /**
     * 返回所有的树模板节点。
     * @return 所有树模板的树模板节点( Iterator of ITTNode )
     */
    public Iterator getAllRecursiveTTNodes();

    /**
     * 返回所有的树模板节点的ID。
     * @return 所有树模板的树模板节点ID( long[] )
     */
    public long[] getAllRecursiveTTNodeIDs();

    /**
     * 分段返回所有的树模板节点。
     * @param batchStart 起始索引号
     * @param numPerReturn 返回个数
     * @return 所有树模板的树模板节点( Iterator of ITTNode )
     */
    public Iterator getRecursiveTTNodes(int batchStart, int numPerReturn);

    /**
     * 分段返回所有的树模板节点的ID。
     * @param batchStart 起始索引号
     * @param numPerReturn 返回个数
     * @return 所有树模板的树模板节点ID( long[] )
     */
    public long[] getRecursiveTTNodeIDs(int batchStart, int numPerReturn);

}
