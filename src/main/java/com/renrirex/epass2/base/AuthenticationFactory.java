package com.renrirex.epass2.base;

import com.renrirex.epass2.log.AuthenticationLogger;
import com.renrirex.epass2.util.Blowfish;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.StringUtils;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 一个简单的工厂模式。实际验证工作委托给了具体的验证实现。<br>
 * <p>Description: AuthenticationFactory</p>
 */
public abstract class AuthenticationFactory {
    /** 空用户ID */
    public final static long NULL_USER_ID = 0L;
    /** 空用户登录名 */
    public final static String NULL_USER_LOGIN_NAME = null;
    /** 空用户票据 */
    public final static String NULL_USER_TICKET = "null";
    /** Token包含的属性IP key值 */
    public final static String PROPERTY_KEY_IP = "com.renrirex.epass2.accessctrl.database.DBIPAccessControlManager";
    /** 登录来源 key值 */
    public static final String PROPERTY_KEY_LOGIN_SYSTEM = "LoginSystem";
    /** 执行备份 key值 */
    public static final String PROPERTY_KEY_PERFORM_BACKUP = "PerformBackup";
    /** 域名 key值 */
    public static final String PROPERTY_KEY_DOMAIN_NAME = "DomainName";
    /** 用户口令 key值 */
    public static final String PROPERTY_KEY_USER_PASSWORD = "UserPassword";
    
    private static Logger ourLogger = Logger.getLogger(AuthenticationFactory.class);
    private static String FACTORY_CLASS_NAME = null;
    private static String EMERGENT_FACTORY_CLASS_NAME = "com.renrirex.epass2.base.emergent.EmergentAuthenticationFactory";
    private final static Object INIT_LOCK = new Object();
    private static volatile AuthenticationFactory factory;
    private static AuthenticationFactory emergentFactory;
    private static Blowfish cipher;

    private static IAuthenToken ourNullAuthenToken = NullAuthenToken.INSTANCE;

    /**
     * 获得验证工场的单例。
     */
    private static AuthenticationFactory getAuthenticationFactoryInstance() {
        if (EpassGlobals.isEmergentState()) {
            if (emergentFactory == null) {
                try {
                    Class c = ClassUtils.forName(EMERGENT_FACTORY_CLASS_NAME);
                    emergentFactory = (AuthenticationFactory)c.newInstance();
                } catch (Exception ex) {
                    ourLogger.fatal("error in creating emergent AuthenticationFactory!", ex);
                    throw new IllegalStateException("Can not create emergent user manager!");
                }
            }
            return emergentFactory;
        } else {
            if (factory == null) {
                synchronized(INIT_LOCK) {
                    if (factory == null) {
                        init();
                    }
                }
            }
            return factory;
        }
    }
    /**
     * 初始化工厂类,检查配置文件
     */
    private static void init() {
        //检查授权信息
        EpassGlobals.checkEpassLicense();
        //进行Token初始化
        String keyString = StringUtils.randomString(15);
        cipher = new Blowfish(keyString);
        
        FACTORY_CLASS_NAME = "com.renrirex.epass2.base.database.DBAuthenticationFactory";
        //检查是否有用自定义AuthenticationFactory
        String classNameProp = EpassGlobals.getEpassProperty("AuthenticationFactory.className");
        if (classNameProp !=null) {
            FACTORY_CLASS_NAME = classNameProp;
        }
        try {
            //创建验证子类单例
            Class c = ClassUtils.forName(FACTORY_CLASS_NAME);  
            //将验证子类进行LoggableAuthenticationFactory扩展
            factory = new LoggableAuthenticationFactory((AuthenticationFactory)c.newInstance());
        } catch (Exception e) {
            ourLogger.error("Exception loading class: " + e, e);
        }
    }
    
    /**
     * 验证字符串加密算法
     */
    public static String EncryptAuthenInfo(String loginName, String password){
        if (loginName == null || password == null){
            throw new NullPointerException("login name or password was null.");
        }
        //编码
        return cipher.encryptString(loginName+'\u0002'+password);
    }
    
    /**
     * 验证字符串解密算法
     */
    public static String[] DecryptAuthenInfo(String value) {
        if (value != null && value.length() > 0){
            //解码
            value = cipher.decryptString(value);
            if( value == null ) return null;
            int pos = value.indexOf('\u0002');
            String loginName = pos >= 0 ? value.substring(0, pos): "";
            String password = pos >= 0 ? value.substring(pos+1): "";
            return new String[]{loginName, password};
        } else {
            return null;
        }
    }
    
    /**
     * 获取验证Token并记录登陆日志。
     */
    public static IAuthenToken getAuthenToken(String loginName, String password){
        IAuthenToken token = getAuthenticationFactoryInstance().createAuthenToken(loginName, password); 
        AuthenticationLogger.getInstance().notifyLogin(token);
        return token;
    }

    public static IAuthenToken getAuthenToken(String loginName, String password, String ipAddress){
        IAuthenToken token = getAuthenticationFactoryInstance().createAuthenToken(loginName, password, ipAddress); 
        AuthenticationLogger.getInstance().notifyLogin(token);
        return token;
    }

    public static IAuthenToken getAuthenToken(String loginName, String password, Map properties){
        IAuthenToken token = getAuthenticationFactoryInstance().createAuthenToken(loginName, password, properties);
        String[] propertyNames = (String[])properties.keySet().toArray(new String[0]);
        for (int i = 0; i < propertyNames.length; i++) {
            token.setProperty(propertyNames[i], properties.get(propertyNames[i]));
        }
        AuthenticationLogger.getInstance().notifyLogin(token);
        return token;
    }
    
    public static IAuthenToken getAuthenToken(String loginName) {
        IAuthenToken token = getAuthenticationFactoryInstance().createAuthenToken(loginName); 
        AuthenticationLogger.getInstance().notifyLogin(token);
        return token;
    }
    
    public static IAuthenToken getNullToken() {
        return ourNullAuthenToken;
    }

    protected AuthenticationFactory() {    
    }

    /**
     * 实际产生代表验证结果的对象的功能由继承者提供。
     */
    protected abstract IAuthenToken createAuthenToken(
    		String GenericUserName, String EpassUnencodedPassword);
    
    protected abstract IAuthenToken createAuthenToken(String userName,
    		String encodedPassword, String userIP);
    
    protected abstract IAuthenToken createAuthenToken(String userLoginName);
    
    protected abstract IAuthenToken createAuthenToken(
    		String userName, String pwd, Map props);
}
