/*
 * Callback that receives a state transition from a StateAgent as the previous and new integer
 * state.
 */
package com.renrirex.epass2.ha;

public interface StateChangedListener
{
	public void stateChanged(int fromState, int toState);
}
