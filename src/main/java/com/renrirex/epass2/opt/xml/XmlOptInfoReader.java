/*
 * Parses a whole operation file with JDOM in the constructor, turns each OPT child of ROOT/OPTS
 * into an OptInfo through OptInfo.fromElement, and keeps them keyed by id in file order. Later
 * lookups never read the file again. Subclasses get the parsed document and file, so a writer can
 * append to the same tree it saves.
 */
package com.renrirex.epass2.opt.xml;

import com.renrirex.epass2.opt.OperationSet;
import com.renrirex.epass2.opt.OptInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * The operations of one file, read when created. The file holds ROOT/OPTS/OPT elements, as
 * written by the operation log and by the export tool.
 */
public class XmlOptInfoReader implements OperationSet {
    private File myFile;
    private Document myDocument;
    // id -> OptInfo, in file order
    private Map myOptInfos = new LinkedHashMap();

    public XmlOptInfoReader(File file) {
        myFile = file;
        try {
            myDocument = new SAXBuilder().build(file);
        } catch (JDOMException e) {
            throw new IllegalStateException("bad operation file [" + file + "]", e);
        } catch (IOException e) {
            throw new UncheckedIOException("can not read operation file [" + file + "]", e);
        }
        // Two OPT elements with the same id leave one entry: the later one's info, in the first
        // one's position, since a LinkedHashMap keeps the original insertion order when a key is
        // put again.
        for (Iterator it = getOptsElement().getChildren(OptInfo.ELEMENT_NAME).iterator(); it.hasNext();) {
            OptInfo info = OptInfo.fromElement((Element) it.next());
            myOptInfos.put(Long.valueOf(info.getID()), info);
        }
    }

    public synchronized long[] getAllOptInfoIds() {
        // Ids come out in file order, not sorted; SortedOperationProject does the sorting across
        // files.
        long[] result = new long[myOptInfos.size()];
        int i = 0;
        for (Iterator it = myOptInfos.keySet().iterator(); it.hasNext();) {
            result[i++] = ((Long) it.next()).longValue();
        }
        return result;
    }

    public synchronized OptInfo getOptInfo(long id) {
        return (OptInfo) myOptInfos.get(Long.valueOf(id));
    }

    protected File getFile() {
        return myFile;
    }

    protected Document getDocument() {
        return myDocument;
    }

    protected Element getOptsElement() {
        return myDocument.getRootElement().getChild(XmlOptInfoFileCreator.OPTS);
    }

    /**
     * Adds an operation to the set in memory only.
     */
    protected synchronized void putOptInfo(OptInfo info) {
        myOptInfos.put(Long.valueOf(info.getID()), info);
    }
}
