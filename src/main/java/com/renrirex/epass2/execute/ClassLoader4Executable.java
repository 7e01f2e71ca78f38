package com.renrirex.epass2.execute;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Loads an Executable from a compiled class file outside the class path. The class is asked for
 * under the name VIRTUAL_EXECUTABLE_NAME and gets the name written in the file; all other names
 * go to the parent loader.
 */
public class ClassLoader4Executable extends ClassLoader {

    private static final String VIRTUAL_EXECUTABLE_NAME = "com.renrirex.epass2.VirtualExecutable";

    private String myExecutableFile;

    private Class myExecutableClass;

    public ClassLoader4Executable(ClassLoader parent) {
        super(parent);
    }

    /**
     * @param path the .class file of the Executable
     */
    public synchronized void setExecutableFile(String path) {
        myExecutableFile = path;
        myExecutableClass = null;
    }

    protected synchronized Class findClass(String name) throws ClassNotFoundException {
        if (!VIRTUAL_EXECUTABLE_NAME.equals(name) || myExecutableFile == null) {
            throw new ClassNotFoundException(name);
        }
        if (myExecutableClass == null) {
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(Paths.get(myExecutableFile));
            } catch (IOException e) {
                throw new ClassNotFoundException(name + " (" + myExecutableFile + ")", e);
            }
            // a loader of its own for every file set, as one loader can define a class name only once
            myExecutableClass = new ClassLoader4Executable(this).defineClass(null, bytes, 0, bytes.length);
        }
        return myExecutableClass;
    }
}
