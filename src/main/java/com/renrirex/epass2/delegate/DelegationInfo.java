/*
 * Holds one delegation record as plain numbers: the record ID, the owner and deputy user IDs, a
 * permissions-manager ID, an integer behavior code and an effective flag. toElement writes these
 * values as JDOM child elements of a "delegation" element. loadFromElement reads them back by tag
 * name, so both methods depend on the same tag constants. The list forms wrap several records in a
 * "delegations" element, and getInfos reads them back. getCachedSize reports a size estimate
 * through ICacheable.
 */
package com.renrirex.epass2.delegate;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class DelegationInfo
    implements ICacheable
{
    private static final long serialVersionUID = 5093051733631470555L;

    private static final String ROOT_TAG = "delegation";

    private static final String ID_TAG = "id";

    private static final String OWNER_TAG = "owner";

    private static final String DEPUTY_TAG = "deputy";

    private static final String ACLID_TAG = "aclid";

    private static final String BEHAVIOR_TAG = "behavior";

    private static final String EFFECTIVE_TAG = "effective";

    long myID;

    long myOwner;

    long myDeputy;

    boolean myEffective;

    long myPermsMgr;

    int myBehavior;

    public int getCachedSize() 
    {
        // There are four long fields (ID, owner, deputy, permissions manager), one int and one
        // boolean, so the estimate is four long sizes plus one int size plus one boolean size.
        int size = CacheSizes.sizeOflong() * 4;
        size += CacheSizes.sizeOfint();
        size += CacheSizes.sizeOfboolean();

        return size;
    }

    /**
     * Each child is looked up by name, so child order does not matter. A missing numeric child
     * gives null text, and Long.parseLong or Integer.parseInt then throws NumberFormatException. A
     * missing effective child, or any text other than "true" in any letter case, yields false
     * through Boolean.valueOf.
     */
    public static DelegationInfo loadFromElement(Element elem)
    {
        long id = Long.parseLong(elem.getChildText(ID_TAG));
        long owner = Long.parseLong(elem.getChildText(OWNER_TAG));
        long deputy = Long.parseLong(elem.getChildText(DEPUTY_TAG));
        long aclid = Long.parseLong(elem.getChildText(ACLID_TAG));
        int behavior = Integer.parseInt(elem.getChildText(BEHAVIOR_TAG));
        boolean effective = Boolean.valueOf(elem.getChildText(EFFECTIVE_TAG))
                                   .booleanValue();

        DelegationInfo result = new DelegationInfo();
        result.setID(id);
        result.setOwner(owner);
        result.setDeputy(deputy);
        result.setPermissionsManager(aclid);
        result.setBehavior(behavior);
        result.setEffective(effective);

        return result;
    }

    public DelegationInfo()
    {
    }

    /**
     * Only the users' IDs are kept, not the IUser objects, so owner and deputy must be non-null
     * here.
     */
    public DelegationInfo(long id, IUser owner, IUser deputy, long aclid,
                          int behavior, boolean effective)
    {
        myID = id;

        myOwner = owner.getID();
        myDeputy = deputy.getID();
        myPermsMgr = aclid;
        myBehavior = behavior;
        myEffective = effective;
    }

    public long getID()
    {
        return myID;
    }

    public void setID(long newId)
    {
        myID = newId;
    }

    public long getOwner()
    {
        return myOwner;
    }

    public void setOwner(long id)
    {
        myOwner = id;
    }

    public long getDeputy()
    {
        return myDeputy;
    }

    public void setDeputy(long id)
    {
        myDeputy = id;
    }

    public int getBehavior()
    {
        return myBehavior;
    }

    public void setBehavior(int beh)
    {
        myBehavior = beh;
    }

    public long getPermissionsManager()
    {
        return myPermsMgr;
    }

    public void setPermissionsManager(long aclid)
    {
        myPermsMgr = aclid;
    }

    public boolean getEffective()
    {
        return myEffective;
    }

    public void setEffective(boolean effect)
    {
        myEffective = effect;
    }

    /**
     * Children are written in the order id, owner, deputy, aclid, behavior, effective, each as the
     * value's string form. For example, ID 7 with effective set gives an id child "7" and an
     * effective child "true".
     */
    public Element toElement()
    {
        Element info = new Element(ROOT_TAG);

        Element elem;

        elem = new Element(ID_TAG);
        elem.setText(myID + "");
        info.addContent(elem);

        elem = new Element(OWNER_TAG);
        elem.setText(myOwner + "");
        info.addContent(elem);

        elem = new Element(DEPUTY_TAG);
        elem.setText(myDeputy + "");
        info.addContent(elem);

        elem = new Element(ACLID_TAG);
        elem.setText(myPermsMgr + "");
        info.addContent(elem);

        elem = new Element(BEHAVIOR_TAG);
        elem.setText(myBehavior + "");
        info.addContent(elem);

        elem = new Element(EFFECTIVE_TAG);
        elem.setText(myEffective + "");
        info.addContent(elem);

        return info;
    }

    /**
     * Every list item must be a DelegationInfo, or the cast throws ClassCastException. An empty
     * list gives an empty delegations element.
     */
    public static Element toElement(List list)
    {
        Element infos_elment = new Element("delegations");

        for (int i = 0; i < list.size(); i++)
        {
            DelegationInfo info = (DelegationInfo) list.get(i);
            infos_elment.addContent(info.toElement());
        }

        return infos_elment;
    }

    /**
     * Reads only direct children named delegation. Passing the element built by toElement(List)
     * therefore restores the list, and any other children are ignored.
     */
    public static List getInfos(Element elem)
    {
        List result = new ArrayList();
        List elems = elem.getChildren(ROOT_TAG);

        for (int i = 0; i < elems.size(); i++)
        {
            result.add(loadFromElement((Element) elems.get(i)));
        }

        return result;
    }
}
