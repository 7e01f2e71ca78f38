package com.renrirex.epass2.database;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.backup.BackupFailureException;
import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.util.ClassUtils;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps three databases in the roles active, backuping and backuped, and rotates their names in
 * EpassDatabaseGlobals when backing up or switching.
 */
public class ConnectionProviderUtil {

	private static Logger ourLogger = Logger
			.getLogger(ConnectionProviderUtil.class.getName());
	/**
	 * Created eagerly at class load, so EpassDatabaseGlobals must be available by then.
	 */
	private static ConnectionProviderUtil SELF = new ConnectionProviderUtil();
	private EpassDatabaseGlobals myDatabaseGlobals;

	public static ConnectionProviderUtil getInstance() {
		return SELF;
	}

	private ConnectionProviderUtil() {
		this.myDatabaseGlobals = EpassDatabaseGlobals.getInstance();
	}

	/**
	 * 初始化配置信息
	 */
	public void initializeDatabaseConfig() {
		// Resets the roles to fixed names and clears every incremental flag and state time. The
		// next rotation then needs full backups.
		myDatabaseGlobals.setActiveConnectionName("first");
		myDatabaseGlobals.setBackupingConnectionName("second");
		myDatabaseGlobals.setBackupedConnectionName("third");

		myDatabaseGlobals.enableIncrementalBackup("first", false);
		myDatabaseGlobals.enableIncrementalBackup("second", false);
		myDatabaseGlobals.enableIncrementalBackup("third", false);

		myDatabaseGlobals.setStateTime("first", null);
		myDatabaseGlobals.setStateTime("second", null);
		myDatabaseGlobals.setStateTime("third", null);
	}

	public DatabaseConfigInfo getActiveConnectionConfig() {
		String name = myDatabaseGlobals.getActiveConnectionName();
		return myDatabaseGlobals.getDatabaseConfigInfo(name);
	}

	public DatabaseConfigInfo getBackupingConnectionConfig() {
		String name = myDatabaseGlobals.getBackupingConnectionName();
		return myDatabaseGlobals.getDatabaseConfigInfo(name);
	}

	public DatabaseConfigInfo getBackupedConnectionConfig() {
		String name = myDatabaseGlobals.getBackupedConnectionName();
		return myDatabaseGlobals.getDatabaseConfigInfo(name);
	}

	public void setBackupingStateTime(Date date) {
		String name = myDatabaseGlobals.getBackupingConnectionName();
		myDatabaseGlobals.setStateTime(name, date);
	}

	public Date getBackupingStateTime() {
		String name = myDatabaseGlobals.getBackupingConnectionName();
		return myDatabaseGlobals.getStateTime(name);
	}

	/**
	 * 获取备份数据库中备份时间最小的时间，不含备份数据库为完全备份的情况
	 */
	public Date getMinimumStateTime() {
		String backuping = myDatabaseGlobals.getBackupingConnectionName();
		String backuped = myDatabaseGlobals.getBackupedConnectionName();
		Date backupingStateTime = null;
		if (myDatabaseGlobals.isIncrementalBackup(backuping)) {
			backupingStateTime = myDatabaseGlobals.getStateTime(backuping);
		}

		Date backupedStateTime = null;
		if (myDatabaseGlobals.isIncrementalBackup(backuped)) {
			backupedStateTime = myDatabaseGlobals.getStateTime(backuped);
		}

		if (backupingStateTime == null && backupedStateTime != null) {
			return backupedStateTime;
		} else if (backupingStateTime != null && backupedStateTime == null) {
			return backupingStateTime;
		} else if (backupingStateTime == null && backupedStateTime == null) {
			return null;
		} else {
			if (backupingStateTime.getTime() < backupedStateTime.getTime()) {
				return backupingStateTime;
			} else {
				return backupedStateTime;
			}
		}
	}

	/**
	 * 交换备份数据库信息
	 */
	public void swapBackupConfig() {
		// Only the two backup role names change places, and the active name is untouched. A second
		// call restores the original order.
		String backupingName = myDatabaseGlobals.getBackupingConnectionName();
		String backupedName = myDatabaseGlobals.getBackupedConnectionName();
		myDatabaseGlobals.setBackupedConnectionName(backupingName);
		myDatabaseGlobals.setBackupingConnectionName(backupedName);
	}

	/**
	 * 切换到正在备份的数据库，原实时数据库成为备份数据库
	 * <p>
	 * <b>如果备份数据库无效则会抛出异常.</b>
	 * </p>
	 */
	public void switchToFirstBackupDatabase() {
		ourLogger.info("Switching to backup database... ...");
		EpassDatabaseGlobals epassDatabaseConfig = EpassDatabaseGlobals.getInstance();
		String activeName = epassDatabaseConfig.getActiveConnectionName();
		String backupingName = epassDatabaseConfig
				.getBackupingConnectionName();
		
		// The backuping database must hold an incremental backup before it may become active.
		if (!epassDatabaseConfig.isIncrementalBackup(backupingName)) {
			throw new IllegalStateException(
					"Cause backup database is NOT valid, switching failed");
		}
		
		// The provider is switched before role names change, so a throw here leaves the roles as
		// they were. The old active then becomes backuping and is marked non-incremental; backuped
		// is not touched.
		EpassDatabaseSwitcher.switchDatabase(this.getBackupingConnectionFactory());
		epassDatabaseConfig.setActiveConnectionName(backupingName);
		epassDatabaseConfig.setBackupingConnectionName(activeName);
		epassDatabaseConfig.enableIncrementalBackup(activeName, false);
		
		ourLogger.info("Switching to backup database succeed!");
	}
	/**
	 * 将实时数据库备份。备份时会交换数据库驱动，即建立新的连接
	 */
	public void switchActiveConnection() {
		String activeName = myDatabaseGlobals.getActiveConnectionName();
		String backupingName = myDatabaseGlobals.getBackupingConnectionName();
		String backupedName = myDatabaseGlobals.getBackupedConnectionName();

		// Cleared first because the current active database ends up in a backup role and must not
		// count as incremental until a later full backup marks it.
		myDatabaseGlobals.enableIncrementalBackup(activeName, false);

		if (ourLogger.isDebugEnabled()) {
			ourLogger.debug("Before backup .........");
		}

		// First attempt rotates (active A, backuping B, backuped C) into (B, C, A), if B is
		// incremental and its backup succeeds.
		if (myDatabaseGlobals.isIncrementalBackup(backupingName)
				&& this
						.changeConfig(backupingName, backupedName, activeName)) {
			swapConnectionProvider();
			return;
		} else {
			ourLogger.error("备份第一个备份库时失败!");
		}

		// Fallback rotates (A, B, C) into (C, A, B). If this backup fails, the backuping and
		// backuped names remain exchanged by the call below.
		if (myDatabaseGlobals.isIncrementalBackup(backupedName)) {
			getInstance().swapBackupConfig();
			if (this.changeConfig(backupedName, activeName, backupingName)) {
				swapConnectionProvider();
				return;
			}
		}
		ourLogger.error("备份第二个备份库时失败!");
		// Reached when neither backup database is incremental or both backups failed.
		throw new IllegalStateException("备份实时数据库失败");
	}
	
	/**
	 * Runs an incremental backup, then renames the roles only if it succeeded. Only
	 * BackupFailureException yields false; other exceptions propagate with the names unchanged.
	 */
	private boolean changeConfig(String new_active_name,
			String new_backuping_name, String new_backuped_name) {
		try {
			if (ourLogger.isDebugEnabled()) {
				ourLogger.debug("Perform increment backup on db "
						+ new_active_name + ".........");
			}

			AuthorizationFactory.getInstance().getSystemMaintainer()
					.performBackup(true);

			if (ourLogger.isDebugEnabled()) {
				ourLogger.debug("Perform increment backup on db "
						+ new_active_name + " complete.........");
			}

			myDatabaseGlobals.setActiveConnectionName(new_active_name);
			myDatabaseGlobals.setBackupingConnectionName(new_backuping_name);
			myDatabaseGlobals.setBackupedConnectionName(new_backuped_name);
			return true;

		} catch (BackupFailureException ex1) {
			ourLogger.error(ex1.getMessage(), ex1);
			return false;
		}
	}

	/**
	 * The provider is rebuilt from the new active name. The backuping database then gets a full
	 * backup if needed, and is flagged incremental only after performBackup returns.
	 */
	private void swapConnectionProvider() {
		EpassDatabaseSwitcher.switchDatabase(this
				.getActiveConnectionFactory());

		String nowBackupingName = myDatabaseGlobals
				.getBackupingConnectionName();

		if (!myDatabaseGlobals.isIncrementalBackup(nowBackupingName)) {
			if (ourLogger.isDebugEnabled()) {
				ourLogger.debug("perform a complete backup on "
						+ nowBackupingName);
			}
			AuthorizationFactory.getInstance().getSystemMaintainer()
					.performBackup(false);

			myDatabaseGlobals.enableIncrementalBackup(nowBackupingName, true);
		}
	}
	
	public ConnectionFactoryConfig getActiveConnectionFactoryConfig() {
		String name = myDatabaseGlobals.getActiveConnectionName();
		return myDatabaseGlobals.getConnectionFactoryConfig(name);
	}
	
	/**
	 * Any failure becomes an IllegalStateException that keeps only the original message.
	 */
	public ConnectionFactory getActiveConnectionFactory() {
		try {
			ConnectionFactoryConfig factoryConfig = this.getActiveConnectionFactoryConfig();
			return getConnectionFactoryWithConnectionPool(
					factoryConfig, this.getActiveConnectionConfig().getConnectionPoolProps());
		} catch (Exception ex) {
			ourLogger
					.error(new StringBuffer()
							.append("Failed to get Active Connection Factory![")
							.append(ex.getMessage()).append("].").toString());
			throw new IllegalStateException(ex.getMessage());
		}
	}

	public ConnectionFactory getBackupedConnectionFactory() {
		try {
			ConnectionFactoryConfig factoryConfig = this.getBackupedConnectionFactoryConfig();
			return getConnectionFactoryWithConnectionPool(
					factoryConfig, this.getBackupedConnectionConfig().getConnectionPoolProps());
		} catch (Exception ex) {
			ourLogger
					.error(new StringBuffer()
							.append("Failed to get Backuped Connection Factory![")
							.append(ex.getMessage()).append("].").toString());
			throw new IllegalStateException(ex.getMessage());
		}
	}
	
	public ConnectionFactory getBackupingConnectionFactory() {
		try {
			ConnectionFactoryConfig factoryConfig = this.getBackupingConnectionFactoryConfig();
			return getConnectionFactoryWithConnectionPool(
					factoryConfig, this.getBackupingConnectionConfig().getConnectionPoolProps());
		} catch (Exception ex) {
			ourLogger
					.error(new StringBuffer()
							.append("Failed to get Backuping Connection Factory![")
							.append(ex.getMessage()).append("].").toString());
			throw new IllegalStateException(ex.getMessage());
		}
	}
	
	/**
	 * poolProps is used only when the config asks for a pool. The pool then wraps the raw factory.
	 */
	private ConnectionFactory getConnectionFactoryWithConnectionPool(ConnectionFactoryConfig factoryConfig, ConnectionPoolProps poolProps) throws Exception {
		ConnectionFactory myFactory = getConnectionFactory(factoryConfig);
		if(factoryConfig.isFactoryNeedPool()) {
			return new ConnectionPool(myFactory, poolProps);
		} else {
			return myFactory;
		}
	}
	public ConnectionFactoryConfig getBackupingConnectionFactoryConfig() {
		String name = myDatabaseGlobals.getBackupingConnectionName();
		return myDatabaseGlobals.getConnectionFactoryConfig(name);
	}
	
	public ConnectionFactoryConfig getBackupedConnectionFactoryConfig() {
		String name = myDatabaseGlobals.getBackupedConnectionName();
		return myDatabaseGlobals.getConnectionFactoryConfig(name);
	}
	
	/**
	 * Instantiates the configured factory class through its constructor taking
	 * a Map of factory properties.
	 */
	public ConnectionFactory getConnectionFactory(ConnectionFactoryConfig factoryConfig) throws Exception{
		Class c = ClassUtils.forName(factoryConfig.getFactoryClassName());
		return (ConnectionFactory)(c.getConstructor(Map.class)
												 .newInstance(factoryConfig.getFactoryProps()));
	}
}
