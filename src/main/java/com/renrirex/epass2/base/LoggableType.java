/*
 * Wraps a real type object so that renaming it or changing its description writes an operation log
 * entry under LOG_B_MODIFY_INFO, while reads, equality and hashing go to the wrapped type. The
 * constructor builds the logger from the wrapped type's text and ID, so the type must be non-null
 * by then. The static valueOf turns an operator code and an ID string into a type looked up
 * through the authorization factory. The ID is either a plain type ID or a manager ID and a type
 * ID joined by TYPE_ID_SEPERATOR.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.StringTokenizer;

/**
 * <p>Title: EPASS</p>
 *
 * <p>Description: 记录操作日志过程中使用的类型代理类</p>
 */
public class LoggableType
    implements IType
{
    /**
     * 连接类型管理器ID与类型ID的字符
     */
    public final static String TYPE_ID_SEPERATOR = "_";

    /**
     * 用来描述记录修改类型信息操作的常量
     */
    public final static String LOG_B_MODIFY_INFO = "modify_info";

    private IType myType; // 委派的真实类型对象
    private IAuthenToken myToken; // 登陆标志
    private EpassLogger myEpassLogger; // 操作日志记录对象

    /**
     * 生成一个类型代理对象
     *
     * @param aType 真实的类型对象
     * @param token 登陆标志
     */
    public LoggableType(IType aType, IAuthenToken token)
    {
        myType = aType;
        myToken = token;
        // The description is the wrapped type's toString in brackets; a type printing as Admin
        // gives "[Admin]".
        String desc = "[" + myType + "]";
        myEpassLogger = EpassLogger.getLogger(LoggableType.class.getName(),
                                              myToken, this, desc,
                                              "" + myType.getID());
    }

    /**
     * 获取类型ID
     * @return 获取类型ID
     */
    public long getID()
    {
        return myType.getID();
    }

    /**
     * 获取名称
     * @return 获取名称
     */
    public String getName()
    {
        return myType.getName();
    }

    /**
     * 设置名称
     * @param name 新名称
     */
    public void setName(String name)
    {
        // Rename first, then log, so a failing rename leaves no record; the new name is stored as
        // given.
        myType.setName(name);

        EpassMethod method = new EpassMethod("setName", "设置名称");
        method.addParameter(1,
                            "新的名称",
                            String.class,
                            String.class, name);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 获取描述
     * @return 获取描述
     */
    public String getDesc()
    {
        return myType.getDesc();
    }

    /**
     * 设置描述
     * @param desc 新描述
     */
    public void setDesc(String desc)
    {
        myType.setDesc(desc);

        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        method.addParameter(1,
                            "新的描述",
                            String.class,
                            String.class, desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 返回类型所属类型管理器
     * @return 类型所属类型管理器
     */
    public ITypeManager getTypeManager()
    {
        // Each call wraps the delegate's manager in a new LoggableTypeManager with the same token,
        // so repeated calls return distinct wrapper objects.
        return new LoggableTypeManager(myType.getTypeManager(), myToken);
    }

    /**
     * 判断类型名称是否唯一
     * @return 判断类型名称是否唯一
     */
    public boolean isUnique()
    {
        return myType.isUnique();
    }

    /**
     * 判断是否为默认群体类型
     * @return 是否为默认群体类型
     */
    public boolean isDefault()
    {
        return myType.isDefault();
    }

    /**
     * 判断是否为系统内部缺省群体类型
     * @return 是否为系统内部缺省群体类型
     */
    public boolean isSystemDefault()
    {
        return myType.isSystemDefault();
    }

    /**
     * 是否具备指定行为的权限
     * @param behavior_id 行为ID
     * @return 是否具备指定行为的权限
     */
    public boolean isAuthorized(int behavior_id)
    {
        return myType.isAuthorized(behavior_id);
    }

    /**
     * 通过群体类型ID和群体类型管理器ID获取群体类型
     * @param operator 操作者编号
     * @param value 类型ID, 或类型管理器ID和类型ID组合
     * @return 群体类型
     */
    public static IType valueOf(String operator, String value)
    {
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

        TypeManagerFactory typeMgrFac = AuthorizationFactory.getInstance(token).
            getTypeManagerFactory();

        IType ret = null;
        try
        {
            // Without the separator the whole value is one type ID, e.g. "42" looks up type 42
            // through the factory.
            if (value.indexOf(TYPE_ID_SEPERATOR) == -1)
            {
                ret = typeMgrFac.getType(Long.parseLong(value));
            }
            else
            {
                // With the separator the first token is the manager ID and the second the type ID,
                // so "3_17" loads type 17 from manager 3. Later tokens are ignored, and empty
                // tokens are skipped, so "_17" yields one token and nextToken throws an uncaught
                // NoSuchElementException.
                StringTokenizer tokenizer = new StringTokenizer(value,
                    TYPE_ID_SEPERATOR);
                int typeMgrID = Integer.parseInt(tokenizer.nextToken());
                long typeID = Long.parseLong(tokenizer.nextToken());
                ret = typeMgrFac.getTypeManager(typeMgrID).getType(typeID);
            }
        }
        catch (NumberFormatException ex)
        {
            // Any parse failure, including a manager ID outside int range, becomes
            // IllegalArgumentException carrying the raw value.
            throw new IllegalArgumentException("Type ID [" + value +
                                               "] must be long value!");
        }
        catch (TypeNotFoundException ex)
        {
            throw new IllegalArgumentException("Can not load Type with ID [" +
                value +
                "]!");
        }

        return ret;
    }

    /**
     * 获取类型信息的字符串
     * @return 类型信息的字符串
     */
    public String toString()
    {
        return myType.toString();
    }

    /**
     * 获取哈希值
     * @return 哈希值
     */
    public int hashCode()
    {
        return myType.hashCode();
    }

    /**
     * 判断两个类型对象是否相等
     * @param obj 另一个类型对象
     * @return 是否相等
     */
    public boolean equals(Object obj)
    {
        // Equality is decided by the wrapped type's equals with obj as passed, so comparing
        // against another LoggableType depends on how that method treats a wrapper.
        return myType.equals(obj);
    }
}
