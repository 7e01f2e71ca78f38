/*
 * Exercises CacheScaleManager against XML fixtures: loading scale definitions, picking the current
 * scale from a separate cache config file, creating caches whose limits follow the current scale,
 * and switching scales or per-cache limits. Each test builds its own manager through
 * loadWithCacheScaleConfig or loadFromFullConfig, then checks results through the
 * ICacheScaleManager and ICacheScale methods. Tests that change state work on a copy of a template
 * written under the temp directory and then reload a fresh manager from that same path, checking
 * that the change is still there. Caches are cast to DumpableCache to read their applied size and
 * lifetime.
 */
package com.renrirex.epass2.cache;

import com.renrirex.epass2.fixture.FixtureGlobals;

import java.io.File;
import java.io.IOException;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;

public class CacheScaleManagerTest extends TestCase
{
    /**
     * Read-only fixtures; tests only load files from here, apart from the cache5 and cache6 files
     * they delete or create themselves.
     */
    private static final String FIXTURE_HOME =
        FixtureGlobals.getFixtureHome() + "/auto_test/core/cache";
    /**
     * Target directory for template copies, so tests that save changes never alter the checked-in
     * fixtures.
     */
    private static final String TEMP_FIXTURE_HOME =
        FixtureGlobals.getFixtureHome() + "/temp";
    
    /**
     * Constructs a test case with the given name.
     *
     * @param name Name of the test case
     */
    public CacheScaleManagerTest(String name)
    {
        // JUnit 3 style constructor; the runner passes the test method name to select which test
        // this instance runs.
        super(name);
    }


    public void testGetCacheScaleManager()
    {
        // Each row is cache name, scale name, expected max size, expected max lifetime; so
        // {"test", "Huge", "1", "2000"} expects size 1 and lifetime 2000 for cache "test" under
        // Huge.
        String[][] expectedValues =
            {{"test", "Huge", "1", "2000"}, {"test", "Median", "3", "4000"}};
            
        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(
                    FIXTURE_HOME + "/scale1.xml");
        Assert.assertNotNull(manager);

        ICacheScale expectedHuge = manager.getCacheScale("Huge");
        ICacheScale expectedMedian = manager.getCacheScale("Median");

        List all_scales = manager.getAllCacheScales();
        // Four scales: the reserved Default and Custom plus Huge and Median from scale1.xml.
        Assert.assertEquals(4, all_scales.size());
        checkReservedCacheScale(all_scales);
        Assert.assertTrue(all_scales.contains(expectedHuge));
        Assert.assertTrue(all_scales.contains(expectedMedian));
        checkExpectedCacheScales(manager, expectedValues);
    }

    public void testGetCacheScaleManagerWithConfliction()
    {
        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(
                    FIXTURE_HOME + "/scale2.xml");
        Assert.assertNotNull(manager);
        List all_scales = manager.getAllCacheScales();
        // Only the two reserved scales are expected, so scale2.xml must yield no extra scale.
        Assert.assertEquals(2, all_scales.size());
        checkReservedCacheScale(all_scales);
    }

    public void testGetCacheScaleManagerWithDuplication()
    {
        String[][] expectedValues = {{"test", "Huge", "1", "2000"}};

        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(
                    FIXTURE_HOME + "/scale3.xml");
        Assert.assertNotNull(manager);
        List all_scales = manager.getAllCacheScales();
        // Three scales: the reserved pair plus a single Huge, so a repeated scale name must
        // produce one entry, whose values are then checked.
        Assert.assertEquals(3, all_scales.size());
        checkReservedCacheScale(all_scales);
        checkExpectedCacheScales(manager, expectedValues);
    }

    public void testGetCacheScaleManagerWithMissingValues()
    {
        // A setting absent from scale4.xml is expected to read as 0, matching the interface
        // contract; Huge1 has neither value, Huge2 only lifetime, Huge3 only size.
        String[][] expectedValues =
            {{"test", "Huge1", "0", "0"},
             {"test", "Huge2", "0", "1000"},
             {"test", "Huge3", "2", "0"},
             {"test", "Huge4", "3", "4000"}};
            
        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(
                    FIXTURE_HOME + "/scale4.xml");
        Assert.assertNotNull(manager);
        List all_scales = manager.getAllCacheScales();
        // Six scales: the reserved pair plus Huge1 to Huge4.
        Assert.assertEquals(6, all_scales.size());
        checkReservedCacheScale(all_scales);
        checkExpectedCacheScales(manager, expectedValues);
    }

    /**
     * Checks each row of the table against the named scale; column 2 is parsed as an int size and
     * column 3 as a long lifetime.
     */
    private void checkExpectedCacheScales(
            CacheScaleManager manager, String[][] expectedValues)
    {
        for (int i = 0; i < expectedValues.length; i++)
        {
            try
            {
                String cache_name = expectedValues[i][0];
                String expectedScaleName = expectedValues[i][1];
                ICacheScale expected =
                    manager.getCacheScale(expectedScaleName);
                int size = Integer.parseInt(expectedValues[i][2]);
                Assert.assertEquals(size, expected.getCacheMaxSize(cache_name));
                long lifetime = Long.parseLong(expectedValues[i][3]);
                Assert.assertEquals(
                        lifetime, expected.getCacheMaxLifetime(cache_name));
            }
            catch (NumberFormatException ex)
            {
                // A malformed number in the table becomes a test failure with its message rather
                // than an error.
                ex.printStackTrace();
                Assert.fail(ex.getMessage());
            }
        }
    }

    private void checkReservedCacheScale(List all_scales)
    {
        // A cache name no fixture maps, so the reserved scales must return 0 for both settings.
        String cache_name = "NONSENSE";
        ICacheScale expectedDefault = CacheScale.getDefault();
        ICacheScale expectedCustom = CacheScale.getCustom();
        // contains relies on the shared instances from CacheScale.getDefault and getCustom being
        // the ones the manager lists.
        Assert.assertTrue(all_scales.contains(expectedDefault));
        Assert.assertTrue(all_scales.contains(expectedCustom));
        Assert.assertEquals(0, expectedDefault.getCacheMaxSize(cache_name));
        Assert.assertEquals(0L, expectedDefault.getCacheMaxLifetime(cache_name));
        Assert.assertEquals(0, expectedCustom.getCacheMaxSize(cache_name));
        Assert.assertEquals(0L, expectedCustom.getCacheMaxLifetime(cache_name));
    }

    public void testGetCurrentScaleFromNoneExistsFile()
    {
        File cache5 = new File(FIXTURE_HOME + "/cache5.xml");
        // Removes any leftover file first so the load really sees a missing cache config.
        if (cache5.exists())
        {
            cache5.delete();
        }

        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale5.xml",
                    FIXTURE_HOME + "/cache5.xml");
        Assert.assertNotNull(manager);

        ICacheScale scale = manager.getCurrentCacheScale();
        Assert.assertNotNull(scale);
        // With no cache config file, the current scale is expected to be the Custom scale.
        Assert.assertEquals(scale, CacheScale.getCustom());

        cache5 = new File(FIXTURE_HOME + "/cache5.xml");
        // Deletes the file again so the next run starts with it absent, whatever the load left
        // behind.
        if (cache5.exists())
        {
            cache5.delete();
        }
    }

    public void testGetCurrentScaleFromBadFile()
    {
        File cache6 = new File(FIXTURE_HOME + "/cache6.xml");
        if (cache6.exists())
        {
            cache6.delete();
        }
        try
        {
            // Creates an empty cache6.xml, a file that exists but holds no usable content.
            cache6.createNewFile();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            Assert.fail(ex.getMessage());
        }

        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale6.xml",
                    FIXTURE_HOME + "/cache6.xml");
        Assert.assertNotNull(manager);

        ICacheScale scale = manager.getCurrentCacheScale();
        Assert.assertNotNull(scale);
        // An unreadable cache config is expected to fall back to the Custom scale, as for a
        // missing one.
        Assert.assertEquals(CacheScale.getCustom(), scale);
    }

    public void testCreateCache()
    {
        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale7.xml",
                    FIXTURE_HOME + "/cache7.xml");
        Assert.assertNotNull(manager);
        String cache_name = "test";
        // The same string is passed as both cache name and mapped name.
        ICache cache = manager.createCache(cache_name, cache_name);
        Assert.assertNotNull(cache);

        ICacheScale huge_scale = manager.getCacheScale("Huge");
        // The new cache is expected to take Huge's size and lifetime for "test", so scale7.xml and
        // cache7.xml must set up Huge with those mappings.
        Assert.assertEquals("Object cache max size not match!",
                huge_scale.getCacheMaxSize(cache_name),
                ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals("Object cache max lifetime not match!",
                huge_scale.getCacheMaxLifetime(cache_name),
                ((DumpableCache)cache).getMaxLifetime());
        manager.removeCache(cache);
    }
    
    public void testSetCacheScale()
    {
        String templateFilePath =
            FIXTURE_HOME + "/cache8.xml.template";
        String filePath = TEMP_FIXTURE_HOME + "/cache8.xml";
        // Fresh copy each run, because changeCacheScale below is expected to write the chosen
        // scale back to this file.
        FixtureGlobals.createFileFromTemplate(templateFilePath, filePath);
        String cache_name = "test2";
        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale8.xml",
                    filePath);
        Assert.assertNotNull(manager);
        ICache cache = manager.createCache(cache_name, cache_name);

        ICacheScale median_scale = manager.getCacheScale("Median");
        // Switching scales is expected to update a cache that already exists, not only caches
        // created later.
        manager.changeCacheScale(median_scale);
        Assert.assertEquals("Object cache max size not match!",
                median_scale.getCacheMaxSize(cache_name),
                ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals("Object cache max lifetime not match!",
                median_scale.getCacheMaxLifetime(cache_name),
                ((DumpableCache)cache).getMaxLifetime());
                
        // Reloading from the same files checks that the switch to Median was saved in the cache
        // config.
        manager = CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale8.xml",
                    filePath);
        Assert.assertEquals(median_scale, manager.getCurrentCacheScale());
                    
        manager.removeCache(cache);
    }

    public void testSetCustomScale()
    {
        String templateFilePath =
            FIXTURE_HOME + "/cache9.xml.template";
        String filePath = TEMP_FIXTURE_HOME + "/cache9.xml";
        FixtureGlobals.createFileFromTemplate(templateFilePath, filePath);
        String cache_name = "test2";
        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale9.xml",
                    filePath);
        Assert.assertNotNull(manager);
        
        ICache cache = manager.createCache(cache_name, cache_name);
        // Starting values 1 and 2000 come from the current scale set up by scale9.xml and the
        // cache9 template.
        Assert.assertEquals(1, ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals(2000L, ((DumpableCache)cache).getMaxLifetime());

        // Switching to Custom is expected to leave the cache's limits as they were, since Custom
        // has no mapped settings of its own.
        manager.changeCacheScale(CacheScale.getCustom());
        Assert.assertEquals(manager.getCurrentCacheScale(),
                CacheScale.getCustom());
        Assert.assertEquals(1, ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals(2000L, ((DumpableCache)cache).getMaxLifetime());
        
        manager.removeCache(cache);
    }

    public void testSetCacheMaxSize()
    {
        String templateFilePath =
            FIXTURE_HOME + "/cache10.xml.template";
        String filePath = TEMP_FIXTURE_HOME + "/cache10.xml";
        FixtureGlobals.createFileFromTemplate(templateFilePath, filePath);
        String cache_name = "test2";
        CacheScaleManager manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale10.xml",
                    filePath);
        Assert.assertNotNull(manager);

        ICache cache = manager.createCache(cache_name, cache_name);
        Assert.assertNotNull(cache);
        // The cache10 template is expected to select Huge, which gives cache "test2" size 1 and
        // lifetime 2000.
        Assert.assertEquals("Huge", manager.getCurrentCacheScale().getName());
        Assert.assertEquals(1, ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals(2000L, ((DumpableCache)cache).getMaxLifetime());
        
        // Setting a single cache's limits directly is expected to move the manager onto the Custom
        // scale.
        manager.setCacheMaxSize(cache, 3);
        manager.setCacheMaxLifetime(cache, 3000L);
        Assert.assertEquals(CacheScale.getCustom(),
                manager.getCurrentCacheScale());
        Assert.assertEquals(3, ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals(3000L, ((DumpableCache)cache).getMaxLifetime());
        manager.removeCache(cache);

        // A reload must restore Custom as current and recreate the cache with the overridden 3 and
        // 3000 rather than Huge's values, so those overrides were saved to the file.
        manager =
            CacheScaleManager.loadFromFullConfig(
                    FIXTURE_HOME + "/scale10.xml",
                    filePath);
        Assert.assertNotNull(manager);
        Assert.assertEquals(CacheScale.getCustom(),
                manager.getCurrentCacheScale());

        cache = manager.createCache(cache_name, cache_name);
        Assert.assertNotNull(cache);
        Assert.assertEquals(3, ((DumpableCache)cache).getMaxCacheSize());
        Assert.assertEquals(3000L, ((DumpableCache)cache).getMaxLifetime());
        // Releases the second cache through the manager as the first one was.
        manager.removeCache(cache);
    }


    public void testGetCacheScaleInfo()
    {
        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(
                    FIXTURE_HOME + "/scale11.xml");
        Assert.assertNotNull(manager);
        ICacheScale huge_scale = manager.getCacheScale("Huge");

        Assert.assertNotNull(huge_scale);
        // scale11.xml is expected to give Huge the display name "dn" and the description "desc".
        Assert.assertEquals("Cache display name not match",
                "dn", huge_scale.getDisplayName());
        Assert.assertEquals("Cache display name not match",
                "desc", huge_scale.getDesc());
    }
    
    public void testSetCacheScaleInfo()
    {
        String templateFilePath =
            FIXTURE_HOME + "/scale12.xml.template";
        String filePath = TEMP_FIXTURE_HOME + "/scale12.xml";
        // The copy is needed because updateDisplayName and updateDesc are expected to save to the
        // scale config file.
        FixtureGlobals.createFileFromTemplate(templateFilePath, filePath);
        
        CacheScaleManager manager =
            CacheScaleManager.loadWithCacheScaleConfig(filePath);
        Assert.assertNotNull(manager);
        ICacheScale huge_scale = manager.getCacheScale("Huge");
        Assert.assertNotNull(huge_scale);
        // Updates are made on the ICacheScale itself, not through the manager.
        huge_scale.updateDisplayName("dn2");
        huge_scale.updateDesc("desc2");
        Assert.assertEquals("Cache display name not match",
                "dn2", huge_scale.getDisplayName());
        Assert.assertEquals("Cache display name not match",
                "desc2", huge_scale.getDesc());

        // Loading a new manager from the copy shows the updated display name and description were
        // written to disk, not just held in memory.
        manager =
            CacheScaleManager.loadWithCacheScaleConfig(filePath);
        huge_scale = manager.getCacheScale("Huge");
        Assert.assertEquals("Cache display name not match",
                "dn2", huge_scale.getDisplayName());
        Assert.assertEquals("Cache display name not match",
                "desc2", huge_scale.getDesc());
    }

}
