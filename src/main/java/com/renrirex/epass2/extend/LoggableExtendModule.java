/*
 * Wraps another IExtendModule and passes every call through to it, recording the calls that change
 * the module. A single EpassLogger is built in the constructor from the caller's token and the
 * module's ID. setName, setDesc, the four addExtendAttribute overloads and deleteExtendAttribute
 * first call the wrapped module and then log an EpassMethod listing the call's parameters. If the
 * wrapped call throws, nothing is logged. Added attributes and the attribute iterator come back
 * wrapped with the same token. The static valueOf resolves a module from a numeric string and
 * returns it as the manager supplies it, without this wrapper.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.log.LoggableIterator;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * toString, hashCode and equals are the wrapped module's own, so the result of equals depends on
 * how that module compares itself with the argument.
 */
public class LoggableExtendModule implements IExtendModule {
    /**
     * Behavior code passed to the logger for name and description changes; each constant is the
     * second argument of one group of log calls.
     */
    public final static String LOG_B_MODIFY_INFO = "modify_info";
    /**
     * Behavior code used by all four addExtendAttribute overloads.
     */
    public final static String LOG_B_ADD_ATTRIBUTE = "add_attr";
    /**
     * Behavior code used by deleteExtendAttribute.
     */
    public final static String LOG_B_REMOVE_ATTRIBUTE = "delete_attr";

    /**
     * The wrapped module that receives every call.
     */
    private IExtendModule myExtModule;
    /**
     * Token of the acting user, given both to the logger and to every LoggableExtendAttribute or
     * LoggableIterator this object creates.
     */
    private IAuthenToken myToken;
    /**
     * Created once per wrapper; every logging method writes through it.
     */
    private EpassLogger myEpassLogger;
    
    /**
     * 该方法用来创建日志对象
     * @param extModule IExtendModule
     * @param token IAuthenToken
     */
    public LoggableExtendModule(IExtendModule extModule,
                                IAuthenToken token) {
        // A null extModule is not rejected here; it fails just below when its getID is called.
        myExtModule = extModule;
        myToken = token;

        // Label for the logger, for example "[M]" for a module whose toString returns "M".
        String desc = new StringBuffer().append("[").append(myExtModule).append("]").toString();
        // The last argument is the module ID as a decimal string, for example 7 becomes "7".
        myEpassLogger = EpassLogger.getLogger(LoggableExtendModule.class.getName(),
                                              myToken,
                                              this,
                                              desc,
                                              new StringBuffer().append("").append(myExtModule.getID()).toString());
     }

    /**
     * Plain reads such as this one and the three below are forwarded unchanged and are not logged.
     */
    public int getID() {
        return myExtModule.getID();
    }

    public String getLabel() {
        return myExtModule.getLabel();
    }

    public String getName() {
        return myExtModule.getName();
    }

    public String getDesc() {
        return myExtModule.getDesc();
    }

    /**
     * 设置名称并记录日志
     * @param ext_name String
     */
    public void setName(String ext_name) {
        // The change is applied before the record is built, so a failing setName leaves no log
        // entry.
        myExtModule.setName(ext_name);

        // 记录日志
        EpassMethod method = new EpassMethod("setName", "设置名称");
        // Position 1 with String as both declared and actual type; the new value is recorded
        // exactly as passed, including null.
        method.addParameter(1,
                            "新的名称",
                            String.class,
                            String.class,
                            ext_name);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
      }

    /**
     * 设置描述并记录日志
     * @param ext_desc String
     */
    public void setDesc(String ext_desc) {
        // Same order as setName: apply first, then log under LOG_B_MODIFY_INFO.
        myExtModule.setDesc(ext_desc);

        // 记录日志
        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        method.addParameter(1,
                            "新的描述",
                            String.class,
                            String.class,
                            ext_desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 得到该模块下所有的扩展属性
     * @return
     */
   public Iterator getAllExtendAttributes(){
        // The raw iterator from the wrapped module goes to LoggableIterator with
        // LoggableExtendAttribute.class and the token, instead of being returned directly.
        return new LoggableIterator(LoggableExtendAttribute.class,
                                    myExtModule.getAllExtendAttributes(),
                                    myToken);
    }

    /**
     * 得到该模块扩展属性的个数
     * @return
     */
    public int getAllExtendAttributesCount(){
        // The count is forwarded and matches the wrapped module, not the iterator above.
        return myExtModule.getAllExtendAttributesCount();
    }

    /**
     * 得到该模块下所有扩展属性的标识符
     * @return
     */
    public long[] getAllExtendAttributesID(){
        // IDs are returned as the wrapped module gives them; no wrapping or logging applies to
        // plain values.
        return myExtModule.getAllExtendAttributesID();
    }
    /**
     * 增加扩展属性
     * @param ext_attr_type
     * @param ext_attr_name
     * @return
     * @throws ExtendAttributeAlreadyExistsException
     */
    public IExtendAttribute addExtendAttribute(ITypeManager ext_attr_type,String ext_attr_name) throws ExtendAttributeAlreadyExistsException{
        // If the wrapped module throws ExtendAttributeAlreadyExistsException, it propagates before
        // any record is built.
        IExtendAttribute tmpExtAttr = myExtModule.addExtendAttribute(ext_attr_type,ext_attr_name);
        //记录日志
        EpassMethod method = new EpassMethod("addExtendAttribute","增加该模块的扩展属性");
        // The caller gave no ID, so the recorded one comes from the created attribute; for
        // example, an ID of 42 is logged as "42", declared long and boxed as Long.
        method.addParameter(1,
                            "扩展属性标识",
                            long.class,
                            Long.class,
                            new StringBuffer().append("").append(tmpExtAttr.getID()).toString());
        // The type is recorded with its declared interface, its runtime class, its ID as text and
        // its name; a null type throws here after the attribute has already been added.
        method.addParameter(2,
                                          "扩展属性类型",
                                          ITypeManager.class,
                                          ext_attr_type.getClass(),
                                          new StringBuffer().append("").append(ext_attr_type.getID()).toString(),
                                          ext_attr_type.getName());
        // The name is recorded as passed, at position 3.
        method.addParameter(3,
                                                  "扩展属性名称",
                                                  String.class,
                                                  String.class,
                                                  ext_attr_name);

        // After logging, the returned attribute is wrapped with the same token, so later calls on
        // it go through the logging wrapper too.
        myEpassLogger.log(method, LOG_B_ADD_ATTRIBUTE);

        // 返回扩展属性对象
        return new LoggableExtendAttribute(tmpExtAttr, myToken);
    }

    /**
     * 增加扩展属性
     * @param ext_attr_id
     * @param ext_attr_type
     * @param ext_attr_name
     * @return
     * @throws ExtendAttributeAlreadyExistsException
     */
    public IExtendAttribute addExtendAttribute(long ext_attr_id,ITypeManager ext_attr_type,String ext_attr_name) throws ExtendAttributeAlreadyExistsException{
        // Unlike the overload above, this one logs the ID the caller supplied rather than reading
        // it back from the result.
        IExtendAttribute tmpExtAttr = myExtModule.addExtendAttribute(ext_attr_id,ext_attr_type,ext_attr_name);
        //记录日志
        EpassMethod method = new EpassMethod("addExtendAttribute","增加该模块的扩展属性");
        // For example, ext_attr_id 100 is recorded as "100".
        method.addParameter(1,
                            "扩展属性标识",
                            long.class,
                            Long.class,
                            new StringBuffer().append("").append(ext_attr_id).toString());
        method.addParameter(2,
                                        "扩展属性类型",
                                        ITypeManager.class,
                                        ext_attr_type.getClass(),
                                        new StringBuffer().append("").append(ext_attr_type.getID()).toString(),
                                        ext_attr_type.getName());
        method.addParameter(3,
                                                   "扩展属性名称",
                                                   String.class,
                                                   String.class,
                                                   ext_attr_name);

         // Logged under the same add code as the other three overloads, so the log entry alone
         // does not show which overload was used.
         myEpassLogger.log(method, LOG_B_ADD_ATTRIBUTE);

        // 返回扩展属性对象
        return new LoggableExtendAttribute(tmpExtAttr, myToken);
    }
    /**
     * 增加扩展属性
     * @param ext_attr_type
     * @param ext_attr_name
     * @param isUnique
     * @return
     * @throws ExtendAttributeAlreadyExistsException
     */
    public IExtendAttribute addExtendAttribute(ITypeManager ext_attr_type, String ext_attr_name,
                                  boolean isUnique) throws ExtendAttributeAlreadyExistsException{
        // Uniqueness is passed to the wrapped module unchanged; this wrapper does not check it.
        IExtendAttribute tmpExtAttr = myExtModule.addExtendAttribute(ext_attr_type,ext_attr_name,isUnique);
        //记录日志
        EpassMethod method = new EpassMethod("addExtendAttribute","增加该模块的扩展属性");
        method.addParameter(1,
                            "扩展属性标识",
                            long.class,
                            Long.class,
                            new StringBuffer().append("").append(tmpExtAttr.getID()).toString());
        method.addParameter(2,
                                          "扩展属性类型",
                                          ITypeManager.class,
                                          ext_attr_type.getClass(),
                                          new StringBuffer().append("").append(ext_attr_type.getID()).toString(),
                                          ext_attr_type.getName());
        method.addParameter(3,
                                                  "扩展属性名称",
                                                  String.class,
                                                  String.class,
                                                  ext_attr_name);
        // The flag is recorded as the text "true" or "false" at position 4, declared boolean and
        // boxed as Boolean.
        method.addParameter(4,
                                 "扩展属性值是否唯一",
                                 boolean.class,
                                 Boolean.class,
                                 new StringBuffer().append("").append(isUnique).toString());
        myEpassLogger.log(method, LOG_B_ADD_ATTRIBUTE);

        // 返回扩展属性对象
        return new LoggableExtendAttribute(tmpExtAttr, myToken);
    }

    /**
     * 增加扩展属性
     * @param ext_attr_id
     * @param ext_attr_type
     * @param ext_attr_name
     * @param isUnique
     * @return
     * @throws ExtendAttributeAlreadyExistsException
     */
    public IExtendAttribute addExtendAttribute(long ext_attr_id,ITypeManager ext_attr_type,String ext_attr_name,boolean isUnique) throws ExtendAttributeAlreadyExistsException{
        // Combines a caller-supplied ID with the uniqueness flag; the record has the same four
        // positions as the previous overload.
        IExtendAttribute tmpExtAttr = myExtModule.addExtendAttribute(ext_attr_id,ext_attr_type,ext_attr_name,isUnique);

      //记录日志
        EpassMethod method = new EpassMethod("addExtendAttribute","增加该模块的扩展属性");
        // The ID comes from the argument, not from tmpExtAttr.
        method.addParameter(1,
                            "扩展属性标识",
                            long.class,
                            Long.class,
                            new StringBuffer().append("").append(ext_attr_id).toString());
        method.addParameter(2,
                                        "扩展属性类型",
                                        ITypeManager.class,
                                        ext_attr_type.getClass(),
                                        new StringBuffer().append("").append(ext_attr_type.getID()).toString(),
                                        ext_attr_type.getName());
        method.addParameter(3,
                                                   "扩展属性名称",
                                                   String.class,
                                                   String.class,
                                                   ext_attr_name);
        method.addParameter(4,
                                 "扩展属性值是否唯一",
                                 boolean.class,
                                 Boolean.class,
                                 new StringBuffer().append("").append(isUnique).toString());
         // Written only after the wrapped call has returned normally.
         myEpassLogger.log(method, LOG_B_ADD_ATTRIBUTE);

        // 返回扩展属性对象
        return new LoggableExtendAttribute(tmpExtAttr, myToken);
    }
    /**
     * 删除扩展属性
     * @param ext_attr
     * @throws ExtendAttributeException
     */
    public void deleteExtendAttribute(IExtendAttribute ext_attr) throws ExtendAttributeException{
        // Deletion happens first; an ExtendAttributeException from it propagates and nothing is
        // logged.
        myExtModule.deleteExtendAttribute(ext_attr);

      //记录日志
        EpassMethod method = new EpassMethod("deleteExtendAttribute","删除该模块的扩展属性");
          // ID and name are read from the caller's object after the delete call returns; a null
          // ext_attr has already gone to the wrapped module before this line calls getClass on it.
          method.addParameter(1,
                              "扩展属性",
                              IExtendAttribute.class,
                              ext_attr.getClass(),
                              new StringBuffer().append("").append(ext_attr.getID()).toString(),
                              ext_attr.getAttrName());

          // Uses the remove code, the only call site for LOG_B_REMOVE_ATTRIBUTE.
          myEpassLogger.log(method,LOG_B_REMOVE_ATTRIBUTE);
    }

    /**
     * 判断扩展属性是否属于该模块
     * @param ext_attr
     * @return
     */
    public boolean isModuleAttribute(IExtendAttribute ext_attr){
      // Membership is decided by the wrapped module with the argument as given, which may itself
      // be a logging wrapper.
      return myExtModule.isModuleAttribute(ext_attr);
    }
    /**
     * 是否授权
     * @param behavior_id
     * @return
     */
    public boolean isAuthorized(int behavior_id) {
      // The authorization check is forwarded unchanged and not logged.
      return myExtModule.isAuthorized(behavior_id);
    }

    /**
     * 给定一个扩展模型的标识字符串,返回该字符串
     * 标识的扩展模型实例
     *
     * @param operator String
     * @param value String
     * @return IExtendModule
     */
    public static IExtendModule valueOf(String operator, String value) {
        // 获取授权令牌
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

        // 根据授权令牌获取授权接口,再获取扩展属性管理接口
        IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(token).getExtendAttributeManager();
        // Stays null only until the lookup; the catch below either throws or leaves it set.
        IExtendModule module = null;

        // Integer.valueOf runs inside the try, but only ExtendModuleNotFoundException is caught; a
        // non-numeric or null value such as "abc" propagates as NumberFormatException, while an
        // unknown ID such as "12" becomes IllegalArgumentException with "Can not load extend
        // module with [12]".
        try {
            // 根据标识字符串获取扩展模型的标识
            // 根据扩展模型的标识获取扩展模型
            module =
                extAttrMgr.getExtendModule(Integer.valueOf(value).intValue());
        } catch (ExtendModuleNotFoundException e) {
            // 抛出IllegalArgumentException
            throw new IllegalArgumentException("Can not load extend module with [" +
                                               value + "]");
        }

        // 返回扩展模型
        return module;
    }

    /**
     * The text is the wrapped module's own, which is also what the constructor puts in brackets
     * for the logger label.
     */
    public String toString(){
      return myExtModule.toString();
    }
    /**
     * Uses the wrapped module's hash, so a wrapper and its module land in the same hash bucket.
     */
    public int hashCode(){
      return myExtModule.hashCode();
    }
    /**
     * The argument is passed straight to the wrapped module's equals and is not unwrapped first.
     */
    public boolean equals(Object obj){
      return myExtModule.equals(obj);
    }
}
