/*
 * Registers a fixed catalogue of loggable operations with the shared LoggableObjectFactory, so
 * that actions on users, groups, organizations, application systems, resources, authorization
 * objects, generic types, extended attributes and delegations can be logged by category. Each
 * category is a loggable object type keyed by the fully qualified name of a Loggable class, and
 * under each type sits a list of behavior sets keyed by short identifiers, each with a display
 * name and a description. A single local variable holds the most recently created type, so every
 * createBehaviorSet call attaches to the type created just before it. Any Exception is logged and
 * rethrown as an IllegalStateException, and main runs the whole registration once as a standalone
 * program.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.appsystem.LoggableAppSystem;
import com.renrirex.epass2.appsystem.LoggableAppSystemManager;
import com.renrirex.epass2.appsystem.LoggableElement;
import com.renrirex.epass2.appsystem.LoggableModule;
import com.renrirex.epass2.appsystem.LoggableResource;
import com.renrirex.epass2.appsystem.LoggableTTNode;
import com.renrirex.epass2.appsystem.LoggableTmplTree;
import com.renrirex.epass2.authorization.LoggableAOBehavior;
import com.renrirex.epass2.authorization.LoggableAOBehaviorParam;
import com.renrirex.epass2.authorization.LoggableAOType;
import com.renrirex.epass2.authorization.LoggableDeputyPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.LoggablePermsBehaviorParamManager;
import com.renrirex.epass2.base.LoggableGroup;
import com.renrirex.epass2.base.LoggableGroupManager;
import com.renrirex.epass2.base.LoggableSystemMaintainer;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.base.LoggableTypeManagerFactory;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.base.LoggableUserManager;
import com.renrirex.epass2.biz.LoggableObjectBizAuthorization;
import com.renrirex.epass2.delegate.LoggableDelegationManager;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.extend.LoggableExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendModule;
import com.renrirex.epass2.org.LoggableOrganization;
import com.renrirex.epass2.org.LoggableOrganizationInnerGroup;
import com.renrirex.epass2.org.LoggableOrganizationManager;

import org.apache.log4j.Logger;

/**
 * Runs as an Executable through execute(), or directly through main; the class keeps no state
 * besides its logger.
 */
public class LogSetupExecute extends Executable {

    /**
     * The logger is keyed by this class.
     */
    private static Logger ourLogger = 
            Logger.getLogger(LogSetupExecute.class);
    
    /* (non Javadoc)
     * @see Executable#execute()
     */
    public void execute() {
        // A single try covers all 28 type registrations; nothing here undoes the calls that
        // finished before a failing one, so an exception part way through stops the sequence where
        // it happened.
        try {
            // Every type below is created through this one instance returned by
            // getFactoryInstance.
            LoggableObjectFactory factory = LoggableObjectFactory.getFactoryInstance();
            // Holds only the latest type; it is reassigned before each group of behavior sets, so
            // moving a createBehaviorSet line above a different createLoggableObjectType call
            // moves that behavior to the other type.
            ILoggableObjectType type = null;

            // The type is identified by the fully qualified class name. A class missing from the
            // classpath raises NoClassDefFoundError when its class literal is resolved. That is an
            // Error, not an Exception, so the catch below neither logs nor wraps it.
            type = factory.createLoggableObjectType(LoggableSystemMaintainer.class.getName(), "系统维护管理", 
                    "包括各项系统维护管理操作", true);
            // Each createLoggableObjectType and createBehaviorSet call in this method passes true
            // as its last argument.
            type.createBehaviorSet("global_set", "系统参数设置操作", "包括各项系统参数设置操作", true);

            // Global manager types, like this one, carry creation, deletion and lock operations on
            // whole objects, while the per-object type that follows carries edits of a single
            // object.
            type = factory.createLoggableObjectType(LoggableUserManager.class.getName(), "用户全局管理",
                    "包括各项用户全局管理操作", true);
            type.createBehaviorSet("create_user", "用户创建操作", "创建新用户", true);
            type.createBehaviorSet("delete_user", "用户删除操作", "删除已有用户", true);
            type.createBehaviorSet("lock_user", "用户锁定操作", "锁定用户", true);
            type.createBehaviorSet("unlock_user", "用户解锁操作", "解除对用户的锁定", true);

            type = factory.createLoggableObjectType(LoggableUser.class.getName(), "用户自身管理", 
                    "包括各项用户自身管理操作", true);
            // The identifier "modify_info" is reused under many types below, so a behavior
            // identifier is not unique across the catalogue; only its pairing with the owning
            // type's class name tells the entries apart.
            type.createBehaviorSet("modify_info", "用户编辑操作", "包括编辑用户基本信息和扩展信息,管理用户私有扩展属性等操作", true);

            type = factory.createLoggableObjectType(LoggableGroupManager.class.getName(), "群组全局管理",
                    "包括各项群组全局管理操作", true);
            type.createBehaviorSet("create_group", "群组创建操作", "创建新群组", true);
            type.createBehaviorSet("delete_group", "群组删除操作", "删除已有群组", true);

            type = factory.createLoggableObjectType(LoggableGroup.class.getName(), "群组自身管理",
                    "包括各项群组自身管理操作", true);
            // Group edits, administrator changes and membership changes all hang off the group's
            // own type, not the global group manager registered above.
            type.createBehaviorSet("modify_info", "群组编辑操作", "包括编辑群组基本信息和扩展信息，管理群组私有扩展属性等操作", true);
            type.createBehaviorSet("add_admin", "群组管理员增加操作", "增加新管理员", true);
            type.createBehaviorSet("remove_admin", "群组管理员删除操作", "删除已有管理员", true);
            type.createBehaviorSet("add_member", "群组成员增加操作 ", "增加新成员", true);
            type.createBehaviorSet("remove_member", "群组成员删除操作", "删除已有成员", true);

            type = factory.createLoggableObjectType(LoggableOrganizationManager.class.getName(), "组织机构全局管理",
                    "包括各项组织机构全局管理操作", true);
            // Top-level organizations are created, deleted, moved, locked and unlocked through the
            // manager type; sub-organizations get the same operations under LoggableOrganization
            // below.
            type.createBehaviorSet("create_top_org", "顶级组织机构创建操作", "创建新的顶级组织机构", true);
            type.createBehaviorSet("delete_top_org", "顶级组织机构删除操作 ", "删除已有顶级组织机构", true);
            // This entry is passed an empty description string, unlike its neighbours.
            type.createBehaviorSet("move_top_org", "移动顶级组织机构操作", "", true);
            type.createBehaviorSet("lock_top_org", "顶级组织机构锁定操作", "锁定顶级组织机构", true);
            type.createBehaviorSet("unlock_top_org", "顶级组织机构解锁操作", "解除对顶级组织机构的锁定", true);

            type = factory.createLoggableObjectType(LoggableOrganization.class.getName(), "组织机构自身管理",
                    "包括各项组织机构自身管理操作", true);
            // Organization-level operations include sub-organization management, membership,
            // member type and index settings, and inner group creation and deletion; the inner
            // group's own edits are registered under its separate type right after.
            type.createBehaviorSet("create_sub_org", "子组织机构创建操作 ", "创建新的子组织机构", true);
            type.createBehaviorSet("delete_sub_org", "子组织机构删除操作", "删除已有子组织机构", true);
            type.createBehaviorSet("modify_info", "组织机构编辑操作", "包括编辑组织机构基本信息，扩展信息，管理组织机构私有扩展属性等操作", true);
            type.createBehaviorSet("add_member", "组织机构成员添加操作", "增加新成员", true);
            type.createBehaviorSet("remove_member", "组织机构成员删除操作", "删除已有成员", true);
            type.createBehaviorSet("set_member_type", "组织机构成员类型设定操作", "设定已有成员所属类型", true);
            type.createBehaviorSet("create_inner_group", "组织机构内部组创建操作", "创建组织机构内部组", true);
            type.createBehaviorSet("delete_inner_group", "组织机构内部组删除操作", "删除组织机构内部组", true);
            type.createBehaviorSet("move_sub_org", "子组织机构移动操作", "移动子组织机构", true);
            type.createBehaviorSet("lock_sub_org", "子组织机构锁定操作", "锁定子组织机构", true);
            type.createBehaviorSet("unlock_sub_org", "子组织机构解锁操作", "解除对子组织机构的锁定", true);
            type.createBehaviorSet("set_member_index", "组织机构成员次序设定操作", "设定已有成员的次序", true);

            type = factory.createLoggableObjectType(LoggableOrganizationInnerGroup.class.getName(), "组织机构内部组自身管理",
                    "包括各项组织机构内部组自身管理操作", true);
            type.createBehaviorSet("modify_info", "组织机构内部组编辑操作", "包括编辑组织机构内部组基本信息,扩展信息,管理私有扩展属性等操作;", true);
            // Member management of an inner group is one combined behavior set, member_opt, rather
            // than separate add and remove entries as for groups and organizations.
            type.createBehaviorSet("member_opt", "组织机构内部组成员管理操作", "包括各项组织机构内部组成员管理操作", true);

            type = factory.createLoggableObjectType(LoggableAppSystemManager.class.getName(), "应用系统全局管理",
                    "包括各项应用系统全局管理操作；", true);
            // Mirrors the organization manager layout: top-level application systems are handled
            // here and sub-systems under LoggableAppSystem.
            type.createBehaviorSet("create_top_app_system", "顶级应用系统创建操作", "创建新的顶级应用系统", true);
            type.createBehaviorSet("delete_top_app_system", "顶级应用系统删除操作 ", "删除已有顶级应用系统", true);
            type.createBehaviorSet("move_top_app_system", "顶级应用系统移动操作 ", "移动已有顶级应用系统", true);
            type.createBehaviorSet("lock_top_app_system", "顶级应用系统锁定操作", "锁定顶级应用系统", true);
            type.createBehaviorSet("unlock_top_app_system", "顶级应用系统解锁操作", "解除对顶级应用系统的锁定", true);

            type = factory.createLoggableObjectType(LoggableAppSystem.class.getName(), "应用系统自身管理",
                    "包括各项应用系统自身管理操作；", true);
            // This type uses app_system_modify_info instead of the modify_info identifier most
            // other types use, so it must be matched by that exact name.
            type.createBehaviorSet("app_system_modify_info", "应用系统编辑操作 ", "包括编辑应用系统基本信息,扩展信息,管理应用系统私有扩展属性等操作", true);
            type.createBehaviorSet("create_sub_app_system", "子应用系统创建操作", "创建新的子应用系统", true);
            type.createBehaviorSet("delete_sub_app_system", "子应用系统删除操作", "删除已有子应用系统", true);
            type.createBehaviorSet("move_sub_app_system", "子应用系统移动操作", "移动已有子应用系统", true);
            type.createBehaviorSet("lock_sub_app_system", "子应用系统锁定操作", "锁定子应用系统", true);
            type.createBehaviorSet("unlock_sub_app_system", "子应用系统解锁操作", "解除对子应用系统的锁定", true);
            // Creation, deletion, moving and locking of resources, and creation and deletion of
            // modules and template trees, are registered on the application system type, while
            // their own edits go under LoggableResource, LoggableModule and LoggableTmplTree
            // further down.
            type.createBehaviorSet("create_resource", "资源创建操作", "创建新的资源；", true);
            type.createBehaviorSet("delete_resource", "资源删除操作", "删除已有资源；", true);
            type.createBehaviorSet("move_resource", "资源移动操作", "移动资源到新的应用系统去", true);
            type.createBehaviorSet("lock_resource", "资源锁定操作", "锁定资源", true);
            type.createBehaviorSet("unlock_resource", "资源解锁操作", "解除对资源的锁定", true);
            type.createBehaviorSet("create_module", "资源组合创建操作", "创建新的资源组合；", true);
            type.createBehaviorSet("delete_module", "资源组合删除操作", "删除已有资源组合；", true);
            type.createBehaviorSet("create_template_tree", "模板树创建操作", "创建新的模板树；", true);
            // Cloning is only registered for template trees; no other type in this method has a
            // clone behavior.
            type.createBehaviorSet("clone_template_tree", "模板树克隆操作", "克隆现有模板树；", true);
            type.createBehaviorSet("delete_template_tree", "模板树删除操作", "删除已有模板树；", true);

            type = factory.createLoggableObjectType(LoggableResource.class.getName(), "资源自身管理",
                    "包括各项资源自身管理操作;", true);
            type.createBehaviorSet("modify_info", "资源编辑操作", "包括编辑资源基本信息,扩展信息,管理私有扩展属性等操作", true);
            // Elements are created, deleted, locked and unlocked through their parent resource;
            // LoggableElement below only carries modify_info.
            type.createBehaviorSet("create_element", "元素创建操作 ", "创建新的元素；", true);
            type.createBehaviorSet("delete_element", "元素删除操作 ", "删除已有元素；", true);
            type.createBehaviorSet("lock_element", "元素锁定操作", "锁定元素", true);
            type.createBehaviorSet("unlock_element", "元素解锁操作", "解除对元素的锁定", true);

            type = factory.createLoggableObjectType(LoggableElement.class.getName(), "元素自身管理",
                    "包括各项元素自身管理操作", true);
            type.createBehaviorSet("modify_info", "元素编辑操作", "包括编辑元素基本信息,扩展信息,管理私有扩展属性等操作", true);

            type = factory.createLoggableObjectType(LoggableModule.class.getName(), "资源组合自身管理",
                    "包括各项资源组合自身管理操作；", true);
            type.createBehaviorSet("modify_info", "资源组合编辑操作", "包括编辑资源组合基本信息,扩展信息,管理私有扩展属性等操作", true);
            // The module's resource links use add_res_link and remove_res_link; the template tree
            // node below registers add_resource_leaf and remove_resource_leaf with the same
            // display names but different identifiers.
            type.createBehaviorSet("add_res_link", "资源链接添加操作", "增加新的资源链接;", true);
            type.createBehaviorSet("remove_res_link", "资源链接删除操作", "删除已有资源链接", true);

            type = factory.createLoggableObjectType(LoggableTmplTree.class.getName(), "模板树自身管理",
                    "包括各项模板树自身管理操作", true);
            // The template tree's edit behavior is named template_tree_admin and the node's is
            // tree_node_modify_info, both differing from the shared modify_info identifier.
            type.createBehaviorSet("template_tree_admin", "模板树编辑操作", "包括编辑模板树基本信息,扩展信息,管理私有扩展属性等操作", true);
            type.createBehaviorSet("create_tt_node", "模板树结点创建操作 ", "创建新的模板树结点；", true);
            type.createBehaviorSet("delete_tt_node", "模板树结点删除操作 ", "删除已有模板树结点；", true);

            type = factory.createLoggableObjectType(LoggableTTNode.class.getName(), "模板树结点自身管理",
                    "包括各项模板树结点自身管理操作", true);
            type.createBehaviorSet("tree_node_modify_info", "模板树结点编辑操作", "包括编辑模板树结点基本信息,扩展信息,管理私有扩展属性等操作", true);
            type.createBehaviorSet("create_sub_node", "子模板树结点创建操作 ", "创建新的子模板树结点；", true);
            type.createBehaviorSet("delete_sub_node", "子模板树结点删除操作 ", "删除已有子模板树结点；", true);
            type.createBehaviorSet("add_resource_leaf", "资源链接添加操作 ", "添加新的资源链接；", true);
            type.createBehaviorSet("remove_resource_leaf", "资源链接删除操作 ", "删除已有资源链接；", true);

            type = factory.createLoggableObjectType(LoggablePermissionManager.class.getName(), "授权管理", 
                    "包括各项授权管理操作", true);
            // Permission management is registered as a single behavior set covering all of its
            // operations.
            type.createBehaviorSet("modify_perms", "授权管理操作", "包括各项授权管理操作", true);
            
            type = factory.createLoggableObjectType(LoggableDeputyPermissionsManager.class.getName(), "代理授权管理", 
                    "包括各项代理授权管理操作", true);
            // Deputy permissions are granted and removed as two separate sets, apart from the
            // general permission manager above.
            type.createBehaviorSet("grant_deputy_perms", "代理权限授予操作", "授予代理权限;", true);
            type.createBehaviorSet("remove_deputy_perms", "撤消代理权限操作", "撤消授予的代理权限", true);
            
            type = factory.createLoggableObjectType(LoggablePermsBehaviorParamManager.class.getName(), "授权对象行为参数全局管理", 
                    "包括各项授权对象行为参数全局管理操作", true);
            // Adding and deleting behavior parameters belong to the global parameter manager;
            // editing a parameter and assigning its value to a user, group or organization belong
            // to LoggableAOBehaviorParam below.
            type.createBehaviorSet("add_behavior_param", "授权对象行为参数增加操作", "增加新的授权对象行为参数", true);
            type.createBehaviorSet("delete_behavior_param", "授权对象行为参数删除操作", "删除已有授权对象行为参数;", true);
            
            type = factory.createLoggableObjectType(LoggableAOBehaviorParam.class.getName(), "授权对象行为参数自身管理", 
                    "包括各项授权对象行为参数自身管理操作;", true);
            type.createBehaviorSet("modify_info", "授权对象行为参数编辑操作", "包括编辑授权行为参数名称,描述,缺省值等操作", true);
            type.createBehaviorSet("set_user_value", "授权对象行为参数用户赋值操作", "赋予用户授权对象行为参数值", true);
            type.createBehaviorSet("set_group_value", "授权对象行为参数群组赋值操作", "赋予群组授权对象行为参数值", true);
            type.createBehaviorSet("set_org_value", "授权对象行为参数组织机构赋值操作", "赋予组织机构授权对象行为参数值", true);

            type = factory.createLoggableObjectType(LoggableAOType.class.getName(), "授权对象类型自身管理",
                    "包括各项授权对象类型自身管理操作", true);
            type.createBehaviorSet("modify_info", "授权对象类型编辑操作", "包括编辑授权对象类型名称,描述,主管行为等操作", true);
            // Authorization behaviors are created and deleted through their owning object type,
            // and LoggableAOBehavior then holds only the edit of one behavior.
            type.createBehaviorSet("create_behavior", "授权行为创建操作", "创建新的授权行为", true);
            type.createBehaviorSet("delete_behavior", "授权行为删除操作", "删除已有授权行为", true);

            type = factory.createLoggableObjectType(LoggableAOBehavior.class.getName(), "授权行为自身管理",
                    "包括各项授权行为自身管理操作", true);
            type.createBehaviorSet("modify_info", "授权行为编辑操作", "包括编辑授权行为名称,描述等操作", true);
            
            // Generic types form three levels here: the manager factory creates and deletes type
            // managers, each LoggableTypeManager creates and deletes its type members, and each
            // LoggableType only carries modify_info.
            type = factory.createLoggableObjectType(LoggableTypeManagerFactory.class.getName(), "通用类型全局管理", 
                    "包括各项通用类型全局管理操作；", true);
            type.createBehaviorSet("create_type_manager", "通用类型创建操作", "创建新的通用类型；", true);
            type.createBehaviorSet("delete_type_manager", "通用类型删除操作", "删除已有通用类型；", true);
            
            type = factory.createLoggableObjectType(LoggableTypeManager.class.getName(), "通用类型自身管理", 
                    "包括各项通用类型自身管理操作", true);
            type.createBehaviorSet("modify_info", "通用类型编辑操作", "包括编辑通用类型名称,描述,缺省类型成员等操作", true);
            type.createBehaviorSet("create_type", "通用类型成员创建操作", "创建新的类型成员", true);
            type.createBehaviorSet("delete_type", "通用类型成员删除操作", "删除已有类型成员", true);
            
            type = factory.createLoggableObjectType(LoggableType.class.getName(), "通用类型成员自身管理", 
                    "包括各项通用类型成员自身管理操作", true);
            type.createBehaviorSet("modify_info", "通用类型成员编辑操作", "包括编辑通用类型成员的名称,描述等操作", true);
            
            type = factory.createLoggableObjectType(LoggableExtendModule.class.getName(), "扩展属性模块自身管理", 
                    "包括各项扩展属性模块自身管理操作", true);
            type.createBehaviorSet("modify_info", "扩展属性模块编辑操作", "包括编辑扩展属性模块的名称,描述等操作", true);
            // Extended attributes are added and removed through their module; the attribute's own
            // type below only carries the rename and edit behavior.
            type.createBehaviorSet("add_attr", "扩展属性增加操作", "增加新的扩展属性", true);
            type.createBehaviorSet("delete_attr", "扩展属性删除操作", "删除已有扩展属性", true);
            
            type = factory.createLoggableObjectType(LoggableExtendAttribute.class.getName(), "扩展属性自身管理", 
                    "包括各项扩展属性自身管理操作；", true);
            type.createBehaviorSet("modify_info", "扩展属性编辑操作", "包括编辑扩展属性的名称等操作", true);
            
            type = factory.createLoggableObjectType(LoggableDelegationManager.class.getName(), "权限绑定管理", 
                    "包括各项有关权限绑定的相关操作；", true);
            // The four delegation behavior sets are all registered with empty descriptions and
            // only a display name.
            type.createBehaviorSet("grant_delegation", "允许权限绑定操作", "", true);
            type.createBehaviorSet("accept_delegation", "接受权限绑定操作", "", true);
            type.createBehaviorSet("reject_delegation", "拒绝权限绑定操作", "", true);
            type.createBehaviorSet("revoke_delegation", "取消权限绑定操作", "", true);
            
            type = factory.createLoggableObjectType(LoggableObjectBizAuthorization.class.getName(), "业务域对象授权管理", 
                    "包括各项业务域岗位授权操作；", true);
            // Business object authorization registers just a grant and a revoke behavior, both
            // with empty descriptions.
            type.createBehaviorSet("grant_perm", "授予权限", "", true);
            type.createBehaviorSet("revoke_perm", "取消权限", "", true);
            
        } catch (Exception e) {
            // Logs the message together with the full exception, so the stack trace survives here
            // even though the rethrown exception does not carry the cause.
            ourLogger.error(e.getMessage(), e);
            // The new exception's message is the original class name, a colon and the original
            // message; for a class a.b.C with message m it reads "a.b.C:m", and a null message
            // gives "a.b.C:null" through string concatenation.
            throw new IllegalStateException(e.getClass().getName() + ":" + e.getMessage());
        }
    }
    
    /**
     * Lets the registration run from the command line; the arguments are ignored.
     */
    public static void main(String[] args) {
        LogSetupExecute exe = new LogSetupExecute();
        // An IllegalStateException from execute is not caught here, so it propagates out of main
        // after the logger has already recorded the original exception.
        exe.execute();

    }

}
