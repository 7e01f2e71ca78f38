package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.extend.ExtendAttributeAlreadyExistsException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendAttributeIterator;
import com.renrirex.epass2.extend.ExtendAttributeValueIsUniqueException;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.sortutil.SortID;
import com.renrirex.epass2.sortutil.SortUtils;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * The IExtendable part of one object. The object type id (e.g. 8 user, 9 group) is also the id
 * of the extend module holding the common attributes of that kind of object; private attributes
 * live in the custom extend module and are registered on their object in t_eps_extend_custom_attr.
 * Values are kept in t_eps_extend_value as the string form of the attribute type's category.
 * Properties come out in the order kept under the sort type "&lt;object type&gt;.&lt;id&gt;", the
 * key the extend-attribute delete monitors flush.
 */
public class DBExtendableSupport {
    private static Logger ourLogger = Logger.getLogger(DBExtendableSupport.class);

    private static final String LOAD_VALUE = "SELECT fValue FROM t_eps_extend_value"
        + " WHERE fObjectTypeID=? AND fObjectID=? AND fAttrID=?";
    private static final String INSERT_VALUE = "INSERT INTO t_eps_extend_value"
        + " (fObjectTypeID, fObjectID, fAttrID, fValue) VALUES (?,?,?,?)";
    private static final String UPDATE_VALUE = "UPDATE t_eps_extend_value SET fValue=?"
        + " WHERE fObjectTypeID=? AND fObjectID=? AND fAttrID=?";
    private static final String DELETE_VALUE = "DELETE FROM t_eps_extend_value"
        + " WHERE fObjectTypeID=? AND fObjectID=? AND fAttrID=?";
    private static final String DELETE_ALL_VALUES = "DELETE FROM t_eps_extend_value"
        + " WHERE fObjectTypeID=? AND fObjectID=?";
    private static final String LOAD_OTHERS_WITH_VALUE = "SELECT fObjectID FROM t_eps_extend_value"
        + " WHERE fObjectTypeID=? AND fAttrID=? AND fValue=? AND fObjectID<>?";
    private static final String LOAD_CUSTOM_IDS = "SELECT fAttrID FROM t_eps_extend_custom_attr"
        + " WHERE fObjectTypeID=? AND fObjectID=? ORDER BY fAttrID";
    private static final String LOAD_CUSTOM = "SELECT fAttrID FROM t_eps_extend_custom_attr"
        + " WHERE fObjectTypeID=? AND fObjectID=? AND fAttrID=?";
    private static final String INSERT_CUSTOM = "INSERT INTO t_eps_extend_custom_attr"
        + " (fObjectTypeID, fObjectID, fAttrID) VALUES (?,?,?)";
    private static final String DELETE_CUSTOM = "DELETE FROM t_eps_extend_custom_attr"
        + " WHERE fObjectTypeID=? AND fObjectID=? AND fAttrID=?";

    private static final SortID ATTRIBUTE_SORT_ID = new SortID() {
        public long getSortID(Object attr) {
            return ((IExtendAttribute) attr).getID();
        }
    };

    private Integer myObjectTypeID;
    private Long myObjectID;

    public DBExtendableSupport(int object_type_id, long object_id) {
        myObjectTypeID = new Integer(object_type_id);
        myObjectID = new Long(object_id);
    }

    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return DBSupport.queryLongs(LOAD_CUSTOM, key(ext_attr)).length > 0;
    }

    public Object getProperty(IExtendAttribute ext_attr) {
        String value = DBSupport.queryString(LOAD_VALUE, key(ext_attr));
        if (value == null) {
            return null;
        }
        return ext_attr.getAttrType().getCategory().getValueObject(value);
    }

    /**
     * A null value removes the property. A unique attribute refuses a value that another object of
     * the same kind already holds. An attribute of an enumerable category (a collection, users, ...)
     * refuses a type that its own type manager does not hold, with the category's message.
     */
    public void setProperty(IExtendAttribute ext_attr, Object value) {
        if (value == null) {
            deleteProperty(ext_attr);
            return;
        }
        ITypeManager attr_type = ext_attr.getAttrType();
        if (value instanceof IType && attr_type.getCategory().isEnumerable()
                && ((IType) value).getTypeManager().getID() != attr_type.getID()) {
            throw new IllegalArgumentException(attr_type.getCategory().getErrorMessage());
        }
        String text = attr_type.getCategory().getValueString(value);
        Long attr_id = new Long(ext_attr.getID());
        if (ext_attr.isUnique() && DBSupport.queryLongs(LOAD_OTHERS_WITH_VALUE,
                new Object[] {myObjectTypeID, attr_id, text, myObjectID}).length > 0) {
            throw new ExtendAttributeValueIsUniqueException("the value [" + text + "] of attribute ["
                + ext_attr.getAttrName() + "] is already used");
        }
        if (DBSupport.queryString(LOAD_VALUE, key(ext_attr)) == null) {
            DBSupport.update(INSERT_VALUE, new Object[] {myObjectTypeID, myObjectID, attr_id, text});
        } else {
            DBSupport.update(UPDATE_VALUE, new Object[] {text, myObjectTypeID, myObjectID, attr_id});
        }
    }

    public void deleteProperty(IExtendAttribute ext_attr) {
        DBSupport.update(DELETE_VALUE, key(ext_attr));
    }

    /**
     * @return the common attributes of this kind of object and the private ones of this object
     */
    public Iterator getAllProperties() {
        LongList ids = new LongList(commonAttributeIDs());
        ids.add(customAttributeIDs());
        return SortUtils.sort(new ExtendAttributeIterator(ids.toArray()), getSortType(), ATTRIBUTE_SORT_ID);
    }

    public boolean isPropertyContained(IExtendAttribute ext_attr) {
        return isCustomProperty(ext_attr) || DBSupport.queryString(LOAD_VALUE, key(ext_attr)) != null;
    }

    public IExtendAttribute addCustomProperty(ITypeManager attr_type, String attr_name) {
        try {
            return registerCustom(customModule().addExtendAttribute(attr_type, attr_name));
        } catch (ExtendAttributeAlreadyExistsException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public IExtendAttribute addCustomProperty(long id, ITypeManager attr_type, String attr_name) {
        try {
            return registerCustom(customModule().addExtendAttribute(id, attr_type, attr_name));
        } catch (ExtendAttributeAlreadyExistsException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Drops the value and the registration, then deletes the attribute from the custom module
     * (whose delete monitors may still refuse it).
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
        if (!isCustomProperty(ext_attr)) {
            throw new ExtendAttributeException("attribute [" + ext_attr.getAttrName()
                + "] is not a private attribute of this object");
        }
        DBSupport.update(DELETE_VALUE, key(ext_attr));
        DBSupport.update(DELETE_CUSTOM, key(ext_attr));
        customModule().deleteExtendAttribute(ext_attr);
    }

    public Iterator getAllCustomProperties() {
        return new ExtendAttributeIterator(customAttributeIDs());
    }

    public int getAllCustomPropertiesCount() {
        return customAttributeIDs().length;
    }

    /**
     * Deletes the private attributes of this object and every value it holds.
     */
    public void deleteAllProperties() {
        for (Iterator it = getAllCustomProperties(); it.hasNext();) {
            IExtendAttribute ext_attr = (IExtendAttribute) it.next();
            try {
                deleteCustomProperty(ext_attr);
            } catch (ExtendAttributeException e) {
                ourLogger.error(e.getMessage(), e);
            }
        }
        DBSupport.update(DELETE_ALL_VALUES, new Object[] {myObjectTypeID, myObjectID});
    }

    private IExtendAttribute registerCustom(IExtendAttribute ext_attr) {
        DBSupport.update(INSERT_CUSTOM, key(ext_attr));
        return ext_attr;
    }

    private long[] commonAttributeIDs() {
        try {
            return ExtendAttributeFactory.getManagerInstance()
                .getExtendModule(myObjectTypeID.intValue()).getAllExtendAttributesID();
        } catch (ExtendModuleNotFoundException e) {
            return new long[0];
        }
    }

    private long[] customAttributeIDs() {
        return DBSupport.queryLongs(LOAD_CUSTOM_IDS, new Object[] {myObjectTypeID, myObjectID});
    }

    private IExtendModule customModule() {
        return ExtendAttributeFactory.getManagerInstance().getCustomExtendModule();
    }

    private String getSortType() {
        return myObjectTypeID + "." + myObjectID;
    }

    private Object[] key(IExtendAttribute ext_attr) {
        return new Object[] {myObjectTypeID, myObjectID, new Long(ext_attr.getID())};
    }
}
