package com.renrirex.epass2.opt;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * One recorded operation: who called which method on which object, when, and under which log
 * behaviour. The object is named by its Loggable class and its identity inside that class (the
 * key its static valueOf(operator, value) takes). Properties name the results that a replay
 * stores for later "%key%" placeholders.
 * <p>
 * Its XML form, written by toElement and read by fromElement:
 * <pre>
 * &lt;OPT id="12" operator="admin" time="2024-05-06 10:11:12" objectType="...LoggableUser"
 *      objectId="%user_3%" objectDesc="..." behavior="modify_info"&gt;
 *   &lt;METHOD name="setName" desc="..."&gt;
 *     &lt;PARAM index="1" desc="..." declaredType="java.lang.String" actualType="java.lang.String"
 *            identity="..." displayValue="..."/&gt;
 *   &lt;/METHOD&gt;
 *   &lt;PROPERTY key="user_3" className="...IUser" getter="getID"/&gt;
 * &lt;/OPT&gt;
 * </pre>
 * An attribute whose value is null is left out.
 */
public class OptInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_NAME = "OPT";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private long myID;
    private String myOperator;
    private Date myTime;
    private String myObjectTypeLabel;
    private String myObjectID;
    private String myObjectDesc;
    private String myBehaviorLabel;
    private EpassMethod myMethod;
    // String[] {key, className, getterName}
    private List myProperties = new ArrayList();

    /**
     * @param time may be null
     * @param objectTypeLabel the Loggable class name
     * @param objectID the object's identity in that class, "" for a manager or factory
     * @param objectDesc may be null
     */
    public OptInfo(long id, String operatorLoginName, Date time, String objectTypeLabel,
                   String objectID, String objectDesc, String behaviorLabel, EpassMethod method) {
        myID = id;
        myOperator = operatorLoginName;
        myTime = time;
        myObjectTypeLabel = objectTypeLabel;
        myObjectID = objectID;
        myObjectDesc = objectDesc;
        myBehaviorLabel = behaviorLabel;
        myMethod = method;
    }

    public long getID() {
        return myID;
    }

    public String getOperator() {
        return myOperator;
    }

    /**
     * Sets the login name the operation runs as.
     */
    public void setOperator(String loginName) {
        myOperator = loginName;
    }

    public Date getTime() {
        return myTime;
    }

    public String getObjectTypeLabel() {
        return myObjectTypeLabel;
    }

    public String getObjectID() {
        return myObjectID;
    }

    public String getObjectDesc() {
        return myObjectDesc;
    }

    public String getBehaviorLabel() {
        return myBehaviorLabel;
    }

    public EpassMethod getMethod() {
        return myMethod;
    }

    public String getMethodDesc() {
        return myMethod.getDesc();
    }

    /**
     * @param index the index the parameter was added with (1-based)
     */
    public EpassMethodParameter getOperationParamAt(int index) {
        return myMethod.getParameterAt(index);
    }

    /**
     * After execution, the result's getterName() (a method of className) is stored under key, so
     * later operations can refer to it as "%key%".
     */
    public void setProperty(String key, String className, String getterName) {
        myProperties.add(new String[] {key, className, getterName});
    }

    /**
     * @return String[] {key, className, getterName} for each property, in the order set
     */
    List getProperties() {
        return myProperties;
    }

    public Element toElement() {
        Element result = new Element(ELEMENT_NAME);
        result.setAttribute("id", String.valueOf(myID));
        setAttribute(result, "operator", myOperator);
        if (myTime != null) {
            result.setAttribute("time", new SimpleDateFormat(TIME_FORMAT).format(myTime));
        }
        setAttribute(result, "objectType", myObjectTypeLabel);
        setAttribute(result, "objectId", myObjectID);
        setAttribute(result, "objectDesc", myObjectDesc);
        setAttribute(result, "behavior", myBehaviorLabel);

        Element method = new Element("METHOD");
        setAttribute(method, "name", myMethod.getMethodName());
        setAttribute(method, "desc", myMethod.getDesc());
        EpassMethodParameter[] params = myMethod.getParameters();
        for (int i = 0; i < params.length; i++) {
            Element param = new Element("PARAM");
            param.setAttribute("index", String.valueOf(params[i].getIndex()));
            setAttribute(param, "desc", params[i].getDesc());
            setAttribute(param, "declaredType", params[i].getDeclaredType());
            setAttribute(param, "actualType", params[i].getActualType());
            setAttribute(param, "identity", params[i].getIdentity());
            setAttribute(param, "displayValue", params[i].getDisplayValue());
            method.addContent(param);
        }
        result.addContent(method);

        for (int i = 0; i < myProperties.size(); i++) {
            String[] prop = (String[]) myProperties.get(i);
            Element property = new Element("PROPERTY");
            property.setAttribute("key", prop[0]);
            property.setAttribute("className", prop[1]);
            property.setAttribute("getter", prop[2]);
            result.addContent(property);
        }
        return result;
    }

    /**
     * Reads back what toElement wrote.
     */
    public static OptInfo fromElement(Element element) {
        Date time = null;
        String timeText = element.getAttributeValue("time");
        if (timeText != null) {
            try {
                time = new SimpleDateFormat(TIME_FORMAT).parse(timeText);
            } catch (ParseException e) {
                throw new IllegalArgumentException("bad operation time [" + timeText + "]");
            }
        }
        Element methodElement = element.getChild("METHOD");
        EpassMethod method = new EpassMethod(methodElement.getAttributeValue("name"),
                methodElement.getAttributeValue("desc"));
        for (Iterator it = methodElement.getChildren("PARAM").iterator(); it.hasNext();) {
            Element param = (Element) it.next();
            method.addParameter(new EpassMethodParameter(
                    Integer.parseInt(param.getAttributeValue("index")),
                    param.getAttributeValue("desc"),
                    param.getAttributeValue("declaredType"),
                    param.getAttributeValue("actualType"),
                    param.getAttributeValue("identity"),
                    param.getAttributeValue("displayValue")));
        }
        OptInfo result = new OptInfo(Long.parseLong(element.getAttributeValue("id")),
                element.getAttributeValue("operator"), time,
                element.getAttributeValue("objectType"), element.getAttributeValue("objectId"),
                element.getAttributeValue("objectDesc"), element.getAttributeValue("behavior"),
                method);
        for (Iterator it = element.getChildren("PROPERTY").iterator(); it.hasNext();) {
            Element property = (Element) it.next();
            result.setProperty(property.getAttributeValue("key"),
                    property.getAttributeValue("className"), property.getAttributeValue("getter"));
        }
        return result;
    }

    private static void setAttribute(Element element, String name, String value) {
        if (value != null) {
            element.setAttribute(name, value);
        }
    }
}
