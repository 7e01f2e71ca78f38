package com.renrirex.epass2.opt.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Writes operation files: a ROOT element holding an OPTS element, which holds one element per
 * operation (see OptInfo.toElement).
 */
public class XmlOptInfoFileCreator {
    static final String ROOT = "ROOT";
    static final String OPTS = "OPTS";

    /**
     * Writes a file with no operation, replacing the file if it exists.
     */
    public static void createOptInfoFile(File file) {
        write(new Document(new Element(ROOT).addContent(new Element(OPTS))), file);
    }

    /**
     * Writes the document in UTF-8.
     */
    static void write(Document doc, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                new XMLOutputter(Format.getPrettyFormat()).output(doc, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("can not write operation file [" + file + "]", e);
        }
    }
}
