/*
 * Reads a Struts-style configuration file through XMLFileOperation and returns the path attribute
 * of every action under action-mappings, each passed through StringUtils.removeLeftChar with '/'.
 * Results keep document order, and a file whose action-mappings has no action children yields an
 * empty array.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.exception.FileLocationSettingException;
import com.renrirex.epass2.util.StringUtils;
import com.renrirex.epass2.xml.XMLFileOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class ConfigXMLParser {

    private static Logger LOG = Logger.getLogger(ConfigXMLParser.class.getName());

    public static String[] getActionPrefix(String fileName) throws FileLocationSettingException  {
        List prefix_list = new ArrayList();
        XMLFileOperation xmlLoader = XMLFileOperation.getInstance(fileName);
        Element root = xmlLoader.getRootElement();
        Element element = root.getChild("action-mappings");
        // A missing action-mappings element is treated as a settings error rather than as an empty
        // result.
        if (element == null) {
            throw new FileLocationSettingException("in file[" + fileName + "], action-mappings element not found!");
        }

        List action_elements = element.getChildren("action");
        for (int i = 0; i < action_elements.size(); i++) {
            Element actionElement = (Element) action_elements.get(i);
            String full_string = actionElement.getAttributeValue("path");
            String prefix_string = StringUtils.removeLeftChar(full_string, '/');
            if (LOG.isDebugEnabled()) {
                LOG.debug(" add a struts resource prefix [" + prefix_string + "] from path value[" + full_string + "]");
            }
            prefix_list.add(prefix_string);
        }

        // The typed array is sized exactly to the list, so it has no trailing null slots.
        return (String[]) prefix_list.toArray(new String[prefix_list.size()]);
    }
}
