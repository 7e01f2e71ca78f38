/*
 * Wraps an IModule as a fixed system IType whose ID, name and description are read live from the
 * module, with the name taken from the module's label. The setters and the isUnique, isDefault and
 * isAuthorized queries throw UnsupportedOperationException, so the wrapper is read-only. Instances
 * come from the constructor, as TypeModuleManager.getType uses it, or from valueOf, which resolves
 * a numeric ID string through the application system manager obtained for a named operator.
 * Equality and hashing use only the ID.
 */
package com.renrirex.epass2.type;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.ModuleNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;

/**
 * ePass系统中资源的类型对象的一个实现 TypeModule. 本类对IType接口的方法进行了实现。 是一个系统类型的对象，即固定类型。
 * 负责维护资源的数目与类型无关。只要在系统中，就恒定存在于系统中。<br>
 * 由TypeModuleManager统一管理。<br>
 * 
 */
public class TypeModule implements IType {
    /** 资源的组件对象 */
    private IModule myMod = null;

    /**
     * 构造函数，系统建立了一个IModule资源类之后，应该关联建立一个本对象。
     * 
     * @param mod
     *            资源的组件对象
     */
    public TypeModule(IModule mod) {
        // The module is not checked here; each getter dereferences it, so a null module only fails
        // when first read.
        this.myMod = mod;
    }

    /**
     * @see com.renrirex.epass2.base.IType#getID()
     */
    public long getID() {
        return this.myMod.getID();
    }

    /**
     * @see com.renrirex.epass2.base.IType#getName()
     */
    public String getName() {
        // The type's name is the module's label, not a separate stored value.
        return this.myMod.getLabel();
    }

    /**
     * @see com.renrirex.epass2.base.IType#setName(String)
     */
    public void setName(String name) {
        // Names of system types cannot be changed through the type wrapper.
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.IType#getDesc()
     */
    public String getDesc() {
        return this.myMod.getDesc();
    }

    /**
     * @see com.renrirex.epass2.base.IType#setDesc(String)
     */
    public void setDesc(String desc) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.IType#getTypeManager()
     */
    public ITypeManager getTypeManager() {
        // The manager is looked up on each call by ADAPTED_MODULE_TYPE_ID, the same ID that
        // TypeModuleManager.getID returns.
        return TypeManagerFactory.getInstance().getTypeManager(TypeManagerFactory.ADAPTED_MODULE_TYPE_ID);
    }

    /**
     * @see com.renrirex.epass2.base.IType#isUnique()
     */
    public boolean isUnique() {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.IType#isDefault()
     */
    public boolean isDefault() {
        throw new UnsupportedOperationException();

    }

    /**
     * @see com.renrirex.epass2.base.IType#isSystemDefault()
     */
    public boolean isSystemDefault() {
        // Module types are fixed system types, so this is always true.
        return true;
    }

    /**
     * @see com.renrirex.epass2.base.IType#isAuthorized(int)
     */
    public boolean isAuthorized(int behavior_id) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.renrirex.epass2.base.IType#equals(Object)
     */
    public boolean equals(Object obj) {
        // Also returns false for null, because instanceof is false for null.
        if (!(obj instanceof IType)) {
            return false;
        }
        // Any IType with the same ID is equal, whatever class implements it.
        return (this.getID() == ((IType) obj).getID());
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        long id = this.getID();
        // Folds the high 32 bits into the low 32 bits so both halves of the ID count; for example,
        // ID 0x100000001 gives 0x100000000 after the XOR and then 0 after the int cast.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * 使用字符串初始化类型对象。 此处给出的字符串内容就是资源的系统标识。
     * 
     * @param operator
     *            用户的登录名
     * @param value
     *            类型对象字符串
     * @throws IllegalArgumentException
     *             类型对象字符串错误时抛出。
     * @return 组建对象
     */
    public static TypeModule valueOf(String operator, String value) {
        // The operator's login name is turned into a token first, because the manager returned
        // depends on that token.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();

        try {
            // A non-numeric or null value makes Long.valueOf throw NumberFormatException, itself
            // an IllegalArgumentException, so the caller gets that type of exception either way.
            IModule tmpMod = appMgr.getModule(Long.valueOf(value).longValue());
            return new TypeModule(tmpMod);
        }
        catch (ModuleNotFoundException e) {
            // A missing module becomes an unchecked IllegalArgumentException and carries the
            // rejected text.
            throw new IllegalArgumentException("Can not load module with ID [" + value + "]");
        }
    }

    /**
     * 字符串形式输出。
     * 
     * @return 字符串对象内容
     */
    public String toString() {
        // The text is whatever the wrapped module produces.
        return this.myMod.toString();
    }
}
