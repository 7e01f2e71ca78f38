/*
 * Contract for objects that can report whether they are currently locked.
 */
package com.renrirex.epass2.base;

public interface ILockable {
    public boolean isLocked();
}
