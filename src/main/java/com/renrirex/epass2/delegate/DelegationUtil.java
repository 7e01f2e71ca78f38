/*
 * Reads a manager's delegation lists and returns the linked users as a UserCollection. Only
 * records whose effective flag is set contribute; records with the flag cleared are skipped.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.util.LongList;

import java.util.Collection;
import java.util.List;

public class DelegationUtil
{
    private IDelegationManager myDelegationManager;

    public static DelegationUtil getInstance(IDelegationManager delegationManager)
    {
        return new DelegationUtil(delegationManager);
    }

    private DelegationUtil(IDelegationManager manager)
    {
        myDelegationManager = manager;
    }

    /**
     * Scans the manager's delegating records and collects the deputy ID of each effective one, in
     * list order.
     */
    public Collection getActiveDelegators()
    {
        LongList ownerIds = new LongList();

        List delegation_infos = myDelegationManager.getAllDelegatingInfo();

        for (int i = 0; i < delegation_infos.size(); i++)
        {
            DelegationInfo info = (DelegationInfo) delegation_infos.get(i);

            if (info.getEffective())
            {
                ownerIds.add(info.getDeputy());
            }
        }

        return new UserCollection(ownerIds.toArray());
    }

    /**
     * Runs the same scan over the delegated records, collecting the owner ID of each effective
     * one.
     */
    public Collection getActiveOwners()
    {
        LongList ownerIds = new LongList();

        List delegation_infos = myDelegationManager.getAllDelegatedInfo();

        for (int i = 0; i < delegation_infos.size(); i++)
        {
            DelegationInfo info = (DelegationInfo) delegation_infos.get(i);

            if (info.getEffective())
            {
                ownerIds.add(info.getOwner());
            }
        }

        return new UserCollection(ownerIds.toArray());
    }
}
