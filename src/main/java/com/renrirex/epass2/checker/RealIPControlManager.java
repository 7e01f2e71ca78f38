package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;
import java.util.List;

/**
 * The addresses each user may log in from, stored through an IPControlDataLoader. Ranges are kept
 * in the normal form of IPRange, so a range given in another spelling of the same addresses is
 * the same range.
 */
public class RealIPControlManager extends AbstractIPControlManager {
    private IPControlDataLoader myLoader = new DBIPControlDataLoader();

    public RealIPControlManager() {
    }

    /**
     * @return the user's ranges, empty when he has none
     */
    public IPRange[] getUserIPRange(IUser user) {
        List ranges = myLoader.loadIPRange(user.getID());
        return (IPRange[]) ranges.toArray(new IPRange[ranges.size()]);
    }

    public void addUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException {
        addUserIPRange(user, new IPRange(startIP, endIP));
    }

    public void addUserIPRange(IUser user, IPRange range) {
        myLoader.insert(user.getID(), range.getStartIP(), range.getEndIP());
    }

    public void removeUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException {
        removeUserIPRange(user, new IPRange(startIP, endIP));
    }

    public void removeUserIPRange(IUser user, IPRange range) {
        myLoader.removeIPRange(user.getID(), range.getStartIP(), range.getEndIP());
    }
}
