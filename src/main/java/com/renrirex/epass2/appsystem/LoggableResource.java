/*
 * Wraps an IResource so that each change made through it is recorded by an EpassLogger, while
 * reads pass straight to the wrapped resource. Each mutator first calls the wrapped resource and
 * only then builds an EpassMethod describing the call, logging it under one of the LOG_B_
 * categories; a call that throws therefore leaves no log entry. The app system, type, elements,
 * extend attribute iterators and permissions manager that come back are put inside their Loggable
 * wrappers with this wrapper's token. Text, hashing and equality all come from the wrapped
 * resource.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.LoggablePermissionManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.LoggableType;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

import java.util.Iterator;

/**
 * LoggableResource
 * 可记录资源
 */
public class LoggableResource implements IResource 
{
    /**
     * 
     * 修改信息(如资源名称/描述/类型等)
     */
    public final static String LOG_B_MODIFY_INFO = "modify_info";
    
    /**
     * 
     * 创建元素
     */
    public final static String LOG_B_CREATE_ELEMENT = "create_element";
    
    /**
     * 
     * 删除元素
     */
    public final static String LOG_B_DELETE_ELEMENT = "delete_element";
    
    /**
     * 
     * 锁定元素
     */
    public final static String LOG_B_LOCK_ELEMENT = "lock_element";
    
    /**
     * 
     * 解锁元素
     */
    public final static String LOG_B_UNLOCK_ELEMENT = "unlock_element";
    
    /**
     * Wrapped resource that receives every call; it must be non-null, because the constructor
     * already reads its ID and text.
     */
    private IResource myResource = null;
    /**
     * Token given to the logger and to every Loggable wrapper this class creates.
     */
    private IAuthenToken myToken = null;
    /**
     * Built once per wrapper; every mutator below logs through it, naming one of the LOG_B_
     * categories.
     */
    private EpassLogger myEpassLogger;

    /**
     * 
     * LoggableResource 构造函数
     * 
     * @param res
     * @param token
     */
    public LoggableResource(IResource res, IAuthenToken token) {
        super();
        myResource = res;
        myToken = token;
        // The bracketed label is fixed from the resource's text at construction, so later changes
        // to that text do not update it.
        String desc = "[" + myResource + "]";
        // The fields must be set before this line, because both the label and the ID string read
        // myResource. For example, a resource with ID 42 is logged under the string "42".
        myEpassLogger = EpassLogger.getLogger(LoggableResource.class.getName(), myToken, this, desc, "" + myResource.getID());
    }

    /**
     * 
     * see IResource#getID()
     * @return
     */
    public long getID() 
    {
        return myResource.getID();
    }

    /**
     * 
     * see IResource#getAppSystem()
     * @return
     */
    public IAppSystem getAppSystem() 
    {
        IAppSystem as = myResource.getAppSystem();
        // A new wrapper is created on each call and is not cached; it shares this wrapper's token.
        return new LoggableAppSystem(as, myToken);
    }

    /**
     * 
     * see IResource#getLabel()
     * @return
     */
    public String getLabel() {
        return myResource.getLabel();
    }

    /**
     * 
     * see IResource#getDisplayName()
     * @return
     */
    public String getDisplayName() {
        return myResource.getDisplayName();
    }

    /**
     * 
     * 设置名称
     * @see IResource#setDisplayName(java.lang.String)
     */
    public void setDisplayName(String display_name) {
        // The change is made before anything is logged, so a setter that throws writes no entry.
        // The logged value is the argument itself, not a value read back from the resource.
        myResource.setDisplayName(display_name);
        EpassMethod method = new EpassMethod("setDisplayName", "设置名称");
        method.addParameter(1, "新的名称", String.class, String.class, display_name);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#getDesc()
     * @return
     */
    public String getDesc() {
        return myResource.getDesc();
    }

    /**
     * 
     * 设置描述
     * @see IResource#setDesc(java.lang.String)
     */
    public void setDesc(String desc) {
        // Follows the same order as setDisplayName: change first, then a one-parameter entry under
        // LOG_B_MODIFY_INFO.
        myResource.setDesc(desc);
        EpassMethod method = new EpassMethod("setDesc", "设置描述");
        method.addParameter(1, "新的描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#getType()
     * @return
     */
    public IType getType() 
    {
        IType type = myResource.getType();
        // A null type stays null instead of being wrapped.
        return type == null ? null : new LoggableType(type, myToken);
    }

    /**
     * 
     * 设置类型
     * @see IResource#setType(com.renrirex.epass2.base.IType)
     */
    public void setType(IType type) 
    {
        myResource.setType(type);
        EpassMethod method = new EpassMethod("setType", "设置类型");
        // type's class, id and text are read after the delegate call; a null type is logged as
        // cleared.
        method.addParameter(1, "新的类型", IType.class, type == null ? IType.class : type.getClass(), type == null ? null : "" + type.getID(), "" + type);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#getAccessEntry()
     * @return
     */
    public String getAccessEntry() {
        return myResource.getAccessEntry();
    }

    /**
     * 
     * 设置访问入口
     * @see IResource#setAccessEntry(java.lang.String)
     */
    public void setAccessEntry(String entry) {
        myResource.setAccessEntry(entry);
        EpassMethod method = new EpassMethod("setAccessEntry", "设置访问入口");
        method.addParameter(1, "新的访问入口", String.class, String.class, entry);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#isLocked()
     * @return
     */
    public boolean isLocked() {
        return myResource.isLocked();
    }

    /**
     * 创建元素
     * @see IResource#createElement(java.lang.String, java.lang.String, java.lang.String, com.renrirex.epass2.base.IType)
     */
    public IElement createElement(String label, String display_name, String desc, IType type)
            throws ElementAlreadyExistsException {
        // The element's ID is only known once the wrapped resource has created it, so logging
        // reads it from the result. An ElementAlreadyExistsException from this call leaves no
        // entry.
        IElement elem = myResource.createElement(label, display_name, desc, type);
        EpassMethod method = new EpassMethod("createElement", "创建元素");
        method.addParameter(1, "标识", Long.TYPE, Long.class, "" + elem.getID());
        method.addParameter(2, "标签", String.class, String.class, label);
        method.addParameter(3, "名称", String.class, String.class, display_name);
        method.addParameter(4, "描述", String.class, String.class, desc);
        // Logging reads the type's class, ID and text, so this overload needs a non-null type.
        method.addParameter(5, "类型", IType.class, type.getClass(), "" + type.getID(), type.toString());
        myEpassLogger.log(method, LOG_B_CREATE_ELEMENT);
        // The caller receives the element wrapped with the same token, not the raw element.
        return new LoggableElement(elem, myToken);
    }
    
    /**
     * 
     * see IResource#createElement(java.lang.String, java.lang.String, java.lang.String)
     * @param label
     * @param display_name
     * @param desc
     * @return
     * @throws ElementAlreadyExistsException
     */
    public IElement createElement(String label, String display_name, String desc) throws ElementAlreadyExistsException
    {
        IElement elem = myResource.createElement(label, display_name, desc);
        EpassMethod method = new EpassMethod("createElement", "创建元素");
        // This overload has no type, so only four parameters are logged, numbered 1 to 4.
        method.addParameter(1, "标识", Long.TYPE, Long.class, "" + elem.getID());
        method.addParameter(2, "标签", String.class, String.class, label);
        method.addParameter(3, "名称", String.class, String.class, display_name);
        method.addParameter(4, "描述", String.class, String.class, desc);
        myEpassLogger.log(method, LOG_B_CREATE_ELEMENT);
        return new LoggableElement(elem, myToken);
    }

    /**
     * 
     * see IResource#createElement(long, java.lang.String, java.lang.String, java.lang.String, com.renrirex.epass2.base.IType)
     * @param id
     * @param label
     * @param display_name
     * @param desc
     * @param type
     * @return
     * @throws ElementAlreadyExistsException
     */
    public IElement createElement(long id, String label, String display_name, String desc, IType type)
            throws ElementAlreadyExistsException {
        IElement elem = myResource.createElement(id, label, display_name, desc, type);
        EpassMethod method = new EpassMethod("createElement", "创建元素");
        // Here the caller's id is logged as given, while the other overloads read it back from the
        // created element.
        method.addParameter(1, "标识", Long.TYPE, Long.class, "" + id);
        method.addParameter(2, "标签", String.class, String.class, label);
        method.addParameter(3, "名称", String.class, String.class, display_name);
        method.addParameter(4, "描述", String.class, String.class, desc);
        method.addParameter(5, "类型", IType.class, type.getClass(), "" + type.getID(), type.toString());
        myEpassLogger.log(method, LOG_B_CREATE_ELEMENT);
        return new LoggableElement(elem, myToken);
    }

    /**
     * 
     * see IResource#deleteElement(com.renrirex.epass2.appsystem.IElement)
     * @param elem
     * @throws ElementException
     */
    public void deleteElement(IElement elem) throws ElementException {
        // After the deletion, the element is still read for its class, ID and text, so the
        // argument object must still answer those calls.
        myResource.deleteElement(elem);
        EpassMethod method = new EpassMethod("deleteElement", "删除元素");
        method.addParameter(1, "被删除的元素", IElement.class, elem.getClass(), "" + elem.getID(), elem.toString());
        myEpassLogger.log(method, LOG_B_DELETE_ELEMENT);
    }

    /**
     * 
     * see IResource#lockElement(com.renrirex.epass2.appsystem.IElement)
     * @param elem
     * @throws ElementNotFoundException
     */
    public void lockElement(IElement elem) throws ElementNotFoundException {
        // Lock and unlock follow the same pattern as delete, each with its own log category. An
        // ElementNotFoundException from the wrapped call skips logging.
        myResource.lockElement(elem);
        EpassMethod method = new EpassMethod("lockElement", "锁定元素");
        method.addParameter(1, "被锁定的元素", IElement.class, elem.getClass(), "" + elem.getID(), elem.toString());
        myEpassLogger.log(method, LOG_B_LOCK_ELEMENT);
    }

    /**
     * 
     * see IResource#unlockElement(com.renrirex.epass2.appsystem.IElement)
     * @param elem
     * @throws ElementNotFoundException
     */
    public void unlockElement(IElement elem) throws ElementNotFoundException {
        myResource.unlockElement(elem);
        EpassMethod method = new EpassMethod("unlockElement", "解锁元素");
        method.addParameter(1, "被解锁的元素", IElement.class, elem.getClass(), "" + elem.getID(), elem.toString());
        myEpassLogger.log(method, LOG_B_UNLOCK_ELEMENT);
    }

    /**
     * 
     * see IResource#getAllElementCount()
     * @return
     */
    public int getAllElementCount() {
        return myResource.getAllElementCount();
    }

    /**
     * 
     * see IResource#getAllElements()
     * @return
     */
    public Iterator getAllElements() {
        Iterator it = myResource.getAllElements();
        // The raw iterator is handed to LoggableElementIterator together with the same token.
        return new LoggableElementIterator(it, myToken);
    }

    /**
     * 
     * see IResource#getElements(int, int)
     * @param start_index
     * @param result_num
     * @return
     */
    public Iterator getElements(int start_index, int result_num) 
    {
        // The paging arguments go to the wrapped resource unchanged; only the resulting iterator
        // is wrapped.
        Iterator it = myResource.getElements(start_index, result_num);
        return new LoggableElementIterator(it, myToken);
    }

    /**
     * 
     * see IResource#getAllElementIDs()
     * @return
     */
    public long[] getAllElementIDs() {
        // The ID arrays are returned exactly as the wrapped resource gives them.
        return myResource.getAllElementIDs();
    }

    /**
     * 
     * see IResource#getElementIDs(int, int)
     * @param start_index
     * @param result_num
     * @return
     */
    public long[] getElementIDs(int start_index, int result_num) {
        return myResource.getElementIDs(start_index, result_num);
    }

    /**
     * 
     * see IResource#getProperty(com.renrirex.epass2.extend.IExtendAttribute)
     * @param extAttr
     * @return
     */
    public Object getProperty(IExtendAttribute extAttr) 
    {
        Object result = myResource.getProperty(extAttr);
        // Only IType values are wrapped. Any other property value, including null, is returned as
        // the wrapped resource gave it.
        if (result instanceof IType)
            return new LoggableType((IType) result, myToken);
        return result;
    }

    /**
     * 
     * see IResource#setProperty(com.renrirex.epass2.extend.IExtendAttribute, java.lang.Object)
     * @param extAttr
     * @param extAttrValue
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue)
    {
        myResource.setProperty(extAttr, extAttrValue);
        EpassMethod method = new EpassMethod("setProperty", "设置扩展属性值");
        // Parameter 1 records the attribute's class, ID and text, so extAttr must not be null.
        method.addParameter(1, "被设置的属性", IExtendAttribute.class, extAttr.getClass(), "" + extAttr.getID(), extAttr.toString());
        // The value is logged twice, as the attribute category's string form and as toString().
        // A null value, which removes the property, is logged as an empty text.
        method.addParameter(2, "被设置的新值", Object.class, extAttrValue == null ? Object.class : extAttrValue.getClass(), extAttr.getAttrType().getCategory().getValueString(extAttrValue),  extAttrValue == null ? "" : extAttrValue.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#deleteProperty(com.renrirex.epass2.extend.IExtendAttribute)
     * @param extAttr
     */
    public void deleteProperty(IExtendAttribute extAttr)
    {
        myResource.deleteProperty(extAttr);
        EpassMethod method = new EpassMethod("deleteProperty", "删除扩展属性值");
        // Uses the same attribute description as setProperty, without any value.
        method.addParameter(1, "被删除的属性", IExtendAttribute.class, extAttr.getClass(), "" + extAttr.getID(), extAttr.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#isPropertyContained(com.renrirex.epass2.extend.IExtendAttribute)
     * @param extAttr
     * @return
     */
    public boolean isPropertyContained(IExtendAttribute extAttr) {
        return myResource.isPropertyContained(extAttr);
    }

    /**
     * 
     * see IResource#getAllProperties()
     * @return
     */
    public Iterator getAllProperties() {
        // The properties are returned through LoggableExtendAttributeIterator, which shares the
        // token.
        return new LoggableExtendAttributeIterator(myResource.getAllProperties(), myToken);
    }

    /**
     * 
     * see IResource#isCustomProperty(com.renrirex.epass2.extend.IExtendAttribute)
     * @param ext_attr
     * @return
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return myResource.isCustomProperty(ext_attr);
    }

    /**
     * 
     * see IResource#addCustomProperty(com.renrirex.epass2.base.ITypeManager, java.lang.String)
     * @param attrType
     * @param attrName
     * @return
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName){
        // The logged ID comes from the newly returned attribute. The attribute itself is returned
        // unwrapped, unlike the attributes from the property iterators.
        IExtendAttribute addedCustomAttr = myResource.addCustomProperty(attrType, attrName);
        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        method.addParameter(1, "新增加私有属性的标识", Long.TYPE, Long.class, "" + addedCustomAttr.getID());
        method.addParameter(2, "新增加私有属性的类型", ITypeManager.class, attrType.getClass(), "" + attrType.getID(), attrType.toString());
        method.addParameter(3, "新增加私有属性的名称", String.class, String.class, attrName);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
        return addedCustomAttr;
    }

    /**
     * 
     * see IResource#addCustomProperty(long, com.renrirex.epass2.base.ITypeManager, java.lang.String)
     * @param id
     * @param attrType
     * @param attrName
     * @return
     */
    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
        IExtendAttribute addedCustomAttr = myResource.addCustomProperty(id, attrType, attrName);
        EpassMethod method = new EpassMethod("addCustomProperty", "增加私有扩展属性");
        // This overload logs the caller's id instead of reading it back from the result.
        method.addParameter(1, "新增加私有属性的标识", Long.TYPE, Long.class, "" + id);
        method.addParameter(2, "新增加私有属性的类型", ITypeManager.class, attrType.getClass(), "" + attrType.getID(), attrType.toString());
        method.addParameter(3, "新增加私有属性的名称", String.class, String.class, attrName);
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
        return addedCustomAttr;
    }

    /**
     * 
     * see IResource#deleteCustomProperty(com.renrirex.epass2.extend.IExtendAttribute)
     * @param ext_attr
     * @throws ExtendAttributeException
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
        // An ExtendAttributeException from the wrapped call propagates before anything is logged.
        myResource.deleteCustomProperty(ext_attr);
        EpassMethod method = new EpassMethod("deleteCustomProperty", "删除私有属性");
        method.addParameter(1, "被删除的私有属性", IExtendAttribute.class, ext_attr.getClass(), "" + ext_attr.getID(), ext_attr.toString());
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see IResource#getAllCustomProperties()
     * @return
     */
    public Iterator getAllCustomProperties() {
        return new LoggableExtendAttributeIterator(myResource.getAllCustomProperties(), myToken);
    }

    /**
     * 
     * see IResource#getAllCustomPropertiesCount()
     * @return
     */
    public int getAllCustomPropertiesCount() {
        return myResource.getAllCustomPropertiesCount();
    }

    /**
     * 
     * see com.renrirex.epass2.appsystem.IResource#deleteAllProperties()
     */
    public void deleteAllProperties() 
    {
        // Like the other property changes, this mutator logs after the delegate call.
        myResource.deleteAllProperties();
        // No parameters are added, so the entry records only the method's name and description.
        EpassMethod method = new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
        myEpassLogger.log(method, LOG_B_MODIFY_INFO);
    }

    /**
     * 
     * see com.renrirex.epass2.opt.IOptionSource#isAuthorized(int)
     * @param behavior_id
     * @return
     */
    public boolean isAuthorized(int behavior_id) 
    {
        return myResource.isAuthorized(behavior_id);
    }

    /**
     * 
     * 获取权限
     * see com.renrirex.epass2.opt.IOptionSource#getPermissions(com.renrirex.epass2.base.IAuthenToken)
     * @param token
     * @return
     */
    public Permissions getPermissions(IAuthenToken token) {
        // The permissions come back unwrapped; only the manager below is wrapped.
        return myResource.getPermissions(token);
    }

    /**
     * 
     * see com.renrirex.epass2.opt.IOptionSource#getPermissionsManager()
     * @return
     */
    public IPermissionsManager getPermissionsManager() {
        // A new LoggablePermissionManager is created on each call.
        return new LoggablePermissionManager(myResource.getPermissionsManager(), myToken);
    }

    /**
     * 
     * see com.renrirex.epass2.opt.IOptionSource#canAdmin()
     * @return
     */
    public boolean canAdmin() 
    {
        return myResource.canAdmin();
    }

    /**
     * 
     * see com.renrirex.epass2.opt.IOptionSource#canAccess()
     * @return
     */
    public boolean canAccess() {
        return myResource.canAccess();
    }

    /**
     * 
     * see com.renrirex.epass2.appsystem.ISection#getAccessParamValues(java.lang.String)
     * @param param_label
     * @return
     */
    public Object[] getAccessParamValues(String param_label) {
        return myResource.getAccessParamValues(param_label);
    }

    /**
     * 
     * see com.renrirex.epass2.appsystem.ISection#getAccessParamType(java.lang.String)
     * @param param_label
     * @return
     */
    public ITypeManager getAccessParamType(String param_label) {
        return myResource.getAccessParamType(param_label);
    }

    /**
     * 根据资源标识获得具体资源
     * @param operator 操作者
     * @param value 资源的标识
     * @return 资源对象，不存在则抛出异常
     */
    public static IResource valueOf(String operator, String value) {
        // The operator string is turned into a token, and that token selects the authorization
        // instance whose app system manager looks up the resource.
        IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
        IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();
        try {
            // The value must parse as a long. For example, "42" looks up resource 42, while
            // non-numeric text throws NumberFormatException, which is not caught here. The
            // resource is returned as the manager gives it, not wrapped in a LoggableResource.
            return appMgr.getResource(Long.valueOf(value).longValue());
        } catch (ResourceNotFoundException ex) {
            // A missing resource becomes an unchecked IllegalArgumentException that names the
            // requested ID.
            throw new IllegalArgumentException("Can not load resource with ID ["+value+"]");
        }
    }

    public String toString() {
        return this.myResource.toString();
    }

    public int hashCode() {
        // Gives the same hash as the wrapped resource, so the wrapper and the wrapped resource
        // hash alike.
        return this.myResource.hashCode();
    }

    public boolean equals(Object obj) {
        // Equality is decided by the wrapped resource's own equals applied to obj. The result
        // therefore depends on how that class treats a wrapper or a raw resource.
        return this.myResource.equals(obj);
    }
}
