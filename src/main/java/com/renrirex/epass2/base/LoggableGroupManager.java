/*
 * Logs group creation and deletion through the EpassLogger built once in the constructor, each
 * entry an EpassMethod that records every argument by 1-based position, declared type, runtime
 * class and string value. Each write runs after the wrapped call returns, so an exception from the
 * wrapped manager propagates with nothing logged. Reads, counts, id arrays and isAuthorized pass
 * straight through unlogged. The static valueOf rebuilds a manager from an operator's login when
 * logged operations are replayed.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * Wraps another IGroupManager and forwards every call to it. Creating and deleting a group are
 * also written to the operation log under this manager's token, and returned groups and iterators
 * are wrapped with the same token.
 */
public class LoggableGroupManager implements IGroupManager {

    /**
     * Business keys passed with each log entry, one per logged operation.
     */
    public final static String LOG_B_CREATE_GROUP = "create_group";
    public final static String LOG_B_DELETE_GROUP = "delete_group";

    /**
     * Does all the real work; toString, hashCode and equals also defer to it.
     */
    private IGroupManager myGroupManager;
    /**
     * Given to every LoggableGroup and LoggableGroupIterator this manager returns, and to the
     * logger.
     */
    private IAuthenToken myToken;
    /**
     * Bound in the constructor to this wrapper and its token, with two empty strings as the last
     * arguments.
     */
    private EpassLogger myEpassLogger;

    /**
     * @param group_manager 被用来接收要转发事件的群组管理器
     * @param token 用户令牌
     */
    public LoggableGroupManager(IGroupManager group_manager, IAuthenToken token) {
        // Both fields must be set before getLogger, which is handed myToken.
        myGroupManager = group_manager;
        myToken = token;
        myEpassLogger = EpassLogger.getLogger(LoggableGroupManager.class.getName(), myToken, this, "", "");
    }

    public IGroup createGroup(String label, String name, String desc, IUser first_admin)
            throws GroupAlreadyExistsException {
        // Forwarding comes first: a GroupAlreadyExistsException leaves this method before any log
        // entry is built.
        IGroup group = myGroupManager.createGroup(label, name, desc, first_admin);

        // The first argument is the method name as logged, the second its display text; positions
        // 1 to 4 follow the argument order.
        EpassMethod method = new EpassMethod("createGroup", "创建群组");
        method.addParameter(1, "标签", String.class, String.class, label);
        method.addParameter(2, "名称", String.class, String.class, name);
        method.addParameter(3, "描述", String.class, String.class, desc);
        // first_admin must be non-null: its class, id and toString are read here, after the
        // wrapped manager has already created the group.
        method.addParameter(4, "初始管理员", IUser.class, first_admin.getClass(), "" + first_admin.getID(),
                            first_admin.toString());
        myEpassLogger.log(method, LOG_B_CREATE_GROUP);

        // The new group comes back wrapped, so changes made to it later go through LoggableGroup
        // under the same token.
        return new LoggableGroup(group, myToken);
    }

    public IGroup createGroup(String label, String name, String desc) throws GroupAlreadyExistsException {
        IGroup group = myGroupManager.createGroup(label, name, desc);

        EpassMethod method = new EpassMethod("createGroup", "创建群组");
        method.addParameter(1, "标签", String.class, String.class, label);
        method.addParameter(2, "名称", String.class, String.class, name);
        method.addParameter(3, "描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_CREATE_GROUP);

        return new LoggableGroup(group, myToken);
    }

    public IGroup createGroup(long id, String label, String name, String desc, IUser first_admin)
            throws GroupAlreadyExistsException {
        IGroup group = myGroupManager.createGroup(id, label, name, desc, first_admin);

        EpassMethod method = new EpassMethod("createGroup", "创建群组");
        // The id is recorded as the string id + "", declared as long with the wrapper class Long
        // as its runtime class; e.g. 15 is logged as "15".
        method.addParameter(1, "标识", long.class, Long.class, id + "");
        method.addParameter(2, "标签", String.class, String.class, label);
        method.addParameter(3, "名称", String.class, String.class, name);
        method.addParameter(4, "描述", String.class, String.class, desc);
        method.addParameter(5, "初始管理员", IUser.class, first_admin.getClass(), "" + first_admin.getID(),
                            first_admin.toString());
        myEpassLogger.log(method, LOG_B_CREATE_GROUP);

        return new LoggableGroup(group, myToken);
    }

    public IGroup createGroup(long id, String label, String name, String desc) throws GroupAlreadyExistsException {
        IGroup group = myGroupManager.createGroup(id, label, name, desc);

        EpassMethod method = new EpassMethod("createGroup", "创建群组");
        method.addParameter(1, "标识", long.class, Long.class, id + "");
        method.addParameter(2, "标签", String.class, String.class, label);
        method.addParameter(3, "名称", String.class, String.class, name);
        method.addParameter(4, "描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_CREATE_GROUP);

        return new LoggableGroup(group, myToken);
    }

    /**
     * Logging follows the delete, so a refused delete logs nothing.
     */
    public void deleteGroup(IGroup group) throws GroupException {
        myGroupManager.deleteGroup(group);

        EpassMethod method = new EpassMethod("deleteGroup", "删除群组");
        // The group's id and toString are read after the delete, from the object the caller passed
        // in.
        method.addParameter(1, "被删除的群组", IGroup.class, group.getClass(), "" + group.getID(), group.toString());
        myEpassLogger.log(method, LOG_B_DELETE_GROUP);
    }

    public IGroup getGroup(long id) throws GroupNotFoundException {
        // A GroupNotFoundException from the wrapped manager propagates as is; only a found group
        // is wrapped.
        return new LoggableGroup(myGroupManager.getGroup(id), myToken);
    }

    public IGroup getGroup(String label) throws GroupNotFoundException {
        return new LoggableGroup(myGroupManager.getGroup(label), myToken);
    }

    public long getGroupID(String label) throws GroupNotFoundException {
        // Plain values such as ids and counts need no wrapping and are returned unchanged.
        return myGroupManager.getGroupID(label);
    }

    public int getGroupCount() {
        return myGroupManager.getGroupCount();
    }

    public Iterator getAllGroups() {
        // Only the iterator is wrapped; reading groups writes no log entry.
        return new LoggableGroupIterator(myGroupManager.getAllGroups(), myToken);
    }

    public long[] getAllGroupsID() {
        return myGroupManager.getAllGroupsID();
    }

    public Iterator getAllGroups(GroupField sort_field, SortOrder order) {
        return new LoggableGroupIterator(myGroupManager.getAllGroups(sort_field, order), myToken);
    }

    public Iterator getGroups(int first_index, int result_num) {
        return new LoggableGroupIterator(myGroupManager.getGroups(first_index, result_num), myToken);
    }

    public long[] getGroupsID(int first_index, int result_num) {
        return myGroupManager.getGroupsID(first_index, result_num);
    }

    public Iterator getGroups(int first_index, int result_num, GroupField sort_field, SortOrder order) {
        return new LoggableGroupIterator(myGroupManager.getGroups(first_index, result_num, sort_field, order),
                                         myToken);
    }

    public Iterator getUserGroups(IUser user) {
        return new LoggableGroupIterator(myGroupManager.getUserGroups(user), myToken);
    }

    public Iterator getUserMemberGroups(IUser user) {
        return new LoggableGroupIterator(myGroupManager.getUserMemberGroups(user), myToken);
    }

    public Iterator getUserAdminGroups(IUser user) {
        return new LoggableGroupIterator(myGroupManager.getUserAdminGroups(user), myToken);
    }

    public boolean isAuthorized(int behavior_id) {
        // Authorization checks are forwarded unlogged.
        return myGroupManager.isAuthorized(behavior_id);
    }

    /**
     * @return the group manager that the operator's authorization gives (for replaying logged
     *         operations)
     */
    public static IGroupManager valueOf(String operator, String value) {
        // The token is found by the operator's login, so the returned manager carries that
        // operator's permissions; value is not read.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        return AuthorizationFactory.getInstance(token).getGroupManager();
    }

    public String toString() {
        return myGroupManager.toString();
    }

    /**
     * Delegates so that two wrappers that equals treats as equal get the same hash.
     */
    public int hashCode() {
        return myGroupManager.hashCode();
    }

    /**
     * Another wrapper is unwrapped first, so two LoggableGroupManagers over one manager m but with
     * different tokens compare as m.equals(m); anything else goes to the wrapped manager's equals
     * unchanged.
     */
    public boolean equals(Object obj) {
        if (obj instanceof LoggableGroupManager)
            obj = ((LoggableGroupManager) obj).myGroupManager;
        return myGroupManager.equals(obj);
    }
}
