/*
 * Provides the shared behavior parameter manager. The first getManagerInstance call loads a
 * database-backed subclass by name through ClassUtils and instantiates it reflectively, and later
 * calls return that one instance. Subclasses supply lookup by id or by behavior object and label,
 * along with creation and deletion.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

public abstract class AOBehaviorParamManager {
	public static Logger LOG = Logger.getLogger(AOBehaviorParamManager.class.getName());

	/**
	 * Volatile so the double-checked test in getManagerInstance sees a fully built instance from
	 * another thread.
	 */
	private static volatile AOBehaviorParamManager ourAOBehaviorParamManager = null;

	private static final Object INIT_LOCK = new Object();


	private static void init() {

		String className = "com.renrirex.epass2.authorization.database.DBAOBehaviorParamManager";

		try {
			Class c = ClassUtils.forName(className);

			ourAOBehaviorParamManager = (AOBehaviorParamManager) c.newInstance();

		} catch (Exception e) {
			// A failed load leaves the instance null, so getManagerInstance returns null and the
			// next call tries again.
			LOG.fatal("error in creating  AOBehaviorParamManager!", e);
		}
	}

	public static AOBehaviorParamManager getManagerInstance() {
		if (ourAOBehaviorParamManager == null) {
			synchronized (INIT_LOCK) {
				if (ourAOBehaviorParamManager == null) {
					init();
				}
			}
		}

		return ourAOBehaviorParamManager;
	}

	public abstract IAOBehaviorParam getAOBehaviorParam(final long id) throws AOBehaviorParamNotFoundException;

	public abstract IAOBehaviorParam getAOBehaviorParam(final IPermsBehaviorParamManager behaviorObject, final String label) throws AOBehaviorParamNotFoundException;

	public abstract IAOBehaviorParam createAOBehaviorParam(final long id, final IPermsBehaviorParamManager aoBehaviorObject, final String label, final String name, final String desc, final ITypeManager type, final Object default_value) throws AOBehaviorParamAlreadyExistsException;

	public abstract void deleteAOBehaviorParam(final IAOBehaviorParam oneParam);
}
