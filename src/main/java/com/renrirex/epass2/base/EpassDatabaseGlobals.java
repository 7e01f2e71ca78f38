/*
 * Reads and writes the database settings kept in one XML file in the epass home directory, through
 * a single instance built when the class initializes. It covers the three connection roles
 * (active, backuping, backuped), each backup's strategy and state time, and each named database's
 * connection factory and pool settings. Property names are built as dotted paths, such as
 * "backup-configs." + name + ".strategy". Every single-value setter goes through
 * setDatabaseConfigProperty, which rejects nulls. setDataBaseDefaultConnectionFactoryConfig writes
 * the same paths and element shape that getConnectionFactoryConfig reads back.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.database.ConnectionFactoryConfig;
import com.renrirex.epass2.database.ConnectionPoolProps;
import com.renrirex.epass2.database.DatabaseConfigInfo;
import com.renrirex.epass2.database.DefaultConnectionFactory;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.xml.XMLProperties;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class EpassDatabaseGlobals {

    private static Logger ourLogger = Logger.getLogger(EpassDatabaseGlobals.class.getName());

    /**
     * Resolved under EpassGlobals.getEpassHome(); with home "/opt/epass" on Unix the path is
     * "/opt/epass/epass_database_config.xml".
     */
    private static String EPASS_DATABASE_CONFIG_FILENAME = "epass_database_config.xml";
    private static EpassDatabaseGlobals SELF = null;
    
    private XMLProperties myProperties;

    /**
     * First segment of the per-backup paths, such as "backup-configs.main.state_time".
     */
    private static String ourBackupConfigPropertyName = "backup-configs";
    /**
     * First segment of the per-database paths used by the connection factory and pool methods.
     */
    private static String ourDatabaseConfigPropertyName = "database-configs";

    static {
        // Runs once when the class initializes. If the constructor throws, class initialization
        // fails, and later uses of the class fail too.
        SELF = new EpassDatabaseGlobals();
    }

    public static EpassDatabaseGlobals getInstance() {
        return SELF;
    }
    private EpassDatabaseGlobals() {
        super();
        try {
            myProperties = new XMLProperties(EpassGlobals.getEpassHome() + File.separator + EPASS_DATABASE_CONFIG_FILENAME);
        }
        catch (IOException e) {
            // The failure is logged and then rethrown as unchecked, so no instance with null
            // properties can be handed out.
            ourLogger.fatal("fatal! XML dababase configuration file could not be loaded, which will prevent the application from working properly." + e);
            throw new IllegalStateException("dabase config file can not be loaded!");
        }
    }

    /**
     * Property keys holding the connection names for each role.
     */
    private final String ACTIVE = "active";
    private final String BACKUPING = "backuping";
    private final String BACKUPED = "backuped";

    /**
     * The only two strategy values enableIncrementalBackup writes.
     */
    private final String INCREMENTAL = "incremental";
    private final String COMPLETE = "complete";

    /**
     * The value is trimmed, so whitespace around it in the file is ignored.
     */
    public String getActiveConnectionName() {
        return myProperties.getProperty(ACTIVE).trim();
    }

    public void setActiveConnectionName(String connection) {
        setDatabaseConfigProperty(ACTIVE, connection);
    }

    public String getBackupingConnectionName() {
        return myProperties.getProperty(BACKUPING).trim();
    }

    public void setBackupingConnectionName(String connectionName) {
        setDatabaseConfigProperty(BACKUPING, connectionName);
    }

    public String getBackupedConnectionName() {
        return myProperties.getProperty(BACKUPED).trim();
    }

    public void setBackupedConnectionName(String connectionName) {
        setDatabaseConfigProperty(BACKUPED, connectionName);
    }

    /**
     * True only when the trimmed value is exactly "incremental"; "complete" or "Incremental" both
     * give false.
     */
    public boolean isIncrementalBackup(String name) {
        String strategy = (myProperties.getProperty(ourBackupConfigPropertyName + "." + name + ".strategy")).trim();
        if (INCREMENTAL.equals(strategy)) {
            return true;
        }
        return false;
    }

    /**
     * Passing false writes "complete" instead of removing the strategy.
     */
    public void enableIncrementalBackup(String name, boolean enable) {
        String strategy = COMPLETE;
        if (enable) {
            strategy = INCREMENTAL;
        }
        setDatabaseConfigProperty(ourBackupConfigPropertyName + "." + name + ".strategy", strategy);
    }

    /**
     * Stored as milliseconds since the epoch in text: "1000" gives new Date(1000), while null or
     * blank gives null. A non-numeric value throws NumberFormatException from parseLong.
     */
    public Date getStateTime(String name) {
        String temp = (myProperties.getProperty(ourBackupConfigPropertyName + "." + name + ".state_time"));
        if (temp == null || "".equals(temp.trim())) {
            return null;
        } else {
            long backupLongTime = Long.parseLong(temp.trim());
            return new Date(backupLongTime);
        }
    }

    /**
     * A null time is stored as "", which getStateTime reads back as null, so clearing the time
     * round-trips.
     */
    public void setStateTime(String name, Date time) {
        String value = "";
        if (time != null) {
            value = time.getTime() + "";
        }
        setDatabaseConfigProperty(ourBackupConfigPropertyName + "." + name + ".state_time", value);
    }

    /**
     * Throws NullPointerException before anything is written, so a half-set value never reaches
     * the properties.
     */
    public void setDatabaseConfigProperty(String name, String value) {
        if (name == null || value == null) {
            throw new NullPointerException("either property name or property value is null.");
        }
        myProperties.setProperty(name, value);
    }

    /**
     * Writes three parts under "database-configs." + name + ".connection-factory": the
     * DefaultConnectionFactory class name, five init-param elements, and isPooled "true". The
     * encoding comes from EpassGlobals, not from config.
     */
    public void setDataBaseDefaultConnectionFactoryConfig(JdbcConfig config, String name) {
        if (name == null || config == null) {
            throw new NullPointerException("either jdbc config or database name is null.");
        }
        myProperties.setProperty(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.className", DefaultConnectionFactory.class.getName());
        List elems = new ArrayList();
        elems.add(constructParamElement("jdbc-driver", config.getJdbcDriver()));
        elems.add(constructParamElement("jdbc-uri", config.getJdbcUri()));
        elems.add(constructParamElement("jdbc-username", config.getJdbcUsername()));
        elems.add(constructParamElement("jdbc-password", config.getJdbcPassword()));
        elems.add(constructParamElement("jdbc-encoding", EpassGlobals.getCharacterEncoding()));
        myProperties.setProperties(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.init-param", elems);
        myProperties.setProperty(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.isPooled", "true");
    }

    /**
     * Builds an init-param element holding a param-name child and a param-value child, the shape
     * getConnectionFactoryConfig reads with getChildText.
     */
    private Element constructParamElement(String name, String value) {
        Element init_elem = new Element("init-param");
        Element name_elem = new Element("param-name");
        Element value_elem = new Element("param-value");
        name_elem.setText(name);
        value_elem.setText(value);
        init_elem.addContent(name_elem);
        init_elem.addContent(value_elem);
        return init_elem;
    }

    /**
     * Both parts are read separately and combined with the global character encoding.
     */
    public DatabaseConfigInfo getDatabaseConfigInfo(String name) {
        ConnectionFactoryConfig config = getConnectionFactoryConfig(name);
        ConnectionPoolProps epassPoolProps = getConnectionPoolProps(name);
        return new DatabaseConfigInfo(config, epassPoolProps, EpassGlobals.getCharacterEncoding());
    }

    /**
     * Each setting is parsed on its own. A missing or unparsable value keeps its default: max 4,
     * min 2, timeout 1.5, maintain interval 60000, idle time 120000. So a maxConnections value of
     * "ten" gives 4 while the others are still read.
     */
    public ConnectionPoolProps getConnectionPoolProps(String name) throws NumberFormatException {
        int max_connections = 4;
        try {
            max_connections = Integer.parseInt(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".maxConnections"));
        } catch (Exception ex) {
        }
        int min_connections = 2;
        try {
            min_connections = Integer.parseInt(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".minConnections"));
        } catch (Exception ex) {
        }
        double connection_timeout = 1.5;
        try {
            connection_timeout = Double.parseDouble(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".connectionTimeout"));
        } catch (Exception ex) {
        }
        long maintain_interval = 60000;
        try {
            maintain_interval = Long.parseLong(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".maintainInterval"));
        } catch (Exception ex) {
        }
        long connection_idle_time = 120000;
        try {
            connection_idle_time = Long.parseLong(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".connectionIdleTime"));
        } catch (Exception ex) {
        }
        ConnectionPoolProps epassPoolProps = new ConnectionPoolProps();
        epassPoolProps.setMinConnectionsCount(min_connections);
        epassPoolProps.setMaxConnectionsCount(max_connections);
        epassPoolProps.setConnectionIdleTime(connection_idle_time);
        epassPoolProps.setConnectionTimeout(connection_timeout);
        epassPoolProps.setMaintainInterval(maintain_interval);
        // Set to true whatever the file says.
        epassPoolProps.setMysqlUseUnicode(true);
        return epassPoolProps;
    }

    /**
     * Any exception is logged and not rethrown. The config is still built from what was read
     * before the failure: className may be set while props is null or partly filled, and needPool
     * stays false.
     */
    public ConnectionFactoryConfig getConnectionFactoryConfig(String name) {
        String className = null;
        Map props = null;
        boolean needPool = false;
        try {
            className = myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.className");
            List elems = myProperties.getElementProperties(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.init-param");
            props = new HashMap();
            for (int i = 0; i < elems.size(); i++) {
                Element elem = (Element) elems.get(i);
                // Maps each param-name to its param-value; if a name repeats, the later element
                // wins.
                props.put(elem.getChildText("param-name"), elem.getChildText("param-value"));
            }
            // Boolean of a string is true only for "true", ignoring case; null or any other text
            // gives false.
            needPool = new Boolean(myProperties.getProperty(ourDatabaseConfigPropertyName + "." + name + ".connection-factory.isPooled")).booleanValue();
        } catch (Exception ex) {
        	ex.printStackTrace();
            ourLogger.error("Failed to load active connection factory's config.");
        }

        return new ConnectionFactoryConfig(className, props, needPool);
    }

   }
