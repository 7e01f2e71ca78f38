package com.renrirex.epass2.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Holds the JDOM document of one XML file. The file is read on the first call of getRootElement,
 * and that same tree is returned until the file is saved with another root. A missing file gives
 * an empty root element named "root"; an empty or unparsable file makes getRootElement throw.
 */
public class XMLFileHelper {

    private static Logger ourLogger = Logger.getLogger(XMLFileHelper.class);

    private static final String DEFAULT_ROOT_NAME = "root";

    private File myFile;

    private Document myDocument = null;

    protected XMLFileHelper(String path) {
        myFile = new File(path);
    }

    /**
     * Each call gives a new helper, which reads the file as it is now.
     */
    public static XMLFileHelper getInstance(String path) {
        return new XMLFileHelper(path);
    }

    /**
     * @throws IllegalStateException if the file exists but can not be read as XML
     */
    public synchronized Element getRootElement() {
        if (myDocument == null) {
            myDocument = load();
        }
        return myDocument.getRootElement();
    }

    /**
     * Writes the document back to the file.
     */
    public synchronized void save() {
        if (myDocument == null) {
            myDocument = load();
        }
        write();
    }

    /**
     * Makes the given element the root of the document and writes it to the file. An element that
     * still belongs to another parent or document is detached first.
     */
    public synchronized void saveToFile(Element root) {
        if (myDocument == null || root.getDocument() != myDocument) {
            if (root.getParent() != null) {
                JdomBridge.getBridge().detach(root);
            }
            myDocument = new Document(root);
        }
        write();
    }

    private Document load() {
        if (!myFile.exists()) {
            return new Document(new Element(DEFAULT_ROOT_NAME));
        }
        try {
            return createBuilder().build(myFile);
        } catch (JDOMException ex) {
            throw new IllegalStateException("Could not parse XML file [" + myFile.getPath() + "]: " + ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new IllegalStateException("Could not read XML file [" + myFile.getPath() + "]: " + ex.getMessage(), ex);
        }
    }

    private void write() {
        writeDocument(myDocument, myFile);
    }

    /**
     * Writes the document to the file, indented, in UTF-8, with "\n" line ends.
     */
    static void writeDocument(Document document, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            new XMLOutputter(Format.getPrettyFormat().setLineSeparator("\n")).output(document, out);
        } catch (IOException ex) {
            throw new IllegalStateException("Could not write XML file [" + file.getPath() + "]: " + ex.getMessage(), ex);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ourLogger.warn(ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * A builder that does not fetch external DTDs, so files with a DOCTYPE (web.xml, server.xml)
     * read without network access.
     */
    static SAXBuilder createBuilder() {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }
}
