package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.InitialAuthorizationFailedException;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/** 资源管理模块中的应用系统的日志加载版接口 */
public class LoggableAppSystem implements IAppSystem {

	/** 应用系统修改日志记录点 */
	public static final String LOG_B_MODIFY_INFO = "app_system_modify_info";
	/** 创建子应用系统日志记录点 */
	public static final String LOG_B_CREATE_SUB_APP_SYSTEM = "create_sub_app_system";
	/** 删除子应用系统日志记录点 */
	public static final String LOG_B_DELETE_SUB_APP_SYSTEM = "delete_sub_app_system";
	/** 锁定子应用系统日志记录点 */
	public static final String LOG_B_LOCK_SUB_APP_SYSTEM = "lock_sub_app_system";
	/** 解锁子应用系统日志记录点 */
	public static final String LOG_B_UNLOCK_SUB_APP_SYSTEM = "unlock_sub_app_system";
	/** 应用系统移动日志记录点 */
	public static final String LOG_B_MOVE_SUB_APP_SYSTEM = "move_sub_app_system";
	/** 创建资源日志记录点 */
	public static final String LOG_B_CREATE_RESOURCE = "create_resource";
	/** 删除资源日志记录点 */
	public static final String LOG_B_DELETE_RESOURCE = "delete_resource";
	/** 锁定资源日志记录点 */
	public static final String LOG_B_LOCK_RESOURCE = "lock_resource";
	/** 解锁资源日志记录点 */
	public static final String LOG_B_UNLOCK_RESOURCE = "unlock_resource";
	/** 资源移动日志记录点 */
	public static final String LOG_B_MOVE_RESOURCE = "move_resource";
	/** 创建资源组合日志记录点 */
	public static final String LOG_B_CREATE_MODULE = "create_module";
	/** 删除资源组合日志记录点 */
	public static final String LOG_B_DELETE_MODULE = "delete_module";
	/** 创建模板树日志记录点 */
	public static final String LOG_B_CREATE_TMPL_TREE = "create_template_tree";
	/** 克隆模板树日志记录点 */
	public static final String LOG_B_CLONE_TMPL_TREE = "clone_template_tree";
	/** 删除模板树日志记录点 */
	public static final String LOG_B_DELETE_TMPL_TREE = "delete_template_tree";

	/**
	 * 需要加载日志的资源系统对象
	 */
	private IAppSystem myAppSystem;

	/** 操作标志 */
	private IAuthenToken myToken;
	/** 编号日志管理器 */
	private EpassLogger myEpassLogger;

	/**
	 * 这个类的内部缺省初始化方法。
	 * 
	 * @param app_system
	 *            被加载的应用系统
	 * @param token
	 *            操作标志
	 */
	public LoggableAppSystem(IAppSystem app_system, IAuthenToken token) {
		// Every logged method below calls the wrapped system first and writes the record only
		// after that call returns. An operation that throws therefore leaves no record, and the
		// record describes what was done, not what was attempted. app_system must not be null,
		// since its text and ID are read right away for the logger.
		myAppSystem = app_system;
		myToken = token;

		// The logger description is the wrapped system's text in brackets, e.g. "[Finance]" for a
		// system whose toString gives "Finance". The ID is passed as a decimal string, e.g. 42
		// becomes "42". Each new wrapper, including those built by getParent and the create
		// methods, asks EpassLogger for its own logger.
		String desc = "[" + myAppSystem + "]";
		this.myEpassLogger = EpassLogger.getLogger(LoggableAppSystem.class
				.getName(), myToken, this, desc, myAppSystem.getID() + "");
	}

	// - 方法修饰开始 -

	/**
	 * 获得应用系统的ID号
	 * 
	 * @return 返回应用系统的ID号
	 */
	public long getID() {
		return myAppSystem.getID();
	}

	/**
	 * 获得应用系统的标签
	 * 
	 * @return 返回应用系统标签
	 */
	public String getLabel() {
		return myAppSystem.getLabel();
	}

	/**
	 * 获得应用系统的名称
	 * 
	 * @return 返回应用系统名称
	 */
	public String getName() {
		return myAppSystem.getName();
	}

	/**
	 * 设置应用系统名称
	 * 
	 * @param name
	 *            新的应用系统名称
	 */
	public void setName(String name) {
		myAppSystem.setName(name);
		
		EpassMethod method = new EpassMethod("setName", "设置名称");
		// Parameter positions count from 1 in call order. The arguments are the position, a label,
		// the declared type, the runtime class and the value, with an optional readable text after
		// it.
		method.addParameter(1, "新的名称", String.class, String.class, name);

		// Name, description, entry, state and every property change share the LOG_B_MODIFY_INFO
		// point, so the method name in the record is what tells them apart.
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获得应用系统的描述
	 * 
	 * @return 返回应用系统描述
	 */
	public String getDesc() {
		return myAppSystem.getDesc();
	}

	/**
	 * 设置应用系统描述
	 * 
	 * @param desc
	 *            新的应用系统描述
	 */
	public void setDesc(String desc) {
		myAppSystem.setDesc(desc);
		
		EpassMethod method = new EpassMethod("setDesc", "设置描述");
		method.addParameter(1, "新的描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获得应用系统的访问入口
	 * 
	 * @return 返回应用系统的访问入口
	 */
	public String getEntry() {
		return myAppSystem.getEntry();
	}

	/**
	 * 设置应用系统的访问入口
	 * 
	 * @param entry
	 *            新的应用系统的访问入口
	 */
	public void setEntry(String entry) {
		myAppSystem.setEntry(entry);

		EpassMethod method = new EpassMethod("setEntry", "设置访问入口");
		method.addParameter(1, "新的访问入口", String.class, String.class, entry);

		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获得应用系统的状态类型
	 * 
	 * @return 返回应用系统的状态类型
	 */
	public IType getState() {
		return myAppSystem.getState();
	}

	/**
	 * 设置应用系统的状态类型
	 * 
	 * @param state
	 *            新的应用系统状态类型
	 */
	public void setState(IType state) {
		myAppSystem.setState(state);
		EpassMethod method = new EpassMethod("setState", "设置状态");
		// state must not be null, since its runtime class and text are read for the record.
		method.addParameter(1, "新的状态", IType.class, state.getClass(), state.toString());

		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 判断此应用系统是否被锁定
	 * 
	 * @return 如果此应用系统被锁定，则返回true；否则返回false。
	 */
	public boolean isLocked() {
		return myAppSystem.isLocked();
	}

	/**
	 * 获得此应用系统的层次
	 * 
	 * @return 返回此应用系统的层次
	 */
	public int getAppSystemDepth() {
		return myAppSystem.getAppSystemDepth();
	}

	/**
	 * 获得此应用系统的直接上级
	 * 
	 * @return 返回此应用系统的直接上级
	 */
	public IAppSystem getParent() {
		IAppSystem app_system = myAppSystem.getParent();

		if (app_system == null) {
			return null;
		} else {
			// A fresh wrapper with the same token is built on every call, so two calls return
			// distinct objects whose equality rests on the wrapped equals. A top-level system has
			// no parent, and null passes through unwrapped.
			return new LoggableAppSystem(app_system, myToken);
		}
	}

	/**
	 * 获得此应用系统作为子应用系统在其上级中的索引位置。
	 * 
	 * @return 返回此应用系统作为子应用系统在其上级中的索引位置
	 */
	public int getChildIndex() {
		return myAppSystem.getChildIndex();
	}

	/**
	 * 判断此应用系统是否是顶级应用系统
	 * 
	 * @return 如果此应用系统是顶级应用系统，则返回true；否则返回false。
	 */
	public boolean isTopAppSystem() {
		return myAppSystem.isTopAppSystem();
	}

	/**
	 * 在此应用系统下创建一个子应用系统
	 * 
	 * @param label
	 *            新建子应用系统的标签
	 * @param name
	 *            新建子应用系统的名称
	 * @param desc
	 *            新建子应用系统的描述
	 * @return 返回新建的子应用系统
	 * @exception AppSystemAlreadyExistsException
	 *                如果当前应用系统下已经包含同样标签的下级应用系统，则会抛出此异常
	 */
	public IAppSystem createSubAppSystem(String label, String name, String desc)
			throws AppSystemAlreadyExistsException {
		IAppSystem created_app = myAppSystem.createSubAppSystem(label, name,
				desc);

		EpassMethod method = new EpassMethod("createSubAppSystem", "创建子应用系统");
		// This overload gets no ID from the caller, so the logged ID is the one the wrapped system
		// assigned, read back from the created child.
		method.addParameter(1, "标识", long.class, Long.class, created_app.getID() + "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_CREATE_SUB_APP_SYSTEM);
		// The child is returned inside a wrapper that holds this token, so its later changes go
		// through the same logging.
		return new LoggableAppSystem(created_app, this.myToken);
	}

	/**
	 * 在此应用系统下创建一个子应用系统
	 * 
	 * @param id
	 *            新建子应用系统的标识
	 * @param label
	 *            新建子应用系统的标签
	 * @param name
	 *            新建子应用系统的名称
	 * @param desc
	 *            新建子应用系统的描述
	 * @return 返回新建的子应用系统
	 * @exception AppSystemAlreadyExistsException
	 *                如果当前应用系统下已经包含同样标签的下级应用系统，则会抛出此异常
	 */
	public IAppSystem createSubAppSystem(long id, String label, String name,
			String desc) throws AppSystemAlreadyExistsException {
		IAppSystem created_app = myAppSystem.createSubAppSystem(id, label,
				name, desc);

		EpassMethod method = new EpassMethod("createSubAppSystem", "创建子应用系统");
		// The caller's id is logged as given rather than read back from created_app.
		method.addParameter(1, "标识", long.class, Long.class, id + "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_CREATE_SUB_APP_SYSTEM);

		return new LoggableAppSystem(created_app, this.myToken);
	}

	/**
	 * 根据标识删除此应用系统下直接下级应用系统 说明：此方法将删除子应用系统下所有层次的数据
	 * 
	 * @param sub_as
	 *            待删除的子应用系统
	 * @exception AppSystemException
	 *                如果被删除的应用系统不是当前应用系统的子应用系统，则会抛出此异常
	 */
	public void deleteSubAppSystem(IAppSystem sub_as)
			throws AppSystemException {
		myAppSystem.deleteSubAppSystem(sub_as);

		EpassMethod method = new EpassMethod("deleteSubAppSystem", "删除子应用系统");
		// The ID and text are read from sub_as after the delete has already run, so sub_as must
		// still answer getID and toString once removed. It must not be null.
		method.addParameter(1, "被删除的子应用系统", IAppSystem.class, sub_as.getClass(),
				sub_as.getID() + "", sub_as.toString());

		this.myEpassLogger.log(method, LOG_B_DELETE_SUB_APP_SYSTEM);
	}

	/**
	 * 在此应用系统下根据ID号锁定子应用系统
	 * 
	 * @param sub_as
	 *            需要锁定的子应用系统
	 * @exception AppSystemNotFoundException
	 *                如果根据ID号没有找到相应的应用系统，则会抛出此异常
	 */
	public void lockSubAppSystem(IAppSystem sub_as)
			throws AppSystemNotFoundException {
		myAppSystem.lockSubAppSystem(sub_as);

		EpassMethod method = new EpassMethod("lockSubAppSystem", "锁定子应用系统");
		method.addParameter(1, "被锁定的子应用系统", IAppSystem.class, sub_as.getClass(),
				sub_as.getID() + "", sub_as.toString());

		this.myEpassLogger.log(method, LOG_B_LOCK_SUB_APP_SYSTEM);
	}

	/**
	 * 在此应用系统下根据ID号解锁子应用系统
	 * 
	 * @param sub_as
	 *            需要解锁的子应用系统
	 * @exception AppSystemNotFoundException
	 *                如果根据ID号没有找到相应的应用系统，则会抛出此异常
	 */
	public void unlockSubAppSystem(IAppSystem sub_as)
			throws AppSystemNotFoundException {
		myAppSystem.unlockSubAppSystem(sub_as);

		EpassMethod method = new EpassMethod("unlockSubAppSystem", "解锁子应用系统");
		method.addParameter(1, "被解锁的子应用系统", IAppSystem.class, sub_as.getClass(),
				sub_as.getID() + "", sub_as.toString());

		this.myEpassLogger.log(method, LOG_B_UNLOCK_SUB_APP_SYSTEM);
	}

	/**
	 * 获得此应用系统下所有下级应用系统数目
	 * 
	 * @return 此应用系统下所有下级应用系统数目
	 */
	public int getAllSubAppSystemCount() {
		return myAppSystem.getAllSubAppSystemCount();
	}

	/**
	 * 获得此应用系统下所有下级应用系统
	 * 
	 * @return 此应用系统下所有下级应用系统的迭代器
	 */
	public Iterator getAllSubAppSystems() {
		Iterator interate = myAppSystem.getAllSubAppSystems();
		// The raw iterator is wrapped with this token before it is returned.
		return new LoggableAppSystemIterator(interate, myToken);
	}

	/**
	 * 分页获得此应用系统下所有下级应用系统
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有下级应用系统的迭代器
	 */
	public Iterator getSubAppSystems(int start_index, int result_num) {
		// start_index and result_num are passed through unchanged, and any range check is left to
		// the wrapped system.
		Iterator iter = myAppSystem.getSubAppSystems(start_index, result_num);
		return new LoggableAppSystemIterator(iter, this.myToken);
	}

	/**
	 * 获得此应用系统下所有下级应用系统的ID号
	 * 
	 * @return 此应用系统下所有下级应用系统的ID号
	 */
	public long[] getAllSubAppSystemIDs() {
		// ID arrays are returned as the wrapped system gives them, since they carry no objects to
		// wrap.
		return myAppSystem.getAllSubAppSystemIDs();
	}

	/**
	 * 分页获得此应用系统下所有下级应用系统的ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有下级应用系统的ID号
	 */
	public long[] getSubAppSystemIDs(int start_index, int result_num) {
		return myAppSystem.getSubAppSystemIDs(start_index, result_num);
	}

	/**
	 * 获得此应用系统下所有递归的下级应用系统数目
	 * 
	 * @return 此应用系统下所有递归的下级应用系统数目
	 */
	public int getAllRecursiveSubAppSystemCount() {
		return myAppSystem.getAllRecursiveSubAppSystemCount();
	}

	/**
	 * 获得此应用系统下所有递归的下级应用系统
	 * 
	 * @return 此应用系统下所有递归的下级应用系统的迭代器
	 */
	public Iterator getAllRecursiveSubAppSystems() {
		Iterator interate = myAppSystem.getAllRecursiveSubAppSystems();
		return new LoggableAppSystemIterator(interate, myToken);
	}

	/**
	 * 分页获得此应用系统下所有递归的下级应用系统
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有递归的下级应用系统的迭代器
	 */
	public Iterator getRecursiveSubAppSystems(int start_index, int result_num) {
		Iterator iter = myAppSystem.getRecursiveSubAppSystems(start_index,
				result_num);
		return new LoggableAppSystemIterator(iter, this.myToken);
	}

	/**
	 * 设置子应用系统在此应用系统中的索引值
	 * 
	 * @param sub_system
	 *            需要修改索引值的子应用系统
	 * @param new_index
	 *            子应用系统的新的索引值
	 * @exception AppSystemNotFoundException
	 *                如果根据标识在此应用系统下找不到待修改的子应用系统，则抛出此异常
	 * @exception InvalidNewIndexException
	 *                非法的索引值
	 */
	public void setSubAppSystemIndex(IAppSystem sub_system, int new_index)
			throws AppSystemNotFoundException, InvalidNewIndexException {
		// Reordering is passed through to the wrapped system without a log record.
		myAppSystem.setSubAppSystemIndex(sub_system, new_index);
	}

	/**
	 * 将当前应用系统的子应用系统移动到指定的应用系统下
	 * 
	 * @param sub_system
	 *            需要移动的子应用系统
	 * @param new_parent
	 *            目的应用系统
	 * @exception AppSystemNotFoundException
	 *                如果此应用系统原来的下级应用系统不包含要移动的应用系统，则抛出此异常
	 */
	public void moveSubAppSystem(IAppSystem sub_system, IAppSystem new_parent)
			throws AppSystemNotFoundException {
		myAppSystem.moveSubAppSystem(sub_system, new_parent);

		EpassMethod method = new EpassMethod("moveSubAppSystem", "移动子应用系统");
		method.addParameter(1, "要移动的子应用系统", IAppSystem.class, sub_system.getClass(),
				"" + sub_system.getID(), sub_system.getName());
		method.addParameter(2, "移动到的应用系统", IAppSystem.class, new_parent.getClass(),
				"" + new_parent.getID(), new_parent.getName());

		this.myEpassLogger.log(method, LOG_B_MOVE_SUB_APP_SYSTEM);
	}

	/**
	 * 判断当前应用系统是否是目标应用系统的下级应用系统
	 * 
	 * @param app_system
	 *            目标应用系统
	 * @return 如果当前应用系统是目标应用系统的下级应用系统，那么调用此方法后将返回true；否则返回false。
	 */
	public boolean isSubAppSystemOf(IAppSystem app_system) {
		return myAppSystem.isSubAppSystemOf(app_system);
	}

	/**
	 * 判断当前应用系统是否是目标应用系统的递归下级应用系统
	 * 
	 * @param app_system
	 *            目标应用系统
	 * @return 如果当前应用系统是目标应用系统的递归下级应用系统，那么调用此方法后将返回true；否则返回false。
	 */
	public boolean isRecursiveSubAppSystemOf(IAppSystem app_system) {
		return myAppSystem.isRecursiveSubAppSystemOf(app_system);
	}

	/**
	 * 在此应用系统下创建资源
	 * 
	 * @param label
	 *            待创建资源的标签
	 * @param display_name
	 *            待创建资源的名称
	 * @param desc
	 *            待创建资源的描述
	 * @param type
	 *            资源类型
	 * @param access_entry
	 *            待创建资源的访问入口
	 * @return 创建的资源
	 * @exception InitialAuthorizationFailedException
	 *                初始授权失败
	 * @exception ResourceAlreadyExistsException
	 *                同样标签的资源已经存在
	 */
	public IResource createResource(String label, String display_name,
			String desc, IType type, String access_entry)
			throws InitialAuthorizationFailedException,
			ResourceAlreadyExistsException {
		IResource created_res = myAppSystem.createResource(label, display_name,
				desc, type, access_entry);

		EpassMethod method = new EpassMethod("createResource", "创建资源");
		// The ID is read from the created resource, since this overload takes none.
		method.addParameter(1, "标识", long.class, Long.class, created_res
				.getID()
				+ "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, display_name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		// type must not be null, because its class, ID and text are recorded as parameter 5.
		method.addParameter(5, "类型", IType.class, type.getClass(), type.getID()
				+ "", type.toString());
		method.addParameter(6, "访问入口", String.class, String.class,
				access_entry);

		this.myEpassLogger.log(method, LOG_B_CREATE_RESOURCE);

		return new LoggableResource(created_res, this.myToken);
	}

	/**
	 * 在此应用系统下创建资源
	 * 
	 * @param id
	 *            待创建资源的标识
	 * @param label
	 *            待创建资源的标签
	 * @param display_name
	 *            待创建资源的名称
	 * @param desc
	 *            待创建资源的描述
	 * @param type
	 *            资源类型
	 * @param access_entry
	 *            待创建资源的访问入口
	 * @return 创建的资源
	 * @exception InitialAuthorizationFailedException
	 *                初始授权失败
	 * @exception ResourceAlreadyExistsException
	 *                同样标签的资源已经存在
	 */
	public IResource createResource(long id, String label, String display_name,
			String desc, IType type, String access_entry)
			throws InitialAuthorizationFailedException,
			ResourceAlreadyExistsException {
		IResource created_res = myAppSystem.createResource(id, label,
				display_name, desc, type, access_entry);

		EpassMethod method = new EpassMethod("createResource", "创建资源");
		// The caller's id is logged as given.
		method.addParameter(1, "标识", long.class, Long.class, id + "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, display_name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		method.addParameter(5, "类型", IType.class, type.getClass(), type.getID()
				+ "", type.toString());
		method.addParameter(6, "访问入口", String.class, String.class,
				access_entry);

		this.myEpassLogger.log(method, LOG_B_CREATE_RESOURCE);

		return new LoggableResource(created_res, this.myToken);
	}

	/**
	 * 在此应用系统下创建资源
	 * 
	 * @param label
	 *            待创建资源的标签
	 * @param display_name
	 *            待创建资源的名称
	 * @param desc
	 *            待创建资源的描述
	 * @param access_entry
	 *            待创建资源的访问入口
	 * @return 创建的资源
	 * @exception InitialAuthorizationFailedException
	 *                初始授权失败
	 * @exception ResourceAlreadyExistsException
	 *                同样标签的资源已经存在
	 */
	public IResource createResource(String label, String display_name,
			String desc, String access_entry)
			throws InitialAuthorizationFailedException,
			ResourceAlreadyExistsException {
		IResource created_res = myAppSystem.createResource(label, display_name,
				desc, access_entry);

		EpassMethod method = new EpassMethod("createResource", "创建资源");
		method.addParameter(1, "标识", long.class, Long.class, created_res
				.getID()
				+ "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, display_name);
		method.addParameter(4, "描述", String.class, String.class, desc);
		// This overload takes no type, so the access entry is recorded as parameter 5 instead of
		// 6.
		method.addParameter(5, "访问入口", String.class, String.class,
				access_entry);

		this.myEpassLogger.log(method, LOG_B_CREATE_RESOURCE);
		return new LoggableResource(created_res, this.myToken);
	}

	/**
	 * 删除此应用系统下的资源
	 * 
	 * @param resource
	 *            待删除的资源
	 * @exception ResourceException
	 *                待删除的资源不属于此应用系统，则会抛出此异常
	 */
	public void deleteResource(IResource resource) throws ResourceException {
		myAppSystem.deleteResource(resource);
		
		EpassMethod method = new EpassMethod("deleteResource", "删除资源");
		// resource is read for the record only after the wrapped delete has run, so it must still
		// give its ID and text afterwards.
		method.addParameter(1, "被删除的资源", IResource.class, resource.getClass(),
				resource.getID() + "", resource.toString());

		this.myEpassLogger.log(method, LOG_B_DELETE_RESOURCE);
	}

	/**
	 * 在此应用系统下锁定资源
	 * 
	 * @param resource
	 *            待锁定的资源
	 * @exception ResourceNotFoundException
	 *                如果根据标识没有找到相应的资源，则会抛出此异常
	 */
	public void lockResource(IResource resource)
			throws ResourceNotFoundException {
		myAppSystem.lockResource(resource);
		
		EpassMethod method = new EpassMethod("lockResource", "锁定资源");
		method.addParameter(1, "被锁定的资源", IResource.class, resource.getClass(),
				resource.getID() + "", resource.toString());

		this.myEpassLogger.log(method, LOG_B_LOCK_RESOURCE);
	}

	/**
	 * 在此应用系统下解锁资源
	 * 
	 * @param resource
	 *            待解锁的资源
	 * @exception ResourceNotFoundException
	 *                如果根据标识没有找到相应的资源，则会抛出此异常
	 */
	public void unlockResource(IResource resource)
			throws ResourceNotFoundException {
		myAppSystem.unlockResource(resource);
	
		EpassMethod method = new EpassMethod("unlockResource", "解锁资源");
		method.addParameter(1, "被解锁的资源", IResource.class, resource.getClass(),
				resource.getID() + "", resource.toString());

		this.myEpassLogger.log(method, LOG_B_UNLOCK_RESOURCE);
	}

	/**
	 * 将当前应用系统的资源移动到指定的应用系统下
	 * 
	 * @param resource
	 *            待移动的资源
	 * @param dest_app_system
	 *            资源移动的目的应用系统
	 * @exception ResourceNotFoundException
	 *                应用系统不包含指定的资源
	 * @exception AppSystemNotFoundException
	 *                指定的应用系统不是系统中应用系统的后代
	 */
	public void moveResource(IResource resource, IAppSystem dest_app_system)
			throws ResourceNotFoundException, AppSystemNotFoundException {
		myAppSystem.moveResource(resource, dest_app_system);

		EpassMethod method = new EpassMethod("moveResource", "移动资源");
		method.addParameter(1, "被移动的资源", IResource.class, resource.getClass(),
				resource.getID() + "", resource.toString());
		// dest_app_system must not be null, since its class, ID and text are recorded.
		method.addParameter(2, "移动到的应用系统", IAppSystem.class, dest_app_system
				.getClass(), dest_app_system.getID() + "", dest_app_system
				.toString());

		this.myEpassLogger.log(method, LOG_B_MOVE_RESOURCE);
	}

	/**
	 * 获得此应用系统下的所有资源
	 * 
	 * @return 此应用系统下所有资源迭代器
	 */
	public Iterator getAllResources() {
		Iterator iter = myAppSystem.getAllResources();

		return new LoggableResourceIterator(iter, this.myToken);
	}

	/**
	 * 分页获得此应用系统下的所有资源
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有资源迭代器
	 */
	public Iterator getResources(int start_index, int result_num) {
		Iterator iter = myAppSystem.getResources(start_index, result_num);

		return new LoggableResourceIterator(iter, this.myToken);
	}

	/**
	 * 获得此应用系统下的所有资源数目
	 * 
	 * @return 此应用系统下所有资源数目
	 */
	public int getAllResourceCount() {
		return myAppSystem.getAllResourceCount();
	}

	/**
	 * 获得此应用系统下所有资源的ID号
	 * 
	 * @return 此应用系统下所有资源的ID号
	 */
	public long[] getAllResourceIDs() {
		return myAppSystem.getAllResourceIDs();
	}

	/**
	 * 分页获得此应用系统下所有资源的ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 应用系统下所有资源的ID号数组
	 */
	public long[] getResourceIDs(int start_index, int result_num) {
		return myAppSystem.getResourceIDs(start_index, result_num);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有资源
	 * 
	 * @return 此应用系统及其后代应用系统下所有资源
	 */
	public Iterator getAllRecursiveResources() {
		Iterator iter = myAppSystem.getAllRecursiveResources();

		return new LoggableResourceIterator(iter, this.myToken);
	}

	/**
	 * 分页获得此应用系统及其后代应用系统下所有资源
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有资源
	 */
	public Iterator getRecursiveResources(int start_index, int result_num) {
		Iterator iter = myAppSystem.getRecursiveResources(start_index,
				result_num);

		return new LoggableResourceIterator(iter, this.myToken);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有资源数目
	 * 
	 * @return 此应用系统及其后代应用系统下所有资源数目
	 */
	public int getAllRecursiveResourceCount() {
		return myAppSystem.getAllRecursiveResourceCount();
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有元素数目
	 * 
	 * @return 此应用系统及其后代应用系统下所有元素数目
	 */
	public int getAllRecursiveElementCount() {
		return myAppSystem.getAllRecursiveElementCount();
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有模块数目
	 * 
	 * @return 此应用系统及其后代应用系统下所有模块数目
	 */
	public int getAllRecursiveModuleCount() {
		return myAppSystem.getAllRecursiveModuleCount();
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有元素
	 * 
	 * @return 此应用系统及其后代应用系统下所有元素
	 */
	public Iterator getAllRecursiveElements() {
		Iterator iter = myAppSystem.getAllRecursiveElements();

		return new LoggableElementIterator(iter, this.myToken);
	}

	/**
	 * 分页获得此应用系统及其后代应用系统下所有元素
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有元素
	 */
	public Iterator getRecursiveElements(int start_index, int result_num) {
		Iterator iter = myAppSystem.getRecursiveElements(start_index,
				result_num);

		return new LoggableElementIterator(iter, this.myToken);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有模块
	 * 
	 * @return 此应用系统及其后代应用系统下所有模块
	 */
	public Iterator getAllRecursiveModules() {
		Iterator iter = myAppSystem.getAllRecursiveModules();

		return new LoggableModuleIterator(iter, this.myToken);
	}

	/**
	 * 分页获得此应用系统及其后代应用系统下所有模块
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有模块
	 */
	public Iterator getRecursiveModules(int start_index, int result_num) {
		Iterator iter = myAppSystem.getRecursiveModules(start_index, result_num);

		return new LoggableModuleIterator(iter, this.myToken);
	}

	/**
	 * 获得此应用系统下所有直接模块ID号
	 * 
	 * @return 此应用系统下所有直接模块ID号
	 */
	public long[] getAllModuleIDs() {
		return myAppSystem.getAllModuleIDs();
	}

	/**
	 * 分页获得此应用系统下所有直接模块ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有直接模块ID号
	 */
	public long[] getModuleIDs(int start_index, int result_num) {
		return myAppSystem.getModuleIDs(start_index, result_num);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有模块ID号
	 * 
	 * @return 此应用系统下所有模块ID号
	 */
	public long[] getAllRecursiveModuleIDs() {
		return myAppSystem.getAllRecursiveModuleIDs();
	}

	/**
	 * 分页获得此应用系统及其后代应用系统下所有模块ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统及其后代应用系统下所有模块ID号
	 */
	public long[] getRecursiveModuleIDs(int start_index, int result_num) {
		return myAppSystem.getRecursiveModuleIDs(start_index, result_num);
	}

	/**
	 * 设置子资源在此应用系统中的索引值
	 * 
	 * @param sub_res
	 *            待修改索引值的资源
	 * @param new_index
	 *            子资源的新的索引值
	 * @exception ResourceNotFoundException
	 *                如果根据标识在此应用系统下找不到待修改的资源，则会抛出此异常
	 * @exception InvalidNewIndexException
	 *                新的索引值非法
	 */
	public void setSubResourceIndex(IResource sub_res, int new_index)
			throws ResourceNotFoundException, InvalidNewIndexException {
		// The index change is delegated and not logged.
		myAppSystem.setSubResourceIndex(sub_res, new_index);
	}

	/**
	 * 创建公共模板树
	 * 
	 * @param label
	 *            待创建公共模板树的标签
	 * @param name
	 *            待创建公共模板树的名称
	 * @param desc
	 *            待创建公共模板树的描述
	 * @return 创建的公共模板树
	 * @exception TmplTreeException
	 *                同样标签的公共模板树已经存在，则抛出此异常
	 */
	public ITmplTree createCommonTmplTree(String label, String name, String desc)
			throws TmplTreeException {
		ITmplTree tree = myAppSystem.createCommonTmplTree(label, name, desc);

		EpassMethod method = new EpassMethod("createCommonTmplTree", "创建公共模板树");
		// Only the label, name and description are recorded; the new tree's ID is not part of the
		// record.
		method.addParameter(1, "标签", String.class, String.class, label);
		method.addParameter(2, "名称", String.class, String.class, name);
		method.addParameter(3, "描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_CREATE_TMPL_TREE);

		return new LoggableTmplTree(tree, this.myToken);
	}

	/**
	 * 创建个人模板树
	 * 
	 * @param label
	 *            待创建个人模板树的标签
	 * @param name
	 *            待创建个人模板树的名称
	 * @param desc
	 *            待创建个人模板树的描述
	 * @param owner
	 *            个人模板树的拥有者
	 * @return 创建的个人模板树
	 * @exception TmplTreeException
	 *                同样标签的个人模板树已经存在，则抛出此异常
	 */
	public ITmplTree createCustomTmplTree(String label, String name,
			String desc, IUser owner) throws TmplTreeException {
		ITmplTree tree = myAppSystem
				.createCustomTmplTree(label, name, desc, owner);

		EpassMethod method = new EpassMethod("createCustomTmplTree", "创建个人模板树");
		method.addParameter(1, "标签", String.class, String.class, label);
		method.addParameter(2, "名称", String.class, String.class, name);
		method.addParameter(3, "描述", String.class, String.class, desc);
		// owner must not be null, because its class, ID and text are recorded.
		method.addParameter(4, "拥有者", IUser.class, owner.getClass(), owner
				.getID()
				+ "", owner.toString());

		this.myEpassLogger.log(method, LOG_B_CREATE_TMPL_TREE);

		return new LoggableTmplTree(tree, this.myToken);
	}

	/**
	 * 删除公共模板树
	 * 
	 * @param tree
	 *            待删除的公共模板树
	 * @exception TmplTreeException
	 *                删除出错时，则抛出此异常
	 */
	public void deleteCommonTmplTree(ITmplTree tree) throws TmplTreeException {
		myAppSystem.deleteCommonTmplTree(tree);

		EpassMethod method = new EpassMethod("deleteCommonTmplTree", "删除公共模板树");
		// tree's ID and text are read after it has been deleted, so the passed object must still
		// answer them.
		method.addParameter(1, "要删除的公共模板树", ITmplTree.class, tree.getClass(), tree
				.getID()
				+ "", tree.toString());

		this.myEpassLogger.log(method, LOG_B_DELETE_TMPL_TREE);
	}

	/**
	 * 删除个人模板树
	 * 
	 * @param tree
	 *            待删除的个人模板树
	 * @exception TmplTreeException
	 *                如果给定个人模板树不存在，则抛出此异常
	 */
	public void deleteCustomTmplTree(ITmplTree tree) throws TmplTreeException {
		myAppSystem.deleteCustomTmplTree(tree);

		EpassMethod method = new EpassMethod("deleteCustomTmplTree", "删除个人模板树");
		// The ID and text are read from the deleted tree after the wrapped call has returned.
		method.addParameter(1, "要删除的个人模板树", ITmplTree.class, tree.getClass(),
				tree.getID() + "", tree.toString());

		this.myEpassLogger.log(method, LOG_B_DELETE_TMPL_TREE);
	}

	/**
	 * 克隆公共模板树
	 * 
	 * @param tree
	 *            待克隆的公共模板树
	 * @param new_label
	 *            新生成模板树的标签
	 * @return 克隆的公共模板树
	 * @exception TmplTreeException
	 *                模板树已经存在
	 */
	public ITmplTree cloneCommonTmplTree(ITmplTree tree, String new_label)
			throws TmplTreeException {
		ITmplTree cloned_tree = myAppSystem.cloneCommonTmplTree(tree, new_label);

		EpassMethod method = new EpassMethod("cloneCommonTmplTree", "克隆公共模板树");
		// The record names the source tree and the new label, so the clone is identified only by
		// that label.
		method.addParameter(1, "要克隆的公共模板树", ITmplTree.class, tree.getClass(), tree
				.getID()
				+ "", tree.toString());
		method.addParameter(2, "新标签", String.class, String.class, new_label);

		this.myEpassLogger.log(method, LOG_B_CLONE_TMPL_TREE);

		return new LoggableTmplTree(cloned_tree, this.myToken);
	}

	/**
	 * 克隆个人模板树
	 * 
	 * @param tree
	 *            待克隆的个人模板树
	 * @param new_label
	 *            新生成模板树的标签
	 * @return 克隆的个人模板树
	 * @exception TmplTreeException
	 *                模板树已经存在
	 */
	public ITmplTree cloneCustomTmplTree(ITmplTree tree, String new_label)
			throws TmplTreeException {
		ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTree(tree, new_label);

		EpassMethod method = new EpassMethod("cloneCustomTmplTree", "克隆个人模板树");
		method.addParameter(1, "要克隆的个人模板树", ITmplTree.class, tree.getClass(),
				tree.getID() + "", tree.toString());
		method.addParameter(2, "新标签", String.class, String.class, new_label);

		this.myEpassLogger.log(method, LOG_B_CLONE_TMPL_TREE);

		return new LoggableTmplTree(cloned_tree, this.myToken);
	}

	/**
	 * 克隆公共模板树为个人模板树
	 * 
	 * @param tree
	 *            待克隆的公共模板树
	 * @param owner
	 *            个人模板树的拥有者
	 * @param new_label
	 *            新生成模板树的标签
	 * @return 克隆的个人模板树
	 * @exception TmplTreeException
	 *                模板树已经存在
	 */
	public ITmplTree cloneCommonTmplTreeToCustom(ITmplTree tree, IUser owner,
			String new_label) throws TmplTreeException {
		ITmplTree cloned_tree = myAppSystem.cloneCommonTmplTreeToCustom(tree,
				owner, new_label);

		EpassMethod method = new EpassMethod("cloneCommonTmplTreeToCustom",
				"克隆公共模板树为个人模板树");
		method.addParameter(1, "要克隆的公共模板树", ITmplTree.class, tree.getClass(), tree
				.getID()
				+ "", tree.toString());
		// owner must not be null, since its class, ID and text are recorded.
		method.addParameter(2, "拥有者", IUser.class, owner.getClass(), owner
				.getID()
				+ "", owner.toString());
		method.addParameter(3, "新标签", String.class, String.class, new_label);

		this.myEpassLogger.log(method, LOG_B_CLONE_TMPL_TREE);

		return new LoggableTmplTree(cloned_tree, this.myToken);
	}

	/**
	 * 克隆个人模板树为公共模板树
	 * 
	 * @param tree
	 *            待克隆的个人模板树
	 * @param new_label
	 *            新生成模板树的标签
	 * @return 克隆的公共模板树
	 * @exception TmplTreeException
	 *                模板树已经存在
	 */
	public ITmplTree cloneCustomTmplTreeToCommon(ITmplTree tree, String new_label)
			throws TmplTreeException {
		ITmplTree cloned_tree = myAppSystem.cloneCustomTmplTreeToCommon(tree,
				new_label);

		EpassMethod method = new EpassMethod("cloneCustomTmplTreeToCommon",
				"克隆个人模板树为公共模板树");
		method.addParameter(1, "要克隆的个人模板树", ITmplTree.class, tree.getClass(),
				tree.getID() + "", tree.toString());
		method.addParameter(2, "新标签", String.class, String.class, new_label);

		this.myEpassLogger.log(method, LOG_B_CLONE_TMPL_TREE);

		return new LoggableTmplTree(cloned_tree, this.myToken);
	}

	/**
	 * 返回所有的模板树
	 * 
	 * @return 所有的模板树
	 */
	public Iterator getAllTmplTrees() {
		Iterator iter = myAppSystem.getAllTmplTrees();

		return new LoggableTmplTreeIterator(iter, this.myToken);
	}

	/**
	 * 返回所有的模板树的数目
	 * 
	 * @return 所有的模板树的数目
	 */
	public int getAllTmplTreeCount() {
		return myAppSystem.getAllTmplTreeCount();
	}

	/**
	 * 返回所有的模板树的ID号
	 * 
	 * @return 所有的模板树的ID号
	 */
	public long[] getAllTmplTreeIDs() {
		return myAppSystem.getAllTmplTreeIDs();
	}

	/**
	 * 返回所有的公共模板树
	 * 
	 * @return 所有的公共模板树
	 */
	public Iterator getAllCommonTmplTrees() {
		Iterator iter = myAppSystem.getAllCommonTmplTrees();

		return new LoggableTmplTreeIterator(iter, this.myToken);
	}

	/**
	 * 返回所有的公共模板树的数目
	 * 
	 * @return 所有的公共模板树的数目
	 */
	public int getAllCommonTmplTreeCount() {
		return myAppSystem.getAllCommonTmplTreeCount();
	}

	/**
	 * 返回所有的公共模板树的ID号
	 * 
	 * @return 所有的公共模板树的ID号
	 */
	public long[] getAllCommonTmplTreeIDs() {
		return myAppSystem.getAllCommonTmplTreeIDs();
	}

	/**
	 * 返回某一用户所有的个人模板树
	 * 
	 * @param owner
	 *            模板树拥有者
	 * @return 某一用户所有的个人模板树
	 */
	public Iterator getAllCustomTmplTrees(IUser owner) {
		Iterator iter = myAppSystem.getAllCustomTmplTrees(owner);

		return new LoggableTmplTreeIterator(iter, this.myToken);
	}

	/**
	 * 返回某一用户所有的个人模板树的数目
	 * 
	 * @param owner
	 *            模板树拥有者
	 * @return 某一用户所有的个人模板树的数目
	 */
	public int getAllCustomTmplTreeCount(IUser owner) {
		return myAppSystem.getAllCustomTmplTreeCount(owner);
	}

	/**
	 * 返回某一用户所有的个人模板树的ID号
	 * 
	 * @param owner
	 *            模板树拥有者
	 * @return 某一用户所有的个人模板树的ID号
	 */
	public long[] getAllCustomTmplTreeIDs(IUser owner) {
		return myAppSystem.getAllCustomTmplTreeIDs(owner);
	}

	/**
	 * 获得某一用户选择显示的模板树
	 * 
	 * @param user
	 *            用户
	 * @return 某一用户选择显示的模板树迭代器
	 */
	public Iterator getSelectedDisplayTmplTrees(IUser user) {
		Iterator iter = myAppSystem.getSelectedDisplayTmplTrees(user);

		return new LoggableTmplTreeIterator(iter, this.myToken);
	}

	/**
	 * 获得某一用户选择显示的模板树ID号
	 * 
	 * @param user
	 *            用户
	 * @return 某一用户选择显示的模板树ID号
	 */
	public long[] getSelectedDisplayTmplTreeIDs(IUser user) {
		return myAppSystem.getSelectedDisplayTmplTreeIDs(user);
	}

	/**
	 * 获得某一用户选择显示的模板树数目
	 * 
	 * @param user
	 *            用户
	 * @return 某一用户选择显示的模板树数目
	 */
	public int getSelectedDisplayTmplTreeCount(IUser user) {
		return myAppSystem.getSelectedDisplayTmplTreeCount(user);
	}

	/**
	 * 检查一个给定的模板树是否被某一用户选择显示
	 * 
	 * @param tree
	 *            模板树
	 * @param user
	 *            用户
	 * @return 如果一个给定的模板树被某一用户选择显示，则返回true；否则返回false。
	 */
	public boolean isTmplTreeSelectedForDisplay(ITmplTree tree, IUser user) {
		return myAppSystem.isTmplTreeSelectedForDisplay(tree, user);
	}

	/**
	 * 将一个给定的模板树设置为选择显示属性
	 * 
	 * @param tree
	 *            模板树
	 * @param user
	 *            用户
	 * @param is_selected_for_display
	 *            是否选择显示
	 */
	public void selectDisplayTmplTree(ITmplTree tree, IUser user,
			boolean is_selected_for_display) {
		// Display selection is delegated and not logged.
		myAppSystem.selectDisplayTmplTree(tree, user,
				is_selected_for_display);
	}

	/**
	 * 获得所有的默认模板树
	 * 
	 * @return 所有的默认模板树的迭代器
	 */
	public Iterator getDefaultTmplTrees() {
		Iterator iter = myAppSystem.getDefaultTmplTrees();

		return new LoggableTmplTreeIterator(iter, this.myToken);
	}

	/**
	 * 获得所有的默认模板树的ID号
	 * 
	 * @return 所有的默认模板树的ID号
	 */
	public long[] getDefaultTmplTreeIDs() {
		return myAppSystem.getDefaultTmplTreeIDs();
	}

	/**
	 * 获得所有的默认模板树的数目
	 * 
	 * @return 所有的默认模板树的数目
	 */
	public int getDefaultTmplTreeCount() {
		return myAppSystem.getDefaultTmplTreeCount();
	}

	/**
	 * 将一个给定的模板树设置为缺省属性
	 * 
	 * @param tree
	 *            模板树
	 */
	public void selectTmplTreeDefault(ITmplTree tree) {
		// Default marking is delegated and not logged.
		myAppSystem.selectTmplTreeDefault(tree);
	}

	/**
	 * 将一个给定的模板树去除缺省属性
	 * 
	 * @param tree
	 *            模板树
	 */
	public void deselectTmplTreeDefault(ITmplTree tree) {
		// Removing the default mark is delegated and not logged.
		myAppSystem.deselectTmplTreeDefault(tree);
	}

	/**
	 * 检查一个给定的模板树是否是缺省属性
	 * 
	 * @param tree
	 *            模板树
	 * @return 如果一个给定的模板树是缺省属性，则返回true；否则返回false。
	 */
	public boolean isTmplTreeDefault(ITmplTree tree) {
		return myAppSystem.isTmplTreeDefault(tree);
	}

	/**
	 * 此应用系统下创建资源组合
	 * 
	 * @param id
	 *            待创建资源组合的标识
	 * @param label
	 *            待创建资源组合的标签
	 * @param name
	 *            待创建资源组合的名称
	 * @return 此应用系统下创建的资源组合
	 * @exception ModuleAlreadyExistsException
	 *                资源组合已经存在
	 */
	public IModule createModule(long id, String label, String name)
			throws ModuleAlreadyExistsException {
		IModule moduleCreated = myAppSystem.createModule(id, label, name);
		
		EpassMethod method = new EpassMethod("createModule", "创建资源组合");
		// The caller's id is logged as given.
		method.addParameter(1, "标识", long.class, Long.class, id + "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);

		this.myEpassLogger.log(method, LOG_B_CREATE_MODULE);
		return new LoggableModule(moduleCreated, this.myToken);
	}

	/**
	 * 此应用系统下创建资源组合
	 * 
	 * @param id
	 *            待创建资源组合的标识
	 * @param label
	 *            待创建资源组合的标签
	 * @param name
	 *            待创建资源组合的名称
	 * @param desc
	 *            待创建资源组合的描述
	 * @return 此应用系统下创建的资源组合
	 * @exception ModuleAlreadyExistsException
	 *                资源组合已经存在
	 */
	public IModule createModule(long id, String label, String name, String desc)
			throws ModuleAlreadyExistsException {
		IModule moduleCreated = myAppSystem.createModule(id, label, name, desc);

		EpassMethod method = new EpassMethod("createModule", "创建资源组合");
		method.addParameter(1, "标识", long.class, Long.class, id + "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_CREATE_MODULE);
		return new LoggableModule(moduleCreated, this.myToken);
	}

	/**
	 * 此应用系统下创建资源组合
	 * 
	 * @param label
	 *            待创建资源组合的标签
	 * @param name
	 *            待创建资源组合的名称
	 * @return 此应用系统下创建的资源组合
	 * @exception ModuleAlreadyExistsException
	 *                资源组合已经存在
	 */
	public IModule createModule(String label, String name)
			throws ModuleAlreadyExistsException {
		IModule moduleCreated = myAppSystem.createModule(label, name);

		EpassMethod method = new EpassMethod("createModule", "创建资源组合");
		// The ID is read back from the created module, since this overload takes none.
		method.addParameter(1, "标识", long.class, Long.class, moduleCreated
				.getID()
				+ "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);

		this.myEpassLogger.log(method, LOG_B_CREATE_MODULE);
		return new LoggableModule(moduleCreated, this.myToken);
	}

	/**
	 * 此应用系统下创建资源组合
	 * 
	 * @param label
	 *            待创建资源组合的标签
	 * @param name
	 *            待创建资源组合的名称
	 * @param desc
	 *            待创建资源组合的描述
	 * @return 此应用系统下创建的资源组合
	 * @exception ModuleAlreadyExistsException
	 *                资源组合已经存在
	 */
	public IModule createModule(String label, String name, String desc)
			throws ModuleAlreadyExistsException {
		IModule moduleCreated = myAppSystem.createModule(label, name, desc);

		EpassMethod method = new EpassMethod("createModule", "创建资源组合");
		// The ID is read back from the created module; positions 1 to 4 are recorded.
		method.addParameter(1, "标识", long.class, Long.class, moduleCreated
				.getID()
				+ "");
		method.addParameter(2, "标签", String.class, String.class, label);
		method.addParameter(3, "名称", String.class, String.class, name);
		method.addParameter(4, "描述", String.class, String.class, desc);

		this.myEpassLogger.log(method, LOG_B_CREATE_MODULE);
		return new LoggableModule(moduleCreated, this.myToken);
	}

	/**
	 * 此应用系统下删除资源组合
	 * 
	 * @param module
	 *            待删除的资源组合
	 * @exception ModuleException
	 *                待删除的资源组合不属于此应用系统，则会抛出此异常
	 */
	public void deleteModule(IModule module) throws ModuleException {
		myAppSystem.deleteModule(module);

		EpassMethod method = new EpassMethod("deleteModule", "删除资源组合");
		// module's ID and text are read after the wrapped delete, so the object must still answer
		// them.
		method
				.addParameter(1, "被删除的资源组合", IModule.class, module.getClass(),
						module.getID() + "", module.toString());

		this.myEpassLogger.log(method, LOG_B_DELETE_MODULE);
	}

	/**
	 * 此应用系统下得到所有的资源组合
	 * 
	 * @return 此应用系统下所有的资源组合
	 */
	public Iterator getAllModules() {
		Iterator iter = myAppSystem.getAllModules();

		return new LoggableModuleIterator(iter, this.myToken);
	}

	/**
	 * 分页获得此应用系统下所有直接模块
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有直接模块
	 */
	public Iterator getModules(int start_index, int result_num) {
		Iterator iter = myAppSystem.getModules(start_index, result_num);

		return new LoggableModuleIterator(iter, this.myToken);
	}

	/**
	 * 得到此应用系统下所有资源组合的数目
	 * 
	 * @return 所有资源组合的数目
	 */
	public int getAllModuleCount() {
		return myAppSystem.getAllModuleCount();
	}

	/**
	 * 获得扩展属性值
	 * 
	 * @param ext_attr
	 *            待获得扩展属性
	 * @return 被请求的扩展属性值
	 */
	public Object getProperty(IExtendAttribute ext_attr) {
		Object result = myAppSystem.getProperty(ext_attr);

		// 如果获得结果是一个类型，则返回一个加载后的类型
		if (result instanceof IType) {
			// A type result is wrapped with this token. Any other value, null included, is
			// returned unchanged.
			return new LoggableType((IType) result, this.myToken);
		} else {
			return result;
		}
	}

	/**
	 * 设置扩展属性值
	 * 
	 * @param ext_attr
	 *            被设置的扩展属性
	 * @param value
	 *            被设置的新值
	 */
	public void setProperty(IExtendAttribute ext_attr, Object value) {
		myAppSystem.setProperty(ext_attr, value);
		
		EpassMethod method = new EpassMethod("setProperty", "设置扩展属性值");
		// ext_attr must not be null, since its class, ID and attribute type are all read.
		method.addParameter(1, "被设置的扩展属性", IExtendAttribute.class, ext_attr
				.getClass(), ext_attr.getID() + "", ext_attr
				.toString());
		// A null value, which removes the property, is logged with an empty readable form. The
		// stored form is the string the attribute type's category gives from getValueString, and
		// toString is kept beside it as the readable form.
		method.addParameter(2, "被设置的新值", Object.class,	value == null ? Object.class : value.getClass(),
				ext_attr.getAttrType().getCategory().getValueString(value), value == null ? "" : value.toString());

		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 删除扩展属性值
	 * 
	 * @param ext_attr
	 *            待删除值的扩展属性
	 */
	public void deleteProperty(IExtendAttribute ext_attr) {
		myAppSystem.deleteProperty(ext_attr);

		EpassMethod method = new EpassMethod("deleteProperty", "删除扩展属性值");
		// ext_attr must not be null, because its class, ID and text are recorded.
		method.addParameter(1, "被删除值的扩展属性", IExtendAttribute.class, ext_attr.getClass(), ext_attr.getID() + "", ext_attr.toString());
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 判断扩展属性值是否包含
	 * 
	 * @param ext_attr
	 *            待判断的扩展属性
	 * @return 如果扩展属性值被包含，则返回true；否则返回false。
	 */
	public boolean isPropertyContained(IExtendAttribute ext_attr) {
		return myAppSystem.isPropertyContained(ext_attr);
	}

	/**
	 * 获得所有的扩展属性值
	 * 
	 * @return 所有的扩展属性值
	 */
	public Iterator getAllProperties() {
		Iterator iter = myAppSystem.getAllProperties();

		return new LoggableExtendAttributeIterator(iter, this.myToken);
	}

	/**
	 * 判断某一个扩展属性是否为自定义类型
	 * 
	 * @param ext_attr
	 *            扩展属性
	 * @return 如果给定的扩展属性是自定义属性，则返回true；否则返回false。
	 */
	public boolean isCustomProperty(IExtendAttribute ext_attr) {
		return myAppSystem.isCustomProperty(ext_attr);
	}
	
	/**
	 * 创建自定义扩展属性
	 * 
	 * @param attrType
	 *            属性类型
	 * @param attrName
	 *            属性名称
	 * @return 获得添加的自定义扩展属性
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType,
			String attrName) {
		IExtendAttribute resultExtendAttribute = myAppSystem
				.addCustomProperty(attrType, attrName);
		
		EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
		// The new attribute's ID is read back from the result, since this overload takes none.
		// attrType must not be null.
		method.addParameter(1, "新增加私有扩展属性的标识", long.class, Long.class, resultExtendAttribute.getID() + "");
		method.addParameter(2, "新增加私有扩展属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID() + "", attrType.toString());
		method.addParameter(3, "新增加私有扩展属性的名称", String.class, String.class, attrName);
		
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		
		// Unlike the create methods, the new attribute is returned as the wrapped system gives it,
		// without a loggable wrapper.
		return resultExtendAttribute;
	}
	
	/**
	 * 创建自定义扩展属性
	 * 
	 * @param id
	 *            扩展属性标识
	 * @param attrType
	 *            属性类型
	 * @param attrName
	 *            属性名称
	 * @return 获得添加的自定义扩展属性
	 */
	public IExtendAttribute addCustomProperty(long id,
			ITypeManager attrType, String attrName) {
		IExtendAttribute resultExtendAttribute = myAppSystem
				.addCustomProperty(id, attrType, attrName);
		
		EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
		// The caller's id is logged as given, and attrType must not be null.
		method.addParameter(1, "新增加私有扩展属性的标识", long.class, Long.class, id + "");
		method.addParameter(2, "新增加私有扩展属性的类型", ITypeManager.class, attrType.getClass(), attrType.getID() + "", attrType.toString());
		method.addParameter(3, "新增加私有扩展属性的名称", String.class, String.class, attrName);
		
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		
		return resultExtendAttribute;
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有应用系统ID号
	 * 
	 * @return 此应用系统及其后代应用系统下所有应用系统ID号
	 */
	public long[] getAllRecursiveSubAppSystemIDs() {
		return myAppSystem.getAllRecursiveSubAppSystemIDs();
	}

	/**
	 * 分页获得此应用系统下所有递归的应用系统ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有递归的应用系统ID号
	 */
	public long[] getRecursiveSubAppSystemIDs(int start_index, int result_num) {
		return myAppSystem.getRecursiveSubAppSystemIDs(start_index, result_num);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有资源ID号
	 * 
	 * @return 此应用系统及其后代应用系统下所有资源ID号
	 */
	public long[] getAllRecursiveResourceIDs() {
		return myAppSystem.getAllRecursiveResourceIDs();
	}

	/**
	 * 分页获得此应用系统及其后代应用系统下所有资源ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统及其后代应用系统下所有资源ID号
	 */
	public long[] getRecursiveResourceIDs(int start_index, int result_num) {
		return myAppSystem.getRecursiveResourceIDs(start_index, result_num);
	}

	/**
	 * 获得此应用系统及其后代应用系统下所有元素ID号
	 * 
	 * @return 此应用系统下所有元素ID号
	 */
	public long[] getAllRecursiveElementIDs() {
		return myAppSystem.getAllRecursiveElementIDs();
	}

	/**
	 * 分页获得此应用系统下所有递归的元素ID号
	 * 
	 * @param start_index
	 *            查询起始位置
	 * @param result_num
	 *            查询结果最大数
	 * @return 此应用系统下所有递归的元素ID号
	 */
	public long[] getRecursiveElementIDs(int start_index, int result_num) {
		return myAppSystem.getRecursiveElementIDs(start_index, result_num);
	}

	/**
	 * 删除自定义属性
	 * 
	 * @param ext_attr
	 *            待删除的自定义属性
	 * @exception ExtendAttributeException
	 *                所给定扩展属性不是自定义属性，则会抛出此异常
	 */
	public void deleteCustomProperty(IExtendAttribute ext_attr)
			throws ExtendAttributeException {
		myAppSystem.deleteCustomProperty(ext_attr);

		EpassMethod method = new EpassMethod("deleteCustomProperty", "删除私有属性");
		// The record is written only after the wrapped call has returned. That call throws
		// ExtendAttributeException for an attribute that is not custom, and then nothing is
		// logged.
		method.addParameter(1, "被删除的私有属性", IExtendAttribute.class, ext_attr.getClass(), ext_attr.getID() + "", ext_attr.toString());
		
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 获得此应用系统的所有自定义属性
	 * 
	 * @return 此应用系统的所有自定义属性
	 */
	public Iterator getAllCustomProperties() {
		Iterator iter = myAppSystem.getAllCustomProperties();

		return new LoggableExtendAttributeIterator(iter, this.myToken);
	}

	/**
	 * 得到此应用系统的所有自定义属性数目
	 * 
	 * @return 此应用系统的所有自定义属性数目
	 */
	public int getAllCustomPropertiesCount() {
		return myAppSystem.getAllCustomPropertiesCount();
	}

	/**
	 * 删除所有的扩展属性值
	 */
	public void deleteAllProperties() {
		// Removal of all property values is logged, like deleteProperty for a single value.
		myAppSystem.deleteAllProperties();
		EpassMethod method = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
		this.myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	 * 检查某一项权限是否在应用系统上授权
	 * 
	 * @param behavior_id
	 *            待授予的行为ID号
	 * @return 如果给应用系统授予了此项权限，则返回true； 否则返回false。
	 */
	public boolean isAuthorized(int behavior_id) {
		return myAppSystem.isAuthorized(behavior_id);
	}

	/**
	 * 获得某一给定操作标志对应的权限配置
	 * 
	 * @param token
	 *            操作标志
	 * @return 权限配置
	 */
	public Permissions getPermissions(IAuthenToken token) {
		// Uses the token passed in, not the one this wrapper holds.
		return myAppSystem.getPermissions(token);
	}

	/**
	 * 获得权限管理器
	 * 
	 * @return 权限管理器
	 */
	public IPermissionsManager getPermissionsManager() {
		// The manager is wrapped with this wrapper's token.
		return new LoggablePermissionManager(myAppSystem
				.getPermissionsManager(), this.myToken);
	}

	// - 方法修饰结束 -

	/**
	 * 这个方法用于按照传入的字符串得到对应的应用系统
	 * 
	 * @param operator
	 *            操作者
	 * @param value
	 *            给定的字符串格式值
	 */
	public static IAppSystem valueOf(String operator, String value) {
		// The token is built from the operator name rather than taken from a wrapper, so the
		// lookup is made under that operator's token.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

		// 获得给定操作标记的应用系统
		IAppSystemManager app_sys_mgr = AuthorizationFactory
				.getInstance(token).getAppSystemManager();

		try {
			IAppSystem as = app_sys_mgr.getAppSystem(Long.valueOf(value)
					.longValue());
			// The system is returned as the manager gives it and is not wrapped in
			// LoggableAppSystem here.
			return as;
		} catch (AppSystemNotFoundException e) {
			// An unknown ID becomes an unchecked IllegalArgumentException that names the value.
			// For example, "12" looks up ID 12 and fails here only if no such system exists. A
			// value that is not a decimal long, such as "12a" or null, fails earlier in
			// Long.valueOf with NumberFormatException and never reaches the manager.
			throw new IllegalArgumentException("Can not load app system with ID ["
							+ value + "]");
		}
	}

	// 加载原对象的方法
	public String toString() {
		// toString is the wrapped object's text, and that text is also what the constructor puts
		// into the logger description.
		return myAppSystem.toString();
	}

	// 加载原对象的方法
	public int hashCode() {
		// The hash code is the wrapped object's own, so it stays consistent with the delegated
		// equals.
		return myAppSystem.hashCode();
	}

	// 加载原对象的方法
	public boolean equals(Object obj) {
		// obj is judged by the wrapped object's equals. A wrapper equals its raw object whenever
		// that equals says so, but whether two wrappers around the same system compare equal
		// depends on that equals accepting a wrapper.
		return myAppSystem.equals(obj);
	}
}
