package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.Business;

/**
 * Business Domain之中用于管理Business实例的Manager。其作用是用于取得Business实例。
 *
 */
public interface BusinessManager {
    /**
     * 返回所有BusinessID
     * @return 所有BusinessID的Array
     */
    public long[] getAllBusinessID();
    /**
     * 根据业务实体的唯一标识符取得业务实体。如果无法根据该ID取得对应的业务实体，则返回null。
     * @param bizID 业务实体的唯一标识符
     * @return 业务实体
     */
    public Business getBusiness(long bizID);
    /**
     * 根据Business的label，返回与其对应的Business对象。
     * @param label Business的label
     * @return 与label对应的Business对象
     */
    public Business getBusiness(String label);
    /**
     * 创建一个业务实体
     * @param bizLabel 业务实体的标识名
     * @param bizName 业务实体的名称
     * @return 业务实体
     */
    public Business createBusiness(String bizLabel, String bizName);
    /**
     * 将业务实体从数据库中删除
     * @param biz 业务实体
     */
    public void deleteBusiness(Business biz);
    
    /**
     * 更新业务实体在数据库中的数据
     * @param biz 业务实体
     */
    public void updateBusiness(Business biz);
    
    
}
