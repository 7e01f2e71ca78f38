package com.renrirex.epass2.base;

import java.util.Date;

/**
 * 
 * 实现时间数据相关方法
 */
public abstract class TimeSensitiveUser {

    /**
     * Construction...
     * @param   user    user represented by {@link IUser}
     */
    public TimeSensitiveUser(IUser user) {
        // The user is stored as given, with no null check. Every IUser method below only forwards
        // to it. A null user therefore fails with NullPointerException on the first call, not
        // here.
        myUser = user;
    }

    /***********************************/
    /**** IUser Methods           ******/
    /***********************************/

    /**
     * @see com.renrirex.epass2.base.IUser#getCreationDate()
     */
    public Date getCreationDate() {
        return myUser.getCreationDate();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#getExpireDate()
     */
    public Date getExpireDate() {
        return myUser.getExpireDate();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#setExpireDate(Date)
     */
    public void setExpireDate(Date expireDate) {
        // Setters change the wrapped user directly; this class keeps no date state of its own.
        // Subclasses supply only the last login date, through the two abstract methods.
        myUser.setExpireDate(expireDate);
    }

    /**
     * @see com.renrirex.epass2.base.IUser#isExpired()
     */
    public boolean isExpired() {
        return myUser.isExpired();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#getPwdExpDate()
     */
    public Date getPwdExpDate() {
        return myUser.getPwdExpDate();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#setPwdExpDate(java.util.Date)
     */
    public void setPwdExpDate(Date exp_date) {
        myUser.setPwdExpDate(exp_date);
    }

    /**
     * @see com.renrirex.epass2.base.IUser#isPwdExpired()
     */
    public boolean isPwdExpired() {
        return myUser.isPwdExpired();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#getDimissionDate()
     */
    public Date getDimissionDate() {
        return myUser.getDimissionDate();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#setDimissionDate(Date)
     */
    public void setDimissionDate(Date dimi_date) {
        myUser.setDimissionDate(dimi_date);
    }

    /**
     * @see com.renrirex.epass2.base.IUser#isDismissed()
     */ 
    public boolean isDismissed() {
        return myUser.isDismissed();
    }

    /**
     * @see com.renrirex.epass2.base.IUser#getLastPasswordSetDate()
     */
    public Date getLastPasswordSetDate() {
        return myUser.getLastPasswordSetDate();
    }

    /***********************************/
    /**** TimeSensitiveUser Methods ****/
    /***********************************/

    /**
     * Get the last login date of the specified user.
     * @throws  UserNotFoundException
     * @return  the last login date.
     */
    public abstract Date getUserLastLoginDate()
        throws UserNotFoundException;

    /**
     * Set the last login date of the specified user.
     * @param   lastLoginDate the last login date
     * @throws  UserNotFoundException
     */
    public abstract void setUserLastLoginDate(Date lastLoginDate)
        throws UserNotFoundException;

    /*********************************/
    /*** Data members ***************/
    /*********************************/

    protected IUser myUser;
}
