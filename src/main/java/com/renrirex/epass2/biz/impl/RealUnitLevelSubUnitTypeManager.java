/*
 * Manages the link records that tie a unit level to a sub unit type, and the posts attached to
 * each link, by handing every read and write to the unit-level-sub-unit-type loader taken from the
 * DataLoader. Single lookups turn loaded beans into business objects through the
 * BusinessObjectFactory. Each list method first gets an ID array from its matching ID method, then
 * resolves every ID through getUnitLevelSubUnitType(long). A missing row during that loop throws
 * instead of being skipped. Null arguments and missing beans are reported as
 * BusinessDomainException rather than returned as null, and removal unlinks posts before deleting
 * the link.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeBean;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class RealUnitLevelSubUnitTypeManager
    implements UnitLevelSubUnitTypeManager
{
    //用户组织职级与用户固化组结构对应管理器
    
    /**
     * 构造函数
     * @param dataLoader        数据加载类
     * @param boFactory          业务逻辑对象工厂类
     */
    public RealUnitLevelSubUnitTypeManager(
        DataLoader dataLoader, BusinessObjectFactory boFactory )
    {
        // Both collaborators are shared by every method below. Each call fetches the sub loader
        // from myDataLoader again instead of caching it.
        myDataLoader = dataLoader;
        myFactory = boFactory;
    }
    
    /**
     * The caller passes no unit type; it is taken from subUnitType.getUnitType(), so the stored
     * unit type always matches the sub unit type given here.
     */
    public UnitLevelSubUnitType createUnitLevelSubUnitType(
        UnitLevel unitLevel, SubUnitType subUnitType )
    {
        if( unitLevel == null )
            throw new BusinessDomainException( "Can not create UnitLevelSubUnitType of Null UnitLevel." );
        if( subUnitType == null )
            throw new BusinessDomainException( "Can not create UnitLevelSubUnitType of Null SubUnitType." );
        // The argument order is unit level ID, unit type ID, then sub unit type ID, the same order
        // the three-key load in getUnitLevelSubUnitType uses.
        long id = myDataLoader.getUnitLevelSubUnitTypeDataLoader().insert(
            unitLevel.getID(), subUnitType.getUnitType().getID(),
            subUnitType.getID() );
        // Reloading by the new ID returns a factory-built object rather than one assembled here.
        // If that reload finds no bean it throws, even though the insert has already happened.
        return getUnitLevelSubUnitType( id );
    }
    
    public void removeUnitLevelSubUnitType(
        UnitLevelSubUnitType unitLevelSubUnitType )
    {
        if( unitLevelSubUnitType == null )
            throw new BusinessDomainException( "Can not remove Null UnitLevelSubUnitType." );

        // 删除用户职级与固化组结构中间表的时候
        // 同时删除和该职级相关的岗位与用户职级与该特殊用户组的中间表的数据
        long[] ids = myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllPostId(
                unitLevelSubUnitType.getID() );
        // Posts are unlinked one by one with the same removePost call used by
        // unSetUnitLevelSubUnitTypePost. An empty ID array skips the loop, and the link row is
        // deleted only after every post has been unlinked.
        for( int i = 0; i < ids.length; i++ )
            myDataLoader.getUnitLevelSubUnitTypeDataLoader().removePost( unitLevelSubUnitType.getID(),
                    ids[i] );

        myDataLoader.getUnitLevelSubUnitTypeDataLoader().delete(
            unitLevelSubUnitType.getID() );
    }
    
    /**
     * Links one post to one existing link row by their two IDs. For link 7 and a null post the
     * message reads "Can not set Null Post to UnitLevelSubUnitType[7]."
     */
    public void setUnitLevelSubUnitTypePost(
        UnitLevelSubUnitType unitLevelSubUnitType, Post post )
    {
        if( unitLevelSubUnitType == null )
            throw new BusinessDomainException( "Can not set Post to  Null UnitLevelSubUnitType." );
        if( post == null )
            throw new BusinessDomainException( new StringBuffer()
                .append( "Can not set Null Post to UnitLevelSubUnitType[" )
                .append( unitLevelSubUnitType.getID() ).append( "]." )
                .toString() );

        myDataLoader.getUnitLevelSubUnitTypeDataLoader().addPost(
            unitLevelSubUnitType.getID(), post.getID() );
    }

    /**
     * Every list method resolves its IDs here, so a bean missing for any ID aborts the whole list.
     * An unknown ID 42 gives "Can not get UnitLevelSubUnitType by ID[42]."
     */
    public UnitLevelSubUnitType getUnitLevelSubUnitType( long id )
    {
        UnitLevelSubUnitTypeBean bean = myDataLoader.getUnitLevelSubUnitTypeDataLoader().load( id );
        if( bean == null )
            throw new BusinessDomainException( new StringBuffer()
                .append( "Can not get UnitLevelSubUnitType by ID[" )
                .append( id ).append( "]." ).toString() );
        return myFactory.getConcreteUnitLevelSubUnitType( bean );
    }

    /**
     * Mirrors setUnitLevelSubUnitTypePost with the same null checks, but calls removePost instead
     * of addPost.
     */
    public void unSetUnitLevelSubUnitTypePost(
        UnitLevelSubUnitType unitLevelSubUnitType, Post post )
    {
        if( unitLevelSubUnitType == null )
            throw new BusinessDomainException( "Can not unset Post from  Null UnitLevelSubUnitType." );
        if( post == null )
            throw new BusinessDomainException( new StringBuffer()
                .append( "Can not unset Null Post from UnitLevelSubUnitType[" )
                .append( unitLevelSubUnitType.getID() ).append( "]." )
                .toString() );

        myDataLoader.getUnitLevelSubUnitTypeDataLoader().removePost(
            unitLevelSubUnitType.getID(), post.getID() );
    }

    /**
     * Unlike create, the unit type is passed in separately and sent straight to the loader. It is
     * not compared with subUnitType.getUnitType(), so a mismatched pair simply finds no bean and
     * throws. Any of the three nulls produces one shared message.
     */
    public UnitLevelSubUnitType getUnitLevelSubUnitType(
        UnitLevel unitLevel, UnitType unitType, SubUnitType subUnitType )
    {
        if( unitLevel == null
            || unitType == null
            || subUnitType == null )
            throw new BusinessDomainException( "Can not get UnitLevelSubUnitType by Null condition." );
        UnitLevelSubUnitTypeBean bean = myDataLoader.getUnitLevelSubUnitTypeDataLoader().load(
            unitLevel.getID(), unitType.getID(), subUnitType.getID() );
        if( bean == null )
            throw new BusinessDomainException( new StringBuffer()
                .append( "Can not get UnitLevelSubUnitType by UnitLevel[" )
                .append( unitLevel.getID() ).append( "], UnitType[" )
                .append( unitType.getID() ).append( "], SubUnitType[" )
                .append( subUnitType.getID() ).append( "]." ).toString() );

        return myFactory.getConcreteUnitLevelSubUnitType( bean );
    }

    /**
     * A null unit level is rejected inside the ID method before any list is built. An empty ID
     * array gives an empty list.
     */
    public List getAllUnitLevelSubUnitType( UnitLevel unitLevel )
    {
        long[] ids = getAllUnitLevelSubUnitTypesID( unitLevel );
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitLevelSubUnitType( ids[ i ] ) );
        return result;
    }

    /**
     * Returns the raw IDs without building objects, for callers that need only keys.
     */
    public long[] getAllUnitLevelSubUnitTypesID( UnitLevel unitLevel )
    {
        if( unitLevel == null )
            throw new BusinessDomainException( "Can not get all UnitLevelSubUnitType by Null UnitLevel." );
        return myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllIdByUnitLevelId(
            unitLevel.getID() );
    }

    /**
     * Filters on both unit level and unit type; both must be non-null or the ID method throws.
     */
    public List getAllUnitLevelSubUnitType(
        UnitLevel unitLevel, UnitType unitType )
    {
        long[] ids = getAllUnitLevelSubUnitTypesID( unitLevel, unitType );
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitLevelSubUnitType( ids[ i ] ) );
        return result;
    }

    public long[] getAllUnitLevelSubUnitTypesID(
        UnitLevel unitLevel, UnitType unitType )
    {
        if( unitLevel == null || unitType == null )
            throw new BusinessDomainException( "Can not get All UnitLevelSubUnitType by Null condition." );
        return myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllId(
            unitLevel.getID(), unitType.getID() );
    }

    /**
     * Same ID-then-resolve pattern, keyed on unit type alone.
     */
    public List getAllUnitLevelSubUnitType( UnitType unitType )
    {
        long[] ids = getAllUnitLevelSubUnitTypesID( unitType );
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitLevelSubUnitType( ids[ i ] ) );
        return result;
    }

    public long[] getAllUnitLevelSubUnitTypesID( UnitType unitType )
    {
        if( unitType == null )
            throw new BusinessDomainException( "Can not get all UnitLevelSubUnitType by Null UnitType." );
        return myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllIdByUnitTypeId(
            unitType.getID() );
    }

    /**
     * Same ID-then-resolve pattern, keyed on sub unit type alone.
     */
    public List getAllUnitLevelSubUnitType( SubUnitType subUnitType )
    {
        long[] ids = getAllUnitLevelSubUnitTypesID( subUnitType );
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitLevelSubUnitType( ids[ i ] ) );
        return result;
    }

    public long[] getAllUnitLevelSubUnitTypesID( SubUnitType subUnitType )
    {
        if( subUnitType == null )
            throw new BusinessDomainException( "Can not get all UnitLevelSubUnitType by Null SubUnitType." );
        return myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllIdBySubUnitTypeId(
            subUnitType.getID() );
    }

    public List getAllUnitLevelSubUnitType()
    {
        long[] ids = getAllUnitLevelSubUnitTypesID();
        List result = new ArrayList();
        for( int i = 0; i < ids.length; i++ )
            result.add( getUnitLevelSubUnitType( ids[ i ] ) );
        return result;
    }

    /**
     * The only query here with no filter and no null check; it returns every link ID the loader
     * holds.
     */
    public long[] getAllUnitLevelSubUnitTypesID()
    {
        return myDataLoader.getUnitLevelSubUnitTypeDataLoader().loadAllId();
    }

    private DataLoader myDataLoader;

    private BusinessObjectFactory myFactory;
}
