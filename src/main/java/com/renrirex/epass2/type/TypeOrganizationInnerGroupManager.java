package com.renrirex.epass2.type;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassOrganizationInnerGroupCategory;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.OrganizationInnerGroupNotFoundException;

import java.util.Iterator;

/**
 * Epass系统中所有组织机构内部组的类型管理器 TypeOrganizationInnerGroupManager. 本类对ITypeManager接口的方法进行了实现。
 * 提供本类型的基本状态信息。
 * 
 */
public class TypeOrganizationInnerGroupManager implements ITypeManager, ICacheable {
    /**
     * 序列化接口的ID标识。
     */
    private static final long serialVersionUID = 4123407567872334561L;

    /** 类型的管理器的标志 */
    private static final String TYPE_MANAGER_LABEL = "ePassOrganizationInnerGroup";

    /** 类型的管理器的名称 */
    private static final String TYPE_MANAGER_NAME = "ePass组织机构内部组";

    /** 类型的管理器的单一实例 */
    private static TypeOrganizationInnerGroupManager SELF = new TypeOrganizationInnerGroupManager();

    /** 组织机构内部组的管理器 */
    private static IOrganizationManager ourOrgManager = OrganizationFactory.getManagerInstance();

    /**
     * 本类没有实例成员，只计算对象本身的大小。
     * 
     * @see com.renrirex.epass2.cache.ICacheable#getCachedSize()
     */
    public int getCachedSize() {
        // Inner groups are read from the organization manager on each call, so no per-instance
        // data is cached.
        int size = 0;

        size += CacheSizes.sizeOfObject();

        return size;
    }

    /** 私有的构造函数 */
    private TypeOrganizationInnerGroupManager() {
    }

    /**
     * 取得类型管理对象的单一的实例。
     * 
     * @return 类型管理对象的单一的实例
     */
    public static TypeOrganizationInnerGroupManager getInstance() {
        return SELF;
    }

    /**
     * 本管理器为系统的缺省管理器
     * 
     * @return true 本管理器为系统的缺省管理器
     * @see com.renrirex.epass2.base.ITypeManager#isSystemDefault()
     */
    public boolean isSystemDefault() {
        return true;
    }

    /**
     * 本管理器为是一个被适配的类型管理器
     * 
     * @return true 本管理器为是一个被适配的类型管理器
     * @see com.renrirex.epass2.base.ITypeManager#isAdapted()
     */
    public boolean isAdapted() {
        return true;
    }

    /**
     * 不支持的方法。 系统资源不能手动建立。
     * 
     * @param name
     *            类型对象名称
     * @param desc
     *            类型对象描述
     * @param isUnique
     *            类型是否唯一，本参数被忽略
     * @return 不支持本操作
     */
    public IType createType(String name, String desc, boolean isUnique) {
        // Inner groups come from the organization manager. This manager never adds or removes
        // them, so every create and delete method throws.
        throw new UnsupportedOperationException();
    }

    /**
     * 不支持的方法。 系统资源不能手动建立。
     * 
     * @param id
     *            类型对象的ID
     * @param name
     *            类型对象名称
     * @param desc
     *            类型对象描述
     * @param isUnique
     *            类型是否唯一，本参数被忽略
     * @return 不支持本操作
     */
    public IType createTypeManually(long id, String name, String desc, boolean isUnique) throws TypeAlreadyExistsException {
        throw new UnsupportedOperationException();
    }

    /**
     * 不支持的方法。 系统资源不能手动建立。
     * 
     * @param name
     *            类型对象名称
     * @param desc
     *            类型对象描述
     * @return 不支持本操作
     */
    public IType createType(String name, String desc) {
        throw new UnsupportedOperationException();
    }

    /**
     * 不支持的方法。 系统资源不能手动建立。
     * 
     * @param id
     *            类型对象ID
     * @param name
     *            类型对象名称
     * @param desc
     *            类型对象描述
     * @return 不支持本操作
     */
    public IType createTypeManually(long id, String name, String desc) throws TypeAlreadyExistsException {
        throw new UnsupportedOperationException();
    }

    /**
     * 不支持的方法。 系统资源不能手动删除。
     * 
     * @param type
     *            类型对象
     */
    public void deleteType(IType type) throws TypeNotFoundException {
        throw new UnsupportedOperationException();
    }

    /**
     * 取得类型管理器中指定ID的类型对象。
     * 
     * @param id
     *            类型对象ID
     * @return 类型对象
     * @throws TypeNotFoundException
     *             类型不存在
     */
    public IType getType(long id) throws TypeNotFoundException {
        IOrganizationInnerGroup inner_group = null;
        try {
            // A missing inner group becomes TypeNotFoundException. A new wrapper is built on every
            // call, so results must be compared with equals, not ==.
            inner_group = ourOrgManager.getInnerGroup(id);
            return new TypeOrganizationInnerGroup(inner_group);
        }
        catch (OrganizationInnerGroupNotFoundException e) {
            throw new TypeNotFoundException();
        }
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getAllTypes()
     */
    public Iterator getAllTypes() {
        // The ID array is taken once here. IDs that no longer load during iteration are skipped,
        // not reported.
        return new TypeOrganizationInnerGroupIterator(ourOrgManager.getAllInnerGroupIDs());
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getTypeCount()
     */
    public int getTypeCount() {
        // The count comes from a separate call from the ID list, so it can exceed what getAllTypes
        // yields when some IDs do not load.
        return ourOrgManager.getAllInnerGroupCount();
    }

    /**
     * 不支持的方法。
     * 
     * @param type
     *            类型对象
     */
    public void setDefaultTypeMember(IType type) {
        throw new UnsupportedOperationException();
    }

    /**
     * 对于本管理器，没有缺省类型对象，总是返回空。
     * 
     * @return 对于本管理器，没有缺省类型对象，返回空。
     */
    public IType getDefaultType() {
        // Callers must handle null, because inner groups have no default member.
        return null;
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getID()
     */
    public int getID() {
        // This value must match the ID that TypeOrganizationInnerGroup.getTypeManager passes to
        // TypeManagerFactory.
        return TypeManagerFactory.ADAPTED_INNER_GROUP_TYPE_ID;
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getLabel()
     */
    public String getLabel() {
        return TYPE_MANAGER_LABEL;
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getName()
     */
    public String getName() {
        return TYPE_MANAGER_NAME;
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getDesc()
     */
    public String getDesc() {
        return "ePass系统中的组织机构内部组";
    }

    /**
     * 不支持的方法。
     * 
     * @param name
     *            类型管理对象名称
     */
    public void setName(String name) {
        throw new UnsupportedOperationException();
    }

    /**
     * 不支持的方法。
     * 
     * @param desc
     *            类型管理对象描述
     */
    public void setDesc(String desc) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getCategory()
     */
    public EpassCategory getCategory() {
        // The category is fixed, and setCategory throws.
        return EpassOrganizationInnerGroupCategory.getInstance();
    }

    /**
     * 不支持的方法。
     * 
     * @param cate
     *            所归属的分类对象
     */
    public void setCategory(EpassCategory cate) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#isAuthorized(int)
     */
    public boolean isAuthorized(int behavior_id) {
        throw new UnsupportedOperationException();
    }

}
