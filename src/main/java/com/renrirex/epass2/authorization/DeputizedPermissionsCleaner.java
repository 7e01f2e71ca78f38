/*
 * Removes delegated ("deputy") permissions when the owner who granted them no longer holds that
 * behavior among the permissions the manager reports for the owner without deputy grants. All
 * three static methods read from and remove through aPermsMgr.getDeputyPermissionsManager(). One
 * handles a single behavior for one owner. One walks every deputy and each owner who delegated to
 * them. One handles every behavior that one owner has delegated. The methods share only the
 * logger, and they remove grants but never add them.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IUser;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 移除部分被颁给个人的权限
 * 
 */
public class DeputizedPermissionsCleaner
{
  private static Logger ourLogger = Logger.getLogger( DeputizedPermissionsCleaner.class.getName() );
  
  
  /**
   * Nothing is removed while the owner still holds aBehavior. Otherwise each user who received
   * aBehavior from this owner loses that one grant, and other behaviors delegated by the same
   * owner stay.
   */
  public static void cleanSpecificDeputizedPermFromUsers( IPermissionsManager aPermsMgr, IUser owner, int aBehavior )
  {
    //如果当前用户被授予此权限，那么，所有他颁出的这种权限均有效。
    if( !aPermsMgr.getFinalUserPermissionsWithoutDeputy( owner ).hasPermission( aBehavior ) )
    {
      // The owner's numeric ID and the behavior together narrow the lookup to grants of aBehavior
      // from this owner only.
      Iterator userIt =
          aPermsMgr.getDeputyPermissionsManager().getUsersWithDeputyPermissionsFromOwner( owner.getID(), aBehavior );
      // The logged value re-queries the owner's own permission rather than reusing the test above,
      // so the before and after lines can be compared.
      ourLogger.info(new StringBuffer().append("Before removing deputy permission, FOR Permission<")
                                       .append(aPermsMgr.getDesc())
                                       .append(">, User<")
                                       .append(owner.getID())
                                       .append("> has the permissoin for behavior <")
                                       .append(aBehavior)
                                       .append(">:")
                                       .append(aPermsMgr.getFinalUserPermissionsWithoutDeputy(owner).hasPermission(aBehavior)).toString());
      while ( userIt.hasNext() )
      {
        // Each removal names the owner, so the same behavior received by this deputy from other
        // owners is left alone.
        aPermsMgr.getDeputyPermissionsManager().removeDeputyPermission( owner, (IUser) userIt.next(), aBehavior );
      }

      ourLogger.info(new StringBuffer().append("After removing deputy permission, FOR Permission<")
                                       .append(aPermsMgr.getDesc())
                                       .append(">, User<")
                                       .append(owner.getID())
                                       .append("> has the permissoin for behavior <")
                                       .append(aBehavior)
                                       .append(">:")
                                       .append(aPermsMgr.getFinalUserPermissionsWithoutDeputy(owner).hasPermission(aBehavior)).toString());
    }
  }


  //移除与资源管理器对应的的所有无效权限——无效指的是授让人没有的权限，但被授让人却有
  public static void cleanAllDeputizedPerms( IPermissionsManager aPermsMgr )
  {
    ourLogger.info(new StringBuffer().append("clean all deputy perms of permissions manager:").append(aPermsMgr).toString());
    // There are three nested loops: each deputy, then each owner who delegated to that deputy,
    // then each behavior in that owner-to-deputy set. A grant is dropped only when that owner
    // lacks the behavior.
    Iterator deputies = aPermsMgr.getDeputyPermissionsManager().getAllDeputy();
    while ( deputies.hasNext() )
    {
      IUser tmpDeputy = (IUser) deputies.next();
      ourLogger.info(new StringBuffer().append("clean a deputy:").append(tmpDeputy).toString());
      Iterator owners = aPermsMgr.getDeputyPermissionsManager().getUserDeputyPermissionsOwners( tmpDeputy );
      while ( owners.hasNext() )
      {
        IUser tmpOwner = (IUser) owners.next();
        // The guard keeps the message from being built when debug logging is off.
        if (ourLogger.isDebugEnabled())
        {
          ourLogger.debug(new StringBuffer().append(" for PermissionManager[ ")
        		  								    .append(aPermsMgr.getDesc())
        		  								    .append(" ], handling permissions deputized to [")
        		  								    .append(tmpDeputy.getLoginName())
        		  								    .append("] from [")
        		  								    .append(tmpOwner.getLoginName())
        		  								    .append("] ").toString());
        }
      
        Permissions deputyPerms =
              aPermsMgr.getDeputyPermissionsManager().getUserDeputyPermissions( tmpDeputy, tmpOwner );
        // Suppose the owner delegated behaviors 3 and 5 to this deputy but now holds only 3. Then
        // perms is {3, 5}, the check below passes for 3 and fails for 5, and only the grant for 5
        // is removed.
        int[] perms = deputyPerms.toArray();
        for ( int i = 0; i < perms.length; i++ )
        {
        	
          if ( !aPermsMgr.getFinalUserPermissionsWithoutDeputy( tmpOwner ).hasPermission( perms[i] ) )
          {
            if (ourLogger.isDebugEnabled())
            {
              ourLogger.debug(new StringBuffer().append(" for PermissionManager[ ")
            		  							    .append(aPermsMgr.getDesc())
            		  							    .append(" ], handling permissions deputized to [")
            		  							    .append(tmpDeputy.getLoginName())
            		  							    .append("] from [")
            		  							    .append(tmpOwner.getLoginName())
            		  							    .append("] for behavior [")
            		  							    .append(perms[i])
            		  							    .append("]")
            		  							    .append(", cause owner do not have the permission, remove deputized permissions")
            		  							    .toString());
            }
            aPermsMgr.getDeputyPermissionsManager().removeDeputyPermission( tmpOwner, tmpDeputy, perms[i] );
          }
          else
          {
            if (ourLogger.isDebugEnabled())
            {
              ourLogger.debug(new StringBuffer().append(" for PermissionManager[ ")
            		  							    .append(aPermsMgr.getDesc())
            		  							    .append(" ], handling permissions deputized to [")
            		  							    .append(tmpDeputy.getLoginName())
            		  							    .append("] from [")
            		  							    .append(tmpOwner.getLoginName())
            		  							    .append("] for behavior [")
            		  							    .append(perms[i])
            		  							    .append("]")
            		  							    .toString());
            }
          }
        }
      }
    }
  }
  
  
  /**
   * This applies the same rule as cleanAllDeputizedPerms, limited to one owner and without
   * logging.
   */
  public static void cleanDeputizedPermsFromUsers( IPermissionsManager aPermsMgr, IUser owner )
  {
    // Deputies are found by owner ID regardless of behavior. Each deputy's grant set from this
    // owner is then checked behavior by behavior.
    Iterator userIt = aPermsMgr.getDeputyPermissionsManager().getUsersWithAnyDeputyPermissionsFromOwner( owner.getID() );
    while ( userIt.hasNext() )
    {
      IUser tmpDeputy = (IUser) userIt.next();
      Permissions deputyPerms =
        aPermsMgr.getDeputyPermissionsManager().getUserDeputyPermissions( tmpDeputy, owner );
      int[] perms = deputyPerms.toArray();
      for ( int i = 0; i < perms.length; i++ )
      {
        if ( !aPermsMgr.getFinalUserPermissionsWithoutDeputy( owner ).hasPermission( perms[i] ) )
        {
          aPermsMgr.getDeputyPermissionsManager().removeDeputyPermission( owner, tmpDeputy, perms[i] );
        }
      }
    }
  }
}
