/*
 * Wraps another IUser and forwards each IUser call to it, recording most write operations as log
 * entries tied to an authentication token. Each logged setter first applies the change to the
 * wrapped user. It then builds an EpassMethod that describes the call and its new value, and
 * passes it to an EpassLogger created once in the constructor. Reads that return types or extended
 * attributes hand back logging wrappers that carry the same token. Identity methods delegate to
 * the wrapped user, and the static valueOf loads a user from its numeric ID given as text.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.category.EpassCategory;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttribute;
import com.renrirex.epass2.extend.LoggableExtendAttributeIterator;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;
import com.renrirex.epass2.util.DateUtils;

import java.util.Date;
import java.util.Iterator;

/**
 * <p> Title: LoggableUser </p>
 * <p> Description: 记录日志的用户对象 </p>
 *
 */
public class LoggableUser implements IUser {
  /**
   *  标识对象属性修改
   */
  public static final String LOG_B_MODIFY_INFO = "modify_info";
  /**
   * The wrapped user holds the real state; every accessor reads from it and every setter writes to
   * it.
   */
  private IUser myUser;
  /**
   * This token goes to the logger and to every wrapper this class creates, so all of them share
   * it.
   */
  private IAuthenToken myToken = null;
  /**
   * The logger is built once per instance with this wrapper as the logged object, so all entries
   * for one user share its description and ID.
   */
  private EpassLogger myEpassLogger;

 /**
  * 创建一个实例
  * @param user User
  * @param token IAuthenToken
  */
  public LoggableUser(IUser user, IAuthenToken token) {
    myUser = user;
    myToken = token;

    // The description is the wrapped user's toString in brackets; a user printing as u1 gives
    // [u1].
    String desc = "[" + myUser + "]";
    // The ID is turned into text by string concatenation, so the long 42 is passed as "42".
    myEpassLogger = EpassLogger.getLogger(LoggableUser.class.getName(),
                          myToken, this, desc, "" + myUser.getID());
  }

  /**
   * @return long
   */
  public long getID() {
    return myUser.getID();
  }

  /**
   * @return String
   */
  public String getLoginName() {
    return myUser.getLoginName();
  }

  /**
   * @return String
   */
  public String getName() {
    return myUser.getName();
  }

  /**
   * @param name String
   */
  public void setName(String name) {
    // The change is applied to the wrapped user before logging, so a setter that throws leaves no
    // log entry.
    myUser.setName(name);

    EpassMethod method = new EpassMethod("setName", "\u8bbe\u7f6e\u540d\u79f0");
    // Parameter position 1, with both the declared and the runtime type String, followed by the
    // new value as the logged text.
    method.addParameter(1, "\u65b0\u7684\u540d\u79f0", String.class, String.class, name);

    // LOG_B_MODIFY_INFO tags the entry as a change to the user's attributes; every logged setter
    // in this class uses the same tag.
    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getNamePinYin() {
    return myUser.getNamePinYin();
  }

  /**
   * @param pinYin String
   */
  public void setNamePinYin(String pinYin) {
    myUser.setNamePinYin(pinYin);

    EpassMethod method = new EpassMethod("setNamePinYin", "\u8bbe\u7f6e\u59d3\u540d\u62fc\u97f3");
    method.addParameter(1, "\u65b0\u7684\u59d3\u540d\u62fc\u97f3", String.class, String.class, pinYin);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return IType
   */
  public IType getUserType() {
    // A new wrapper is built on each call and carries this object's token; a user without a type
    // has none to wrap.
    IType type = myUser.getUserType();
    return type == null ? null : new LoggableType(type, myToken);
  }

  /**
   * @param user_type IType
   */
  public void setUserType(IType user_type) {
    myUser.setUserType(user_type);

    EpassMethod method = new EpassMethod("setUserType", "\u8bbe\u7f6e\u7528\u6237\u7c7b\u578b");
    // A type is logged by its ID as text, with its toString form as the display value.
    method.addParameter(1, "\u65b0\u7684\u7528\u6237\u7c7b\u578b", IType.class, user_type.getClass(), "" + user_type.getID(), user_type.toString());

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getDesc() {
    return myUser.getDesc();
  }

  /**
   * @param desc String
   */
  public void setDesc(String desc) {
    myUser.setDesc(desc);

    EpassMethod method = new EpassMethod("setDesc", "\u8bbe\u7f6e\u63cf\u8ff0");
    method.addParameter(1, "\u65b0\u7684\u63cf\u8ff0", String.class, String.class, desc);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @param coded_passwd String
   */
  public void setCodedPasswd(String coded_passwd) {
    myUser.setCodedPasswd(coded_passwd);

    EpassMethod method = new EpassMethod("setCodedPasswd", "\u8bbe\u7f6e\u5bc6\u6587\u53e3\u4ee4");
    method.addParameter(1, "\u65b0\u7684\u5bc6\u6587\u53e3\u4ee4", String.class, String.class, coded_passwd);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getCodedPasswd() {
    return myUser.getCodedPasswd();
  }

  /**
   * @param passwd String
   */
  public void setPasswd(String passwd) {
    myUser.setPasswd(passwd);

    EpassMethod method = new EpassMethod("setPasswd", "\u8bbe\u7f6e\u660e\u6587\u53e3\u4ee4");
    // The logged value is the constant "******", so the plain password given here does not reach
    // the log entry.
    method.addParameter(1, "\u65b0\u7684\u660e\u6587\u53e3\u4ee4", String.class, String.class, "******");

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return boolean
   */
  public boolean isValid() {
    return myUser.isValid();
  }

  /**
   * @param value boolean
   */
  public void setValid(boolean value) {
    myUser.setValid(value);

    EpassMethod method = new EpassMethod("setValid", "\u8bbe\u7f6e\u662f\u5426\u6709\u6548");
    // A boolean is logged with its primitive and boxed types and its "true" or "false" text, plus
    // a display label chosen by the value.
    method.addParameter(1, "", boolean.class, Boolean.class, "" + value, value? "\u6709\u6548":"\u65e0\u6548");

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getInvalidCause() {
    return myUser.getInvalidCause();
  }

  /**
   * @param cause String
   */
  public void setInvalidCause(String cause) {
    myUser.setInvalidCause(cause);

    EpassMethod method = new EpassMethod("setInvalidCause", "\u8bbe\u7f6e\u5931\u6548\u539f\u56e0");
    method.addParameter(1, "\u5931\u6548\u539f\u56e0", String.class, String.class, cause);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return int
   */
  public int getPositionCode() {
    return myUser.getPositionCode();
  }

  /**
   * @param pos_code int
   */
  public void setPositionCode(int pos_code) {
    myUser.setPositionCode(pos_code);

    EpassMethod method = new EpassMethod("setPositionCode", "\u8bbe\u7f6e\u804c\u4f4d\u4ee3\u7801");
    // The declared type is int and the runtime type is the boxed Integer; the code 7 is logged as
    // "7".
    method.addParameter(1, "\u65b0\u7684\u804c\u4f4d\u4ee3\u7801", int.class, Integer.class, "" + pos_code);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getIDCardNumber() {
    return myUser.getIDCardNumber();
  }

  /**
   * @param idcn String
   */
  public void setIDCardNumber(String idcn) {
    myUser.setIDCardNumber(idcn);

    EpassMethod method = new EpassMethod("setIDCardNumber", "\u8bbe\u7f6e\u8eab\u4efd\u8bc1\u53f7");
    method.addParameter(1, "\u65b0\u7684\u8eab\u4efd\u8bc1\u53f7", String.class, String.class, idcn);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getEmail() {
    return myUser.getEmail();
  }

  /**
   * @param email String
   */
  public void setEmail(String email) {
    myUser.setEmail(email);

    EpassMethod method = new EpassMethod("setEmail", "\u8bbe\u7f6e\u7535\u5b50\u90ae\u4ef6");
    method.addParameter(1, "\u65b0\u7684\u7535\u5b50\u90ae\u4ef6", String.class, String.class, email);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getBusinessTel() {
    return myUser.getBusinessTel();
  }

  /**
   * @param tel String
   */
  public void setBusinessTel(String tel) {
    myUser.setBusinessTel(tel);

    EpassMethod method = new EpassMethod("setBusinessTel", "\u8bbe\u7f6e\u5546\u52a1\u7535\u8bdd");
    method.addParameter(1, "\u65b0\u7684\u5546\u52a1\u7535\u8bdd", String.class, String.class, tel);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getHomeTel() {
    return myUser.getHomeTel();
  }

  /**
   * @param tel String
   */
  public void setHomeTel(String tel) {
    myUser.setHomeTel(tel);

    EpassMethod method = new EpassMethod("setHomeTel", "\u8bbe\u7f6e\u4f4f\u5b85\u7535\u8bdd");
    method.addParameter(1, "\u65b0\u7684\u4f4f\u5b85\u7535\u8bdd", String.class, String.class, tel);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return String
   */
  public String getMobileTel() {
    return myUser.getMobileTel();
  }

  /**
   * @param tel String
   */
  public void setMobileTel(String tel) {
    myUser.setMobileTel(tel);

    EpassMethod method = new EpassMethod("setMobileTel", "\u8bbe\u7f6e\u79fb\u52a8\u7535\u8bdd");
    method.addParameter(1, "\u65b0\u7684\u79fb\u52a8\u7535\u8bdd", String.class, String.class, tel);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @param token IAuthenToken
   * @return Permissions
   */
  public Permissions getPermissions(IAuthenToken token) {
    return myUser.getPermissions(token);
  }

  /**
   * @param behavior_id int
   * @return boolean
   */
  public boolean isAuthorized(int behavior_id) {
    return myUser.isAuthorized(behavior_id);
  }

  /**
   * @return boolean
   */
  public boolean isLocked() {
    return myUser.isLocked();
  }

  /**
   * @return Date
   */
  public Date getCreationDate() {
    return myUser.getCreationDate();
  }

  /**
   * @return Date
   */
  public Date getExpireDate() {
    return myUser.getExpireDate();
  }

  /**
   * @param expDate Date
   */
  public void setExpireDate(Date expDate) {
    myUser.setExpireDate(expDate);

    EpassMethod method = new EpassMethod("setExpireDate", "\u8bbe\u7f6e\u7528\u6237\u5e10\u53f7\u8fc7\u671f\u65f6\u95f4");
    // The same formatter produces both the stored value text and the display text of the date.
    method.addParameter(1, "\u65b0\u7684\u8fc7\u671f\u65f6\u95f4", Date.class, Date.class,
                        DateUtils.dateTime2DateString(expDate),
                        DateUtils.dateTime2DateString(expDate));

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return boolean
   */
  public boolean isExpired() {
    return myUser.isExpired();
  }

  /**
   * @return Date
   */
  public Date getPwdExpDate() {
    return myUser.getPwdExpDate();
  }

  /**
   * @param expDate Date
   */
  public void setPwdExpDate(Date expDate) {
    myUser.setPwdExpDate(expDate);

    EpassMethod method = new EpassMethod("setPwdExpDate", "\u8bbe\u7f6e\u53e3\u4ee4\u8fc7\u671f\u65f6\u95f4");
    method.addParameter(1, "\u65b0\u7684\u8fc7\u671f\u65f6\u95f4", Date.class, Date.class,
                        DateUtils.dateTime2DateString(expDate),
                        DateUtils.dateTime2DateString(expDate));

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return boolean
   */
  public boolean isPwdExpired() {
    return myUser.isPwdExpired();
  }

  /**
   * @return Date
   */
  public Date getDimissionDate() {
    return myUser.getDimissionDate();
  }

  /**
   * @param dimiDate Date
   */
  public void setDimissionDate(Date dimiDate) {
    myUser.setDimissionDate(dimiDate);

    EpassMethod method = new EpassMethod("setDimissionDate", "\u8bbe\u7f6e\u79bb\u804c\u65f6\u95f4");
    method.addParameter(1, "\u65b0\u7684\u79bb\u804c\u65f6\u95f4", Date.class, Date.class,
                        DateUtils.dateTime2DateString(dimiDate),
                        DateUtils.dateTime2DateString(dimiDate));

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return boolean
   */
  public boolean isDismissed() {
    return myUser.isDismissed();
  }

  /**
   * @return Date
   */
  public Date getLastPasswordSetDate() {
    return myUser.getLastPasswordSetDate();
  }

  /**
   * @param extAttr IExtendAttribute
   * @return Object
   */
  public Object getProperty(IExtendAttribute extAttr) {
    Object result = myUser.getProperty(extAttr);
    // A type value is wrapped with this object's token, as in getUserType; any other value, null
    // included, is returned unchanged.
    if (result instanceof IType) {
      return new LoggableType((IType)result, myToken);
    } else {
      return result;
    }
  }

  /**
   * @param extAttr IExtendAttribute
   * @param extAttrValue Object
   */
  public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
    myUser.setProperty(extAttr, extAttrValue);

    EpassMethod method = new EpassMethod("setProperty", "\u8bbe\u7f6e\u6269\u5c55\u5c5e\u6027");
    // The attribute is logged by its ID as text and by its toString form.
    method.addParameter(1, "\u6269\u5c55\u5c5e\u6027", IExtendAttribute.class, extAttr.getClass(), "" + extAttr.getID(), extAttr.toString());

    // The attribute's type supplies a category, which formats the new value as the logged text;
    // toString gives the display text.
    EpassCategory cate = extAttr.getAttrType().getCategory();
    method.addParameter(2, "\u65b0\u5c5e\u6027\u503c", Object.class, extAttrValue.getClass(), cate.getValueString(extAttrValue), extAttrValue.toString());

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @param extAttr IExtendAttribute
   */
  public void deleteProperty(IExtendAttribute extAttr) {
    // This call is only forwarded; no log entry is written for the removal.
    myUser.deleteProperty(extAttr);
  }

  /**
   * @param extAttr IExtendAttribute
   * @return boolean
   */
  public boolean isPropertyContained(IExtendAttribute extAttr) {
    return myUser.isPropertyContained(extAttr);
  }

  /**
   * @return Iterator
   */
  public Iterator getAllProperties() {
    // The wrapped user's iterator is passed together with this token to a
    // LoggableExtendAttributeIterator.
    return new LoggableExtendAttributeIterator(myUser.getAllProperties(), myToken);
  }

  /**
   * @param ext_attr IExtendAttribute
   * @return boolean
   */
  public boolean isCustomProperty(IExtendAttribute ext_attr) {
    return myUser.isCustomProperty(ext_attr);
  }

  /**
   * @param attrType ITypeManager
   * @param attrName String
   * @return IExtendAttribute
   */
  public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
    // The wrapped user creates the attribute first, so its assigned ID is known when the log entry
    // is built.
    IExtendAttribute newExtAttr = myUser.addCustomProperty(attrType, attrName);

    EpassMethod method = new EpassMethod("addCustomProperty", "\u589e\u52a0\u79c1\u6709\u6269\u5c55\u5c5e\u6027");
    // Three parameters are logged: the new attribute's ID, the type manager by ID and toString,
    // and the name.
    method.addParameter(1, "\u79c1\u6709\u6269\u5c55\u5c5e\u6027\u6807\u8bc6", long.class, Long.class, "" + newExtAttr.getID());
    method.addParameter(2, "\u79c1\u6709\u6269\u5c55\u5c5e\u6027\u7c7b\u578b", ITypeManager.class, attrType.getClass(), "" + attrType.getID(), attrType.toString());
    method.addParameter(3, "\u65b0\u5c5e\u6027\u503c", String.class, String.class, attrName);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);

    // The caller receives a wrapper that holds this token, not the attribute the wrapped user
    // returned.
    return new LoggableExtendAttribute(newExtAttr, myToken);
  }

  /**
   * @param id long
   * @param attrType ITypeManager
   * @param attrName String
   * @return IExtendAttribute
   */
  public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
    // Here the caller supplies the ID, so the log uses the argument instead of reading it back
    // from the result.
    IExtendAttribute newExtAttr = myUser.addCustomProperty(id, attrType, attrName);

    EpassMethod method = new EpassMethod("addCustomProperty", "\u589e\u52a0\u79c1\u6709\u6269\u5c55\u5c5e\u6027");
    method.addParameter(1, "\u65b0\u79c1\u6709\u5c5e\u6027\u6807\u8bc6", long.class, Long.class, "" + id);
    method.addParameter(2, "\u79c1\u6709\u6269\u5c55\u5c5e\u6027\u7c7b\u578b", ITypeManager.class, attrType.getClass(), "" + attrType.getID(), attrType.toString());
    method.addParameter(3, "\u5c5e\u6027\u540d\u79f0", String.class, String.class, attrName);

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);

    return new LoggableExtendAttribute(newExtAttr, myToken);
  }

  /**
   * @param ext_attr IExtendAttribute
   * @throws ExtendAttributeException
   */
  public void deleteCustomProperty(IExtendAttribute ext_attr) throws
      ExtendAttributeException {
    // If the wrapped user throws ExtendAttributeException, the exception propagates before any log
    // entry is made.
    myUser.deleteCustomProperty(ext_attr);

    EpassMethod method = new EpassMethod("deleteCustomProperty", "\u5220\u9664\u79c1\u6709\u6269\u5c55\u5c5e\u6027");
    method.addParameter(1, "\u79c1\u6709\u6269\u5c55\u5c5e\u6027", IExtendAttribute.class, ext_attr.getClass(), "" + ext_attr.getID(), ext_attr.toString());

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @return Iterator
   */
  public Iterator getAllCustomProperties() {
    return new LoggableExtendAttributeIterator(myUser.getAllCustomProperties(), myToken);
  }

  /**
   * @return int
   */
  public int getAllCustomPropertiesCount() {
    return myUser.getAllCustomPropertiesCount();
  }

  public void deleteAllProperties() {
    myUser.deleteAllProperties();
    // No parameters are added; the entry records only the call itself.
    EpassMethod method = new EpassMethod("deleteAllProperties", "\u5220\u9664\u6240\u6709\u6269\u5c55\u5c5e\u6027\u503c");

    myEpassLogger.log(method, LoggableUser.LOG_B_MODIFY_INFO);
  }

  /**
   * @param operator String
   * @param value String userID_Str
   * @return IUser
   */
  public static IUser valueOf(String operator, String value) {
    // A token is resolved for the operator name, and the user manager comes from the authorization
    // factory bound to that token.
    IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);

    AuthorizationFactory factory = AuthorizationFactory.getInstance(token);
    IUserManager userMgr = factory.getUserManager();

    IUser result = null;
    try {
      // Long.valueOf parses decimal text, so "15" loads user 15; text that is not a number throws
      // NumberFormatException, which is not caught here.
      result = userMgr.getUser(Long.valueOf(value).longValue());
    } catch (UserNotFoundException ex) {
      // A missing user is reported as IllegalArgumentException, with the ID text in the message.
      throw new IllegalArgumentException("Can not load user with ID ["
                                         + value + "]");
    }

    // The user comes straight from the manager and is not wrapped in LoggableUser.
    return result;
  }

  /**
   * @return String
   */
  public String toString() {
    return myUser.toString();
  }

  /**
   * @return int
   */
  public int hashCode() {
    // Hashing and equality delegate to the wrapped user, so a wrapper hashes like its user, and
    // equals compares the argument with the wrapped user rather than with this wrapper.
    return myUser.hashCode();
  }

  /**
   * @param obj Object
   * @return boolean
   */
  public boolean equals(Object obj) {
    return myUser.equals(obj);
  }
}
