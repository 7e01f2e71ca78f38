/*
 * Supplies the system maintainer. Its class is named by the global property
 * SystemMaintainer.className, which defaults to DBSystemMaintainer. On a client, each call builds
 * a new instance and gives it the caller's token. On a server, one shared instance is kept and
 * rebuilt by reload whenever ReloadSystemConfig flags the SystemMaintainer name. The class name is
 * read once, lazily, under INIT_LOCK, and reload empties several static caches of other managers
 * before building the new instance.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.biz.manager.CachedBusinessManager;
import com.renrirex.epass2.biz.manager.CachedBusinessRestrictionManager;
import com.renrirex.epass2.biz.manager.CachedConditionManager;
import com.renrirex.epass2.biz.manager.CachedOperationManager;
import com.renrirex.epass2.biz.manager.CachedPostManager;
import com.renrirex.epass2.biz.manager.CachedUnitLevelManager;
import com.renrirex.epass2.biz.manager.CachedUnitTypeManager;
import com.renrirex.epass2.biz.userclass.PostMember;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

public abstract class SystemMaintainerFactory {

	private static Logger LOG = Logger.getLogger(SystemMaintainerFactory.class.getName());

	private static ISystemMaintainer maintainer;

	private static String MANAGER_CLASS_NAME = null;

	private static final Object INIT_LOCK = new Object();

	public static ISystemMaintainer getSystemMaintainer() {
		if (EpassGlobals.isClient()) {
			return getClientSystemMaintainer(AuthenticationFactory.getNullToken());
		}
		if (EpassGlobals.isServer()) {
			// Double-checked lazy read of the class name. If init fails, the name stays null and
			// the read is tried again on the next call.
			if (MANAGER_CLASS_NAME == null) {
				synchronized (INIT_LOCK) {
					if (MANAGER_CLASS_NAME == null) {
						init();
					}
				}
			}

			ReloadSystemConfig reload = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
			// The flag starts true, so the first server call builds the maintainer here. The flag
			// is cleared only after a successful reload. A failed reload is therefore retried on
			// the next call, and meanwhile the earlier instance is returned, which is null at
			// first.
			if (reload.getNeedReloadSystemMaintainer()) {
				if (reload()) {
					reload.setNeedReloadSystemMaintainer(false);
				}
			}

			return maintainer;
		}
		// Reached only when the system is configured as neither client nor server.
		throw new IllegalStateException("You should check arch setting of current system!");
	}

	/**
	 * Synchronized on the class, so concurrent reloads cannot interleave cache clearing with
	 * instantiation. On failure it logs, records a message in ErrorBucket and returns false,
	 * leaving the previous maintainer in place.
	 */
	public static synchronized boolean reload() {
		clearOtherMaps();
		if (MANAGER_CLASS_NAME == null) {
			init();
		}

		try {
			Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
			maintainer = (ISystemMaintainer) c.newInstance();
		} catch (Exception e) {
			LOG.fatal("error in creating system maintainer!", e);
			ErrorBucket.getInstance().addError(new StringBuffer().append("系统错误！").append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	/**
	 * Empties the static label-to-id maps, the PostMember instance maps and the condition caches
	 * of other classes before a new maintainer is built.
	 */
	private static void clearOtherMaps() {
		PostMember.ourInstancesMap.clear();
		PostMember.ourRestrictInstancesMap.clear();
        CachedBusinessManager.ourLabel2IdMap.clear();
        CachedBusinessRestrictionManager.ourLabel2IdMap.clear();
        CachedConditionManager.ourLabel2IdMap.clear();
        CachedOperationManager.ourLabel2IdMap.clear();
        CachedPostManager.ourLabel2IdMap.clear();
        CachedUnitLevelManager.ourLabel2IdMap.clear();
        CachedUnitTypeManager.ourLabel2IdMap.clear();
        CachedBusinessRestrictionManager.ourConditionToRestrictionsMap.clear();
        CachedConditionManager.clearCaches();
	}
	
	/**
	 * Allowed only in client mode. Each call builds a new maintainer, which must implement
	 * IClientSystemMaintainer, and sets the token on it. Any creation failure is logged and
	 * returns null, so callers must check the result.
	 */
	public static ISystemMaintainer getClientSystemMaintainer(IAuthenToken token) {
		if (!EpassGlobals.isClient()) {
			throw new UnsupportedOperationException();
		}

		if (MANAGER_CLASS_NAME == null) {
			synchronized (INIT_LOCK) {
				if (MANAGER_CLASS_NAME == null) {
					init();
				}
			}
		}

		try {
			Class c = ClassUtils.forName(MANAGER_CLASS_NAME);
			IClientSystemMaintainer client_mantainer = (IClientSystemMaintainer) c.newInstance();
			client_mantainer.setToken(token);
			return client_mantainer;
		} catch (Exception e) {
			LOG.fatal("error in creating system maintainer!", e);
			return null;
		}
	}

	/**
	 * Any exception while reading the property is logged and swallowed, which leaves
	 * MANAGER_CLASS_NAME null.
	 */
	private static void init() {
		try {
			MANAGER_CLASS_NAME = EpassGlobalUtil.getGlobalPropertyWithDefault(
					"SystemMaintainer.className",
					"com.renrirex.epass2.base.database.DBSystemMaintainer");
		} catch (Exception ex) {
			LOG.error("exception throwed in initializer of UserFactory", ex);
		}		
	}
}
