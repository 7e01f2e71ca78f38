/*
 * Contract for a checker that also manages named groups of checkers, top-level and per-group
 * checkers removable by name, and reloading of its configuration.
 */
package com.renrirex.epass2.checker;

import java.util.List;

public interface CheckerManager extends IPAddressChecker {
    void appendGroup(String groupName);

    void removeGroup(String groupName);

    List getAllGroups();

    void appendChecker(IPAddressChecker checker);

    void appendGroupChecker(String groupName, IPAddressChecker checker);

    void removeChecker(String checkerName);

    void removeGroupChecker(String groupName, String checkerName);

    void removeAllChecker();

    List getAllChecker();

    List getAllGroupChecker(String groupName);

    void reload();
}
