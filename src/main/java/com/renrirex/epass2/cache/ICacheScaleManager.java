package com.renrirex.epass2.cache;

import java.io.Serializable;
import java.util.List;

public interface ICacheScaleManager extends Serializable
{
    /**
     * The new cache's max size and lifetime come from the current scale.
     */
    public ICache createCache(String cache_name, String mapped_name);

    /**
     * Get all CacheScales in current context.
     * @return a list of configured CacheScale instances.
     */
    public List getAllCacheScales();
    
    public ICacheScale getCacheScale(String name);
    public ICacheScale getCurrentCacheScale();

    public void removeCache(ICache cache);
    
    /**
     * Overriding a single cache's limit moves the manager to the Custom scale.
     */
    public void setCacheMaxLifetime(ICache cache, long new_max_lifetime);
    public void setCacheMaxSize(ICache cache, int new_max_size);

    /**
     * Switch to a new cache scale configuration.
     * @param new_scale the new scale to be switched to, should be in this
     *        ICacheScaleManager correspondingly.
     */
    public void changeCacheScale(ICacheScale new_scale);
}
