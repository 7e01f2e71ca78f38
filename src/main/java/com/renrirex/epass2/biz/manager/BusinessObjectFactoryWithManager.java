package com.renrirex.epass2.biz.manager;

/**
 * 在BusinessObject的创建过程中，需要需要注意BusinessObject间的关联(Association)。如果在创建过程中设置
 * 这些关联，需要依赖Manager来实现。此外，这些BusinessObject的Concrete实现类的构造函数中，不光需要BusinessObject
 * 本身的数据，还需要衍生BusinessObject需要的Manager实例。这些都是导致BusinessObjectFactory依赖BusinessManagerFactory
 * 的实例，理清这些依赖的是BusinessObjectFactoryWithManager的目的。
 *
 */
public interface BusinessObjectFactoryWithManager extends BusinessObjectFactory {
    /**
     * 为BusinessObjectFactoryWithManager设置其所依赖的BusinessManagerFactory。
     * @param factory BusinessManagerFactory
     */
    public void setBusinessManagerFactory(BusinessManagerFactory factory);
}
