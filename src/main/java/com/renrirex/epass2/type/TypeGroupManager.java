package com.renrirex.epass2.type;

import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.GroupNotFoundException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeAlreadyExistsException;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.category.EpassGroupCategory;

import java.util.Iterator;

/**
 * ePass4j的群组类型管理器.
 * <p>
 * Description: 单例类型,负责获取所有群组信息
 * </p>
 * 
 */
public class TypeGroupManager implements ITypeManager, ICacheable {
	private static final long serialVersionUID = 1234007511234359791L;

	static final private String TYPE_MANAGER_LABEL = "ePassGroup" ;
	/** ePass群组类型管理器的名称. */
	static final private String TYPE_MANAGER_NAME = "ePass群组";

	/**
	 * Eagerly built singleton. The constructor reads no static field, so creating it before
	 * ourGroupManager is assigned does no harm.
	 */
	private static TypeGroupManager SELF = new TypeGroupManager();

	/**
	 * Fetched once at class load and shared by every call on the singleton.
	 */
	private static IGroupManager ourGroupManager = GroupFactory
			.getManagerInstance();

	private TypeGroupManager() {
	}

	/**
	 * Only the base object overhead is counted, because the manager holds no instance fields.
	 */
	public int getCachedSize() {
		//先通过sizeOfObject获得默认开销大小
		return CacheSizes.sizeOfObject();
	}
	
	/**
	 * 得到类型管理器的唯一实例.
	 * @return 唯一的类型管理器对象
	 */
	static public TypeGroupManager getInstance() {
		return SELF;
	}

	/**
	 * @return true
	 */
	public boolean isSystemDefault() {
		return true;
	}

	/**
	 * 适配器方式运行
	 * @return true
	 */
	public boolean isAdapted() {
		return true;
	}

	/**
	 * 不允许该操作.
	 * @param name
	 * @param desc
	 * @param isUnique
	 * @return
	 */
	public IType createType(String name, String desc, boolean isUnique) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 不允许该操作.
	 * @param id
	 * @param name
	 * @param desc
	 * @param isUnique
	 * @return
	 * @throws TypeAlreadyExistsException
	 */
	public IType createTypeManually(long id, String name, String desc,
			boolean isUnique) throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	/**
	 * 不允许该操作.
	 * @param name
	 * @param desc
	 * @return
	 */
	public IType createType(String name, String desc) {
		throw new UnsupportedOperationException();

	}

	/**
	 * 不允许该操作.
	 * @param id
	 * @param name
	 * @param desc
	 * @return
	 * @throws TypeAlreadyExistsException
	 */
	public IType createTypeManually(long id, String name, String desc)
			throws TypeAlreadyExistsException {
		throw new UnsupportedOperationException();
	}

	/**
	 * 不允许该操作.
	 * @param type
	 * @throws TypeNotFoundException
	 */
	public void deleteType(IType type) throws TypeNotFoundException {
		throw new UnsupportedOperationException();
	}

	/**
	 * 根据id,通过使用GroupManager,查询群组的信息，新建一个TypeGroup
	 * @param id
	 * @return 新建的TypeGroup
	 * @throws TypeNotFoundException 如果没有该id的类型存在
	 */
	public IType getType(long id) throws TypeNotFoundException {
		try {
			IGroup group = ourGroupManager.getGroup(id);
			// A new wrapper is built on each call. Separate calls give distinct objects that are
			// equal only through their IDs.
			return new TypeGroup(group);
		} catch (GroupNotFoundException e) {
			// The original exception is dropped. Callers see only TypeNotFoundException.
			throw new TypeNotFoundException();
		}
	}

	/**
	 * 返回所有的群组.
	 * @return 群组的iterator
	 */
	public Iterator getAllTypes() {
		// IDs that no longer resolve are skipped, so the iterator can yield fewer groups than
		// getTypeCount reports.
		return new TypeGroupIterator(ourGroupManager.getAllGroupsID());
	}

	/**
	 * 返回ePass系统中群组的总数.
	 * @return 群组的总数
	 */
	public int getTypeCount() {
		return ourGroupManager.getGroupCount();
	}

	/**
	 * 不允许该操作.
	 * @param type
	 */
	public void setDefaultTypeMember(IType type) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 没有缺省类型,永远返回null.
	 */
	public IType getDefaultType() {
		return null;
	}

	/**
	 * 得到ePass群组类型管理器的ID,与具体的群组类型的ID无关.
	 * @return 群组的ID,固定值
	 */
	public int getID() {
		// TypeGroup.getTypeManager asks the factory for 101, so this value must stay equal to it.
		return TypeManagerFactory.ADAPTED_GROUP_TYPE_ID;
	}
	
	/**
	 * 得到该类型管理器的LABEL
	 * @return 
	 */
	public String getLabel() {
		return TYPE_MANAGER_LABEL;
	}
	
	
	/**
	 * 类型管理器的名称.
	 * @return 类型管理器的名称
	 */
	public String getName() {
		return TYPE_MANAGER_NAME;
	}

	public String getDesc() {
		return "ePass系统中的群组";
	}

	/**
	 * <font color="red">不允许该操作.</font>
	 * @param name
	 */
	public void setName(String name) {
		throw new UnsupportedOperationException();
	}

	/**
	 * <font color="red">不允许该操作.</font>
	 * @param desc
	 */
	public void setDesc(String desc) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * 得到群组的分类
	 */
	public EpassCategory getCategory() {
		return EpassGroupCategory.getInstance();
	}

	/**
	 * 不允许该操作
	 */
	public void setCategory(EpassCategory cate) {
		throw new UnsupportedOperationException();
	}
	
	public boolean isAuthorized(int behavior_id) {
		throw new UnsupportedOperationException();
	}

}
