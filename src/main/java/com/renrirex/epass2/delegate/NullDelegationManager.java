/*
 * A delegation manager that does nothing. The changing operations are empty, and each list query
 * returns a new empty ArrayList. The constructor does not keep its user argument and logs an error
 * on every creation.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class NullDelegationManager
    implements IDelegationManager, ICacheable
{
    private static final long serialVersionUID = 3469514173478423211L;

    private static Logger LOG = Logger.getLogger(NullDelegationManager.class);

    private IUser myDelegator;

    /**
     * A fixed size estimate reported to the cache, independent of state.
     */
    public int getCachedSize()
    {
        return 4;
    }

    public NullDelegationManager(IUser me)
    {
        LOG.error("do NOT use NULL object!");
    }

    public IUser getMe()
    {
        return myDelegator;
    }

    public void grantDelegation(IUser deputy)
    {
    }

    public void acceptDelegation(IUser owner)
    {
    }

    public void revokeDelegation(IUser deputy)
    {
    }

    public void rejectDelegation(IUser owner)
    {
    }

    public List getAllDelegatingInfo()
    {
        return new ArrayList();
    }

    public List getAllDelegatedInfo()
    {
        return new ArrayList();
    }
}
