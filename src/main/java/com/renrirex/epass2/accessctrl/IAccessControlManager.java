/*
 * Contract to test a value against a per-behavior, per-user control, to report whether that
 * control is on, and to destroy the manager.
 */
package com.renrirex.epass2.accessctrl;

import com.renrirex.epass2.base.IUser;

public interface IAccessControlManager {
    boolean satisfy(int behaviorID, IUser anUser, Object value);

    boolean isControlEnabled(int behaviorID, IUser anUser);

    void destroy();
}
