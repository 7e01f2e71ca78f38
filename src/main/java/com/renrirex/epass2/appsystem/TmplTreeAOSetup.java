/*
 * Registers template-tree authorization objects and behaviours with the manager from
 * AuthorizableObjectFactory. setObjectsAndBehaviorsUp adds behaviour 303 to object type 3 only if
 * that type already exists. It then creates object type 6, or fetches it when present, and adds
 * behaviour 600 as that type's admin behaviour. Each already-exists case is logged and skipped, so
 * a repeat run only logs. execute runs this setup and turns any exception into an
 * IllegalStateException.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AOBehaviorAlreadyExistsException;
import com.renrirex.epass2.authorization.AOTypeAlreadyExistsException;
import com.renrirex.epass2.authorization.AOTypeNotFoundException;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.execute.Executable;

import org.apache.log4j.Logger;

/**
 * Epass模块下，有关模板树方面的授权对象及授权行为的设置类。
 */
public class TmplTreeAOSetup extends Executable
{
  private static final Logger ourLogger = Logger.getLogger(TmplTreeAOSetup.class.getName());

  public void setObjectsAndBehaviorsUp() throws UnauthorizedException
  {
    IAuthorizationObjectsManager obj_manager = AuthorizableObjectFactory.getManagerInstance();
    // These locals are reused by both steps. aotype from step 1 is overwritten in step 2.
    String name = null; String desc = null;
    int object_id = -1; int b_id = -1;
    String b_name = null; String b_desc = null;
    IAOType aotype = null;
    IAOBehavior behavior = null;
    
    //1、处理公共模板树（id=3）的管理行为。
    try
    {
      object_id = 3;
      // Type 3 is only looked up, never created. If it is missing, aotype stays null and behaviour
      // 303 is skipped below.
      aotype = obj_manager.getAOType(object_id);
      ourLogger.info(new StringBuffer("succeed in getting an authorization object<").append(aotype.getID()).append(", ").append(aotype.getName()).append(">").toString());
    } catch (AOTypeNotFoundException e) {
      ourLogger.info(new StringBuffer("authorization object not exists<").append(object_id).append(">").toString());
    }

    try
    {
      b_id = 303;
      b_name = "公共模板树管理";
      b_desc = "该授权对象行为的授权用户能够：创建、删除或克隆顶级应用系统下的公共模板树。";

      // Guards the missing-type case, in which nothing is created or logged for 303.
      if (aotype != null) {
        behavior = aotype.createBehavior(b_id, b_name, b_desc);
        ourLogger.info(new StringBuffer("\tsucceed in creating an behavior<").append(behavior.getID()).append(", ").append(behavior.getName()).append(">").toString());
      }
    }
    catch (AOBehaviorAlreadyExistsException e) {
      ourLogger.info(new StringBuffer("\tbehavior already exists<").append(b_id).append(", ").append(b_name).append(">").toString());
    }

    //2、处理模板树(id=6)的管理行为。
    try
    {
      object_id = 6;
      name = "模板树";
      desc = "模板树对应的授权对象。";

      // Type 6 is created on the first run. On later runs, the already-exists branch fetches it
      // instead.
      aotype = obj_manager.createAOType(object_id, name, desc);
      ourLogger.info(new StringBuffer("succeed in creating an authorization object<").append(aotype.getID()).append(", ").append(aotype.getName()).append(">").toString());
    }
    catch (AOTypeAlreadyExistsException e)
    {
      ourLogger.info(new StringBuffer("authorization object already exists<").append(object_id).append(", ").append(name).append(">").toString());
      try {
        aotype = obj_manager.getAOType(object_id);
      } catch (AOTypeNotFoundException ee) {
        ourLogger.info("should not happen");
        // Returning here skips behaviour 600 entirely.
        return;
      }
    }

    try
    {
      // Must equal TTNodeProxy.TTNODE_ADMIN_B_ID, the id that every gated node operation checks.
      b_id = 600;
      b_name = "模板树管理";
      b_desc = "该授权对象行为的授权用户能够：编辑模板树基本信息，创建，删除或克隆模板树结点，增加或删除结点的资源链接，并且负责授权对象全部行为的授权管理。";

      behavior = aotype.createBehavior(b_id, b_name, b_desc);
      // Runs only when the behaviour was just created. If createBehavior throws already-exists,
      // this call is skipped, so an existing 600 keeps whatever admin setting it already has.
      aotype.setAdminBehavior(behavior);
      ourLogger.info(new StringBuffer("\tsucceed in creating an behavior<").append(behavior.getID()).append(", ").append(behavior.getName()).append(">").toString());
    }
    catch (AOBehaviorAlreadyExistsException e) {
      ourLogger.info(new StringBuffer("\tbehavior already exists<").append(b_id).append(", ").append(b_name).append(">").toString());
    }
  }

  public void execute() {
    try {
      // UnauthorizedException and any other Exception from the setup are caught below and rethrown
      // unchecked.
      setObjectsAndBehaviorsUp();
    } catch (Exception e) {
      ourLogger.error(e.getMessage(), e);
      // The message keeps the cause's class name, e.g. "exception in setting objects and behaviors
      // up! com.renrirex.epass2.base.UnauthorizedException: <message>". The cause itself is only
      // logged, not chained.
      String errMessage = new StringBuffer().append(e.getClass().getName()).append(": ").append(e.getMessage()).toString();
      throw new IllegalStateException(new StringBuffer().append("exception in setting objects and behaviors up! ").append(errMessage).toString()); }
  }
}
