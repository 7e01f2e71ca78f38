/*
 * Seeds the system with one sample of each kind of data: a type manager with three types, a user
 * with extended properties, a group, an organization with permissions, and an app system with
 * resources and template trees. All of it is created through managers obtained from an
 * AuthorizationFactory authenticated as admin. execute runs the steps in a fixed order because
 * each step uses what earlier ones made: users read the nativePlace type manager, the group adds
 * user1, and the organization grants rights to group1. Any failure is printed and rethrown as an
 * IllegalStateException, and data already created is left in place.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ITTNode;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.category.EpassCollectionCategory;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.Iterator;

public class InsertDataOfAllTypes extends Executable{
	/**
	 * Prefix for generated login names; appending 1 gives user1, which createGroups looks up
	 * again.
	 */
	private static String USER = "user";
	AuthorizationFactory myAuthFac;
	ISystemMaintainer myMaintainer;
	IUserManager myUserMan;
	IGroupManager myGroupMan;
	IOrganizationManager myOrgMan;
	IAppSystemManager myAppSystemMan;

	/**
	 * 初始化各管理员.
	 */
	private void init(){
		// Every manager field comes from this one factory, so init must run before any create
		// step.
		IAuthenToken admin = AuthenticationFactory.getAuthenToken("admin", "admin");
		myAuthFac = AuthorizationFactory.getInstance(admin);
		myMaintainer = myAuthFac.getSystemMaintainer();
		myUserMan = myAuthFac.getUserManager();
		myGroupMan = myAuthFac.getGroupManager();
		myOrgMan = myAuthFac.getOrganizationManager();
		myAppSystemMan = myAuthFac.getAppSystemManager();
	}
	
	/**
	 * 建立一个类型管理器TypeManager，及下属一些Type。
	 */
	private void createTypeManager() throws Exception{
		ITypeManager typeMgr = myAuthFac.getTypeManagerFactory().createTypeManager(
			"nativePlace", "籍贯", "", EpassCollectionCategory.getInstance(),
			false);
		typeMgr.createType("江苏","Jiangsu");
		typeMgr.createType("上海", "Shanghai");
		typeMgr.createType("浙江", "Zhejiang");
	}
	
	/**
	 * 建立一些用户User.
	 */
	private void createUsers() throws Exception{
		// Adds an extended attribute backed by type manager 3 to extend module 8, then sets it on
		// user1 from the category value for "33".
		IExtendModule extMod = myAuthFac.getExtendAttributeManager().getExtendModule(8);
		ITypeManager userTypeMgr = myAuthFac.getTypeManager(3);
		IExtendAttribute extAttr = extMod.addExtendAttribute(userTypeMgr, "类型");

		IUser user = myUserMan.createUser(new StringBuffer().append(USER).append(1).toString(), "用户1",
				new StringBuffer().append(USER).append(1).toString());
		Object value = userTypeMgr.getCategory().getValueObject("33");
		user.setProperty(extAttr, value);
		ITypeManager typeMgr = myAuthFac.getTypeManagerFactory().getTypeManager("nativePlace");
		IExtendAttribute myAttr = user.addCustomProperty(typeMgr, "myNative");
		// Scans all nativePlace types and keeps the last one named 江苏; if none matches, myType
		// stays null and null is set as the property.
		Iterator itType = typeMgr.getAllTypes();
		IType myType = null;
		while(itType.hasNext()){
			IType type = (IType) itType.next();
			if(type.getName().equals("江苏")){
				myType = type;
			}
		}
		user.setProperty(myAttr, myType);
	}
	
	/**
	 * 建立一些群组Group，并添加成员.
	 */
	private void createGroups() throws Exception{
		// user1 must already exist from createUsers, and admin is passed as the group's fourth
		// argument.
		IGroup group = myGroupMan.createGroup("group1", "群组1", "群组1", myUserMan.getUser("admin"));
		group.addMember(myUserMan.getUser(new StringBuffer().append(USER).append(1).toString()));
	}
	
	/**
	 * 建立一些机构Organization，并加一些机构权限.
	 */
	private void createOrganizations() throws Exception{
		// Adds a sub-organization and an inner group under org1, then gives group1 permission 202,
		// so createGroups must have run first.
		IOrganization org1 = myOrgMan.createTopOrganization("org1", "组织机构1", "组织机构1");
		//建立子组织
		org1.createSubOrganization("zizuzhijigou", "zizuzhijigou", "zizuzhijigou");
		//建立内部组
		org1.createInnerGroup("neibuzu", "neibuzu", "neibuzu");
		//指定组织机构权限
		org1.getPermissionsManager().addGroupPermission(myGroupMan.getGroup("group1"), 202);		
	}	
	
	/**
	 * 建立一些资源、资源组合、模板、模板树.
	 */
	private void createAppSystems() throws Exception{
		IAppSystem app = myAppSystemMan.createTopAppSystem("app", "app", "app");
		//建立子应用系统
		app.createSubAppSystem("ziapp", "ziapp", "ziapp");
		//建立资源组合
		app.createModule("ziyuanzuhe", "ziyuanzuhe", "ziyuanzuhe");
		//建立资源
		IResource ziyuan1 = app.createResource("ziyuan", "ziyuan", "ziyuan", "");
		// ziyuan2 becomes a leaf of node and ziyuan1 a leaf of its sub-node, so both resources
		// must exist before the template tree is built.
		IResource ziyuan2 = app.createResource("ziyuan2", "ziyuan2", "ziyuan2", "");
		//在资源下建立元素
		ziyuan1.createElement("yuansu", "yuansu", "yuansu");
		//建立公共模板树
		ITmplTree commonTmplTree = app.createCommonTmplTree("comTmplTree", "comTmplTree", "comTmplTree");
		//建立非叶结点
		ITTNode node = commonTmplTree.createTTNode("node", "node");
		//建立叶子结点
		node.addResourceLeaf(ziyuan2);
		//建立子结点
		ITTNode sub_node = node.createSubTTNode("subnode", "subnode");
		sub_node.addResourceLeaf(ziyuan1);
		//建立个人模板树
		ITmplTree customTmplTree = app.createCustomTmplTree("cusTmplTree", "cusTmplTree", "cusTmplTree", myUserMan.getUser("admin"));
		//将公共模板树设为默认值
		app.selectTmplTreeDefault(commonTmplTree);
		//将个人模板树设为显示模板树
		app.selectDisplayTmplTree(customTmplTree, myUserMan.getUser("admin"), true);
	}
	
	public void execute() {
		try {
			init();
			createTypeManager();
			createUsers();
			createGroups();
			createOrganizations();
			createAppSystems();
		}
		catch (Exception e) {
			e.printStackTrace();
			// Only the class name and message are carried into the IllegalStateException; the
			// original exception is printed but not attached as the cause.
			throw new IllegalStateException(
					new StringBuffer().append(e.getClass().getName()).append(":")
							.append(e.getMessage()).toString());
		}
	}

}
