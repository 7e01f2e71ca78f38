/*
 * Keeps a registry of named cache scales, tracks which scale is current, and applies a scale's
 * size and lifetime limits to caches made or changed through CacheFactory. The constructor seeds
 * the registry with the built-in default and custom scales, and loadFromFullConfig then passes the
 * new manager and two config paths to XMLMapper.getInstance. The current scale and the XMLMapper
 * start as null and are set only through the protected setters. changeCacheScale and createCache
 * dereference the current scale, and the mapper is used by changeCacheScale, the custom branch of
 * createCache and both limit setters, so these need the right fields bound before they are called.
 */
package com.renrirex.epass2.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * implementation of CacheScaleManager
 */
public class CacheScaleManager implements ICacheScaleManager {

	private static final long serialVersionUID = -6121682464706972479L;

	private static final Logger LOG = Logger.getLogger(CacheScaleManager.class);

	/**
	 * Names of caches used across the program; several constant names and their string values
	 * differ, e.g. BUSINESS_UNIT_ID_POST_CACHE_NAME is "BusinessUnitIdCache", so use the constants
	 * rather than retyping strings.
	 */
	public static final String USER_CACHE_NAME = "userCache";

	public static final String USER_ID_CACHE_NAME = "userIDCache";

	public static final String GROUP_CACHE_NAME = "groupCache";

	public static final String GROUP_ID_CACHE_NAME = "groupIDCache";

	public static final String ORG_CACHE_NAME = "orgCache";

	public static final String ORG_ID_CACHE_NAME = "orgIDCache";

	public static final String INNER_GROUP_CACHE_NAME = "orgInnerGroupCache";

	public static final String INNER_GROUP_ID_CACHE_NAME = "orgInnerGroupIDCache";

	public static final String AS_CACHE_NAME = "asCache";

	public static final String AS_ID_CACHE_NAME = "asIDCache";

	public static final String RES_CACHE_NAME = "resCache";

	public static final String RES_ID_CACHE_NAME = "resIDCache";

	public static final String ELEM_CACHE_NAME = "elemCache";

	public static final String ELEM_ID_CACHE_NAME = "elemIDCache";

	public static final String MODULE_CACHE_NAME = "moduleCache";

	public static final String MODULE_ID_CACHE_NAME = "moduleIDCache";

	public static final String TMPL_TREE_CACHE_NAME = "tmplTreeCache";

	public static final String TMPL_TREE_ID_CACHE_NAME = "tmplTreeIDCache";

	public static final String TTNODE_CACHE_NAME = "treeNodeCache";

	public static final String TYPE_MGR_CACHE_NAME = "typeManagerCache";

	public static final String TYPE_MGR_ID_CACHE_NAME = "typeManagerIDCache";

	public static final String TYPE_CACHE_NAME = "typeCache";

	public static final String EXTEND_MODULE_CACHE_NAME = "extModuleCache";

	public static final String EXTEND_MODULE_ID_CACHE_NAME = "extModuleIDCache";

	public static final String EXTEND_ATTRIBUTE_CACHE_NAME = "extAttrCache";

	public static final String AO_TYPE_CACHE_NAME = "aotypeCache";

	public static final String AO_BEHAVIOR_CACHE_NAME = "aobehaviorCache";

	public static final String AO_BEHAVIOR_PARAM_CACHE_NAME = "aobehaviorParamCache";

	public static final String AO_BEHAVIOR_PARAM_ID_CACHE_NAME = "aobehaviorParamIDCache";

	public static final String USER_PERMS_CACHE_NAME = "userPermsBagCache";

	public static final String GROUP_PERMS_CACHE_NAME = "groupPermsBagCache";

	public static final String ORG_PERMS_CACHE_NAME = "orgPermsBagCache";

	public static final String DEPUTY_PERMS_CACHE_NAME = "deputyPermsBagCache";

	public static final String PERMS_MANAGER_CACHE_NAME = "permsManagerCache";

	public static final String PERMS_MANAGER_ID_CACHE_NAME = "permsManagerIDCache";

	public static final String DEPUTY_PERMS_MGR_CACHE_NAME = "deputyPermsManagerCache";

	public static final String DELEGATION_MGR_CACHE_NAME = "delegationManagerCache";

	public static final String DELEGATION_INFO_CACHE_NAME = "delegationInfoCache";

	public static final String IP_ACCESS_CONTROL_MGR_CACHE_NAME = "IPAccessCtrlManagerCache";

	public static final String AO_ROLE_MGR_CACHE_NAME = "AORoleManagerCache";

	public static final String LOGIN_IP_CONTROL_CACHE_NAME = "LoginIPControlCache";

	public static final String USER_PERMS_MANAGER_ID_PACKAGE_CACHE_NAME = "UserPermsMgrIdPackCache";

	public static final String SYNCHRONIZATION_RECORD_CACHE_NAME = "SynchronizationRecordCache";

	public static final String BUSINESS_CACHE_NAME = "BusinessCache";

	public static final String POST_CACHE_NAME = "PostCache";

	public static final String OPERATION_CACHE_NAME = "OperationCache";

	public static final String BUSINESS_UNIT_CACHE_NAME = "BusinessUnitCache";

	public static final String BUSINESS_UNIT_POST_CACHE_NAME = "BusinessUnitPostCache";

	public static final String OPERATOR_CACHE_NAME = "OperatorCache";

	public static final String POST_LEVEL_CACHE_NAME = "PostLevelCache";

	public static final String UNIT_LEVEL_CACHE_NAME = "UnitLevelCache";

	public static final String UNIT_TYPE_CACHE_NAME = "UnitTypeCache";

	public static final String SUB_UNIT_TYPE_CACHE_NAME = "SubUnitTypeCache";

	public static final String UNIT_LEVEL_SUB_UNIT_TYPE_CACHE_NAME = "UnitLevelSubUnitTypeCache";

	public static final String BUSINESS_UNIT_ID_POST_CACHE_NAME = "BusinessUnitIdCache";

	public static final String POST_ID_BUSINESS_UNIT_CACHE_NAME = "PostIdCache";

	public static final String UNIT_LEVEL_ID_BUSINESS_UNIT_CACHE_NAME = "UnitLevelIdCache";

	public static final String UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME = "UnitTypeIdCache";

	public static final String SUB_UNIT_TYPE_ID_BUSINESS_UNIT_CACHE_NAME = "SubUnitTypeIdCache";

	public static final String BUSINESS_UNIT_POST_ID_OPERATOR_CACHE_NAME = "BusinessUnitPostIdCache";

	public static final String BEHAVIOR_ID_CACHE_NAME = "BehaviorIdCache";

	public static final String USERCLASS_CACHE_NAME = "UserClassCache";

	public static final String CONDITION_CACHE_NAME = "ConditionCache";

	public static final String CONDITION_BUSINESS_RESTRICTION_CACHE_NAME = "ConditionIdCache";

	public static final String BUSINESS_RESTRICTION_CACHE_NAME = "BusinessRestrictionCache";

	public static final String OPERATOR_ID_BUSINESS_RESTRICTION_CACHE_NAME = "OperatorIdCache";

	public static final String OBJECT_ID_CACHE_NAME = "ObjectIdsCache";

    public static final String USER_IDENTITY_CARD_CACHE_NAME = "UserIdentityCardCache";

	public static final String SQLFIELD_CACHE_NAME = "SQLFieldCache";
	
	public static final String USERCLASS_OBJECT_CACHE_NAME = "UserClassObjectCache";
	
	/** current cache scale */
	private ICacheScale myCurrentScale = null;

	/**
	 * all kept ICacheScaleInstance
	 * 
	 * <p>
	 * key= name(String) <br>
	 * value = ICacheScale instance
	 */
	private Map myScaleInstances = null;

	/** mapper */
	private XMLMapper myXMLMapper;

	/** construction */
	protected CacheScaleManager() {
		// Runs before any mapper or current scale is bound, so a fresh manager holds only the two
		// built-in scales and a null current scale.
		initScales();
	}

	/**
	 * init the predefined default and custom cache scales
	 */
	private void initScales() {
		// Each single map call locks the synchronized wrapper itself, which is a different lock
		// from the one held by this class's synchronized methods.
		myScaleInstances = Collections.synchronizedMap(new HashMap());
		myScaleInstances.clear();

		// puts predefined default cache scale
		myScaleInstances.put(CacheScale.getDefault().getName(), CacheScale.getDefault());

		// puts custom scale
		myScaleInstances.put(CacheScale.getCustom().getName(), CacheScale.getCustom());
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#getCurrentCacheScale()
	 */
	public ICacheScale getCurrentCacheScale() {
		// Returns null until setCurrentCacheScale or changeCacheScale has assigned a scale.
		return myCurrentScale;
	}

	/**
	 * sets current cache scale
	 * 
	 * @param scale
	 *				 current cache scale
	 */
	protected void setCurrentCacheScale(ICacheScale scale) {
		// Once a scale is set it stays non-null, since changeCacheScale calls a method on its
		// argument before assigning it.
		if (scale == null) {
			throw new IllegalArgumentException("current scale should not be NULL");
		}

		myCurrentScale = scale;
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#getAllCacheScales()
	 */
	public synchronized List getAllCacheScales() {

		// Builds a new list so callers may change it without touching the registry; its order
		// follows HashMap key order, not the order scales were added.
		Iterator keys = myScaleInstances.keySet().iterator();
		List all_cache_scales = new ArrayList();

		while (keys.hasNext()) {
			all_cache_scales.add(myScaleInstances.get(keys.next()));
		}

		return all_cache_scales;
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#getCacheScale(java.lang.String)
	 */
	public synchronized ICacheScale getCacheScale(String name) {

		// The name is trimmed for both the check and the lookup, so a name padded with spaces
		// finds the same entry as the bare name.
		if (name == null || "".equals(name.trim())) {
			throw new IllegalArgumentException("Invalid cache name!");
		}

		// An unknown name does not fail: a warning is logged and the built-in default is returned,
		// so callers cannot tell a miss from asking for the default.
		if (!myScaleInstances.containsKey(name.trim())) {
			LOG.warn(new StringBuffer().append("Could not get cache scale by name[").append(name).append("], default cache scale would be use.").toString());

			return CacheScale.getDefault();
		}

		// Stored scales must be CacheScale instances; an ICacheScale of another class added
		// through addKeptScale would make this cast throw ClassCastException.
		return (CacheScale) myScaleInstances.get(name.trim());
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#changeCacheScale(com.renrirex.epass2.cache.ICacheScale)
	 */
	public void changeCacheScale(ICacheScale scale) {

		// Throws NullPointerException if no current scale has been bound yet; reselecting the
		// current scale saves nothing and resizes nothing.
		if (getCurrentCacheScale().equals(scale)) {
			
			if( LOG.isDebugEnabled() ) {
				LOG.debug( new StringBuffer().append( "Get Current Scale :" ).append( scale ).toString() );
			}
			
			return;
		}

		// For the custom scale the mapper copies its settings before the switch, the new current
		// scale is saved, and live caches keep their present limits because this branch returns
		// before the resize loop.
		if (scale.isCustomScale()) {
			myXMLMapper.copyScaleCacheSettingProperty();
			myCurrentScale = scale;
			myXMLMapper.saveAll();
			return;
		}
		// The new scale is made current and saved before the caches are resized, so an exception
		// inside the loop leaves the saved scale ahead of the caches not yet reached.
		myCurrentScale = scale;
		myXMLMapper.saveAll();

		// Every cache known to CacheFactory gets the limits the new scale gives for its name, e.g.
		// a scale returning 500 for "userCache" sets that cache's max size to 500.
		List cache_names = CacheFactory.getAllCacheNames();
		for (int i = 0; i < cache_names.size(); i++) {

			String cache_name = (String) cache_names.get(i);
			ICache cache = CacheFactory.getCache(cache_name);

			// sets max cache size corresponding to new scale
			cache.setMaxCacheSize(scale.getCacheMaxSize(cache_name));

			// sets max lifetime corresponding to new scale
			cache.setMaxLifetime(scale.getCacheMaxLifetime(cache_name));

		}
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#removeCache(com.renrirex.epass2.cache.ICache)
	 */
	public synchronized void removeCache(ICache cache) {
		// The cache must be a DumpableCache or the cast throws; removal is by name, so whatever
		// cache is registered under that name is dropped.
		CacheFactory.removeCache(((DumpableCache) cache).getName());
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#createCache(java.lang.String, java.lang.String)
	 */
	public synchronized ICache createCache(String cache_name, String cache_desc) {
		// Name and description are both required; a value that is empty after trimming is rejected
		// the same as null.
		if (cache_name == null || "".equals(cache_name.trim())) {
			LOG.error("Fail to create cache, cache name is null.");
			throw new IllegalArgumentException("Invalid cache name!");
		}

		if (cache_desc == null || "".equals(cache_desc.trim())) {
			LOG.error("Fail to create cache, cache name is null.");
			throw new IllegalArgumentException("Invalid cache description!");
		}

		// The trimmed values are the ones used for lookup, creation and logging.
		cache_name = cache_name.trim();
		cache_desc = cache_desc.trim();

		// An existing cache with this name is returned unchanged, keeping its own limits and
		// description; the given description is ignored.
		ICache cache = CacheFactory.getCache(cache_name);
		if (cache != null) {
			LOG.warn(new StringBuffer().append("Cache with name[").append(cache_name).append("] already exists!").toString());
			return cache;
		}

		// The -1 starting values are always overwritten by one of the two branches below.
		ICacheScale scale = getCurrentCacheScale();
		int max_size = -1;
		long max_lifetime = -1;

		// current scale is custom scale
		if (scale.isCustomScale()) {

			// Under the custom scale, per-cache limits are read through the mapper from the config
			// file instead of from the scale object.
			max_size = myXMLMapper.getCacheMaxSizeFromConfigFile(cache_name);
			max_lifetime = myXMLMapper.getCacheMaxLifetimeFromConfigFile(cache_name);
			
			if ( LOG.isDebugEnabled() ) {
				LOG.debug( new StringBuffer().append( "Using custom scale: " ).append( scale ).toString() );
			}
		}
		else {

			// Otherwise the scale itself supplies the limits for this cache name.
			max_size = scale.getCacheMaxSize(cache_name);
			max_lifetime = scale.getCacheMaxLifetime(cache_name);
			
			if ( LOG.isDebugEnabled() ) {
				LOG.debug( new StringBuffer().append( "Using scale: " ).append( scale )
					 .append( "\nUsing max size:" ).append( max_size )
					 .append( ", max life time: " ).append( max_lifetime )
					 .append( " for cache[" ).append( cache_name ).append( "]" ).toString() );
			}
		}

		ICache cacheCreated = CacheFactory.createCache(cache_name, cache_desc, max_size, max_lifetime);
			
		if ( LOG.isDebugEnabled() ) {
			
			// The created cache is cast to DumpableCache only to read back its name and limits for
			// the debug message.
			LOG.debug( new StringBuffer().append( "Cache: " ).append(((DumpableCache) cacheCreated).getName())
				 .append( " created! Using max size:" )
				 .append(((DumpableCache) cacheCreated).getMaxCacheSize() )
				 .append( ", max life time: " )
				 .append(((DumpableCache) cacheCreated).getMaxLifetime() ).toString() );
		}

		return cacheCreated;
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#setCacheMaxSize(com.renrirex.epass2.cache.ICache, int)
	 */
	public synchronized void setCacheMaxSize(ICache cache, int size) {

		// if this maxSize is already user defined, don't set again
		if (((DumpableCache) cache).getMaxCacheSize() == size) {
			// An equal value skips both the cache update and the mapper write, e.g. setting 500 on
			// a cache already at 500 persists nothing.
			return;
		}

		// The live cache is changed first, then the mapper records the new size against that
		// cache.
		cache.setMaxCacheSize(size);
		myXMLMapper.setCacheMaxSizeProperty(cache, size);
	}

	/*
	 * @see com.renrirex.epass2.cache.ICacheScaleManager#setCacheMaxLifetime(com.renrirex.epass2.cache.ICache, long)
	 */
	public synchronized void setCacheMaxLifetime(ICache cache, long lifetime) {
		// if this maxLifeTime is already user defined, don't set again
		if (((DumpableCache) cache).getMaxLifetime() == lifetime) {
			// Same rule as setCacheMaxSize: an unchanged lifetime writes nothing to the mapper.
			return;
		}

		// The live cache is updated before the mapper records the lifetime property.
		cache.setMaxLifetime(lifetime);
		myXMLMapper.setCacheLifeTimeProperty(cache, lifetime);
	}

	/**
	 * add given scale instance to CacheScaleManager keeped scales
	 * 
	 * @param scale
	 *				 the scale to be added
	 */
	protected void addKeptScale(ICacheScale scale) {
		// The first scale registered under a name wins; later ones with that name, including the
		// names of the two built-ins, are logged and ignored.
		if (myScaleInstances.containsKey(scale.getName())) {
			LOG.warn(new StringBuffer().append("Cache scale with name[").append(scale.getName()).append("]already exists!").toString());
			return;
		}
		else {
			myScaleInstances.put(scale.getName(), scale);
		}
	}

	/**
	 * bind myXMLMapper
	 * 
	 * @param mapper
	 *				 XMLMapper
	 */
	protected void setMapper(XMLMapper mapper) {
		// Must be called before changeCacheScale, the limit setters, or createCache under the
		// custom scale, since each of these calls the mapper.
		myXMLMapper = mapper;
	}

	/**
	 * load CacheScaleManager from default configuration
	 * 
	 * @return CacheScaleManager
	 *  
	 */
	public static CacheScaleManager loadWithDefaultConfig() {
		// Both paths null; what that means for loading is left to XMLMapper.getInstance.
		return loadFromFullConfig(null, null);
	}

	/**
	 * load CacheScaleManager from cache configuration file
	 * 
	 * @param cacheConfigPath
	 *				 absolute path(contain file name) of cache configuration
	 * @return CacheScaleManager
	 *  
	 */
	public static CacheScaleManager loadWithCacheConfig(final String cacheConfigPath) {
		// Only the cache configuration path is given; the scale configuration path is null.
		return loadFromFullConfig(null, cacheConfigPath);
	}

	/**
	 * load CacheScaleManager from cache scale configuration file
	 * 
	 * @param scaleConfigPath
	 *				 absolute path(contain file name) of cache scale
	 *				 configuration
	 * @return CacheScaleManager
	 *  
	 */
	public static CacheScaleManager loadWithCacheScaleConfig(final String scaleConfigPath) {
		// Only the scale configuration path is given; the cache configuration path is null.
		return loadFromFullConfig(scaleConfigPath, null);
	}

	/**
	 * load CacheScaleManager from full configuration file. This method
	 * will load an CacheScaleManager from files which defining cache
	 * scales,available cache types and available cache instance will be
	 * setted.
	 * 
	 * @param scaleConfigPath
	 *				 absolute path(contain file name) of cache scale
	 *				 configuration
	 * @param cacheConfigPath
	 *				 absolute path(contain file name) of cache configuration
	 * @return CacheScaleManager
	 */
	public synchronized static CacheScaleManager loadFromFullConfig(final String scaleConfigPath, final String cacheConfigPath) {

		// Static synchronized, so concurrent loads serialize on the class; each call builds a
		// separate manager seeded with the built-in scales.
		CacheScaleManager manager = new CacheScaleManager();
		// The value returned by getInstance is discarded; the caller always receives the manager
		// built on the line above.
		XMLMapper.getInstance(manager, scaleConfigPath, cacheConfigPath);
		return manager;
	}
}
