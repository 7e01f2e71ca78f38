/*
 * Maps two XML files onto the cache scale manager. The scale file defines named scales, each with
 * display info and per-cache max-size and max-lifetime values in seconds; the local cache file
 * holds either the name of the chosen scale or custom per-cache size and lifetime values.
 * Construction loads every scale into the manager, then reads the local file to pick the current
 * scale, then registers this mapper with the manager. Changing a cache property first copies the
 * current scale's values into the local file, switches the manager to the custom scale and saves.
 * Lifetimes are kept in milliseconds in memory and written in seconds.
 */
package com.renrirex.epass2.cache;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.xml.XMLFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class XMLMapper {
    /**
     * Receives every scale loaded from the scale file and holds the current scale that decides how
     * saveAll writes the local file.
     */
    private CacheScaleManager myCSmanager;
    private String myCacheScaleConfigFile;
    private String myCacheConfigFile;
    /**
     * Created lazily by getScaleRootElement during construction; updateScaleInfo later saves
     * through it, so the scale file is rewritten with any edited scale info.
     */
    private XMLFileHelper myScaleXMLFileHelper = null;
    private Element myScaleRootElement = null;
    /**
     * Wraps the local cache file; set in readCacheSettingFromConfigFile, and myCacheRootElement is
     * the live root whose edits saveToConfigFile writes back.
     */
    private XMLFileHelper myCacheXMLFileHelper = null;
    private Element myCacheRootElement = null;
    private final static String CACHE_ROOT_ELEMENT_NAME = "epass-cache";
    private final static String CACHE_ELEMENT_NAME = "cache";
    /**
     * Local-file child names for size and lifetime differ from the scale file's max-size and
     * max-lifetime names read in loadSingleCacheSetting.
     */
    private final static String SIZE_ELEMENT_NAME = "size";
    private final static String LIFETIME_ELEMENT_NAME = "lifetime";
    private final static String CACHE_SCALE_ELEMENT_NAME = "cache-scale";
    private final static String CURRENT_SCALE_ELEMENT_NAME = "scale";
    public final static String CACHE_CONFIG_FILENAME = "epass_cache.xml";
    public final static String CACHE_SCALE_CONFIG_FILENAME = "epass_cachescale.xml";
    private final static String CACHE_SCALE_NAME_ATTRIBUTE_NAME = "name";
    private final static String CACHE_SETTING_ELEMENT_NAME = "cache-setting";
    private final static String SCALE_INFO_ELEMENT_NAME = "scale-info";
    private final static String SCALE_INFO_DISPLAY_NAME_ELEMENT_NAME = "display-name";
    private final static String SCALE_INFO_DESCRIPTION_ELEMENT_NAME = "description";
    private final static String CACHE_NAME_ATTRIBUTE_NAME = "name";
    private final static String CACHE_MAXSIZE_ELEMENT_NAME = "max-size";
    private final static String CACHE_MAXLIFETIME_ELEMENT_NAME = "max-lifetime";
    private static Logger ourLogger = Logger.getLogger(XMLMapper.class);

    /**
     * Builds a new mapper on each call, so each call reloads both files and registers the new
     * mapper with the given manager.
     */
    public static XMLMapper getInstance(CacheScaleManager ccmanager,
        String cacheScaleConfigFile, String cacheConfigFile) {
        return new XMLMapper(ccmanager, cacheScaleConfigFile, cacheConfigFile);
    }

    protected XMLMapper(CacheScaleManager ccmanager,
        String cacheScaleConfigFile, String cacheConfigFile) {
        // A null or blank path falls back to the scale file name inside the epass home directory,
        // joined with the platform separator.
        if ((cacheScaleConfigFile == null) ||
                ("".equals(cacheScaleConfigFile.trim()))) {
            cacheScaleConfigFile = new StringBuffer().append(EpassGlobals
                                                             .getEpassHome())
                                                     .append(File.separator)
                                                     .append(CACHE_SCALE_CONFIG_FILENAME)
                                                     .toString();
        }

        if ((cacheConfigFile == null) ||
                ("".equals(cacheConfigFile.trim()))) {
            cacheConfigFile = new StringBuffer().append(EpassGlobals
                                                        .getEpassHome())
                                                .append(File.separator)
                                                .append(CACHE_CONFIG_FILENAME)
                                                .toString();
        }

        myCSmanager = ccmanager;
        myCacheScaleConfigFile = cacheScaleConfigFile;
        myCacheConfigFile = cacheConfigFile;
        // Scales must be loaded before the local file is read, because
        // readCacheSettingFromConfigFile looks the saved scale name up in the manager.
        loadXMLConfigFile();
        ccmanager.setMapper(this);
    }

    private void loadXMLConfigFile() {
        loadCacheScaleSetting();
        readCacheSettingFromConfigFile();
    }

    private Element getScaleRootElement() {
        if (myScaleXMLFileHelper == null) {
            myScaleXMLFileHelper = XMLFileHelper.getInstance(myCacheScaleConfigFile);
        }

        return myScaleXMLFileHelper.getRootElement();
    }

    /**
     * Returns the scale element whose name attribute equals the scale's name. An element that
     * throws while being read, such as one without a name attribute, is logged and skipped; if
     * nothing matches, an IllegalStateException is thrown that includes the last logged error.
     */
    private synchronized Element getScaleElement(ICacheScale scale) {
        //find scale
        String errDetail = "";
        List scales = getAllScaleElements();

        for (int i = 0; i < scales.size(); i++) {
            try {
                Element scaleElement = (Element) scales.get(i);

                String scaleName = scaleElement.getAttribute(CACHE_SCALE_NAME_ATTRIBUTE_NAME)
                                               .getValue();

                if (!scale.getName().equals(scaleName)) {
                    continue;
                }

                return scaleElement;
            } catch (Exception e) {
                errDetail = new StringBuffer().append("Exception in reading config file[ ")
                                              .append(e.getClass().getName())
                                              .append(":").append(e.getMessage())
                                              .append("].").toString();
                ourLogger.error(errDetail);
            }
        }

        throw new IllegalStateException(new StringBuffer().append("scale[")
                                                          .append(scale)
                                                          .append("] NOT found in config file![")
                                                          .append(errDetail)
                                                          .append("]")
                                                          .toString());
    }

    /**
     * Caches the scale root on first use and returns its direct cache-scale children.
     */
    private List getAllScaleElements() {
        if (myScaleRootElement == null) {
            myScaleRootElement = getScaleRootElement();
        }

        return myScaleRootElement.getChildren(CACHE_SCALE_ELEMENT_NAME);
    }

    /**
     * Adds each valid scale to the manager as a kept scale; a scale that fails to load is logged
     * and the rest are still read.
     */
    private synchronized void loadCacheScaleSetting() {
        List scales = getAllScaleElements();

        for (int i = 0; i < scales.size(); i++) {
            try {
                Element aScale = (Element) scales.get(i);

                ICacheScale newScale = loadSingleCacheScaleSetting(aScale);

                if (newScale != null) {
                    myCSmanager.addKeptScale(newScale);
                }
            } catch (Exception e) {
                ourLogger.error(new StringBuffer().append("Exception in reading config file[ ")
                                                  .append(e.getClass().getName())
                                                  .append(":")
                                                  .append(e.getMessage())
                                                  .append("].")
                                                  .toString());
            }
        }
    }

    private Element getScaleInfoElement(Element scale_element) {
        return scale_element.getChild(SCALE_INFO_ELEMENT_NAME);
    }

    /**
     * Returns null when the name attribute is missing or blank after trimming, which the caller
     * treats as a skipped scale. Otherwise it builds the scale with this mapper attached, fills
     * its display info and reads each cache-setting child, logging and skipping any that throw.
     */
    protected CacheScale loadSingleCacheScaleSetting(Element scale_elem) {
        Attribute name = scale_elem.getAttribute(CACHE_SCALE_NAME_ATTRIBUTE_NAME);

        if (name == null) {
            ourLogger.error("Cache scale should have a name attribute!");

            return null;
        }

        String scale_name = name.getValue().trim();

        if (scale_name.equals("")) {
            ourLogger.error("Cache scale should have a name!");

            return null;
        }

        CacheScale scale = new CacheScale(scale_name);
        scale.setMapper(this);

        loadCacheScaleInfo(scale, getScaleInfoElement(scale_elem));

        List cache_elems = scale_elem.getChildren(CACHE_SETTING_ELEMENT_NAME);

        for (int i = 0; i < cache_elems.size(); i++) {
            try {
                Element aCacheSetting = (Element) cache_elems.get(i);
                loadSingleCacheSetting(scale, aCacheSetting);
            } catch (Exception e) {
                ourLogger.error(new StringBuffer().append("Exception in reading config file[ ")
                                                  .append(e.getClass().getName())
                                                  .append(":")
                                                  .append(e.getMessage())
                                                  .append("].")
                                                  .toString());
            }
        }

        return scale;
    }

    /**
     * A missing scale-info element or missing child text becomes an empty string, so display name
     * and description are never null after loading.
     */
    private void loadCacheScaleInfo(CacheScale scale, Element info_element) {
        if (info_element == null) {
            scale.setDisplayName("");
            scale.setDesc("");

            return;
        }

        String display_name = info_element.getChildText(SCALE_INFO_DISPLAY_NAME_ELEMENT_NAME);
        display_name = (display_name == null) ? "" : display_name.trim();
        scale.setDisplayName(display_name);

        String description = info_element.getChildText(SCALE_INFO_DESCRIPTION_ELEMENT_NAME);
        description = (description == null) ? "" : description.trim();
        scale.setDesc(description);
    }

    /**
     * Writes the scale's display name and description into its element, creating scale-info and
     * its children when absent, then saves the scale file. It throws IllegalStateException if the
     * scale is not in the file.
     */
    public void updateScaleInfo(ICacheScale scale) {
        Element scale_element = getScaleElement(scale);
        Element scaleInfoElement = getScaleInfoElement(scale_element);

        if (scaleInfoElement == null) {
            scaleInfoElement = new Element(SCALE_INFO_ELEMENT_NAME);
            scale_element.addContent(scaleInfoElement);
        }

        Element info_dn_element = scaleInfoElement.getChild(SCALE_INFO_DISPLAY_NAME_ELEMENT_NAME);

        if (info_dn_element == null) {
            info_dn_element = new Element(SCALE_INFO_DISPLAY_NAME_ELEMENT_NAME);
            scaleInfoElement.addContent(info_dn_element);
        }

        info_dn_element.setText(scale.getDisplayName());

        Element info_desc_element = scaleInfoElement.getChild(SCALE_INFO_DESCRIPTION_ELEMENT_NAME);

        if (info_desc_element == null) {
            info_desc_element = new Element(SCALE_INFO_DESCRIPTION_ELEMENT_NAME);
            scaleInfoElement.addContent(info_desc_element);
        }

        info_desc_element.setText(scale.getDesc());

        myScaleXMLFileHelper.save();
    }

    /**
     * Skips the whole setting, with a warning, when the cache name is missing or blank. Size and
     * lifetime are parsed independently, so a bad size still lets a valid lifetime be stored.
     */
    private static void loadSingleCacheSetting(CacheScale scale,
        Element cache_elem) {
        Attribute name = cache_elem.getAttribute(CACHE_NAME_ATTRIBUTE_NAME);

        if (name == null) {
            ourLogger.warn(new StringBuffer().append("Cache setting of scale")
                    			  		 .append(scale.getName())
                    					 .append("should have a name attribute!")
                    					 .toString());

            return;
        }

        String cache_name = name.getValue().trim();

        if (cache_name.equals("")) {
            ourLogger.warn(new StringBuffer().append("Cache setting of scale")
                    			  		 .append(scale.getName())
                    			  		 .append("should have a name!")
                    			  		 .toString());

            return;
        }

        Element sizeElement = cache_elem.getChild(CACHE_MAXSIZE_ELEMENT_NAME);

        if (sizeElement != null) {
            try {
                // The element text must be a plain integer; any other text raises
                // NumberFormatException, which is logged, and no size is added for this cache.
                int size = Integer.parseInt(sizeElement.getText());
                scale.addCacheSizeSetting(cache_name, size);
            } catch (NumberFormatException ex) {
                ourLogger.warn(new StringBuffer().append("Invalid cache max size value in cache[")
                    .append(cache_name).append("].").toString());
            }
        }

        Element lifetimeElement = cache_elem.getChild(CACHE_MAXLIFETIME_ELEMENT_NAME);

        if (lifetimeElement != null) {
            try {
                // Converts seconds to milliseconds, for example 300 becomes 300000.
                long lifetime = Long.parseLong(lifetimeElement.getText()) * 1000L;
                scale.addCacheLifetimeSetting(cache_name, lifetime);
            } catch (NumberFormatException ex) {
                ourLogger.warn(new StringBuffer().append("Invalid cache max lifetime value in cache[")
                    .append(cache_name).append("].").toString());
            }
        }
    }

    /**
     * Loads the local cache file and sets the manager's current scale from it.
     */
    private synchronized void readCacheSettingFromConfigFile() {
        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug(new StringBuffer().append("Cache config file is").append(myCacheConfigFile).toString());
        }
        File file = new File(myCacheConfigFile);

        // A missing file is first created holding only an empty epass-cache root, so the load
        // below has something to parse.
        if (!file.exists()) {
            try {
                createNewConfigfile();
            } catch (IOException ex) {
                throw new IllegalStateException(new StringBuffer().append("Could not create config file:[")
                                                                  .append(myCacheConfigFile)
                                                                  .append("].\n")
                                                                  .append(ex.getMessage())
                                                                  .toString());
            }
        }

        try {
            // Any load failure is handled below by moving the unreadable file aside and starting
            // from an empty one.
            myCacheXMLFileHelper = XMLFileHelper.getInstance(myCacheConfigFile);
            myCacheRootElement = myCacheXMLFileHelper.getRootElement();
        } catch (Exception ex) {
            //if load failed, rename old cache config file and create new one.
            ourLogger.warn(ex.getMessage(), ex);
            file = new File(myCacheConfigFile);

            //rename old config file
            File tempfile = new File(new StringBuffer().append(myCacheConfigFile)
                                                       .append(".tmp")
                                                       .toString());

            // Deletes an existing .tmp file so the rename below is not blocked by it; the .tmp
            // file keeps only the most recent unreadable copy.
            if (tempfile.exists()) {
                tempfile.delete();
            }

            tempfile = new File(new StringBuffer().append(myCacheConfigFile)
                                                  .append(".tmp")
                                                  .toString());

            try {
                file.renameTo(tempfile);

                //create new one
                createNewConfigfile();
            } catch (IOException ex2) {
                throw new IllegalStateException(new StringBuffer().append("Error in renaming and creating config file:[")
                                                                  .append(myCacheConfigFile)
                                                                  .append("].\n")
                                                                  .append(ex2.getMessage())
                                                                  .toString());
            }

            // This reload is outside any try, so a failure here propagates to the constructor.
            myCacheXMLFileHelper = XMLFileHelper.getInstance(myCacheConfigFile);
            myCacheRootElement = myCacheXMLFileHelper.getRootElement();
        }

        if (myCacheRootElement == null) {
            String errorMessage = new StringBuffer().append("can not get root element from config file: ")
                                                    .append(myCacheConfigFile)
                                                    .toString();
            ourLogger.error(errorMessage);

            throw new IllegalStateException(errorMessage);
        }

        Element scaleElem = myCacheRootElement.getChild(CURRENT_SCALE_ELEMENT_NAME);

        // An absent or blank scale element means custom settings are in use; otherwise the stored
        // text is passed to the manager as a scale name.
        if ((scaleElem == null) ||
                ("".equals(scaleElem.getText().trim()))) {
            myCSmanager.setCurrentCacheScale(CacheScale.getCustom());
        } else {
            myCSmanager.setCurrentCacheScale(myCSmanager.getCacheScale(scaleElem.getText()));
        }
    }

    /**
     * Writes a UTF-8 XML document containing only the epass-cache root element to the local path,
     * replacing any existing content.
     */
    private void createNewConfigfile() throws IOException {
        Element root = new Element(CACHE_ROOT_ELEMENT_NAME);

        Writer writer = null;
        Document doc = new Document(root);
        XMLOutputter outputter = new XMLOutputter();

        File file = new File(myCacheConfigFile);
        writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        outputter.output(doc, writer);
        writer.close();
    }

    /**
     * Returns the first cache element whose trimmed name attribute equals cache_name, or null if
     * none does. Elements without a name are warned about and skipped.
     */
    private Element getCacheElement(String cache_name) {
        List caches = myCacheRootElement.getChildren(CACHE_ELEMENT_NAME);

        for (int i = 0; i < caches.size(); i++) {
            try {
                Element aCacheElem = (Element) caches.get(i);
                Attribute name = aCacheElem.getAttribute(CACHE_NAME_ATTRIBUTE_NAME);

                if (name == null) {
                    ourLogger.warn("Cache should have a name attribute!");

                    continue;
                }

                if (!(name.getValue().trim().equals(cache_name))) {
                    continue;
                }

                return aCacheElem;
            } catch (Exception e) {
                ourLogger.error(new StringBuffer().append("Exception in reading config file[ ")
                                                  .append(e.getClass().getName())
                                                  .append(":")
                                                  .append(e.getMessage())
                                                  .append("].")
                                                  .toString());
            }
        }

        return null;
    }

    /**
     * Returns the trimmed text of the named child, or an empty string when the cache element or
     * child is missing; callers turn that empty string into a parse failure and then a default.
     */
    private String getCacheProperty(String cache_name, String prop_name) {
        Element cacheElem = getCacheElement(cache_name);

        if (cacheElem == null) {
            return "";
        }

        String value = cacheElem.getChildText(prop_name);
        
        return (value == null) ? "" : value.trim();
    }

    /**
     * Stores one property for one cache as a custom setting and saves the local file.
     */
    private void setCacheProperty(String cache_name, String prop_name,
        String value) {
        //copy scale setting before 1st overwrite custom settings.
        copyScaleCacheSettingProperty();

        // The lookup must come after the copy, because the copy removes and rebuilds every cache
        // element, which would leave an element found earlier detached from the root.
        Element cacheElem = getCacheElement(cache_name);

        if (cacheElem == null) {
        	// A missing cache gets a new element with the name attribute and the single property,
        	// appended to the root.
        	if(ourLogger.isInfoEnabled()) ourLogger.info("Cache element does not exists!");

            cacheElem = new Element(CACHE_ELEMENT_NAME);

            cacheElem.setAttribute(CACHE_NAME_ATTRIBUTE_NAME, cache_name);

            Element propElem = new Element(prop_name);
            propElem.addContent(value);
            cacheElem.addContent(propElem);
            myCacheRootElement.addContent(cacheElem);
        } else {
            Element propElem = cacheElem.getChild(prop_name);

            if (propElem == null) {
                propElem = new Element(prop_name);
                cacheElem.addContent(propElem);
            }

            propElem.setText(value);
        }

        // Switching to custom makes saveAll keep the cache elements and drop the scale element, so
        // the file now records per-cache values instead of a scale name.
        myCSmanager.setCurrentCacheScale(CacheScale.getCustom());

        if (ourLogger.isDebugEnabled()) {
            ourLogger.debug("Before save all cache setting!");
        }

        saveAll();
    }

    /**
     * Does nothing when custom settings are already active. Otherwise it replaces all cache
     * elements with one per cache name known to CacheFactory, holding the current scale's size and
     * lifetime, so that the first custom edit starts from the scale's values.
     */
    protected void copyScaleCacheSettingProperty() {
        //if current scale is custom scale, do nothing and return.
        if (myCSmanager.getCurrentCacheScale().isCustomScale()) {
            ourLogger.debug(" Current Scale is custom, do not copy!");
            return;
        }

        //cleanup before fill.
        myCacheRootElement.removeChildren(CACHE_ELEMENT_NAME);

        //copy scale cache setting to local file.
        List cache_names = CacheFactory.getAllCacheNames();

        for (int i = 0; i < cache_names.size(); i++) {
            String cache_name = (String) cache_names.get(i);
            Element cacheElem = new Element(CACHE_ELEMENT_NAME);
            cacheElem.setAttribute(CACHE_NAME_ATTRIBUTE_NAME, cache_name);
            Element sizeElem = new Element(SIZE_ELEMENT_NAME);
            sizeElem.setText(new StringBuffer().append("")
                                               .append(myCSmanager.getCurrentCacheScale()
                                                                  .getCacheMaxSize(cache_name))
                                               .toString());
            cacheElem.addContent(sizeElem);

            Element lifetimeElem = new Element(LIFETIME_ELEMENT_NAME);
            // Milliseconds are written as whole seconds, for example 600000 becomes 600.
            lifetimeElem.setText(new StringBuffer().append("")
                                                   .append(myCSmanager.getCurrentCacheScale()
                                                                      .getCacheMaxLifetime(cache_name) / 1000L)
                                                   .toString());
            cacheElem.addContent(lifetimeElem);
            myCacheRootElement.addContent(cacheElem);
        }
    }

    /**
     * Always clears the scale element first. For a non-custom scale it also removes all cache
     * elements and writes the scale name, so the file names the scale instead of listing values;
     * for the custom scale the cache elements are kept and no scale name is written.
     */
    protected void saveAll() {
        myCacheRootElement.removeChildren(CURRENT_SCALE_ELEMENT_NAME);

        if (!myCSmanager.getCurrentCacheScale().isCustomScale()) {
            myCacheRootElement.removeChildren(CACHE_ELEMENT_NAME);

            Element scaleElem = new Element(CURRENT_SCALE_ELEMENT_NAME);
            scaleElem.setText(myCSmanager.getCurrentCacheScale().getName());
            myCacheRootElement.addContent(scaleElem);
        }

        saveToConfigFile();
    }

    private synchronized void saveToConfigFile() {
        myCacheXMLFileHelper.save();
    }

    /**
     * Throws IllegalArgumentException for a null or blank name. A missing, non-numeric or negative
     * size is logged and replaced by the default scale's size, for example "-1" yields the
     * default.
     */
    protected int getCacheMaxSizeFromConfigFile(String cache_name) {
    	if(cache_name == null || "".equals(cache_name.trim())) {
    		throw new IllegalArgumentException("Invalid Cache Name!");
    	}
    	
        String value = getCacheProperty(cache_name, SIZE_ELEMENT_NAME);

        try {
            int size = Integer.parseInt(value);

            if (size >= 0) {
                return size;
            }

            ourLogger.warn("Invalid size setting, default will be use.");
        } catch (Exception use_default) {
        	ourLogger.warn("Invalid size setting, default will be use.");
        }

        return CacheScale.getDefault().getCacheMaxSize(cache_name);
    }

    protected long getCacheMaxLifetimeFromConfigFile(String cache_name) {
    	if(cache_name == null || "".equals(cache_name.trim())) {
    		throw new IllegalArgumentException("Invalid Cache Name!");
    	}
    	
        // Unlike size, no range check is made, so any parsable value is used; for example "120"
        // yields 120000 milliseconds. A missing or unparsable value falls back to the default
        // scale's lifetime.
        String value = getCacheProperty(cache_name, LIFETIME_ELEMENT_NAME);

        try {
            return Long.parseLong(value) * 1000L;
        } catch (Exception use_default) {
        	ourLogger.warn("Invalid lifetime setting, default will be use.");            
        }

        return CacheScale.getDefault().getCacheMaxLifetime(cache_name);
    }

    /**
     * The cache must be a DumpableCache, since its name comes from that cast; the size is stored
     * as decimal text.
     */
    public void setCacheMaxSizeProperty(ICache cache, int maxSize) {
        setCacheProperty(((DumpableCache) cache).getName(), SIZE_ELEMENT_NAME,
            new StringBuffer().append("").append(maxSize).toString());
    }

    /**
     * Lifetime is given in milliseconds and stored as whole seconds by integer division, for
     * example 90500 is written as 90.
     */
    public void setCacheLifeTimeProperty(ICache cache, long lifetime) {
        setCacheProperty(((DumpableCache) cache).getName(),
            LIFETIME_ELEMENT_NAME,
            new StringBuffer().append("").append(lifetime / 1000L).toString());
    }
}
