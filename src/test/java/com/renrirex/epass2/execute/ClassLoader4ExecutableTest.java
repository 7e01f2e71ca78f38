/*
 * Loads an Executable subclass from its compiled class file through ClassLoader4Executable and
 * checks that asking for the virtual class name returns that class, even after the same file is
 * set a second time and loaded again.
 */
package com.renrirex.epass2.execute;

import java.nio.file.Paths;

import junit.framework.TestCase;

/**
 * The Executable is read from a class file and asked for under the virtual name.
 */
public class ClassLoader4ExecutableTest extends TestCase {

    public static class Sample extends Executable {
        public void execute() {
        }
    }

    public void testSetSameFileAgain() throws Exception {
        String file = Paths.get(Sample.class.getResource("ClassLoader4ExecutableTest$Sample.class").toURI()).toString();
        ClassLoader4Executable loader = new ClassLoader4Executable(getClass().getClassLoader());
        loader.setExecutableFile(file);
        loader.loadClass("com.renrirex.epass2.VirtualExecutable");
        loader.setExecutableFile(file);
        Class c = loader.loadClass("com.renrirex.epass2.VirtualExecutable");
        assertEquals(Sample.class.getName(), c.getName());
        // newInstance needs a public no-argument constructor, which is why Sample is a public
        // static nested class.
        assertTrue(c.newInstance() instanceof Executable);
    }
}
