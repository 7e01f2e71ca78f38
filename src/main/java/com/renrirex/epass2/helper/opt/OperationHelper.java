/*
 * Turns live epass objects (app system trees, organization trees, groups and users) into an
 * ordered list of OptInfo operations that re-create them, saves that list as XML, and replays such
 * a file. Each create operation declares a key such as "user_17" through setProperty with "getID",
 * and later operations quote that key as "%user_17%"; the objects an operation depends on are
 * emitted before it. The per-instance created lists keep users, groups, organizations, resources,
 * elements, type managers and extend modules that are reached along several paths from being
 * emitted twice, and one counter numbers the operations. Replay runs in execute under a temporary
 * internal user whose ID fills "%internal_user%", and main picks export or replay from the command
 * line.
 */
package com.renrirex.epass2.helper.opt;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.LoggableAppSystem;
import com.renrirex.epass2.appsystem.LoggableAppSystemManager;
import com.renrirex.epass2.appsystem.LoggableElement;
import com.renrirex.epass2.appsystem.LoggableModule;
import com.renrirex.epass2.appsystem.LoggableResource;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAOType;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.GroupAlreadyExistsException;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.LoggableGroup;
import com.renrirex.epass2.base.LoggableGroupManager;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.base.LoggableTypeManagerFactory;
import com.renrirex.epass2.base.LoggableUser;
import com.renrirex.epass2.base.LoggableUserManager;
import com.renrirex.epass2.base.TypeManagerAlreadyExistsException;
import com.renrirex.epass2.base.UserAlreadyExistsException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.extend.LoggableExtendModule;
import com.renrirex.epass2.helper.opt.handle.GroupAlreadyExistsExceptionCmdHandle;
import com.renrirex.epass2.helper.opt.handle.TypeManagerAlreadyExistsExceptionCmdHandle;
import com.renrirex.epass2.helper.opt.handle.UserAlreadyExistsExceptionCmdHandle;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.opt.Operation;
import com.renrirex.epass2.opt.OptInfo;
import com.renrirex.epass2.opt.SortedOperationProject;
import com.renrirex.epass2.opt.handle.GeneralExceptionHandle;
import com.renrirex.epass2.opt.xml.XmlOptInfoReader;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationInnerGroup;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.LoggableOrganization;
import com.renrirex.epass2.org.LoggableOrganizationInnerGroup;
import com.renrirex.epass2.org.LoggableOrganizationManager;
import com.renrirex.epass2.util.DateUtils;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.xml.XMLFileOperation;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class OperationHelper {

	private static Logger ourLogger = Logger.getLogger(OperationHelper.class);

	/**
	 * Token for AuthorizationFactory.getInstance when the exporters look up the extend attribute
	 * manager; it plays no part in execute, which is static.
	 */
	private IAuthenToken myToken = null;

	/**
	 * Used both as the placeholder "%internal_user%" inside exported operations and as the project
	 * property name that execute sets to the temporary user's ID, so the two must stay equal.
	 */
	public static final String INTERNAL_USER = "internal_user";

	/**
	 * The prefixes below are joined to an object ID to form property keys, e.g. ORGANIZATION with
	 * ID 15 gives "org_15", which later operations quote as "%org_15%"; getAuthorizableObjectLabel
	 * builds the same keys, so a prefix must not change on one side only.
	 */
	public static final String ORGANIZATION = "org_";

	public static final String INNER_GROUP = "inner_";

	public static final String APP_SYSTEM = "appsystem_";

	public static final String RESOURCE = "resource_";

	public static final String MODULE = "module_";

	public static final String ELEMENT = "element_";

	public static final String USER = "user_";

	public static final String GROUP = "group_";

	/**
	 * Key form "extend_<attributeID>", declared by addExtendAttribute and addCustomProperty and
	 * quoted by setProperty operations.
	 */
	public static final String EXTEND = "extend_";

	/**
	 * Key form "type_<managerID>_<typeID>", e.g. manager 7 and type 12 give "type_7_12";
	 * getSetPropertyMethod and the default-type step rely on this exact form.
	 */
	public static final String TYPE = "type_";

	public static final String TYPE_MANAGER = "typemanager_";

	/**
	 * Written as the operator of every exported operation and inside "%...%" wherever the internal
	 * user is the initial administrator; execute swaps the operator for the temporary user's real
	 * login name.
	 */
	private String myInternalUser = INTERNAL_USER;

	/**
	 * Shared numbering for every operation this instance emits; getIndex returns 1 on its first
	 * call.
	 */
	private long myIndex = 0;

	/**
	 * The created lists below are the dedup state for one helper instance and span every export
	 * call on it; users are keyed by login name, while groups, organizations, resources, elements
	 * and type managers are keyed by label.
	 */
	private List myCreatedUsers = new ArrayList();

	private List myCreatedGroups = new ArrayList();

	private List myCreatedOrgs = new ArrayList();

	private List myCreatedResources = new ArrayList();

	private List myCreatedElements = new ArrayList();

	private List myCreatedTypeManagers = new ArrayList();

	/**
	 * Extend modules are keyed by their numeric ID rather than a label.
	 */
	private LongList myCreatedModules = new LongList();

	/**
	 * The token is kept only for later extend-module lookups; nothing is fetched here.
	 */
	public OperationHelper(IAuthenToken token) {
		super();
		myToken = token;
	}

	/**
	 * Builds the target string for a permissions manager from its object type ID and object ID.
	 * Types 2 to 5, 12 and 13 map to placeholder keys of objects created during export, and any
	 * other type keeps the raw ID. Example: typeID 4 with objectID "17" gives "4_%resource_17%",
	 * while typeID 9 with objectID "17" gives "9_17".
	 */
	private static String getAuthorizableObjectLabel(int typeID, String objectID) {
		// The type ID always leads, e.g. "4_" before the object part is appended.
		String result = typeID + "_";
		switch (typeID) {
			case EpassObjects.ORGANIZATION_TYPE_ID:
				result += "%" + ORGANIZATION + objectID + "%";
				break;
			case EpassObjects.APP_SYSTEM_TYPE_ID:
				result += "%" + APP_SYSTEM + objectID + "%";
				break;
			case EpassObjects.RESOURCE_TYPE_ID:
				result += "%" + RESOURCE + objectID + "%";
				break;
			case EpassObjects.ELEMENT_TYPE_ID:
				result += "%" + ELEMENT + objectID + "%";
				break;
			case EpassObjects.MODULE_TYPE_ID:
				result += "%" + MODULE + objectID + "%";
				break;
			case EpassObjects.INNER_GROUP_TYPE_ID:
				result += "%" + INNER_GROUP + objectID + "%";
				break;
			default:
				result += objectID;
				break;
		}
		return result;
	}

	/**
	 * Pre-increment, so indices run 1, 2, 3, and so on. Each operation is appended just after it
	 * takes its index and nested lists are appended at once, so indices rise along list order.
	 */
	private long getIndex() {
		myIndex++;
		return myIndex;
	}

	/**
	 * Emits the operations that re-create a custom type manager, its enumerable types and its
	 * default type; it returns an empty list for managers it skips.
	 */
	private List getRelatedOPTs(ITypeManager typeMgr) {
		List optList = new ArrayList();
		// Adapted and system-default managers are not re-created; callers quote them by raw ID
		// instead of by placeholder.
		if (typeMgr.isAdapted() || typeMgr.isSystemDefault()) {
			return optList;
		}
		// Dedup is by label, so a manager used by several attributes or properties is created once
		// per helper.
		if (myCreatedTypeManagers.contains(typeMgr.getLabel())) {
			return optList;
		}
		else {
			myCreatedTypeManagers.add(typeMgr.getLabel());
		}

		EpassMethod method = new EpassMethod("createTypeManager", "创建新的类型");
		method.addParameter(1, "类型标签", String.class, String.class, typeMgr.getLabel());
		method.addParameter(2, "类型名称", String.class, String.class, typeMgr.getName());
		method.addParameter(3, "类型描述", String.class, String.class, typeMgr.getDesc());
		// The category goes by its identity with its display name as text; getCategory() must not
		// be null.
		method.addParameter(4, "类型分类", EpassCategory.class, typeMgr.getCategory().getClass(), typeMgr.getCategory().getIdentity(), typeMgr.getCategory().getDisplayName());
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableTypeManagerFactory.class.getName(), "", "", "create_type_manager", method);
		// Declares "typemanager_<id>" so the createType and setDefaultTypeMember operations below
		// can target "%typemanager_<id>%".
		optInfo.setProperty(TYPE_MANAGER + typeMgr.getID(), ITypeManager.class.getName(), "getID");
		optList.add(optInfo);
		// Only enumerable categories have their types listed and re-created one by one.
		if (typeMgr.getCategory().isEnumerable()) {
			Iterator itTypes = typeMgr.getAllTypes();
			while (itTypes.hasNext()) {
				IType type = (IType) itTypes.next();
				method = new EpassMethod("createType", "创建新类型");
				method.addParameter(1, "类型名称", String.class, String.class, type.getName());
				method.addParameter(2, "类型描述", String.class, String.class, type.getDesc());
				optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableTypeManager.class.getName(), "%" + TYPE_MANAGER + typeMgr.getID() + "%", "", "create_type", method);
				optInfo.setProperty(TYPE + typeMgr.getID() + "_" + type.getID(), IType.class.getName(), "getID");
				optList.add(optInfo);
			}
		}
		// The default type is always referenced by placeholder, so it resolves only to a key
		// registered by the loop above. A manager without a default type gets none.
		IType type = typeMgr.getDefaultType();
		if (type != null) {
			method = new EpassMethod("setDefaultTypeMember", "设缺省类型");
			method.addParameter(1, "缺省类型", IType.class, type.getClass(), "%" + TYPE + typeMgr.getID() + "_" + type.getID() + "%", type.getName());
			optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableTypeManager.class.getName(), "%" + TYPE_MANAGER + typeMgr.getID() + "%", "", "modify_info", method);
			optList.add(optInfo);
		}
		return optList;
	}

	/**
	 * Emits one addExtendAttribute per attribute of an extend module, each preceded by the
	 * operations for the attribute's type manager.
	 */
	private List getRelatedOPTs(IExtendModule mod) {
		List optList = new ArrayList();
		// Dedup by module ID; the fixed module numbers used by the exporters (2, 3, 4, 5, 8, 9,
		// 12, 13) are each processed at most once per helper.
		if (myCreatedModules.contains(mod.getID())) {
			return optList;
		}
		else {
			myCreatedModules.add(mod.getID());
		}
		Iterator attrs = mod.getAllExtendAttributes();
		while (attrs.hasNext()) {
			IExtendAttribute attr = (IExtendAttribute) attrs.next();
			ITypeManager typeMgr = attr.getAttrType();
			// The type manager's own operations come first so the placeholder passed below already
			// has a value when addExtendAttribute runs.
			List tmpOpts = getRelatedOPTs(typeMgr);
			addList(optList, tmpOpts);

			EpassMethod method = new EpassMethod("addExtendAttribute", "增加该模块的扩展属性");
			String typeMangerIdentity = "";
			// E.g. a system-default manager with ID 3 is passed as "3", while a custom manager
			// with ID 7 is passed as "%typemanager_7%".
			if (typeMgr.isAdapted() || typeMgr.isSystemDefault()) {
				typeMangerIdentity += typeMgr.getID() + "";
			}
			else {
				typeMangerIdentity += "%" + TYPE_MANAGER + typeMgr.getID() + "%";
			}

			method.addParameter(1, "扩展属性类型", ITypeManager.class, attr.getAttrType().getClass(), typeMangerIdentity, attr.getAttrType().getName());
			method.addParameter(2, "扩展属性名称", String.class, String.class, attr.getAttrName());
			// The module itself is targeted by its raw ID, not by a placeholder, so a module with
			// the same ID must already exist where the file is replayed.
			OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableExtendModule.class.getName(), mod.getID() + "", "", "add_attr", method);
			// Declares "extend_<attributeID>" for the setProperty operations that quote this
			// attribute.
			optInfo.setProperty(EXTEND + attr.getID(), IExtendAttribute.class.getName(), "getID");
			optList.add(optInfo);
		}
		return optList;

	}

	/**
	 * Climbs to the top organization and exports the whole tree from there, so passing any sub
	 * organization gives the same list as passing its top; if that top's label was already
	 * exported by this helper, the list is empty.
	 */
	public List getRelatedOPTs(IOrganization org) {
		IOrganization parent = org;
		while (!parent.isTopOrganization()) {
			parent = parent.getParent();
		}
		return getRelatedOPTs4Org(parent);
	}

	/**
	 * Recursive worker: the organization's create operation, its extend module, properties,
	 * members, sub organizations, inner groups and then permissions, in that order.
	 */
	private List getRelatedOPTs4Org(IOrganization org) {
		List optList = new ArrayList();
		// Dedup by label also stops the permission exporter from repeating a tree it reached
		// through an organization grant.
		if (myCreatedOrgs.contains(org.getLabel())) {
			return optList;
		}
		else {
			myCreatedOrgs.add(org.getLabel());
		}

		System.out.println("start to export organization[ " + org.getLabel() + " / " + org.getName() + " ]");
		EpassMethod method = null;
		if (org.isTopOrganization()) {
			method = new EpassMethod("createTopOrganization", "创建顶级组织机构");
			method.addParameter(1, "标签", String.class, String.class, org.getLabel());
			method.addParameter(2, "名称", String.class, String.class, org.getName());
			method.addParameter(3, "描述", String.class, String.class, org.getDesc());
			OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableOrganizationManager.class.getName(), "", "", "create_top_org", method);
			optInfo.setProperty(ORGANIZATION + org.getID(), IOrganization.class.getName(), "getID");
			optList.add(optInfo);
		}
		else {
			method = new EpassMethod("createSubOrganization", "创建子组织机构");
			method.addParameter(1, "标签", String.class, String.class, org.getLabel());
			method.addParameter(2, "名称", String.class, String.class, org.getName());
			method.addParameter(3, "描述", String.class, String.class, org.getDesc());
			// The parent is quoted by placeholder; parents are always emitted before their sub
			// organizations, so "%org_<parentID>%" already has a value.
			OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableOrganization.class.getName(), "%" + ORGANIZATION + org.getParent().getID() + "%", "", "create_sub_org", method);
			optInfo.setProperty(ORGANIZATION + org.getID(), IOrganization.class.getName(), "getID");
			optList.add(optInfo);
		}

		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			// Module 2 is fetched with myToken; a missing module becomes an IllegalStateException
			// that ends the whole export.
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(2));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for app system!");
		}

		// Extend properties follow the extend module so their attributes exist when they are set.
		List list = getRelatedExtendPropertyOPTs(org, ORGANIZATION, org.getID(), "modify_info", LoggableOrganization.class);
		addList(optList, list);
		Iterator members = org.getAllMembers();
		while (members.hasNext()) {
			IUser member = (IUser) members.next();
			// The member's user operations come first (an empty list if the login name was seen
			// before) so "%user_<id>%" below resolves.
			List tmpOptList = getRelatedOPTs(member);
			addList(optList, tmpOptList);
			// the member's type in this organization, not the user's own type
			IType memberType;
			try {
				// A failure here is logged and rethrown as IllegalStateException, ending the
				// export.
				memberType = org.getMemberType(member);
			}
			catch (Exception ex1) {
				ourLogger.error(ex1.getMessage(), ex1);
				throw new IllegalStateException(ex1.getMessage());
			}
			method = new EpassMethod("addMember", "增加组织机构人员");
			method.addParameter(1, "新增加用户", IUser.class, member.getClass(), "%" + USER + member.getID() + "%", member.toString());
			// The member type is passed by raw ID, not by placeholder, so the type must keep its
			// ID in the target system.
			method.addParameter(2, "类型", IType.class, memberType.getClass(), memberType.getID() + "", memberType.toString());
			optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableOrganization.class.getName(), "%" + ORGANIZATION + org.getID() + "%", "", "add_member", method));
		}
		Iterator subOrgs = org.getAllSubOrganizations();
		while (subOrgs.hasNext()) {
			IOrganization subOrg = (IOrganization) subOrgs.next();
			// Each sub organization goes through the same worker, and so is exported with all of
			// its own members, children and permissions.
			List tmpOptList = getRelatedOPTs4Org(subOrg);
			addList(optList, tmpOptList);
		}
		Iterator itInners = org.getAllInnerGroups();
		while (itInners.hasNext()) {
			IOrganizationInnerGroup inner = (IOrganizationInnerGroup) itInners.next();
			List tmpOptList = getRelatedOPTs(inner);
			addList(optList, tmpOptList);
		}
		IPermissionsManager permsMgr = org.getPermissionsManager();
		// Only standard permission managers are exported; others emit nothing here.
		if (permsMgr.isStandardPermissions()) {
			List tmpOptList = getRelatedOPTs(permsMgr);
			addList(optList, tmpOptList);
		}
		return optList;
	}

	/**
	 * Emits a group with its administrators, members, extend module, properties and a final
	 * removal of the internal user as administrator.
	 */
	private List getRelatedOPTs(IGroup group) {
		List optList = new ArrayList();
		// Dedup by label, so a group granted several behaviors or reached from several objects is
		// exported once.
		if (myCreatedGroups.contains(group.getLabel())) {
			return optList;
		}
		else {
			myCreatedGroups.add(group.getLabel());
		}

		System.out.println("start to export group[ " + group.getLabel() + " / " + group.getName() + " ]");
		EpassMethod method = new EpassMethod("createGroup", "创建群组");
		method.addParameter(1, "标签", String.class, String.class, group.getLabel());
		method.addParameter(2, "名称", String.class, String.class, group.getName());
		method.addParameter(3, "描述", String.class, String.class, group.getDesc());
		// The internal user is the initial administrator, quoted as "%internal_user%", which
		// execute fills with the temporary user's ID.
		method.addParameter(4, "初始管理员", IUser.class, LoggableUser.class, "%" + myInternalUser + "%", myInternalUser.toString());
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableGroupManager.class.getName(), "", "", "create_group", method);
		optInfo.setProperty(GROUP + group.getID(), IGroup.class.getName(), "getID");
		optList.add(optInfo);
		Iterator groupAdmins = group.getAllAdministrators();
		while (groupAdmins.hasNext()) {
			IUser admin = (IUser) groupAdmins.next();
			// Each administrator's user operations come first so "%user_<id>%" resolves in
			// addAdministrator.
			List tmpOptList = getRelatedOPTs(admin);
			addList(optList, tmpOptList);
			method = new EpassMethod("addAdministrator", "增加管理员");
			method.addParameter(1, "新增加的管理员", IUser.class, admin.getClass(), "%" + USER + admin.getID() + "%", admin.toString());
			optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableGroup.class.getName(), "%" + GROUP + group.getID() + "%", "", "add_admin", method));
		}
		Iterator groupMembers = group.getAllMembers();
		while (groupMembers.hasNext()) {
			IUser user = (IUser) groupMembers.next();
			List tmpOptList = getRelatedOPTs(user);
			addList(optList, tmpOptList);
			method = new EpassMethod("addMember", "增加成员");
			method.addParameter(1, "新增加的成员", IUser.class, user.getClass(), "%" + USER + user.getID() + "%", user.toString());
			optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableGroup.class.getName(), "%" + GROUP + group.getID() + "%", "", "add_member", method));
		}
		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			// Module 9 is the one loaded for groups; a missing module ends the export with
			// IllegalStateException.
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(9));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for user!");
		}
		List list = getRelatedExtendPropertyOPTs(group, GROUP, group.getID(), "modify_info", LoggableGroup.class);
		addList(optList, list);
		// Placed last, after the real administrators and members are added, so the internal user
		// is dropped only once the group has its own administrators.
		method = new EpassMethod("removeAdministrator", "删除管理员");
		method.addParameter(1, "被删除的管理员", IUser.class, LoggableUser.class, "%" + myInternalUser + "%", myInternalUser.toString());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableGroup.class.getName(), "%" + GROUP + group.getID() + "%", "", "remove_admin", method));
		return optList;
	}

	/**
	 * Emits createUser followed by one modify_info operation per user field, then the user extend
	 * module and properties; all operations after the first target "%user_<id>%".
	 */
	private List getRelatedOPTs(IUser user) {
		List optList = new ArrayList();
		// Dedup by login name, so a user who is a member, administrator and grantee in several
		// places is created once.
		if (myCreatedUsers.contains(user.getLoginName())) {
			return optList;
		}
		else {
			myCreatedUsers.add(user.getLoginName());
		}
		System.out.println("start to export user[ " + user.getLoginName() + " / " + user.getName() + " ]");
		EpassMethod method = new EpassMethod("createUser", "创建用户");
		method.addParameter(1, "用户名", String.class, String.class, user.getLoginName());
		method.addParameter(2, "姓名", String.class, String.class, user.getName());
		// The password is carried in the coded form getCodedPasswd returns. createUser codes its
		// argument once more, so the coded form is then set as it is.
		method.addParameter(3, "口令密文", String.class, String.class, user.getCodedPasswd());
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableUserManager.class.getName(), "", "", "create_user", method);
		// Declares "user_<id>", the key quoted by organization, group, inner group and permission
		// operations.
		optInfo.setProperty(USER + user.getID(), IUser.class.getName(), "getID");
		optList.add(optInfo);
		method = new EpassMethod("setCodedPasswd", "设置密文口令");
		method.addParameter(1, "新的密文口令", String.class, String.class, user.getCodedPasswd());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setNamePinYin", "设置姓名拼音");
		method.addParameter(1, "新的姓名拼音", String.class, String.class, user.getNamePinYin());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		// A user without a type gets none.
		if (user.getUserType() != null) {
			method = new EpassMethod("setUserType", "设置用户类型");
			method.addParameter(1, "新的用户类型", IType.class, user.getUserType().getClass(), user.getUserType().getID() + "", user.getUserType().toString());
			optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		}
		method = new EpassMethod("setDesc", "设置描述");
		method.addParameter(1, "新的描述", String.class, String.class, user.getDesc());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setValid", "设置是否有效");
		// The boolean travels as the string "true" or "false", with a display text alongside.
		method.addParameter(1, "", boolean.class, Boolean.class, user.isValid() + "", user.isValid() ? "有效" : "无效");
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setInvalidCause", "设置失效原因");
		method.addParameter(1, "失效原因", String.class, String.class, user.getInvalidCause());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", null, "modify_info", method));
		method = new EpassMethod("setPositionCode", "设置职位代码");
		// Primitive int is carried as a decimal string, e.g. position code 3 becomes "3".
		method.addParameter(1, "新的职位代码", int.class, Integer.class, user.getPositionCode() + "");
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", null, "modify_info", method));
		method = new EpassMethod("setIDCardNumber", "设置身份证号");
		method.addParameter(1, "新的身份证号", String.class, String.class, user.getIDCardNumber());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setEmail", "设置电子邮件");
		method.addParameter(1, "新的电子邮件", String.class, String.class, user.getEmail());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setBusinessTel", "设置商务电话");
		method.addParameter(1, "新的商务电话", String.class, String.class, user.getBusinessTel());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setHomeTel", "设置住宅电话");
		method.addParameter(1, "新的住宅电话", String.class, String.class, user.getHomeTel());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setMobileTel", "设置移动电话");
		method.addParameter(1, "新的移动电话", String.class, String.class, user.getMobileTel());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setExpireDate", "设置用户帐号过期时间");
		// Each date is turned into a string by DateUtils.dateTime2DateString.
		method.addParameter(1, "新的过期时间", Date.class, Date.class, DateUtils.dateTime2DateString(user.getExpireDate()));
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setPwdExpDate", "设置口令过期时间");
		method.addParameter(1, "新的过期时间", Date.class, Date.class, DateUtils.dateTime2DateString(user.getPwdExpDate()));
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));
		method = new EpassMethod("setDimissionDate", "设置离职时间");
		method.addParameter(1, "新的离职时间", Date.class, Date.class, DateUtils.dateTime2DateString(user.getDimissionDate()));
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableUser.class.getName(), "%" + USER + user.getID() + "%", "", "modify_info", method));

		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			// Module 8 is fetched for users; a missing module ends the export with
			// IllegalStateException.
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(8));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for user!");
		}

		List list = getRelatedExtendPropertyOPTs(user, USER, user.getID(), "modify_info", LoggableUser.class);
		addList(optList, list);
		return optList;
	}

	/**
	 * Emits the operations for one object's extend properties; type is the key prefix and
	 * extendableID the ID that together form the target placeholder, and logBehavior and
	 * LoggableClass name the operation kind and target class.
	 */
	private List getRelatedExtendPropertyOPTs(IExtendable extendable, String type, long extendableID, String logBehavior, Class LoggableClass) {
		List optList = new ArrayList();
		Iterator properties = extendable.getAllProperties();
		while (properties.hasNext()) {
			IExtendAttribute prop = (IExtendAttribute) properties.next();
			ITypeManager typeMgr = prop.getAttrType();
			// Properties whose type manager is adapted are skipped entirely, neither added nor
			// set.
			if (prop.getAttrType().isAdapted()) {
				continue;
			}
			// The manager's operations precede any use of its placeholder in addCustomProperty or
			// setProperty.
			addList(optList, getRelatedOPTs(typeMgr));
			String typeMangerIdentity = "";
			if (typeMgr.isAdapted() || typeMgr.isSystemDefault()) {
				typeMangerIdentity += typeMgr.getID() + "";
			}
			else {
				typeMangerIdentity += "%" + TYPE_MANAGER + typeMgr.getID() + "%";
			}
			// A custom property belongs to this object alone, so it is added to the object first
			// and declares "extend_<propertyID>" for the setProperty that follows.
			if (extendable.isCustomProperty(prop)) {
				EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
				method.addParameter(1, "私有扩展属性类型", ITypeManager.class, prop.getAttrType().getClass(), typeMangerIdentity, prop.toString());
				method.addParameter(2, "属性名称", String.class, String.class, prop.getAttrName());
				OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableClass.getName(), "%" + type + extendableID + "%", "", logBehavior, method);
				optInfo.setProperty(EXTEND + prop.getID(), IExtendAttribute.class.getName(), "getID");
				optList.add(optInfo);
			}
			Object attr_value = extendable.getProperty(prop);
			// A null value emits no setProperty operation, which also keeps getSetPropertyMethod
			// from meeting a null value.
			if (attr_value != null) {
				optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggableClass.getName(), "%" + type + extendableID + "%", "", logBehavior, getSetPropertyMethod(extendable, prop)));
			}
		}
		return optList;
	}

	/**
	 * Builds a setProperty call for a property whose value is non-null; the value's class is read
	 * directly, so a null value would fail.
	 */
	private EpassMethod getSetPropertyMethod(IExtendable extendable, IExtendAttribute prop) {
		Object attr_value = extendable.getProperty(prop);
		EpassMethod method = new EpassMethod("setProperty", "设置扩展属性");
		method.addParameter(1, "扩展属性", IExtendAttribute.class, prop.getClass(), "%" + EXTEND + prop.getID() + "%", prop.toString());
		// The category renders the value as a string. For an IType value with manager 7 and string
		// "12", the step below gives "7_12", and a non-system-default type becomes "%type_7_12%",
		// the key its createType operation declared.
		String typeIdentity = prop.getAttrType().getCategory().getValueString(attr_value);
		if (attr_value instanceof IType) {
			IType tmpType = (IType) attr_value;
			typeIdentity = tmpType.getTypeManager().getID() + "_" + typeIdentity;
			if (!tmpType.isSystemDefault()) {
				typeIdentity = "%" + TYPE + typeIdentity + "%";
			}
		}
		method.addParameter(2, "新属性值", Object.class, attr_value.getClass(), typeIdentity, attr_value.toString());
		return method;

	}

	/**
	 * Emits operations that replay a non-inherited permission setup: cancel inheritance, grant
	 * each behavior to users, groups, organizations or everyone, then drop the internal user's
	 * admin behavior.
	 */
	private List getRelatedOPTs(IPermissionsManager permsMgr) {
		List optList = new ArrayList();
		// An inherited manager needs nothing, since inheritance is the state a new object starts
		// from in this replay.
		if (permsMgr.isInheritedPermissions()) {
			return optList;
		}
		EpassMethod method = new EpassMethod("cancelInheritPermissions", "取消继承授权");
		// The argument false asks not to restore the grants that were in force before inheritance.
		method.addParameter(1, "是否恢复到继承前的授权", boolean.class, Boolean.class, false + "");
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
		IAOType aoType = permsMgr.getObjectType();
		Iterator itBehaviors = aoType.getAllBehaviors();
		while (itBehaviors.hasNext()) {
			IAOBehavior behavior = (IAOBehavior) itBehaviors.next();

			// Each grantee is exported first (deduped), so the grant can quote "%user_<id>%".
			Iterator itUsers = permsMgr.getAllUsersWithPermission(behavior.getID());
			while (itUsers.hasNext()) {
				IUser tmpUser = (IUser) itUsers.next();
				List tmpOptList = getRelatedOPTs(tmpUser);
				addList(optList, tmpOptList);
				method = new EpassMethod("addUserPermission", "将行为授权给用户");
				method.addParameter(1, "被授权的用户", IUser.class, tmpUser.getClass(), "%" + USER + tmpUser.getID() + "%", tmpUser.toString());
				method.addParameter(2, "授予的行为", int.class, Integer.class, behavior.getID() + "", behavior.toString());
				optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
			}
			Iterator itGroups = permsMgr.getAllGroupsWithPermission(behavior.getID());
			while (itGroups.hasNext()) {
				IGroup tmpGroup = (IGroup) itGroups.next();
				List tmpOptList = getRelatedOPTs(tmpGroup);
				addList(optList, tmpOptList);
				method = new EpassMethod("addGroupPermission", "将行为授权给群组");
				method.addParameter(1, "被授权的群组", IGroup.class, tmpGroup.getClass(), "%" + GROUP + tmpGroup.getID() + "%", tmpGroup.toString());
				method.addParameter(2, "授予的行为", int.class, Integer.class, behavior.getID() + "", behavior.toString());
				optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
			}
			Iterator itOrgs = permsMgr.getAllOrganizationsWithPermission(behavior.getID());
			while (itOrgs.hasNext()) {
				IOrganization tmpOrg = (IOrganization) itOrgs.next();
				// Goes through the public organization exporter, which climbs to the top, so one
				// granted organization pulls its whole top tree into the file once.
				List tmpOptList = getRelatedOPTs(tmpOrg);
				addList(optList, tmpOptList);
				method = new EpassMethod("addOrganizationPermission", "将行为授权给组织机构");
				method.addParameter(1, "被授权的组织机构", IOrganization.class, tmpOrg.getClass(), "%" + ORGANIZATION + tmpOrg.getID() + "%", tmpOrg.toString());
				method.addParameter(2, "授予的行为", int.class, Integer.class, behavior.getID() + "", behavior.toString());
				optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
			}
			if (permsMgr.isAuthorizedToEveryone(behavior.getID())) {
				method = new EpassMethod("enableAuthorizedToEveryone", "是否选择授权给所有用户");
				method.addParameter(1, "授予的行为", int.class, Integer.class, behavior.getID() + "", behavior.toString());
				method.addParameter(2, "授权给所有用户开关", boolean.class, Boolean.class, true + "", "开");
				optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
			}
		}
		// Always emitted last, after every grant, taking the admin behavior for this object away
		// from the internal user that performed the replay.
		method = new EpassMethod("removeUserPermission", "取消授权给用户的行为");
		method.addParameter(1, "被取消授权的用户", IUser.class, LoggableUser.class, "%" + myInternalUser + "%", myInternalUser.toString());
		method.addParameter(2, "取消授予的行为", int.class, Integer.class, permsMgr.getAdminBehaviorID() + "", permsMgr.getObjectType().getBehavior(permsMgr.getAdminBehaviorID()).toString());
		optList.add(new OptInfo(getIndex(), myInternalUser, null, LoggablePermissionManager.class.getName(), getAuthorizableObjectLabel(permsMgr.getObjectTypeID(), permsMgr.getObjectID()), "", "modify_perms", method));
		return optList;
	}

	/**
	 * Emits an element with its extend module, properties and permissions; it is reached only from
	 * its resource's exporter.
	 */
	private List getRelatedOPTs(IElement elem) {
		List optList = new ArrayList();
		if (myCreatedElements.contains(elem.getLabel())) {
			return optList;
		}
		else {
			myCreatedElements.add(elem.getLabel());
		}

		System.out.println("start to export element[ " + elem.getLabel() + " / " + elem.getDisplayName() + " ]");
		EpassMethod method = new EpassMethod("createElement", "创建元素");
		method.addParameter(1, "标签", String.class, String.class, elem.getLabel());
		method.addParameter(2, "名称", String.class, String.class, elem.getDisplayName());
		method.addParameter(3, "描述", String.class, String.class, elem.getDesc());
		// The element type goes by raw ID, not by placeholder.
		method.addParameter(4, "类型", IType.class, elem.getType().getClass(), elem.getType().getID() + "", elem.getType().toString());
		// Targets the owning resource by placeholder, which resolves because the resource is
		// created before its elements.
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableResource.class.getName(), "%" + RESOURCE + elem.getResource().getID() + "%", "", "create_element", method);
		optInfo.setProperty(ELEMENT + elem.getID(), IElement.class.getName(), "getID");
		optList.add(optInfo);
		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(5));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for app system!");
		}
		List list = getRelatedExtendPropertyOPTs(elem, ELEMENT, elem.getID(), "modify_info", LoggableElement.class);
		addList(optList, list);
		// The permission manager is exported without the standard check used elsewhere; an
		// inherited manager still yields an empty list.
		List tmpOptList = getRelatedOPTs(elem.getPermissionsManager());
		addList(optList, tmpOptList);
		return optList;
	}

	/**
	 * Emits an inner group of an organization; unlike most exporters it keeps no dedup list, so
	 * each call emits it again.
	 */
	private List getRelatedOPTs(IOrganizationInnerGroup inner) {
		List optList = new ArrayList();
		System.out.println("start to export inner group[ " + inner.getLabel() + " / " + inner.getName() + " ]");
		EpassMethod method = new EpassMethod("createInnerGroup", "创建组织机构内部组");
		method.addParameter(1, "标签", String.class, String.class, inner.getLabel());
		method.addParameter(2, "名称", String.class, String.class, inner.getName());
		method.addParameter(3, "描述", String.class, String.class, inner.getDesc());
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableOrganization.class.getName(), "%" + ORGANIZATION + inner.getOrganization().getID() + "%", "", "create_inner_group", method);
		// Declares "inner_<id>", which is also what getAuthorizableObjectLabel quotes for
		// inner-group permission targets.
		optInfo.setProperty(INNER_GROUP + inner.getID(), IOrganizationInnerGroup.class.getName(), "getID");
		optList.add(optInfo);
		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			// Module 13 is the one loaded for inner groups; a missing module ends the export.
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(13));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for app system!");
		}

		List list = getRelatedExtendPropertyOPTs(inner, INNER_GROUP, inner.getID(), "modify_info", LoggableOrganizationInnerGroup.class);
		addList(optList, list);
		Iterator itMems = inner.getAllMembers();
		while (itMems.hasNext()) {
			try {

				IUser user = (IUser) itMems.next();
				method = new EpassMethod("addMember", "新增成员");
				// Members of an inner group are members of its organization, re-created with the
				// organization's members before its inner groups, so they go by placeholder.
				method.addParameter(1, "新成员", IUser.class, user.getClass(), "%" + USER + user.getID() + "%", user.toString());
				// The member type goes by raw ID; getMemberType is called here three times for the
				// same user.
				method.addParameter(2, "成员类型", IType.class, inner.getMemberType(user).getClass(), inner.getMemberType(user).getID() + "", inner.getMemberType(user).toString());
				// Member additions use the operation kind "member_opt", unlike the "add_member"
				// used for organizations and groups.
				optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableOrganizationInnerGroup.class.getName(), "%" + INNER_GROUP + inner.getID() + "%", "", "member_opt", method);
				optList.add(optInfo);
			}
			catch (Exception ex1) {
				ourLogger.error(ex1.getMessage(), ex1);
				throw new IllegalStateException(ex1.getMessage());
			}
		}
		IPermissionsManager permsMgr = inner.getPermissionsManager();
		if (permsMgr.isStandardPermissions()) {
			List opts = getRelatedOPTs(permsMgr);
			addList(optList, opts);
		}
		return optList;
	}

	/**
	 * Emits a module (resource combination) with its extend module, properties, resource links and
	 * permissions; no dedup list is kept for modules.
	 */
	private List getRelatedOPTs(IModule mod) {
		List optList = new ArrayList();
		System.out.println("start to export module[ " + mod.getLabel() + " / " + mod.getName() + " ]");
		EpassMethod method = new EpassMethod("createModule", "创建资源组合");
		method.addParameter(1, "标签", String.class, String.class, mod.getLabel());
		method.addParameter(2, "名称", String.class, String.class, mod.getName());
		method.addParameter(3, "描述", String.class, String.class, mod.getDesc());
		// Targets the owning app system by placeholder; modules are emitted after the system's
		// resources and sub systems.
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableAppSystem.class.getName(), "%" + APP_SYSTEM + mod.getAppSystem().getID() + "%", "", "create_module", method);
		optInfo.setProperty(MODULE + mod.getID(), IModule.class.getName(), "getID");
		optList.add(optInfo);
		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(12));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			// Unlike the other exporters, this one logs the lookup failure and rethrows with the
			// exception's own message.
			ourLogger.error(ex.getMessage(), ex);
			throw new IllegalStateException(ex.getMessage());
		}

		List list = getRelatedExtendPropertyOPTs(mod, MODULE, mod.getID(), "modify_info", LoggableModule.class);
		addList(optList, list);
		Iterator itRes = mod.getAllResourceLinks();
		while (itRes.hasNext()) {
			try {
				IResource aResource = (IResource) itRes.next();
				method = new EpassMethod("addResourceLink", "增加资源链接");
				// The resource is re-created before the module (resources and sub systems come
				// first), so the link names it by its placeholder.
				method.addParameter(1, "资源", IResource.class, aResource.getClass(), "%" + RESOURCE + aResource.getID() + "%", aResource.toString());
				optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableModule.class.getName(), "%" + MODULE + mod.getID() + "%", "", "add_res_link", method);
				optList.add(optInfo);
			}
			catch (Exception ex1) {
				ourLogger.error(ex1.getMessage(), ex1);
				throw new IllegalStateException(ex1.getMessage());
			}
		}
		IPermissionsManager permsMgr = mod.getPermissionsManager();
		if (permsMgr.isStandardPermissions()) {
			List opts = getRelatedOPTs(permsMgr);
			addList(optList, opts);
		}
		return optList;
	}

	/**
	 * Emits a resource with its extend module, properties, elements and permissions.
	 */
	private List getRelatedOPTs(IResource res) {
		List optList = new ArrayList();
		// Dedup by label, so a resource reached again emits nothing.
		if (myCreatedResources.contains(res.getLabel())) {
			return optList;
		}
		else {
			myCreatedResources.add(res.getLabel());
		}
		System.out.println("start to export resource[ " + res.getLabel() + " / " + res.getDisplayName() + " ]");
		EpassMethod method = new EpassMethod("createResource", "创建资源");
		method.addParameter(1, "标签", String.class, String.class, res.getLabel());
		method.addParameter(2, "名称", String.class, String.class, res.getDisplayName());
		method.addParameter(3, "描述", String.class, String.class, res.getDesc());
		method.addParameter(4, "类型", IType.class, res.getType().getClass(), res.getType().getID() + "", res.getType().toString());
		method.addParameter(5, "访问入口", String.class, String.class, res.getAccessEntry());
		// Targets the owning app system by placeholder and declares "resource_<id>", which
		// elements, module links and permission targets quote.
		OptInfo optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableAppSystem.class.getName(), "%" + APP_SYSTEM + res.getAppSystem().getID() + "%", "", "create_resource", method);
		optInfo.setProperty(RESOURCE + res.getID(), IResource.class.getName(), "getID");
		optList.add(optInfo);
		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(4));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for app system!");
		}
		List list = getRelatedExtendPropertyOPTs(res, RESOURCE, res.getID(), "modify_info", LoggableResource.class);
		addList(optList, list);
		// Elements come after the resource's create operation so their target placeholder
		// resolves.
		Iterator itElems = res.getAllElements();
		while (itElems.hasNext()) {
			IElement elem = (IElement) itElems.next();
			List tmpOptList = getRelatedOPTs(elem);
			addList(optList, tmpOptList);
		}
		IPermissionsManager permsMgr = res.getPermissionsManager();
		// The permission manager is exported without the standard check; inherited ones yield
		// nothing.
		List tmpOptList = getRelatedOPTs(permsMgr);
		addList(optList, tmpOptList);
		return optList;
	}

	/**
	 * Exports an app system tree: the system itself, its extend module and properties, its
	 * resources, each sub system recursively, its modules and finally its standard permissions.
	 */
	public List getRelatedOPTs(IAppSystem appSystem) {
		List optList = new ArrayList();
		EpassMethod method = null;
		OptInfo optInfo = null;
		if (appSystem.isTopAppSystem()) {
			method = new EpassMethod("createTopAppSystem", "创建顶级应用系统");
			method.addParameter(1, "标签", String.class, String.class, appSystem.getLabel());
			method.addParameter(2, "名称", String.class, String.class, appSystem.getName());
			method.addParameter(3, "描述", String.class, String.class, appSystem.getDesc());
			// A top system is created through the manager with no target; a sub system is created
			// on its parent by placeholder.
			optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableAppSystemManager.class.getName(), "", "", "create_top_app_system", method);
			optInfo.setProperty(APP_SYSTEM + appSystem.getID(), IAppSystem.class.getName(), "getID");
			optList.add(optInfo);
		}
		else {
			method = new EpassMethod("createSubAppSystem", "创建子应用系统");
			method.addParameter(1, "标签", String.class, String.class, appSystem.getLabel());
			method.addParameter(2, "名称", String.class, String.class, appSystem.getName());
			method.addParameter(3, "描述", String.class, String.class, appSystem.getDesc());
			optInfo = new OptInfo(getIndex(), myInternalUser, null, LoggableAppSystem.class.getName(), "%" + APP_SYSTEM + appSystem.getParent().getID() + "%", "", "create_sub_app_system", method);
			optInfo.setProperty(APP_SYSTEM + appSystem.getID(), IAppSystem.class.getName(), "getID");
			optList.add(optInfo);
		}

		try {
			IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(myToken).getExtendAttributeManager();
			List opts = getRelatedOPTs(extAttrMgr.getExtendModule(3));
			addList(optList, opts);
		}
		catch (ExtendModuleNotFoundException ex) {
			throw new IllegalStateException("Can not load extend module for app system!");
		}

		// App systems use the operation kind "app_system_modify_info" for their property
		// operations, not "modify_info".
		List list = getRelatedExtendPropertyOPTs(appSystem, APP_SYSTEM, appSystem.getID(), "app_system_modify_info", LoggableAppSystem.class);
		addList(optList, list);
		Iterator itRes = appSystem.getAllResources();
		while (itRes.hasNext()) {
			IResource res = (IResource) itRes.next();
			List tmpOptList = getRelatedOPTs(res);
			addList(optList, tmpOptList);
		}
		Iterator subApps = appSystem.getAllSubAppSystems();
		while (subApps.hasNext()) {
			IAppSystem subApp = (IAppSystem) subApps.next();
			// Sub systems are fully emitted before this system's modules, so module links can
			// quote resources of sub systems as well.
			List tmpOptList = getRelatedOPTs(subApp);
			addList(optList, tmpOptList);
		}
		Iterator itMods = appSystem.getAllModules();
		while (itMods.hasNext()) {
			IModule mod = (IModule) itMods.next();
			addList(optList, getRelatedOPTs(mod));
		}
		IPermissionsManager permsMgr = appSystem.getPermissionsManager();
		// Only standard permission managers are exported.
		if (permsMgr.isStandardPermissions()) {
			List tmpOptList = getRelatedOPTs(permsMgr);
			addList(optList, tmpOptList);
		}
		return optList;
	}

	/**
	 * Replays a loaded project under a temporary internal user with the admin behavior, then takes
	 * that behavior away and deletes the user.
	 */
	public static void execute(SortedOperationProject project) throws Exception {
		// Create a temporary internal user under the first free numeric login name
		IUser internal = null;
		int i = 0;
		while (internal == null) {
			try {
				// Login name and name are the counter as a string; the password is random. It tries
				// "0", "1" and so on until createUser stops throwing UserAlreadyExistsException; any
				// other exception ends the method.
				internal = UserFactory.getManagerInstance().createUser("" + i, "" + i, new BigInteger(130, new SecureRandom()).toString(32));
			}
			catch (UserAlreadyExistsException ex) {
			}
			i++;
		}

		// Taken before the replay; it is used afterwards to remove the permission from the
		// internal user.
		IAuthenToken adminToken = AuthenticationFactory.getAuthenToken("admin");

		// Grants the internal user the admin behavior on the factory so the replayed operations
		// run with it.
		IPermissionsManager perms = AuthorizationFactory.getInstance().getPermissionsManager();
		perms.addUserPermission(internal, AuthorizationFactoryProxy.AF_ADMIN_B_ID);

		// This property gives "%internal_user%" inside the operations the new user's ID.
		project.addProperty(INTERNAL_USER, internal.getID() + "");

		long[] optIDs = project.dumpAllOperationIDs();
		// Runs from the last ID in the array to the first, e.g. IDs [a, b, c] execute as c, b, a.
		for (int j = optIDs.length - 1; j > -1; j--) {
			Operation optInfo = project.getOperation(optIDs[j]);
			System.out.println("[" + optInfo.getIndex() + "]: " + optInfo.getInfo().getMethodDesc());
			// The exported operator name is replaced by the temporary user's login name for every
			// operation.
			optInfo.getInfo().setOperator(internal.getLoginName());
			try {
				Object obj = optInfo.execute();
				// The result is handed to setResultProperty; the keys declared at export time with
				// "getID" are what later placeholders quote.
				optInfo.setResultProperty(obj);
			}
			catch (Exception ex1) {
				System.out.println("Error happened in executing [" + optInfo.getIndex() + "]");
				ourLogger.error(ex1.getMessage(), ex1);
			}
		}
		// Cleanup runs through the admin token: the admin behavior is removed first, then the
		// temporary user is deleted.
		perms = AuthorizationFactory.getInstance(adminToken).getPermissionsManager();
		perms.removeUserPermission(internal, AuthorizationFactoryProxy.AF_ADMIN_B_ID);
		UserFactory.getManagerInstance().deleteUser(internal);
	}

	/**
	 * Prints the help text for -help.
	 */
	private static void usage() {
		System.out.println("export                            User Commands                           ");
		System.out.println("NAME");
		System.out.println("       export - export epass data to a file or insert data into epass system");
		System.out.println("               Note: keep the log swith on.");
		System.out.println("SYNOPSIS");
		System.out.println("       export [OPTION]");
		System.out.println("OPTION");
		System.out.println("       -appsystem [ top app system lable ]");
		System.out.println("              export specified top app system data to a file");
		System.out.println("               -out option must be specified too");
		System.out.println("       -org [ top organization lable ]");
		System.out.println("              export specified top organization data to a file");
		System.out.println("               -out option must be specified too");
		System.out.println("       -groups");
		System.out.println("              export all groups data to a file, -out option must be specified too");
		System.out.println("       -users");
		System.out.println("              export all users data to a file, -out option must be specified too");
		System.out.println("       -out [= file to save epass data]");
		System.out.println("       -in [= epass data file exported before ]");
		System.out.println("       -help display this help and exit");
	}

	/**
	 * Printed for any rejected option or option combination, just before main exits with -1.
	 */
	private static void showWrongUsage() {
		System.out.println("Wrong: unrecognized option");
		System.out.println("Try `export -help' for more information.");
	}

	/**
	 * Writes a ROOT element holding one OPTS element, which holds one child per OptInfo in list
	 * order, to the given file.
	 */
	private static void saveOpts(List optList, String file) {
		Element OPTS = new Element("OPTS");
		for (int i = 0; i < optList.size(); i++) {
			OptInfo opt = (OptInfo) optList.get(i);
			OPTS.addContent(opt.toElement());
		}
		XMLFileOperation operation = XMLFileOperation.getInstance(file);
		operation.saveToFile(new Element("ROOT").addContent(OPTS));
	}

	/**
	 * Appends in order, so nested operations keep the position the exporters rely on.
	 */
	private void addList(List result, List listToAdd) {
		for (int i = 0; i < listToAdd.size(); i++) {
			result.add(listToAdd.get(i));
		}
	}

	/**
	 * Command-line entry, running as "admin". If the operation log is off, it is switched on for
	 * the run and switched back off in finally, or before the exit after a replay. Exactly one
	 * mode is accepted: -in, -appsystem, -org, -groups or -users, and every export mode needs -out.
	 */
	public static void main(String[] args) {
		// Every lookup and the helper's own token use the "admin" identity.
		IAuthenToken adminToken = AuthenticationFactory.getAuthenToken("admin");
		AuthorizationFactory factory = AuthorizationFactory.getInstance(adminToken);
		OperationHelper optUtil = new OperationHelper(adminToken);
		// The starting state is kept so the log is switched off again only if this run switched it
		// on.
		boolean logSwitch = factory.getSystemMaintainer().isOperationLogEnabled();
		try {
			if (!logSwitch) {
				factory.getSystemMaintainer().enableOperationLog(true);
				factory = AuthorizationFactory.getInstance(adminToken);
			}
			IAppSystemManager appMgr = factory.getAppSystemManager();
			IOrganizationManager orgMgr = factory.getOrganizationManager();
			IUserManager userMgr = factory.getUserManager();
			IGroupManager groupMgr = factory.getGroupManager();
			boolean specifyExecute = false;
			String executeFile = null;
			boolean specifyAppSystemToExport = false;
			String appSystemToExport = null;
			boolean specifyOrgToExport = false;
			String orgToExport = null;
			boolean exportAllUser = false;
			boolean exportAllGroup = false;
			boolean specifyOutputfile = false;
			String exportFile = null;
			// With no arguments the run stops with -1 at once.
			if (args.length < 1) {
				showWrongUsage();
				System.exit(-1);
			}
			// An option that takes a value sets a pending flag and the next argument becomes that
			// value, e.g. "-appsystem SYS -out f.xml" sets appSystemToExport to "SYS" and
			// exportFile to "f.xml". A trailing "-out" with nothing after it leaves exportFile
			// null, which the export checks reject.
			for (int i = 0; i < args.length; i++) {
				if (specifyExecute) {
					executeFile = args[i];
					specifyExecute = false;
				}
				else if (specifyAppSystemToExport) {
					appSystemToExport = args[i];
					specifyAppSystemToExport = false;
				}
				else if (specifyOrgToExport) {
					orgToExport = args[i];
					specifyOrgToExport = false;
				}
				else if (specifyOutputfile) {
					exportFile = args[i];
					specifyOutputfile = false;
				}
				else if (args[i].equals("-appsystem")) {
					specifyAppSystemToExport = true;
				}
				else if (args[i].equals("-org")) {
					specifyOrgToExport = true;
				}
				else if (args[i].equals("-users")) {
					exportAllUser = true;
				}
				else if (args[i].equals("-groups")) {
					exportAllGroup = true;
				}
				else if (args[i].equals("-out")) {
					specifyOutputfile = true;
				}
				else if (args[i].equals("-in")) {
					specifyExecute = true;
				}
				else if (args[i].equals("-help")) {
					usage();
					// Help exits with status 1 right after printing.
					System.exit(1);
				}
				else {
					showWrongUsage();
					System.exit(-1);
				}
			}
			// Replay mode is checked first and refuses any export option alongside it.
			if (executeFile != null) {
				if (exportFile != null || appSystemToExport != null || orgToExport != null || exportAllUser || exportAllGroup) {
					showWrongUsage();
					System.exit(-1);
				}
				File file = new File(executeFile);
				// The path must name an existing regular file, not a directory.
				if (!file.isFile()) {
					System.out.println("Error: file " + executeFile + " not found!");
					System.exit(-1);
				}
				System.out.println("Start to execute export file!");
				SortedOperationProject project = new SortedOperationProject();
				project.addOperationSet(executeFile, new XmlOptInfoReader(new File(executeFile)));
				// The general handler covers any Exception, and the three specific handlers cover
				// users, groups and type managers that already exist.
				project.addExceptionHandle(Exception.class, GeneralExceptionHandle.getInstance());
				project.addExceptionHandle(UserAlreadyExistsException.class, UserAlreadyExistsExceptionCmdHandle.getInstance());
				project.addExceptionHandle(GroupAlreadyExistsException.class, GroupAlreadyExistsExceptionCmdHandle.getInstance());
				project.addExceptionHandle(TypeManagerAlreadyExistsException.class, TypeManagerAlreadyExistsExceptionCmdHandle.getInstance());
				execute(project);
				System.out.println("Congratulations, export file has been executed successfully!");
				// System.exit does not return, so the finally block would never run; the log is
				// switched back off here instead.
				if (!logSwitch) {
					factory.getSystemMaintainer().enableOperationLog(false);
				}
				System.exit(1);
			}
			if (appSystemToExport != null) {
				if (exportFile == null || executeFile != null || orgToExport != null || exportAllUser || exportAllGroup) {
					showWrongUsage();
					System.exit(-1);
				}
				System.out.println("Start to export epass app system, please wait...............");
				IAppSystem topApp = appMgr.getAppSystem(appSystemToExport);
				// Only a top app system is accepted; a sub system label is rejected as wrong
				// usage.
				if (!topApp.isTopAppSystem()) {
					showWrongUsage();
					System.exit(-1);
				}
				List optList = optUtil.getRelatedOPTs(topApp);
				saveOpts(optList, exportFile);
				System.out.println("Congratulations, Top App System has been exported to file successfully!");
			}
			else if (orgToExport != null) {
				if (exportFile == null || executeFile != null || appSystemToExport != null || exportAllUser || exportAllGroup) {
					showWrongUsage();
					System.exit(-1);
				}
				System.out.println("Start to export epass organization, please wait...............");
				IOrganization topOrg = orgMgr.getOrganization(orgToExport);
				// Only a top organization is accepted, though getRelatedOPTs(IOrganization) would
				// climb to the top anyway.
				if (!topOrg.isTopOrganization()) {
					showWrongUsage();
					System.exit(-1);
				}
				List optList = optUtil.getRelatedOPTs(topOrg);
				saveOpts(optList, exportFile);
				System.out.println("Congratulations, Top organization has been exported to file successfully!");
			}
			else if (exportAllGroup) {
				if (exportFile == null || executeFile != null || appSystemToExport != null || exportAllUser || orgToExport != null) {
					showWrongUsage();
					System.exit(-1);
				}
				List optList = new ArrayList();
				System.out.println("Start to export epass groups, please wait...............");
				// All groups share one helper, so a user in several groups is created once and
				// later groups only quote that user.
				for (Iterator groups = groupMgr.getAllGroups(); groups.hasNext();) {
					IGroup group = (IGroup) groups.next();
					List tmpList = optUtil.getRelatedOPTs(group);
					for (int i = 0; i < tmpList.size(); i++) {
						optList.add(tmpList.get(i));
					}
				}
				saveOpts(optList, exportFile);
				System.out.println("Congratulations, groups has been exported to file successfully!");
			}
			else if (exportAllUser) {
				if (exportFile == null || executeFile != null || appSystemToExport != null || exportAllGroup || orgToExport != null) {
					showWrongUsage();
					System.exit(-1);
				}
				List optList = new ArrayList();
				System.out.println("Start to export epass users, please wait...............");
				// Each user is exported with its fields and extend properties; the shared helper
				// skips login names already seen.
				for (Iterator users = userMgr.getAllUsers(); users.hasNext();) {
					IUser user = (IUser) users.next();
					List tmpList = optUtil.getRelatedOPTs(user);
					for (int i = 0; i < tmpList.size(); i++) {
						optList.add(tmpList.get(i));
					}
				}
				saveOpts(optList, exportFile);
				System.out.println("Congratulations, users has been exported to file successfully!");
			}

		}
		catch (Exception ex) {
			ourLogger.error(ex.getMessage(), ex);
			System.out.println("Error happened: " + ex.getClass().getName() + "[" + ex.getMessage() + "]");
		}
		finally {
			// Restores the log switch after every run that ends without System.exit.
			if (!logSwitch) {
				factory.getSystemMaintainer().enableOperationLog(false);
			}
		}
	}
}
