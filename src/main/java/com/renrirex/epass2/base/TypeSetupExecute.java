/*
 * Seeds the type system in one pass. It uses the TypeManagerFactory singleton to create a fixed
 * series of type managers, each with an explicit numeric ID, label, name, description and value
 * category. For the first five managers it also registers their initial types by hand. The later
 * managers take all five values from the built-in type manager singletons instead of literals.
 * Each step logs on success; the first failure stops the run, is logged, and comes out as an
 * IllegalStateException.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.category.EpassCollectionCategory;
import com.renrirex.epass2.category.EpassDateCategory;
import com.renrirex.epass2.category.EpassDefaultStringCategory;
import com.renrirex.epass2.category.EpassDigitalStringCategory;
import com.renrirex.epass2.category.EpassNonnegativeIntegerCategory;
import com.renrirex.epass2.category.EpassPinYinCategory;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.type.TypeAppSystemManager;
import com.renrirex.epass2.type.TypeElementManager;
import com.renrirex.epass2.type.TypeGroupManager;
import com.renrirex.epass2.type.TypeModuleManager;
import com.renrirex.epass2.type.TypeOrganizationInnerGroupManager;
import com.renrirex.epass2.type.TypeOrganizationManager;
import com.renrirex.epass2.type.TypeResourceManager;
import com.renrirex.epass2.type.TypeUserManager;

import org.apache.log4j.Logger;

public class TypeSetupExecute extends Executable {
    private static Logger ourLogger = 
           Logger.getLogger(TypeSetupExecute.class.getName());

    public TypeSetupExecute() {
    }

    /**
     * The steps run strictly in sequence, and nothing here undoes earlier steps. A failure part
     * way through therefore leaves the managers and types created before it as they are.
     */
    public void execute() {
        try {
            TypeManagerFactory type_manager_factory = TypeManagerFactory.getInstance();
            // Manager 0 uses the collection category. Its label, the second argument, is an ASCII
            // identifier, while the name and description share the same text.
            ITypeManager type_manager = type_manager_factory.createTypeManager(
                0, "OrgMemberTypeManager", "组织机构成员类型",
                "组织机构成员类型", EpassCollectionCategory.getInstance());
            ourLogger.info("successed in creating orgnization member type manager");

            // Types are created inside the manager just made, with IDs given here rather than
            // generated; in manager 0 they are 1 and 2.
            type_manager.createTypeManually(1, "全职", "组织机构的全职人员");
            ourLogger.info("successed in creating orgnization member type:全职");
            // This call and the one for type 42 are the only ones that pass the extra false
            // argument; the three-argument calls leave it out.
            type_manager.createTypeManually(2, "兼职", "组织机构的兼职人员", false);
            ourLogger.info("successed in creating orgnization member type:兼职");

            // Resource types take IDs in the teens. 13 is created before 11 and 12, so creation
            // order does not follow ID order.
            type_manager = type_manager_factory.createTypeManager(
                1, "ResourceTypeManager", "应用系统资源类型",
                "应用系统资源类型", EpassCollectionCategory.getInstance());
            ourLogger.info("successed in creating resouce type manager");

            type_manager.createTypeManually(13, "Web资源", "可以通过URI访问的Web容器中的资源");
            ourLogger.info("successed in creating resource type:Web资源");
            type_manager.createTypeManually(11, "JSP页面", "通过URL地址访问该资源");
            ourLogger.info("successed in creating resource type:JSP页面");
            type_manager.createTypeManually(12, "动态链接库", "通过加载动态链接库使用该资源");
            ourLogger.info("successed in creating resource type:动态链接库");


            // Type IDs follow the pattern manager ID times ten plus a small sequence number, so
            // manager 2 gives 21 and 22, and manager 3 gives 31 to 33.
            type_manager = type_manager_factory.createTypeManager(
                2, "ElementTypeManager", "应用系统元素类型", "应用系统元素类型",
                EpassCollectionCategory.getInstance());
            ourLogger.info("successed in creating element type manager");

            type_manager.createTypeManually(21, "按钮", "点击按钮执行相应功能");
            ourLogger.info("successed in creating element type:按钮");
            type_manager.createTypeManually(22, "链接", "点击链接转到其他页面");
            ourLogger.info("successed in creating element type:链接");

            // User types 31 to 33 are created in ID order.
            type_manager = type_manager_factory.createTypeManager(
                3, "UserTypeManager", "用户类型", "用户类型",
                EpassCollectionCategory.getInstance());
            ourLogger.info("successed in creating user type manager");

            type_manager.createTypeManually(31, "正式员工", "企事业单位的正式工作人员");
            ourLogger.info("successed in creating user type:正式员工");
            type_manager.createTypeManually(32, "管理员", "出于管理目的而创建的用户");
            ourLogger.info("successed in creating user type:管理员");
            type_manager.createTypeManually(33, "临时员工", "企事业单位的临时工作人员");
            ourLogger.info("successed in creating user type:临时员工");

            // Inner-group types 42 and 41 are created out of ID order, and 42 uses the
            // four-argument form with false.
            type_manager = type_manager_factory.createTypeManager(
                4, "OrgInnerGroupTypeManager", "组织机构内部组成员类型",
                "组织机构内部组成员类型", EpassCollectionCategory.getInstance());
            ourLogger.info("successed in creating orgnization inner group type manager");

            type_manager.createTypeManually(42, "从属于", "从属于组织机构内部组的成员", false);
            ourLogger.info("successed in creating organization inner group member type:从属于");
            type_manager.createTypeManually(41, "主属于", "主属于组织机构内部组的成员");
            ourLogger.info("successed in creating type:主属于");

            // Managers 5 to 9 are created with no types. Each is tied to its own value category
            // singleton instead of the collection category.
            type_manager = type_manager_factory.createTypeManager(
                5, "ePassString", "字符串", "字符串",
                EpassDefaultStringCategory.getInstance());
            ourLogger.info("successed in creating type manager <string>");

            type_manager = type_manager_factory.createTypeManager(
                6, "ePassNumberString", "数字字符串", "数字字符串",
                EpassDigitalStringCategory.getInstance());
            ourLogger.info("successed in creating type manager <number>");

            type_manager = type_manager_factory.createTypeManager(
                7, "ePassDate", "日期", "日期",
                EpassDateCategory.getInstance());
            ourLogger.info("successed in creating type manager <date>");

            // ID 9 is created before ID 8, so these calls do not run in ID order.
            type_manager = type_manager_factory.createTypeManager(
                9, "ePassNonnegativeInteger", "非负整数", "非负整数",
                EpassNonnegativeIntegerCategory.getInstance());
            ourLogger.info("successed in creating type manager <nonnegative integer>");

            type_manager = type_manager_factory.createTypeManager(
                8, "ePassPinYin", "拼音", "拼音",
                EpassPinYinCategory.getInstance());
            ourLogger.info("successed in creating type manager <pin yin>");

            // From here on, each manager's ID, label, name, description and category come from a
            // type manager singleton, read through getInstance once per value. These calls also
            // show the factory's argument order.
            type_manager = type_manager_factory.createTypeManager(
               TypeUserManager.getInstance().getID(),
               TypeUserManager.getInstance().getLabel(),
               TypeUserManager.getInstance().getName(),
               TypeUserManager.getInstance().getDesc(),
               TypeUserManager.getInstance().getCategory());
            ourLogger.info("successed in creating user type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeGroupManager.getInstance().getID(),
               TypeGroupManager.getInstance().getLabel(),
               TypeGroupManager.getInstance().getName(),
               TypeGroupManager.getInstance().getDesc(),
               TypeGroupManager.getInstance().getCategory());
            ourLogger.info("successed in creating group type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeOrganizationManager.getInstance().getID(),
               TypeOrganizationManager.getInstance().getLabel(),
               TypeOrganizationManager.getInstance().getName(),
               TypeOrganizationManager.getInstance().getDesc(),
               TypeOrganizationManager.getInstance().getCategory());
            ourLogger.info("successed in creating organization type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeOrganizationInnerGroupManager.getInstance().getID(),
               TypeOrganizationInnerGroupManager.getInstance().getLabel(),
               TypeOrganizationInnerGroupManager.getInstance().getName(),
               TypeOrganizationInnerGroupManager.getInstance().getDesc(),
               TypeOrganizationInnerGroupManager.getInstance().getCategory());
            ourLogger.info("successed in creating organization inner group type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeAppSystemManager.getInstance().getID(),
               TypeAppSystemManager.getInstance().getLabel(),
               TypeAppSystemManager.getInstance().getName(),
               TypeAppSystemManager.getInstance().getDesc(),
               TypeAppSystemManager.getInstance().getCategory());
            ourLogger.info("successed in creating app sytem type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeResourceManager.getInstance().getID(),
               TypeResourceManager.getInstance().getLabel(),
               TypeResourceManager.getInstance().getName(),
               TypeResourceManager.getInstance().getDesc(),
               TypeResourceManager.getInstance().getCategory());
            ourLogger.info("successed in creating resource type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeModuleManager.getInstance().getID(),
               TypeModuleManager.getInstance().getLabel(),
               TypeModuleManager.getInstance().getName(),
               TypeModuleManager.getInstance().getDesc(),
               TypeModuleManager.getInstance().getCategory());
            ourLogger.info("successed in creating module type manager");

            type_manager = type_manager_factory.createTypeManager(
               TypeElementManager.getInstance().getID(),
               TypeElementManager.getInstance().getLabel(),
               TypeElementManager.getInstance().getName(),
               TypeElementManager.getInstance().getDesc(),
               TypeElementManager.getInstance().getCategory());
            ourLogger.info("successed in creating elment type manager");
        } catch (Exception e) {
            // Logs the full stack trace, because the exception thrown below carries only a text
            // summary and not the original as its cause.
            ourLogger.error(e.getMessage(), e);
            // Builds the summary as class name, a colon and the message, for example
            // "java.lang.RuntimeException: boom". The message part reads null when the exception
            // has no message.
            String errMessage = new StringBuffer().append(e.getClass().getName()).
                                append(": ").
                                append(e.getMessage()).
                                toString();
            // Rethrows as an unchecked IllegalStateException, so callers of execute see the setup
            // failure without a declared checked exception.
            throw new IllegalStateException("exception in setting up type manager and type! " + errMessage);
        }
    }
}
