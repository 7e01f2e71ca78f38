/*
 * Declares the entry point for organizations and inner groups. It creates, deletes, locks, orders
 * and moves top organizations, and finds organizations and inner groups by long ID or by name. As
 * in IOrganization, listings come as counts, long ID arrays or raw Iterators with from/count
 * paging. A failed lookup raises a checked not-found exception. A user's organizations and inner
 * groups can be listed with or without an IType role filter.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;

import java.util.Iterator;

public interface IOrganizationManager {



    /**
     * Creates an organization with no parent. The overload below takes the ID from the caller.
     */
    IOrganization createTopOrganization( String label, String name, String desc )
            throws OrganizationAlreadyExistsException;

    IOrganization createTopOrganization( long id, 
            String label, String name, String desc )
            throws OrganizationAlreadyExistsException;
    
    String getRootOrgName();
    
    String getRootOrgLabel();
    

    long[] getAllOrganizationIDs();

    long[] getAllOrganizationsID();

    Iterator getAllOrganizations();

    long[] getOrganizationIDs( int from, int count );

    Iterator getOrganizations( int from, int count );

    int getAllOrganizationCount();

    /**
     * Like IOrganization.deleteSubOrganization, this declares the broad OrganizationException.
     */
    void deleteTopOrganization( IOrganization org ) throws OrganizationException;
    
    void lockTopOrganization( IOrganization org ) throws OrganizationNotFoundException;
    
    void unlockTopOrganization( IOrganization org ) throws OrganizationNotFoundException;

    int getAllTopOrganizationCount();

    long[] getAllTopOrganizationIDs();

    Iterator getAllTopOrganizations();

    long[] getTopOrganizationIDs( int from, int count );

    Iterator getTopOrganizations( int from, int count );

    /**
     * Declares OrganizationNotFoundException and InvalidNewIndexException separately, so an
     * unknown organization can be told apart from a rejected index.
     */
    void setTopOrganizationIndex( IOrganization topOrg, int index )
            throws OrganizationNotFoundException, InvalidNewIndexException;

    void moveTopOrganization( IOrganization topOrg_src, IOrganization topOrg_dst) throws OrganizationNotFoundException;
    
    
    /**
     * Both this lookup and the name-based overload below declare OrganizationNotFoundException
     * rather than returning a value for a miss.
     */
    IOrganization getOrganization( long id ) throws OrganizationNotFoundException;

    IOrganization getOrganization( String name ) throws OrganizationNotFoundException;
    
    long getOrganizationID( String name) throws OrganizationNotFoundException;
    

    Iterator getUserOrganizations( IUser user );
    
    
    Iterator getUserOrganizations( IUser user, IType role );

    

    IOrganizationInnerGroup getInnerGroup( long id )
            throws OrganizationInnerGroupNotFoundException;

    IOrganizationInnerGroup getInnerGroup( String name )
            throws OrganizationInnerGroupNotFoundException;
    
    long getInnerGroupID( String name)
    throws OrganizationInnerGroupNotFoundException;

    Iterator getUserInnerGroups( IUser user, IType roleType);
    
    Iterator getUserInnerGroups( IUser user);

    long[] getAllInnerGroupIDs();

    Iterator getAllInnerGroups();

    
    long[] getInnerGroupIDs( int from, int count );

    Iterator getInnerGroups( int from, int count );

    int getAllInnerGroupCount();


    /**
     * Takes a plain int role code, unlike the role-filtered lookups, which take an IType.
     */
    boolean isAuthorized( int orgRole );

}
