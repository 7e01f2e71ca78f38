/*
 * Marker interface with no methods; every loaded observer instance is cast to it.
 */
package com.renrirex.epass2.observer;

public interface OperationObserver
{
}
