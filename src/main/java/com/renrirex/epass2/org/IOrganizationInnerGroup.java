/*
 * Declares a named group tied to one organization through getOrganization, whose users each carry
 * an IType role. It takes on the same authorizable, lockable, extendable and identifiable
 * contracts as IOrganization and returns members as a raw Iterator.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

public interface IOrganizationInnerGroup extends IAuthorizable, ILockable, IExtendable , Identifiable{

    IOrganization getOrganization();


    long getID();

    String getLabel();
    
    String getName();
    
    void setName(String name);

    String getDesc();

    void setDesc(String desc);

    boolean isMember( IUser user );

    Iterator getAllMembers();

    int getMemberCount();

    /**
     * Declares the organization-level MemberNotFoundException alongside the inner-group
     * exceptions, so callers must handle both kinds.
     */
    void addMember( IUser user, IType role ) throws MemberNotFoundException,
            TypeIsUniqueException, InnerGroupMemberAlreadyExistsException;

    void removeMember( IUser user ) throws InnerGroupMemberNotFoundException;

    Iterator getMembers( IType role );

    IType getMemberType( IUser user ) throws InnerGroupMemberNotFoundException , TypeNotFoundException;

    void setMemberType( IUser user, IType role ) throws InnerGroupMemberNotFoundException,
            TypeIsUniqueException;

}
