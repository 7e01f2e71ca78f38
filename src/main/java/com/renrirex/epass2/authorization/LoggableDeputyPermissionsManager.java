/*
 * Wraps another deputy-permissions manager and forwards every instance call to it, adding an audit
 * log of each grant and removal. The logger is created once in the constructor and keyed by the
 * underlying permissions manager's object type and ID. Each mutating method first delegates, then
 * builds an EpassMethod record of the call and its arguments and logs it. Iterator-returning
 * queries hand their results to LoggableIterator along with the token. The static valueOf rebuilds
 * a manager from the same type/ID key that the logger uses.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;
import java.util.StringTokenizer;

public class LoggableDeputyPermissionsManager implements IDeputyPermissionsManager
{
  /**
   * Log keys passed to EpassLogger.log: grants use the first, and all three removal methods share
   * the second.
   */
  public static final String LOG_B_GRANT_DEPUTY_PERMS = "grant_deputy_perms";
  public static final String LOG_B_REMOVE_DEPUTY_PERMS =
    "remove_deputy_perms";
  /**
   * The wrapped manager that does the real work; this class keeps no permission state of its own.
   */
  private IDeputyPermissionsManager myDeputyPermsManager;
  /**
   * Token handed to the logger, to each LoggablePermissionManager and to each LoggableIterator, so
   * all wrappers act for the same authenticated caller.
   */
  private IAuthenToken myToken;
  private EpassLogger myEpassLogger;

  public LoggableDeputyPermissionsManager(IDeputyPermissionsManager
    oneDeputyPermsMgr,
    IAuthenToken token)
  {
    myDeputyPermsManager = oneDeputyPermsMgr;
    myToken = token;

    // Display description for the logger: the wrapped permissions manager's toString in brackets,
    // so a manager printing as "pm" gives "[pm]".
    String desc = new StringBuffer().append("[").append(myDeputyPermsManager.
      getPermissionsManager().toString()).append("]").toString();
    // The last argument is "<objectTypeID>_<objectID>", e.g. type 3 and ID 42 give "3_42", which
    // is the form valueOf parses back.
    myEpassLogger = EpassLogger.getLogger(
      LoggableDeputyPermissionsManager.class.getName(),
      myToken,
      this,
      desc,
      new StringBuffer().append(myDeputyPermsManager.getPermissionsManager().
      getObjectTypeID()).append("_").append(myDeputyPermsManager.
      getPermissionsManager().getObjectID()).toString());
  }

  public IPermissionsManager getPermissionsManager()
  {
    // A new wrapper is built on every call, including the behavior-name lookups inside the grant
    // and remove logging.
    return new LoggablePermissionManager(myDeputyPermsManager.
      getPermissionsManager(),
      myToken);
  }

  public Permissions getUserDeputyPermissions(IUser user)
  {
    // Read-only query, not logged, and the Permissions object is returned as the delegate gives
    // it.
    return myDeputyPermsManager.getUserDeputyPermissions(user);
  }

  public void removeDeputyPermission(IUser owner, IUser deputy,
    int behavior_id)
  {
    // Delegation happens before logging, so if the underlying removal throws, no log entry is
    // written.
    myDeputyPermsManager.removeDeputyPermission(owner, deputy, behavior_id);

    EpassMethod method = null;
    method = new EpassMethod("removeDeputyPermission",
                             "取消用户的某权限代理");
    // Each parameter records position, description, declared type, runtime class, the ID as a
    // string (appending "" only forces string conversion) and the object's toString.
    method.addParameter(1,
                        "代理宿主",
                        IUser.class,
                        owner.getClass(),
                        new StringBuffer().append(owner.getID()).append("").
                        toString(),
                        owner.toString());
    method.addParameter(2,
                        "代理用户",
                        IUser.class,
                        deputy.getClass(),
                        new StringBuffer().append(deputy.getID()).append("").
                        toString(),
                        deputy.toString());
    // The readable behavior name is looked up through the object type of the permissions manager,
    // after the removal has already run.
    method.addParameter(3,
                        "权限代理的行为", int.class,
                        Integer.class,
                        new StringBuffer().append(behavior_id).append("").
                        toString(),
                        getPermissionsManager().getObjectType().
                        getBehavior(behavior_id).toString());
    myEpassLogger.log(method, LOG_B_REMOVE_DEPUTY_PERMS);
  }

  public void removeAllDeputyPermissionFromOwner(IUser owner,
    IUser deputy)
  {
    myDeputyPermsManager.removeAllDeputyPermissionFromOwner(owner, deputy);

    // No behavior parameter here, since every behavior the owner delegated to this deputy is
    // removed at once.
    EpassMethod method = new EpassMethod(
      "removeAllDeputyPermissionFromOwner",
      "取消用户的所有权限代理");
    method.addParameter(1,
                        "代理宿主",
                        IUser.class,
                        owner.getClass(),
                        new StringBuffer().append(owner.getID()).append("").
                        toString(),
                        owner.toString());
    method.addParameter(2,
                        "代理用户",
                        IUser.class,
                        deputy.getClass(),
                        new StringBuffer().append(deputy.getID()).append("").
                        toString(),
                        deputy.toString());
    myEpassLogger.log(method, LOG_B_REMOVE_DEPUTY_PERMS);

  }

  /**
   * Logged under the remove key, like the other removals.
   */
  public void removeAllDeputyPermission(IUser deputy)
  {
    // Owner-independent removal, so only the deputy is recorded in the log.
    myDeputyPermsManager.removeAllDeputyPermission(deputy);

    EpassMethod method = new EpassMethod("removeAllDeputyPermission",
                                         "取消用户的所有权限代理");
    method.addParameter(1,
                        "代理用户",
                        IUser.class,
                        deputy.getClass(),
                        new StringBuffer().append(deputy.getID()).append("").
                        toString(),
                        deputy.toString());
    myEpassLogger.log(method, LOG_B_REMOVE_DEPUTY_PERMS);
  }

  public void grantDeputyPermission(IUser owner,
    IUser deputy,
    int behavior_id)
  {
    // Grant is delegated first, then logged under the grant key with the same three parameters as
    // a single removal.
    myDeputyPermsManager.grantDeputyPermission(owner, deputy, behavior_id);
    EpassMethod method = new EpassMethod("grantDeputyPermission",
                                         "授予用户某权限代理");
    method.addParameter(1,
                        "代理宿主",
                        IUser.class,
                        owner.getClass(),
                        new StringBuffer().append(owner.getID()).append("").
                        toString(),
                        owner.toString());
    method.addParameter(2,
                        "代理用户",
                        IUser.class,
                        deputy.getClass(),
                        new StringBuffer().append(deputy.getID()).append("").
                        toString(),
                        deputy.toString());
    method.addParameter(3,
                        "权限代理的行为",
                        int.class,
                        Integer.class,
                        new StringBuffer().append(behavior_id).append("").
                        toString(),
                        getPermissionsManager().getObjectType().getBehavior(
                        behavior_id).toString());
    myEpassLogger.log(method, LOG_B_GRANT_DEPUTY_PERMS);
  }

  public Iterator getAllDeputy()
  {
    // Query results are not logged; the raw iterator is handed to LoggableIterator with
    // LoggableUser.class and the token instead of being returned directly.
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.getAllDeputy(),
                                myToken);
  }

  public Iterator getAllUsersWithDeputyPermission(int behavior_id)
  {
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.
                                getAllUsersWithDeputyPermission(behavior_id),
                                myToken);
  }

  public Iterator getUserDeputyPermissionsOwners(IUser user)
  {
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.
                                getUserDeputyPermissionsOwners(user),
                                myToken);
  }

  public Iterator getUserDeputyPermissionsOwners(
    IUser user,
    int behavior_id)
  {
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.
                                getUserDeputyPermissionsOwners(user,
      behavior_id),
                                myToken);
  }

  public Permissions getUserDeputyPermissions(IUser user, IUser owner)
  {
    // Pairwise lookup for one deputy and one owner, returned unlogged and unwrapped.
    return myDeputyPermsManager.getUserDeputyPermissions(user, owner);
  }

  public Iterator getUsersWithDeputyPermissionsFromOwner(
    long owner_id,
    int behavior_id)
  {
    // Owner is identified by numeric ID here rather than by an IUser.
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.
                                getUsersWithDeputyPermissionsFromOwner(
      owner_id, behavior_id),
                                myToken);
  }

  public Iterator getUsersWithAnyDeputyPermissionsFromOwner(long owner_id)
  {
    return new LoggableIterator(LoggableUser.class,
                                myDeputyPermsManager.
                                getUsersWithAnyDeputyPermissionsFromOwner(
      owner_id),
                                myToken);
  }

  public static IDeputyPermissionsManager valueOf(String operator,
    String value)
  {
    // Token is obtained for the operator string and then used to reach the permissions manager
    // factory.
    IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
    PermissionsManagerFactory permsMgrFactory = AuthorizationFactory.
      getInstance(token).getPermissionsManagerFacoty();
    try
    {
      // value has the form "<objectTypeID>_<objectID>"
      StringTokenizer tokenizer = new StringTokenizer(value, "_\n\r");
      int objectType = Integer.valueOf(tokenizer.nextToken().trim()).intValue();
      long objectID = Long.valueOf(tokenizer.nextToken().trim()).longValue();
      return permsMgrFactory.getPermsManager(objectType, objectID).
        getDeputyPermissionsManager();
    } catch (PermissionsManagerNotFoundException e)
    {
      // Only the not-found case is turned into IllegalArgumentException, with the raw value placed
      // in the message.
      throw new IllegalArgumentException(new StringBuffer().append(
        "Can not load perms manager with [").append(value).append("]").
                                         toString()
        );
    }

  }

}
