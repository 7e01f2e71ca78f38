/*
 * Puts permission checks in front of another IExtendAttributeManager and wraps what it returns in
 * proxies bound to the same token, permissions and check flag. Only adding and deleting extend
 * modules are guarded. With checking on, they need the administrator or system global setting
 * permission and throw UnauthorizedException otherwise. Lookups and listings pass straight through
 * with wrapped results, while counts and ids come back unwrapped. toString, hashCode and equals
 * delegate to the wrapped manager.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;

import java.util.Iterator;

/**
 * <p>Title: ExtendAttributeManagerProxy</p>
 * <p>Description: ExtendAttributeManagerProxy是ExtendAttributeManager在加入权限校验后的代理类</p>
 */
public class ExtendAttributeManagerProxy implements IExtendAttributeManager {

  private IExtendAttributeManager myExtAttrManager;
  private IAuthenToken myToken;
  private Permissions myPerms;
  /**
   * A separate Permissions object built from perms, used for every check in this class. myPerms
   * itself is only passed on to the proxies created here.
   */
  private Permissions myCurrentPerms;
  private boolean myNeedPermsCheck;

  public ExtendAttributeManagerProxy(IExtendAttributeManager ext_attr_manager,
                                     IAuthenToken token,
                                     Permissions perms, boolean need_perms_check){
    myNeedPermsCheck = need_perms_check;
    myExtAttrManager = ext_attr_manager;
    myToken= token;
    // With checking off, both permission fields stay null, so the proxies created here receive
    // null permissions together with a false check flag.
    if (myNeedPermsCheck){
      myPerms = perms;
      myCurrentPerms = new Permissions(perms);
    }
  }

  //新建扩展属性模块
  public IExtendModule addExtendModule(String label,String name,String desc) throws ExtendModuleAlreadyExistsException{
    if (myNeedPermsCheck) {
      // Either permission is enough; the call is refused only when both are missing. The check
      // runs before delegation, so a refused caller never reaches the wrapped manager.
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      IExtendModule ext_module = myExtAttrManager.addExtendModule(label,name,desc);
      return new ExtendModuleProxy(ext_module, myToken, myPerms, myNeedPermsCheck);
    } else {
      IExtendModule ext_module = myExtAttrManager.addExtendModule(label,name,desc);
      return new ExtendModuleProxy(ext_module, myToken, myPerms, myNeedPermsCheck);
    }
  }

  //新建扩展属性模块
  public IExtendModule addExtendModule(int id,String label,String name,String desc) throws ExtendModuleAlreadyExistsException{
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      IExtendModule ext_module = myExtAttrManager.addExtendModule(id,label,name,desc);
      return new ExtendModuleProxy(ext_module, myToken, myPerms, myNeedPermsCheck);
    } else {
      IExtendModule ext_module = myExtAttrManager.addExtendModule(id,label,name,desc);
      return new ExtendModuleProxy(ext_module, myToken, myPerms, myNeedPermsCheck);
    }
  }

  //删除扩展属性模块
  public void deleteExtendModule(IExtendModule ext_module) throws ExtendAttributeException{
    // Same permission rule as module creation. Exceptions from the wrapped manager, such as
    // ExtendAttributeException, propagate unchanged.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myExtAttrManager.deleteExtendModule(ext_module);
    } else {
      myExtAttrManager.deleteExtendModule(ext_module);
    }
  }

  //根据唯一标示符id获得扩展属性
  public IExtendAttribute getExtendAttribute(long id) throws ExtendAttributeNotFoundException{
    // A not-found exception from the wrapped manager propagates. A found attribute is wrapped
    // whether or not checking is on.
    IExtendAttribute ext_attr=myExtAttrManager.getExtendAttribute(id);
    return new ExtendAttributeProxy(ext_attr,myToken,myPerms,myNeedPermsCheck);
  }

  //根据唯一标示符id获得扩展属性模块
  public IExtendModule getExtendModule(int id) throws ExtendModuleNotFoundException{
    IExtendModule ext_module= myExtAttrManager.getExtendModule(id);
    return new ExtendModuleProxy(ext_module,myToken,myPerms,myNeedPermsCheck);
  }

  //获得扩展属性模块
  public IExtendModule getExtendModule(String label) throws ExtendModuleNotFoundException{
    IExtendModule ext_module = myExtAttrManager.getExtendModule(label);
    return new ExtendModuleProxy(ext_module,myToken,myPerms,myNeedPermsCheck);
  }

  //获得扩展属性模块的id值
  public int getExtendModuleID(String label) throws ExtendModuleNotFoundException{
    // Returns the raw id without any permission test.
    return  myExtAttrManager.getExtendModuleID(label);
  }

  //获得用户自定义的扩展属性模块
  public IExtendModule getCustomExtendModule(){
    IExtendModule ext_module= myExtAttrManager.getCustomExtendModule();
    return new ExtendModuleProxy(ext_module,myToken,myPerms,myNeedPermsCheck);
  }

  //获得所有的扩展属性模块
  public Iterator getAllExtendModules(){
   Iterator it= myExtAttrManager.getAllExtendModules();
   return new ExtendModuleIteratorProxy(it,myToken,myPerms,myNeedPermsCheck);
  }

  public int getAllExtendModulesCount(){
    return myExtAttrManager.getAllExtendModulesCount();
  }

  public int[] getAllExtendModulesID(){
   return myExtAttrManager.getAllExtendModulesID();
  }

  /**
   * Example: with checking on, isAuthorized(AF_ADMIN_B_ID) is true only if the copied permissions
   * hold that id. With checking off, every id gives true.
   */
  public boolean isAuthorized(int behavior_id) {
    if (myNeedPermsCheck) {
      return myCurrentPerms.hasPermission(behavior_id);
    } else {
      return true;
    }
  }

  public String toString(){
    return myExtAttrManager.toString();
  }

  public int hashCode(){
    return myExtAttrManager.hashCode();
  }

  /**
   * Compares obj against the wrapped manager, so this proxy counts as equal to the manager it
   * wraps whenever that manager's equals agrees.
   */
  public boolean equals(Object obj){
   return myExtAttrManager.equals(obj);
  }


}
