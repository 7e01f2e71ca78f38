/*
 * Logs seven mutating calls: both createType forms, both createTypeManually forms, deleteType,
 * setDefaultTypeMember, setName, setDesc and setCategory. Creates go under LOG_B_CREATE_TYPE, the
 * delete under LOG_B_DELETE_TYPE and the setters under LOG_B_MODIFY_INFO. Each entry is written
 * after the wrapped call returns, so a thrown exception leaves the log untouched. Reads pass
 * through: single types come back as LoggableType, getAllTypes as a LoggableIterator over
 * LoggableType.class, and the category as a LoggableEpassCategory, all carrying this token. The
 * static valueOf loads a manager by id for an operator when logged operations are replayed.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.LoggableEpassCategory;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * Wraps another ITypeManager and forwards every call to it. Creating and deleting types and
 * changing the manager are also written to the operation log under this manager's token, and
 * returned types and iterators are wrapped with the same token. LoggableIterator builds instances
 * through the first public constructor, so this class keeps exactly one.
 */
public class LoggableTypeManager implements ITypeManager {

    /**
     * Business keys passed with each log entry, one per logged operation.
     */
    public final static String LOG_B_MODIFY_INFO = "modify_info";
    public final static String LOG_B_CREATE_TYPE = "create_type";
    public final static String LOG_B_DELETE_TYPE = "delete_type";

    /**
     * Does all the real work; toString, hashCode and equals defer to it.
     */
    private ITypeManager myTypeManager;
    private IAuthenToken myToken;
    private EpassLogger myEpassLogger;

    /**
     * @param manager 被用来接收要转发事件的类型管理器
     * @param token 用户令牌
     */
    public LoggableTypeManager(ITypeManager manager, IAuthenToken token) {
        // Both fields are set before the logger is built, since getLogger is handed myToken and
        // reads the manager.
        myTypeManager = manager;
        myToken = token;
        // The manager's toString and id are turned into strings only here, so a later setName does
        // not change what this logger was given; a null manager fails here.
        myEpassLogger = EpassLogger.getLogger(LoggableTypeManager.class.getName(), myToken, this,
                                              "[" + myTypeManager + "]", "" + myTypeManager.getID());
    }

    public IType createType(String name, String desc, boolean isUnique) {
        // createType declares no checked exception, so only an unchecked failure can skip the log
        // entry.
        IType type = myTypeManager.createType(name, desc, isUnique);

        EpassMethod method = new EpassMethod("createType", "创建新类型");
        method.addParameter(1, "类型名称", String.class, String.class, name);
        method.addParameter(2, "类型描述", String.class, String.class, desc);
        // The flag is logged as the string "true" or "false", with boolean as its declared type
        // and Boolean as its runtime class.
        method.addParameter(3, "是否唯一", boolean.class, Boolean.class, "" + isUnique);
        myEpassLogger.log(method, LOG_B_CREATE_TYPE);

        return new LoggableType(type, myToken);
    }

    public IType createTypeManually(long id, String name, String desc, boolean isUnique)
            throws TypeAlreadyExistsException {
        // A TypeAlreadyExistsException for a taken id propagates before any logging.
        IType type = myTypeManager.createTypeManually(id, name, desc, isUnique);

        // Logged under its own method name but the same business key as createType, so both kinds
        // of creation share one key.
        EpassMethod method = new EpassMethod("createTypeManually", "创建新类型");
        method.addParameter(1, "类型标识", long.class, Long.class, "" + id);
        method.addParameter(2, "类型名称", String.class, String.class, name);
        method.addParameter(3, "类型描述", String.class, String.class, desc);
        method.addParameter(4, "是否唯一", boolean.class, Boolean.class, "" + isUnique);
        myEpassLogger.log(method, LOG_B_CREATE_TYPE);

        return new LoggableType(type, myToken);
    }

    public IType createType(String name, String desc) {
        IType type = myTypeManager.createType(name, desc);

        EpassMethod method = new EpassMethod("createType", "创建新类型");
        method.addParameter(1, "类型名称", String.class, String.class, name);
        method.addParameter(2, "类型描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_CREATE_TYPE);

        return new LoggableType(type, myToken);
    }

    public IType createTypeManually(long id, String name, String desc) throws TypeAlreadyExistsException {
        IType type = myTypeManager.createTypeManually(id, name, desc);

        EpassMethod method = new EpassMethod("createTypeManually", "创建新类型");
        method.addParameter(1, "类型标识", long.class, Long.class, "" + id);
        method.addParameter(2, "类型名称", String.class, String.class, name);
        method.addParameter(3, "类型描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_CREATE_TYPE);

        return new LoggableType(type, myToken);
    }

    /**
     * Logging follows the delete, so a refused delete logs nothing.
     */
    public void deleteType(IType type) throws TypeNotFoundException {
        myTypeManager.deleteType(type);

        EpassMethod method = new EpassMethod("deleteType", "删除类型");
        // The deleted type is recorded by its id and getName, read from the object passed in after
        // the delete has run.
        method.addParameter(1, "删除的类型", IType.class, type.getClass(), "" + type.getID(), type.getName());
        myEpassLogger.log(method, LOG_B_DELETE_TYPE);
    }

    public IType getType(long id) throws TypeNotFoundException {
        // A TypeNotFoundException propagates unwrapped; only a found type is wrapped.
        return new LoggableType(myTypeManager.getType(id), myToken);
    }

    public Iterator getAllTypes() {
        // The class tells LoggableIterator what to wrap each element in; it is handed the same
        // token.
        return new LoggableIterator(LoggableType.class, myTypeManager.getAllTypes(), myToken);
    }

    public int getTypeCount() {
        return myTypeManager.getTypeCount();
    }

    public void setDefaultTypeMember(IType type) {
        // The type must be non-null, since its class, id and name are logged after the wrapped
        // call.
        myTypeManager.setDefaultTypeMember(type);

        EpassMethod method = new EpassMethod("setDefaultTypeMember", "设缺省类型");
        method.addParameter(1, "缺省类型", IType.class, type.getClass(), "" + type.getID(), type.getName());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * @return the wrapped default member, or null when the manager has none
     */
    public IType getDefaultType() {
        IType type = myTypeManager.getDefaultType();
        // Without the check a missing default would come back as a LoggableType wrapped around
        // null.
        return type == null ? null : new LoggableType(type, myToken);
    }

    public int getID() {
        return myTypeManager.getID();
    }

    public String getLabel() {
        return myTypeManager.getLabel();
    }

    public String getName() {
        return myTypeManager.getName();
    }

    public void setName(String name) {
        // Renaming is logged under LOG_B_MODIFY_INFO, the same key as setDesc,
        // setDefaultTypeMember and setCategory.
        myTypeManager.setName(name);

        EpassMethod method = new EpassMethod("setName", "设置名称");
        method.addParameter(1, "新的名称", String.class, String.class, name);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public String getDesc() {
        return myTypeManager.getDesc();
    }

    public void setDesc(String desc) {
        myTypeManager.setDesc(desc);

        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        method.addParameter(1, "新的描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * @return the category, whose enumerable values come back wrapped with this token
     */
    public EpassCategory getCategory() {
        // Each call builds a new wrapper around whatever the wrapped manager returns.
        return new LoggableEpassCategory(myTypeManager.getCategory(), myToken);
    }

    public void setCategory(EpassCategory category) {
        myTypeManager.setCategory(category);

        EpassMethod method = new EpassMethod("setCategory", "设置类型分类");
        // The runtime class is recorded as LoggableEpassCategory whatever class the argument has;
        // the identity and display name are read from the argument.
        method.addParameter(1, "类型分类", EpassCategory.class, LoggableEpassCategory.class,
                            category.getIdentity(), category.getDisplayName());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    public boolean isSystemDefault() {
        // Flags and authorization checks pass through unlogged.
        return myTypeManager.isSystemDefault();
    }

    public boolean isAdapted() {
        return myTypeManager.isAdapted();
    }

    public boolean isAuthorized(int permissionID) {
        return myTypeManager.isAuthorized(permissionID);
    }

    /**
     * @param operator 操作者的登录名
     * @param value 类型管理器的ID
     * @return the type manager of that id that the operator's authorization gives (for replaying
     *         logged operations)
     */
    public static ITypeManager valueOf(String operator, String value) {
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        try {
            // value must be a decimal int such as "12": Integer.parseInt throws
            // NumberFormatException otherwise, which is not caught; only
            // TypeManagerNotFoundException becomes IllegalArgumentException.
            return AuthorizationFactory.getInstance(token).getTypeManager(Integer.parseInt(value));
        } catch (TypeManagerNotFoundException e) {
            throw new IllegalArgumentException("Can not load type manager with ID [" + value + "]");
        }
    }

    public String toString() {
        return myTypeManager.toString();
    }

    public int hashCode() {
        // Delegates, matching toString and equals.
        return myTypeManager.hashCode();
    }

    public boolean equals(Object obj) {
        // Passes obj on unchanged, with no unwrapping: for two wrappers a and b over one manager
        // m, a.equals(b) is m.equals(b), so the result rests on m's equals.
        return myTypeManager.equals(obj);
    }
}
