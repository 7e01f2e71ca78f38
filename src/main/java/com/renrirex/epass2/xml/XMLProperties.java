package com.renrirex.epass2.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

import com.renrirex.epass2.util.file.FileMonitor;

/**
 * Properties kept in an XML file under dotted names: "a.b.c" is the element &lt;c&gt; inside
 * &lt;b&gt; inside &lt;a&gt;, just below the root element. A multi-valued property "a.b.c" is every
 * &lt;c&gt; child of "a.b". Every setter and delete writes the file at once, which the file's
 * monitor does not take for an edit to reload.
 */
public class XMLProperties {

    private File myFile;

    private Document myDocument;

    /**
     * @param path the XML file
     * @throws IOException if the file is missing or can not be parsed
     */
    public XMLProperties(String path) throws IOException {
        myFile = new File(path);
        try {
            myDocument = XMLFileHelper.createBuilder().build(myFile);
        } catch (JDOMException ex) {
            throw new IOException("Could not parse XML file [" + path + "]: " + ex.getMessage(), ex);
        }
    }

    /**
     * @return the trimmed text of the element, or null when there is no such element
     */
    public synchronized String getProperty(String name) {
        Element element = findElement(parseName(name));
        if (element == null) {
            return null;
        }
        return element.getTextTrim();
    }

    /**
     * Sets the text of the element, creating it and its parents when missing, and saves.
     */
    public synchronized void setProperty(String name, String value) {
        String[] path = parseName(name);
        Element element = createParent(path);
        Element child = element.getChild(path[path.length - 1]);
        if (child == null) {
            child = new Element(path[path.length - 1]);
            element.addContent(child);
        }
        child.setText(value);
        save();
    }

    /**
     * Removes the element (the first one of that name) and saves.
     */
    public synchronized void deleteProperty(String name) {
        String[] path = parseName(name);
        Element parent = findParent(path);
        if (parent == null) {
            return;
        }
        Element child = parent.getChild(path[path.length - 1]);
        if (child != null) {
            parent.removeContent(child);
            save();
        }
    }

    /**
     * @return the trimmed texts of all elements of that name, an empty array when there is none
     */
    public synchronized String[] getProperties(String name) {
        List elements = getElementProperties(name);
        String[] values = new String[elements.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((Element) elements.get(i)).getTextTrim();
        }
        return values;
    }

    /**
     * Replaces all elements of that name with one element for each value, and saves.
     */
    public synchronized void setProperties(String name, String[] values) {
        String[] path = parseName(name);
        Element parent = createParent(path);
        String child_name = path[path.length - 1];
        parent.removeChildren(child_name);
        for (int i = 0; i < values.length; i++) {
            Element child = new Element(child_name);
            child.setText(values[i]);
            parent.addContent(child);
        }
        save();
    }

    /**
     * Replaces all elements of that name with the given elements (which are detached from any
     * parent first), and saves.
     */
    public synchronized void setProperties(String name, List elements) {
        String[] path = parseName(name);
        Element parent = createParent(path);
        parent.removeChildren(path[path.length - 1]);
        for (Iterator it = elements.iterator(); it.hasNext();) {
            Element element = (Element) it.next();
            if (element.getParent() != null) {
                JdomBridge.getBridge().detach(element);
            }
            parent.addContent(element);
        }
        save();
    }

    /**
     * @return the elements of that name (a List of org.jdom.Element), an empty list when there
     *         is none
     */
    public synchronized List getElementProperties(String name) {
        String[] path = parseName(name);
        Element parent = findParent(path);
        if (parent == null) {
            return new ArrayList(0);
        }
        return new ArrayList(parent.getChildren(path[path.length - 1]));
    }

    /**
     * Removes all elements of that name and saves.
     */
    public synchronized void deleteProperties(String name) {
        String[] path = parseName(name);
        Element parent = findParent(path);
        if (parent != null && parent.removeChildren(path[path.length - 1])) {
            save();
        }
    }

    private static String[] parseName(String name) {
        return name.split("\\.");
    }

    private Element findElement(String[] path) {
        Element parent = findParent(path);
        if (parent == null) {
            return null;
        }
        return parent.getChild(path[path.length - 1]);
    }

    /**
     * The element holding the last part of the name, or null when a part of the way is missing.
     */
    private Element findParent(String[] path) {
        Element element = myDocument.getRootElement();
        for (int i = 0; i < path.length - 1 && element != null; i++) {
            element = element.getChild(path[i]);
        }
        return element;
    }

    private Element createParent(String[] path) {
        Element element = myDocument.getRootElement();
        for (int i = 0; i < path.length - 1; i++) {
            Element child = element.getChild(path[i]);
            if (child == null) {
                child = new Element(path[i]);
                element.addContent(child);
            }
            element = child;
        }
        return element;
    }

    private void save() {
        XMLFileHelper.writeDocument(myDocument, myFile);
        FileMonitor.written(myFile);
    }
}
