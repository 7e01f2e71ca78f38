package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitType;

/**
 * 用于在内部管理BusinessUnit，BusinessUnit分为二个Tree结构:UnitLevel Tree及SubUnitType Tree。
 * 另外，BusinessUnit也具有唯一的UnitType
 *
 */
public interface BusinessUnitManager {
    
    /**
     * 取得指定的BusinessUnit
     * @param businessUnitID 指定BusinessUnit的ID值
     * @return BusinessUnit
     */
    public BusinessUnit getBusinessUnit(long businessUnitID);
    
    
    /**
     * 将BusinessUnt放置入给定的UnitLevel Tree结构中
     * @param businessUnit 欲改变其UnitLevel Tree关系的BusinessUnit
     * @param parentWithUnitLevel 该businessUnit预定的父Businessunit结点，租藉由其属于同一UnitLevel Tree
     */
    public void setBusinessUnitLevel(BusinessUnit businessUnit, UnitLevel parentWithUnitLevel);
    
    /**
     * 将BusinessUnt放置入给定的UnitType Tree结构中
     * @param businessUnit 欲改变其UnitType Tree关系的BusinessUnit
     * @param parentWithUnitType 该businessUnit预定的父Businessunit结点，租藉由其属于同一UnitType Tree
     */
    public void setUnitType(BusinessUnit businessUnit, UnitType parentWithUnitType);
    
    /**
     * 将BusinessUnit放置入给定的SubUnitType Tree结构中
     * @param businessUnit 欲改变其SubUnitType Tree关系的BusinessUnit
     * @param parentWithSubUnitType 该businessUnit预定的父Businessunit结点，租藉由其属于同一SubUnitType Tree
     */
    public void setSubUnitType(BusinessUnit businessUnit, SubUnitType parentWithSubUnitType);

    /**
     * 取得该Business Unit在UnitLevel Tree中的位置结点。
     * @param businessUnit BusinessUnit
     * @return UnitLevel
     */
    public UnitLevel getUnitLevel(BusinessUnit businessUnit);
    /**
     * 取得该Business Unit在UnitType Tree中的位置结点。
     * @param businessUnit BusinessUnit
     * @return UnitType
     */
    public UnitType getUnitType(BusinessUnit businessUnit);
    /**
     * 取得该Business Unit在SubUnitType Tree中的位置结点。
     * @param businessUnit BusinessUnit
     * @return SubUnitType
     */
    public SubUnitType getSubUnitType(BusinessUnit businessUnit);
    
    /**
     * 删除BusinessUnit
     * @param businessUnit 欲删除之BusinessUnit
     */
    public void removeBusinessUnit(BusinessUnit businessUnit);
}
