/*
 * Wraps an IGroup and forwards each call to it, adding audit logging and cross-cutting behaviour.
 * Changes to info, administrators, members and properties are applied to the wrapped group first.
 * Each is then described as an EpassMethod with numbered parameters and passed to one EpassLogger,
 * which is built in the constructor from the caller's token. Users, extension attributes and IType
 * values returned by reads are rewrapped as loggable objects with the same token, so objects
 * reached through this group keep logging. The static valueOf loads a group from an operator name
 * and a numeric ID string.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * 封装IGroup所提供的功能，以实现 epass2 日志管理器所需要的日志和横切
 */

public class LoggableGroup implements IGroup {
    /**
     * Behaviour codes passed to the logger with each record: name, description and property
     * changes all share LOG_B_MODIFY_INFO, while adding or removing an administrator or member
     * each has its own code.
     */
    public static final String LOG_B_MODIFY_INFO = "modify_info";
    public static final String LOG_B_ADD_ADMIN = "add_admin";
    public static final String LOG_B_REMOVE_ADMIN = "remove_admin";
    public static final String LOG_B_ADD_MEMBER = "add_member";
    public static final String LOG_B_REMOVE_MEMBER = "remove_member";
    /**
     * The wrapped group receives every forwarded call, and the token is handed to each loggable
     * wrapper this class creates, so all of them log under the same operator.
     */
    private IGroup myGroup = null;
    private IAuthenToken myToken = null;
    private EpassLogger myEpassLogger = null;

    /**
     * The group must be non-null because its ID is read here to key the logger, together with the
     * class name, the token, this wrapper and a bracketed description.
     */
    public LoggableGroup(IGroup group, IAuthenToken token) {
        myGroup = group;
        myToken = token;
        // For example, a group whose toString gives "dev" is described as "[dev]".
        String desc = "[" + myGroup + "]";
        myEpassLogger
                = EpassLogger.getLogger(LoggableGroup.class.getName(), myToken,
                        this, desc, "" + myGroup.getID());

    }

    public long getID() {
        return myGroup.getID();
    }

    public String getLabel() {
        return myGroup.getLabel();
    }

    public String getName() {
        return myGroup.getName();
    }

    public void setName(String name) {
        // The change is applied before the record is built, so an exception from the wrapped
        // setter propagates and nothing is logged.
        myGroup.setName(name);
        EpassMethod method = new EpassMethod("setName", "设置名称");
        // Parameter 1 records the declared type, the actual type and the new value, all as String.
        method.addParameter(1, "新的名称", String.class, String.class, name);

        myEpassLogger.log(method, LOG_B_MODIFY_INFO);

    }

    public String getDesc() {
        return myGroup.getDesc();
    }

    public void setDesc(String desc) {
        myGroup.setDesc(desc);
        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        method.addParameter(1, "新的描述", String.class, String.class, desc);

        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public boolean isAdministrator(IUser user) {
        return myGroup.isAdministrator(user);
    }

    /**
     * The iterator is wrapped so each administrator it yields is a loggable user carrying this
     * wrapper's token.
     */
    public Iterator getAllAdministrators() {
        Iterator it = myGroup.getAllAdministrators();
        it = new LoggableUserIterator(it, myToken);
        return it;
    }

    public int getAdministratorCount() {
        return myGroup.getAdministratorCount();
    }

    public void addAdministrator(IUser user) {
        myGroup.addAdministrator(user);
        EpassMethod method = new EpassMethod("addAdministrator", "增加管理员");
        // User parameters record the declared type IUser, the runtime class, the ID as a string
        // and toString. The user must be non-null, and these calls run only after the wrapped
        // group has already accepted the change.
        method.addParameter(1, "新增加的管理员", IUser.class, user.getClass(),
                "" + user.getID(), user.toString());
        myEpassLogger.log(method, LOG_B_ADD_ADMIN);
    }

    public void removeAdministrator(IUser user) {
        myGroup.removeAdministrator(user);
        EpassMethod method = new EpassMethod("removeAdministrator", "删除管理员");
        method.addParameter(1, "被删除的管理员", IUser.class, user.getClass(),
                "" + user.getID(), user.toString());
        myEpassLogger.log(method, LOG_B_REMOVE_ADMIN);
    }

    public boolean handoverAdministrationTo(Iterator users) {
        return myGroup.handoverAdministrationTo(users);
    }

    public boolean isMember(IUser user) {
        return myGroup.isMember(user);
    }

    public Iterator getAllMembers() {
        Iterator it = myGroup.getAllMembers();
        it = new LoggableUserIterator(it, myToken);
        return it;
    }

    /**
     * The start index and result count pass through unchanged; only the resulting iterator is
     * rewrapped.
     */
    public Iterator getMembers(int start_index, int result_num) {
        Iterator it = myGroup.getMembers(start_index, result_num);
        it = new LoggableUserIterator(it, myToken);
        return it;
    }

    public Iterator getAllAdministratorsAndMembers() {
        Iterator it = myGroup.getAllAdministratorsAndMembers();
        it = new LoggableUserIterator(it, myToken);
        return it;
    }

    public int getMemberCount() {
        return myGroup.getMemberCount();
    }

    public void addMember(IUser user) {
        myGroup.addMember(user);
        EpassMethod method = new EpassMethod("addMember", "增加成员");
        method.addParameter(1, "新增加的成员", IUser.class, user.getClass(),
                "" + user.getID(), user.toString());
        myEpassLogger.log(method, LOG_B_ADD_MEMBER);
    }

    public void removeMember(IUser user) {
        myGroup.removeMember(user);
        EpassMethod method = new EpassMethod("removeMember", "删除成员");
        method.addParameter(1, "被删除的成员", IUser.class, user.getClass(),
                "" + user.getID(), user.toString());
        myEpassLogger.log(method, LOG_B_REMOVE_MEMBER);
    }

    public Object getProperty(IExtendAttribute extAttr) {
        Object result = myGroup.getProperty(extAttr);
        // A property value that is an IType is rewrapped so that type objects reached through
        // properties also log; any other value is returned as it is.
        if (result instanceof IType) {
            // 类型值也要包装成带日志的对象
            return new LoggableType((IType) result, myToken);
        } else {
            return result;
        }
    }

    public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
        myGroup.setProperty(extAttr, extAttrValue);
        EpassMethod method = new EpassMethod("setProperty", "设置扩展属性");
        method.addParameter(1, "扩展属性", IExtendAttribute.class,
                extAttr.getClass(),
                "" + extAttr.getID(), extAttr.toString());
        // The value's log string comes from the attribute type's category, so the value must suit
        // that attribute's type. It must also be non-null, because getClass and toString are
        // called on it.
        method.addParameter(2, "新属性值", Object.class,
                extAttrValue.getClass(),
                extAttr.getAttrType().getCategory().getValueString(extAttrValue),
                extAttrValue.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public void deleteProperty(IExtendAttribute extAttr) {
        myGroup.deleteProperty(extAttr);
        EpassMethod method = new EpassMethod("deleteProperty", "删除扩展属性值");
        method.addParameter(1, "被删除值的相关扩展属性",
                IExtendAttribute.class,
                extAttr.getClass(),
                "" + extAttr.getID(),
                extAttr.toString());

        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public boolean isPropertyContained(IExtendAttribute extAttr) {
        return myGroup.isPropertyContained(extAttr);
    }

    /**
     * Each extension attribute yielded by this iterator is wrapped with the same token.
     */
    public Iterator getAllProperties() {
        return new LoggableExtendAttributeIterator(
                myGroup.getAllProperties(), myToken);
    }

    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return myGroup.isCustomProperty(ext_attr);
    }

    public IExtendAttribute addCustomProperty(ITypeManager attrType,
            String attrName) {
        // Parameter 1 reads the ID from the attribute the wrapped group returns, so the record
        // shows the ID that was actually assigned.
        IExtendAttribute newExtAttr = myGroup.addCustomProperty(attrType, attrName);

        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        method.addParameter(1, "私有扩展属性类型标识",
                long.class, Long.class, "" + newExtAttr.getID());
        method.addParameter(2, "私有扩展属性类型",
                ITypeManager.class, attrType.getClass(),
                "" + attrType.getID(), attrType.toString());
        method.addParameter(3, "新属性值", String.class, String.class,
                attrName);

        myEpassLogger.log(method, LOG_B_MODIFY_INFO);

        // A loggable wrapper is returned so later operations on the new attribute are also logged.
        return new LoggableExtendAttribute(newExtAttr, myToken);
    }

    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType,
            String attrName) {
        // Unlike the overload above, the caller supplies the ID, but parameter 1 still logs the ID
        // reported by the returned attribute.
        IExtendAttribute newExtAttr = myGroup.addCustomProperty(id, attrType,
                attrName);

        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        method.addParameter(1, "私有扩展属性类型标识",
                long.class, Long.class, "" + newExtAttr.getID());
        method.addParameter(2, "私有扩展属性类型",
                ITypeManager.class, attrType.getClass(),
                "" + attrType.getID(), attrType.toString());
        method.addParameter(3, "新属性值", String.class, String.class,
                attrName);

        myEpassLogger.log(method, LOG_B_MODIFY_INFO);

        return new LoggableExtendAttribute(newExtAttr, myToken);

    }

    public void deleteCustomProperty(IExtendAttribute ext_attr)
            throws ExtendAttributeException {
        // If the wrapped delete throws ExtendAttributeException, it propagates before any record
        // is built.
        myGroup.deleteCustomProperty(ext_attr);

        EpassMethod method = new EpassMethod("deleteCustomProperty", "删除私有扩展属性");
        method.addParameter(1, "私有扩展属性", IExtendAttribute.class, ext_attr.getClass(), "" + ext_attr.getID(), ext_attr.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public Iterator getAllCustomProperties() {
        return new LoggableExtendAttributeIterator(
                myGroup.getAllCustomProperties(), myToken);
    }

    public int getAllCustomPropertiesCount() {
        return myGroup.getAllCustomPropertiesCount();
    }

    public void deleteAllProperties() {
        myGroup.deleteAllProperties();
    }

    public boolean isAuthorized(int behavior_id) {
        return myGroup.isAuthorized(behavior_id);
    }

    public Permissions getPermissions(IAuthenToken token) {
        return myGroup.getPermissions(token);
    }

    /**
     * 加载一个用户组
     *
     * @param operator 操作者的ID
     * @param value 被加载用户组的ID
     * @exception IllegalArgumentException 当找不到该用户组的时候抛出
     * @return 用户组实例
     */
    public static IGroup valueOf(String operator, String value) {
        // The operator string is turned into a token, and the group manager is obtained through
        // the authorization factory for that token.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        IGroupManager groupMgr =
                AuthorizationFactory.getInstance(token).getGroupManager();

        try {
            // Long.valueOf throws NumberFormatException for a non-numeric value, and that
            // exception is not caught; only GroupNotFoundException is turned into
            // IllegalArgumentException. For example, "42" loads group 42, while "abc" throws
            // NumberFormatException. The group is returned as the manager gives it, without being
            // wrapped here.
            return groupMgr.getGroup(Long.valueOf(value).longValue());
        } catch (GroupNotFoundException e) {
            throw new
                    IllegalArgumentException("Can not load group with ID [" + value + "]");
        }
    }

    /**
     * toString, hashCode and equals all delegate to the wrapped group, so a wrapper hashes like
     * its group. Whether wrapper.equals(group) holds depends on the wrapped group's own equals.
     */
    public String toString() {
        return myGroup.toString();
    }

    public int hashCode() {
        return myGroup.hashCode();
    }

    public boolean equals(Object obj) {
        return myGroup.equals(obj);
    }
}
