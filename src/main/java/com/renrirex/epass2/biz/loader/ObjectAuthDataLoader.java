/*
 * Declares storage of authorizations keyed by user class, type manager id, operation name and
 * module name. It also declares lookups of user classes, behaviors and authorization beans for an
 * object or type manager.
 */
package com.renrirex.epass2.biz.loader;

import com.renrirex.epass2.biz.AuthorizationBean;
import com.renrirex.epass2.biz.BehaviorBean;

import java.util.List;

public interface ObjectAuthDataLoader {
	
	/**
	* @st.pattern Transaction Script
	*/
	void insert(long aUserClassId, int aTypeManagerId, String anOperationName, String aModuleName);
	
	/**
	* @st.pattern Transaction Script
	*/
	void delete(long aUserClassId, int aTypeManagerId, String anOperationName, String aModuleName);
	
	/**
	* @st.pattern Transaction Script
	*/
	
	List getUserClasses(long anObjectId, int aTypeManagerId);
	
	/**
	* @st.pattern Transaction Script
	*/
	BehaviorBean[] getAOBehaviors(String anOperationName, String aModuleName);
	
	/**
	* @st.pattern Transaction Script
	*/
	int[] getBehaviorIds(long anObjectId);
	
	/**
	 * Here the type manager id is a String, while insert and delete take it as an int.
	 */
	AuthorizationBean[] load(long anObjectId, String aTypeManagerId);
	
	AuthorizationBean[] load(String aTypeManagerId);
	
	AuthorizationBean[] load();
}
