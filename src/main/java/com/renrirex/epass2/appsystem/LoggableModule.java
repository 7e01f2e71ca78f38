/*
 * Wraps an IModule so that each change made through it is passed to the wrapped module and then
 * recorded by an EpassLogger bound to the caller's token, while reads pass straight through.
 * Returned objects that can be changed in turn (the app system, resource and property iterators,
 * IType values, the permission manager) come back in their Loggable wrappers with the same token,
 * so logging carries on through later calls. Each logged change builds an EpassMethod describing
 * the call and its parameters, then logs it under one of the LOG_B_ action codes. The delegate
 * runs first, so if it throws, nothing is logged.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * <p>
 * Title: LoggableModule
 * </p>
 * <p>
 * Description: 模块的可记录操作类。
 * </p>
 *
 */
public class LoggableModule implements IModule
{
    /**
     * The module every call is delegated to; set once in the constructor and never replaced.
     */
    private IModule myModule = null;

    private EpassLogger myEpassLogger;

    /**
     * Handed to the logger and to every Loggable wrapper this class returns, so their changes are
     * logged under the same token.
     */
    private IAuthenToken myToken = null;

    /**
     *该类的构造函数，保存一个模块及操作令牌的引用。
     */
    public LoggableModule(IModule module, IAuthenToken token)
    {
        myModule = module;
        myToken = token;

        // 获得一个logger
        String desc = new StringBuffer().append("[").append(myModule)
                .append("]").toString();
        // One logger per wrapper, described by the module's toString in brackets and keyed by its
        // ID as text, so a module with ID 42 gets the key "42"; module must not be null, since
        // getID is called on it here.
        myEpassLogger = EpassLogger.getLogger(LoggableModule.class.getName(),
                myToken, this, desc, new StringBuffer().append("")
                        .append(myModule.getID()).toString());
    }

    /**
     * 获取模块的标识。
     * @return 模块的标识。
     */
    public long getID()
    {
        return myModule.getID();
    }

    /**
     * 获取模块编号。
     * @return 模块编号。
     */
    public String getLabel()
    {
        return myModule.getLabel();
    }

    /**
     * 获取模块的名称。
     * @return 模块名称。
     */
    public String getName()
    {
        return myModule.getName();
    }

    /**
     * Action codes given to the logger: name, description and property edits all use modify_info,
     * while adding and removing resource links use the other two.
     */
    public static final String LOG_B_MODIFY_INFO = "modify_info";
    public static final String LOG_B_ADD_RES_LINK = "add_res_link";
    public static final String LOG_B_REMOVE_RES_LINK = "remove_res_link";

    /**
     * 设置此模块的名称。
     * @param name 模块的新名称。
     */
    public void setName(String name)
    {
        // Delegate before logging, so a set that throws leaves no log entry.
        myModule.setName(name);

        // logging information
        EpassMethod method = new EpassMethod("setName", "设置名称");
        // The declared and runtime types are both String.
        method.addParameter(1,
                "新的名称", String.class, String.class,
                name);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 获取模块的描述。
     * @return 模块的描述。
     */
    public String getDesc()
    {
        return myModule.getDesc();
    }

    /**
     * 设置模块的描述。
     * @param desc 模块新的描述。
     */
    public void setDesc(String desc)
    {
        myModule.setDesc(desc);

        // logging information
        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        // Declared and runtime types are both String; desc is logged as given, including null.
        method.addParameter(1,
                "新的描述", String.class, String.class,
                desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 获得模块所属的应用系统。
     * @return 应用系统。
     */
    public IAppSystem getAppSystem()
    {
        // A fresh wrapper is made on each call, so changes made through the returned app system
        // are also logged with this token.
        return new LoggableAppSystem(myModule.getAppSystem(), myToken);
    }

    /**
     * 获得模块的资源链接。
     * @return 模块的资源链接。
     */
    public Iterator getAllResourceLinks()
    {
        return new LoggableResourceIterator(myModule.getAllResourceLinks(),
                myToken);
    }

    /**
     * 获得模块的资源链接。
     * @param start_index 结果集的开始索引。
     * @param result_num 结果集要获得的结果条目数。
     * @return 模块的资源链接。
     */
    public Iterator getResourceLinks(int start_index, int result_num)
    {
        // Same wrapping as above, applied only to the start_index/result_num slice the module
        // returns.
        return new LoggableResourceIterator(myModule.getResourceLinks(
                start_index, result_num), myToken);
    }

    /**
     * 获得模块的资源链接的标识。
     * @return 资源链接标识的数组。
     */
    public long[] getAllResourceLinkIDs()
    {
        // IDs and counts are plain values, so they are returned without a logging wrapper.
        return myModule.getAllResourceLinkIDs();
    }

    /**
     * 从模块获得资源链接的标识。
     * @param start_index 结果集的开始索引。
     * @param result_num 结果集要获得的结果条目数。
     * @return 资源链接标识的数组。
     */
    public long[] getResourceLinkIDs(int start_index, int result_num)
    {
        return myModule.getResourceLinkIDs(start_index, result_num);
    }

    /**
     * 获得模块所有资源链接的数目。
     * @return 资源链接数目。
     */
    public int getAllResourceLinkCount()
    {
        return myModule.getAllResourceLinkCount();
    }

    /**
     * 把资源关联到此模块上。
     * @param aResource 要关联到此模块上的资源。
     */
    public void addResourceLink(IResource aResource) throws ModuleException,
            ResourceNotFoundException
    {
        myModule.addResourceLink(aResource);

        EpassMethod method = new EpassMethod("addResourceLink", "增加资源链接");
        // The link is logged with IResource as declared type, the resource's actual class, its ID
        // as text and its toString; aResource must not be null, as getClass and getID are called
        // on it after the link has already been added.
        method.addParameter(1,
                "资源", IResource.class, aResource.getClass(),
                new StringBuffer().append(aResource.getID()).append("")
                        .toString(), aResource.toString());
        myEpassLogger.log(method, LOG_B_ADD_RES_LINK);
    }

    /**
     * 从此模块上取消资源的关联。
     * @param aResource 要取消关联的资源。
     */
    public void removeResourceLink(IResource aResource)
            throws ModuleException, ResourceNotFoundException
    {
        // Same order and logging as addResourceLink, but under the remove action code.
        myModule.removeResourceLink(aResource);

        EpassMethod method = new EpassMethod("removeResourceLink", "删除资源链接");
        method.addParameter(1,
                "资源", IResource.class, aResource.getClass(),
                new StringBuffer().append(aResource.getID()).append("")
                        .toString(), aResource.toString());
        myEpassLogger.log(method, LOG_B_REMOVE_RES_LINK);
    }

    /**
     * 判断资源是否已经在模块上的资源链接中。
     * @param res 资源。
     * @return 如果存在关联链接，则返回true；否则，返回false。
     */
    public boolean hasLinked(IResource res)
    {
        return myModule.hasLinked(res);
    }

    /**
     * 判断模块是否有管理权限。
     * @return 如果有管理权限，则返回true；否则，返回false。
     */
    public boolean canAdmin()
    {
        return myModule.canAdmin();
    }

    /**
     * 判断模块是否有访问权限。
     * @return 如果有访问权限，则返回true；否则，返回false。
     */
    public boolean canAccess()
    {
        return myModule.canAccess();
    }

    /**
     * 获取模块上扩展属性的值。
     * @param extAttr 扩展属性。
     * @return 属性值。
     */
    public Object getProperty(IExtendAttribute extAttr)
    {
        Object result = myModule.getProperty(extAttr);

        // Only IType values are wrapped, so that changes made through them are logged; any other
        // value is returned unchanged.
        if (result instanceof IType)
        {
            return new LoggableType((IType) result, myToken);
        }
        else
        {
            return result;
        }
    }

    /**
     * 设置扩展属性的值。
     * @param extAttr 扩展属性。
     * @param extAttrValue 属性值。
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue)
    {
        myModule.setProperty(extAttr, extAttrValue);

        EpassMethod method = new EpassMethod("setProperty", "设置扩展属性值");
        method.addParameter(1,
                "被设置的扩展属性",
                IExtendAttribute.class, extAttr.getClass(),
                new StringBuffer().append(extAttr.getID()).append("")
                        .toString(), extAttr.toString());
        // The value's text is produced by the attribute type's category through getValueString; a
        // null value is recorded with Object.class as its runtime class and an empty display
        // string, since getClass and toString cannot be called on null.
        method.addParameter(2,
                "被设置的新值",
                Object.class, extAttrValue == null ? Object.class : extAttrValue.getClass(),
                extAttr.getAttrType().getCategory().getValueString(
                        extAttrValue), extAttrValue == null ? "" : extAttrValue.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 删除模块上的扩展属性值。
     * @param extAttr 扩展属性。
     */
    public void deleteProperty(IExtendAttribute extAttr)
    {
        myModule.deleteProperty(extAttr);

        EpassMethod method = new EpassMethod("deleteProperty", "删除扩展属性值");
        // extAttr must not be null, because its class and ID are read for the log after the
        // delete.
        method.addParameter(1,
                "被删除的扩展属性",
                IExtendAttribute.class, extAttr.getClass(),
                new StringBuffer().append(extAttr.getID()).append("")
                        .toString(), extAttr.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 判断扩展属性的值是否存在。
     * @param extAttr 扩展属性。
     * @return 如果存在，则返回true；否则返回false。
     */
    public boolean isPropertyContained(IExtendAttribute extAttr)
    {
        return myModule.isPropertyContained(extAttr);
    }

    /**
     * 获得模块上所有的扩展属性值。
     * @return 扩展属性值的集合。
     */
    public Iterator getAllProperties()
    {
        return new LoggableExtendAttributeIterator(myModule.getAllProperties(),
                myToken);
    }

    /**
     * 判断模块的扩展属性是否是私有扩展属性。
     * @param ext_attr 要判断的扩展属性。
     * @return 如果是私有扩展属性，则返回true；否则返回false。
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr)
    {
        return myModule.isCustomProperty(ext_attr);
    }

    /**
     * 在该模块上添加一个私有扩展属性。
     * @param attrType 要增加的私有扩展属性的类型。
     * @param attrName 要增加的私有扩展属性的名称。
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType,
            String attrName)
    {
        // The module creates the attribute first, so the ID it assigns can be read back from the
        // result and logged.
        IExtendAttribute addedCustomAttr = myModule.addCustomProperty(
                attrType, attrName);

        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        // Declared type long and runtime type Long, since the ID is recorded as a boxed value.
        method.addParameter(1,
                "新增加私有扩展属性的标识",
                long.class, Long.class,
                new StringBuffer().append(addedCustomAttr.getID()).append("")
                        .toString());
        method.addParameter(2,
                "新增加私有扩展属性的类型",
                ITypeManager.class, attrType.getClass(),
                new StringBuffer().append(attrType.getID()).append("")
                        .toString(), attrType.toString());
        method.addParameter(3,
                "新增加私有扩展属性的名称",
                String.class, String.class,
                attrName);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);

        return addedCustomAttr;
    }

    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType,
            String attrName)
    {
        // Unlike the overload above, the caller supplies the ID, and that value is logged as
        // passed rather than read from the created attribute.
        IExtendAttribute addedCustomAttr = myModule.addCustomProperty(id,
                attrType, attrName);

        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        method.addParameter(1,
                "新增加私有扩展属性的标识",
                long.class, Long.class,
                new StringBuffer().append(id).append("")
                        .toString());
        method.addParameter(2,
                "新增加私有扩展属性的类型",
                ITypeManager.class, attrType.getClass(),
                new StringBuffer().append(attrType.getID()).append("")
                        .toString(), attrType.toString());
        method.addParameter(3,
                "新增加私有扩展属性的名称",
                String.class, String.class,
                attrName);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);

        return addedCustomAttr;
    }

    /**
     * 从模块上删除一个私有扩展属性。
     * @param ext_attr 要删除的私有扩展属性。
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr)
            throws ExtendAttributeException
    {
        // If the delegate throws ExtendAttributeException, the method exits before logging.
        myModule.deleteCustomProperty(ext_attr);

        EpassMethod method = new EpassMethod("deleteCustomProperty",
                "删除私有扩展属性");
        method.addParameter(1,
                "被删除的私有扩展属性",
                IExtendAttribute.class, ext_attr.getClass(),
                new StringBuffer().append(ext_attr.getID()).append("")
                        .toString(), ext_attr.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 获取模块上的所有私有扩展属性。
     * @return 私有扩展属性的集合。
     */
    public Iterator getAllCustomProperties()
    {
        return new LoggableExtendAttributeIterator(myModule
                .getAllCustomProperties(), myToken);
    }

    public int getAllCustomPropertiesCount()
    {
        return myModule.getAllCustomPropertiesCount();
    }

    /**
     * 删除模块上所有的扩展属性值。
     */
    public void deleteAllProperties()
    {
        // Logged like the other property changes.
        myModule.deleteAllProperties();
        // Logged without parameters, since the call takes none.
        EpassMethod method = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 判断模块是否有操作权限。
     * @param behavior_id 要判断的操作的标识。
     * @return 如果有操作权限，则返回true；否则返回false。
     */
    public boolean isAuthorized(int behavior_id)
    {
        return myModule.isAuthorized(behavior_id);
    }

    /**
     * 判断模块是否被操作而锁住。
     * @return 如果被锁定，则返回true，否则返回false。
     */
    public boolean isLocked()
    {
        return myModule.isLocked();
    }

    /**
     * 获取模块的权限。
     * @param token 操作令牌。
     * @return 权限。
     */
    public Permissions getPermissions(IAuthenToken token)
    {
        // Returned unwrapped, and checked against the token passed in rather than this wrapper's
        // own token.
        return myModule.getPermissions(token);
    }

    /**
     * 获得加载模块上权限管理器。
     * @return 权限管理器。
     */
    public IPermissionsManager getPermissionsManager()
    {
        // Wrapped, unlike getPermissions, so permission changes made through the manager are
        // logged.
        return new LoggablePermissionManager(
                myModule.getPermissionsManager(), myToken);
    }

    /**
     * 获取标识是此值的模块。
     * @param operator 操作员。
     * @param value 模块的标识，用字符串形式给出。
     * @return 标识为此值的模块；如果未找到模块，则抛出IllegalArgumentException。
     */
    public static IModule valueOf(String operator, String value)
    {
        // A token is built from the operator name, and the module is looked up through that
        // token's app system manager; the module is returned without a logging wrapper.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        IAppSystemManager appMgr = AuthorizationFactory.getInstance(token)
                .getAppSystemManager();

        try
        {
            // Non-numeric text such as "abc" makes Long.valueOf throw NumberFormatException, a
            // subclass of IllegalArgumentException, which is not caught here; only
            // ModuleNotFoundException is converted below.
            return appMgr.getModule(Long.valueOf(value).longValue());
        }
        catch (ModuleNotFoundException e)
        {
            throw new IllegalArgumentException(new StringBuffer()
                    .append("Can not load element with ID [").append(value)
                    .append("]").toString());
        }
    }

    public String toString()
    {
        return myModule.toString();
    }

    public int hashCode()
    {
        // Matches the wrapped module's hash so that it agrees with the delegated equals.
        return myModule.hashCode();
    }

    public boolean equals(Object obj)
    {
        // obj is compared by the wrapped module's own equals, so a wrapper equals its bare module;
        // whether two wrappers compare equal depends on how that equals treats a LoggableModule.
        return myModule.equals(obj);
    }
}
