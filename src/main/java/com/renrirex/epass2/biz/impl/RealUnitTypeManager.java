/*
 * Creates, looks up, lists, updates and deletes unit types through the DataLoader's unit type
 * loader, building objects from loaded beans with BusinessObjectFactory. Lookups by label or ID do
 * not throw on a miss; they log a warning and return BusinessDomainFactory.DEFAULT_UNIT_TYPE, so
 * callers get the default object, never null. Every createUnitType overload ends in the
 * five-argument version, which validates input, rejects duplicate labels and reloads the new row
 * by ID. Deletion removes each sub unit type through the unit type before deleting the unit type
 * row.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeBean;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 类说明 用户组织类型management，getUnitType,getAllUnitType,removeUnitType,
 * createUnitType,updateUnitType
 */
public class RealUnitTypeManager
    implements
        UnitTypeManager
{
    private static final Logger outLogger = Logger
        .getLogger( RealUnitTypeManager.class );

    /**
     * 构造函数，初始化成员变量myDataLoader（数据加载类）, myFactory（业务逻辑对象工厂类）
     * @param dataLoader 数据加载类
     * @param boFactory 业务逻辑对象工厂类
     */
    public RealUnitTypeManager(
        DataLoader dataLoader, BusinessObjectFactory boFactory )
    {
        myDataLoader = dataLoader;
        myFactory = boFactory;
    }
    //创建新的用户组织类型,若有重复的，则不能创建
    public UnitType createUnitType( String label, String name )
    {
        // Through the overload chain this ends with useParentUnitLevel true, canSetUnitLevel false
        // and an empty description.
        return createUnitType( label, name, true );
    }

    //得到指定label的组织类型
    public UnitType getUnitType( String label )
    {
        // Only a null label throws; an unknown label falls through to the default unit type below.
        if( label == null )
            throw new BusinessDomainException(
                "Can not get Unit Type with Null Label!" );
        UnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadUnitType(
            label );
        if( bean == null )
        {
            //找不到时记录警告并返回默认的组织类型
        	outLogger.warn( new StringBuffer().append(
            "Can not get Unit Type with Label[" ).append( label ).append(
            "]!" ).toString() );
            return BusinessDomainFactory.DEFAULT_UNIT_TYPE;
        }
        return myFactory.getConcreteUnitType( bean );
    }


    //取得所有的组织类型，并封装成list返回
    public List getAllUnitType()
    {
        // Each ID is resolved through getUnitType(long), so an ID whose bean has vanished adds
        // DEFAULT_UNIT_TYPE to the list instead of throwing.
        long[] ids = getAllUnitTypesID();
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitType( ids[ i ] ) );
        return result;
    }

    //取得所有组织类型的ID
    public long[] getAllUnitTypesID()
    {
        return myDataLoader.getUnitTypeDataLoader().loadAllUnitTypeId();
    }

    //删除这个组织类型下所有子组织
    public void removeUnitType( UnitType unitType )
    {
        if( unitType == null )
        {
            throw new BusinessDomainException( "Can not delete Null Unit Type!" );
        }
        // 先删除该类型下的用户子组织
        List list = Collections.synchronizedList( unitType.getAllSubUnitType() );
        // The sub unit type list is read once and its size fixed before any removal starts. Each
        // item is removed through the unit type instead of this manager.
        int n = list.size();
        for( int i = 0; i < n; i++ )
        {
            SubUnitType inner = (SubUnitType) list.get( i );
            unitType.removeSubUnitType( inner );
        }

        // The unit type row is deleted only after every sub unit type removal has returned. An
        // exception in one removal stops the method before this delete.
        myDataLoader.getUnitTypeDataLoader().deleteUnitType( unitType.getID() );
    }

    //根据ID得到组织类型
    public UnitType getUnitType( long id )
    {
        UnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadUnitType(
            id );
        if( bean == null )
        {
            //找不到时记录警告并返回默认的组织类型
        	outLogger.warn(new StringBuffer().append(
            "Can not get Unit Type with id[" ).append(id).append( "]!" ).toString());
            return BusinessDomainFactory.DEFAULT_UNIT_TYPE;
        }
        return myFactory.getConcreteUnitType( bean );
    }

    // 创建用户组织类型，不使用上级组织职级时才能设置组织职级
    public UnitType createUnitType(
        String label, String name, boolean useParentUnitLevel )
    {
        // canSetUnitLevel is the opposite of useParentUnitLevel here, so createUnitType("A", "B",
        // false) gives canSetUnitLevel true.
        return createUnitType( label, name, useParentUnitLevel, !useParentUnitLevel );
    }

    public UnitType createUnitType(
        String label, String name, boolean useParentUnitLevel,
        boolean canSetUnitLevel )
    {
        return createUnitType( label, name, "", useParentUnitLevel,
            canSetUnitLevel );
    }

    /**
     * Defaults to useParentUnitLevel true, which leads on to canSetUnitLevel false.
     */
    public UnitType createUnitType( String label, String name, String desc )
    {
        return createUnitType( label, name, desc, true );
    }

    //创建用户组织类型
    public UnitType createUnitType(
        String label, String name, String desc, boolean useParentUnitLevel )
    {
        // canSetUnitLevel is always false on this path. For example, createUnitType("A", "B", "",
        // false) stores false, while the three-argument boolean overload above would store true.
        return createUnitType( label, name, desc, useParentUnitLevel, false );
    }

    public UnitType createUnitType(
        String label, String name, String desc, boolean useParentUnitLevel,
        boolean canSetUnitLevel )
    {
        // Validation runs before the null check, so the check and the duplicate lookup both see
        // the validated label.
        label = ValidityManager.getUnitTypeLabel( label );
        name = ValidityManager.getUnitTypeName( name );
        desc = ValidityManager.getUnitTypeDesc( desc );

        if( label == null )
            throw new BusinessDomainException(
                "Can not create Unit Type with Null label!" );
        UnitTypeBean bean = myDataLoader.getUnitTypeDataLoader().loadUnitType(
            label );
        // An existing row with the same label blocks creation. Label "X" gives "Unit Type with
        // label[X] already exists!"
        if( bean != null )
            throw new BusinessDomainException( new StringBuffer().append(
                "Unit Type with label[" ).append( label ).append(
                "] already exists!" ).toString() );

        long id = myDataLoader.getUnitTypeDataLoader().insertUnitType( label,
            name, desc, canSetUnitLevel, useParentUnitLevel );
        // Reloads by the new ID. A miss here returns the default unit type rather than throwing.
        return getUnitType( id );
    }

    //修改用户组织类型
    public void updateUnitType( UnitType unitType )
    {
        if( unitType == null )
            throw new BusinessDomainException(
                "Can not update Null Unit Type!" );

        // Builds a new bean from the object's getters, so every stored column, including the two
        // flags, is overwritten with the object's current state.
        UnitTypeBean bean = new UnitTypeBean();
        bean.ID = unitType.getID();
        bean.Label = unitType.getLabel();
        bean.Name = unitType.getName();
        bean.Desc = unitType.getDesc();
        bean.UseParentUnitLevel = unitType.useParentUnitLevel();
        bean.CanSetUnitLevel = unitType.canSetUnitLevel();
        myDataLoader.getUnitTypeDataLoader().updateUnitType( bean );
    }

    //用户组织类型数据存取类
    private DataLoader myDataLoader;

    //业务逻辑对象工厂类(用户组，用户组织，用户等)
    private BusinessObjectFactory myFactory;
}
