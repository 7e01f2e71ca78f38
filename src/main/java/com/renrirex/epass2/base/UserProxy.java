/*
 * Wraps an IUser so that writes to it can be gated by permissions, while every read passes
 * straight through to the wrapped user. The constructor sets the mode: with checking on, it asks
 * the user for its permissions under the given token, merges in the extra Permissions passed by
 * the caller, and keeps that merged set for every later check. Most setters need AF_ADMIN_B_ID or
 * AF_USER_ADMIN_B_ID; the password, pinyin, e-mail and telephone setters also accept
 * USER_SELF_ADMIN_B_ID while the user is not locked. Types, extended attributes and attribute
 * iterators handed out are wrapped in their own proxies that carry the same token, caller
 * permissions and checking flag.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Date;
import java.util.Iterator;

/**
 * 用户代理类。
 */
public class UserProxy implements IUser {
    /**
     * 构造方法。
     * @param user 用户。
     * @param token 授权标识。
     * @param perms 权限列表。
     * @param need_perms_check 是否需要权限检查。
     */
    public UserProxy(IUser user, IAuthenToken token, Permissions perms, boolean need_perms_check) {
        // The flag is stored first because it alone decides whether the permission fields get
        // filled. When it is false, myPerms and myCurrentPerms stay null, and every method either
        // reads them only inside a myNeedPermsCheck branch or just forwards myPerms together with
        // the false flag.
        myNeedPermsCheck = need_perms_check;
        myUser = user;
        myToken = token;
        if (myNeedPermsCheck) {
            // The caller's extra permissions are also kept unmerged, because TypeProxy,
            // ExtendAttributeProxy and ExtendAttributeIteratorProxy receive these rather than the
            // merged set.
            myPerms = perms;
            
            // The user's own permissions are fetched once, here; no method fetches them again, so
            // all later checks in this proxy use the set obtained at construction.
            myCurrentPerms = user.getPermissions(token);
            // mergeWith is called on the fetched set and nothing is reassigned, so the merged
            // permissions are whatever that object holds afterwards. Each guarded setter and
            // isAuthorized call hasPermission on this object.
            myCurrentPerms.mergeWith(perms);
        }
    }
    
    /**
     * 获取用户ID。
     * @return 用户ID。
     */
    public long getID() {
        // Reads are never guarded: every getter and is-method just delegates to myUser, whatever
        // the flag and permissions are.
        return(myUser.getID());
    }
    
    /**
     * 获取登录名。
     * @return 登录名。
     */
    public String getLoginName() {
        return(myUser.getLoginName());
    }
    
    /**
     * 获取用户姓名。
     * @return 用户姓名。
     */
    public String getName() {
        return(myUser.getName());
    }
    
    /**
     * 设置用户姓名。
     * @param name 用户姓名。
     */
    public void setName(String name) {
        // Admin-only rule: with checking on, the call throws UnauthorizedException unless the
        // merged set holds AF_ADMIN_B_ID or AF_USER_ADMIN_B_ID, and myUser is left untouched when
        // it throws. With checking off, the value goes straight through. The same two-permission
        // test guards every admin-only setter below.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setName(name);
        }
        else {
            myUser.setName(name);
        }
    }
    
    /**
     * 获取名称拼音。
     * @return 名称拼音。
     */
    public String getNamePinYin() {
        return(myUser.getNamePinYin());
    }
    
    /**
     * 设置名称拼音。
     * @param pinYin 名称拼音。
     */
    public void setNamePinYin(String pinYin) {
        // Self-service rule: either admin permission lets the write through whatever the lock
        // state. Failing that, USER_SELF_ADMIN_B_ID allows it only while the user is not locked,
        // and with none of the three the call throws UnauthorizedException. For example, a caller
        // holding only USER_SELF_ADMIN_B_ID gets IllegalStateException on a locked user, and on an
        // unlocked user the write happens.
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setNamePinYin(pinYin);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                // The lock state is read from the wrapped user at call time, so a user locked
                // after this proxy was built is still blocked from self-service writes. The
                // exception message comes from EpassStringsManager.
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setNamePinYin(pinYin);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setNamePinYin(pinYin);
        }
    }
    
    /**
     * 获取用户类型。
     * @return 用户类型。
     */
    public IType getUserType() {
        IType type = myUser.getUserType();
        // A null type is returned as null rather than wrapped. Otherwise the wrapper receives
        // myPerms, the caller's unmerged permissions, together with the token and flag, not the
        // merged myCurrentPerms.
        return type == null ? null : new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
    }
    
    /**
     * 设置用户类型。
     * @param user_type 用户类型。
     */
    public void setUserType(IType user_type) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setUserType(user_type);
        }
        else {
            myUser.setUserType(user_type);
        }
    }
    
    /**
     * 获取描述。
     * @return 描述。
     */
    public String getDesc() {
        return(myUser.getDesc());
    }
    
    /**
     * 设置描述。
     * @param desc 描述。
     */
    public void setDesc(String desc) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setDesc(desc);
        }
        else {
            myUser.setDesc(desc);
        }
    }
    
    /**
     * 获取编码后的密码。
     * @return 编码后的密码。
     */
    public String getCodedPasswd() {
        // The coded password is returned without any permission check, like every other getter;
        // only writing it is guarded.
        return(myUser.getCodedPasswd());
    }
    
    /**
     * 设置编码后的密码。
     * @param codedPassword 编码后的密码。
     */
    public void setCodedPasswd(String codedPassword) {
        // Follows the self-service rule, so a caller with only USER_SELF_ADMIN_B_ID may set the
        // coded value directly, just as it may call setPasswd.
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setCodedPasswd(codedPassword);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setCodedPasswd(codedPassword);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setCodedPasswd(codedPassword);
        }
    }
    
    /**
     * 设置密码。
     * @param passwd 密码。
     */
    public void setPasswd(String passwd) {
        // Uses the same self-service rule as setCodedPasswd. This proxy has no getter for the
        // plain password, only for the coded form.
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setPasswd(passwd);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setPasswd(passwd);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setPasswd(passwd);
        }
    }
    
    /**
     * 判断用户是否有效。
     * @return true有效，false无效。
     */
    public boolean isValid() {
        return(myUser.isValid());
    }
    
    /**
     * 设置是否有效。
     * @param value true有效，false无效。
     */
    public void setValid(boolean value) {
        // Validity is admin-only. The lock state is not consulted on admin paths, so an admin can
        // change a locked user.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setValid(value);
        }
        else {
            myUser.setValid(value);
        }
    }
    
    /**
     * 获取无效原因。
     * @return 無效原因。
     */
    public String getInvalidCause() {
        return(myUser.getInvalidCause());
    }
    
    /**
     * 设置无效原因。
     * @param cause 無效原因。
     */
    public void setInvalidCause(String cause) {
        // Guarded separately from setValid. Either can be called alone, and nothing here keeps the
        // cause and the validity flag in step.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setInvalidCause(cause);
        }
        else {
            myUser.setInvalidCause(cause);
        }
    }
    
    /**
     * 获取职位代码。
     * @return 职位代码。
     */
    public int getPositionCode() {
        return(myUser.getPositionCode());
    }
    
    /**
     * 设置职位代码。
     * @param pos_code 职位代码。
     */
    public void setPositionCode(int pos_code) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setPositionCode(pos_code);
        }
        else {
            myUser.setPositionCode(pos_code);
        }
    }
    
    /**
     * 获取身份证号码。
     * @return 身份证号码。
     */
    public String getIDCardNumber() {
        return(myUser.getIDCardNumber());
    }
    
    /**
     * 设置身份证号码。
     * @param idcn 身份证号码。
     */
    public void setIDCardNumber(String idcn) {
        // The ID card number is admin-only, even though e-mail and the telephones follow the
        // self-service rule.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setIDCardNumber(idcn);
        }
        else {
            myUser.setIDCardNumber(idcn);
        }
    }
    
    /**
     * 获取电子邮件。
     * @return 电子邮件。
     */
    public String getEmail() {
        return(myUser.getEmail());
    }
    
    /**
     * 设置电子邮件。
     * @param email 电子邮件。
     */
    public void setEmail(String email) {
        // E-mail and the three telephone setters below share the self-service rule with the
        // password setters. A locked user with only USER_SELF_ADMIN_B_ID can no longer change
        // them, while admins still can.
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setEmail(email);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setEmail(email);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setEmail(email);
        }
    }
    
    /**
     * 获取商务电话。
     * @return 商务电话。
     */
    public String getBusinessTel() {
        return(myUser.getBusinessTel());
    }
    
    /**
     * 设置商务电话。
     * @param tel 商务电话。
     */
    public void setBusinessTel(String tel) {
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setBusinessTel(tel);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setBusinessTel(tel);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setBusinessTel(tel);
        }
    }
    
    /**
     * 获取家庭电话。
     * @return 家庭电话。
     */
    public String getHomeTel() {
        return(myUser.getHomeTel());
    }
    
    /**
     * 设置家庭电话。
     * @param tel 家庭电话。
     */
    public void setHomeTel(String tel) {
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setHomeTel(tel);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setHomeTel(tel);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setHomeTel(tel);
        }
    }
    
    /**
     * 获取移动电话。
     * @return 移动电话。
     */
    public String getMobileTel() {
        return(myUser.getMobileTel());
    }
    
    /**
     * 设置移动电话。
     * @param tel 移动电话。
     */
    public void setMobileTel(String tel) {
        if (myNeedPermsCheck) {
            if (myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) ||
                    myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                myUser.setMobileTel(tel);
            }
            else if (myCurrentPerms.hasPermission(EpassObjects.USER_SELF_ADMIN_B_ID)) {
                if (myUser.isLocked()) {
                    throw new IllegalStateException(
                            EpassStringsManager.getInstance().getLockedUserCanNotModifySelfInfoAndPassword());
                }
                myUser.setMobileTel(tel);
            }
            else {
                throw new UnauthorizedException();
            }
        }
        else {
            myUser.setMobileTel(tel);
        }
    }
    
    /**
     * 获取是否被锁定。
     * @return true被锁定，false未被锁定。
     */
    public boolean isLocked() {
        // This is the state the self-service setters consult. This proxy has no setter for it, so
        // locking and unlocking cannot be done through it.
        return(myUser.isLocked());
    }
    
    /**
     * 获取创建日期。
     * @return 创建日期。
     */
    public Date getCreationDate() {
        // The creation date has no setter here; through the proxy it can only be read.
        return(myUser.getCreationDate());
    }
    
    /**
     * 获取过期日期。
     * @return 过期日期。
     */
    public Date getExpireDate() {
        return(myUser.getExpireDate());
    }
    
    /**
     * 设置过期日。
     * @param expDate 过期日期。
     */
    public void setExpireDate(Date expDate) {
        // The expiry, password-expiry and dimission dates are all admin-only. isExpired,
        // isPwdExpired and isDismissed are answered by myUser from its own state.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setExpireDate(expDate);
        }
        else {
            myUser.setExpireDate(expDate);
        }
    }
    
    /**
     * 判断用户是否过期。
     * @return true过期，false未过期。
     */
    public boolean isExpired() {
        return(myUser.isExpired());
    }
    
    /**
     * 获取密码过期日期。
     * @return 密码过期日期。
     */
    public Date getPwdExpDate() {
        return(myUser.getPwdExpDate());
    }
    
    /**
     * 设置密码过期日期。
     * @param exp_date 过期日期。
     */
    public void setPwdExpDate(Date exp_date) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setPwdExpDate(exp_date);
        }
        else {
            myUser.setPwdExpDate(exp_date);
        }
    }
    
    /**
     * 判断用户密码是否过期。
     * @return true过期，false未过期。
     */
    public boolean isPwdExpired() {
        return(myUser.isPwdExpired());
    }
    
    /**
     * 获取离职日期。
     * @return 离职日期。
     */
    public Date getDimissionDate() {
        return(myUser.getDimissionDate());
    }
    
    /**
     * 设置离职日期。
     * @param dimi_date 离职日期。
     */
    public void setDimissionDate(Date dimi_date) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setDimissionDate(dimi_date);
        }
        else {
            myUser.setDimissionDate(dimi_date);
        }
    }
    
    /**
     * 判断用户是否已经离职。
     * @return true已经离职，false没有离职。
     */
    public boolean isDismissed() {
        return(myUser.isDismissed());
    }
    
    /**
     * 获取最新的密码设置时间。
     * @return 上次密码设置时间。
     */
    public Date getLastPasswordSetDate() {
        // Read-only through the proxy; whether setPasswd changes it is decided by myUser.
        return(myUser.getLastPasswordSetDate());
    }
    
    /**
     * 获取属性值。
     * @param extAttr 扩充属性类型。
     * @return 属性值。
     */
    public Object getProperty(IExtendAttribute extAttr) {
        // The property value is returned exactly as myUser gives it, unwrapped, unlike the
        // attributes returned by addCustomProperty.
        return(myUser.getProperty(extAttr));
    }
    
    /**
     * 设置属性值。
     * @param extAttr 扩充属性类型。
     * @param extAttrValue 扩充属性值。
     */
    public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
        // Setting a property value needs admin permission; USER_SELF_ADMIN_B_ID is not enough
        // here.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.setProperty(extAttr, extAttrValue);
        }
        else {
            myUser.setProperty(extAttr, extAttrValue);
        }
    }
    
    /**
     * 删除指定的属性。
     * @param extAttr 要删除的属性。
     */
    public void deleteProperty(IExtendAttribute extAttr) {
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.deleteProperty(extAttr);
        }
        else {
            myUser.deleteProperty(extAttr);
        }
    }
    
    /**
     * 判断属性是否被包含。
     * @param extAttr 被包含的属性。
     * @return true表示被包含，否则false。
     */
    public boolean isPropertyContained(IExtendAttribute extAttr) {
        return(myUser.isPropertyContained(extAttr));
    }
    
    /**
     * 属性迭代器。
     * @return 属性迭代器。
     */
    public Iterator getAllProperties() {
        // The raw iterator is handed to ExtendAttributeIteratorProxy with the same token, caller
        // permissions and flag that addCustomProperty gives to ExtendAttributeProxy.
        Iterator it = myUser.getAllProperties();
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }
    
    /**
     * 判断属性是否是被定制的。
     * @param ext_attr 扩充属性。
     * @return true表示是被定制的，否则false。
     */
    public boolean isCustomProperty(IExtendAttribute ext_attr) {
        return(myUser.isCustomProperty(ext_attr));
    }
    
    /**
     * 增加一个用户定制属性。
     * @param attrType 属性类型。
     * @param attrName 属性名。
     * @return 新增加的用户定制属性。
     */
    public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName) {
        // Both branches create the attribute through myUser and wrap the result the same way. The
        // flag only decides whether the admin test runs first, and an unauthorized call throws
        // before myUser is asked to add anything.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            IExtendAttribute ext_attr = myUser.addCustomProperty(attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
        else {
            IExtendAttribute ext_attr = myUser.addCustomProperty(attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
    }
    
    /**
     * 增加一个用户定制属性。
     * @param id ID。
     * @param attrType 属性类型。
     * @param attrName 属性名。
     * @return 新增加的用户定制属性。
     */
    public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName) {
        // Works like the two-argument overload but forwards the caller-chosen id to myUser.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            IExtendAttribute ext_attr = myUser.addCustomProperty(id, attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
        else {
            IExtendAttribute ext_attr = myUser.addCustomProperty(id, attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
        }
    }
    
    /**
     * 删除定制属性。
     * @param ext_attr 属性。
     * @exception ExtendAttributeException 删除定制属性失败时抛出此异常。
     */
    public void deleteCustomProperty(IExtendAttribute ext_attr) throws ExtendAttributeException {
        // UnauthorizedException is thrown before delegation. ExtendAttributeException comes only
        // from myUser and propagates unchanged.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.deleteCustomProperty(ext_attr);
        }
        else {
            myUser.deleteCustomProperty(ext_attr);
        }
    }
    
    /**
     * 获取所有用户定制属性。
     * @return 迭代器。
     */
    public Iterator getAllCustomProperties() {
        Iterator it = myUser.getAllCustomProperties();
        return new ExtendAttributeIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
    }
    
    /**
     * 获取所有用户定制属性的个数。
     * @return 用户定制属性的个数。
     */
    public int getAllCustomPropertiesCount() {
        // The count comes from myUser directly, not from walking the wrapped iterator.
        return(myUser.getAllCustomPropertiesCount());
    }
    
    /**
     * 删除所有的用户属性值。
     */
    public void deleteAllProperties() {
        // Admin-only; with checking off, any holder of this proxy can clear all property values.
        if (myNeedPermsCheck) {
            if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID) &&
                    !myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_USER_ADMIN_B_ID)) {
                throw new UnauthorizedException();
            }
            myUser.deleteAllProperties();
            
        }
        else {
            myUser.deleteAllProperties();
        }
    }
    
    /**
     * 判断是否具有指定行为的权限。
     * @param behavior_id 行为值。
     * @return true有权限，false没有。
     */
    public boolean isAuthorized(int behavior_id) {
        // With checking off, every behavior_id is reported as allowed; with checking on, the
        // answer comes from the merged set built in the constructor. For example, a proxy built
        // with need_perms_check false returns true for isAuthorized(AF_ADMIN_B_ID) even if the
        // user lacks that permission.
        if (myNeedPermsCheck) {
            return(myCurrentPerms.hasPermission(behavior_id));
        }
        else {
            return true;
        }
    }
    
    /**
     * 获取权限。
     * @param token 授权标识。
     * @return 用户的权限。
     */
    public Permissions getPermissions(IAuthenToken token) {
        // Delegates with the caller-supplied token and merges nothing, so the result can differ
        // from what isAuthorized checks. It leaves out the extra permissions given to the
        // constructor and ignores myToken.
        return(myUser.getPermissions(token));
    }
    
    public String toString() {
        // The proxy presents itself in text form exactly as its wrapped user does.
        return(myUser.toString());
    }
    
    public int hashCode() {
        // Hashes like the wrapped user, so a proxy and its user land in the same hash bucket.
        return(myUser.hashCode());
    }
    
    public boolean equals(Object obj) {
        // obj is passed on as is, so whether two proxies, or a proxy and a raw user, compare equal
        // depends on how myUser.equals treats its argument.
        return(myUser.equals(obj));
    }
    
    /**
     * The wrapped user; every method ends in a call on it.
     */
    private IUser myUser;
    /**
     * The token given to the constructor; after construction it is only forwarded to child
     * proxies.
     */
    private IAuthenToken myToken;
    /**
     * The caller's extra permissions, unmerged; null when checking is off.
     */
    private Permissions myPerms;
    /**
     * The user's permissions merged with myPerms, consulted by every guarded setter and by
     * isAuthorized; null when checking is off.
     */
    private Permissions myCurrentPerms;
    /**
     * Fixed at construction. When false, every setter writes through unchecked and isAuthorized
     * returns true.
     */
    private boolean myNeedPermsCheck;
}
