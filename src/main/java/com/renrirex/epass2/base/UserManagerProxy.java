/*
 * Wraps an IUserManager so that write operations are gated by the caller's permissions, and every
 * returned user or iterator of users is wrapped in a UserProxy or UserIteratorProxy carrying the
 * same token and permissions. When checking is on, creating, locking, unlocking and deleting users
 * require either the admin or the user-admin permission. Reads, id lookups and counts pass
 * straight through without a check. With checking off, every call is forwarded unchanged and the
 * permission fields stay null.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;

import java.util.Iterator;

public class UserManagerProxy implements IUserManager
{
  private IUserManager m_user_manager;
  private IAuthenToken m_token;
  private Permissions m_perms;
  private Permissions m_current_perms;
  /**
   * Fixed at construction; when false, the two permission fields are never set.
   */
  private boolean m_need_perms_check;

  public UserManagerProxy(IUserManager user_manager, IAuthenToken token,
                          Permissions perms, boolean need_perms_check)
  {
    m_need_perms_check = need_perms_check;
    m_user_manager = user_manager;
    m_token = token;

    // Only the checking path stores permissions, so proxies made with checking off receive null
    // permissions.
    if (m_need_perms_check)
    {
      m_perms = perms;
      // Permission tests in this class use this separate object built from perms, while the perms
      // passed in are what gets handed on to the user proxies.
      m_current_perms = new Permissions(perms);
    }
  }

  public IUser createUser(String login_name, String name, String password)
      throws UserAlreadyExistsException
  {
    IUser user = null;
    if (m_need_perms_check)
    {
      // Either permission suffices; the call is refused with UnauthorizedException only when both
      // are missing, before the wrapped manager is touched.
      if ((!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) &&
          (!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)))
      {
        throw new UnauthorizedException();
      }
      user = m_user_manager.createUser(login_name, name, password);

      // The created user is returned wrapped in a UserProxy with the same token, permissions and
      // flag, not as the raw object.
      return new UserProxy(user, m_token, m_perms, m_need_perms_check);
    }

    user = m_user_manager.createUser(login_name, name, password);
    return new UserProxy(user, m_token, m_perms, m_need_perms_check);

  }

  public IUser createUser(long id, String login_name, String name, String password) throws UserAlreadyExistsException
  {
    IUser user = null;
    if (m_need_perms_check)
    {
      if ((!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) &&
          (!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)))
      {
        throw new UnauthorizedException();
      }
      user = m_user_manager.createUser(id, login_name, name, password);

      return new UserProxy(user, m_token, m_perms, m_need_perms_check);
    }

    user = m_user_manager.createUser(id, login_name, name, password);
    return new UserProxy(user, m_token, m_perms, m_need_perms_check);

  }

  
  public boolean lockUser(IUser user)
  {
    if (m_need_perms_check)
    {
      if ((!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) &&
          (!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)))
      {
        throw new UnauthorizedException();
      }
      return m_user_manager.lockUser(user);
    }

    return m_user_manager.lockUser(user);
  }

  public boolean unlockUser(IUser user)
  {
    if (m_need_perms_check)
    {
      if ((!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) &&
          (!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)))
      {
        throw new UnauthorizedException();
      }
      return m_user_manager.unlockUser(user);
    }

    return m_user_manager.unlockUser(user);
  }

  
  public void deleteUser(IUser user)
  throws UserException
  {
    if (m_need_perms_check)
    {
      if ((!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)) &&
          (!m_current_perms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)))
      {
        throw new UnauthorizedException();
      }
      m_user_manager.deleteUser(user);
    }
    else
    {
      m_user_manager.deleteUser(user);
    }
  }

  public IUser getUser(long id) throws UserNotFoundException
  {
    // No permission is needed to read a user; a missing user propagates UserNotFoundException from
    // the wrapped manager.
    IUser user = m_user_manager.getUser(id);
    return new UserProxy(user, m_token, m_perms, m_need_perms_check);
  }

  public IUser getUser(String login_name) throws UserNotFoundException
  {
    IUser user = m_user_manager.getUser(login_name);
    return new UserProxy(user, m_token, m_perms, m_need_perms_check);
  }

  public long getUserID(String login_name) throws UserNotFoundException
  {
    return m_user_manager.getUserID(login_name);
  }

  public int getUserCount()
  {
    return m_user_manager.getUserCount();
  }

  public Iterator getAllUsers()
  {
    Iterator it = m_user_manager.getAllUsers();
    return new UserIteratorProxy(it, m_token, m_perms, m_need_perms_check);
  }

  /**
   * Id arrays come back unwrapped, since they hold no user objects.
   */
  public long[] getAllUsersID()
  {
    return m_user_manager.getAllUsersID();
  }

  public Iterator getUsers(int start_index, int result_num)
  {
    Iterator it = m_user_manager.getUsers(start_index, result_num);
    return new UserIteratorProxy(it, m_token, m_perms, m_need_perms_check);
  }

  public long[] getUsersID(int start_index, int result_num)
  {
    return m_user_manager.getUsersID(start_index, result_num);
  }

  public Iterator getUsers(int start_index, int result_num, UserField field,
                           SortOrder order)
  {
    Iterator it = m_user_manager.getUsers(start_index, result_num,
                                                     field, order);

    return new UserIteratorProxy(it, m_token, m_perms, m_need_perms_check);
  }

  public Iterator getUsers(IType type)
  {
    Iterator it = m_user_manager.getUsers(type);
    return new UserIteratorProxy(it, m_token, m_perms, m_need_perms_check);
  }

  /**
   * With checking off, every behaviour counts as authorised.
   */
  public boolean isAuthorized(int behavior_id)
  {
    if (m_need_perms_check)
      return m_current_perms.hasPermission(behavior_id);

    return true;
  }

  public String toString()
  {
    return m_user_manager.toString();
  }

  public int hashCode()
  {
    return m_user_manager.hashCode();
  }

  /**
   * Unwraps another proxy first, so two proxies over equal managers compare equal; hashCode also
   * delegates, keeping the two in step.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof UserManagerProxy)
      obj = ((UserManagerProxy) obj).m_user_manager;
    return m_user_manager.equals(obj);
  }
}
