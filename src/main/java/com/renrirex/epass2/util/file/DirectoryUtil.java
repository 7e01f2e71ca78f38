package com.renrirex.epass2.util.file;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Operations on the whole content of one directory.
 */
public class DirectoryUtil {

    private static Logger ourLogger = Logger.getLogger(DirectoryUtil.class);

    private final File myDirectory;

    private DirectoryUtil(File directory) {
        myDirectory = directory;
    }

    public static DirectoryUtil getDirectoryUtil(File directory) {
        return new DirectoryUtil(directory);
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself; creates it when
     * absent.
     */
    public void clearSelfRecursively() {
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
            return;
        }
        File[] children = myDirectory.listFiles();
        if (children == null) {
            ourLogger.warn("Cannot list [" + myDirectory + "]");
            return;
        }
        for (int i = 0; i < children.length; i++) {
            delete(children[i]);
        }
    }

    private void delete(File file) {
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                delete(children[i]);
            }
        }
        if (!file.delete()) {
            ourLogger.warn("Failed to delete [" + file + "]");
        }
    }

    /**
     * Lists the entries below the directory that the filter accepts, at every depth. Every
     * subdirectory is searched, whether the filter accepts it or not.
     *
     * @return List of String: the paths relative to the directory, joined by File.separator,
     * e.g. "img" + File.separator + "a.gif"
     */
    public List listRecursively(FilenameFilter filter) {
        List result = new ArrayList();
        list(myDirectory, "", filter, result);
        return result;
    }

    private void list(File dir, String prefix, FilenameFilter filter, List result) {
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            if (filter.accept(dir, names[i])) {
                result.add(prefix + names[i]);
            }
            File child = new File(dir, names[i]);
            if (child.isDirectory()) {
                list(child, prefix + names[i] + File.separator, filter, result);
            }
        }
    }
}
