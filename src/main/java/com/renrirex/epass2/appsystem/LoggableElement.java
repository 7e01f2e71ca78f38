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
 * <p>Title: LoggableElement</p>
 * <p>Description: 这是一个EPASS策略子系统中与可记录日志相关的Element接口类。</p>
 */
public class LoggableElement implements IElement {
  /**
   * Category tag passed with every change entry this class logs; all modifying methods share it.
   */
  public final static String LOG_B_MODIFY_INFO="modify_info";
  //这是本Element的实际执行对象
  IElement			myElement 	= null;
  //这是执行本Element方法的操作者身份
  IAuthenToken	myToken			= null;
  //这是供本Element使用的日志记录器
  private EpassLogger		myEpassLogger;

  /**
   * elem must not be null: its ID is read here to bind the logger, and every method delegates to
   * it.
   */
  public LoggableElement(IElement elem,IAuthenToken token) {
		myElement 	= elem;
		// The same token is handed to every wrapper this class returns, so objects reached through
		// this element act for the same operator.
		myToken 		= token;
		//生成本Element的格式化输出格式串
		String desc ="[" +  myElement+ "]";
		//得到供本Element使用的日志记录器
		myEpassLogger =
		  EpassLogger.getLogger(LoggableElement.class.getName(),
												 myToken , this ,
												 desc , "" + myElement.getID() );
	} // end LoggableElement

  /**
	* 返回Element的ID（内部编号）。
	* @return long 本Element的ID。
	*/
  public long getID() {
		return myElement.getID();
	} // end getID

  /**
	* 获得本Element所对应的IResource。
	* @return IResource 本Element所对应的IResource。
	*/
  public IResource getResource() {
		IResource res		= myElement.getResource();
		return new LoggableResource(res, myToken);
	} // end getResource

  /**
	* 获得Element的标号（String）。
	* @return String Element的标号。
	*/
  public String getLabel() {
		return myElement.getLabel();
	} // end getLabel

  /**
	* 获得Element的显示名称。
	* @return String Element的显示名称。
	*/
  public String getDisplayName() {
		return myElement.getDisplayName();
	} // end getDisplayName

  /**
	* 设置Element的显示名称，并记录日志。
	* @param display_name 新的Element显示名称。
	*/
  public void setDisplayName(String display_name) {

		// The change is applied before the entry is built, so an exception from the wrapped
		// element leaves no log entry.
		myElement.setDisplayName(display_name);

		EpassMethod		 method 		=
		  new EpassMethod("setDisplayName", "设置名称");
		method.addParameter(1 , "新的名称",
												String.class,
												String.class,
												display_name);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

  /**
	* 获得Element的描述。
	* @return String Element的描述。
	*/
  public String getDesc() {
		return myElement.getDesc();
	}

  /**
	* 设置Element的描述，并记录日志。
	* @param desc 新的Element的描述。
	*/
  public void setDesc(String desc) {
		myElement.setDesc(desc);
		EpassMethod		 method 		=
		  new EpassMethod("setDesc", "设置描述");
		method.addParameter(1 , "新的描述",
												String.class,
												String.class,
												desc);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

  /**
	* 获得Element的类型。
	* @return IType Element的类型。
	*/
  public IType getType() {
		IType type	 = myElement.getType();
		return type == null ? null : new LoggableType(type, myToken);
	}

  /**
	* 设置Element的类型，并记录日志。
	* <p>注意：这里的Type是个IType。
	* @param type 新的Element的类型。
	*/
  public void setType(IType type) {
		myElement.setType(type);
		EpassMethod		 method 		=
		  new EpassMethod("setType", "设置类型");
		// type's class and ID are read for the entry after the change has been applied; a null
		// type is logged as cleared.
		method.addParameter(1 , "新的类型",
												IType.class,
												type == null ? IType.class : type.getClass(),
												type == null ? null : "" + type.getID(), "" + type);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

  /**
	* 检测该Element是否具有并行锁。
	* @return boolean 布尔型的，若有锁，true；否则，false。
	*/
  public boolean isLocked() {
		return myElement.isLocked();
	}

  /**
	* 检测认证身份是否具有管理权限。
	* @return boolean 布尔型的，如果具有管理权限，为true；否则为false。
	* @see getPermissions
	*/
  public boolean canAdmin() {
		return myElement.canAdmin();
	} // end canAdmin

  /**
	* 检测认证身份是否具有访问权限。
	* @return boolean 布尔型的，如果具有访问权限，为true；否则为false。
	* @see getPermissions
	*/
  public boolean canAccess() {
		return myElement.canAccess();
	} // end canAccess

  /**
	* 获得本Element的标准/非标准扩展属性的值。
	* <p>如果值是IType，则返回支持日志记录的LoggableType。</p>
	* @param ext_attr 需要获得的扩展属性的属性描述符。
	* @return Object 扩展属性值。
	*/
  public Object getProperty(IExtendAttribute ext_attr) {
		Object result = myElement.getProperty(ext_attr);

		// Only IType results are wrapped; any other value, including null, is returned unchanged.
		if (result instanceof IType) {
		  return new LoggableType((IType) result, myToken);
		}
		return result;
	} // end getProperty

  /**
	* 设置/改变本Element的标准/非标准扩展属性的值，并记录日志。
	* @param ext_attr 需要设置/改变的扩展属性的属性描述符。
	* @param ext_attr_value 表示扩展属性新值的Object对象。
	*/
  public void setProperty(IExtendAttribute ext_attr, Object ext_attr_value) {

		myElement.setProperty(ext_attr, ext_attr_value);
		EpassMethod		 method 		=
		  new EpassMethod("setProperty", "设置扩展属性值");
		method.addParameter(1 , "被设置的扩展属性",
												IExtendAttribute.class,
												ext_attr.getClass(),
												"" + ext_attr.getID(), ext_attr.toString());
		// A null ext_attr_value removes the property and is logged as an empty text. The stored
		// form comes from the attribute type's category, and the readable form from toString().
		method.addParameter(2 , "被设置的新值",
												Object.class,
												ext_attr_value == null ? Object.class : ext_attr_value.getClass(),
												ext_attr.getAttrType().getCategory().getValueString(ext_attr_value),
												ext_attr_value == null ? "" : ext_attr_value.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	} // end setProperty

  /**
	* 删除本Element的标准/非标准扩展属性的值，并记录日志。
	* @param ext_attr 需要删除的扩展属性的属性描述符。
	*/
  public void deleteProperty(IExtendAttribute ext_attr) {
		myElement.deleteProperty(ext_attr);
		EpassMethod		 method 		=
		  new EpassMethod("deleteProperty", "删除扩展属性值");
		method.addParameter(1 , "被删除值的扩展属性",
												IExtendAttribute.class,
												ext_attr.getClass(),
												"" + ext_attr.getID(), ext_attr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	} // end deleteProperty

  /**
	* 检查本Element的标准/非标准扩展属性是否存在。
	* @param ext_attr 需要检查的扩展属性描述符。
	* @return boolean 表示指定的扩展属性是否存在（本Element是否具有该扩展属性）。如果
	* 为true，表示存在；否则不存在。
	*/
  public boolean isPropertyContained(IExtendAttribute ext_attr) {
		return myElement.isPropertyContained(ext_attr);
	} // end isPropertyContained

  /**
	* 获得本Element的所有标准/非标准扩展属性的Iterator。
	* <p>该Iterator的每个成员都是个IExtendAttribute类型。
	* @return Iterator 本Element的所有标准/非标准扩展属性的Iterator。
	*/
  public Iterator getAllProperties() {
		return new LoggableExtendAttributeIterator(myElement.getAllProperties(), myToken);
	} // end getAllProperties

  /**
	* 判断本Element的指定扩展属性是否是私有扩展属性。
	* @param ext_attr  需要判断的扩展属性的属性描述符。
	* @return boolean  如果是私有扩展属性，则返回为true；否则，返回false。
	*/
  public boolean isCustomProperty(IExtendAttribute ext_attr) {
		return myElement.isCustomProperty(ext_attr);
	}

  /**
	* 为本Element添加一个私有扩展属性，并记录日志。
	* @param attr_type 私有扩展属性的类型。
	* @param ext_attr_name 私有扩展属性的名称。
	* @return IExtendAttribute 新增加的私有扩展属性的属性描述符。
	* @see deleteCustomProperty(IExtendAttribute)
	*/
  public IExtendAttribute addCustomProperty(ITypeManager attr_type, String ext_attr_name) {
		IExtendAttribute addedCustomAttr = myElement.addCustomProperty(attr_type, ext_attr_name);

		EpassMethod	 method 		= new EpassMethod("addCustomProperty", "增加私有扩展属性");
		// The ID is read from the returned attribute because the wrapped element assigns it in
		// this overload.
		method.addParameter(1,
												"新增加私有扩展属性的标识",
												Long.TYPE,
												Long.class,
												"" + addedCustomAttr.getID());
		method.addParameter(2,
												"新增加私有扩展属性的类型",
												ITypeManager.class,
												attr_type.getClass(),
												"" + attr_type.getID(), attr_type.toString());
		method.addParameter(3,
												"新增加私有扩展属性的名称",
												String.class,
												String.class,
												ext_attr_name);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		return addedCustomAttr;
	} // end addCustomProperty

  /**
	* 为本Element添加一个私有扩展属性，并记录日志。
	* <p>该私有扩展属性的ID由传递的参数确定。</p>
	* @param attr_id 新扩展属性新的属性ID。
	* @param attr_type 私有扩展属性的类型。
	* @param ext_attr_name 私有扩展属性的名称。
	* @return IExtendAttribute 新增加的私有扩展属性的属性描述符。
	* @see deleteCustomProperty(IExtendAttribute)
	*/
  public IExtendAttribute addCustomProperty(long attr_id, ITypeManager attr_type, String ext_attr_name) {

		IExtendAttribute addedCustomAttr =
		  myElement.addCustomProperty(attr_id, attr_type, ext_attr_name);

		EpassMethod	 method 		= new EpassMethod("addCustomProperty", "增加私有扩展属性");
		// This overload logs the caller's attr_id, not the ID of the returned attribute.
		method.addParameter(1,
												"新增加私有扩展属性的标识",
												Long.TYPE,
												Long.class,
												"" + attr_id);
		method.addParameter(2,
												"新增加私有扩展属性的类型",
												ITypeManager.class,
												attr_type.getClass(),
												"" + attr_type.getID(), attr_type.toString());
		method.addParameter(3,
												"新增加私有扩展属性的名称",
												String.class,
												String.class,
												ext_attr_name);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
		return addedCustomAttr;
	} // end addCustomProperty

  /**
	* 删除本Element的一个私有扩展属性，并记录日志。
	* @param ext_attr 需要删除的私有扩展属性的属性描述符。
	* @exception ExtendAttributeException 由实际执行对象删除失败时抛出。
	*/
  public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
		// If the wrapped element throws ExtendAttributeException, it propagates before anything is
		// logged.
		myElement.deleteCustomProperty(ext_attr);
		EpassMethod		 method 		=
		  new EpassMethod("deleteCustomProperty", "删除私有扩展属性");
		method.addParameter(1 , "被删除的私有扩展属性",
												IExtendAttribute.class,
												ext_attr.getClass(),
												"" + ext_attr.getID(), ext_attr.toString());
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	} // end deleteCustomProperty

  /**
	* 返回本Element的所有私有扩展属性的迭代器。
	* <p>该迭代器的每个成员都是个IExtendAttribute类型。
	* @return Iterator 本Element的所有私有扩展属性的迭代器。
	*/
  public Iterator getAllCustomProperties() {
		return new LoggableExtendAttributeIterator(myElement.getAllCustomProperties(), myToken);
	} // end getAllCustomProperties

  /**
	* 返回本Element的所有私有扩展属性的个数。
	* @return int
	*/
  public int getAllCustomPropertiesCount() {
		return myElement.getAllCustomPropertiesCount();
	}

  /**
	* 删除本Element的所有标准扩展属性和私有扩展属性。
	*/
  public void deleteAllProperties() {
		myElement.deleteAllProperties();
		EpassMethod		 method 		=
		  new EpassMethod("deleteAllProperties", "删除所有扩展属性值");
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	} // end deleteAllProperties

  /**
	* 获得对于某行为activityID，本身份是否用访问该资源的权限。
	* @param activityID 行为ID号。
	* @return boolean 是否存有权限。
	*/
  public boolean isAuthorized(int activityID) {
		return myElement.isAuthorized(activityID);
	} // end isAuthorized

  /**
	* 获得某身份对本Element的复合管理权限。
	* @param token 授权对象的身份和绑定条件。
	* @return Permissions 某身份对某资源的复合管理权限。
	*/
  public Permissions getPermissions(IAuthenToken token) {
		return myElement.getPermissions(token);
	} // end getPermissions

  /**
	* 获得本元件的授权管理器IPermissionsManager。
	* @return 本元件支持日志记录的授权管理器IPermissionsManager。
	*/
  public IPermissionsManager getPermissionsManager() {
		return new LoggablePermissionManager(myElement.getPermissionsManager(), myToken);
	} // end getPermissionsManager

  /**
	* 通过传递的operator和id的值来获得一个IElement。
	* <P>如果没有找到Element，则抛出IllegalArgumentException异常。
	* @param operator 操作者
	* @param id 元件ID
	* @return 应用系统管理器返回的IElement。
	*/
  public static IElement valueOf(String operator, String id) {
		// An operator name is turned into a token here, so the lookup runs under that operator's
		// authorization.
		IAuthenToken	 token	 = AuthenticationFactory.getAuthenToken(operator);
		IAppSystemManager appMgr = AuthorizationFactory.getInstance(token).getAppSystemManager();
		try {
		  // id must be a decimal long. For example "42" loads element 42, while "4x" throws
		  // NumberFormatException, itself an IllegalArgumentException. The element is returned as
		  // the manager gives it, without wrapping.
		  return appMgr.getElement(Long.valueOf(id).longValue());
		} catch (ElementNotFoundException e) {
		  throw new IllegalArgumentException("Can not load element with ID [" + id +
											 "]");
		}
	} // end valueOf

  /**
	* 获取本Element的描述信息。
	* @return 描述本Element的信息字符串。
	*/
  public String toString() {
		return myElement.toString();
	}

  /**
	* 获取本标准元件的哈希码。
	* @return 本对象的hash码。
	*/
  public int hashCode() {
		// Hashes like the wrapped element, so a wrapper and its element land in the same hash
		// bucket.
		return myElement.hashCode();
	} // end hashCode

  /**
	* 判断本标准元件是否跟传递的某个对象相同。
	* <P>由实际执行的IElement对象进行比较。
	* @param obj 被比较的对象。
	* @return boolean 是否相同。
	*/
  public boolean equals(Object obj) {
		// obj is passed through unchanged. Whether two wrappers, or a wrapper and a bare element,
		// compare equal depends on the wrapped element's equals.
		return myElement.equals(obj);
	} // end equals
}
