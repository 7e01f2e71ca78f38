package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassModuleCategory;

import java.util.Iterator;

/**
 * Epass系统中所有资源的类型管理器 TypeModuleManager. 本类对ITypeManager接口的方法进行了实现。 提供本类型的基本状态信息。
 * 
 */
public class TypeModuleManager implements ITypeManager, ICacheable {
    /**
     * 序列化接口的ID标识。
     */
    private static final long serialVersionUID = 4566789511234359791L;

    /** 类型的管理器的标志 */
    private static final String TYPE_MANAGER_LABEL = "ePassModule";

    /** 类型的管理器的名称 */
    private static final String TYPE_MANAGER_NAME = "ePass资源组合";

    /**
     * This is initialised before ourAppSystemManager, in declaration order. The constructor must
     * not touch that field, because it is still null at this point.
     */
    private static TypeModuleManager SELF = new TypeModuleManager();

    /** 资源组的管理器 */
    private static IAppSystemManager ourAppSystemManager = AppSystemFactory.getManagerInstance();

    /** 私有的构造函数。 */
    private TypeModuleManager() {
    }

    /**
     * @see com.renrirex.epass2.cache.ICacheable#getCachedSize()
     */
    public int getCachedSize() {
        // There are no instance fields, so only the bare object size is counted. The static
        // managers are not part of this instance.
        int size = 0;

        size += CacheSizes.sizeOfObject();

        return size;
    }

    /**
     * 取得类型管理对象的单一的实例。
     * 
     * @return 类型管理对象的单一的实例
     */
    public static TypeModuleManager getInstance() {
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
        // Types follow the modules held by the app system manager. This manager never adds or
        // removes them, so every create and delete method throws.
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
        IModule mod = null;
        try {
            // A missing module becomes TypeNotFoundException. Each call wraps the module in a new
            // TypeModule, so results must be compared with equals, not ==.
            mod = ourAppSystemManager.getModule(id);
            return new TypeModule(mod);
        }
        catch (ModuleNotFoundException e) {
            throw new TypeNotFoundException();
        }
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getAllTypes()
     */
    public Iterator getAllTypes() {
        // The ID array is taken once here. Any ID that no longer loads during iteration is skipped
        // rather than reported.
        return new TypeModuleIterator(ourAppSystemManager.getAllModuleIDs());
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getTypeCount()
     */
    public int getTypeCount() {
        // The count comes from a separate call from the ID list. It can differ from the number of
        // types getAllTypes yields when some IDs do not load.
        return ourAppSystemManager.getAllModuleCount();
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
        // Callers must handle null, because this type has no default member.
        return null;
    }

    /**
     * @see com.renrirex.epass2.base.ITypeManager#getID()
     */
    public int getID() {
        // This value must match the ID that TypeModule.getTypeManager passes to
        // TypeManagerFactory.
        return TypeManagerFactory.ADAPTED_MODULE_TYPE_ID;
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
        return "ePass系统中的资源";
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
        return EpassModuleCategory.getInstance();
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
