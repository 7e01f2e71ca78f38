package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 一个支配岗位管理器，允许为同一业务单位的岗位订立支配关系
 */

public interface BuPostDominationManager {
    
    /**
     * 为两个岗位订立支配关系
     * @param dominating 支配者
     * @param dominated 被支配者
     */
    public void setDomination(BusinessUnitPost dominating, BusinessUnitPost dominated);
    
    /**
     * 撤销两个岗位之间的一条支配关系
     * @param dominating 支配者
     * @param dominated 被支配者
     */
    public void revokeDomination(BusinessUnitPost dominating, BusinessUnitPost dominated);
    
    /**
     * 返回支配指定岗位的所有岗位
     * @param buPost 指定的被支配者
     * @return 支配者列表
     */
    public List getDominatingBuPosts(BusinessUnitPost buPost);
    
    /**
     * 递归地（recursively）返回支配指定岗位的所有岗位，包括经传递形成的支配关系。
     * 例如A是B的支配者，B是C的支配者，
     * 则<code>getRecursiveDominatingBuPosts(C)</code>将返回<code>{A,B}</code>
     * @param buPost 被支配者
     * @return recursive dominating bu posts
     */
    public List getRecursiveDominatingBuPosts(BusinessUnitPost buPost);
    
    /**
     * 返回被指定的岗位支配的所有岗位
     * @param buPost 指定的支配者
     * @return 被支配者列表
     */
    public List getDominatedBuPosts(BusinessUnitPost buPost);
    
    /**
     * 递归地（recursively）返回被指定岗位支配的所有岗位，包括经传递形成的支配关系。
     * 与getRecursiveDominatingBuPosts(BusinessUnitPost)相似的例子：
     * 如果C也是D的支配者，则getRecursiveDominatedBuPosts(A)应该返回{B,C,D}
     * @param buPost 支配者
     * @return recursive dominated bu posts
     */
    public List getRecursiveDominatedBuPosts(BusinessUnitPost buPost);
}
