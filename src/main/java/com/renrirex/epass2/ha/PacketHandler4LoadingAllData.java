/*
 * Reloads all data from a peer while the token manager is locked. It clears tokens, moves database
 * access to the first backup connection pool, and overwrites the local config file with the peer's
 * copy. It then empties every cache and triggers a full configuration reload. The streams passed
 * to handle are not read or written. A failure is logged as fatal and rethrown as
 * IllegalStateException, and the finally block releases the token lock.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.ReloadSystemConfig;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.cache.CacheFactory;
import com.renrirex.epass2.database.ConnectionProviderUtil;
import com.renrirex.epass2.net.PacketHandler;
import com.renrirex.epass2.reload.ConfigFileMonitorManager;
import com.renrirex.epass2.util.file.CopyFileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class PacketHandler4LoadingAllData implements PacketHandler {
	private static Logger ourLogger = Logger
		.getLogger(PacketHandler4LoadingAllData.class);
	

	public PacketHandler4LoadingAllData() {
	
	}
	
	 public void handle(InputStream in, ObjectOutputStream out) {
         ourLogger.info("Refresh ePass data now...");
         
		 File preEpassConfigFile = new File(EpassGlobals.getEpassHome()
				+ File.separator + EpassGlobals.getEpassConfigFileName());
		 
		 File peerConfigFile= new File(EpassGlobals.getEpassHome()+File.separator+EpassAgent.PEER_CONFIG_FILE);
		try {
			// Tokens are removed before the lock is taken, so both happen before any database,
			// file or cache step.
			TokenManager.removeAllTokens();
			// The lock stays held until the finally block, across the database switch, file copy
			// and reload.
			TokenManager.lock("lock token manager to load all data!");
			
			// The backup start time is recorded before that pool is enabled and switched to, so
			// the time precedes the switch.
			ConnectionProviderUtil connUtil=ConnectionProviderUtil.getInstance();

			//获得备份中的数据库连接池
			String fistBackupName=EpassDatabaseGlobals.getInstance().getBackupingConnectionName();
			//连接池恢复时间设定
			connUtil.setBackupingStateTime(Calendar.getInstance().getTime());
			//启动备份中的pool数据库，等待恢复脚本传过来，恢复数据库
			EpassDatabaseGlobals.getInstance().enableIncrementalBackup(fistBackupName,true);
			//切换到该备份池中
			ConnectionProviderUtil.getInstance().switchToFirstBackupDatabase();
						
			// The peer's file replaces the local config before the caches are cleared and
			// reloadAll runs, so the reload reads the peer's settings.
			CopyFileUtil.copyFile(peerConfigFile, preEpassConfigFile);
			
			// Each named cache is cast to Map before clear; a cache that is not a Map throws
			// ClassCastException and aborts the reload.
			for (Iterator it = CacheFactory.getAllCacheNames().iterator(); it
					.hasNext();) {
				String cache_name = (String) it.next();
				((Map) CacheFactory.getCache(cache_name)).clear();
			}

			ReloadSystemConfig reloadConfig = ReloadSystemConfig.SYSTEM_RELOAD_CONFIG;
			// The reload-all flag is set before reloadAll is called so that call sees it.
			reloadConfig.setNeedReloadAll(true);
			ConfigFileMonitorManager.reloadAll();//消息重载
		} catch (Exception ex) {
			ourLogger.fatal(ex.getMessage(), ex);
			// Only the message is carried into the new exception; the full stack trace is in the
			// fatal log entry.
			throw new IllegalStateException(ex.getMessage());
		} finally {
			TokenManager.unlock();
		}
    }

}
