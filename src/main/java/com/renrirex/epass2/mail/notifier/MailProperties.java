package com.renrirex.epass2.mail.notifier;

import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the mail configuration files, each read once.
 */
public final class MailProperties
{
    private static final MailProperties INSTANCE = new MailProperties();

    /** path of a configuration file to its XMLProperties */
    private Map myProperties = new HashMap();

    private MailProperties()
    {
    }

    public static MailProperties getInstance()
    {
        return INSTANCE;
    }

    /**
     * @param path the configuration file
     * @return its properties, or null when the file does not exist
     * @throws IOException if the file can not be read
     */
    public synchronized XMLProperties getXMLProperties(String path) throws IOException
    {
        XMLProperties properties = (XMLProperties) myProperties.get(path);
        if (properties == null)
        {
            if (!new File(path).isFile())
            {
                return null;
            }
            properties = new XMLProperties(path);
            myProperties.put(path, properties);
        }
        return properties;
    }
}
