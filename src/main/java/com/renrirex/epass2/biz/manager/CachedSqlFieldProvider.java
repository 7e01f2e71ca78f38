/*
 * Wraps another SqlFieldProvider and caches the SQL field names it returns in the SQLFIELD cache
 * region. Entries are keyed either by type-manager ID alone or by condition ID plus type-manager
 * ID. Reads check the cache first and fill it from the wrapped provider only when a name is set.
 * Every write goes to the wrapped provider before the cache is updated or cleared. Condition-level
 * reads fall back to the type-level read, which in turn falls back to the default name.
 */
package com.renrirex.epass2.biz.manager;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.CacheableString;

public class CachedSqlFieldProvider implements SqlFieldProvider {

    private SqlFieldProvider myProvider;

    public CachedSqlFieldProvider(SqlFieldProvider provider) {
        myProvider = provider;
    }

    public String getFieldName(ITypeManager typeManager) {
        // The type-level key is "-1_" plus the type-manager ID, so ID 3 gives "-1_3".
        String cache_key = new StringBuffer().append("-1_").append(
                typeManager.getID()).toString();
        CacheableString fieldName = (CacheableString) CacheUtils
                .getCachedObject(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key);
        if (fieldName == null) {
            // When no name is set, the default is returned without being cached, so every such
            // call reaches the wrapped provider again.
            if (!isSet(typeManager)) {
                return getDefaultFieldName(typeManager);
            }
            String temp = myProvider.getFieldName(typeManager);
            fieldName = new CacheableString(temp);
            CacheUtils.addExistObjectInCache(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key,
                    fieldName);
        }
        return fieldName.getValue();
    }

    public String getFieldName(Condition condition, ITypeManager typeManager) {
        // Condition 7 with type 3 gives the key "7_3".
        String cache_key = new StringBuffer().append(condition.getID()).append(
                "_").append(typeManager.getID()).toString();
        CacheableString fieldName = (CacheableString) CacheUtils
                .getCachedObject(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key);

        if (fieldName == null) {
            if (!isSet(condition, typeManager)) {
                // The fallback result is not stored under the condition key, so each later call
                // repeats the isSet check.
                return getFieldName(typeManager);
            }
            String temp = myProvider.getFieldName(condition, typeManager);
            fieldName = new CacheableString(temp);
            CacheUtils.addExistObjectInCache(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key,
                    fieldName);
        }
        return fieldName.getValue();
    }

    public String getDefaultFieldName(ITypeManager typeManager) {
        return myProvider.getDefaultFieldName(typeManager);
    }

    public void setFieldName(ITypeManager typeManager, String fieldName) {
        myProvider.setFieldName(typeManager, fieldName);

        String cache_key = new StringBuffer().append("-1_").append(
                typeManager.getID()).toString();
        // The type-level entry is overwritten with the new name rather than removed, so the next
        // read is served from the cache.
        CacheUtils.replaceObjectInCache(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key,
                new CacheableString(fieldName));
    }

    public void setFieldName(Condition condition, ITypeManager typeManager,
            String fieldName) {
        myProvider.setFieldName(condition, typeManager, fieldName);
        // Clears the whole region rather than one key, type-level entries included, so the next
        // read of any name refills from the wrapped provider.
        CacheUtils.removeCache(CacheScaleManager.SQLFIELD_CACHE_NAME);
    }

    public void reset() {
        myProvider.reset();
        CacheUtils.removeCache(CacheScaleManager.SQLFIELD_CACHE_NAME);
    }

    public boolean isSet(ITypeManager typeManager) {
        return myProvider.isSet(typeManager);
    }

    public boolean isSet(Condition condition, ITypeManager typeManager) {
        return myProvider.isSet(condition, typeManager);
    }

    public void unSetFieldName(ITypeManager typeManager) {
        myProvider.unSetFieldName(typeManager);
        String cache_key = new StringBuffer().append("-1_").append(
                typeManager.getID()).toString();
        // Only the type-level key is dropped; if the wrapped provider now reports the name unset,
        // the next read returns the default name.
        CacheUtils.removeCachedObject(CacheScaleManager.SQLFIELD_CACHE_NAME, cache_key);
    }

    public void unSetFieldName(Condition condition, ITypeManager typeManager) {
        myProvider.unSetFieldName(condition, typeManager);
        CacheUtils.removeCache(CacheScaleManager.SQLFIELD_CACHE_NAME);
    }
}
