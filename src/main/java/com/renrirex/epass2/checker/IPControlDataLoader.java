/*
 * Storage contract for IP ranges keyed by numeric user id, with each range given by its start and
 * end address.
 */
package com.renrirex.epass2.checker;

import java.util.List;

public interface IPControlDataLoader {
    List loadIPRange(long userId);

    void insert(long userId, String startIP, String endIP);

    void removeIPRange(long userId, String startIP, String endIP);
}
