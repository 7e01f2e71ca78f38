/*
 * Wraps one type manager, passing reads straight through and gating every change when permission
 * checking is on. Creating, deleting or setting the default type, and setting the name,
 * description or category, each require the administrator or the system global setting permission,
 * and throw UnauthorizedException without both. Types and type iterators it returns are wrapped in
 * TypeProxy and TypeIteratorProxy with the same token, permissions and flag, so the rules carry
 * down to each type.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.category.EpassCategory;

import java.util.Iterator;

public class TypeManagerProxy implements ITypeManager {
  private ITypeManager myTypeManager;
  private IAuthenToken myToken;
  private Permissions myPerms;
  private Permissions myCurrentPerms;
  private boolean myNeedPermsCheck;

  /**
   * When checking is off, both permission fields stay null. The checks and isAuthorized do not
   * read them in that case, and proxies made here receive null permissions.
   */
  public TypeManagerProxy(ITypeManager manager, IAuthenToken token,
                          Permissions perms, boolean need_perms_check) {
    myNeedPermsCheck = need_perms_check;
    myTypeManager = manager;
    myToken = token;
    if (myNeedPermsCheck) {
      myPerms = perms;
      myCurrentPerms = new Permissions(myPerms);
    }
  }

  /**
   * Read-only flags pass straight through without any check.
   */
  public boolean isSystemDefault() {
    return myTypeManager.isSystemDefault();
  }

  public boolean isAdapted() {
    return myTypeManager.isAdapted();
  }

  public IType createType(String name, String desc, boolean is_unique) {
    IType type = null;
    // The permission check runs before the wrapped manager is called, so a refused call changes
    // nothing.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      type = myTypeManager.createType(name, desc, is_unique);
      return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }
    // The unchecked path makes the same call and still wraps the result, keeping the flag off for
    // the returned type.
    type = myTypeManager.createType(name, desc, is_unique);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public IType createType(String name, String desc) {
    IType type = null;
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      type = myTypeManager.createType(name, desc);
      return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }
    type = myTypeManager.createType(name, desc);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public IType createTypeManually(long id, String name, String desc,
                                  boolean is_unique) throws
      TypeAlreadyExistsException {
    IType type = null;
    // After the permission check passes, an ID clash surfaces as TypeAlreadyExistsException from
    // the wrapped manager.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      type = myTypeManager.createTypeManually(id, name, desc, is_unique);
      return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }
    type = myTypeManager.createTypeManually(id, name, desc, is_unique);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public IType createTypeManually(long id, String name, String desc) throws
      TypeAlreadyExistsException {
    IType type = null;
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      type = myTypeManager.createTypeManually(id, name, desc);
      return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }
    type = myTypeManager.createTypeManually(id, name, desc);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public void deleteType(IType type) throws TypeNotFoundException {
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManager.deleteType(type);
    }
    else {
      myTypeManager.deleteType(type);
    }
  }

  public IType getType(long id) throws TypeNotFoundException {
    // Lookups are not gated, and TypeNotFoundException from the wrapped manager propagates without
    // being caught.
    IType type = myTypeManager.getType(id);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public Iterator getAllTypes() {
    Iterator it = myTypeManager.getAllTypes();
    return new TypeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
  }

  public int getTypeCount() {
    return myTypeManager.getTypeCount();
  }

  public IType getDefaultType() {
    IType type = myTypeManager.getDefaultType();
    // A missing default type gives null rather than a proxy around null, whereas getType always
    // wraps.
    return type == null ? null : new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public void setDefaultTypeMember(IType type) {
    // Changing the default type is gated like creation.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManager.setDefaultTypeMember(type);
    }
    else {
      myTypeManager.setDefaultTypeMember(type);
    }
  }

  public int getID() {
    return myTypeManager.getID();
  }

  public String getLabel() {
    return myTypeManager.getLabel();
  }

  public String getName() {
    return myTypeManager.getName();
  }

  public String getDesc() {
    return myTypeManager.getDesc();
  }

  public EpassCategory getCategory() {
    return myTypeManager.getCategory();
  }

  public void setName(String name) {
    // Name, description and category changes share the same either-of-two-permissions gate.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManager.setName(name);
    }
    else {
      myTypeManager.setName(name);
    }
  }

  public void setDesc(String desc) {
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManager.setDesc(desc);
    }
    else {
      myTypeManager.setDesc(desc);
    }
  }

  public void setCategory(EpassCategory cate) {
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManager.setCategory(cate);
    }
    else {
      myTypeManager.setCategory(cate);
    }
  }

  public boolean isAuthorized(int behavior_id) {
    // With checking off, every behavior ID is allowed. With it on, for example for AF_ADMIN_B_ID,
    // the answer comes from the permissions built in the constructor.
    if (myNeedPermsCheck) {
      return myCurrentPerms.hasPermission(behavior_id);
    }
    else {
      return true;
    }
  }

  /**
   * Identity methods delegate to the wrapped manager.
   */
  public String toString() {
    return myTypeManager.toString();
  }

  public int hashCode() {
    return myTypeManager.hashCode();
  }

  public boolean equals(Object obj) {
    return myTypeManager.equals(obj);
  }
} // end class TypeManagerProxy
