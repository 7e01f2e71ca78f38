/*
 * Checks that an app system tree and an organization tree exported by OperationHelper.main from
 * one fresh database can be replayed into a second fresh database. After the replay they must come
 * back with their names, types, links, members, permissions and passwords. setUp saves the
 * database settings and picks the two connection names. The test builds the data in the source,
 * writes one XML file per tree, switches to the target and replays both files. tearDown restores
 * the settings and empties both databases, and the two temporary files carry the data from export
 * to replay.
 */
package com.renrirex.epass2.helper.opt;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.FreshDatabase;
import com.renrirex.epass2.fixture.TestDatabases;
import com.renrirex.epass2.opt.SortedOperationProject;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.opt.handle.GeneralExceptionHandle;
import com.renrirex.epass2.opt.xml.XmlOptInfoReader;
import com.renrirex.epass2.setup.Epass2Setup;

import java.io.File;

import junit.framework.TestCase;

/**
 * Export of an app system tree and of an organization tree, with the groups and users granted on
 * them or members of them, from one fresh database, and their import into another.
 */
public class OperationHelperTest extends TestCase {
	/**
	 * Database settings saved before the test; tearDown restores them before it clears the two
	 * databases the test activated.
	 */
	private TestDatabases mySaved;
	private String mySource;
	private String myTarget;
	private File myFile;
	private File myOrgFile;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		mySaved = TestDatabases.save();
		// The backuping connection serves as the export source and the backuped one as the import
		// target.
		mySource = EpassDatabaseGlobals.getInstance().getBackupingConnectionName();
		myTarget = EpassDatabaseGlobals.getInstance().getBackupedConnectionName();
		// Created empty here so each run writes into files of its own; tearDown deletes both.
		myFile = File.createTempFile("opt", ".xml");
		myOrgFile = File.createTempFile("opt_org", ".xml");
	}

	protected void tearDown() throws Exception {
		mySaved.restore();
		FreshDatabase.clear(mySource);
		FreshDatabase.clear(myTarget);
		myFile.delete();
		myOrgFile.delete();
	}

	public void testExportedTreeImportsIntoAFreshDatabase() throws Exception {
		FreshDatabase.activate(mySource);
		// Setup prepares the freshly activated source database before any data is created in it.
		new Epass2Setup(false).setup();
		AuthorizationFactory factory = AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin"));
		IUser owner = factory.getUserManager().createUser("opt_owner", "Owner", "Opt123owner");
		IUser member = factory.getUserManager().createUser("opt_member", "Member", "Opt123member");
		member.setEmail("member@example.com");
		// the owner and the admin have no user type
		member.setUserType(TypeManagerFactory.getInstance().getType(33));
		IGroup group = factory.getGroupManager().createGroup("opt_group", "Group", "a group", owner);
		group.addMember(member);
		IAppSystem app = factory.getAppSystemManager().createTopAppSystem("opt_app", "App", "an app");
		app.createSubAppSystem("opt_sub", "Sub", "a sub system");
		IResource res = app.createResource("opt_res", "Res", "", TypeManagerFactory.getInstance().getType(13), "/res");
		res.createElement("opt_elem", "Elem", "", TypeManagerFactory.getInstance().getType(21));
		IModule mod = app.createModule("opt_mod", "Mod", "");
		mod.addResourceLink(res);
		IPermissionsManager appPerms = app.getPermissionsManager();
		appPerms.addUserPermission(member, 301);
		appPerms.addGroupPermission(group, 302);
		IPermissionsManager modPerms = mod.getPermissionsManager();
		// The module stops inheriting from its app system before it gets a permission of its own,
		// so that permission belongs to the module itself and the export has to carry it apart
		// from the app system's.
		if (modPerms.isInheritedPermissions())
			modPerms.cancelInheritPermissions(false);
		modPerms.addUserPermission(member, 1202);
		IOrganization org = factory.getOrganizationManager().createTopOrganization("opt_org", "an organization", "");
		org.createSubOrganization("opt_suborg", "a sub organization", "");
		org.addMember(factory.getUserManager().createUser("opt_staff", "Staff", "Opt123staff"),
				TypeManagerFactory.getInstance().getType(1));
		// Two separate exports: the app system file for the app tree and the users and group
		// granted on it, the org file for the organization tree with its member; both are written
		// before the target is touched.
		OperationHelper.main(new String[] { "-appsystem", "opt_app", "-out", myFile.getPath() });
		OperationHelper.main(new String[] { "-org", "opt_org", "-out", myOrgFile.getPath() });

		// From here on every call goes to the target database, which holds only what setup creates
		// plus what the two replays add.
		FreshDatabase.activate(myTarget);
		new Epass2Setup(false).setup();
		replay(myFile);
		replay(myOrgFile);

		// The factory is fetched again after the switch so the lookups below run against the
		// target.
		factory = AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin"));
		IAppSystemManager apps = factory.getAppSystemManager();
		IUserManager users = factory.getUserManager();
		app = apps.getAppSystem("opt_app");
		assertEquals("App", app.getName());
		assertEquals("an app", app.getDesc());
		// The app has exactly one sub system, so the first one the iterator returns must be it.
		assertEquals("opt_sub", ((IAppSystem) app.getAllSubAppSystems().next()).getLabel());
		res = apps.getResource("opt_res");
		assertEquals(13, res.getType().getID());
		assertEquals("opt_res", apps.getElement("opt_elem").getResource().getLabel());
		mod = apps.getModule("opt_mod");
		// The module's only link must point at the imported resource, which compares equal to the
		// one looked up by label.
		assertEquals(res, mod.getAllResourceLinks().next());
		member = users.getUser("opt_member");
		assertEquals("member@example.com", member.getEmail());
		assertEquals(33, member.getUserType().getID());
		group = factory.getGroupManager().getGroup("opt_group");
		// The owner given at creation must still be the group's administrator after import, and
		// the only one, as the count below checks.
		assertTrue(group.isAdministrator(users.getUser("opt_owner")));
		assertTrue(group.isMember(member));
		assertEquals(1, group.getAdministratorCount());
		// The permission codes granted in the source on the app, to the user and to the group, and
		// on the module, to the user, must all be present after import.
		assertTrue(app.getPermissionsManager().getUserPermissions(member).hasPermission(301));
		assertTrue(app.getPermissionsManager().getGroupPermissions(group).hasPermission(302));
		assertTrue(mod.getPermissionsManager().getUserPermissions(member).hasPermission(1202));
		org = factory.getOrganizationManager().getOrganization("opt_org");
		assertEquals("opt_suborg", ((IOrganization) org.getAllSubOrganizations().next()).getLabel());
		// The staff user came only through the org file and must keep the member type it was given
		// in the source.
		assertEquals(1, org.getMemberType(users.getUser("opt_staff")).getID());
		// the password as it was
		assertEquals("opt_member", AuthenticationFactory.getAuthenToken("opt_member", "Opt123member").getUserLoginName());
	}

	/** Replays one exported file, as OperationHelper -in does. */
	private static void replay(File file) throws Exception {
		SortedOperationProject project = new SortedOperationProject();
		project.addOperationSet(file.getPath(), new XmlOptInfoReader(file));
		project.addExceptionHandle(Exception.class, GeneralExceptionHandle.getInstance());
		OperationHelper.execute(project);
	}
}
