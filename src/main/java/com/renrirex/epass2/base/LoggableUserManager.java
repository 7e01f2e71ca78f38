/*
 * Decorates another IUserManager so that each call goes to the wrapped manager, and create, lock,
 * unlock and delete operations are then recorded through an EpassLogger bound to the caller's
 * token. The write methods call the delegate first and build the EpassMethod only after it
 * returns, so an exception from the delegate leaves no log entry. Users and iterators handed back
 * are wrapped in LoggableUser, LoggableIterator or LoggableUserIterator with the same token. ID
 * lists, counts and authorization checks pass straight through, as do toString, hashCode and
 * equals.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

public class LoggableUserManager implements IUserManager {

	/**
	 * Action keys passed as the second argument of EpassLogger.log, one for each logged write
	 * operation.
	 */
	public final static String LOG_B_CREATE_USER = "create_user";
	public final static String LOG_B_LOCK_USER = "lock_user";
	public final static String LOG_B_UNLOCK_USER = "unlock_user";
	public final static String LOG_B_DELETE_USER = "delete_user";

	/**
	 * Wrapped manager that does the real work; each instance method forwards to it.
	 */
	private IUserManager myUserManager;
	/**
	 * Caller's token, handed to the logger and to every LoggableUser and iterator wrapper this
	 * class returns.
	 */
	private IAuthenToken myToken;
	private EpassLogger myEpassLogger;

	/**
	 * 由用户创建一个LoggableUserManager对象
	 * 
	 * @param user_manager
	 *            被用来接收要转发事件的用户账户管理器
	 * @param token
	 *            用户令牌
	 */
	public LoggableUserManager(IUserManager user_manager, IAuthenToken token) {
		myUserManager = user_manager;
		myToken = token;
		// One logger is obtained per wrapper at construction, tied to the token and to this
		// instance, and reused for every logged operation.
		myEpassLogger = EpassLogger.getLogger(LoggableUserManager.class
				.getName(), myToken, this, "", "");
	}

	/**
	 * 根据login_name和password创建一个新用户
	 * 
	 * @param login_name
	 *            用户的登录名
	 * @param name
	 *            用户名
	 * @param password
	 *            口令
	 * @throws UserAlreadyExistsException
	 */
	public IUser createUser(String login_name, String name, String password)
			throws UserAlreadyExistsException {
		// The delegate runs first, so if it throws UserAlreadyExistsException nothing is logged.
		IUser created_user = myUserManager.createUser(login_name, name,
				password);

		// 记录创建用户操作日志
		EpassMethod method = new EpassMethod("createUser", "创建用户");
		// The ID and the password cipher text are read back from the created user, so the log
		// holds the stored values rather than the plain password passed in.
		method.addParameter(1, "标识", long.class, Long.class, created_user
				.getID()
				+ "");
		method.addParameter(2, "用户名", String.class, String.class, login_name);
		method.addParameter(3, "姓名", String.class, String.class, name);
		method.addParameter(4, "口令密文", String.class, String.class, created_user
				.getCodedPasswd());
		myEpassLogger.log(method, LOG_B_CREATE_USER);

		// The result is wrapped in LoggableUser with the same token, as are the users returned by
		// getUser.
		return new LoggableUser(created_user, myToken);
	}

	/**
	 * 根据参数设置新用户的信息
	 * 
	 * @param id
	 *            新用户的id，id必须唯一
	 * @param login_name
	 *            用户名，在整个系统中必须唯一
	 * @param name
	 *            姓名
	 * @param codedpassword
	 *            加密后的口令
	 * @return 返回创建的用户对象
	 * @throws UserAlreadyExistsException
	 */
	public IUser createUser(long id, String login_name, String name,
			String codedpassword) throws UserAlreadyExistsException {
		IUser created_user = myUserManager.createUser(id, login_name, name,
				codedpassword);

		// 记录创建用户操作日志
		EpassMethod method = new EpassMethod("createUser", "创建用户");
		// Here the ID and cipher text come straight from the arguments; the ID becomes text by
		// concatenation, e.g. 42 becomes "42".
		method.addParameter(1, "标识", long.class, Long.class, id + "");
		method.addParameter(2, "用户名", String.class, String.class, login_name);
		method.addParameter(3, "姓名", String.class, String.class, name);
		method.addParameter(4, "口令密文", String.class, String.class,
				codedpassword);
		myEpassLogger.log(method, LOG_B_CREATE_USER);

		return new LoggableUser(created_user, myToken);
	}

	/**
	 * 锁定指定用户
	 * 
	 * @param user
	 * @return 被转发的用户管理器返回的锁定结果
	 */
	public boolean lockUser(IUser user) {
		// The lock is logged whatever the delegate returns, so a false result still produces a
		// lock_user entry.
		boolean result = myUserManager.lockUser(user);
		// 记录锁定用户操作日志
		EpassMethod method = new EpassMethod("lockUser", "锁定用户");
		// Records IUser and the runtime class, followed by the ID as text and the user's
		// toString().
		method.addParameter(1, "锁定的用户", IUser.class, user.getClass(), "" + user
				.getID(), user.toString());
		myEpassLogger.log(method, LOG_B_LOCK_USER);
		return result;
	}

	/**
	 * 解锁指定用户
	 * 
	 * @param user
	 * @return 被转发的用户管理器返回的解锁结果
	 */
	public boolean unlockUser(IUser user) {
		boolean result = myUserManager.unlockUser(user);
		// 记录解锁用户操作日志
		EpassMethod method = new EpassMethod("unlockUser", "用户解锁");
		method.addParameter(1, "解除锁定的用户", IUser.class, user.getClass(), "" + user
				.getID(), user.toString());
		myEpassLogger.log(method, LOG_B_UNLOCK_USER);
		return result;
	}

	/**
	 * 在账户管理器中删除指定的用户
	 * 
	 * @param user
	 *            要删除的用户对象
	 * @throws UserException
	 *             如果删除失败就抛出本异常
	 */
	public void deleteUser(IUser user) throws UserException {
		// Deletion is logged only when the delegate returns normally, because a UserException
		// propagates before any entry is written. The ID and toString() are then read from the
		// object passed in.
		myUserManager.deleteUser(user);
		// 记录删除用户操作日志
		EpassMethod method = new EpassMethod("deleteUser", "删除用户");
		method.addParameter(1, "被删除的用户", IUser.class, user.getClass(), "" + user
				.getID(), user.toString());
		myEpassLogger.log(method, LOG_B_DELETE_USER);
	}

	/**
	 * 获取用户管理器中所有用户的迭代对象
	 * 
	 * @return 包含所有用户的迭代器
	 */
	public Iterator getAllUsers() {
		Iterator it = myUserManager.getAllUsers();
		// The getUsers overloads use LoggableUserIterator, but this result is wrapped by the
		// generic LoggableIterator, which is given LoggableUser.class.
		return new LoggableIterator(LoggableUser.class, it, myToken);
	}

	/**
	 * 获取用户管理器中所有用户实例的标识
	 * 
	 * @return long型数组
	 */
	public long[] getAllUsersID() {
		// ID arrays, counts and ID lookups carry no user objects, so they are returned unwrapped
		// and unlogged.
		return myUserManager.getAllUsersID();
	}

	/**
	 * 根据用户标识,获取相应的用户
	 * 
	 * @param id
	 *            用户标识
	 * @return IUser 与之对应的用户
	 * @throws UserNotFoundException
	 */
	public IUser getUser(long id) throws UserNotFoundException {
		IUser user_getted = myUserManager.getUser(id);
		return new LoggableUser(user_getted, myToken);
	}

	/**
	 * 根据用户登录名,获取相应的用户
	 * 
	 * @param login_name
	 *            用户登录名
	 * @throws UserNotFoundException
	 */
	public IUser getUser(String login_name) throws UserNotFoundException {
		IUser user_getted = myUserManager.getUser(login_name);
		return new LoggableUser(user_getted, myToken);
	}

	/**
	 * 根据用户登录名，获取相应的用户标识
	 * 
	 * @param login_name
	 *            用户登录名
	 * @return long型用户标识
	 * @throws UserNotFoundException
	 */
	public long getUserID(String login_name) throws UserNotFoundException {
		return myUserManager.getUserID(login_name);
	}

	/**
	 * 返回管理器中用户的数目
	 * 
	 * @return 返回用户数目
	 */
	public int getUserCount() {
		return myUserManager.getUserCount();
	}

	/**
	 * 获取以start_index为索引开始共result_num个用户数组成的迭代器
	 * 
	 * @param start_index
	 *            开始索引，从0到getUserCount()-1
	 * @param result_num
	 *            返回结果总数
	 * @return 包含之定用户的迭代器
	 */
	public Iterator getUsers(int start_index, int result_num) {
		Iterator it = myUserManager.getUsers(start_index, result_num);
		// Paging arguments pass through as given, so range handling is left to the wrapped
		// manager.
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取从指定起始索引开始共result_num个用户的id数组
	 * 
	 * @param start_index
	 *            开始索引，从0到getUserCount-1
	 * @param result_num
	 *            返回结果总数
	 * @return 用户标识的数组
	 */
	public long[] getUsersID(int start_index, int result_num) {
		return myUserManager.getUsersID(start_index, result_num);
	}

	/**
	 * 外部调用用户排序方法，可以根据不同的UserField和SortOrder排序
	 * 
	 * @param start_index
	 *            开始索引
	 * @param result_num
	 *            返回总数
	 * @param this_field
	 *            排序的字段
	 * @param order_by
	 *            排序的方式（正排、逆排）
	 * @return Iterator
	 */
	public Iterator getUsers(int start_index, int result_num,
			UserField this_field, SortOrder order_by) {
		Iterator it = myUserManager.getUsers(start_index, result_num,
				this_field, order_by);
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 获取指定类型的用户的迭代器
	 * 
	 * @param type
	 *            用户类型(业务角色类型/domain类型)
	 * @return 返回具有指定类型的用户的迭代器
	 */
	public Iterator getUsers(IType type) {
		Iterator it = myUserManager.getUsers(type);
		return new LoggableUserIterator(it, myToken);
	}

	/**
	 * 指定行为是否具有执行权限
	 * 
	 * @param behavior_id
	 *            行为标识
	 */
	public boolean isAuthorized(int behavior_id) {
		return myUserManager.isAuthorized(behavior_id);
	}

	public static IUserManager valueOf(String operator, String value) {
		// Resolves a token for the operator name and asks AuthorizationFactory for the user
		// manager bound to that token.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		return AuthorizationFactory.getInstance(token).getUserManager();
	}

	/**
	 * 获得对象的字符串描述；
	 */
	public String toString() {
		return myUserManager.toString();
	}

	/**
	 * 获得对象的哈希值
	 */
	public int hashCode() {
		// Hash code and equality follow the wrapped manager, so a wrapper hashes like its
		// delegate.
		return myUserManager.hashCode();
	}

	/**
	 * 判断与指定对象是否相等
	 */
	public boolean equals(Object obj) {
		// Another wrapper is unwrapped first, so two LoggableUserManagers over equal delegates
		// compare equal regardless of their tokens.
		if (obj instanceof LoggableUserManager) {
			obj = ((LoggableUserManager) obj).myUserManager;
		}
		return myUserManager.equals(obj);
	}

}
