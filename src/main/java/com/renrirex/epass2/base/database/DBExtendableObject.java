package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Iterator;

/**
 * A database object with an id and extend attributes: every IExtendable call goes to a
 * DBExtendableSupport for the object type id and the object's id, made at first use. Objects with
 * the same id hash alike; each subclass says which objects it equals.
 */
public abstract class DBExtendableObject implements IExtendable, Identifiable {
    private int myObjectTypeID;
    private DBExtendableSupport myExtendable;

    /**
     * @param object_type_id the object type id the extend attributes are kept under
     */
    protected DBExtendableObject(int object_type_id) {
        myObjectTypeID = object_type_id;
    }

    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return extendable().isCustomProperty(ext_attr);
    }

    public Object getProperty(IExtendAttribute ext_attr) {
        return extendable().getProperty(ext_attr);
    }

    public void setProperty(IExtendAttribute ext_attr, Object value) {
        extendable().setProperty(ext_attr, value);
    }

    public void deleteProperty(IExtendAttribute ext_attr) {
        extendable().deleteProperty(ext_attr);
    }

    public Iterator getAllProperties() {
        return extendable().getAllProperties();
    }

    public boolean isPropertyContained(IExtendAttribute ext_attr) {
        return extendable().isPropertyContained(ext_attr);
    }

    public IExtendAttribute addCustomProperty(ITypeManager attr_type, String attr_name) {
        return extendable().addCustomProperty(attr_type, attr_name);
    }

    public IExtendAttribute addCustomProperty(long id, ITypeManager attr_type, String attr_name) {
        return extendable().addCustomProperty(id, attr_type, attr_name);
    }

    public void deleteCustomProperty(IExtendAttribute attr) throws ExtendAttributeException {
        extendable().deleteCustomProperty(attr);
    }

    public Iterator getAllCustomProperties() {
        return extendable().getAllCustomProperties();
    }

    public int getAllCustomPropertiesCount() {
        return extendable().getAllCustomPropertiesCount();
    }

    public void deleteAllProperties() {
        extendable().deleteAllProperties();
    }

    public int hashCode() {
        long id = getID();
        return (int) (id ^ (id >>> 32));
    }

    private DBExtendableSupport extendable() {
        if (myExtendable == null) {
            myExtendable = new DBExtendableSupport(myObjectTypeID, getID());
        }
        return myExtendable;
    }
}
