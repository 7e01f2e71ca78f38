/*
 * Builds and hands out the business-domain managers along with fixed default unit type, sub-unit
 * type and unit level objects. Class initialization creates the data loader by reflection from a
 * class name, gets a token for the configured business-manager user and uses an
 * AuthorizationFactory for that token to assemble the shared system manager. It then looks up the
 * inner and associated unit types through that manager. Token-scoped managers are assembled the
 * same way for each call and wrapped in a permission proxy. Permission checkers and SQL composers
 * are always built on the system manager's post domination manager.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TemporaryServerAuthenToken;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.impl.RealBusinessDomainManager;
import com.renrirex.epass2.biz.impl.RealBusinessManagerFactory;
import com.renrirex.epass2.biz.impl.RealPermissionAnalyst;
import com.renrirex.epass2.biz.impl.RealPermissionChecker;
import com.renrirex.epass2.biz.impl.RealSQLComposer;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.biz.manager.CachedBusinessManagerFactory;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.proxy.ProxyGeneratorFactory;
import com.renrirex.epass2.util.ClassUtils;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 业务域工厂类是生成/获得业务域相关对象的工厂类。
 * 业务域管理器BusinessDomainManager是其一个重要的生成产品。
 *
 */


public class BusinessDomainFactory {




    ///////////////////
    // NAME constants
    ///////////////////
    public static final String
            EPASS_DEFAULT_UNIT_TYPE_LABEL = "epass.default.unit.type";
    /**
     * ID 0 marks the default unit type, and DEFAULT_SUB_UNIT_TYPE also reports this same value as
     * its own ID.
     */
    public static final long
            EPASS_DEFAULT_UNIT_TYPE_ID = 0;
    /**
     * -1, kept distinct from the default unit type ID 0.
     */
    public static final long
            INVALID_UNIT_TYPE_ID = -1;
    public static final String
            EPASS_DEFAULT_SUB_UNIT_TYPE_LABEL = "epass.default.sub.unit.type";
    public static final String
            EPASS_DEFAULT_UNIT_LEVEL_LABEL = "epass.default.unit.level";
    /**
     * ID 0, returned by DEFAULT_UNIT_LEVEL.getID().
     */
    public static final long
            EPASS_DEFAULT_UNIT_LEVEL_ID = 0;
    public static final long
            INVALID_UNIT_LEVEL_ID = -1;
    /**
     * Looked up by label in the static initializer to fill INNER_UNIT_TYPE, so a unit type with
     * this label has to be loadable when the class initializes.
     */
    public static final String
            EPASS_INNER_UNIT_TYPE_LABEL = "epass.inner.unit.type";
    /**
     * Looked up by label in the static initializer to fill ASSOCIATED_UNIT_TYPE.
     */
    public static final String
            EPASS_ASSOCIATED_UNIT_TYPE_LABEL = "epass.associated.unit.type";


    ///////////////////
    // Static members
    ///////////////////
    private static Logger ourLogger =
                                 Logger.getLogger(BusinessDomainFactory.class); ///< 日志
    /**
     * Loaded and instantiated by reflection during class initialization. The class must implement
     * DataLoader and have an accessible no-argument constructor, otherwise initialization fails
     * with IllegalStateException.
     */
    private static final String CLASS_NAME_OF_DEFAULT_DATA_LOADER =
                                "com.renrirex.epass2.biz.database.DBDataLoader"; ///< 缺省的数据装载器名称
    /**
     * Assigned only in the static initializer and returned as-is by getManager().
     */
    private static BusinessDomainManager ourSystemDomainManager; ///< 系统业务域管理器
    /**
     * One loader instance, shared by the system manager and by every manager built in
     * getManager(IAuthenToken).
     */
    private static DataLoader ourDataLoader; ///< 数据装载器

    /**
     * 缺省的机构属性（缺省相等的关系机构）。
     *
     *
     */


    public static final UnitType DEFAULT_UNIT_TYPE =
                                 new UnitType() {


                /** 版本号。 */
                private static final long serialVersionUID = 6075153545812003338L;


                /**
                 * @see UnitType#getLabel()
                 */
                @Override
                public String getLabel() {
                    // Fixed label and ID identify this object as the default unit type. Its name
                    // and description are constant literals.
                    return EPASS_DEFAULT_UNIT_TYPE_LABEL;
                }


                /**
                 * @see UnitType#getName()
                 */
                @Override
                public String getName() {
                    return "默认机构属性";
                }


                /**
                 * @see UnitType#getDesc()
                 */
                @Override
                public String getDesc() {
                    return "系统默认的机构属性";
                }


                /**
                 * @see UnitType#getID()
                 */
                @Override
                public long getID() {
                    // Always 0, the same value DEFAULT_SUB_UNIT_TYPE returns.
                    return EPASS_DEFAULT_UNIT_TYPE_ID;
                }


                /**
                 * @see UnitType#canSetUnitLevel()
                 */
                @Override
                public boolean canSetUnitLevel() {
                    // A unit with the default type may have its own level set, and it does not
                    // take the level from its parent.
                    return true;
                }


                /**
                 * @see UnitType#useParentUnitLevel()
                 */
                @Override
                public boolean useParentUnitLevel() {
                    return false;
                }


                /**
                 * @see UnitType#getAllSubUnitType()
                 */
                @Override
                public List getAllSubUnitType() {
                    // The default type carries no sub-unit types. Every sub-unit type query,
                    // creation or removal throws BusinessDomainException, so callers must handle
                    // the default type before navigating.
                    throw new BusinessDomainException(
                                "Can not get All SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#getSubUnitType(long)
                 */
                @Override
                public SubUnitType getSubUnitType(long id) {
                    throw new BusinessDomainException(
                                "Can not get SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#getSubUnitType(String)
                 */
                @Override
                public SubUnitType getSubUnitType(String label) {
                    throw new BusinessDomainException(
                                "Can not get SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#createSubUnitType(String, String)
                 */
                @Override
                public SubUnitType createSubUnitType(String label,
                                                     String name) {
                    throw new BusinessDomainException(
                                "Can not create SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#removeSubUnitType(SubUnitType)
                 */
                @Override
                public void removeSubUnitType(SubUnitType subUnitType) {
                    throw new BusinessDomainException(
                                "Can not remove SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#createSubUnitType(String, String, String)
                 */
                @Override
                public SubUnitType createSubUnitType(String label,
                                                     String name,
                                                     String desc) {
                    throw new BusinessDomainException(
                                "Can not create SubUnitType of Default UnitType.");
                }


                /**
                 * @see UnitType#setDesc(String)
                 */
                @Override
                public void setDesc(String value) {
                    // The default type is read-only, so both setters throw.
                    throw new BusinessDomainException(
                                "Can not set description of Default UnitType.");
                }


                /**
                 * @see UnitType#getCachedSize()
                 */
                @Override
                public int getCachedSize() {
                    // Reports a fixed size of 1. The same value is used by all three default
                    // objects.
                    return 1;
                }


                /**
                 * @see UnitType#setName(String)
                 */
                @Override
                public void setName(String name) {
                    throw new BusinessDomainException(
                                "Can not set name of Default UnitType.");
                }


            };
    /**
     * 内部组织机构属性。
     *
     *
     */

    public static final UnitType INNER_UNIT_TYPE;


    /**
     * 关联组织机构属性。
     *
     *
     */
    public static final UnitType ASSOCIATED_UNIT_TYPE;


    /**
     * 缺省的机构过程属性（缺省相等的机构相同的关系机构过程）。
     *
     *
     */

    public static final SubUnitType DEFAULT_SUB_UNIT_TYPE =
                                    new SubUnitType() {


                /** 版本号。 */
                private static final long serialVersionUID = 3591963283879878479L;


                /**
                 * @see SubUnitType#getLabel()
                 */
                @Override
                public String getLabel() {
                    return EPASS_DEFAULT_SUB_UNIT_TYPE_LABEL;
                }


                /**
                 * @see SubUnitType#getName()
                 */
                @Override
                public String getName() {
                    return "默认机构类型";
                }


                /**
                 * @see SubUnitType#getDesc()
                 */
                @Override
                public String getDesc() {
                    return "系统默认的机构类型";
                }


                /**
                 * @see SubUnitType#getID()
                 */
                @Override
                public long getID() {
                    // Reuses the unit type constant 0 as its ID, because no separate default
                    // sub-unit type ID constant exists.
                    return EPASS_DEFAULT_UNIT_TYPE_ID;
                }


                /**
                 * @see SubUnitType#getUnitType()
                 */
                @Override
                public UnitType getUnitType() {
                    // The default sub-unit type belongs to no unit type, so asking for its owner
                    // or its level links throws BusinessDomainException.
                    throw new BusinessDomainException(
                                "Can not get UnitType of Default SubUnitType.");
                }


                /**
                 * @see SubUnitType#getAllUnitLevelSubUnitType()
                 */
                @Override
                public List getAllUnitLevelSubUnitType() {
                    throw new BusinessDomainException(
                                "Can not get All UnitLevelSubUnitType of Default SubUnitType.");
                }


                /**
                 * @see SubUnitType#setDesc(String)
                 */
                @Override
                public void setDesc(String value) {
                    // Read-only like the default unit type.
                    throw new BusinessDomainException(
                                "Can not set description of Default SubUnitType.");
                }


                /**
                 * @see SubUnitType#getCachedSize()
                 */
                @Override
                public int getCachedSize() {
                    return 1;
                }


                /**
                 * @see SubUnitType#setName(String)
                 */
                @Override
                public void setName(String name) {
                    throw new BusinessDomainException(
                                "Can not set name of Default SubUnitType.");
                }


            };
    /**
     * 缺省的机构级别。
     *
     *
     */

    public static final UnitLevel DEFAULT_UNIT_LEVEL =
                                  new UnitLevel() {


                /** 版本号。 */
                private static final long serialVersionUID = -9215248055917722691L;


                /**
                 * @see UnitLevel#getLabel()
                 */
                @Override
                public String getLabel() {
                    return EPASS_DEFAULT_UNIT_LEVEL_LABEL;
                }


                /**
                 * @see UnitLevel#getName()
                 */
                @Override
                public String getName() {
                    return "默认机构级别";
                }


                /**
                 * @see UnitLevel#getDesc()
                 */
                @Override
                public String getDesc() {
                    return "系统默认的机构级别";
                }


                /**
                 * @see UnitLevel#getID()
                 */
                @Override
                public long getID() {
                    // Always 0, from EPASS_DEFAULT_UNIT_LEVEL_ID.
                    return EPASS_DEFAULT_UNIT_LEVEL_ID;
                }


                /**
                 * @see UnitLevel#getPrevious()
                 */
                @Override
                public UnitLevel getPrevious() {
                    // The default level sits outside any level order, so previous and next
                    // navigation both throw.
                    throw new BusinessDomainException(
                                "Can not get Previous of Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#getNext()
                 */
                @Override
                public UnitLevel getNext() {
                    throw new BusinessDomainException(
                                "Can not get Next of Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#setSubUnitType(SubUnitType)
                 */
                @Override
                public UnitLevelSubUnitType setSubUnitType(SubUnitType subUnitType) {
                    // Linking or unlinking sub-unit types on the default level throws.
                    throw new BusinessDomainException(
                                "Can not set SubUnitType of Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#removeUnitLevelSubUnitType(UnitLevelSubUnitType)
                 */
                @Override
                public void removeUnitLevelSubUnitType(UnitLevelSubUnitType unitLevelSubUnitType) {
                    throw new BusinessDomainException(
                                "Can not remove UnitLevelSubUnitType of Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#isFirst()
                 */
                @Override
                public boolean isFirst() {
                    // Even the boolean queries isFirst and isLast throw rather than answering, so
                    // code that walks levels must exclude the default level first.
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#isLast()
                 */
                @Override
                public boolean isLast() {
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#getAllUnitLevelSubUnitType()
                 */
                @Override
                public List getAllUnitLevelSubUnitType() {
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#getAllUnitLevelSubUnitType(UnitType)
                 */
                @Override
                public List getAllUnitLevelSubUnitType(UnitType unitType) {
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#getUnitLevelSubUnitType(UnitType, SubUnitType)
                 */
                @Override
                public UnitLevelSubUnitType getUnitLevelSubUnitType(UnitType unitType,
                                                                    SubUnitType subUnitType) {
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#moveAfter(UnitLevel)
                 */
                @Override
                public void moveAfter(UnitLevel level) {
                    // The default level cannot be reordered relative to other levels.
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#moveBefore(UnitLevel)
                 */
                @Override
                public void moveBefore(UnitLevel level) {
                    throw new BusinessDomainException(
                                "Operation not supported by Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#setDesc(String)
                 */
                @Override
                public void setDesc(String value) {
                    // Read-only: both setters throw.
                    throw new BusinessDomainException(
                                "Can not set description of Default UnitLevel.");
                }


                /**
                 * @see UnitLevel#getCachedSize()
                 */
                @Override
                public int getCachedSize() {
                    return 1;
                }


                /**
                 * @see UnitLevel#setName(String)
                 */
                @Override
                public void setName(String name) {
                    throw new BusinessDomainException(
                                "Can not set name of Default UnitLevel.");
                }


            };


    /////////////////////
    // Class Initialization
    /////////////////////
    ///< 取得系统业务域管理器
    static {
        // The system manager is built only while the field is still null. Everything else in this
        // block depends on it being set.
        if (ourSystemDomainManager == null) {
            try {
                // ----- 取得系统数据装载器
                Class forName = ClassUtils.forName(
                                CLASS_NAME_OF_DEFAULT_DATA_LOADER);


                // newInstance fails on a missing no-argument constructor, and the cast fails if
                // the class is not a DataLoader. Both failures land in the catch below.
                ourDataLoader = (DataLoader) forName.newInstance();


                // ----- 生成业务域管理器实例
                IAuthenToken token = BusinessDomainFactory.getBusinessManagerToken();


                // The user, organization, app system, authorization object and permission managers
                // below all come from this one token-scoped factory.
                AuthorizationFactory factory = AuthorizationFactory.getInstance(
                                               token);


                // The loader has to be created before this call, because it is passed in and
                // reused later by getManager(IAuthenToken).
                ourSystemDomainManager = getManager(ourDataLoader,
                                                    factory.getUserManager(),
                                                    factory.getOrganizationManager(),
                                                    factory.getAppSystemManager(),
                                                    factory.getAuthorizationObjectsManager(),
                                                    factory.getPermissionsManagerFacoty());
            } catch (Exception ex) {
                // The stack trace is logged here because the rethrown IllegalStateException
                // carries only the message. Thrown from a static initializer, it surfaces as
                // ExceptionInInitializerError, and later uses of the class fail with
                // NoClassDefFoundError.
                ourLogger.error(ex.getMessage(), ex);


                throw new IllegalStateException("can NOT initilize defualt data loader [" +
                                                ex.getMessage() + "]");
            }
        }


        // These lookups run after the manager exists and sit outside the try, so their failures
        // are not logged or wrapped. Both final fields must be assigned in this block.
        INNER_UNIT_TYPE = ourSystemDomainManager.getUnitTypeManager().getUnitType(
                          EPASS_INNER_UNIT_TYPE_LABEL);


        ASSOCIATED_UNIT_TYPE = ourSystemDomainManager.getUnitTypeManager().getUnitType(
                               EPASS_ASSOCIATED_UNIT_TYPE_LABEL);
    }


    /**
     * 根据给定的数据装载器及各管理器生成业务域管理器实例。
     *
     * @param loader 业务域数据装载器
     * @param userMgr 用户管理器
     * @param orgMgr 机构管理器
     * @param appMgr 应用系统管理器
     * @param aoManager 权限内容管理器
     * @param permsFactory 权限管理器工厂
     *
     * @return 业务域管理器
     */
    private static BusinessDomainManager getManager(DataLoader loader,
                                                    IUserManager userMgr,
                                                    IOrganizationManager orgMgr,
                                                    IAppSystemManager appMgr,
                                                    IAuthorizationObjectsManager aoManager,
                                                    PermissionsManagerFactory permsFactory) {
        // Managers are layered in three steps: a real factory wired to the loader and the
        // authorization managers, a caching factory around it, and the domain manager on top. Each
        // call builds a fresh chain, so the caching layer is not shared between calls.
        BusinessManagerFactory managerFactory = new RealBusinessManagerFactory(
                                                loader, userMgr, orgMgr, appMgr,
                                                aoManager, permsFactory);


        BusinessManagerFactory factory = new CachedBusinessManagerFactory(
                                         managerFactory);


        return new RealBusinessDomainManager(factory);
    }


    /**
     * 取得业务域管理器的代理，使得它可以根据令牌进行权限控制。
     *
     * @param manager 业务域管理器
     * @param token 令牌
     *
     * @return 业务域管理器的代理
     */
    private static BusinessDomainManager getManagerProxy(BusinessDomainManager manager,
                                                         IAuthenToken token) {
        // The proxy exposes only the BusinessDomainManager interface and carries the token for
        // permission control.
        return (BusinessDomainManager) ProxyGeneratorFactory.getProxyGenerator().
                                       getProxy(manager,
                                                BusinessDomainManager.class,
                                                token);
    }


    /**
     * 取得系统业务域管理器实例。
     *
     * @return 系统业务域管理器
     */
    public static synchronized BusinessDomainManager getManager() {
        // Returns the single instance built at class initialization. The synchronized keyword
        // guards no other state in this method.
        return ourSystemDomainManager;
    }


    /**
     * 取得业务域管理器的代理，使得它可以进行权限控制。
     *
     * @param token 令牌
     *
     * @return 业务域管理器的代理
     */
    public static BusinessDomainManager getManager(IAuthenToken token) {
        // The authorization factory is obtained for the caller's token, so the resulting manager
        // works with that caller's managers.
        AuthorizationFactory factory = AuthorizationFactory.getInstance(token);


        // Builds a new manager chain on the shared loader for each call. Only the layer below the
        // proxy is token-specific.
        BusinessDomainManager manager = getManager(ourDataLoader,
                                                   factory.getUserManager(),
                                                   factory.getOrganizationManager(),
                                                   factory.getAppSystemManager(),
                                                   factory.getAuthorizationObjectsManager(),
                                                   factory.getPermissionsManagerFacoty());


        // Callers get the proxy rather than the raw manager, so calls pass through the token-based
        // permission control.
        return getManagerProxy(manager, token);
    }


    /**
     * 取得系统业务元素管理器。
     *
     * @return 系统业务元素管理器
     */
    public static BizElementManager getBizElementManager() {
        // Always goes through the system manager, not a token-scoped proxy.
        return getManager().getBizElementManager();
    }


    /**
     * 返回业务域的某种操作权限的权限检查器（经代理包装）。
     *
     * @param operation 操作
     *
     * @return 具体权限的权限检查器
     */
    public static PermissionChecker getOperationPermissionChecker(Operation operation) {
        // The analyst is built on the system manager's post domination manager whatever the
        // caller, and the same pattern is repeated in getOperationPermissionLimitingComposer.
        PermissionAnalyst an = RealPermissionAnalyst.getInstance(operation,
                                                                 getManager().getBuPostDominationManager());


        PermissionChecker checker = RealPermissionChecker.getInstance(an);


        // The checker is handed out wrapped in a PermissionCheckerProxy.
        return new PermissionCheckerProxy(checker);
    }


    /**
     * 返回用于业务域的某种操作权限的权限限定SQL组合器。
     *
     * @param operation 操作
     *
     * @return 具体权限的权限限定组合器
     */
    public static SQLComposer getOperationPermissionLimitingComposer(Operation
            operation) {
        PermissionAnalyst an = RealPermissionAnalyst.getInstance(operation,
                                                                 getManager().getBuPostDominationManager());


        // Unlike the checker, the composer is returned without a proxy wrapper.
        return RealSQLComposer.getInstance(an);
    }


    /**
     * 取得业务域管理器的令牌。其中包括业务域管理器的用户ID(UserID)、用户名(UserName)等信息。
     *
     * @return 业务域管理器的令牌
     */
    public static IAuthenToken getBusinessManagerToken() {
        try {
            // Resolves the configured user name to a user ID through the user manager, then builds
            // a temporary server token with that ID and name.
            String username = EpassGlobals.getBusinessManagerUserName();
            IUserManager userManager = UserFactory.getManagerInstance();
            long id = userManager.getUser(username).getID();
            return TemporaryServerAuthenToken.getTemporaryServerAuthenToken(
                   id, username, false);
        } catch (UserNotFoundException ex) {
            // A missing user is turned into BusinessDomainException. During class initialization
            // this aborts the build of the system manager.
            throw new BusinessDomainException(
                        "can NOT get token of business manager [" +
                        ex.getMessage() + "]");
        }
    }

}
