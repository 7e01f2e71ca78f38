/*
 * Presents a unit type backed by a UnitTypeBean. The getters read bean fields directly, and sub
 * unit type operations pass this object to the SubUnitTypeManager. The two setters validate their
 * input, store it in the bean, then send the whole object back through
 * UnitTypeManager.updateUnitType. Equality and hash code both depend only on the ID.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.SubUnitTypeManager;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeBean;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.List;

public class RealUnitType
    implements
        UnitType
{
    private static final long serialVersionUID = -4849197565757641648L;

    /**
     * 构造函数，初始化成员变量
     * @param bean UnitType实体
     * @param manager UnitType实体管理类
     * @param subManager 固定用户组类型管理类
     */
    public RealUnitType( UnitTypeBean bean, UnitTypeManager manager, SubUnitTypeManager subManager )
    {
        myBean = bean;
        myManager = manager;
        mySubManger = subManager;
    }
    //获取编号
    public String getLabel()
    {
        return myBean.Label;
    }
    //获取名称
    public String getName()
    {
        return myBean.Name;
    }
    //获取固定编号
    public long getID()
    {
        return myBean.ID;
    }

    //获取所有固定用户组类型
    public List getAllSubUnitType()
    {
        return mySubManger.getAllSubUnitType( this );
    }
    
    //根据编号获取固定用户组类型
    public SubUnitType getSubUnitType( String label )
    {
        return mySubManger.getSubUnitType( this, label );
    }
    //创建固定用户组类型
    public SubUnitType createSubUnitType( String label, String name )
    { 
        // Uses an empty description, so both create overloads reach the manager through the
        // three-argument version.
        return createSubUnitType( label, name, "" );
    }
    //删除固定用户组
    public void removeSubUnitType( SubUnitType innerUnitType )
    {
        mySubManger.removeSubUnitType( innerUnitType );
    }
        //得到缓存的大小
    public int getCachedSize()
    {
        int size = 1;
        // The result is one plus three object sizes, matching the count of reference fields this
        // class holds. For a per-object size s the result is 1 + 3s.
        size += 3 * CacheSizes.sizeOfObject();
        return size;
    }

//判断是否可以配置组织职级
    public boolean canSetUnitLevel()
    {
        return myBean.CanSetUnitLevel;
    }

//判断是否使用上级职级
    public boolean useParentUnitLevel()
    {
        return myBean.UseParentUnitLevel;
    }

//根据固定编号获得固定用户组
    public SubUnitType getSubUnitType( long id )
    {
        return mySubManger.getSubUnitType( this, id );
    }
    
    //得到用户组织类型的描述
    public String getDesc()
    {
        return myBean.Desc;
    }
    
    //创建固定用户组类型
    public SubUnitType createSubUnitType( String label, String name, String desc )
    {
        return mySubManger.createSubUnitType( this, label, name, desc );
    }

    //固定编号相同才能相等
    public boolean equals( Object obj )
    {
        //两个条件，对象类型(instanceof)和对象属性值(equals或==)
        if( obj instanceof UnitType )
        {
            // Any UnitType implementation with the same ID counts as equal, not only this class.
            // An instance with ID 5 equals another implementation whose getID() is 5.
            UnitType temp = (UnitType) obj;
            return getID() == temp.getID();
        }
        else
            return false;
    }

    public int hashCode()
    {
        // The long ID is narrowed to int, so equal IDs always give equal hashes, which agrees with
        // equals. IDs that differ only above the low 32 bits share a hash.
        return (int) myBean.ID;
    }

    //设置UnitType类的私有属性desc
    public void setDesc( String desc )
    {
        // The validated value replaces the argument before it is stored. The bean must be changed
        // before updateUnitType, because the manager rebuilds its record from this object's
        // getters.
        desc = ValidityManager.getUnitTypeDesc( desc );
        myBean.Desc = desc;
        myManager.updateUnitType( this );
    }

    //修改name
    public void setName( String name )
    {
        // Same order as setDesc: validate, write to the bean, then persist the whole object.
        name = ValidityManager.getUnitTypeName( name );
        myBean.Name = name;
        myManager.updateUnitType( this );
    }

    private UnitTypeBean myBean;

    private UnitTypeManager myManager;

    private SubUnitTypeManager mySubManger;
}
