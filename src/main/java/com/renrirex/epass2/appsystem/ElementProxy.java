package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.TypeProxy;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * Wraps an IElement for one authentication token. When need_perms_check is true, every mutating
 * call needs ELEMENT_ADMIN_B_ID in the token holder's permissions, or it throws
 * UnauthorizedException. Plain reads pass straight through. Objects handed out (resource, type,
 * attributes, permissions manager) are wrapped in proxies with the same token, perms and flag, so
 * the same policy carries down.
 */
public class ElementProxy implements IElement
{

   /**
    * To administrate this element
    */
   public static final int ELEMENT_ADMIN_B_ID = 501;

   /**
    * To access this element
    */
   public static final int ELEMENT_ACCESS_B_ID = 502;
   
   private IElement myElement;
   
   private IAuthenToken myToken;
   
   private Permissions myPerms;

   /**
    * The current permissions of the user who gets the proxy
    */
   private volatile Permissions myCurrentPerms;

   /**
    * An object used as lock to uniquely create the current permissions
    */
   private Object myLock4CurrentPerms = new Object();

   /**
    * Whether the core object need to check permissions on this proxy
    */
   private boolean myNeedPermsCheck;

   public ElementProxy(IElement elem, IAuthenToken token,
                       Permissions perms, 
                       boolean need_perms_check)
   {
      // The flag is fixed at construction and decides the checking behaviour for the lifetime of
      // this proxy and of every child proxy it creates.
      myNeedPermsCheck = need_perms_check;
      myElement = elem;
      myToken = token;
      if(myNeedPermsCheck == true)
      {
         // myPerms is stored only when checks are on. Otherwise it stays null, and null is what
         // child proxies receive.
         myPerms = perms;
      }
   }

   /**
    * Lazily fetches the token holder's permissions on this element. myElement.getPermissions is
    * called at most once per proxy, under the lock, so later permission changes are not seen
    * through this proxy. A null result is not cached and is fetched again on the next call.
    */
   private Permissions getCurrentPerms()
   {
      // Reads the field once into a local so the fast path does not read it twice.
      Permissions currentPerms = myCurrentPerms;
      // double checked lock
      if(currentPerms != null)
      {
         return currentPerms;
      }

      synchronized(myLock4CurrentPerms)
      {
         if(myCurrentPerms == null)
         {
            // Permissions come from the wrapped element for this proxy's own token, not from the
            // myPerms passed in.
            myCurrentPerms = myElement.getPermissions(myToken);
         }
         currentPerms = myCurrentPerms;
      }

      return currentPerms;
   }

   /**
    * Gets the object ID, must be the unique number
    */
   public long getID()
   {
      return myElement.getID();
   }

   public IResource getResource()
   {
      IResource res = myElement.getResource();
      // The resource is rewrapped with this proxy's token, perms and flag, so reaching it through
      // an element does not bypass checks.
      return new ResourceProxy(res, myToken, myPerms, myNeedPermsCheck);
   }
    
   public String getLabel()
   {
      return myElement.getLabel();
   }
   
   public String getDisplayName()
   {
      return myElement.getDisplayName();
   }
   
   public void setDisplayName(String display_name)
   {
      if(myNeedPermsCheck == true)
      {
         // Every setter in this class gates on ELEMENT_ADMIN_B_ID. When checks are off, the call
         // goes through unconditionally.
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.setDisplayName(display_name);
         }
         else
         {
            // UnauthorizedException must be unchecked, because this method declares no throws
            // clause.
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.setDisplayName(display_name);
      }

   }
    
   public String getDesc()
   {
      return myElement.getDesc();
   }
    
   public void setDesc(String desc)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.setDesc(desc);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.setDesc(desc);
      }
   }
    
   public IType getType()
   {
      IType type = myElement.getType();
      return type == null ? null : new TypeProxy(type, myToken, myPerms, myNeedPermsCheck);
   }
    
   public void setType(IType type)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.setType(type);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.setType(type);
      }
   }
    
   public boolean isLocked()
   {
      return myElement.isLocked();
   }

   /**
    * Whether this element can be administrated for the user who starts
    * the specific token
    *
    * @return <code>true</code> if this element can be administratedfor the specified
    * user; <code>false</code> if not.
    */
   public boolean canAdmin()
   {
      if(myNeedPermsCheck == true)
      {
         // With checks on, both the proxy's permission and the wrapped element's own canAdmin must
         // agree.
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID) == true)
         {
            return myElement.canAdmin();
         }
         else
         {
            return false;
         }
      }
      else
      {
         return myElement.canAdmin();
      }
   }

   /**
    * Whether this element can be accessed for the user who starts the
    * specific token.
    *
    * @return whether this element can be accessed for the user who starts the
    * specific token
    */
   public boolean canAccess()
   {
      if(myNeedPermsCheck == true)
      {
         // Business-domain authorization is tried first. If it grants access, the wrapped
         // element's canAccess is never consulted. Only when it refuses are ELEMENT_ACCESS_B_ID
         // and the element's own check used. The proxy itself is passed as the element.
         if( isBusinessAuthorized(myToken, this ) == true )
         {
             return true;
         }
         else
         {
             if(getCurrentPerms().hasPermission(ELEMENT_ACCESS_B_ID) == true)
             {
                return myElement.canAccess();
             }
             else
             {
                return false;
             }
         }
      }
      else
      {
         return myElement.canAccess();
      }
   }
   
   /**
    * Resolves the token's user to a business-domain operator and asks that domain about this
    * element. An unknown user yields false. Any other exception from these lookups propagates to
    * the caller.
    */
   private boolean isBusinessAuthorized( IAuthenToken token, IElement element )
   {
       try
       {
           IUserManager userMgr = UserFactory.getManagerInstance();
           IUser user = userMgr.getUser( token.getUserID() );      
           BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
           Operator operator = myBizDomainManager.getOperator( user );       
           ObjectBizAuthorization element_biz_auth = myBizDomainManager.getObjectBizAuthFactory().getObjectAuthorization( element );        
           // Either a general access grant or an explicit ELEMENT_ACCESS_B_ID permission for the
           // operator is enough.
           return (element_biz_auth.canAccess( operator ) || element_biz_auth.hasPermission(operator, ELEMENT_ACCESS_B_ID));
       }
       catch( UserNotFoundException ex )
       {
           return false;
       }
   }    

   // 扩展属性相关的方法

   /**
    * Gets the value of the specified extendable attribute in this
    * extendable object.
    *
    * @param extAttr the specified extendable attribute
    *
    * @return the value of the specified extendable attribute in this
    * extendable object. The return value maybe <code>null</code>
    */
   public Object getProperty(IExtendAttribute extAttr)
   {
      // Reads of extended attributes are not permission-checked.
      return myElement.getProperty(extAttr);
   }

   /**
    * Sets the value of the specified extendable attribute in this
    * extendable object.
    *
    * @param extAttr the specified extendable attribute
    *
    * @param extAttrValue the value of the specified extendable attribute in
    * this extendable object
    */
   public void setProperty(IExtendAttribute extAttr, Object extAttrValue)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.setProperty(extAttr, extAttrValue);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.setProperty(extAttr, extAttrValue);
      }
   }

   /**
    * Deletes the specified extendable attribute in this extendable object.
    *
    * @param extAttr the specified extendable attribute
    */
   public void deleteProperty(IExtendAttribute extAttr)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.deleteProperty(extAttr);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.deleteProperty(extAttr);
      }
   }

   /**
    * Does this extendable object have the specified extendable attribute.
    *
    * @param extAttr the specified extendable attribute
    *
    * @return <code>true</code> if this extendable object has the specified
    * extendable attribute, <code>false</code> if not.
    */
   public boolean isPropertyContained(IExtendAttribute extAttr)
   {
      return myElement.isPropertyContained(extAttr);
   }

   /**
    * Gets all extendable attributes in this extendable object.
    *
    * @return an <code>Iterator</code> in which all extendable attributes in
    * this extendable object are
    */
   public Iterator getAllProperties()
   {
      Iterator it = myElement.getAllProperties();
      // The iterator is wrapped so the attributes it yields carry the same token and checking
      // policy.
      return new ExtendAttributeIteratorProxy(it, myToken, myPerms,
                                              myNeedPermsCheck);
   }

   /**
    * Is the specified extendable attribute a custom extendable attribute in
    * this extendable object
    *
    * @param ext_attr the specified extendable attribute
    *
    * @return <code>true</code> if the specified extendable attribute is a
    * custom extendable attribute in this extendable object, <code>false</code>
    * if not.
    */
   public boolean isCustomProperty(IExtendAttribute ext_attr)
   {
      return myElement.isCustomProperty(ext_attr);
   }

   /**
    * Creates a new custom extendable attribute in this extendable object.
    * The name of the custom extendable attribute will be assigned a unique
    * system-generated number.
    *
    * @param attrType the type of the new custom extendable attribute
    *
    * @param attrName the name of the new custom extendable attribute
    *
    * @return the new custom extendable attribute
    */
   public IExtendAttribute addCustomProperty(ITypeManager attrType, String attrName)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            IExtendAttribute ext_attr = myElement.addCustomProperty(attrType, attrName);
            // The newly created attribute is returned wrapped, never as the raw object.
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         IExtendAttribute ext_attr = myElement.addCustomProperty(attrType, attrName);
         return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
      }
   }

   /**
    * Creates a new custom extendable attribute in this extendable object
    * with the specified ID.
    *
    * @param id the specified ID of the new custom extendable attribute
    *
    * @param attrType the type of the new custom extendable attribute
    *
    * @param attrName the name of the new custom extendable attribute
    *
    * @return the new custom extendable attribute
    */
   public IExtendAttribute addCustomProperty(long id, ITypeManager attrType, String attrName)
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            IExtendAttribute ext_attr = myElement.addCustomProperty(id, attrType, attrName);
            return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         IExtendAttribute ext_attr = myElement.addCustomProperty(id, attrType, attrName);
         return new ExtendAttributeProxy(ext_attr, myToken, myPerms, myNeedPermsCheck);
      }
   }

   /**
    * Deletes the specified custom extendable attribute in this extendable object.
    *
    * @param ext_attr the specified custom extendable attribute
    *
    * @exception ExtendAttributeException if the specified custom extendable
    * attribute is not a custom extendable attribute in this extendable object.
    */
   public void deleteCustomProperty(IExtendAttribute ext_attr)
      throws ExtendAttributeException
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.deleteCustomProperty(ext_attr);
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.deleteCustomProperty(ext_attr);
      }
   }

   /**
    * Gets all custom extendable attributes in this extendable object.
    *
    * @return a <code>Iterator</code> object in which all custom extendable
    * attributes are
    */
   public Iterator getAllCustomProperties()
   {
      Iterator it = myElement.getAllCustomProperties();
      return new ExtendAttributeIteratorProxy(it, myToken, myPerms,
                                              myNeedPermsCheck);
   }

   /**
    * Gets the count of all custom extendable attributes in this extendable
    * object.
    *
    * @return the count of all custom extendable attributes in this extendable
    * object
    */
   public int getAllCustomPropertiesCount()
   {
      return myElement.getAllCustomPropertiesCount();
   }

   /**
    * Deletes all extendable attributes in this extendable object.
    */
   public void deleteAllProperties()
   {
      if(myNeedPermsCheck == true)
      {
         if(getCurrentPerms().hasPermission(ELEMENT_ADMIN_B_ID))
         {
            myElement.deleteAllProperties();
         }
         else
         {
            throw new UnauthorizedException();
         }
      }
      else
      {
         myElement.deleteAllProperties();
      }
   }

   // 权限相关的方法

   /**
    * This element is authorized to perform the specified behavior
    * for the user who starts the specific token.
    *
    * @param behavior_id the ID of the specified behavior to be authorized
    *
    * @return <code>true</code> if this element is authorized to perform
    * the specified behavior for the user who starts the specific token;
    * <code>false</code> if not.
    */
   public boolean isAuthorized(int behavior_id)
   {
      if(myNeedPermsCheck == true)
      {
         // Accepts any behaviour ID, not just the two constants. With checks off, every behaviour
         // is reported as authorized.
         return(getCurrentPerms().hasPermission(behavior_id));
      }
      else
      {
         return true;
      }
   }

   /**
    * Gets all permissions for a user who starts the specific token.
    *
    * @param token the token for a user with session
    *
    * @return the permissions for a user who starts the specific token.
    */
   public Permissions getPermissions(IAuthenToken token)
   {
      // Uses the caller-supplied token, not this proxy's. The result is not cached, unlike
      // getCurrentPerms.
      return myElement.getPermissions(token);
   }

   /**
    * Gets the permissions manager for this element.
    *
    * @return the permissions manager for this element
    */
   public IPermissionsManager getPermissionsManager()
   {
      return new PermissionsManagerProxy(myElement.getPermissionsManager(),
                                         myToken, myPerms, myNeedPermsCheck);
   }

   /**
    * Gets the string representation of this element.
    *
    * @return the string representation of this element
    */
   public String toString()
   {
      return myElement.toString();
   }

   public int hashCode()
   {
      // hashCode and equals delegate to the wrapped element, so the proxy is treated as the
      // element it wraps. Whether the raw element equals the proxy depends on the wrapped class's
      // equals.
      return myElement.hashCode();
   }

   public boolean equals(Object obj)
   {
      return myElement.equals(obj);
   }
}
