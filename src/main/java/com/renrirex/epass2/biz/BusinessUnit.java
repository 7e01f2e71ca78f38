package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 业务机构接口，描述组织机构的业务特征。
 *
 */


public interface BusinessUnit {


    /**
     * 取得业务机构ID。
     *
     * @return 业务机构ID。
     */
    long getID();


    /**
     * 取得业务机构标签（对应于组织结构标签属性）。
     *
     * @return 业务机构标签。
     */
    String getLabel();


    /**
     * 取得本机构中指定岗位的业务机构岗位。
     *
     * @param post 岗位
     *
     * @return 业务机构岗位
     */
    BusinessUnitPost getBusinessUnitPost(Post post);


    ////////////////////////////////////////////
    // Useful methods
    ////////////////////////////////////////////
    /**
     * 取得所有相对于本单位的下级单位，包括1级下级单位，2级下级单位等等。
     *
     * @return 单位列表
     */
    public List getAllRecSubs();


    /**
     * 取得上级单位。
     *
     * @return 上级单位
     */
    public BusinessUnit getParent();


    /**
     * 建立业务机构岗位。
     *
     * @param post 岗位
     *
     * @return 业务机构岗位
     */
    public BusinessUnitPost setPost(Post post);


    /**
     * 删除业务机构岗位。
     *
     * @param post 业务机构岗位
     */
    public void unsetPost(BusinessUnitPost post);


    /**
     * 取机构属性。
     *
     * @return 机构属性
     */
    public UnitType getUnitType();


    /**
     * 取机构过程属性。
     *
     * @return 机构过程属性
     */
    public SubUnitType getSubUnitType();


    /**
     * 设置本机构的级别。
     *
     * @param unitLevel 机构级别
     */
    public void setUnitLevel(UnitLevel unitLevel);


    /**
     * 取本机构的级别。
     *
     * @return 机构级别
     */
    public UnitLevel getUnitLevel();


    /**
     * 设置本机构的性质。
     *
     * @param unitType 机构属性
     */
    public void setUnitType(UnitType unitType);


    /**
     * 设置本机构的过程。
     *
     * @param subUnitType 机构过程属性
     */
    public void setSubUnitType(SubUnitType subUnitType);


    /**
     * 按机构级别设置创建下属业务机构。
     */
    public void createSubBusinessUnitWithUnitLevelSetting();


    /**
     * 取得全部下属业务机构。
     *
     * @return 业务机构列表
     */
    public List getAllSubBusinessUnits();


    /**
     * 取得全部成员单元。
     *
     * @return 成员单元列表
     */
    public List getAllMembers();


    /**
     * 取得全部岗位成员。
     *
     * @return 岗位成员列表
     */
    public List getAllPostMembers();


    /**
     * 取得本机构及下属机构（考虑级别差异）的所有成员单元。
     *
     * @return 成员单元列表
     */
    public List getAllRecMembersWithUnitLevel();


    /**
     * 取得本机构及下属机构（考虑级别差异）的所有岗位成员。
     *
     * @return 成员单元列表
     */
    public List getAllRecPostMembersWithUnitLevel();


    /**
     * 取得全部机构岗位。
     *
     * @return 机构岗位列表
     */
    public List getAllBusinessUnitPosts();


    /**
     * 取得全部成员单元。
     *
     * @return 成员单元列表
     */
    public List getAllOrgMemebers();


    /**
     * 判断指定机构为指定业务机构（可以有级别差异）的上级机构。
     *
     * @param bizUnit 业务机构
     *
     * @return 如果是上级，则为<code>true</code>
     */
    public boolean isParentWithUnitLevel(BusinessUnit bizUnit);


    /**
     * 取得有级别差异的顶级业务机构。
     *
     * @return 顶级业务机构
     */
    public BusinessUnit getTopBusinessUnitWithUnitLevel();
}
