/*
 * Wraps an authorization objects manager so that every type and behavior it returns is a logging
 * wrapper carrying this manager's token. The manager writes no log entries itself: create, delete,
 * count and isAuthorized calls pass straight to the wrapped manager. Logging happens later, inside
 * the returned LoggableAOType and LoggableAOBehavior objects. Each lookup builds a new wrapper.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.log.LoggableIterator;

import java.util.Iterator;

public class LoggableAuthorizationObjectsManager implements IAuthorizationObjectsManager {
  private IAuthorizationObjectsManager myAOManager;
  private IAuthenToken myToken;

  public LoggableAuthorizationObjectsManager(IAuthorizationObjectsManager oneAOManager, IAuthenToken token)
  {
    this.myAOManager = oneAOManager;
    this.myToken = token;
  }

  public IAOType createAOType(int id, String name, String desc)
  throws AOTypeAlreadyExistsException
  {
    // The wrapper is built only after the wrapped manager returns, so AOTypeAlreadyExistsException
    // propagates with nothing wrapped.
    IAOType tmpType = this.myAOManager.createAOType(id, name, desc);
    return new LoggableAOType(tmpType, this.myToken);
  }

  public IAOType createAOType(int id, String label, String name, String desc)
    throws AOTypeAlreadyExistsException
  {
    IAOType tmpType = this.myAOManager.createAOType(id, label, name, desc);
    return new LoggableAOType(tmpType, this.myToken);
  }

  public void deleteAOType(IAOType aot) throws AOTypeNotFoundException {
    // Passed through without wrapping or logging; the wrapped manager decides how to handle a
    // wrapped aot.
    this.myAOManager.deleteAOType(aot);
  }

  public int getAllAOTypeCount() {
    return this.myAOManager.getAllAOTypeCount();
  }

  public Iterator getAllAOTypes() {
    // The iterator is given the LoggableAOType class, so each enumerated type can be produced
    // under this manager's token.
    return new LoggableIterator(LoggableAOType.class, this.myAOManager.getAllAOTypes(), this.myToken);
  }
  
  public IAOType getAOType(int id) throws AOTypeNotFoundException {
    return new LoggableAOType(this.myAOManager.getAOType(id), this.myToken);
  }

  public IAOType getAOType(String label) throws AOTypeNotFoundException {
    return new LoggableAOType(this.myAOManager.getAOType(label), this.myToken);
  }

  public IAOBehavior getAOBehavior(int id) throws AOBehaviorNotFoundException {
    return new LoggableAOBehavior(this.myAOManager.getAOBehavior(id), this.myToken);
  }

  public IAOBehavior getAOBehavior(String label) throws AOBehaviorNotFoundException {
    return new LoggableAOBehavior(this.myAOManager.getAOBehavior(label), this.myToken);
  }

  public boolean isAuthorized(int behavior_id)
  {
    return this.myAOManager.isAuthorized(behavior_id);
  }

  /**
   * 生成一个[权限对象管理器]的类实例的静态方法。<br>
   * 这是一静态方法，基于对象的序列化支持接口。<br>
   * 现在value不被使用，适合单实例的情形。
   */
  public static IAuthorizationObjectsManager valueOf(String operator, String value) {
    // value is ignored; the result depends only on the operator's token and what the factory
    // returns for it.
    IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
    return AuthorizationFactory.getInstance(token).getAuthorizationObjectsManager();
  }
}
