package com.renrirex.epass2.cache;

public interface ICacheScale
{
    /**
     * The name passed to ICacheScaleManager.getCacheScale to find this scale.
     */
    public String getName();

    public String getDisplayName();
    /**
     * Changes made here are expected to be saved to the scale file.
     */
    public void updateDisplayName(String displayName);

    public String getDesc();
    public void updateDesc(String desc);

    /**
     * Get the cache's maximum lifetime setting within the Scale.
     * @param cache_name the name of the cache to check.
     * @return the maximun lifetime mapping of the specified cache, or 0
     *         if this cache has no mapped settings in this Scale.
     */
    public long getCacheMaxLifetime(String cache_name);

    /**
     * Get the cache's maximum size setting within the Scale.
     * @param cache_name the name of the cache to check.
     * @return the maximun object size mapping of the specified cache, or 0
     *         if this cache has no mapped settings in this Scale.
     */
    public int getCacheMaxSize(String cache_name);

    /**
     * Check if this CacheScale is the internal official Default Scale.
     * @return true if this is the Default Scale.
     */
    public boolean isDefaultScale();
    /**
     * Check if this CacheScale is the internal official Custom Scale for
     * self customizations.
     * @return true if this is the Custom Scale.
     */
    public boolean isCustomScale();
}
