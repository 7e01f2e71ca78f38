package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessUnitPost;

/**
 * BusinessUnitPost的Manager
 *
 */
public interface BusinessUnitPostManager {
    
    /**
     * 取得某给定Post所有出现的BusinessUnit之ID值
     * @param postID 欲查询某Post所出现BusinessUnit的Post
     * @return BusinessUnit的ID Array
     */
    public long[] getAllBusinssUnitWithPost(long postID);
    
    /**
     * 取得某给定BusinessUnit之中所有Post的ID值
     * @param businessUnitID 欲查询其下Post机构的BusinessUnit
     * @return Post的ID Array
     */
    public long[] getAllPostWithBusinessUnit(long businessUnitID);
    
    /**
     * 获取一个指定的BusinessUnitPost
     * @param businessUnitPostBeanID BusinessUnitPost的编号
     * @return BusinessUnitPost
     */
    public BusinessUnitPost getBusinessUnitPost(long businessUnitPostBeanID);
    
    /**
     * 取得在某BusinessUnit之下开设有某Post的BusinessUnitPost对象
     * @param businessUnitID 欲查询开设某Post机构的BusinessUnit的ID
     * @param postID 欲查询开设于某BusinessUnit之下的Post的ID
     * @return 该Post开设在该BusinessUnit之下的BusinessUnitPost对象
     */
    public BusinessUnitPost getBusinessUnitPost(long businessUnitID, long postID);
    
    /**
     * 将某个BusinessUnit和某个Post关联起来，让其能出现在该BusinessUnit之下。如果试图将已经在此
     * BusinessUnit下的Post再次关联到BusinessUnit，该动作将被禁止。也就是说BusinessUnit下，不允许
     * 出现二个相同的Post。如果要做到这种结果，一定要出现在不同的BusinessUnit上。
     * @param businessUnitID 欲在其下开设Post机构的BusinessUnit
     * @param postID 欲开设于BusinessUnit下的Post
     * @return 新建的BusinessUnit Post
     */
    public BusinessUnitPost createBusinessUnitPost(long businessUnitID, long postID);
    
    /**
     * 将BusinessUnit与Post的关连移除。及将某Post从某BusinessUnit之下移除。
     * @param businessUnitPost BusinessUnitPost
     */
    public void removeBusinessUnitPost(BusinessUnitPost businessUnitPost);
}
