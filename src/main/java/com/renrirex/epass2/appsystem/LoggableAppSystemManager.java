package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.InvalidNewIndexException;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * 可记录日志项的IAppSystemManager的实现类。
 */
public class LoggableAppSystemManager implements IAppSystemManager
{
	/**
	 * Behaviour keys passed to myEpassLogger.log. Renaming one changes the key recorded for that
	 * operation.
	 */
	public static final String LOG_B_CREATE_TOP_APP_SYSTEM = "create_top_app_system";
	public static final String LOG_B_DELETE_TOP_APP_SYSTEM = "delete_top_app_system";
	public static final String LOG_B_LOCK_TOP_APP_SYSTEM = "lock_top_app_system";
	public static final String LOG_B_UNLOCK_TOP_APP_SYSTEM = "unlock_top_app_system";
	public static final String LOG_B_MOVE_TOP_APP_SYSTEM = "move_top_app_system";

	private IAppSystemManager myAppSystemManager;
	private IAuthenToken myToken;
	private EpassLogger myEpassLogger; //日志记录器
	
    /**
     * 带参数的构造函数。
     * @param as_manager IAppSystemManager
     * @param token IAuthenToken 认证信息
     */
	public LoggableAppSystemManager(IAppSystemManager as_manager,IAuthenToken token)
	{
		myAppSystemManager = as_manager;
		myToken = token;
		// The logger is named after this class's fully qualified name and bound to this instance
		// and token. The last two arguments are passed exactly as written.
		myEpassLogger = EpassLogger.getLogger(LoggableAppSystemManager.class.getName(),myToken,this,"","-1");
	}
	
    /**
     * 创建顶级应用系统。
     * @param label 应用系统标识
     * @param name 应用系统名称
     * @param desc 应用系统描述
     * @return IAppSystem 新创建的应用系统
     * @exception AppSystemAlreadyExistsException 应用系统已存在错误
     */
	@Override
	public IAppSystem createTopAppSystem(
			String label,
			String name,
			String desc) throws
			AppSystemAlreadyExistsException
	{
		// The delegate runs first and logging second. If creation throws, the exception propagates
		// and no log entry is written.
		IAppSystem created_app = myAppSystemManager.createTopAppSystem(label,name,desc);
		EpassMethod method = new EpassMethod("createTopAppSystem","创建顶级应用系统");
		// The ID is read from the created system, since the caller did not supply one. Declared
		// type is primitive long, value type is Long, and the value is logged as text.
		method.addParameter(1,"标识",long.class,Long.class,new StringBuffer().append(created_app.getID()).append("").toString());
		method.addParameter(2,"标签",String.class,String.class,label);
		method.addParameter(3,"名称",String.class,String.class,name);
		method.addParameter(4,"描述",String.class,String.class,desc);
		myEpassLogger.log(method,LOG_B_CREATE_TOP_APP_SYSTEM);
		// Wrapping the result with the same token makes later operations on the new system pass
		// through the logging layer too.
		return new LoggableAppSystem(created_app,myToken);
	}
	
    /**
     * 以指定的唯一标识创建顶级应用系统。
     * @param id 应用系统唯一标识
     * @param label 应用系统标识
     * @param name 应用系统名称
     * @param desc 应用系统描述
     * @return IAppSystem 新创建的应用系统
     * @exception AppSystemAlreadyExistsException 应用系统已存在错误
     */
	@Override
	public IAppSystem createTopAppSystem(
			long id,
			String label,
			String name,
			String desc) throws
			AppSystemAlreadyExistsException
	{
		IAppSystem created_app = myAppSystemManager.createTopAppSystem(id,label,name,desc);
		EpassMethod method = new EpassMethod("createTopAppSystem","创建顶级应用系统");
		// Here the logged ID is the id argument as given, not created_app.getID().
		method.addParameter(1,"标识",long.class,Long.class,new StringBuffer().append(id).append("").toString());
		method.addParameter(2,"标签",String.class,String.class,label);
		method.addParameter(3,"名称",String.class,String.class,name);
		method.addParameter(4,"描述",String.class,String.class,desc);
		myEpassLogger.log(method,LOG_B_CREATE_TOP_APP_SYSTEM);
		return new LoggableAppSystem(created_app,myToken);
	}
		

	/**
	 * 删除顶级应用系统。
	* @param system 欲删除的顶级应用系统
	* @exception AppSystemException 应用系统异常
	 */
	@Override
	public void deleteTopAppSystem(IAppSystem system) throws AppSystemException
	{
		// Delete first, log second; a failed delete leaves no entry. The log line then reads
		// system's ID and toString after the delete call has returned.
		myAppSystemManager.deleteTopAppSystem(system);
		EpassMethod method = new EpassMethod("deleteTopAppSystem","删除顶级应用系统");
		// The declared type is IAppSystem, while the actual runtime class of the argument is
		// recorded alongside it.
		method.addParameter(1,"被删除的顶级应用系统",IAppSystem.class,system.getClass(),new StringBuffer().append(system.getID()).append("").toString(),system.toString());
		myEpassLogger.log(method,LOG_B_DELETE_TOP_APP_SYSTEM);
	}			

    /**
     * 锁定顶级应用系统。
     * @param system 指定的顶级应用系统
     * @exception AppSystemNotFoundException 未找到应用系统
     */
	@Override
	public void lockTopAppSystem(IAppSystem system) throws
													AppSystemNotFoundException
	{
		myAppSystemManager.lockTopAppSystem(system);
		EpassMethod method = new EpassMethod("lockTopAppSystem","锁定顶级应用系统");
		// Same pattern as delete: the operation completes before the entry is built, so only
		// successful locks are logged.
		method.addParameter(1,"被锁定的顶级应用系统",IAppSystem.class,system.getClass(),new StringBuffer().append(system.getID()).append("").toString(),system.toString());
		myEpassLogger.log(method,LOG_B_LOCK_TOP_APP_SYSTEM);
	}

    /**
     * 解锁顶级应用系统。 
     * @param system 指定的顶级应用系统
     * @exception AppSystemNotFoundException 未找到应用系统
     */
	@Override
	public void unlockTopAppSystem(IAppSystem system) throws
													AppSystemNotFoundException
	{
		myAppSystemManager.unlockTopAppSystem(system);
		EpassMethod method = new EpassMethod("unlockTopAppSystem","解锁顶级应用系统");
		method.addParameter(1,"被解锁的顶级应用系统",IAppSystem.class,system.getClass(),new StringBuffer().append(system.getID()).append("").toString(),system.toString());
		myEpassLogger.log(method,LOG_B_UNLOCK_TOP_APP_SYSTEM);
	}

    /**
     * 设置顶级应用系统的顺序。
     * @param system 指定的顶级应用系统
     * @param new_index 新的顺序号
     * @exception AppSystemNotFoundException 未找到应用系统
     * @exception InvalidNewIndexException 无效的顺序号
     */
	@Override
	public void setTopAppSystemIndex(
			IAppSystem system,int new_index) throws
			AppSystemNotFoundException,
			InvalidNewIndexException
	{
		// Reordering passes straight through, and no log entry is written for it.
		myAppSystemManager.setTopAppSystemIndex(system,new_index);
	}

    /**
     * 移动顶级应用系统。
     * @param top_system 要移动的顶级应用系统
     * @param new_parent 移动到的应用系统
     * @exception AppSystemNotFoundException 未找到应用系统
     */
	@Override
	public void moveTopAppSystem(
			IAppSystem top_system,IAppSystem new_parent) throws
			AppSystemNotFoundException
	{
		myAppSystemManager.moveTopAppSystem(top_system,new_parent);
		EpassMethod method = new EpassMethod("moveTopAppSystem","移动顶级应用系统");
		// Unlike delete and lock, the move entry records each system's getName() rather than
		// toString(). Both the moved system and the new parent are logged.
		method.addParameter(1,"要移动的顶级应用系统",IAppSystem.class,top_system.getClass(),new StringBuffer().append("").append(top_system.getID()).toString(),top_system.getName());
		method.addParameter(2,"移动到的应用系统",IAppSystem.class,new_parent.getClass(),new StringBuffer().append("").append(new_parent.getID()).toString(),new_parent.getName());
		myEpassLogger.log(method,LOG_B_MOVE_TOP_APP_SYSTEM);
	}

    /**
     * 返回所有根应用系统的实例。 
     * @return Iterator of IAppSystem
     */
	@Override
	public Iterator getAllTopAppSystems()
	{
		// Iterators are wrapped so every element they yield is itself a logging wrapper. The ID
		// arrays and counts further down are returned unwrapped because they are plain values.
		Iterator it = myAppSystemManager.getAllTopAppSystems();
		return new LoggableAppSystemIterator(it,myToken);
	}

    /**
     * 返回所有应用系统的实例。 
     * @return Iterator of IAppSystem
     */
	@Override
	public Iterator getAllAppSystems()
	{
		Iterator it = myAppSystemManager.getAllAppSystems();
		return new LoggableAppSystemIterator(it,myToken);
	}

    /**
     * 返回所有信息模块的实例。 
     * @return Iterator of IResource
     */
	@Override
	public Iterator getAllResources()
	{
		Iterator it = myAppSystemManager.getAllResources();
		return new LoggableResourceIterator(it,myToken);
	}

    /**
     *  返回所有集合点的实例。
     * @return Iterator of IElement
     */
	@Override
	public Iterator getAllElements()
	{
		Iterator it = myAppSystemManager.getAllElements();
		return new LoggableElementIterator(it,myToken);
	}
	@Override
	public Iterator getAllModules()
	{
		Iterator it = myAppSystemManager.getAllModules();
		return new LoggableModuleIterator(it,myToken);
	}
	

    /**
     * 分段返回根应用系统实例。
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     * @return Iterator of IAppSystem
     */
	@Override
	public Iterator getTopAppSystems(
			int start_index,int result_num)
	{
		// Paging arguments are forwarded untouched. Range checks and the behaviour for
		// out-of-range values are left to the wrapped manager.
		Iterator it = myAppSystemManager.getTopAppSystems(start_index,result_num);
		return new LoggableAppSystemIterator(it,myToken);
	}

    /**
     * 分段返回应用系统实例。
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     * @return Iterator of IAppSystem
     */
	@Override
	public Iterator getAppSystems(
			int start_index,int result_num)
	{
		Iterator it = myAppSystemManager.getAppSystems(start_index,result_num);
		return new LoggableAppSystemIterator(it,myToken);
	}

    /**
     * 分段返回信息模块实例。
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     * @return Iterator of IResource
     */
	@Override
	public Iterator getResources(
			int start_index,int result_num)
	{
		Iterator it = myAppSystemManager.getResources(start_index,result_num);
		return new LoggableResourceIterator(it,myToken);
	}

    /**
     * 分段返回集合点实例。
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     * @return Iterator of IElement
     */
	@Override
	public Iterator getElements(
			int start_index,int result_num)
	{
		Iterator it = myAppSystemManager.getElements(start_index,result_num);
		return new LoggableElementIterator(it,myToken);
	}
	@Override
	public Iterator getModules(
			int start_index,int result_num)
	{
		Iterator it = myAppSystemManager.getModules(start_index,result_num);
		return new LoggableModuleIterator(it,myToken);
	}

    /**
     * 返回所有根应用系统的唯一标识。 
     * @return 应用系统的唯一标识。( long[] )
     */
	@Override
	public long[] getAllTopAppSystemIDs()
	{
		// Pure queries delegate directly without logging.
		return myAppSystemManager.getAllTopAppSystemIDs();
	}

     /**
     * 返回所有应用系统的唯一标识。 
     * @return 应用系统的唯一标识。( long[] )
     */
	@Override
	public long[] getAllAppSystemIDs()
	{
		return myAppSystemManager.getAllAppSystemIDs();
	}

     /**
     * 返回所有信息模块的唯一标识。 
     * @return 信息模块的唯一标识。( long[] )
     */
	@Override
	public long[] getAllResourceIDs()
	{
		return myAppSystemManager.getAllResourceIDs();
	}

     /**
     * 返回所有集合点的唯一标识。 
     * @return 集合点的唯一标识。( long[] )
     */
	@Override
	public long[] getAllElementIDs()
	{
		return myAppSystemManager.getAllElementIDs();
	}
	@Override
	public long[] getAllModuleIDs()
	{
		return myAppSystemManager.getAllModuleIDs();
	}

     /**
     * 分段返回根应用系统的唯一标识。 
     * @return 应用系统的唯一标识。( long[] )
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     */
	@Override
	public long[] getTopAppSystemIDs(
			int start_index,int result_num)
	{
		return myAppSystemManager.getTopAppSystemIDs(start_index,result_num);
	}

     /**
     * 分段返回应用系统的唯一标识。 
     * @return 应用系统的唯一标识。( long[] )
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     */
	@Override
	public long[] getAppSystemIDs(
			int start_index,int result_num)
	{
		return myAppSystemManager.getAppSystemIDs(start_index,result_num);
	}

     /**
     * 返回分段信息模块的唯一标识。 
     * @return 信息模块的唯一标识。( long[] )
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     */
	@Override
	public long[] getResourceIDs(
			int start_index,int result_num)
	{
		return myAppSystemManager.getResourceIDs(start_index,result_num);
	}

     /**
     * 返回分段集合点的唯一标识。 
     * @return 集合点的唯一标识。( long[] )
     * @param start_index 开始的顺序号
     * @param result_num 返回的实例数量
     */
	@Override
	public long[] getElementIDs(
			int start_index,int result_num)
	{
		return myAppSystemManager.getElementIDs(start_index,result_num);
	}
	@Override
	public long[] getModuleIDs(
			int start_index,int result_num)
	{
		return myAppSystemManager.getModuleIDs(start_index,result_num);
	}	

	/**
	* 返回个数。
	* @return 根应用系统总数。
	*/
    @Override
	public int getAllTopAppSystemCount()
	{
		return myAppSystemManager.getAllTopAppSystemCount();
	}

  	/**
	* 返回个数。
	* @return 应用系统总数。
	*/
    @Override
	public int getAllAppSystemCount()
	{
		return myAppSystemManager.getAllAppSystemCount();
	}

  	/**
	* 返回个数。
	* @return 信息模块总数。
	 */
    @Override
	public int getAllResourceCount()
	{
		return myAppSystemManager.getAllResourceCount();
	}

  	/**
	*  返回个数。
	* @return 集合点总数。
	 */
    @Override
	public int getAllElementCount()
	{
		return myAppSystemManager.getAllElementCount();
	}
	
	@Override
	public int getAllModuleCount()
	{
		return myAppSystemManager.getAllModuleCount();
	}
	
    /**
     * 根据唯一标识返回应用系统。
     * @param system_id 指定的唯一标识
     * @return 应用系统实例
     * @exception AppSystemNotFoundException 未找到该应用系统
     */
	@Override
	public IAppSystem getAppSystem(long system_id) throws
												AppSystemNotFoundException
	{
		// Lookups wrap the found object with this token. Not-found exceptions from the delegate
		// propagate unchanged, so nothing is wrapped in that case.
		IAppSystem as = myAppSystemManager.getAppSystem(system_id);
		return new LoggableAppSystem(as,myToken);
	}

    /**
     * 根据标识返回应用系统。
     * @param system_label 指定的标识
     * @return 应用系统实例
     * @exception AppSystemNotFoundException 未找到该应用系统
     */
	@Override
	public IAppSystem getAppSystem(String system_label) throws
												AppSystemNotFoundException
	{
		IAppSystem as = myAppSystemManager.getAppSystem(system_label);
		return new LoggableAppSystem(as,myToken);
	}
	
    /**
     * 根据标识返回应用系统的唯一标识。
     * @param system_label 指定的标识
     * @return 指定的应用系统实例唯一标识
     * @exception AppSystemNotFoundException 未找到该应用系统
     */
	@Override
	public long getAppSystemID(String system_label) throws
												AppSystemNotFoundException
	{
		return myAppSystemManager.getAppSystemID(system_label);
	}
	
    /**
     * 根据唯一标识返回信息模块。
     * @param res_id 指定的唯一标识
     * @return 信息模块实例
     * @exception ResourceNotFoundException 未找到该信息模块
     */
	@Override
	public IResource getResource(long res_id) throws ResourceNotFoundException
	{
		IResource res = myAppSystemManager.getResource(res_id);
		return new LoggableResource(res,myToken);
	}
	
    /**
     * 根据标识返回信息模块。
     * @param res_label 指定的标识
     * @return 信息模块实例
     * @exception ResourceNotFoundException 未找到该信息模块
     */
	@Override
	public IResource getResource(String res_label) throws
												ResourceNotFoundException
	{
		IResource res = myAppSystemManager.getResource(res_label);
		return new LoggableResource(res,myToken);
	}
	
    /**
     * 根据标识返回信息模块的唯一标识
     * @param res_label 指定的标识
     * @return 指定的信息模块实例的唯一标识
     * @exception ResourceNotFoundException 未找到该信息模块
     */
	@Override
	public long getResourceID(String res_label) throws
												ResourceNotFoundException
	{
		return myAppSystemManager.getResourceID(res_label);
	}
	
    /**
     * 根据唯一标识返回集合点实例。
     * @param elem_id 指定的唯一标识
     * @return 集合点实例
     * @exception ElementNotFoundException 未找到该集合点
     */
	@Override
	public IElement getElement(long elem_id) throws ElementNotFoundException
	{
		IElement elem = myAppSystemManager.getElement(elem_id);
		return new LoggableElement(elem,myToken);
	}
	
    /**
     * 根据标识返回集合点实例。
     * @param elem_label 指定的标识
     * @return 集合点实例
     * @exception ElementNotFoundException 未找到该集合点
     */
	@Override
	public IElement getElement(String elem_label) throws
												ElementNotFoundException
	{
		IElement elem = myAppSystemManager.getElement(elem_label);
		return new LoggableElement(elem,myToken);
	}
	

    @Override
	public long getElementID(String elem_label) throws
												ElementNotFoundException
	{
		return myAppSystemManager.getElementID(elem_label);
	}
	@Override
	public IModule getModule(long moduleID) throws ModuleNotFoundException
	{
		IModule module = myAppSystemManager.getModule(moduleID);	
		return new LoggableModule(module,myToken); 
	}
	@Override
	public IModule getModule(String moduleLabel) throws ModuleNotFoundException
	{
		IModule module = myAppSystemManager.getModule(moduleLabel);	
		return new LoggableModule(module,myToken);
	}
	@Override
	public long getModuleID(String moduleLabel) throws ModuleNotFoundException
	{
		return myAppSystemManager.getModuleID(moduleLabel);
	}
    /**
     * Template trees and tree nodes are wrapped the same way, so edits made through them also
     * reach the logging layer.
     */
    @Override
	public ITmplTree getTmplTree(long tree_id) throws TmplTreeNotFoundException
	{
		ITmplTree tt = myAppSystemManager.getTmplTree(tree_id);
		return new LoggableTmplTree(tt,myToken);
	}
	@Override
	public ITmplTree getTmplTree(String label) throws
												TmplTreeNotFoundException
	{
		ITmplTree tt = myAppSystemManager.getTmplTree(label);
		return new LoggableTmplTree(tt,myToken);
	}
    @Override
	public long getTmplTreeID(String label) throws
												TmplTreeNotFoundException
	{
		return myAppSystemManager.getTmplTreeID(label);
	}

	@Override
	public ITTNode getTTNode(long node_id) throws TTNodeNotFoundException 
	{
		ITTNode node = myAppSystemManager.getTTNode(node_id);
		return new LoggableTTNode(node,myToken);
	}

	@Override
	public Iterator getResourceModules(IResource resource)
	{
		Iterator it = myAppSystemManager.getResourceModules(resource);
		return new LoggableModuleIterator(it,myToken);
	}

	
    /**
     * 根据认证信息判断对指定操作是否已授权。
     * @param behavior_id 操作标识
     * @return true: 拥有该操作权  false: 没有该操作权
     */
	@Override
	public boolean isAuthorized(int behavior_id)
	{
		// The authorization check is answered entirely by the wrapped manager and is not logged.
		return myAppSystemManager.isAuthorized(behavior_id);
	}
	
	 /**
     * 返回根应用系统的标识。
     * @return 根应用系统的标识
     */
	@Override
	public String getRootAppSystemLabel()
	{
		return myAppSystemManager.getRootAppSystemLabel();
	}

    @Override
	public String toString()
    {
		// toString, hashCode and equals all defer to the wrapped manager. The wrapper therefore
		// prints and hashes exactly like the manager it wraps.
		return myAppSystemManager.toString();
    }

    /**
     * 返回操作者的应用系统管理器。
     * @param operator 操作对象标识
     * @param value 对象关键字
     * @return 返回应用系统的管理器
     */
		public static IAppSystemManager valueOf(String operator,String value)
    {
		// Looks up the token for operator and returns the manager that AuthorizationFactory
		// provides for it. The result is returned as the factory gives it, with no wrapping added
		// here.
		IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
		return AuthorizationFactory.getInstance(token).getAppSystemManager();
    }

    @Override
    public int hashCode()
    {
		return myAppSystemManager.hashCode();
   }

    @Override
    public boolean equals(Object obj)
	{
		if (obj instanceof LoggableAppSystemManager)
			obj = ((LoggableAppSystemManager)obj).myAppSystemManager;
		return myAppSystemManager.equals(obj);
	}
 
}
