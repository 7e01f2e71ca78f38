/*
 * Base for agents that report integer states to listeners. Subclasses supply the current state and
 * the run/stop lifecycle, and call notifyStateChanged on each transition. Register and unregister
 * are synchronized, and notification loops over a copy of the list.
 */
package com.renrirex.epass2.ha;

import java.util.ArrayList;
import java.util.List;

public abstract class StateAgent {
	private List myListeners = new ArrayList();

	public abstract int getCurrentState();

	public abstract void run();

	public abstract void stop();

	/**
	 * A new listener is told the current state at once, with 0 as the from-state.
	 */
	public synchronized void register(StateChangedListener listener) {
		myListeners.add(listener);
		// 当新的监听者加入时，立现主动通知它当前状态
		listener.stateChanged(0, this.getCurrentState());
	}

	public synchronized void unregister(StateChangedListener listener) {
		myListeners.remove(listener);
	}

	// 通知所有的以前注册自己的监听者自已当前的状态变化
	public void notifyStateChanged(int from, int to) {
		List snapshot;
		synchronized (this) {
			// The copy lets listeners register or unregister during a callback without disturbing
			// this loop, and callbacks run outside the lock.
			snapshot = new ArrayList(myListeners);
		}
		for (int i = 0; i < snapshot.size(); i++) {
			StateChangedListener oneListener = (StateChangedListener) snapshot
					.get(i);
			oneListener.stateChanged(from, to);
		}
	}
}
