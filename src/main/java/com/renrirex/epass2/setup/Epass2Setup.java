/*
 * Performs the one-time setup of the ePass authorization system in a fixed order: type setup,
 * extend modules, authorizable object types with their behaviors, template tree setups, the super
 * group, initial permissions and log setup. Each instance reads the "setup" property once, at
 * construction, into a flag. Every step that checks the flag throws IllegalStateException when it
 * is true, so a system already recorded as set up refuses these steps. The order matters: the
 * super group must exist before permissions are granted to it, and the object types and behaviors
 * must exist before permissions refer to them. main runs setup() and only then records "setup" as
 * "true".
 */
package com.renrirex.epass2.setup;

import com.renrirex.epass2.appsystem.TmplTreeAOSetup;
import com.renrirex.epass2.appsystem.TmplTreeExtendModuleSetupExecute;
import com.renrirex.epass2.authorization.AOBehaviorAlreadyExistsException;
import com.renrirex.epass2.authorization.AOBehaviorNotFoundException;
import com.renrirex.epass2.authorization.AOTypeAlreadyExistsException;
import com.renrirex.epass2.authorization.AOTypeNotFoundException;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerAlreadyExistsException;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TooBigManualIDValueException;
import com.renrirex.epass2.base.TypeSetupExecute;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.log.LogSetupExecute;

import org.apache.log4j.Logger;

/**
 * ePass系统配置管理类。
 */
public class Epass2Setup {
    /**
     * Shared by all instances. It records each created or already-existing type and behavior, and
     * every swallowed failure.
     */
    private static Logger ourLogger = Logger.getLogger(Epass2Setup.class);

    /**
     * Set only by the constructors and never changed afterwards. It therefore keeps the value read
     * at construction, even after main later writes the property.
     */
    private boolean m_is_setted_up; // 系统是否已经配置

    /**
     * 构造函数。
     */
    public Epass2Setup() {
        // A missing property gives null, which is treated as not yet set up.
        String _tmp = EpassGlobals.getEpassProperty("setup");

        if (_tmp == null) {
            m_is_setted_up = false;
        } else {
            _tmp = _tmp.trim();
            // Boolean(String) yields true only for "true" in any letter case, and the trim lets
            // surrounding spaces pass. For example, " TRUE " gives true, while "yes" or "1" gives
            // false.
            m_is_setted_up = new Boolean(_tmp).booleanValue();
        }
    }

    /**
     * 构造函数。
     * 参数为false时不读取配置文件中的历史配置情况，视为尚未配置。
     */
    public Epass2Setup(boolean need_check) {
        // Passing false ignores the stored property entirely, so every guarded step runs even if
        // the property already says "true".
        if (need_check) {
            String _tmp = EpassGlobals.getEpassProperty("setup");

            if (_tmp == null) {
                m_is_setted_up = false;
            } else {
                _tmp = _tmp.trim();
                m_is_setted_up = new Boolean(_tmp).booleanValue();
            }
        } else {
            m_is_setted_up = false;
        }
    }

    /**
     * 判断ePass系统是否已经设置。
     * @return 如果ePass系统已经设置，则返回true，否则返回false。
     */
    public boolean hasBeenSettedUp() {
        // Reports the flag captured at construction, not the property's current value.
        return m_is_setted_up;
    }

    /**
     * 建立ePass的可授权对象类型和操作行为。
     * @throws UnauthorizedException 如果没有相应权限。
     */
    public void setObjectsAndBehaviorsUp() throws UnauthorizedException {
        // Only this guard stands between a configured system and re-creating its types. The method
        // is otherwise tolerant of types and behaviors that already exist.
        if (m_is_setted_up) {
            throw new IllegalStateException(EpassStringsManager.instance.getEpassHasBeenSettedUp());
        }

        // One manager serves every type block below. Each block reassigns aotype, so the behaviors
        // that follow attach to the type created or fetched just before them.
        IAuthorizationObjectsManager obj_manager = AuthorizableObjectFactory.getManagerInstance();
        // These working variables are reused by every block, so each catch can log the id and name
        // that was being attempted when the exception came.
        int object_id = -1;
        String name = null;
        String desc = null;
        int b_id = -1;
        String b_name = null;
        String b_desc = null;

        IAOType aotype = null;

        IAOBehavior behavior = null;

        // Each type follows the same pattern: try to create it, and if it already exists, fetch it
        // by the same id so its behaviors can still be added. A rerun therefore fills in whatever
        // behaviors a partial earlier run left out.
        try {
            //--- start 1 ---
            object_id=1;
            name="ePass授权管理系统";
            desc = "ePass授权管理系统对应的可授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                // The return abandons every later type and behavior in this method, not just the
                // current type.
                return;
            }
        }

        // The first behavior of each type becomes its admin behavior. setAdminBehavior runs only
        // when createBehavior succeeds, so an existing behavior is not reassigned as admin on a
        // rerun.
        try {
            b_id = 100; b_name = "ePass授权系统管理"; b_desc = "该授权对象行为的授权用户能够：执行授权对象其他行为，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        // Behavior ids begin with their type id: type 1 uses 100 to 107, with no 104 created here,
        // and type 12 uses 1201 and 1202.
        try {
            b_id = 101; b_name = "系统全局设置管理"; b_desc = "该授权对象行为的授权用户能够：设置系统参数，管理授权对象类型，设置操作监视器/侦听器，管理操作日志等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 102; b_name = "用户管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除用户、编辑用户基本信息和扩展信息，管理用户私有扩展属性。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 103; b_name = "群组全局管理"; b_desc = "该授权对象行为的授权用户能够：创建群组。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 105; b_name = "顶级组织机构管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除顶级组织机构，设置顶级组织机构次序等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 106; b_name = "顶级应用系统管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除顶级应用系统，设置顶级应用系统次序等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 107; b_name = "用户IP访问管理"; b_desc = "该授权对象行为的授权用户能够：增加、删除用户的IP访问限制。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        //--- end 1 ---

        //--- start 2 ---
        try {
            // From here aotype refers to type 2. Without this reassignment, behaviors 200 to 202
            // would be attached to type 1.
            object_id=2;
            name="组织机构";
            desc = "组织机构对应的可授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        try {
            b_id = 200; b_name = "组织机构管理"; b_desc = "该授权对象行为的授权用户能够：编辑组织机构基本信息和扩展信息，管理组织机构私有扩展属性，以及执行授权对象其他行为，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 201; b_name = "子组织机构管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除子组织机构，设置子组织机构次序等";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 202; b_name = "组织机构人员管理"; b_desc = "该授权对象行为的授权用户能够：增加、删除组织机构人员，设置组织机构人员类型，创建、删除组织机构内部组等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        //--- end 2 ---

        //--- start 3 ---
        try {
            object_id=3;
            name="应用系统";
            desc = "应用系统对应的可授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        try {
            b_id = 300; b_name = "应用系统管理"; b_desc = "该授权对象行为的授权用户能够：编辑应用系统基本信息和扩展信息，管理应用系统私有扩展属性，以及执行授权对象其他行为，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 301; b_name = "子应用系统管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除子应用系统，设置子应用系统次序等";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 302; b_name = "子资源管理"; b_desc = "该授权对象行为的授权用户能够：创建、删除应用系统下的资源组合，创建、删除、移动应用系统下的资源等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        //--- end 3 ---

        //--- start 4 ---
        try {
            object_id=4;
            name="资源";
            desc = "资源对应的授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        // Type 4 follows the same pattern. Its admin behavior is 400, and its other behaviors are
        // created in the order 402 then 401, so creation order does not follow id order.
        try {
            b_id = 400; b_name = "资源管理"; b_desc = "该对象行为的授权用户能够：编辑资源基本信息和扩展信息，管理资源私有扩展属性，以及执行授权对象除访问之外的其他行为，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 402; b_name = "资源访问"; b_desc = "该授权对象行为的授权用户能够：访问资源。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 401; b_name = "子元素管理"; b_desc = "该授权对象行为的授权用户能够：创建，删除元素等。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        //--- end 4 ---

        //--- start 5 ---
        try {
            object_id=5;
            name="元素";
            desc = "元素对应的授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        // Unlike types 1 to 4, whose admin behaviors end in 00, type 5 uses 501 as its admin
        // behavior, and no 500 is created.
        try {
            b_id = 501; b_name = "元素管理"; b_desc = "该授权对象行为的授权用户能够：编辑元素基本信息和扩展信息，管理元素私有扩展属性，以及执行授权对象除访问之外的其他行为，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 502; b_name = "元素访问"; b_desc = "该授权对象行为的授权用户能够：访问元素";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }
        //--- end 5 ---

        //--- start 12 ---
        try {
            // Type ids jump from 5 to 12. The same ids, 12 and 13, reappear as extend module ids
            // in setExtendModuleUp.
            object_id=12;
            name="资源组合";
            desc = "资源组合对应的可授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        try {
            b_id = 1201; b_name = "资源组合管理"; b_desc = "该授权对象行为的授权用户能够：编辑资源组合基本信息和扩展信息，管理资源组合私有扩展属性，增加、删除资源链接，执行授权对象除访问之外的其他行为，并负责授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }

        try {
            b_id = 1202; b_name = "资源组合访问"; b_desc = "该授权对象行为的授权用户能够：访问资源组合";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }
        //--- end 12 ---

        //--- start 13 ---
        try {
            object_id=13;
            name="组织机构内部组";
            desc = "组织机构内部组对应的可授权对象。";
            aotype = obj_manager.createAOType(object_id, name, desc);
            ourLogger.info("succeed in creating an authorization object<" + aotype.getID() + ", " + aotype.getName() + ">");
        } catch(AOTypeAlreadyExistsException e) {
            ourLogger.info("authorization object already exists<" + object_id + ", " + name + ">");
            try {
                aotype = obj_manager.getAOType(object_id);
            } catch(AOTypeNotFoundException ee) {
                ourLogger.info("should not happen");
                return;
            }
        }

        // Type 13 receives only this one behavior, which also becomes its admin behavior.
        try {
            b_id = 1301; b_name = "组织机构内部组管理"; b_desc = "该授权对象行为的授权用户能够：编辑组织机构内部组基本信息和扩展信息，管理组织机构内部组私有扩展属性，增加、删除组织机构内部组成员等，并且负责授权对象全部行为的授权管理。";
            behavior = aotype.createBehavior(b_id, b_name, b_desc);
            aotype.setAdminBehavior(behavior);
            ourLogger.info("\tsucceed in creating an behavior<" + behavior.getID() + ", " + behavior.getName() + ">");
        } catch(AOBehaviorAlreadyExistsException e) {
            ourLogger.info("\tbehavior already exists<" + b_id + ", " + b_name + ">");
        }
        //--- end 13 ---
     }

    /**
     * 建立初始权限。
     * 为用户admin和超级Group添加行为100的权限。
     */
    public void setInitPermissionsUp() {
        if (m_is_setted_up) {
            throw new IllegalStateException(EpassStringsManager.instance.getEpassHasBeenSettedUp());
        }

        // Everything sits in one try block, so the first exception skips all later grants. On a
        // rerun, PermissionsManagerAlreadyExistsException is thrown first, and neither admin nor
        // the super group receives a grant. An existing permissions manager is only logged; any
        // other failure is rethrown, so setup() stops before the system is recorded as set up.
        try {
            // The factory supplies the user, group, object and permissions managers used below.
            // The permissions manager is fetched only after createPermsManager, so the fetch sees
            // the newly created manager.
            AuthorizationFactory factory = AuthorizationFactory.getInstance();

            // create permissions manager
            PermissionsManagerFactory.getFactoryInstance().createPermsManager(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, AuthorizationFactoryProxy.AUTHORIZABLE_OBJECT_ID, "ePass授权管理系统");

            // If the manager already existed, the exception has already jumped to the catch before
            // this line, so nothing below runs.
            IPermissionsManager perms_manager = factory.getPermissionsManager();

            // administrator
            IUser admin_user = factory.getUserManager().getUser(EpassGlobals.INIT_ADMIN_USERNAME);

            // The type and behavior are looked up only to build the log message. Either lookup
            // failing still aborts the grants through the rethrowing catches.
            IAOType ao_type = factory.getAuthorizationObjectsManager().getAOType(EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID);
            IAOBehavior ao_behavior = factory.getAuthorizationObjectsManager().getAOBehavior(AuthorizationFactoryProxy.AF_ADMIN_B_ID);

            ourLogger.info("add admin user permission on behavior<" + ao_behavior.getName() + ", " + ao_behavior.getDesc() + "> of object<" + ao_type.getName() + ", " + ao_type.getDesc() + ">");
            // Grants the admin behavior to the initial admin user. The user must already exist,
            // otherwise UserNotFoundException is rethrown as IllegalStateException.
            perms_manager.addUserPermission(admin_user, AuthorizationFactoryProxy.AF_ADMIN_B_ID);

            // The group is found by the same label that setInitGroupsUp used to create it, which
            // is why setup() calls that method first.
            IGroup superGroup = factory.getGroupManager().getGroup(EpassGlobals.superGroupLabel());

            perms_manager.addGroupPermission(superGroup, AuthorizationFactoryProxy.AF_ADMIN_B_ID);
        } catch(PermissionsManagerAlreadyExistsException e) {
            // This is the only catch that neither rethrows nor stops setup(). Any grant still
            // pending when the exception was thrown stays missing.
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should Not happend this exception");
        } catch(UnauthorizedException e) {
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should NOT happen this exception");
            throw new IllegalStateException(e.getMessage(), e);
        } catch(UserNotFoundException e) {
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should NOT happen this exception, check whether default admin user already exists");
            throw new IllegalStateException(e.getMessage(), e);
        } catch (GroupNotFoundException e) {
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should NOT happen this exception, check whether default super group already exists");
            throw new IllegalStateException(e.getMessage(), e);
        } catch (AOTypeNotFoundException e) {
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should NOT happen this exception, check authorization object type definitions");
            throw new IllegalStateException(e.getMessage(), e);
        } catch (AOBehaviorNotFoundException e) {
            ourLogger.error(e.getMessage(), e);
            ourLogger.info("should NOT happen this exception, check authorization object behavior definitions");
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Registers nine extend modules in the order written. Ids 2, 3, 4, 5, 12 and 13 match the
     * authorizable object type ids above, while 8, 9 and 17 have no type created in this method.
     * There is no javadoc here, unlike the other steps.
     */
    public void setExtendModuleUp() {
        // This is the first guarded step that setup() reaches, and it runs after TypeSetupExecute
        // has already executed.
        if (m_is_setted_up) {
            throw new IllegalStateException(EpassStringsManager.instance.getEpassHasBeenSettedUp());
        }

        try{
            // Every addExtendModule call shares one try block, so the first failure skips all
            // modules after it.
            IExtendAttributeManager ext_attr_manager = ExtendAttributeFactory.getManagerInstance();

            // Each call passes a numeric id, a label, a display name and a description. For
            // example, id 2 registers "OrganizationExtendModule".
            int id = 2; String label = "OrganizationExtendModule", name = "组织机构扩展属性模块", desc = "组织机构扩展属性模块，含有所有组织机构共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 3; label = "ApplicationSystemExtendModule"; name = "应用系统扩展属性模块"; desc = "应用系统扩展属性模块，含有所有应用系统共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 4; label = "ResourceExtendModule"; name = "资源扩展属性模块"; desc = "资源扩展属性模块，含有所有资源共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 5; label = "ElementExtendModule"; name = "元素扩展属性模块"; desc = "元素扩展属性模块，含有所有元素共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 8; label = "UserExtendModule"; name = "用户扩展属性模块"; desc = "用户扩展属性模块，含有所有用户共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 9; label = "GroupExtendModule"; name = "群组扩展属性模块"; desc = "群组扩展属性模块，含有所有群组共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 12; label = "ModuleExtendModule"; name = "资源组合扩展属性模块"; desc = "资源组合扩展属性模块，含有所有资源组合共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 13; label = "InnerGroupExtendModule"; name = "组织机构内部组扩展属性模块"; desc = "组织机构内部组扩展属性模块，含有所有组织机构内部组共有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);

            id = 17; label = "CustomExtendModule"; name = "自定义私有扩展属性模块"; desc = "自定义私有扩展属性模块，含有所有私有的扩展属性";
            ext_attr_manager.addExtendModule(id, label, name, desc);
        } catch(Exception e) {
            // Any exception is only logged. setup() carries on and main still records the system
            // as set up.
            ourLogger.error(e.getMessage(), e);

            ourLogger.error("error in creating extend module");
        }
    }

    /**
     * 建立默认Group。
     * 当前加入系统的默认Group只有一个，即超级Group。
     */
    private void setInitGroupsUp() {
        // Private: reachable only through setup(), after the object types and extend modules
        // exist.
        if (m_is_setted_up) {
            throw new IllegalStateException(EpassStringsManager.instance.getEpassHasBeenSettedUp());
        }

        try {
            // --- create super group
            AuthorizationFactory factory = AuthorizationFactory.getInstance();

            // The initial admin user must already exist. It is passed as the last argument of
            // createGroup, after the super group label used twice and an empty string.
            IUser admin = factory.getUserManager().getUser(EpassGlobals.INIT_ADMIN_USERNAME);
            factory.getGroupManager().createGroup(EpassGlobals.superGroupLabel(), EpassGlobals.superGroupLabel(), "", admin);
        } catch(Exception e) {
            // Failures here are only logged, with the same message as the extend module step.
            // setup() then continues to setInitPermissionsUp, which looks up this same group by
            // label.
            ourLogger.error(e.getMessage(), e);

            ourLogger.error("error in creating extend module");
        }
    }

    /**
     * 配置epass2系统。
     */
    public void setup() throws TooBigManualIDValueException {
        // --- start 0 ---
        new TypeSetupExecute().execute();
        // --- end 0 ---

        // --- start 1 ---
        setExtendModuleUp(); // 初始扩展属性模块设置
        // Must run before setInitPermissionsUp, which fetches type
        // EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID and behavior AF_ADMIN_B_ID from what this
        // step creates.
        setObjectsAndBehaviorsUp(); // 初始化操作对象和操作行为
        // --- end 1 ---

        // --- start 2 ---
        new TmplTreeAOSetup().execute();
        new TmplTreeExtendModuleSetupExecute().execute();
        // --- end 2 ---

        // --- start 3 ---
        setInitGroupsUp(); // 初始Groups建立
        // Runs after setInitGroupsUp because it grants the admin behavior to the super group that
        // step creates.
        setInitPermissionsUp(); // 初始权限建立
        // --- end 3 ---

        // --- start 4 ---
        new LogSetupExecute().execute();
        // --- end 4 ---
    }

    // 使用命令行方式配置epass
    // 使用方法：java com.renrirex.epass2.setup.Epass2Setup

    /**
     * 主函数。
     * @param args 参数集合。
     * @throws Exception 如果配置过程中有异常。
     */
    public static final void main(String[] args) throws Exception {
        // Passing true honours a previously recorded setup. In that case a guarded step throws
        // IllegalStateException, main propagates it, and the property is never rewritten.
        Epass2Setup epass = new Epass2Setup(true);

        // execute setup
        epass.setup();

        // 记录系统已配置
        EpassGlobals.setEpassProperty("setup", "true");

        // Reached only when setup() returns normally. Failures swallowed by setExtendModuleUp and
        // setInitGroupsUp, or an existing permissions manager, still end with "setup" stored as
        // "true".
        ourLogger.info("succeed in setting up ePass!");
    }

}
