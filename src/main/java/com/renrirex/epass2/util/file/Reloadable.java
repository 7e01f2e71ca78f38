package com.renrirex.epass2.util.file;

/**
 * Something that reads its settings again when a file it depends on changes.
 */
public interface Reloadable {

    void reload();
}
