/*
 * Per-user IP range store. Ranges can be read, and added or removed either as IPRange objects or
 * as start and end strings, whose address handling may throw UnknownHostException.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.network.IPRange;

import java.net.UnknownHostException;

public interface IPControlManager {
    IPRange[] getUserIPRange(IUser user);

    void addUserIPRange(IUser user, IPRange range);

    void addUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException;

    void removeUserIPRange(IUser user, IPRange range);

    void removeUserIPRange(IUser user, String startIP, String endIP) throws UnknownHostException;
}
