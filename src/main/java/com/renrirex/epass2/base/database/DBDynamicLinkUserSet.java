package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.DynamicLinkUserSet;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.userclass.UserClassBase;
import com.renrirex.epass2.cache.CacheSizes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A dynamic link user set, one row of t_eps_dlink_user_set; its links are the rows of
 * t_eps_dlink_user_set_link (class name and identity of each user class), read at every use, so
 * every instance of one set sees the same links. Its users are the users of any of its links.
 * The identity is the decimal id.
 */
public class DBDynamicLinkUserSet extends UserClassBase implements DynamicLinkUserSet {
    private static final long serialVersionUID = 4307765918224365270L;

    static final String LOAD_SET = "SELECT fSetID, fLabel, fDesc FROM t_eps_dlink_user_set WHERE fSetID=?";
    private static final String LOAD_LINKS = "SELECT fUserClass, fUserClassId FROM t_eps_dlink_user_set_link"
        + " WHERE fSetID=? ORDER BY fUserClass, fUserClassId";
    private static final String IS_LINKED = "SELECT fSetID FROM t_eps_dlink_user_set_link"
        + " WHERE fSetID=? AND fUserClass=? AND fUserClassId=?";
    private static final String INSERT_LINK =
        "INSERT INTO t_eps_dlink_user_set_link (fSetID, fUserClass, fUserClassId) VALUES (?,?,?)";
    private static final String DELETE_LINK =
        "DELETE FROM t_eps_dlink_user_set_link WHERE fSetID=? AND fUserClass=? AND fUserClassId=?";

    /**
     * Serializes the link checks with their inserts.
     */
    private static final Object LINK_LOCK = new Object();

    private static Logger ourLogger = Logger.getLogger(DBDynamicLinkUserSet.class);

    private long myID;
    private String myLabel;
    private String myDesc;

    /**
     * Revives the set of a stored link (biz.UserClassManager.getUserClass).
     *
     * @param identity the decimal id
     * @throws BusinessDomainException when there is no such set
     */
    public DBDynamicLinkUserSet(String identity) {
        String[] row = load(Long.parseLong(identity));
        if (row == null) {
            throw new BusinessDomainException("dynamic link user set [" + identity + "] not found");
        }
        myID = Long.parseLong(row[0]);
        myLabel = row[1];
        myDesc = row[2];
    }

    DBDynamicLinkUserSet(long id, String label, String desc) {
        myID = id;
        myLabel = label;
        myDesc = desc;
    }

    /**
     * @return the id, label and description of the set, or null when there is none
     */
    static String[] load(long id) {
        List rows = DBDynamicLinkUserSetManager.queryRows(LOAD_SET, new Object[] {new Long(id)}, 3);
        return rows.isEmpty() ? null : (String[]) rows.get(0);
    }

    public long getID() {
        return myID;
    }

    public String getLabel() {
        return myLabel;
    }

    public String getIdentity() {
        return String.valueOf(myID);
    }

    public String getDesc() {
        return myDesc;
    }

    /**
     * @return a new list of the linked user classes; a link whose object is gone is left out
     */
    public List getAllLinks() {
        List rows = DBDynamicLinkUserSetManager.queryRows(LOAD_LINKS, new Object[] {id()}, 2);
        List links = new ArrayList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            String[] row = (String[]) rows.get(i);
            try {
                links.add(UserClassManager.getUserClass(row[1], row[0]));
            } catch (BusinessDomainException ex) {
                ourLogger.warn("link [" + row[0] + ", " + row[1] + "] of set [" + myLabel + "] is not valid", ex);
            }
        }
        return links;
    }

    /**
     * Does nothing when the user class is linked already.
     *
     * @throws IllegalArgumentException when the user class is this set, or a set that contains it
     */
    public void addLink(UserClass userClass) {
        synchronized (LINK_LOCK) {
            if (isSame(userClass, this) || (userClass instanceof DynamicLinkUserSet
                    && ((DynamicLinkUserSet) userClass).containsRecursiveLink(this))) {
                throw new IllegalArgumentException("dynamic link user set [" + myLabel + "] can not contain itself");
            }
            Object[] link = new Object[] {id(), userClass.getClass().getName(), userClass.getIdentity()};
            if (DBSupport.queryLongs(IS_LINKED, link).length == 0) {
                DBSupport.update(INSERT_LINK, link);
            }
        }
    }

    public void removeLink(UserClass userClass) {
        DBSupport.update(DELETE_LINK, new Object[] {id(), userClass.getClass().getName(), userClass.getIdentity()});
    }

    public boolean containsRecursiveLink(UserClass userClass) {
        Iterator links = getAllLinks().iterator();
        while (links.hasNext()) {
            UserClass link = (UserClass) links.next();
            if (isSame(link, userClass) || (link instanceof DynamicLinkUserSet
                    && ((DynamicLinkUserSet) link).containsRecursiveLink(userClass))) {
                return true;
            }
        }
        return false;
    }

    public boolean isInstance(Operator operator) {
        Iterator links = getAllLinks().iterator();
        while (links.hasNext()) {
            if (((UserClass) links.next()).isInstance(operator)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInstance(IUser user) {
        Iterator links = getAllLinks().iterator();
        while (links.hasNext()) {
            if (((UserClass) links.next()).isInstance(user)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the operators of the links, each once
     */
    public List getAllInstance() {
        Map operators = new LinkedHashMap();
        Iterator links = getAllLinks().iterator();
        while (links.hasNext()) {
            Iterator instances = ((UserClass) links.next()).getAllInstance().iterator();
            while (instances.hasNext()) {
                Operator operator = (Operator) instances.next();
                operators.put(new Long(operator.getID()), operator);
            }
        }
        return new ArrayList(operators.values());
    }

    /**
     * @return the users (IUser) of the links, each once
     */
    public List getAllUser() {
        List users = new ArrayList();
        Iterator operators = getAllInstance().iterator();
        while (operators.hasNext()) {
            try {
                users.add(UserFactory.getManagerInstance().getUser(((Operator) operators.next()).getID()));
            } catch (UserNotFoundException ex) {
                // a user deleted meanwhile is no member
            }
        }
        return users;
    }

    public List getAllRestrictInstance() {
        LinkedHashSet result = new LinkedHashSet();
        Iterator links = getAllLinks().iterator();
        while (links.hasNext()) {
            result.addAll(((UserClass) links.next()).getAllRestrictInstance());
        }
        return new ArrayList(result);
    }

    /**
     * @return true while the set exists
     */
    public boolean isValid() {
        return load(myID) != null;
    }

    public int getCachedSize() {
        return CacheSizes.sizeOfObject() * 3 + CacheSizes.sizeOflong();
    }

    public boolean equals(Object obj) {
        return (obj instanceof DBDynamicLinkUserSet) && ((DBDynamicLinkUserSet) obj).myID == myID;
    }

    public int hashCode() {
        return (int) (myID ^ (myID >>> 32));
    }

    private Long id() {
        return new Long(myID);
    }

    /**
     * @return true when both stand for the same user class, as a link stores it
     */
    private static boolean isSame(UserClass one, UserClass another) {
        return one.getClass() == another.getClass() && one.getIdentity().equals(another.getIdentity());
    }
}
