package com.renrirex.epass2.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * The init parameters of a configured class, read from its element:
 * <pre>
 * &lt;className&gt;...&lt;/className&gt;
 * &lt;init-param&gt;
 *     &lt;param-name&gt;...&lt;/param-name&gt;
 *     &lt;param-value&gt;...&lt;/param-value&gt;
 *     &lt;description&gt;...&lt;/description&gt;   (optional)
 * &lt;/init-param&gt;
 * ...
 * </pre>
 * Names, values and descriptions are trimmed. Changes are kept in memory only.
 */
public class ReflectionConfig {

    private static final String PARAM_TAG = "init-param";
    private static final String NAME_TAG = "param-name";
    private static final String VALUE_TAG = "param-value";
    private static final String DESCRIPTION_TAG = "description";

    /** name to value, in the order of the file */
    private final Map myValues = new LinkedHashMap();

    /** name to description */
    private final Map myDescriptions = new LinkedHashMap();

    public ReflectionConfig(Element elem) {
        List params = elem.getChildren(PARAM_TAG);
        for (int i = 0; i < params.size(); i++) {
            Element param = (Element) params.get(i);
            String name = param.getChildTextTrim(NAME_TAG);
            myValues.put(name, param.getChildTextTrim(VALUE_TAG));
            myDescriptions.put(name, param.getChildTextTrim(DESCRIPTION_TAG));
        }
    }

    public ReflectionConfig(ReflectionConfig other) {
        myValues.putAll(other.myValues);
        myDescriptions.putAll(other.myDescriptions);
    }

    /**
     * @return the value of the parameter, or null when there is no such parameter
     */
    public synchronized String getInitParameters(String name) {
        return (String) myValues.get(name);
    }

    /**
     * @return the description of the parameter, or null when it has none
     */
    public synchronized String getInitParameterDesc(String name) {
        return (String) myDescriptions.get(name);
    }

    public synchronized boolean containsParam(String name) {
        return myValues.containsKey(name);
    }

    public synchronized void setInitParameterValue(String name, String value) {
        myValues.put(name, value);
    }

    /**
     * @return the parameter names (String), in the order of the file
     */
    public synchronized Iterator getAllParameterNames() {
        return new ArrayList(myValues.keySet()).iterator();
    }
}
