package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operator;

/**
 * 管理BusinessUnitPost下的操作人员
 */
public interface BusinessUnitPostOperatorManager {
    /**
     * 增加一个操作员
     * @param bup BusinessUnitPost
     * @param operator Operator
     */
    public void addOperator(
        BusinessUnitPost bup,
        Operator operator);
    
    /**
     * 移除一个操作人员
     * @param bup BusinessUnitPost
     * @param operator Operator
     */
    public void removeOperator(
        BusinessUnitPost bup,
        Operator operator);
}
