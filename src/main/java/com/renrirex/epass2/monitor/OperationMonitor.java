/*
 * Marker type that gives monitors their own name and adds nothing to OperationObserver.
 */
package com.renrirex.epass2.monitor;

import com.renrirex.epass2.observer.OperationObserver;

public interface OperationMonitor extends OperationObserver {

}
