/*
 * Pairs a permissions manager, a behavior and a user class as one authorization entry. Equality
 * and hash code combine all three values. Validity and the authorization unit are looked up at
 * call time through the global BusinessDomainFactory manager rather than stored in the object.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;

public class RealUserClassAuthorization
    implements
        UserClassAuthorization
{
    //用户身份与用户身份组管理权限管理
    
    /**
     * 构造函数
     * @param permsManager      用户身份与用户身份组管理权限管理器接口
     * @param behavior          管理行为
     * @param userClass          用户身份
     */
    public RealUserClassAuthorization(
        IPermissionsManager permsManager, IAOBehavior behavior,
        UserClass userClass )
    {
        myPermsManager = permsManager;
        myBehavior = behavior;
        myUserClass = userClass;
    }

    public UserClass getUserClass()
    {
        return myUserClass;
    }

    public IPermissionsManager getPermissionsManager()
    {
        return myPermsManager;
    }

    public IAOBehavior getBehavior()
    {
        return myBehavior;
    }

    public boolean equals( Object object )
    {
        if( object instanceof UserClassAuthorization )
        {
            UserClassAuthorization temp = (UserClassAuthorization) object;
            // All three parts must match, compared through the interface getters, so another
            // UserClassAuthorization implementation can be equal. The fields are dereferenced
            // without null checks, so equals, hashCode and isValid need them non-null.
            if( getUserClass().equals( temp.getUserClass() )
                && getBehavior().equals( temp.getBehavior() )
                && getPermissionsManager().equals( temp.getPermissionsManager() ) )
                return true;
        }

        return false;
    }

    public int hashCode()
    {
        // Summing the three hashes gives equal objects equal results; int addition wraps on
        // overflow.
        return getUserClass().hashCode() + getBehavior().hashCode()
            + getPermissionsManager().hashCode();
    }

    public boolean isValid()
    {
        // The object authorization for this permissions manager is fetched on every call. The
        // result therefore reflects the current grants, not the state when this object was built.
        ObjectBizAuthorization auth = BusinessDomainFactory.getManager()
            .getObjectBizAuthFactory().getObjectAuthorization(
                getPermissionsManager() );
        // Matches on the user class together with the behavior's ID, not on the behavior object
        // itself.
        return auth.contains( getUserClass(), getBehavior().getID() );
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "PermsManager[" );
        buffer.append( getPermissionsManager() );
        buffer.append( "], Behavior[" );
        buffer.append( getBehavior() );
        buffer.append( "], UserClass[" );
        buffer.append( getUserClass() );
        buffer.append( "]" );
        return buffer.toString();
    }

    public AuthorizationUnit getAuthorizationUnit()
    {
        // The unit is keyed only by permissions manager and behavior. Entries that differ only in
        // user class get the same unit.
        return BusinessDomainFactory.getManager()
            .getUserClassAuthorizationManager()
            .getAuthorizationUnit( myPermsManager, myBehavior );
    }
    
    private IPermissionsManager myPermsManager;

    private IAOBehavior myBehavior;

    private UserClass myUserClass;
}
