package com.renrirex.epass2.base;

/**
 * 用来描述一个具体的类型，同时提供针对此类型的相应功能
 */
public interface IType {

    /**
     * 获得该类型唯一的id.
     *
     * @return <code>long</code> 该类型的id
     */
    long getID();

    /**
     * 获得该类型的名称.
     *
     * @return <code>String</code> 该类型的名称
     */
    String getName();

    /**
     * 改变该类型的名称.
     *
     * @param name <code>String</code> 该类型的新名称
     */
    void setName(String name);

    /**
     * 获得该类型的描述.
     *
     * @return <code>String</code> 该类型的描述信息
     */
    String getDesc();

    /**
     * 改变该类型的描述.
     *
     * @param desc <code>String</code> 该类型的新描述
     */
    void setDesc(String desc);

    /**
     * 获得创建该类型的类型管理器.
     *
     * @return    <code>ITypeManager</code>
     */
    ITypeManager getTypeManager();

    /**
     * 判断该类型是否符合单值约束.
     *
     * @return <code>boolean</code> true-该类型是单值的，false-不是单值的
     */
    boolean isUnique();

    /**
     * 判断该类型是否是默认的.
     *
     * @return <code>boolean</code> true-该类型是默认的，false-不是默认的
     */
    boolean isDefault();

    /**
     * 判断该类型是否是系统默认类型.
     *
     * @return <code>boolean</code> true-该类型是系统默认的, false-不是系统默认的
     */
	boolean isSystemDefault();
  
    /**
     * Same contract as IAuthorizable.isAuthorized: it returns true only when the operator holds
     * that behavior id for this type.
     */
    boolean isAuthorized(int behaviorId);
}
