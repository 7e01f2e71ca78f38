/*
 * Wraps an IDeputyPermissionsManager and forwards each call, adding checks to the calls that
 * change grants. When m_need_perms_check is true, those calls compare the token's user ID with the
 * owner or deputy and throw UnauthorizedException on a mismatch. Whether or not the flag is set,
 * they throw IllegalStateException if the behavior is authorized to everyone; for bulk removals,
 * any such behavior is enough. User iterators come back wrapped in UserIteratorProxy with the same
 * token, permissions and flag.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserIteratorProxy;

import java.util.Iterator;

public class DeputyPermissionsManagerProxy
      implements IDeputyPermissionsManager
{
  public DeputyPermissionsManagerProxy( IDeputyPermissionsManager deputy_manager, 

                                        IAuthenToken token,

                                        Permissions perms,

                                        boolean need_perms_check )

  {

  	super();
    m_deputy_perms_manager = deputy_manager;
    m_token = token;
    m_perms = perms;
    m_need_perms_check = need_perms_check;
  }

  /**
   * A new PermissionsManagerProxy is built on every call, including each time a check method below
   * runs.
   */
  public IPermissionsManager getPermissionsManager()
  {
    return new PermissionsManagerProxy( 

              m_deputy_perms_manager.getPermissionsManager(),

                                        m_token, m_perms, 

                                        m_need_perms_check );

  }

  /**
   * The result is returned without wrapping or checks, as in the two-argument overload.
   */
  public Permissions getUserDeputyPermissions( IUser user )
  {

    return m_deputy_perms_manager.getUserDeputyPermissions( user );

  }
  
  public void removeDeputyPermission( IUser owner, IUser deputy, int behavior_id )
  {
    if( m_need_perms_check )
    {
      // Either party to a grant may remove it. For example, with owner 7 and deputy 9, token user
      // 7 or 9 passes, while token user 8 gets UnauthorizedException before anything changes.
      if( m_token.getUserID() != owner.getID() && m_token.getUserID() != deputy.getID() )
      {
        throw new UnauthorizedException();

      }
      // The everyone check runs before delegating, so a rejected call leaves the grant in place.
      checkIfAuthorizedToEveryone( behavior_id );
      m_deputy_perms_manager.removeDeputyPermission( owner, deputy, behavior_id );
    }
    else
    {

      checkIfAuthorizedToEveryone( behavior_id );
      m_deputy_perms_manager.removeDeputyPermission( owner, deputy, behavior_id );

    }
  }

  public void removeAllDeputyPermissionFromOwner( IUser owner, IUser deputy )
  {
    if( m_need_perms_check )
    {
      // Only the owner may clear everything delegated to one deputy; unlike
      // removeDeputyPermission, the deputy cannot.
      if( m_token.getUserID() == owner.getID() )
      {
        // This fails if any behavior at all is authorized to everyone, even one never delegated
        // between these two users.
        checkIfSomeBehaviorAuthorizedToEveryone();
        m_deputy_perms_manager.removeAllDeputyPermissionFromOwner( owner, deputy );
      }
      else
      {
        throw new UnauthorizedException();
      }
    }

    else
    {
      checkIfSomeBehaviorAuthorizedToEveryone();
      m_deputy_perms_manager.removeAllDeputyPermissionFromOwner( owner, deputy );
    }
  }
  
  public void grantDeputyPermission( IUser owner, IUser deputy, int behavior_id )
  {
    if( m_need_perms_check )

    {

      // Only the owner may delegate. The exception message carries the token and the owner ID.
      if( m_token.getUserID() == owner.getID() )
      {

        checkIfAuthorizedToEveryone( behavior_id );
        m_deputy_perms_manager.grantDeputyPermission( owner, deputy, behavior_id );
      }
      else

      {

        throw new UnauthorizedException( 

              new StringBuffer().

                  append( "Token[" ).

                  append( m_token ).

                  append( "] does not match owner user id[" ).

                  append( owner.getID() ).

                  append( "]" ).

                  toString() );

      }

    }

    else

    {      
      checkIfAuthorizedToEveryone( behavior_id );
      m_deputy_perms_manager.grantDeputyPermission( owner, deputy, behavior_id );

    }

  }

  public Iterator getAllUsersWithDeputyPermission( int behavior_id )
  {

    // Wrapping passes the same token, permissions and check flag on to whoever walks the users.
    return new UserIteratorProxy( m_deputy_perms_manager.getAllUsersWithDeputyPermission( behavior_id ), m_token, m_perms, m_need_perms_check );
  }

  public Iterator getUsersWithDeputyPermissionsFromOwner( long owner_id, int behavior_id )
  {

    return new UserIteratorProxy( m_deputy_perms_manager.getUsersWithDeputyPermissionsFromOwner( owner_id, behavior_id ), m_token, m_perms, m_need_perms_check );
  }

  public Iterator getUserDeputyPermissionsOwners( IUser user )
  {

    return new UserIteratorProxy( m_deputy_perms_manager.getUserDeputyPermissionsOwners( user ), m_token, m_perms, m_need_perms_check );
  }

  public Permissions getUserDeputyPermissions( IUser user, IUser owner )
  {
    return m_deputy_perms_manager.getUserDeputyPermissions( user, owner );
  }

  public Iterator getUsersWithAnyDeputyPermissionsFromOwner( long owner_id )
  {
    return new UserIteratorProxy( m_deputy_perms_manager.getUsersWithAnyDeputyPermissionsFromOwner( owner_id ), m_token, m_perms, m_need_perms_check );
  }
  
  public Iterator getAllDeputy(){
    return new UserIteratorProxy(m_deputy_perms_manager.getAllDeputy(), m_token, m_perms, m_need_perms_check);
  }

  public void removeAllDeputyPermission(IUser deputy)
  {
    if( m_need_perms_check )
    {
      // Only the deputy may drop all of their own grants. The everyone check below runs whether or
      // not identity is checked.
      if( m_token.getUserID() != deputy.getID() )
      {
        throw new UnauthorizedException();
      }
    }
    checkIfSomeBehaviorAuthorizedToEveryone();
    m_deputy_perms_manager.removeAllDeputyPermission(deputy);
  }

  
  public Iterator getUserDeputyPermissionsOwners(IUser user,int behavior_id){
    return new UserIteratorProxy(m_deputy_perms_manager.getUserDeputyPermissionsOwners(user,behavior_id),m_token,m_perms, m_need_perms_check); 
  }

  /**
   * @throws IllegalStateException 当有权限已经授予所有用户的时候抛出此异常
   */
  
  private void checkIfSomeBehaviorAuthorizedToEveryone()
  { 
    // Any non-empty set of everyone-authorized permissions blocks the call.
    if(getPermissionsManager().getEveryoneAuthorizedPermissions().toArray().length>0){
      throw new IllegalStateException( "some behavior permissions have been authorized to everyone" );
    }
  }


  private void checkIfAuthorizedToEveryone( int behavior )
  { 
    if(getPermissionsManager().isAuthorizedToEveryone(behavior)){
      //抛出一个异常说，已经授权给所有人
      throw new IllegalStateException( new StringBuffer().
                                       append( " behavior[" ).
                                       append( behavior ).
                                       append( "] has been authorized to everyone!" ).
                                       toString() );
    }
  }

  public String toString()
  {

    return  m_deputy_perms_manager.toString();
  }

  /**
   * hashCode, toString and equals all delegate to the wrapped manager, and equals passes the
   * argument on unchanged.
   */
  public int hashCode()
  {

    return  m_deputy_perms_manager.hashCode();

  }

  public boolean equals( Object obj )
  {
    return  m_deputy_perms_manager.equals( obj );

  }

  private IDeputyPermissionsManager m_deputy_perms_manager;

  private IAuthenToken m_token;

  private Permissions m_perms;

  private boolean m_need_perms_check;

}
