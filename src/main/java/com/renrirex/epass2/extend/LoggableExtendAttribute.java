package com.renrirex.epass2.extend;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.LoggableTypeManager;
import com.renrirex.epass2.log.EpassLogger;
import com.renrirex.epass2.opt.EpassMethod;

/**
 * This class wrappers <code>IExtendAttribute</code> interface and can log 'modify_info' operation.
 */
public class LoggableExtendAttribute implements IExtendAttribute
{
	/**
	 * Only setAttrName writes a log entry. Other methods delegate, and they wrap the returned
	 * modules and types in their Loggable counterparts with the same token.
	 */
	public static final String LOG_B_MODIFY_INFO = "modify_info";

	private IExtendAttribute myExtAttr;
	private IAuthenToken myToken;
	private EpassLogger myEpassLogger;

	/**
	 * extAttr must not be null, since its ID is read here to key the logger. For example, ID 42
	 * gives the key "42".
	 */
	public LoggableExtendAttribute(IExtendAttribute extAttr, IAuthenToken token)
	{
		myExtAttr = extAttr;
		myToken = token;
		// The logger description is the wrapped attribute's toString in square brackets.
		String desc = new StringBuffer().append("[")
		                                .append(myExtAttr)
		                                .append("]")
		                                .toString();
		myEpassLogger = EpassLogger.getLogger(LoggableExtendAttribute.class.getName(),
		                                      myToken,
		                                      this,
		                                      desc,
		                                      "" + myExtAttr.getID());
	}

	/**
	* Returns extend attribute ID.
	* @return extend attribute ID.
	*/
	public long getID()
	{
		return myExtAttr.getID();
	}

	/**
	* Returns extend module which contains this extend attribute.
	* @return extend module which contains this extend attribute.
	*/
	public IExtendModule getExtendModule()
	{
		// A new wrapper is built on every call, so two calls return distinct objects.
		return new LoggableExtendModule(myExtAttr.getExtendModule(), myToken);
	}

	/**
	* Returns extend attribute type.
	* @return extend attribute type.
	*/
	public ITypeManager getAttrType()
	{
		return new LoggableTypeManager(myExtAttr.getAttrType(), myToken);
	}

	/**
	* Returns extend attribute name.
	* @return extend attribute name.
	*/
	public String getAttrName()
	{
		return myExtAttr.getAttrName();
	}

	/**
	* Sets extend attribute name and logs the change.
	* @param name extend attribute name.
	*/
	public void setAttrName(String name)
	{
		// The rename runs first, so a rename that throws is never logged.
		myExtAttr.setAttrName(name);

		EpassMethod method = new EpassMethod("setAttrName", "设置属性名称");
		method.addParameter(1, "新的名称", String.class, String.class, name);
		myEpassLogger.log(method, LOG_B_MODIFY_INFO);
	}

	/**
	* Returns extend attribute value is required to be unique value.
	* @return boolean false - doesn't require unique value.
	*	      boolean true  - requires unique value.
	*/
  public boolean isUnique()
  {
    return myExtAttr.isUnique();
  }

	/**
	* Checks if this object is authorized specified behavior.
	* @param behavior_id it corresponds to behavior ID definition in class com.renrirex.epass2.authorization.Behaviors.
	* @return boolean true - this object is authorized specified behavior.
	*                 false - this object is not authorized specified behavior.
	* @see com.renrirex.epass2.authorization.Behaviors
	*/
	public boolean isAuthorized(int behavior_id)
	{
		// This class makes no check of its own. Authorization is decided entirely by the wrapped
		// attribute.
		return myExtAttr.isAuthorized(behavior_id);
	}

	/**
   * Loads the extend attribute whose ID is given by value,
   * using the extend attribute manager of the given operator.
   */
  public static IExtendAttribute valueOf(String operator, String value)
  {
  	IAuthenToken token = AuthenticationFactory.getAuthenToken(operator);
  	IExtendAttributeManager extAttrMgr = AuthorizationFactory.getInstance(token).getExtendAttributeManager();
		try
		{
			// A non-numeric value fails in Long.valueOf with NumberFormatException. An unknown ID
			// becomes an IllegalArgumentException naming the value. The result is not wrapped for
			// logging.
			return extAttrMgr.getExtendAttribute(Long.valueOf(value));
		}
		catch(ExtendAttributeNotFoundException e)
		{
			throw new IllegalArgumentException(new StringBuffer().append("Can not load extend attribute with [")
			                                                     .append(value)
			                                                     .append("]")
			                                                     .toString());
		}
  }

	public String toString()
	{
		return myExtAttr.toString();
	}

	public int hashCode()
	{
		return myExtAttr.hashCode();
	}

  public boolean equals(Object obj)
  {
  	return myExtAttr.equals(obj);
  }
}
