/*
 * Implements DatabaseBackupUtil's methods for the epass database: connections to the backup and
 * runtime databases, the consistency check, the CREATE TABLE SQL for every entity table, and the
 * incremental SQL to replay. Each instance is bound to one backup JDBC config, and getInstance
 * builds a new instance on every call. doAfterBackup enables incremental backup for the connection
 * being backed up, records the backup state time and prunes older incremental SQL.
 * getAllIncrementSQLs later reads only the SQL after that recorded time.
 */
package com.renrirex.epass2.backup.util;

import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.ConnectionProviderUtil;
import com.renrirex.epass2.database.DatabaseProduct;
import com.renrirex.epass2.database.EpassConnectionUtil;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.database.SqlStatementManager;
import com.renrirex.epass2.database.util.JdbcUtil;
import com.renrirex.epass2.orm.entity.GenericDelegator;
import com.renrirex.epass2.orm.entity.config.EntityConfigUtil;
import com.renrirex.epass2.orm.entity.jdbc.DatabaseUtil;
import com.renrirex.epass2.orm.entity.model.ModelEntity;
import com.renrirex.epass2.orm.entity.model.ModelReader;
import com.renrirex.epass2.util.EpassDatabaseConsistencyChecker;
import com.renrirex.epass2.util.database.DatabaseBackupUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EpassDatabaseBackupUtil extends DatabaseBackupUtil {
    private final static Logger ourLogger = Logger.getLogger(EpassDatabaseBackupUtil.class);
    
    /**
     * 返回实例
     */
    public static EpassDatabaseBackupUtil getInstance(JdbcConfig backupJdbcConfig) {
        return new EpassDatabaseBackupUtil(backupJdbcConfig);
    }

    private JdbcConfig myJdbcConfig = null;
    private EpassDatabaseBackupUtil(JdbcConfig backupJdbcConfig) {
        myJdbcConfig = backupJdbcConfig;
        // The config is logged through its toString.
        ourLogger.info("Got a jdbc config: " + backupJdbcConfig);
    }

    /**
     * No preparation is needed before a backup.
     */
    public void doBeforeBackup() {
    }

    /**
     * Old incremental SQL is pruned only up to the minimum state time, so statements newer than
     * any recorded state point stay available. When no minimum exists, nothing is removed.
     */
    public void doAfterBackup() {
        //获得正在上传备份的连接池名字
        String backupingName = EpassDatabaseGlobals.getInstance().getBackupingConnectionName();
        //激活增量备份
        EpassDatabaseGlobals.getInstance().enableIncrementalBackup(backupingName, true);
        //设置备份时间（状态点）
        ConnectionProviderUtil.getInstance().setBackupingStateTime(Calendar.getInstance().getTime());
        //获得最小有效时间点
        Date date = ConnectionProviderUtil.getInstance().getMinimumStateTime();
        //清除早于最小时间点的增量SQL
        if (date !=null) SqlStatementManager.getInstance().removeIncrementSqlBefore(date);
    }

    public boolean checkDatabaseConsistency(Connection conn) {
        //对备份数据库进行数据一致性检查
        return EpassDatabaseConsistencyChecker.getInstance().check(conn);
    }

    public List getAllIncrementSQLs() {
        //获得备份库状态时间之后的增量SQL（更早的已在备份库中）
        Date date = ConnectionProviderUtil.getInstance().getBackupingStateTime();
        // When no backup state time has been recorded yet, every stored incremental SQL is
        // returned.
        if (date == null) return SqlStatementManager.getInstance().getAllIncrementSql();
        return SqlStatementManager.getInstance().getIncrementSqlsAfter(date);
    }

    /**
     * Keys are table names, so if two entities map to the same table, only the SQL of the entity
     * iterated last remains.
     */
    public Map getTableNamesAndCreationSQL() {
        //返回Map<String tableName, String createSQL>
        Map table_map = new HashMap();

        //数据库相关计算和得出建表SQL
        {
            // The engine file path is built from the epass home directory and must be set before
            // the entity models are read below.
            String engine_file = EpassGlobals.getEpassHome()+"/orm_config/entityengine.xml";
            //设置entityengine.xml的路径
            EntityConfigUtil.setEngineFile(new File(engine_file));
            DatabaseProduct product = null;
            //得到数据库厂商
            Connection conn = null;
            try {
                // The connection is opened only to read the database product from its metadata,
                // and the finally block closes it. A SQLException becomes an IllegalStateException
                // that carries only the message.
                conn = getBackupDatabaseConnection();
                product = JdbcUtil.getDatabaseProduct(conn.getMetaData());
            } catch (SQLException ex) {
                throw new IllegalStateException(ex.getMessage());
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException ignored) {
                        ourLogger.warn(ignored.getMessage(), ignored);
                    }
                }
            }
            // CREATE statements are composed for the backup database's product, which can differ
            // from the runtime database's.
            DatabaseUtil dbUtil = DatabaseUtil.getInstance(product);
            // Entity definitions come from the cache of the delegator named "default"; each cached
            // entity name yields one table entry.
            GenericDelegator delegator = GenericDelegator.getGenericDelegator("default");
            ModelReader reader = delegator.getModelReader();
            Iterator enityNameIt = reader.getEntityCache().keySet().iterator();
            while (enityNameIt.hasNext()) {
                String name = (String) enityNameIt.next();
                ModelEntity entity = reader.getModelEntity(name);
                String table_name = entity.getTableName();
                String create_sql = dbUtil.composeCreateTableSql(entity);
                table_map.put(table_name, create_sql);
            }   
        }

        return table_map;
    }

    //用备份数据库连接的配置信息获得一个备份数据库连接
    public Connection getBackupDatabaseConnection() {
        // Any failure is logged and rethrown as an unchecked IllegalStateException. The caller
        // owns the returned connection and closes it, as getTableNamesAndCreationSQL does.
        try {
            return EpassConnectionUtil.getConnection(myJdbcConfig);
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
            throw new IllegalStateException(ex.getMessage());
        }
    }

    //获得一个运行时数据库连接
    public Connection getRuntimeDatabaseConnection() {
        try {
            // Failures are wrapped in IllegalStateException in the same way as for the backup
            // connection.
            return ConnectionManager.getConnection(false);
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
            throw new IllegalStateException(ex.getMessage());
        }
    }
}
