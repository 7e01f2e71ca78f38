/*
 * Declares one organization in a parent/child hierarchy: its descriptive fields, its parent,
 * position and depth, its direct and recursive sub-organizations, its members with optional IType
 * roles, and its inner groups. Most listings come in three shapes: a count, an array of long IDs,
 * or a raw Iterator, with paged forms taking from and count. Changes and lookups report failure
 * through checked exceptions from this package and the base package. It also takes on the
 * IAuthorizable, ILockable, IExtendable and Identifiable contracts.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ILockable;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.TypeIsUniqueException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

public interface IOrganization extends IAuthorizable, ILockable, IExtendable, Identifiable {


    long getID();

    String getLabel();
    
    String getName();
    
    void setName(String name);

    String getDesc();

    void setDesc(String desc);

    String getOrganizationCode();

    void setOrganizationCode(String code);


    String getLocation();

    void setLocation(String location);

    String getPostalCode();
    
    int getChildIndex();
    
    int getLevel();
    
    void setPostalCode(String code);

    String getTel();

    void setTel(String tel);

    String getFax();

    void setFax(String fax);

    boolean isTopOrganization();

    IOrganization getParent();

    int getOrganizationDepth();

    
    /**
     * This overload takes no ID; the next one takes it from the caller. Both
     * declare OrganizationAlreadyExistsException.
     */
    IOrganization createSubOrganization( String label, String name, String desc )
            throws OrganizationAlreadyExistsException;    
    
    IOrganization createSubOrganization( long id, String label, 
            String name, String desc ) throws OrganizationAlreadyExistsException;

    /**
     * Declares the broad OrganizationException rather than a narrower subclass, so callers must
     * catch that base type.
     */
    void deleteSubOrganization(IOrganization org) throws OrganizationException;
    
    void lockSubOrganization( IOrganization org ) throws OrganizationNotFoundException;
    
    void unlockSubOrganization( IOrganization org ) throws OrganizationNotFoundException;
    

    int getAllSubOrganizationCount();

    long[] getAllSubOrganizationIDs();

    /**
     * The Iterator is raw, so the compiler checks no element type and callers must cast each
     * element.
     */
    Iterator getAllSubOrganizations();

    /**
     * Paged counterpart of getAllSubOrganizationIDs, taking a from position and a count as plain
     * ints.
     */
    long[] getSubOrganizationIDs(int from, int count);
    
    Iterator getSubOrganizations(int from, int count);


    int getAllRecursiveSubOrganizationCount();

    long[] getAllRecursiveSubOrganizationIDs();

    long[] getAllRecursiveSubOrganizationsID();
    
    Iterator getAllRecursiveSubOrganizations();

    long[] getRecursiveSubOrganizationIDs(int from, int count);
    
    Iterator getRecursiveSubOrganizations(int from, int count);

    /**
     * Declares OrganizationNotFoundException and InvalidNewIndexException separately, so callers
     * can tell an unknown sub-organization from a rejected index.
     */
    void setSubOrganizationIndex( IOrganization org, int index ) throws OrganizationNotFoundException,
            InvalidNewIndexException;
    
    
    void moveSubOrganization( IOrganization org, IOrganization src) throws  OrganizationNotFoundException;
    
    boolean isSubOrganizationOf( IOrganization org);
    
    boolean isRecursiveSubOrganizationOf( IOrganization org);
    
    /**
     * This overload takes no role, yet it declares the same two exceptions as the role-taking
     * overload below.
     */
    void addMember( IUser user ) throws MemberAlreadyExistsException, TypeIsUniqueException;
    
    void addMember( IUser user, IType role ) throws MemberAlreadyExistsException, TypeIsUniqueException;

    void removeMember( IUser user ) throws MemberNotFoundException;
    
    boolean isMember( IUser user );
    
    boolean isDirectMember( IUser user );
    
    boolean isRecursiveMember( IUser user );
    
    boolean isDirectRecursiveMember( IUser user );

    int getAllMembersCount();
    
    int getAllDirectMembersCount();

    Iterator getAllMembers();
    
    
    Iterator getAllDirectMembers();

    Iterator getMembers(int from, int count);
    
    int getAllRecursiveMemberCount();
    
    int getAllDirectRecursiveMemberCount();

    Iterator getAllRecursiveMembers();
    
    Iterator getAllDirectRecursiveMembers();
    
    int getAllUniqueRecursiveMemberCount();
    
    int getAllUniqueDirectRecursiveMemberCount();
    
    Iterator getAllUniqueRecursiveMember();

    Iterator getAllUniqueDirectRecursiveMember();

    Iterator getMembers(IType role);

    /**
     * Two separate exceptions let a caller tell a user who is not a member from a role type that
     * cannot be found.
     */
    IType getMemberType( IUser user ) throws MemberNotFoundException, TypeNotFoundException;

    void setMemberType( IUser user, IType role ) throws MemberNotFoundException ,TypeIsUniqueException;

    /**
     * The index here is a long, while sub-organization indexes are ints, and only
     * MemberNotFoundException is declared.
     */
    void setMemberIndex( IUser user, long index) throws  MemberNotFoundException;


    /**
     * Unlike sub-organizations, inner groups take an owner string and no label; the overload below
     * also takes the ID from the caller.
     */
    IOrganizationInnerGroup createInnerGroup( String name, String desc, String owner ) 
    throws OrganizationInnerGroupAlreadyExistsException ;

    IOrganizationInnerGroup createInnerGroup( long id, String name, String desc, String owner ) 
    throws OrganizationInnerGroupAlreadyExistsException;
    
    /**
     * Declares separate exceptions for a group that is not found and for a deletion that fails.
     */
    void deleteInnerGroup( IOrganizationInnerGroup innerGroup ) 
    throws OrganizationInnerGroupNotFoundException, OrganizationInnerGroupDeleteException;

    int getAllInnerGroupsCount();

    long[] getAllInnerGroupIDs();

    Iterator getAllInnerGroups();

    long[] getInnerGroupIDs( int from, int count );
    
    Iterator getInnerGroups( int from, int count );

    int getAllRecursiveInnerGroupCount();

    long[] getAllRecursiveInnerGroupIDs();

    Iterator getAllRecursiveInnerGroups();

    long[] getRecursiveInnerGroupIDs( int from, int count );
    
    Iterator getRecursiveInnerGroups( int from, int count );
}
