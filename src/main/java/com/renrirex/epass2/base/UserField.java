/*
 * Defines a closed set of user field constants, each wrapping a column-style key such as
 * fLoginName, and maps upper-case names like LOGIN_NAME onto them by case-insensitive comparison.
 * Callers obtain instances through the constants or valueOf, since the constructors are protected.
 */
package com.renrirex.epass2.base;

/**
 *用户字段对象，通过它来标示用户对象的每一个字段。
 */

public class UserField
{
  public static final UserField ID = new UserField("fUserID");
  public static final UserField LOGIN_NAME = new UserField("fLoginName");
  public static final UserField NAME = new UserField("fName");
  public static final UserField DESC = new UserField("fDesc");
  public static final UserField CODED_PASSWORD = new UserField("fCodedPassword");
  public static final UserField VALID_FLAG = new UserField("fValidFlag");
  public static final UserField INVALID_CAUSE = new UserField("fInvalidCause");
  public static final UserField POSITION_CODE = new UserField("fPositionCode");
  public static final UserField ID_CARD_NUMBER = new UserField("fIDCardNumber");
  public static final UserField EMAIL = new UserField("fEmail");
  public static final UserField BUSINESS_TEL = new UserField("fBusinessPhone");
  public static final UserField HOME_TEL = new UserField("fHomePhone");
  public static final UserField MOBILE_TEL = new UserField("fMobilePhone");
  public static final UserField IS_LOCKED = new UserField("fIsLocked");
  /**
   * Declared after LOGIN_NAME because static fields initialise in order; valueOf returns the
   * LOGIN_NAME constant here, whose key is fLoginName.
   */
  public static final UserField DEFAULT_FIELD = valueOf("LOGIN_NAME");

  private String m_value;

  /**
   * Compares the given name, ignoring case, against each constant name in turn, so both "email"
   * and "EMAIL" yield EMAIL; any other name throws IllegalUserFieldException, and a null name
   * throws NullPointerException on the first comparison.
   */
  public static UserField valueOf(String field)
  {
    if (field.equalsIgnoreCase("ID"))
    {
      return ID;
    }
    else if (field.equalsIgnoreCase("LOGIN_NAME"))
    {
      return LOGIN_NAME;
    }
    else if (field.equalsIgnoreCase("NAME"))
    {
      return NAME;
    }
    else if (field.equalsIgnoreCase("DESC"))
   {
      return DESC;
    }
    else if (field.equalsIgnoreCase("CODED_PASSWORD"))
    {
      return CODED_PASSWORD;
    }
    else if (field.equalsIgnoreCase("VALID_FLAG"))
    {
      return VALID_FLAG;
    }
    else if (field.equalsIgnoreCase("INVALID_CAUSE"))
    {
      return INVALID_CAUSE;
    }
    else if (field.equalsIgnoreCase("POSITION_CODE"))
    {
      return POSITION_CODE;
    }
    else if (field.equalsIgnoreCase("ID_CARD_NUMBER"))
    {
      return ID_CARD_NUMBER;
    }
    else if (field.equalsIgnoreCase("EMAIL"))
    {
      return EMAIL;
    }
    else if (field.equalsIgnoreCase("BUSINESS_TEL"))
    {
      return BUSINESS_TEL;
    }
    else if (field.equalsIgnoreCase("HOME_TEL"))
    {
      return HOME_TEL;
    }
    else if (field.equalsIgnoreCase("MOBILE_TEL"))
    {
      return MOBILE_TEL;
    }
    else if (field.equalsIgnoreCase("IS_LOCKED"))
   {
      return IS_LOCKED;
    }
    else
    {
      throw new IllegalUserFieldException();
    }
  }

  protected UserField () 
  {    
  }

  protected UserField (String field)
  {
    m_value = field;
  }

  /**
   * Compares the keys ignoring case; this overload takes a UserField, so it is chosen only when
   * the argument's static type is UserField.
   */
  public boolean equals (UserField field)
  {
    return m_value.equalsIgnoreCase(field.toString());
  }

  public String toString()
  {
    // Returns the key given at construction, e.g. fEmail for EMAIL, and null for an instance made
    // with the no-argument constructor.
    return m_value;
  }
}
