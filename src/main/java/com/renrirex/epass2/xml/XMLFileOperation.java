package com.renrirex.epass2.xml;

/**
 * The same job as XMLFileHelper under the name that the database, web, AD and operation-helper
 * code uses: getRootElement and saveToFile.
 */
public class XMLFileOperation extends XMLFileHelper {

    protected XMLFileOperation(String path) {
        super(path);
    }

    /**
     * Each call gives a new instance, which reads the file as it is now.
     */
    public static XMLFileOperation getInstance(String path) {
        return new XMLFileOperation(path);
    }
}
