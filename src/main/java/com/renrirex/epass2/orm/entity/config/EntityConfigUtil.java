package com.renrirex.epass2.orm.entity.config;

import java.io.File;

/**
 * Holds the entity engine file (orm_config/entityengine.xml), which names the delegators and the
 * entity model files each one reads.
 */
public final class EntityConfigUtil {

    private static File ourEngineFile;

    private EntityConfigUtil() {
    }

    public static synchronized void setEngineFile(File engineFile) {
        ourEngineFile = engineFile;
    }

    public static synchronized File getEngineFile() {
        return ourEngineFile;
    }
}
