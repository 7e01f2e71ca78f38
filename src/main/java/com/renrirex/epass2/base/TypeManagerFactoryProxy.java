/*
 * Wraps a type manager factory so that each type manager, type and manager iterator it hands out
 * is wrapped in a proxy carrying the same token, permissions and check flag. When checking is on,
 * the operations that create or delete type managers first require either the administrator or the
 * system global setting permission, and throw UnauthorizedException without both. Lookups, counts
 * and ID lists pass through unchecked. Plain values such as IDs and counts come back as the
 * wrapped factory returns them.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.category.EpassCategory;

import java.util.Iterator;

public class TypeManagerFactoryProxy extends TypeManagerFactory {
  private TypeManagerFactory myTypeManagerFactory;
  private IAuthenToken myToken;
  private Permissions myPerms;
  private Permissions myCurrentPerms;
  private boolean myNeedPermsCheck;

  /**
   * With checking off, myPerms and myCurrentPerms stay null, and null permissions are handed on to
   * every proxy built here. With it on, the checks read a Permissions built from perms, while the
   * proxies receive perms itself.
   */
  public TypeManagerFactoryProxy(TypeManagerFactory factory,
                                 IAuthenToken token, Permissions perms,
                                 boolean need_perms_check) {
    myNeedPermsCheck = need_perms_check;
    myTypeManagerFactory = factory;
    myToken = token;
    if (myNeedPermsCheck) {
      myPerms = perms;
      myCurrentPerms = new Permissions(myPerms);
    }
  }

  public ITypeManager createTypeManager(int id, String label, String name,
                                        String desc, EpassCategory cate) throws
      TypeManagerAlreadyExistsException {
    // Either of the two permissions suffices. Only when both are missing is the call refused,
    // before the wrapped factory is touched.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      ITypeManager type_manager = myTypeManagerFactory.createTypeManager(id,
          label, name, desc, cate);
      return new TypeManagerProxy(type_manager, myToken, myPerms,
                                  myNeedPermsCheck);
    }
    // The unchecked path makes the same call and still wraps the result, so the returned proxy
    // carries the flag on.
    ITypeManager type_manager = myTypeManagerFactory.createTypeManager(id,
        label, name, desc, cate);
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  /**
   * Returned as is, with no permission check and no wrapping.
   */
  public int[] getAllTypeManagersID() {
    return myTypeManagerFactory.getAllTypeManagersID();
  }

  public ITypeManager getTypeManager(int type_type) throws
      TypeManagerNotFoundException {
    // The lookup is not gated, but the result is wrapped, so changes made through it are checked
    // by TypeManagerProxy.
    ITypeManager type_manager = myTypeManagerFactory.getTypeManager(type_type);
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  public ITypeManager getTypeManager(String label) throws
      TypeManagerNotFoundException {
    ITypeManager type_manager = myTypeManagerFactory.getTypeManager(label);
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  public int getTypeManagerID(String label) throws
      TypeManagerNotFoundException {
    return myTypeManagerFactory.getTypeManagerID(label);
  }

  public int getAllTypeManagersCount() {
    return myTypeManagerFactory.getAllTypeManagersCount();
  }

  public IType getType(long id) throws TypeNotFoundException {
    IType type = myTypeManagerFactory.getType(id);
    return new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
  }

  public Iterator getAllTypeManagers() {
    // Each element is wrapped only when the caller reaches it through the proxy iterator.
    Iterator it = myTypeManagerFactory.getAllTypeManagers();
    return new TypeManagerIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
  }

  public Iterator getAllEnumerableTypeManagers() {
    Iterator it = myTypeManagerFactory.getAllEnumerableTypeManagers();
    return new TypeManagerIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
  }

  public ITypeManager createTypeManager(String label, String name,
                                        String desc,
                                        EpassCategory cate) throws
      TypeManagerAlreadyExistsException {
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      ITypeManager type_manager = myTypeManagerFactory.createTypeManager(label,
          name, desc, cate);
      return new TypeManagerProxy(type_manager, myToken, myPerms,
                                  myNeedPermsCheck);
    }
    ITypeManager type_manager = myTypeManagerFactory.createTypeManager(label,
        name, desc, cate);
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  public ITypeManager createTypeManager(String label, String name,
                                        String desc, EpassCategory cate,
                                        boolean auto_create_default_type) throws
      TypeManagerAlreadyExistsException {
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      ITypeManager type_manager = myTypeManagerFactory.createTypeManager(label,
          name, desc, cate, auto_create_default_type);
      return new TypeManagerProxy(type_manager, myToken, myPerms,
                                  myNeedPermsCheck);
    }
    ITypeManager type_manager = myTypeManagerFactory.createTypeManager(label,
        name, desc, cate, auto_create_default_type);
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  public void deleteTypeManager(ITypeManager type_manager) throws
      TypeException {
    // Deletion is gated the same way as creation; with checking off the call goes straight
    // through.
    if (myNeedPermsCheck) {
      if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
          !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
        throw new UnauthorizedException();
      }
      myTypeManagerFactory.deleteTypeManager(type_manager);
    }
    else {
      myTypeManagerFactory.deleteTypeManager(type_manager);
    }
  }

  public ITypeManager getDefaultTypeManager() {
    ITypeManager type_manager = myTypeManagerFactory.getDefaultTypeManager();
    return new TypeManagerProxy(type_manager, myToken, myPerms,
                                myNeedPermsCheck);
  }

  public String toString() {
    return myTypeManagerFactory.toString();
  }

  public int hashCode() {
    return myTypeManagerFactory.hashCode();
  }

  /**
   * Identity methods delegate to the wrapped factory.
   */
  public boolean equals(Object obj) {
    return myTypeManagerFactory.equals(obj);
  }
} // end class TypeManagerFactoryProxy
