/*
 * A checker made of child checkers that can be appended, listed and cleared.
 */
package com.renrirex.epass2.checker;

import java.util.List;

public interface Checkers extends IPAddressChecker {
    void appendChecker(IPAddressChecker checker);

    List getAllChecker();

    void removeAllChecker();
}
