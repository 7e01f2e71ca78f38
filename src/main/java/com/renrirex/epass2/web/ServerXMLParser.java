/*
 * Parses a server configuration file whose root holds Service, Engine and Host elements, exposing
 * the Host's appBase and one DocBase per Context child. getChild returns only the first element of
 * each name, so only the first Service, Engine and Host are read, and each of them must be
 * present.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.exception.FileLocationSettingException;
import com.renrirex.epass2.util.StringUtils;
import com.renrirex.epass2.xml.XMLFileOperation;

import java.io.File;
import java.util.List;

import org.jdom.Element;

public class ServerXMLParser {

    private static final String SERVICE = "Service";
    private static final String ENGINE = "Engine";
    private static final String HOST = "Host";

    private Element myRoot;
    private File myConfigFile;

    public ServerXMLParser(String fileName) throws FileLocationSettingException {//构造以为文件为准的工具对象
        myConfigFile = new File(fileName);
        // Directories and missing paths are rejected before any parsing is attempted.
        if (myConfigFile.isFile() == false) {
            throw new IllegalArgumentException("Not a file![" + fileName + "]");
        }
        myRoot = XMLFileOperation.getInstance(fileName).getRootElement();
    }

    public File getConfigFile() {
        return myConfigFile;
    }

    public DocBase[] getDocBases() {
        Element element = myRoot.getChild(SERVICE).getChild(ENGINE).getChild(HOST);//取得所有的Context子元素
        List children = element.getChildren("Context");
        int size = children.size();
        DocBase[] docbases = new DocBase[size];

        for (int i = 0; i < size; i++) {
            // The path attribute goes through StringUtils.removeLeftChar with '/', while docBase
            // is kept exactly as written.
            docbases[i] = new DocBase(StringUtils.removeLeftChar(((Element) children.get(i)).getAttributeValue("path"), '/'), ((Element) children.get(i)).getAttributeValue("docBase"));

        }
        return docbases;
    }

    public String getWebAppBase() {
        return myRoot.getChild(SERVICE).getChild(ENGINE).getChild(HOST).getAttributeValue("appBase");
    }
}
