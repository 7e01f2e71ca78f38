package com.renrirex.epass2.util;

import java.net.URL;
import java.net.URLClassLoader;

import junit.framework.TestCase;

/**
 * Classes named in configuration files are looked up in the thread context class loader (a web
 * application's or a plug-in's) first, then in the loader of the program.
 */
public class ClassUtilsTest extends TestCase {

    public static class Plugin {
    }

    public void testForName() throws Exception {
        URL testClasses = ClassUtilsTest.class.getProtectionDomain().getCodeSource().getLocation();
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        try (URLClassLoader plugins = new URLClassLoader(new URL[] { testClasses }, null)) {
            thread.setContextClassLoader(plugins);
            assertSame(plugins, ClassUtils.forName(Plugin.class.getName()).getClassLoader());
            assertSame("not in the context loader", LongList.class,
                    ClassUtils.forName("com.renrirex.epass2.util.LongList"));
            try {
                ClassUtils.forName("com.renrirex.epass2.util.NoSuchClass");
                fail();
            } catch (ClassNotFoundException expected) {
            }
        } finally {
            thread.setContextClassLoader(saved);
        }
    }
}
