package com.renrirex.epass2.biz;

import java.util.List;

/**
 * 业务机构岗位接口。
 *
 *
 */


public interface BusinessUnitPost {


    /**
     * 取得业务机构岗位ID。
     *
     * @return ID
     */
    long getID();


    /**
     * 取得业务机构。
     *
     * @return 业务机构
     */
    BusinessUnit getBusinessUnit();


    /**
     * 取得岗位。
     *
     * @return 岗位
     */
    Post getPost();


    ////////////////////////////////////////////
    // Useful methods
    ////////////////////////////////////////////
    /**
     * 删除机构岗位的全部操作者。
     */
    void removeAllOperators();


    /**
     * 添加机构岗位的操作者。
     *
     * @param operator 操作者
     */
    void addOperator(Operator operator);


    /**
     * 判断是否是机构岗位的操作者。
     *
     * @param operator 操作者
     *
     * @return 如果是，则为<code>true</code>
     */
    boolean isMember(Operator operator);


    /**
     * 删除机构岗位的操作者。
     *
     * @param operator 操作者
     */
    void removeOperator(Operator operator);


    /**
     * 取得全部成员单元。
     *
     * @return 成员单元列表
     */
    List getAllMembers();
}
