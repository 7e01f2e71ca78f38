/*
 * Keeps a map from login name to directory DN and persists it as an XML file in the epass home
 * directory. The map is read from the file on first use and then served from memory. Every
 * setUserDN or clearAll call rewrites the whole file from that map. The public methods synchronize
 * on the instance, so reads, updates and saves do not interleave.
 */
package com.renrirex.epass2.ldap.ad;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.xml.XMLFileOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class UserDnManager {

    private static Logger ourLogger = Logger.getLogger(UserDnManager.class);
    private final static String CONFIG_FILE_NAME = "epass_dn_config.xml";
    private Map myUserDnMaps = null;
    private XMLFileOperation myXmlFileUtil;

    public UserDnManager() {
        myXmlFileUtil = XMLFileOperation.
                                   getInstance(getConfigFilePath());
    }

    /**
     * Reads the file only once, so later outside edits to it are not seen. If two user elements
     * share a login name, the later one wins.
     */
    private synchronized Map loadDnMaps() {
        if (myUserDnMaps == null) {
            myUserDnMaps = new HashMap();
            List elems = myXmlFileUtil.
                                 getRootElement().getChildren("user");
            for (int i = 0; i < elems.size(); i++) {
                Element tmpElem = (Element) elems.get(i);
                myUserDnMaps.put(tmpElem.getChild("login-name").getText(),
                                 tmpElem.getChild("dn").getText());
            }
        }
        return myUserDnMaps;
    }

    /**
     * Rebuilds the document from scratch, so element order follows HashMap iteration rather than
     * the previous file. Its callers already hold the instance lock.
     */
    private void save() {
        Element root = new Element("root");
        Map map = loadDnMaps();
        Iterator it =  map.keySet().iterator();
        while(it.hasNext()) {
            String loginName = (String)it.next();
            String dn = (String)map.get(loginName);
            Element elem = new Element("user");
            Element name_elem = new Element("login-name");
            name_elem.setText(loginName);
            Element dn_elem = new Element("dn");
            dn_elem.setText(dn);

            elem.addContent(name_elem);
            elem.addContent(dn_elem);
            root.addContent(elem);
        }
        myXmlFileUtil.saveToFile(root);
    }

    public synchronized String getUserDN(String userName) {
        Map map = loadDnMaps();
        return (String)map.get(userName);
    }

    public synchronized void clearAll() {
        // Discards the map without reading the file, then writes an empty root.
        myUserDnMaps = new HashMap();
        save();
    }

    public synchronized void setUserDN(String userName, String dn) {
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("mapping username[" + userName +
                            "] to DN:" + dn);
        }
        // Needed because the put below uses the field directly, and that field is null before the
        // first load.
        if (myUserDnMaps == null) {
            loadDnMaps();
        }
        myUserDnMaps.put(userName, dn);
        save();
    } //setUserDN

    private static String getConfigFilePath() {
        return EpassGlobals.getEpassHome() +
               File.separator + CONFIG_FILE_NAME;
    }
}
