/*
 * Builds one JDOM tree from the environment's getters, grouped into os, java, hardware and custom
 * sections, then writes it through XMLFileHelper.writeDocument. Every leaf goes through
 * textElement, so each getter that returns null still gives its element, left empty.
 */
package com.renrirex.epass2.xml;

import com.renrirex.epass2.junitextensions.framework.TestEnvironment;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Writes objects of other packages as XML files.
 */
public final class XMLOperationBridge {

    private static Logger ourLogger = Logger.getLogger(XMLOperationBridge.class);

    private XMLOperationBridge() {
    }

    /**
     * Writes the environment to the file as
     * &lt;environment time=".."&gt;&lt;os&gt;..&lt;/os&gt;&lt;java&gt;..&lt;/java&gt;&lt;hardware&gt;..&lt;/hardware&gt;&lt;custom&gt;&lt;property name=".."&gt;value&lt;/property&gt;..&lt;/custom&gt;&lt;/environment&gt;.
     * A file that can not be written is only logged, since the dump is for information.
     */
    public static void dumpTestEnvironmentToFile(TestEnvironment env, String path) {
        Element root = new Element("environment");
        // Date.toString gives the time of the dump in the JVM's default zone and fixed English
        // layout, not an ISO form.
        root.setAttribute("time", new Date().toString());

        Element os = new Element("os");
        os.addContent(textElement("name", env.getOSName()));
        os.addContent(textElement("version", env.getOSVersion()));
        os.addContent(textElement("arch", env.getOSArchitecture()));
        root.addContent(os);

        Element java = new Element("java");
        java.addContent(textElement("version", env.getJavaVersion()));
        java.addContent(textElement("vendor", env.getJavaVendor()));
        root.addContent(java);

        Element hardware = new Element("hardware");
        hardware.addContent(textElement("cpu", env.getCPUInformation()));
        // Numeric values become decimal text, e.g. 4 processors give <processors>4</processors>.
        hardware.addContent(textElement("processors", String.valueOf(env.getProcessorCount())));
        hardware.addContent(textElement("max-memory", String.valueOf(env.getMaxMemory())));
        root.addContent(hardware);

        Element custom = new Element("custom");
        Map info = env.getCustomInformation();
        // One property element per key, in the map's own iteration order; a null value becomes the
        // text "null" through String.valueOf, not an empty element.
        for (Iterator it = info.keySet().iterator(); it.hasNext();) {
            Object name = it.next();
            Element property = textElement("property", String.valueOf(info.get(name)));
            property.setAttribute("name", String.valueOf(name));
            custom.addContent(property);
        }
        root.addContent(custom);

        try {
            XMLFileHelper.writeDocument(new Document(root), new File(path));
        } catch (IllegalStateException ex) {
            ourLogger.warn("Could not dump the environment to [" + path + "]: " + ex.getMessage());
        }
    }

    private static Element textElement(String name, String text) {
        Element element = new Element(name);
        element.setText(text == null ? "" : text);
        return element;
    }
}
