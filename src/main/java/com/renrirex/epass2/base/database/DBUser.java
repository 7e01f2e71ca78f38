/*
 * Keeps one user's row in memory and writes each change straight through to that row. load builds
 * the object from the first row a query yields, reading every column named in COLUMNS. Each setter
 * first normalises its argument through ValidityManager where one applies, then writes that single
 * column keyed by the user id, then copies the value into the field and re-stores the object in
 * the user cache. The name, email and plain-password setters also notify listeners as their last
 * step, once the row, field and cache hold the new value.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.PasswordManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.CacheUtils;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.listener.user.UserInfoChangeBag;
import com.renrirex.epass2.listener.user.UserInfoChangedListener;
import com.renrirex.epass2.listener.user.UserPasswordChangedListener;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * A user, one row of t_eps_users. Every setter writes its column at once and tells the user cache
 * (and through it the cluster) that the user changed.
 */
public class DBUser extends DBExtendableObject implements IUser, ICacheable {
    /**
     * DBUserManager builds its LOAD_USER query from this list, and load reads each column by name.
     * A column dropped here must also be dropped from load, and a new one must be read there
     * before it reaches the object.
     */
    static final String COLUMNS = "fUserID, fLoginName, fName, fNamePinYin, fDesc, fCodedPassword,"
        + " fUserTypeID, fValidFlag, fInvalidCause, fPositionCode, fIDCardNumber, fEmail,"
        + " fBusinessPhone, fHomePhone, fMobilePhone, fIsLocked, fCreationDate, fExpireDate,"
        + " fPwdExpDate, fDimissionDate, fLastPwdSetDate";

    /**
     * Also used as the cache key and in every UPDATE's WHERE clause, so it never changes after
     * load.
     */
    private long myID;
    private String myLoginName;
    private String myName;
    private String myNamePinYin;
    private String myDesc;
    private String myCodedPasswd;
    /**
     * Holds EpassObjects.INVALID_OBJECT_ID when fUserTypeID is SQL NULL; getUserType and
     * setUserType treat that value as "no type".
     */
    private long myTypeID;
    /**
     * Read from an int flag column, where any nonzero value is true; myLocked is read the same
     * way.
     */
    private boolean myValid;
    private String myInvalidCause;
    private int myPositionCode;
    private String myIDCardNumber;
    private String myEmail;
    private String myBusinessTel;
    private String myHomeTel;
    private String myMobileTel;
    private boolean myLocked;
    /**
     * Each date may be null; isExpired and isDismissed treat a null date as never reached.
     */
    private Date myCreationDate;
    private Date myExpireDate;
    private Date myPwdExpDate;
    private Date myDimissionDate;
    private Date myLastPasswordSetDate;

    /**
     * Private, so instances come only from load and always mirror a row that was read.
     */
    private DBUser() {
        super(EpassObjects.USER_TYPE_ID);
    }

    /**
     * @return the user of the first row the query gives, or null when it gives none
     */
    static DBUser load(String sql, Object param) {
        // The single param is bound to the query's one placeholder, for example the user id for
        // LOAD_USER.
        return (DBUser) DBSupport.queryOne(sql, new Object[] {param}, new DBSupport.RowReader() {
            public Object read(ResultSet rs) throws SQLException {
                DBUser user = new DBUser();
                user.myID = rs.getLong("fUserID");
                user.myLoginName = rs.getString("fLoginName");
                user.myName = rs.getString("fName");
                user.myNamePinYin = rs.getString("fNamePinYin");
                user.myDesc = rs.getString("fDesc");
                user.myCodedPasswd = rs.getString("fCodedPassword");
                user.myTypeID = rs.getLong("fUserTypeID");
                // getLong yields 0 for SQL NULL, so wasNull is the only way to tell a missing type
                // from type id 0. Without this check, a user with no type would point at type 0.
                if (rs.wasNull()) {
                    user.myTypeID = EpassObjects.INVALID_OBJECT_ID;
                }
                // getInt gives 0 for a NULL flag, so a NULL valid flag loads as invalid.
                user.myValid = rs.getInt("fValidFlag") != 0;
                user.myInvalidCause = rs.getString("fInvalidCause");
                user.myPositionCode = rs.getInt("fPositionCode");
                user.myIDCardNumber = rs.getString("fIDCardNumber");
                user.myEmail = rs.getString("fEmail");
                user.myBusinessTel = rs.getString("fBusinessPhone");
                user.myHomeTel = rs.getString("fHomePhone");
                user.myMobileTel = rs.getString("fMobilePhone");
                user.myLocked = rs.getInt("fIsLocked") != 0;
                user.myCreationDate = DBSupport.toDate(rs.getTimestamp("fCreationDate"));
                user.myExpireDate = DBSupport.toDate(rs.getTimestamp("fExpireDate"));
                user.myPwdExpDate = DBSupport.toDate(rs.getTimestamp("fPwdExpDate"));
                user.myDimissionDate = DBSupport.toDate(rs.getTimestamp("fDimissionDate"));
                user.myLastPasswordSetDate = DBSupport.toDate(rs.getTimestamp("fLastPwdSetDate"));
                return user;
            }
        });
    }

    public long getID() {
        return myID;
    }

    public String getLoginName() {
        return myLoginName;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        // The normalised value, not the argument, is what gets stored, cached and reported. The
        // UPDATE runs before the field is assigned, so if update throws, the object keeps its old
        // name.
        name = ValidityManager.getPersonalName(name);
        update("fName", name);
        myName = name;
        changed();
        // Listeners run last, after the row, the field and the cache all hold the new name.
        UserInfoChangedListener.fireAll(this, UserInfoChangeBag.createOnInfoChanged(UserInfoChangeBag.NAME, name));
    }

    public String getNamePinYin() {
        return myNamePinYin;
    }

    public void setNamePinYin(String namePinyin) {
        namePinyin = ValidityManager.getNamePinYin(namePinyin);
        update("fNamePinYin", namePinyin);
        myNamePinYin = namePinyin;
        changed();
    }

    /**
     * @return the user's type (a type of the user type manager), or null when none is set
     */
    public IType getUserType() {
        // The sentinel short-circuits the lookup, so "no type" never reaches the type manager.
        if (myTypeID == EpassObjects.INVALID_OBJECT_ID) {
            return null;
        }
        try {
            return TypeManagerFactory.getInstance().getType(myTypeID);
        } catch (TypeNotFoundException e) {
            return null;
        }
    }

    public void setUserType(IType type) {
        long type_id = type == null ? EpassObjects.INVALID_OBJECT_ID : type.getID();
        // A null type is written as SQL NULL, not as the sentinel, and load turns it back into the
        // sentinel through wasNull, so clearing the type survives a reload.
        update("fUserTypeID", type == null ? null : new Long(type_id));
        myTypeID = type_id;
        changed();
    }

    public String getDesc() {
        return myDesc;
    }

    public void setDesc(String desc) {
        desc = ValidityManager.getUserDesc(desc);
        update("fDesc", desc);
        myDesc = desc;
        changed();
    }

    public String getCodedPasswd() {
        return myCodedPasswd;
    }

    /**
     * Stores an already coded password as it is.
     */
    public void setCodedPasswd(String passwd) {
        // Unlike setPasswd, this leaves the password expiry date unchanged and fires no
        // UserPasswordChangedListener; only the coded value and the set date change.
        Date now = new Date();
        update("fCodedPassword", passwd);
        update("fLastPwdSetDate", now);
        myCodedPasswd = passwd;
        myLastPasswordSetDate = now;
        changed();
    }

    /**
     * Codes and stores a new password; its expiry date starts again from the system default.
     */
    public void setPasswd(String passwd) {
        String coded = ValidityManager.getCodedPassword(passwd);
        Date now = new Date();
        // daysFromNow returns null for 0 or less. A default of 90 stores today plus 90 days, while
        // a default of 0 stores no expiry date.
        Date pwd_exp_date = DBUserManager.daysFromNow(DBUserManager.getSystemMaintainer().getDefaultPwdExpireDate());
        update("fCodedPassword", coded);
        update("fLastPwdSetDate", now);
        update("fPwdExpDate", pwd_exp_date);
        myCodedPasswd = coded;
        myLastPasswordSetDate = now;
        myPwdExpDate = pwd_exp_date;
        changed();
        // Listeners receive the plain password as given, not the coded one.
        UserPasswordChangedListener.fireAll(this, passwd);
    }

    public void setValid(boolean valid) {
        update("fValidFlag", DBSupport.flag(valid));
        myValid = valid;
        changed();
    }

    public boolean isValid() {
        return myValid;
    }

    public String getInvalidCause() {
        return myInvalidCause;
    }

    public void setInvalidCause(String invalidCause) {
        invalidCause = ValidityManager.getUserInvalidCause(invalidCause);
        update("fInvalidCause", invalidCause);
        myInvalidCause = invalidCause;
        changed();
    }

    public int getPositionCode() {
        return myPositionCode;
    }

    public void setPositionCode(int positionCode) {
        // The normalised code is what is boxed, stored and kept.
        positionCode = ValidityManager.getPositionCode(positionCode);
        update("fPositionCode", new Integer(positionCode));
        myPositionCode = positionCode;
        changed();
    }

    public String getIDCardNumber() {
        return myIDCardNumber;
    }

    public void setIDCardNumber(String cardNumber) {
        cardNumber = ValidityManager.getIDCardNumber(cardNumber);
        update("fIDCardNumber", cardNumber);
        myIDCardNumber = cardNumber;
        changed();
    }

    public String getEmail() {
        return myEmail;
    }

    public void setEmail(String email) {
        email = ValidityManager.getEmail(email);
        update("fEmail", email);
        myEmail = email;
        changed();
        // Only name and email changes reach UserInfoChangedListener; the other info setters just
        // update the row and the cache.
        UserInfoChangedListener.fireAll(this, UserInfoChangeBag.createOnInfoChanged(UserInfoChangeBag.EMAIL, email));
    }

    public String getBusinessTel() {
        return myBusinessTel;
    }

    public void setBusinessTel(String tel) {
        tel = ValidityManager.getBusinessTel(tel);
        update("fBusinessPhone", tel);
        myBusinessTel = tel;
        changed();
    }

    public String getHomeTel() {
        return myHomeTel;
    }

    public void setHomeTel(String tel) {
        tel = ValidityManager.getHomeTel(tel);
        update("fHomePhone", tel);
        myHomeTel = tel;
        changed();
    }

    public String getMobileTel() {
        return myMobileTel;
    }

    public void setMobileTel(String tel) {
        tel = ValidityManager.getMobileTel(tel);
        update("fMobilePhone", tel);
        myMobileTel = tel;
        changed();
    }

    public boolean isLocked() {
        return myLocked;
    }

    /**
     * Used by DBUserManager.lockUser and unlockUser.
     */
    void setLocked(boolean locked) {
        update("fIsLocked", DBSupport.flag(locked));
        myLocked = locked;
        changed();
    }

    public Date getCreationDate() {
        return myCreationDate;
    }

    public Date getExpireDate() {
        return myExpireDate;
    }

    public void setExpireDate(Date date) {
        // Passing null clears the expiry, and isExpired then stays false.
        update("fExpireDate", date);
        myExpireDate = date;
        changed();
    }

    public boolean isExpired() {
        // The comparison is strict: an expiry date equal to the current instant is not yet
        // expired.
        return myExpireDate != null && myExpireDate.before(new Date());
    }

    public Date getPwdExpDate() {
        return myPwdExpDate;
    }

    public void setPwdExpDate(Date date) {
        update("fPwdExpDate", date);
        myPwdExpDate = date;
        changed();
    }

    /**
     * The expiry date is the one the registered password policies give (PasswordManager), by
     * default the user's own password expiry date.
     */
    public boolean isPwdExpired() {
        Date date = PasswordManager.getInstance().getPasswordExpireDate(this);
        // A null date from the password manager means the password never expires.
        return date != null && date.before(new Date());
    }

    public Date getDimissionDate() {
        return myDimissionDate;
    }

    public void setDimissionDate(Date date) {
        update("fDimissionDate", date);
        myDimissionDate = date;
        changed();
    }

    public boolean isDismissed() {
        // Unlike isExpired, this uses "not after", so a dismission date equal to the current
        // instant already counts as dismissed.
        return myDimissionDate != null && !myDimissionDate.after(new Date());
    }

    public Date getLastPasswordSetDate() {
        return myLastPasswordSetDate;
    }

    /**
     * @return a new set holding the self administration behaviour when the token is this user's
     */
    public Permissions getPermissions(IAuthenToken token) {
        Permissions perms = new Permissions();
        // Only a token for this same user id earns the self-administration behaviour; any other
        // token gets an empty set.
        if (token.getUserID() == myID) {
            perms.addPermission(EpassObjects.USER_SELF_ADMIN_B_ID);
        }
        return perms;
    }

    /**
     * The raw user checks nothing; UserProxy does.
     */
    public boolean isAuthorized(int permissionID) {
        return true;
    }

    public int getCachedSize() {
        // The estimate multiplies fixed per-type sizes, so it is the same for every user whatever
        // the lengths of the strings.
        return CacheSizes.sizeOfObject() * 18 + CacheSizes.sizeOflong() * 2
            + CacheSizes.sizeOfint() + CacheSizes.sizeOfboolean() * 2;
    }

    public boolean equals(Object obj) {
        // Any IUser with the same id compares equal, whatever its class.
        return (obj instanceof IUser) && ((IUser) obj).getID() == myID;
    }

    public String toString() {
        return myLoginName;
    }

    private void update(String column, Object value) {
        // The column name is concatenated into the SQL, and every caller in this class passes a
        // literal column name. The value and the id are bound as parameters.
        DBSupport.update("UPDATE t_eps_users SET " + column + "=? WHERE fUserID=?",
                         new Object[] {value, new Long(myID)});
    }

    private void changed() {
        // Uses the decimal id string, the same key DBUserManager.getUser reads with.
        CacheUtils.replaceObjectInCache(DBUserManager.USER_CACHE, String.valueOf(myID), this);
    }
}
