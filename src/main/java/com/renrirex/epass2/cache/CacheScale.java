/*
 * A named cache-size profile keeping per-cache maximum entry counts and lifetimes, with two shared
 * instances, "None" (the default) and "Custom", set up in static initialization. The getters trim
 * the cache name; the default scale always answers 0, and any other scale reads its synchronized
 * maps, falling back to the default's 0 when a name is missing or its stored value has the wrong
 * type. Values enter through the protected add methods; the update methods change a field and then
 * call the XMLMapper to persist it, so setMapper must come first. Scales compare equal by name.
 */
package com.renrirex.epass2.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * 缓存规模类 <br><p>
 * 对象缓存值对象, 管理缓存大小的参数信息
 * 
 */
public class CacheScale implements ICacheScale {
    
    private static final Logger LOG = Logger.getLogger(CacheScale.class);
    
    // 默认缓存机制规模(不使用缓存)
    private static CacheScale DEFAULT = new CacheScale(CacheScale.DEFAULT_SCALE_NAME);
    
    //自定义缓存规模
    private static CacheScale CUSTOM;
    
    static {
        
        // 初始化DEFAULT & CUSTOM 缓存规模
        
        DEFAULT.setDisplayName(CacheScale.DEFAULT_SCALE_DISPLAY_NAME);
        DEFAULT.setDesc(CacheScale.DEFAULT_SCALE_DESCRIPTION);
        // Created after DEFAULT so both shared scales exist before any getDefault or getCustom
        // call.
        CUSTOM = new CacheScale(CacheScale.CUSTOM_SCALE_NAME);
        CUSTOM.setDisplayName(CacheScale.CUSTOM_SCALE_DISPLAY_NAME);
        CUSTOM.setDesc(CacheScale.CUSTOM_SCALE_DESCRIPTION);
    }
    
    /**
     * Constructor
     */
    protected CacheScale(String name) {
        myScaleName = name;
        // Synchronized wrappers let concurrent puts and gets on one shared scale proceed without
        // corrupting the maps.
        myMaxCacheSizeMap = Collections.synchronizedMap(new HashMap());
        myMaxCacheLifetimeMap = Collections.synchronizedMap(new HashMap());
    }
    
    /**
     * 获取默认缓存规模
     */
    protected static ICacheScale getDefault() {
        return DEFAULT;
    }
    
    /**
     * 获取自定义缓存规模
     */
    protected static ICacheScale getCustom() {
        return CUSTOM;
    }
    
    /**
     * @return the scaleName
     */
    public String getName() {
        return myScaleName;
    }  

    public String getDisplayName() {
        return myDisplayName;
    }
    
    /**
     * 设置显示名称
     * @param display_name
     */
    protected void setDisplayName(String display_name) {
        myDisplayName = display_name;
    }

    
    public String getDesc() {
        return myDesc;
    }
    
    /**
     * 设置缓存规模的描述文字
     * @param desc
     */
    protected void setDesc(String desc) {
        myDesc = desc;
    }
    
    /**
     * 更新显示名称并通过映射器保存
     * @param display_name
     */
    public void updateDisplayName(String display_name) {
        this.setDisplayName(display_name);
        // myMapper stays null until setMapper, so calling this earlier throws NullPointerException
        // after the field has already changed.
        myMapper.updateScaleInfo(this);
    }
    
    public void updateDesc(String desc) {
        this.setDesc(desc);
        myMapper.updateScaleInfo(this);
    }
    
    public int getCacheMaxSize(String name) {
        // Null, empty and whitespace-only names are rejected before any lookup.
        if (name == null || "".equals(name.trim())) {
            throw new IllegalArgumentException("Invalid cache name!"); 
        }
        // The default scale ignores its maps and always returns 0, meaning no caching.
        if (this.isDefaultScale()) {
            return DEFAULT_CACHE_MAX_SIZE;
        } else {
            if (myMaxCacheSizeMap.containsKey(name.trim())) {
                try {
                    // A stored value that is not an Integer throws ClassCastException here, which
                    // is caught below.
                    return ((Integer) myMaxCacheSizeMap.get(name.trim()))
                        .intValue();
                } catch (Exception ex) {
                    LOG.warn("Invalid maxsize setting of cache[" + name + 
                        "], default will be use.");
                    // Falls back to the default scale, so the result is 0.
                    return getDefault().getCacheMaxSize(name);
                }
            } else {
                LOG.info("Maxsize of cache[" + name + 
                    "]not set, default will be use.");
                // For example, Custom with no entry for "user" returns 0 here.
                return getDefault().getCacheMaxSize(name);
            }
        }
    }
    
    public long getCacheMaxLifetime(String name) {
        if (name == null || "".equals(name.trim())) {
            throw new IllegalArgumentException("Invalid cache name!"); 
        }
        if (this.isDefaultScale()) {
            return DEFAULT_CACHE_MAX_LIFETIME;
        } else {
            if (myMaxCacheLifetimeMap.containsKey(name.trim())) {
                try {
                    // Same lookup as the size getter, with values expected as Long.
                    return ((Long) myMaxCacheLifetimeMap.get(name.trim())).longValue();
                } catch (Exception ex) {
                    LOG.warn("Invalid lifetime setting of cache[" + name + 
                        "], default will be use.");
                    return getDefault().getCacheMaxLifetime(name);
                }
            } else {
                LOG.info("Max lifetime of cache[" + name + 
                    "]not set, default will be use.");
                return getDefault().getCacheMaxLifetime(name);
            }
        }
    }
    /* (non-Javadoc)
     * @see com.renrirex.epass2.cache.ICacheScale#isDefaultScale()
     */
    public boolean isDefaultScale() {
        // Any ICacheScale named "None" counts as the default, since equals compares only names.
        return DEFAULT.equals(this);
    }
    
    /* (non-Javadoc)
     * @see com.renrirex.epass2.cache.ICacheScale#isCustomScale()
     */
    public boolean isCustomScale() {
        return CUSTOM.equals(this);
    }
    
    /**
     * 添加指定类型缓存对象占用内存大小
     */
    protected void addCacheSizeSetting(String name, int size) {
        if (name == null || "".equals(name.trim())) {
            throw new IllegalArgumentException("Invalid cache name!");
        }
        // Stored under the name exactly as given, without trimming.
        myMaxCacheSizeMap.put(name, new Integer(size));
    }
    
    /**
     * 设置指定类型缓存的最大存活时间
     */
    protected void addCacheLifetimeSetting(String name, long lifetime) {
        if (name == null || "".equals(name.trim())) {
            throw new IllegalArgumentException("Invalid cache name!");
        }
        myMaxCacheLifetimeMap.put(name, new Long(lifetime));
        // The guard skips building the message when debug logging is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("add cache[" + name + "] max life time[" + lifetime + "]");
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "Scale Name[" + myScaleName + "].";
    }
    
    
    public boolean equals(Object obj) {
        if (obj instanceof ICacheScale) {
            LOG.debug(this + " compare with " + obj);
            // Names decide equality, so two distinct scale objects with the same name are equal.
            return myScaleName.equals(((ICacheScale) obj).getName());
        } else {
            LOG.debug(this + "compare with" + obj);
            return false;
        }
    }

    /**
     * 设置映射XML文件解析器
     * @param mapper
     */
    protected void setMapper(XMLMapper mapper) {
        // Must be set before updateDisplayName or updateDesc is used.
        myMapper = mapper;
    }
    
    // 不使用缓存
    public static final int DEFAULT_CACHE_MAX_SIZE = 0;
    // 缓存的最大存活时间
    public static final long DEFAULT_CACHE_MAX_LIFETIME = 0;
    
    public static final String DEFAULT_SCALE_NAME = "None";
    public static final String DEFAULT_SCALE_DISPLAY_NAME = "不使用缓存";
    public static final String DEFAULT_SCALE_DESCRIPTION = "所有对象缓存大小均为0";
    
    public static final String CUSTOM_SCALE_NAME = "Custom";
    public static final String CUSTOM_SCALE_DISPLAY_NAME = "自定义大小";
    public static final String CUSTOM_SCALE_DESCRIPTION = "可以为每个不同的缓存设置各自的大小";
    
    // 规模名
    private String myScaleName;
    // 显示名称, 友好名称
    private String myDisplayName = "";
    // 规模描述
    private String myDesc = "";
    
    // 可以配置的指定类型缓存的最大缓存数
    private Map myMaxCacheSizeMap;
    // 可以配置的指定类型缓存的最大存活时间
    private Map myMaxCacheLifetimeMap;
    
    private XMLMapper myMapper;
}
