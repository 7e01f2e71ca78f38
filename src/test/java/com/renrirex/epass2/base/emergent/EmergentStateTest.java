package com.renrirex.epass2.base.emergent;

import com.renrirex.epass2.accessctrl.IPAccessControlManagerFactory;
import com.renrirex.epass2.accessctrl.emergent.EmergentIPAccessControlManagerFactory;
import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.emergent.EmergentAppSystemManager;
import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.emergent.EmergentAuthorizationFactory;
import com.renrirex.epass2.authorization.emergent.EmergentAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.emergent.EmergentPermissionsManagerFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.EpassTables;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.database.ConnectionFactory;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.ConnectionPool;
import com.renrirex.epass2.database.ConnectionProviderUtil;
import com.renrirex.epass2.database.DatabaseHandleException;
import com.renrirex.epass2.database.DefaultConnectionFactory;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.emergent.EmergentExtendAttributeManager;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.fixture.TestDatabases;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.epass2.org.emergent.EmergentOrganizationManager;
import com.renrirex.epass2.util.EpassLongTreeUtils;
import com.renrirex.epass2.util.TreeStructureException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * Data errors: the switch to the first backup database, and the emergent state when that can not
 * be done. The database is made unreachable by putting the program's connections on a closed port
 * of this host, or on a forwarder to it that is then closed; tearDown puts back the databases, the
 * connections and the state.
 */
public class EmergentStateTest extends TestCase {
	private EpassDatabaseGlobals myGlobals = EpassDatabaseGlobals.getInstance();
	private TestDatabases mySaved;
	private ConnectionFactory myUnreachable;

	protected void setUp() throws Exception {
		EpassTestSupport.setUp();
		mySaved = TestDatabases.save();
	}

	protected void tearDown() throws Exception {
		EpassGlobals.enableEmergentState(false);
		mySaved.restore();
		if (ConnectionManager.GetConnectionProvider() == myUnreachable)
			ConnectionManager.setConnectionProvider(ConnectionProviderUtil.getInstance().getActiveConnectionFactory());
		EpassTestSupport.passLicenceCheck();
	}

	/** A database that can not be reached is a data error: the program goes over to the first backup database. */
	public void testUnreachableDatabaseSwitchesToTheFirstBackup() throws Exception {
		String backuping = myGlobals.getBackupingConnectionName();
		myGlobals.enableIncrementalBackup(backuping, true);
		makeUnreachable();
		dataError();
		assertEquals(backuping, myGlobals.getActiveConnectionName());
		assertFalse(EpassGlobals.isEmergentState());
	}

	/**
	 * Pooled connections, through a forwarder on this host, to a database that then goes away: the
	 * first request that fails on one goes over to the first backup database.
	 */
	public void testLostPooledConnectionsSwitchToTheFirstBackup() throws Exception {
		String backuping = myGlobals.getBackupingConnectionName();
		myGlobals.enableIncrementalBackup(backuping, true);
		URI database = new URI(activeUri().substring("jdbc:".length()));
		List<Socket> sockets = new Vector<>();
		ServerSocket forwarder = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try {
				while (true) {
					Socket in = forwarder.accept(), out = new Socket(database.getHost(), database.getPort());
					sockets.add(in);
					sockets.add(out);
					forward(in, out);
					forward(out, in);
				}
			} catch (IOException closed) {
			}
		}).start();
		connectTo(forwarder.getLocalPort(), true);
		forwarder.close();
		for (Socket socket : sockets)
			socket.close();
		dataError();
		assertEquals(backuping, myGlobals.getActiveConnectionName());
	}

	private static void forward(Socket from, Socket to) {
		new Thread(() -> {
			try {
				from.getInputStream().transferTo(to.getOutputStream());
			} catch (IOException closed) {
			}
		}).start();
	}

	/**
	 * When the first backup can not take over, the system is in emergent state: the factories hand
	 * out the emergent managers, which answer from what the server holds and refuse changes.
	 */
	public void testEmergentStateWhenTheBackupCanNotTakeOver() throws Exception {
		// user caches sized as configured (CacheScaleManagerTest leaves every cache at its fixture's sizes)
		CacheFactory.removeCache(CacheScaleManager.USER_CACHE_NAME);
		CacheFactory.removeCache(CacheScaleManager.USER_ID_CACHE_NAME);
		IUser user = UserFactory.getManagerInstance().createUser("useremergent", "Emergent", "secret");
		myGlobals.enableIncrementalBackup(myGlobals.getBackupingConnectionName(), false);
		makeUnreachable();
		dataError();
		assertTrue(EpassGlobals.isEmergentState());

		IUserManager users = UserFactory.getManagerInstance();
		assertTrue(users instanceof EmergentUserManager);
		assertTrue(GroupFactory.getManagerInstance() instanceof EmergentGroupManager);
		assertTrue(TypeManagerFactory.getInstance() instanceof EmergentTypeManagerFactory);
		assertTrue(AppSystemFactory.getManagerInstance() instanceof EmergentAppSystemManager);
		assertTrue(ExtendAttributeFactory.getManagerInstance() instanceof EmergentExtendAttributeManager);
		assertTrue(OrganizationFactory.getManagerInstance() instanceof EmergentOrganizationManager);
		assertTrue(AuthorizableObjectFactory.getManagerInstance() instanceof EmergentAuthorizationObjectsManager);
		assertTrue(PermissionsManagerFactory.getFactoryInstance() instanceof EmergentPermissionsManagerFactory);
		assertTrue(IPAccessControlManagerFactory.getInstance() instanceof EmergentIPAccessControlManagerFactory);
		AuthorizationFactory factory = AuthorizationFactory.getInstance(AuthenticationFactory.getNullToken());
		assertTrue(factory instanceof EmergentAuthorizationFactory);
		assertSame(users, factory.getUserManager());

		assertEquals(user.getID(), users.getUser("useremergent").getID());
		IAuthenToken token = AuthenticationFactory.getAuthenToken("useremergent", "secret");
		TokenManager.removeToken(token.getUserTicket());
		assertEquals(user.getID(), token.getUserID());
		try {
			AuthenticationFactory.getAuthenToken("useremergent", "wrong");
			fail("a wrong password is refused");
		} catch (UnauthorizedException expected) {
		}
		try {
			users.createUser("useremergent2", "Emergent", "secret");
			fail("changes are refused");
		} catch (UnsupportedOperationException expected) {
		}
	}

	/** A tree whose bounds do not nest is a data error too. */
	public void testBrokenTreeIsADataError() throws Exception {
		EpassLongTreeUtils tree = new EpassLongTreeUtils();
		tree.setTableName(EpassTables.TTNODE_STRUCTURE_TREE_TABLE_NAME);
		tree.setIDFieldName(EpassTables.TTNODE_ID_FIELD_NAME);
		tree.setLeftFieldName(EpassTables.TTNODE_LEFT_FIELD_NAME);
		tree.setRightFieldName(EpassTables.TTNODE_RIGHT_FIELD_NAME);
		tree.setTreeIDFieldName(EpassTables.TTNODE_TREE_ID_FIELD_NAME);
		tree.setTreeID(SequenceManager.nextID(EpassObjects.TMPL_TREE_TYPE_ID));
		long root = SequenceManager.nextID(EpassObjects.TTNODE_TYPE_ID);
		tree.setRootNodeID(root);
		tree.insertRootNode();
		tree.insertNode(SequenceManager.nextID(EpassObjects.TTNODE_TYPE_ID), root);
		try {
			TestDatabases.update(null, "UPDATE t_eps_node_structure_tree SET fRight=fRight+5 WHERE fTTNodeID=?", root);
			myGlobals.enableIncrementalBackup(myGlobals.getBackupingConnectionName(), false);
			try {
				tree.loadRefreshedTree();
				fail("the tree is broken");
			} catch (TreeStructureException expected) {
			}
			assertTrue(EpassGlobals.isEmergentState());
		} finally {
			tree.destroyWholeTree();
		}
	}

	/** The switch to a database that can not be reached fails, so its caller does not go on as if switched. */
	public void testSwitchToAnUnreachableDatabaseFails() throws Exception {
		try {
			connectTo(closedPort(), false);
			fail("the database can not be reached");
		} catch (DatabaseHandleException expected) {
		}
	}

	/** Puts the program's connections on a closed port of this host; the failed switch leaves them there. */
	private void makeUnreachable() throws Exception {
		try {
			connectTo(closedPort(), false);
		} catch (DatabaseHandleException switchFailed) {
		}
	}

	private static int closedPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return socket.getLocalPort();
		}
	}

	/** Puts the program's connections, pooled as configured or not, on a port of this host. */
	private void connectTo(int port, boolean pooled) throws Exception {
		String active = myGlobals.getActiveConnectionName();
		Map props = new HashMap(myGlobals.getConnectionFactoryConfig(active).getFactoryProps());
		props.put(DefaultConnectionFactory.JDBC_URI, activeUri().replaceFirst("//[^/]*/", "//127.0.0.1:" + port + "/"));
		myUnreachable = new DefaultConnectionFactory(props);
		if (pooled)
			myUnreachable = new ConnectionPool(myUnreachable, myGlobals.getConnectionPoolProps(active));
		ConnectionManager.setConnectionProvider(myUnreachable);
	}

	private String activeUri() {
		return (String) myGlobals.getConnectionFactoryConfig(myGlobals.getActiveConnectionName()).getFactoryProps()
				.get(DefaultConnectionFactory.JDBC_URI);
	}

	/** Looks up a user the server does not hold, which needs the database. */
	private static void dataError() throws Exception {
		try {
			UserFactory.getManagerInstance().getUser("usernotheld");
			fail("the database can not be reached");
		} catch (DatabaseHandleException expected) {
		}
	}
}
