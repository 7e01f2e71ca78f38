package com.renrirex.epass2.util.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies files.
 */
public final class CopyFileUtil {

    private CopyFileUtil() {
    }

    /**
     * Copies the content of a file over another, which is created when absent.
     *
     * @throws UncheckedIOException when the copy fails
     */
    public static void copyFile(File from, File to) {
        try {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            throw new UncheckedIOException("Failed to copy [" + from + "] to [" + to + "]", ex);
        }
    }
}
