package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.cache.CacheScaleManager;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.license.Content;
import com.renrirex.epass2.license.License;
import com.renrirex.epass2.license.LicenseException;
import com.renrirex.epass2.license.LicenseManager;
import com.renrirex.epass2.license.LicenseOption;
import com.renrirex.epass2.log.SimpleLogger;
import com.renrirex.epass2.util.file.CopyFileUtil;
import com.renrirex.epass2.util.string.StringUtil;
import com.renrirex.epass2.xml.XMLOperationBridge;
import com.renrirex.epass2.xml.XMLProperties;
import com.renrirex.system.ComputerProperty;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static globals for the Epass. To access XML properties or locale
 * settings, use this class.
 * <p>
 * <p>Main method of this class: I.e. loading properties & XML file; locale and
 * date formats; load super user behavior ; get host ID and so on.
 * <p>
 * The ourLogger is for the situation such as when exceptions have occurred
 * and no information has been loaded yet.
 * <p>
 *
 * @see #getEpassProperty
 */

public class EpassGlobals {
    public static final long INIT_ADMIN_ID = 1L;
    public static final String INIT_ADMIN_USERNAME = "admin";
    public static final String INIT_ADMIN_PASSWORD = "admin";
    private static final String LICENSE_OPTION_NAME_OF_HOST_ID = "HostID";
    private static final String LICENSE_OPTION_NAME_OF_NEED_CHECK_HOST_ID = "NeedCheckHostID";
    private static final String LICENSE_OPTION_NAME_OF_MAX_USER_NUM = "MaxUserNumber";
    private static final String HOST_IDS_SEPERATOR = ",";
    public static final String SEARCH_FIELD_CONFIG_TAG = "searcher.fields";
    public static final String SEARCH_COMPARATOR_CONFIG_TAG = "searcher.comparators";
    public static final int TRUE_FLAG = 1;
    public static final int FALSE_FLAG = 0;
    public static final long HOUR = 3600000L;
    public static final int KILOBYTE = 1024;
    public static final int MEGABYTE = KILOBYTE * KILOBYTE;
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824, which still fits in an int.
     */
    public static final int GIGABYTE = MEGABYTE * KILOBYTE;

    private static SimpleLogger ourLogger = SimpleLogger.getLogger();
    private static boolean FAILED_LOADING = false;
    private static String EPASS_HOME = null;
    private static String EPASS_CONFIG_FILENAME = "epass_config.xml";            //EPASS_HOME/epass_config.xml
    private static String LICENSE_FILE_NAME = "epass.lic";

    public static final String DATA_TRANSFER_DIRECTORY = "data-transfer";    //E-Pass的文件系统存储
    /**
     * Properties file that the Epass loads into memory on startup.
     */
    private static XMLProperties ourProperties = null;

    /**
     * Character encoding, e.g. ISO-8859-1 or gb2312.
     */
    private static String CHARACTER_ENCODING = null;
    private static Locale LOCALE = null;
    private static TimeZone TIMEZONE = null;
    private static DateFormat TIME_FORMAT = null;
    private static DateFormat DATE_FORMAT = null;
    private static DateFormat DATE_TIME_FORMAT = null;

    // Boolean to see if user management is enabled
    private static Boolean IS_USER_MANAGEMENT_ENABLED = null;
    private static Boolean IS_USER_INFO_MODIFICATION_ENABLED = null;
    // Boolean to see if connection log is enabled or not
    private static Boolean IS_CONNECTION_LOG_ENABLED = null;

    //添加一个对系统是否处于紧急状态的判别
    private static Boolean IS_EMERGENT_STATE = null;

    private static String TOMCAT_HOME = null;
    private static String ARCH = null;
    private static String UI_MODEL = null;
    private static Integer ARCHITECTURE = null;
    private static String EPASS_WEBAPP_NAME = null;
    private static String EPASS_SERVER_STATUS = null;
    public static final String EPASS_SERVER_NORMAL_STATUS = "normal";
    public static final String EPASS_SERVER_TEST_STATUS = "test";

    private static Boolean IS_USER_IN_ORGANIZATION_CONTAINS = null;
    private static Boolean IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS = null;
    private static Boolean IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS = null;

    private static License EPASS_LICENSE;
    private static Integer SESSTION_VALID_TIME = null;
    private static Integer MAX_USER_NUMBER_LIMITATION = null;
    private static Boolean NEED_CHECK_HOST_ID = null;
    private static String LICENSED_HOST_ID = null;

    private static Boolean IS_WINNT_DOMAIN_ADAPTED = null;
    private static Boolean IS_WRAPPER_USED_ONLY = null;

    private static Boolean ourIncrementBackupEnabled;
    private static boolean LICENSE_KEEPER_STARTED;
    public static long ONE_HOUR;
    private static String LOCAL_HARD_DISK_SN = null;
    private static String LOCAL_HOST_ID = null;
    private static String LOCAL_CPU_SN = null;

    private static String BUSINESS_MANAGER_USER_NAME = null;

    static {
        // This runs while EPASS_HOME is still null, so the start-up dump goes to
        // epass_startenv.xml in the working directory, not under the home.
        getEpassStartUpEnvironment("");
        EPASS_LICENSE = null;
        ourIncrementBackupEnabled = null;
        LICENSE_KEEPER_STARTED = false;
        // 60 * 60 * 1000 = 3,600,000 ms, the same value as HOUR. It is set here at class
        // initialization, before any call can schedule the license keeper.
        ONE_HOUR = 60L * 60L * 1000L;
    }

    public static void reloadAll() {
        // Cleared values are re-read from the config file on next access. License caches are
        // cleared separately by clearLicensedInfo.
        ourProperties = null;
        CHARACTER_ENCODING = null;
        LOCALE = null;
        TIMEZONE = null;
        TIME_FORMAT = null;
        DATE_FORMAT = null;
        DATE_TIME_FORMAT = null;
        IS_USER_MANAGEMENT_ENABLED = null;
        IS_USER_INFO_MODIFICATION_ENABLED = null;
        IS_CONNECTION_LOG_ENABLED = null;
        TOMCAT_HOME = null;
        ARCH = null;
        ARCHITECTURE = null;
        UI_MODEL = null;
        EPASS_WEBAPP_NAME = null;
        EPASS_SERVER_STATUS = null;
        IS_USER_IN_ORGANIZATION_CONTAINS = null;
        IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS = null;
        IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS = null;
        IS_EMERGENT_STATE = null;
    }

    //Dump the start-up environment to epass_startenv.xml (under EPASS_HOME if it is known).
    private static void getEpassStartUpEnvironment(String filename) {
        ourLogger.debug("start to get ePassHome ");
        // A null or blank name selects the default file: under EPASS_HOME when it is known,
        // otherwise in the working directory.
        if (filename == null || "".equals(filename.trim())) {
            if (EPASS_HOME == null || "".equals(EPASS_HOME.trim())) {
                filename = "epass_startenv.xml";
            } else {
                filename = new StringBuffer().append(EPASS_HOME).append(File.separator).append("epass_startenv.xml").toString();
            }
        }
        EpassEnvironment epassEnvironment = new EpassEnvironment();
        XMLOperationBridge.dumpTestEnvironmentToFile(epassEnvironment, filename);
    }

    //Load $EPASS_HOME/epass_config.xml.
    private synchronized static void loadProperties() {
        // A failed load is permanent because this flag is never cleared. Later calls return at
        // once, and every property read yields null or a default for the life of the class.
        if (FAILED_LOADING) {
            return;
        }
        // ourProperties is built by the first successful load and rebuilt only after reloadAll
        // clears it.
        if (ourProperties == null) {
            if (EPASS_HOME == null) {
                InitPropLoader initPropLoader = new InitPropLoader();
                EPASS_HOME = initPropLoader.getEpassHome();
            }
            // If still null, loading probably failed.
            if (EPASS_HOME == null) {
                FAILED_LOADING = true;
                ourLogger.fatal("fatal! The EpassHome directory could not be loaded, which will prevent the application from working properly.");
            } else {
                try {
                    ourProperties = new XMLProperties(new StringBuffer().append(EPASS_HOME).append(File.separator).append(EPASS_CONFIG_FILENAME).toString());
                } catch (IOException ioe) {
                    // EPASS_HOME is reset so that getEpassHome reports null when the config file
                    // could not be read, rather than a home whose config is unusable.
                    EPASS_HOME = null;
                    FAILED_LOADING = true;
                    ourLogger.fatal(new StringBuffer().append("fatal! XML configuration file could not be loaded, which will prevent the application from working properly.").append(ioe).toString());
                }
            }
        }
    }

    /**
     * This method will return the label of the super-group that holds all
     * administrators. All other groups will inherit the credentials of this
     * super-group.
     *
     * @return super-group
     */
    public static String superGroupLabel() {
        return "administrators";
    }

    /**
     * Get the Epass home.
     *
     * @return The Epass home.
     */
    public static String getEpassHome() {
        if (EPASS_HOME == null) {
            loadProperties();
        }
        return EPASS_HOME;
    }

    public static String getEpassConfigFileName() {
        return EPASS_CONFIG_FILENAME;
    }

    /**
     * Get a property.
     *
     * @param name property name.
     * @return single property value.
     * @throws NullPointerException if property name is null.
     */
    public static String getEpassProperty(String name) {
        if (name == null) {
            throw new NullPointerException("property name is null.");
        }
        if (ourProperties == null) {
            loadProperties();
        }
        // The config could not be loaded. Callers get null, and the lazy getters then cache their
        // defaults until reloadAll.
        if (ourProperties == null) {
            return null;
        }
        return ourProperties.getProperty(name);
    }

    /*
     * Set a property.
     */
    public static void setEpassProperty(String name, String value) {
        if ((name == null) || (value == null)) {
            throw new NullPointerException("either property name or property value is null.");
        }
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties != null) {
            ourProperties.setProperty(name, value);
        }
    }

    public static void deleteEpassProperty(String name) {
        if (name == null) {
            throw new NullPointerException("property name is null.");
        }
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties != null) {
            ourProperties.deleteProperty(name);
        }
    }

    /**
     * Get multiple property values.
     *
     * @param name property name.
     * @return values of the property, returning empty array means no property at all.
     */
    public static String[] getEpassProperties(String name) {
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties == null) {
            return new String[0];
        }
        return ourProperties.getProperties(name);
    }

    /**
     * Set multiple property values.
     *
     * @param name   property name.
     * @param values property values.
     * @throws NullPointerException if property name is null or property values is null.
     */
    public static void setEpassProperties(String name, String[] values) {
        if ((name == null) || (values == null)) {
            throw new NullPointerException("either property name or property values is null.");
        }
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties != null) {
            ourProperties.setProperties(name, values);
        }
    }

    public static List getEpassElementProperties(String name) {
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties == null) {
            return new ArrayList<>(0);
        }
        return ourProperties.getElementProperties(name);
    }

    public static void deleteEpassProperties(String name) {
        if (name == null) {
            throw new NullPointerException("property name is null.");
        }
        if (ourProperties == null) {
            loadProperties();
        }
        if (ourProperties != null) {
            ourProperties.deleteProperties(name);
        }
    }

    /**
     * Check whether user management is enabled or not.
     *
     * @return true; or false if disabled.
     */
    public static boolean isUserManagementEnabled() {
        if (IS_USER_MANAGEMENT_ENABLED == null) {
            String propValue = getEpassProperty("user_management.enable");
            if (propValue == null) {
                IS_USER_MANAGEMENT_ENABLED = true;
            } else {
                // Boolean.valueOf is true only for "true" in any letter case. Any other text, such
                // as "yes" or "1", reads as false. A missing key defaults to true here.
                IS_USER_MANAGEMENT_ENABLED = Boolean.valueOf(propValue);
            }
        }
        return IS_USER_MANAGEMENT_ENABLED;
    }

    /**
     * Specifies whether user management it enabled or not.
     *
     * @param value
     */
    public synchronized static void enableUserManagement(boolean value) {
        // The cache is set first, so the new value holds even when the config file could not be
        // loaded and the write is skipped.
        IS_USER_MANAGEMENT_ENABLED = value;
        setEpassProperty("user_management.enable", IS_USER_MANAGEMENT_ENABLED.toString());
    }

    /**
     * Returns whether user information modification it enabled or not.
     *
     * @return
     */
    public static boolean isUserInfoModificationEnabled() {
        if (IS_USER_INFO_MODIFICATION_ENABLED == null) {
            String propValue = getEpassProperty("user_management.info_modification.enable");
            if (propValue == null) {
                IS_USER_INFO_MODIFICATION_ENABLED = true;
            } else {
                IS_USER_INFO_MODIFICATION_ENABLED = Boolean.valueOf(propValue);
            }
        }
        return IS_USER_INFO_MODIFICATION_ENABLED;
    }

    /**
     * Specifies whether user information modfication it enabled or not.
     *
     * @param value
     */
    public synchronized static void enableUserInfoModification(boolean value) {
        IS_USER_INFO_MODIFICATION_ENABLED = value;
        setEpassProperty("user_management.info_modification.enable", IS_USER_INFO_MODIFICATION_ENABLED.toString());
    }

    /**
     * Check whether connection log is enabled or not.
     *
     * @return true; or false if disabled.
     */
    public static boolean isConnectionLogEnabled() {
        if (IS_CONNECTION_LOG_ENABLED == null) {
            String propValue = getEpassProperty("database.connection_log.enable");
            if (propValue == null) {
                // Unlike user management, connection logging defaults to off when the key is
                // missing.
                IS_CONNECTION_LOG_ENABLED = false;
            } else {
                IS_CONNECTION_LOG_ENABLED = Boolean.valueOf(propValue);
            }
        }
        return IS_CONNECTION_LOG_ENABLED;
    }

    /**
     * 设置系统是否处于紧急状态
     */
    public static void enableEmergentState(boolean value) {
        // In test status the call is ignored and the stored flag stays unchanged. The status is
        // compared without regard to case.
        if (getServerStatus().equalsIgnoreCase(EPASS_SERVER_TEST_STATUS)) {
            // 测试状态，紧急状态为否
            return;
        }
        IS_EMERGENT_STATE = value;
        setEpassProperty("emergent", IS_EMERGENT_STATE.toString());
    }

    public static boolean isEmergentState() {
        if (IS_EMERGENT_STATE == null) {
            String propValue = getEpassProperty("emergent");
            if (propValue == null) {
                // 系统默认处于正常状态
                IS_EMERGENT_STATE = false;
            } else {
                IS_EMERGENT_STATE = Boolean.valueOf(propValue);
            }
        }
        return IS_EMERGENT_STATE;
    }

    /**
     * 获取系统是否处于测试：test标志
     * 或者普通：normal标志
     *
     * @return
     */
    public static String getServerStatus() {
        if (EPASS_SERVER_STATUS == null) {
            String status = getEpassProperty("status");
            if (status == null) {
                // 在配置文件中未找到这一项目，默认设置为正常状态
                EPASS_SERVER_STATUS = EPASS_SERVER_NORMAL_STATUS;
            } else {
                EPASS_SERVER_STATUS = status;
            }
        }
        return EPASS_SERVER_STATUS;
    }

    public static boolean isUserInOrgContainsInOrg() {
        if (IS_USER_IN_ORGANIZATION_CONTAINS == null) {
            String propValue = getEpassProperty("organizationAdaption.userInOrganization");
            if (propValue == null) {
                IS_USER_IN_ORGANIZATION_CONTAINS = true;
            } else {
                IS_USER_IN_ORGANIZATION_CONTAINS = Boolean.valueOf(propValue);
            }
        }
        return IS_USER_IN_ORGANIZATION_CONTAINS;
    }

    public static boolean isUserInBUPostContainsInOrg() {
        if (IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS == null) {
            String propValue = getEpassProperty("organizationAdaption.userInBizUnitPost");
            if (propValue == null) {
                IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS = false;
            } else {
                IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS = Boolean.valueOf(propValue);
            }
        }
        return IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS;
    }

    public static boolean isUserInRecursiveBUPostContainsInOrg() {
        if (IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS == null) {
            String propValue = getEpassProperty("organizationAdaption.userInRecursiveBizUnitPostWithSameLevel");
            if (propValue == null) {
                IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS = false;
            } else {
                IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS = Boolean.valueOf(propValue);
            }
        }
        return IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS;
    }

    /**
     * 设置服务器状态是否为测试状态
     * 如果是，则为test
     * 如果不是，则为normal
     */
    public static void setServerStatus(String status) {
        setEpassProperty("status", status);
        /**
         * 这样每次取值完毕后，都要判断一下状态是否改变
         */
        EPASS_SERVER_STATUS = null;
    }

    /**
     * 设置组织机构综合业务编码方式
     *
     * @param contains_user，用户是否包含在综合业务编码中
     * @param contains_post，岗位是否包含在综合业务编码中
     * @param contains_rec_post，同级岗位是否递归包含在综合业务编码中
     */
    public static void setOrganizationAdaption(boolean contains_user, boolean contains_post, boolean contains_rec_post) {
        // Each cache is set before its property is written. The orgCache is dropped only after all
        // three flags are stored, so nothing cached under the old flags is reused.
        IS_USER_IN_ORGANIZATION_CONTAINS = contains_user;
        setEpassProperty("organizationAdaption.userInOrganization", IS_USER_IN_ORGANIZATION_CONTAINS.toString());
        IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS = contains_post;
        setEpassProperty("organizationAdaption.userInBizUnitPost", IS_USER_IN_BUSINESS_UNIT_POST_CONTAINS.toString());
        IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS = contains_rec_post;
        setEpassProperty("organizationAdaption.userInRecursiveBizUnitPostWithSameLevel", IS_USER_IN_RECURSIVE_BUSINESS_UNIT_POST_CONTAINS.toString());
        //清空缓存
        CacheUtils.removeCache(CacheScaleManager.ORG_CACHE_NAME);
    }

    /**
     * Specifies whether connection log is enabled or not.
     *
     * @param value
     */
    public synchronized static void enableConnectionLog(boolean value) {
        IS_CONNECTION_LOG_ENABLED = value;
        setEpassProperty("database.connection_log.enable", IS_CONNECTION_LOG_ENABLED.toString());
    }

    /**
     * Check whether label modification is enabled or not.
     *
     * @return always false.
     */
    public static boolean isLabelModificationEnabled() {
        return false;
    }

    /**
     * Specifies whether label modification is enabled or not.
     *
     * @param value
     */
    public synchronized static void enableLabelModification(boolean value) {
        // label modification is not supported
    }

    /**
     * Get the the tomcat home.
     *
     * @return tomcat home
     */
    public static String getTomcatHome() {
        if (TOMCAT_HOME == null) {
            TOMCAT_HOME = getEpassProperty("web_container.tomcat.home");
            if (TOMCAT_HOME == null) {
                // A missing entry is cached as "", so callers never get null.
                TOMCAT_HOME = "";
            } else {
                TOMCAT_HOME = TOMCAT_HOME.trim();
            }
        }
        return TOMCAT_HOME;
    }

    /**
     * Set the tomcat home.
     *
     * @param home tomcat home
     */
    public synchronized static void setTomcatHome(String home) {
        if (home == null) {
            TOMCAT_HOME = "";
        } else {
            TOMCAT_HOME = home.trim();
        }
        setEpassProperty("web_container.tomcat.home", TOMCAT_HOME);
    }

    /**
     * 获取E-pass的部署类型：server版-客户端版
     *
     * @return ARCH
     */
    public static String getArch() {
        if (ARCH == null) {
            ARCH = getEpassProperty("arch");
            if (ARCH == null) {
                // A missing arch setting counts as the server build.
                ARCH = "server";
            } else {
                ARCH = ARCH.trim();
            }
        }
        return ARCH;
    }

    /**
     * <p>
     * Get the the UI model, "default" if not configured.
     *
     * @return UI_MODEL
     */
    public static String getUIModel() {
        if (UI_MODEL == null) {
            UI_MODEL = getEpassProperty("ui-model");
            if (UI_MODEL == null) {
                UI_MODEL = "default";
            } else {
                UI_MODEL = UI_MODEL.trim();
            }
        }
        return UI_MODEL;
    }

    /**
     * Set the UI model.
     *
     * @param model
     */
    public static void setUIModel(String model) {
        if (model == null) {
            // A null model stores "". Since the cache is then non-null, getUIModel returns ""
            // rather than its "default".
            UI_MODEL = "";
        } else {
            UI_MODEL = model.trim();
        }
        setEpassProperty("ui-model", UI_MODEL);
    }

    private static void getState() {
        // Maps the arch text, ignoring case, to 1 for server and 2 for client. isServer and
        // isClient compare against these codes.
        boolean isServer = getArch().equalsIgnoreCase("server");
        if (isServer) {
            ARCHITECTURE = Integer.valueOf(1);
            return;
        }
        boolean isClient = getArch().equalsIgnoreCase("client");
        if (isClient) {
            ARCHITECTURE = Integer.valueOf(2);
            return;
        }
    }

    /**
     * 是否为服务器版
     *
     * @return true or false
     */
    public static boolean isServer() {
        if (ARCHITECTURE == null) {
            getState();
        }
        return ARCHITECTURE != null && ARCHITECTURE.intValue() == 1;
    }

    /**
     * 是否为客户端版
     *
     * @return true or false
     */
    public static boolean isClient() {
        if (ARCHITECTURE == null) {
            getState();
        }
        return ARCHITECTURE != null && ARCHITECTURE.intValue() == 2;
    }

    /**
     * 设置E-pass的部署类型：server版-客户端版,只能为server或者client
     */
    public synchronized static void setArch(String arch) {
        if (arch == null) {
            throw new IllegalArgumentException("ePass architecture should be server, or client...");
        }
        // The trimmed text is stored with the caller's letter case. getState compares it ignoring
        // case.
        arch = arch.trim();
        if (arch.equalsIgnoreCase("server")) {
            ARCH = arch;
            setEpassProperty("arch", ARCH);
        } else if (arch.equalsIgnoreCase("client")) {
            ARCH = arch;
            setEpassProperty("arch", ARCH);
        } else {
            throw new IllegalArgumentException("ePass architecture should be server, or client...");
        }
        ARCHITECTURE = null;
    }

    /**
     * Get the name of the Epass webapp within tomcat. By default,
     * the name is empty.
     *
     * @return webapp name
     */
    public static String getEpassWebappName() {
        if (EPASS_WEBAPP_NAME == null) {
            EPASS_WEBAPP_NAME = getEpassProperty("web_container.tomcat.webapps.epass.name");
            if (EPASS_WEBAPP_NAME == null) {
                EPASS_WEBAPP_NAME = "";
            } else {
                EPASS_WEBAPP_NAME = EPASS_WEBAPP_NAME.trim();
            }
        }
        return EPASS_WEBAPP_NAME;
    }

    /**
     * Set the name of the Epass webapp within tomcat.
     *
     * @param name epass webapp name
     */
    public synchronized static void setEpassWebappName(String name) {
        if (name == null) {
            EPASS_WEBAPP_NAME = "";
        } else {
            EPASS_WEBAPP_NAME = name.trim();
        }
        setEpassProperty("web_container.tomcat.webapps.epass.name", EPASS_WEBAPP_NAME);
    }

    /**
     * Returns the character encoding to use. This method is guarenteed to
     * return a valid non-null character encoding.
     *
     * @return character encoding.
     */
    public static String getCharacterEncoding() {
        if (CHARACTER_ENCODING == null) {
            CHARACTER_ENCODING = getEpassProperty("locale.characterEncoding");

            // If still null, use the default.
            if (CHARACTER_ENCODING == null) {
                // ISO-8859-1 is used only when the setting is missing. The result is cached until
                // setCharacterEncoding or reloadAll.
                CHARACTER_ENCODING = "ISO-8859-1";
            }
        }
        return CHARACTER_ENCODING;
    }

    /**
     * Setter method for the character encoding to use.
     *
     * @param newCharacterEncoding the new default character encoding for loading property files.
     */
    public synchronized static void setCharacterEncoding(String newCharacterEncoding) {
        if (newCharacterEncoding == null) {
            throw new NullPointerException("new character encoding is null.");
        }
        CHARACTER_ENCODING = newCharacterEncoding;
        setEpassProperty("locale.characterEncoding", CHARACTER_ENCODING);
    }

    /**
     * Returns the locale to use. This method is guarenteed to return a valid
     * non-null locale.
     *
     * @return the locale to use.
     */
    public static Locale getLocale() {
        if (LOCALE == null) {
            String language = getEpassProperty("locale.language");
            if (language == null) {
                language = "";
            }

            String country = getEpassProperty("locale.country");
            if (country == null) {
                country = "";
            }

            // Language or country alone still builds an explicit Locale. For example, language
            // "zh" with no country gives Locale("zh", "").
            if (language.equals("") && country.equals("")) {
                LOCALE = Locale.getDefault();
            } else {
                LOCALE = new Locale(language, country);
            }
        }
        return LOCALE;
    }

    /**
     * Setter method for the locale to use.
     *
     * @param newLocale the new default locale for loading property files.
     */
    public synchronized static void setLocale(Locale newLocale) {
        if (newLocale == null) {
            throw new NullPointerException("new locale is null.");
        }
        LOCALE = newLocale;
        setEpassProperty("locale.country", LOCALE.getCountry());
        setEpassProperty("locale.language", LOCALE.getLanguage());

        // reset data formatter items, so they can be constructed with new locale.
        TIME_FORMAT = null;
        DATE_FORMAT = null;
        DATE_TIME_FORMAT = null;
    }

    /**
     * Returns the TimeZone to use. This method is guarenteed to return a valid
     * non-null TimeZone.
     *
     * @return the TimeZone to use.
     */
    public static TimeZone getTimeZone() {
        if (TIMEZONE == null) {
            String timeZoneID = getEpassProperty("locale.timeZone");
            if (timeZoneID == null) {
                TIMEZONE = TimeZone.getDefault();
            } else {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognize, so a misspelt
                // setting gives GMT without any error.
                TIMEZONE = TimeZone.getTimeZone(timeZoneID);
            }
        }
        return TIMEZONE;
    }

    /**
     * Setter method for the TimeZone to use.
     *
     * @param newTimeZone the new default TimeZone of the system.
     */
    public synchronized static void setTimeZone(TimeZone newTimeZone) {
        if (newTimeZone == null) {
            throw new NullPointerException("new time zone is null.");
        }
        TIMEZONE = newTimeZone;
        setEpassProperty("locale.timeZone", TIMEZONE.getID());

        // reset data formatter items, so they can be constructed with new time zone.
        TIME_FORMAT = null;
        DATE_FORMAT = null;
        DATE_TIME_FORMAT = null;
    }

    /**
     * Returns the system's default time format. Cannot set the time format.
     *
     * @return default time format
     */
    private static DateFormat getTimeFormat() {
        if (TIME_FORMAT == null) {
            Locale locale = getLocale();
            TimeZone timezone = getTimeZone();
            // Built once; each caller gets a copy. setLocale and setTimeZone null it so that it is
            // rebuilt with the new settings on next use.
            TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
            TIME_FORMAT.setTimeZone(timezone);
        }
        return (DateFormat) TIME_FORMAT.clone();
    }

    /**
     * Returns a string of the given Date instance as user friendly format.
     *
     * @param date the Date instance to format.
     * @return formated string of date
     */
    public static String formatTime(Date date) {
        if (date == null) {
            // A null date formats as "" here and in formatDate, while formatDateTime throws for
            // null.
            return "";
        }
        DateFormat formatter = getTimeFormat();
        return formatter.format(date);
    }

    /**
     * Returns the system's default date format. Cannot set the date format.
     *
     * @return default date format
     */
    private static DateFormat getDateFormat() {
        if (DATE_FORMAT == null) {
            Locale locale = getLocale();
            TimeZone timezone = getTimeZone();
            DATE_FORMAT = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            DATE_FORMAT.setTimeZone(timezone);
        }
        return (DateFormat) DATE_FORMAT.clone();
    }

    /**
     * Returns a string of the given Date instance as user friendly format.
     *
     * @param date the Date instance to format.
     * @return the string of the given Date instance as user friendly format.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        DateFormat formatter = getDateFormat();
        return formatter.format(date);
    }

    /**
     * Returns a Date instance of the given date string of user friendly format.
     *
     * @param date date string to be parsed.
     * @return Date instance.
     * @throws ParseException if error happened while parsing the given date.
     */
    public static Date parseDate(String date) throws ParseException {
        if (date == null) {
            return null;
        }
        // A blank string also yields null instead of a ParseException. Non-blank input is parsed
        // without trimming.
        if (date.trim().equals("")) { // empty string.
            return null;
        }
        DateFormat formatter = getDateFormat();
        return formatter.parse(date);
    }

    /**
     * Returns the system's default date+time format. Cannot set the date+time format.
     *
     * @return default date+time format
     */
    private static DateFormat getDateTimeFormat() {
        if (DATE_TIME_FORMAT == null) {
            Locale locale = getLocale();
            TimeZone timezone = getTimeZone();
            DATE_TIME_FORMAT = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
            DATE_TIME_FORMAT.setTimeZone(timezone);
        }
        return (DateFormat) DATE_TIME_FORMAT.clone();
    }

    /**
     * Returns a string of the given Date instance as user friendly format.
     *
     * @param date the Date instance to format.
     * @return the string of the given Date instance as user friendly format.
     * @throws NullPointerException if date is null.
     */
    public static String formatDateTime(Date date) {
        if (date == null) {
            throw new NullPointerException("date is null");
        }
        DateFormat formatter = getDateTimeFormat();
        return formatter.format(date);
    }

    /**
     * Returns the time of now (current system time) as a string of user friendly format.
     *
     * @return now as a string of user friendly format
     */
    public static String getCurrentTime() {
        // The Calendar only supplies the current instant. The zone shown in the result comes from
        // the formatter.
        Calendar rightNow = Calendar.getInstance(getTimeZone(), getLocale());
        return getTimeFormat().format(rightNow.getTime());
    }

    /**
     * Returns the date of now (current system time) as a string of user friendly format.
     *
     * @return today as a string of user friendly format
     */
    public static String getCurrentDate() {
        Calendar rightNow = Calendar.getInstance(getTimeZone(), getLocale());
        return getDateFormat().format(rightNow.getTime());
    }

    /**
     * Returns the date+time of now (current system time) as a string of user friendly format.
     *
     * @return now as a string of user friendly format
     */
    public static String getCurrentDateTime() {
        Calendar rightNow = Calendar.getInstance(getTimeZone(), getLocale());
        return getDateTimeFormat().format(rightNow.getTime());
    }

    /**
     * The license file sits directly under the home, for example "<home>/epass.lic".
     */
    private static String getLicenseFileLocation() {
        return new StringBuffer().append(getEpassHome()).append(File.separator).append(LICENSE_FILE_NAME).toString();
    }

    /**
     * Returns the license of Epass. Note we have to support updating license to
     * the Epass running on server, so this method will always return the newly
     * updated license.
     */
    //获取epass.lic中的值。
    public static License getLicense() {
        // The license is read once and cached. It is reloaded only after clearLicensedInfo resets
        // it, as updateLicense does.
        if (EPASS_LICENSE == null) {
            EPASS_LICENSE = LicenseManager.loadLicense(getLicenseFileLocation());
        }
        return EPASS_LICENSE;
    }

    public static void updateLicense(File licenseFile) throws LicenseException {
        License newLicense = LicenseManager.loadLicense(licenseFile);
        if (!newLicense.isValid()) {
            throw new LicenseException("\u4e0d\u80fd\u5c06\u88ab\u4fee\u6539\u8fc7\u7684\u8bb8\u53ef\u8bc1\u66f4\u65b0\u5230\u670d\u52a1\u5668\uff01");
        }
        if (newLicense.isExpired()) {
            throw new LicenseException("\u4e0d\u80fd\u5c06\u8fc7\u671f\u7684\u8bb8\u53ef\u8bc1\u66f4\u65b0\u5230\u670d\u52a1\u5668\uff01");
        }
        if (isServer()) {
            // The user limit is enforced only on the server build. A limit equal to the current
            // user count is accepted: with a limit of 50, 50 users pass and 51 are rejected.
            if (EpassGlobals.getLicensedMaxUserNumber(newLicense) < UserFactory.getManagerInstance().getUserCount()) {
                throw new LicenseException("\u4e0d\u80fd\u5c06\u8fdd\u53cd\u6700\u5927\u7528\u6237\u6570\u9650\u5236\u7684\u7684\u8bb8\u53ef\u8bc1\u66f4\u65b0\u5230\u670d\u52a1\u5668\uff01");
            }
        }
        if (needCheckHostID(newLicense)) {
            // The licensed host value is matched against the local MAC-based host ID using the
            // comma separator, so a license may name several hosts.
            if (!StringUtil.containSubString(getLicensedHostID(newLicense), EpassGlobals.HOST_IDS_SEPERATOR, getLocalHostID())) {
                throw new LicenseException("\u4e0d\u80fd\u5c06\u8fdd\u53cd\u4e3b\u673a\u9650\u5236\u7684\u8bb8\u53ef\u8bc1\u66f4\u65b0\u5230\u670d\u52a1\u5668\uff01");
            }
        }
        // The new license is copied over epass.lic only after every check has passed. Clearing the
        // cached license afterwards makes the next getLicense read the copied file.
        CopyFileUtil.copyFile(licenseFile, new File(getLicenseFileLocation()));
        clearLicensedInfo();
    }

    public static String getDataTransferDirectory() {
        return new StringBuffer().append(getEpassHome()).append(File.separator).append(DATA_TRANSFER_DIRECTORY).toString();
    }

    public static boolean isLocalMachineLicensed() {
        if (EpassGlobals.needCheckHostID()) {
            if (!StringUtil.containSubString(getLicensedHostID(), EpassGlobals.HOST_IDS_SEPERATOR, getLocalHostID())) {
                return false;
            }
        }
        return true;
    }

    public static int getSessionValidTime() {
        if (SESSTION_VALID_TIME == null) {
            try {
                // A missing property reaches Integer.valueOf as null and throws
                // NumberFormatException. That exception is logged here, and the default below then
                // applies.
                SESSTION_VALID_TIME = Integer.valueOf(getEpassProperty("web_container.session-config.session-valid-time"));
            } catch (Exception ignored) {
                ourLogger.warn(ignored.getMessage(), ignored);
            }
            if (SESSTION_VALID_TIME == null) {//设置默认过期时间
                // The default covers both a missing and a non-numeric value. Once cached, the
                // property is not re-read until setSessionValidTime replaces it.
                SESSTION_VALID_TIME = new Integer(60);
            }
        }
        return SESSTION_VALID_TIME.intValue();
    }

    /**
     * The value is cached and written back as its decimal string.
     */
    public static void setSessionValidTime(int seconds) {
        SESSTION_VALID_TIME = new Integer(seconds);
        EpassGlobals.setEpassProperty("web_container.session-config.session-valid-time", SESSTION_VALID_TIME.toString());
    }

    /**
     * 当重新载入许可证时需要清除一些缓存的内容。
     */
    private static void clearLicensedInfo() {
        // After this, each license getter reloads its value from epass.lic on its next call.
        EPASS_LICENSE = null;
        MAX_USER_NUMBER_LIMITATION = null;
        LICENSED_HOST_ID = null;
        NEED_CHECK_HOST_ID = null;
    }

    private static Integer getLicensedMaxUserNumber(License license) {
        if (license.isValid()) {
            LicenseOption option = LicenseOption.create(LICENSE_OPTION_NAME_OF_MAX_USER_NUM);
            Content shell = Content.createShell(option);
            Content maxUserNumber = license.getContent(license.indexOf(shell));
            String licenseOptionValue = maxUserNumber.getValue();
            // Integer.valueOf throws NumberFormatException if the option value is not a plain
            // integer.
            return Integer.valueOf(licenseOptionValue);
        }
        // Asking an invalid license for an option always throws instead of reading it.
        throw new LicenseException("license is NOT valid...");
    }

    public static int getLicensedMaxUserNumber() {
        if (MAX_USER_NUMBER_LIMITATION == null) {
            License ePassLicense = EpassGlobals.getLicense();
            MAX_USER_NUMBER_LIMITATION = getLicensedMaxUserNumber(ePassLicense);
            ourLogger.info(new StringBuffer().append("load maximum user number [").append(MAX_USER_NUMBER_LIMITATION).append("] from license...").toString());
        }
        return MAX_USER_NUMBER_LIMITATION.intValue();
    }

    private static Boolean needCheckHostID(License license) {
        if (license.isValid()) {
            LicenseOption needCheckHostIDoption = LicenseOption.create(LICENSE_OPTION_NAME_OF_NEED_CHECK_HOST_ID);
            Content shell = Content.createShell(needCheckHostIDoption);
            Content needCheckHostIDcontent = license.getContent(license.indexOf(shell));
            String licenseOption = needCheckHostIDcontent.getValue();
            return Boolean.valueOf(licenseOption);
        }
        throw new LicenseException("license is NOT valid...");
    }

    /**
     * Synchronized so the cached flag is computed once. It is cleared together with the other
     * license caches.
     */
    public static synchronized boolean needCheckHostID() {
        if (NEED_CHECK_HOST_ID == null) {
            License ePassLicense = getLicense();
            NEED_CHECK_HOST_ID = needCheckHostID(ePassLicense);
        }
        return NEED_CHECK_HOST_ID.booleanValue();
    }

    private static String getLicensedHostID(License license) {
        if (license.isValid()) {
            LicenseOption licensedHostID = LicenseOption.create(LICENSE_OPTION_NAME_OF_HOST_ID);
            Content shell = Content.createShell(licensedHostID);
            Content licensedHostIDcontent = license.getContent(license.indexOf(shell));
            return licensedHostIDcontent.getValue();
        }
        throw new LicenseException("license is NOT valid...");
    }

    public static String getLicensedHostID() {
        if (LICENSED_HOST_ID == null) {
            License ePassLicense = EpassGlobals.getLicense();
            LICENSED_HOST_ID = getLicensedHostID(ePassLicense);
        }
        return LICENSED_HOST_ID;
    }

    public static boolean isLicenseExpired() {
        return getLicense().isExpired();
    }

    public static boolean isLicenseValid() {
        return getLicense().isValid();
    }

    public static boolean isAdaptedToWinNTdomain() {
        if (IS_WINNT_DOMAIN_ADAPTED == null) {
            String propValue = getEpassProperty("adaptToWinNTdomain.enabled");
            if (propValue == null) {
                IS_WINNT_DOMAIN_ADAPTED = false;
            } else {
                IS_WINNT_DOMAIN_ADAPTED = Boolean.valueOf(propValue);
            }
        }
        return IS_WINNT_DOMAIN_ADAPTED.booleanValue();
    }

    public static boolean isWrapperUsedOnly() {
        if (IS_WRAPPER_USED_ONLY == null) {
            String propValue = getEpassProperty("adaptToWinNTdomain.usingWrapperOnly");
            if (propValue == null) {
                IS_WRAPPER_USED_ONLY = false;
            } else {
                IS_WRAPPER_USED_ONLY = Boolean.valueOf(propValue);
            }
        }
        return IS_WRAPPER_USED_ONLY.booleanValue();
    }


    public static boolean isIncrementBackupSupported() {
        // only Server version supports incremental backup!
        if (!isServer()) {
            return false;
        }
        // On the client build the property is never read, and the answer is always false.
        if (ourIncrementBackupEnabled == null) {
            String propValue = getEpassProperty("incrementBackup");
            if (propValue == null) {
                ourIncrementBackupEnabled = false;
            } else {
                ourIncrementBackupEnabled = Boolean.valueOf(propValue);
            }
        }
        return ourIncrementBackupEnabled.booleanValue();
    }

    public static void enableIncrementBackup(boolean value) {
        // Ignored outside the server build, so neither the cache nor the property changes.
        if (isServer()) {
            ourIncrementBackupEnabled = value;
            setEpassProperty("incrementBackup", ourIncrementBackupEnabled.toString());
        }
    }

    /**
     * 进行最大用户数验证
     *
     * @param currentTotal，当前拥有的组织机构用户数
     */
    public synchronized static void checkEpassLicensedMaxUserNum(int currentTotal) {
        // The test is strictly greater, so reaching the limit exactly is allowed: with a limit of
        // 100, a total of 100 passes and 101 throws.
        if (currentTotal > EpassGlobals.getLicensedMaxUserNumber()) {
            throw new LicenseException(EpassStringsManager.getInstance().getUserMaxNumberReachedWarning());
        }
    }

    /**
     * define a static inner class to scan the license file regularly.
     * every 24 hours, the license will be checked again...
     */
    private static class LicenseKeeper extends TimerTask {
        public void run() {
            ourLogger.info("\n... i am running[ePass keeper]...\n");
            try {
                // Runs on the timer thread. LICENSE_KEEPER_STARTED is already true here, so this
                // call never schedules another timer.
                EpassGlobals.checkEpassLicense();
            } catch (Exception e) {
                // Any exception, not only a LicenseException, records the error and then drops the
                // user and group managers and their caches.
                ErrorBucket.getInstance().addError(new StringBuffer().append("\u7cfb\u7edf\u9519\u8bef\uff01").append(e.getMessage()).toString());
                ourLogger.fatal(e.getMessage(), e);
                // 清空管理器，使无法获取
                UserFactory.user_manager = null;
                UserFactory.MANAGER_CLASS_NAME = null;
                GroupFactory.group_manager = null;
                // 清空所有缓存
                CacheUtils.removeCache("userCache");
                CacheUtils.removeCache("userIDCache");
                CacheUtils.removeCache("groupCache");
                CacheUtils.removeCache("groupIDCache");
            }
        }
    }

    /**
     * check whether E-pass is is licensed.
     */
    public synchronized static void checkEpassLicense() {
        if (!LICENSE_KEEPER_STARTED) {
            // Only the first call starts the keeper. The flag is set under this method's lock, so
            // concurrent callers cannot start a second timer. The daemon timer does not keep the
            // JVM alive. Its first check runs after 2 hours (7,200,000 ms) and then every 24 hours
            // (86,400,000 ms).
            new Timer(true).schedule(new EpassGlobals.LicenseKeeper(), 2L * EpassGlobals.ONE_HOUR, 24L * EpassGlobals.ONE_HOUR);
            LICENSE_KEEPER_STARTED = true;
        }
        // Each failure is logged, recorded in the ErrorBucket and then thrown, so the first
        // failing check stops the rest. Expiry is tested before validity.
        if (EpassGlobals.isLicenseExpired()) {
            ourLogger.fatal("Your license has expired, ePass is no longer available!");
            String error = EpassStringsManager.getInstance().getLicenseIsExpired();
            ErrorBucket.getInstance().addError(error);
            throw new LicenseException(error);
        }
        if (!EpassGlobals.isLicenseValid()) {
            ourLogger.fatal("Your license is NOT valid, ePass is no longer available!");
            String error = EpassStringsManager.getInstance().getLicenseIsNotValid();
            ErrorBucket.getInstance().addError(error);
            throw new LicenseException(error);
        }
        // The host check runs last because reading the host options from an invalid license throws
        // a generic LicenseException. By this point validity has already been confirmed, and its
        // failure has its own message.
        if (!EpassGlobals.isLocalMachineLicensed()) {
            ourLogger.fatal("local machine is not licensed, ePass is no longer available!");
            String error = EpassStringsManager.getInstance().getLocalMachineIsNotLicensed();
            ErrorBucket.getInstance().addError(error);
            throw new LicenseException(error);
        }
    }

    public static String getLocalHardDiskSN() {
        if (LOCAL_HARD_DISK_SN == null) {
            try {
                ComputerProperty computerProp = new ComputerProperty();
                LOCAL_HARD_DISK_SN = computerProp.getHardDiskSN().trim();
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("error in getting local Hard disk SN...[").append(e.getMessage()).append("]").toString());
                // A failed lookup caches this placeholder, and the disk serial is not read again.
                LOCAL_HARD_DISK_SN = "______";
            }
            ourLogger.info(new StringBuffer().append("get local hard disk sn [").append(LOCAL_HARD_DISK_SN).append("]...").toString());
        }
        return LOCAL_HARD_DISK_SN;
    }

    public static String getLocalHostID() {
        if (LOCAL_HOST_ID == null) {
            try {
                ComputerProperty computerProp = new ComputerProperty();
                LOCAL_HOST_ID = computerProp.getMacAddress().trim();
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("error in getting local Host ID...[").append(e.getMessage()).append("]").toString());
                // A failed lookup caches this placeholder, so the lookup is not retried and host
                // checks compare the license against the placeholder.
                LOCAL_HOST_ID = "______";
            }
            ourLogger.info(new StringBuffer().append("get local host ID [").append(LOCAL_HOST_ID).append("]...").toString());
        }
        return LOCAL_HOST_ID;
    }

    public static String getLocalCpuSN() {
        if (LOCAL_CPU_SN == null) {
            try {
                ComputerProperty computerProp = new ComputerProperty();
                LOCAL_CPU_SN = computerProp.getCpuSN().trim();
            } catch (Exception e) {
                System.out.println(new StringBuffer().append("error in getting local CPU ID...[").append(e.getMessage()).append("]").toString());
                // A failed lookup caches this placeholder, and the CPU serial is not read again.
                LOCAL_CPU_SN = "______";
            }
            ourLogger.info(new StringBuffer().append("get local cpu sn [").append(LOCAL_CPU_SN).append("]...").toString());
        }
        return LOCAL_CPU_SN;
    }

    public static final boolean isSuperUser(IUser user) {
        // create temporary auth token with only user ID and user login name.
        IAuthenToken tempToken = new TemporaryServerAuthenToken(user.getID(), user.getLoginName());
        // getEpassProperties returns an empty array, not null, when the config is unavailable, so
        // the loop below then does nothing and the user is not a super user.
        String[] behavior = EpassGlobals.getEpassProperties("superUser.behavior");
        AuthorizationFactory factory = AuthorizationFactory.getInstance(tempToken);
        for (int i = 0; i < behavior.length; i++) {
            try {
                // Each entry must be a behavior number. Non-numeric entries are logged and
                // skipped. One authorized behavior is enough to count as a super user.
                if (factory.isAuthorized(Integer.parseInt(behavior[i]))) {
                    return true; // has one right, the user is super user!
                }
            } catch (NumberFormatException ignore) {
                ourLogger.warn(new StringBuffer().append("Error happened when load super user behavior:").append(ignore.getMessage()).toString());
            }
        }
        return false;
    }

    public static String getBusinessManagerUserName() {
        if (BUSINESS_MANAGER_USER_NAME == null) {
            BUSINESS_MANAGER_USER_NAME = EpassGlobals.getEpassProperty("businessManagement.manager.loginName");
            if (BUSINESS_MANAGER_USER_NAME == null) {
                // With no configured login name, this defaults to the same name as
                // INIT_ADMIN_USERNAME.
                BUSINESS_MANAGER_USER_NAME = "admin";
            }
        }
        return BUSINESS_MANAGER_USER_NAME;
    }

    /**
     * protected constructor.
     */
    protected EpassGlobals() {
    }
}
