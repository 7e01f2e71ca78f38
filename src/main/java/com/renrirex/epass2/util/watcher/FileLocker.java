package com.renrirex.epass2.util.watcher;

import java.io.File;

/**
 * A lock on a file shared by several nodes. Implementations are created by class name and
 * need a public no-argument constructor.
 */
public interface FileLocker
{
    /** The file that holds the lock. */
    void setFile(File file);

    /** The sign of this node, for the log. */
    void setSign(String sign);

    /** @return true when the lock is taken */
    boolean lockFile();

    /** @return true when the lock is released */
    boolean releaseFile();
}
