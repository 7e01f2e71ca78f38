package com.renrirex.epass2.opt.xml;

import com.renrirex.epass2.opt.OptInfo;
import com.renrirex.epass2.opt.OptInfoWriter;

import java.io.File;

/**
 * Appends operations to an operation file, which must already exist (see
 * XmlOptInfoFileCreator). The file is saved after each operation.
 */
public class XmlOptInfoWriter extends XmlOptInfoReader implements OptInfoWriter {

    public XmlOptInfoWriter(File file) {
        super(file);
    }

    public synchronized void addOptInfo(OptInfo info) {
        getOptsElement().addContent(info.toElement());
        XmlOptInfoFileCreator.write(getDocument(), getFile());
        putOptInfo(info);
    }
}
