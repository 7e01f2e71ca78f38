package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 业务的公共接口。
 */
public interface Business {

    /**
     * 得到本业务对象的ID。
     * 本ID应是在系统范围内不可更改的，是业务对象的唯一标识。
     * 内部标识符。
     * @return the id
     */
    public long getID();
    
    /**
     * 得到本业务对象的标签。
     * 本标签应是在系统范围内不可更改的，是业务对象的唯一标识。
     * @return 业务对象的标签
     */
    public String getLabel();
    
    /**
     * 得到本业务对象的显示名称。 
     * @return 业务对象的显示名称
     */
    public String getDisplayName();
    
    /**
     * 设置本业务对象的显示名称。 
     * @param label 业务对象的显示名称
     */
    public void setDisplayName(String label);
    
    /**
     *  通过指定本业务下的操作名称得到本业务对象下的该操作。 
     * @param operationName 操作名称
     * @return 功能（操作）对象
     */
    public Operation getOperation(String operationName);
    
    /**
     *  得到本业务下的所有功能（操作）对象。
     * @return  该业务对象下所有操作组成的列表
     */
    public List getAllOperations();
    
    /**
     * 在本业务下创建一个业务操作。 
     * @see com.renrirex.epass2.biz.Operation
     * @param name 创建的新操作的名称
     * @param label 新创建操作的标签
     * @return 在本业务对象中创建的新的业务操作
     */
    public Operation createOperation(String name, String label);
    
    /**
     * 从该业务中删除一个特定的操作。 
     * @param Operation 要删除的操作
     */
    public void deleteOperation(Operation Operation);
    
    /**
     * 在本业务下创建一个岗位。 
     * @see com.renrirex.epass2.biz.Post
     * @param name 创建的新岗位的名称
     * @param label 新创建岗位的标签
     * @return 在本业务对象中创建的新的岗位
     */
    public Post createPost(String name, String label);
     
    /**
     * 通过指定本业务下的岗位名称得到本业务对象下的该岗位。 
     * @param postName 岗位名称
     * @return 岗位对象
     */
    public Post getPost(String postName);
    
    /**
     *  得到本业务下的所有岗位对象。
     * @return  该业务对象下所有岗位组成的列表
     */
    public List getAllPosts();
    
    /**
     * 从该业务中删除一个特定的岗位。 
     * @param post 要删除的岗位
     */
    public void deletePost(Post post);
}
