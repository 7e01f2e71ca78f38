package com.renrirex.epass2.base;

import java.util.Iterator;
import java.util.Vector;

/**
 * Class:ErrorBucket
 *
 */
public class ErrorBucket {

	// FIELDS
	private static ErrorBucket myInstance = new ErrorBucket();
	/**
	 * Holds at most one message, because addError clears it first.
	 */
	private Vector myErrors = new Vector();;

	protected ErrorBucket() {
		// prevent directly calling new instance
	}

	public static ErrorBucket getInstance() {
		return myInstance;
	}

	/**
	 * Method: clear
	 *
	 */
	public synchronized void clear() {
		myErrors.clear();
	}
	//end of method

	/**
	 * Method: addError
	 * @param String errorMessage
	 */
	public synchronized void addError(String errorMessage) {
		// for the time being, one error at a time
		myErrors.clear();
		// Replaces rather than appends. After any number of calls, only the latest message
		// remains.
		myErrors.add(errorMessage);
	}
	//end of method

	/**
	 * Method: getAllErrorMessages
	 * @return String[]
	 */
	public synchronized String[] getAllErrorMessages() {
		// The array is sized from the current count, so a cleared bucket gives an empty array,
		// never null.
		String[] messages = new String[myErrors.size()];
		int i = 0;
		for (Iterator iter = myErrors.iterator(); iter.hasNext();) {
			String oneErrorMessage = (String) iter.next();
			messages[i] = oneErrorMessage;
			i++;
		}
		return messages;
	}
	//end of method
}
//end of class
