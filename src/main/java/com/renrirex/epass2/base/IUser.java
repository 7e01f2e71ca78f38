package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.extend.IExtendable;

import java.util.Date;

/**
 * The <code>User</code> interface represents an EPASS user.
 */
public interface IUser extends IExtendable, Identifiable
{
	/**
	 * Get the ID of the object.
	 * @return The ID of the user.
	 */
	long getID();
	
	/** 
	 * Get the user name used for login
	 * @return String
	 */
	String getLoginName();
	
	/**
	 * Get the user's name.
	 * @return String
	 */
	String getName();
	
	/**
	 * The name setter, with the pinyin form of the name kept as its own field that the caller
	 * sets.
	 */
	void setName(String name);
	
	String getNamePinYin();
	
	void setNamePinYin(String namePinyin);

	/**
	 * Get the type of the user.
	 * @return A <code>IType</code> representing the type of the user.
	 */
	IType getUserType();
		
	void setUserType(IType type);
	
	/**
	 * Get user's description.
	 * @return String
	 */
	String getDesc();
	
	void setDesc(String desc);
	
	/**
	 * Get the user coded password, can be used to validate the password.
	 */
	String getCodedPasswd();
	
	/**
	 * Takes the coded form that getCodedPasswd returns; a new password is given through setPasswd
	 * instead.
	 */
	void setCodedPasswd(String passwd);
	
	/**
	 * Set a new password for the user.
	 * @param passwd
	 */
	void setPasswd(String passwd);


	/**
	 * Set whether the user object is valid.
	 * @param valid
	 */
	void setValid(boolean valid);
	
	/**
	 * Get whether the user object is valid.
	 */
	boolean isValid();
	
	/**
	 * The reason when user becomes invalid.
	 * @return
	 */
	String getInvalidCause();
    
    /**
     * Set the reason when user becomes invalid.
     * @param invalidCause
     */
	void setInvalidCause(String invalidCause);
    
	/**
	 * Get the user's position code.
	 * @return int
	 */
	int getPositionCode();
	
    void setPositionCode(int positionCode);
    
    /**
     * Get the user's ID card number.
     * @return String
     */
    String getIDCardNumber();
    
    void setIDCardNumber(String cardNumber);

    /**
     * Get the user's Email address. 
     * @return String
     */
	String getEmail();

    void setEmail(String email);

	/**
	 * Get the user's business phone. 
     * @return String
	 */
	String getBusinessTel();

	void setBusinessTel(String tel);
	
	/**
	 * Get the user's home phone. 
	 * @return String
	 */
	String getHomeTel();

	void setHomeTel(String tel);

	/**
	 * Get the user's mobile phone . 
	 * @return String
	 */
	String getMobileTel();
	
    void setMobileTel(String tel);
    
    /**
     * Get whether the user is locked.
     * @return true if the user is locked, false otherwise.
     */
    boolean isLocked();
	
	/**
	 * Get the user creation's date. 
     * @return Date
	 */
	Date getCreationDate();    
    
	/**
	 * Get user's expiration date, when user can't used.
     * @return Date
	 */
	Date getExpireDate();
	/**
	 * Each date below comes with a check: isExpired for the user's expiration, isPwdExpired for
	 * the password and isDismissed for the dimission date.
	 */
	void setExpireDate(Date date);
	boolean isExpired();

	/**
	 * Get the user's password expiration date. 
     * @return Date
	 */
	Date getPwdExpDate();
    void setPwdExpDate(Date date);
    boolean isPwdExpired();
    
    Date getDimissionDate();
    void setDimissionDate(Date date);
    boolean isDismissed();
    
    Date getLastPasswordSetDate();
    
	/**
	 * Permissions are looked up through an authentication token, whereas isAuthorized takes only a
	 * permission ID.
	 */
	Permissions getPermissions(IAuthenToken token);
    
    boolean isAuthorized(int permissionID);

}
