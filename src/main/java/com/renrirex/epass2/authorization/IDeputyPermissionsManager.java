/*
 * Covers permissions an owner delegates to a deputy one behavior at a time. It grants and removes
 * single grants, clears all grants from one owner or all grants a deputy holds, and reads a
 * deputy's grant set overall or from one owner. It lists deputies, owners and recipients as raw
 * iterators.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IUser;

import java.util.Iterator;

public interface IDeputyPermissionsManager
{

  public IPermissionsManager getPermissionsManager(); 

  public Permissions getUserDeputyPermissions( IUser aDeputy );
  
  public void removeDeputyPermission(IUser anOwner, IUser aDeputy, int behavior_id);
  
  public void removeAllDeputyPermissionFromOwner( IUser anOwner,IUser aDeputy );
  
  public void removeAllDeputyPermission(IUser aDeputy );

  public void grantDeputyPermission( IUser anOwner, IUser aDeputy, int aBehaviorID );
  
  public Iterator getAllDeputy();
  
  public Iterator getAllUsersWithDeputyPermission(int behavior_id);
  
  public Iterator getUserDeputyPermissionsOwners( IUser aDeputy );
  
  public Iterator getUserDeputyPermissionsOwners( IUser aDeputy, int behavior_id );
  
  public Permissions getUserDeputyPermissions( IUser aDeputy, IUser anOwner );
  
  //取得从指定授让人处获得该权限的全部受托人
  public Iterator getUsersWithDeputyPermissionsFromOwner(long anOwnerID, int behavior_id );

  /**
   * Here and in the behavior-specific lookup above, the owner is given by long ID, while the other
   * methods take IUser.
   */
  public Iterator getUsersWithAnyDeputyPermissionsFromOwner( long anOwnerID );
  
}
