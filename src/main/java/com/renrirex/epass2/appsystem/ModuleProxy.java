/*
 * Wraps one IModule so that a caller sees it through permission checks. The constructor looks up
 * the token's permissions on the wrapped module once, when checking is on. Each method that
 * changes the module needs the admin behavior, canAccess needs the access behavior, and reads go
 * straight to the module. Objects reached through the module (its app system, resource links,
 * extend attributes and permissions manager) come back wrapped in their own proxies with the same
 * token, permissions and flag, so checking carries on down to them. When the flag is false, every
 * call passes through.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.authorization.PermissionsManagerProxy;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeIteratorProxy;
import com.renrirex.epass2.extend.ExtendAttributeProxy;
import com.renrirex.epass2.extend.IExtendAttribute;

import java.util.Iterator;

/**
 * It is a proxy class to control access to the IModule object.
 * All of the module's operations are validated base on the permission that belong to the
 * IUser object who instantiates this proxy class.
 */
public class ModuleProxy implements IModule {
	/**
	 * Behavior ID passed to hasPermission before every mutating call and in canAdmin.
	 */
	public static final int MODULE_ADMIN_B_ID = 1201;

	/**
	 * Behavior ID checked only by canAccess.
	 */
	public static final int MODULE_ACCESS_B_ID = 1202;
	
	/**
	 * The wrapped module; every method ends up calling it, and its answers are returned as they
	 * are or wrapped.
	 */
	IModule myModule;

	private IAuthenToken myToken;
	/**
	 * Caller's permissions, only handed on to the child proxies built here; stays null when
	 * checking is off, so children then get null permissions with the flag false.
	 */
	private Permissions myPerms;
	/**
	 * Permissions the token holds on this module, read once in the constructor; null when checking
	 * is off, which is harmless because every use sits behind the myNeedPermsCheck test.
	 */
	private Permissions myCurrentPerms;

	private boolean myNeedPermsCheck;
	
	/**
	 * This constructor sets up a module proxy. The specified arguments corresponding to
	 * an IUser instance.
	 * @param module An IModule object.
	 * @param token The authentication token.
	 * @param perms The permissions.
	 * @param need_perms_check If true means the proxy should enforce the permission check.
	 */
	public ModuleProxy(IModule module, IAuthenToken token, Permissions perms,
			boolean need_perms_check) {
		myNeedPermsCheck = need_perms_check;
		myModule = module;
		myToken = token;

		// The lookup runs only when checking; later permission changes on the module are not seen
		// by this proxy, since the result is stored rather than fetched again.
		if (myNeedPermsCheck) {
			myPerms = perms;
			myCurrentPerms = myModule.getPermissions(token);
		}
	}

	public long getID() {
		return myModule.getID();
	}

	public String getLabel() {
		return myModule.getLabel();
	}

	public String getName() {
		return myModule.getName();
	}

	/**
	 * Without the admin behavior, UnauthorizedException is thrown before the module is touched.
	 * The other mutating methods below follow the same pattern.
	 */
	public void setName(String aName) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.setName(aName);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.setName(aName);
		}
	}

	public String getDesc() {
		return myModule.getDesc();
	}

	public void setDesc(String aDesc) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.setDesc(aDesc);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.setDesc(aDesc);
		}
	}

	public IAppSystem getAppSystem() {
		IAppSystem as = myModule.getAppSystem();

		// Wrapping with the same token, permissions and flag keeps the returned app system under
		// the same checks.
		return new AppSystemProxy(as, myToken, myPerms, myNeedPermsCheck);
	}

	public Iterator getAllResourceLinks() {
		Iterator it = myModule.getAllResourceLinks();

		// Each element is turned into a ResourceProxy as it is iterated, not ahead of time.
		return new ResourceIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
	}

	public Iterator getResourceLinks(int start_index, int result_num) {
		Iterator it = myModule.getResourceLinks(start_index, result_num);

		return new ResourceIteratorProxy(it, myToken, myPerms, myNeedPermsCheck);
	}

	/**
	 * ID arrays and counts are plain data, so they are returned without a check or a wrapper.
	 */
	public long[] getAllResourceLinkIDs() {
		return myModule.getAllResourceLinkIDs();
	}

	public long[] getResourceLinkIDs(int start_index, int result_num) {
		return myModule.getResourceLinkIDs(start_index, result_num);
	}

	public int getAllResourceLinkCount() {
		return myModule.getAllResourceLinkCount();
	}

	public void addResourceLink(IResource aResource) throws ModuleException,
			ResourceNotFoundException {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.addResourceLink(aResource);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.addResourceLink(aResource);
		}
	}

	public void removeResourceLink(IResource aResource) throws ModuleException,
			ResourceNotFoundException {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.removeResourceLink(aResource);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.removeResourceLink(aResource);
		}
	}

	public boolean hasLinked(IResource res) {
		return myModule.hasLinked(res);
	}

	/**
	 * Both answers must agree: with checking on and behavior 1201 missing, false is returned
	 * without asking the module; with it present, the module still decides.
	 */
	public boolean canAdmin() {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				return myModule.canAdmin();
			} else {
				return false;
			}
		} else {
			return myModule.canAdmin();
		}
	}

	public boolean isLocked() {
		return myModule.isLocked();
	}

	/**
	 * Same two-step answer as canAdmin, keyed on behavior 1202.
	 */
	public boolean canAccess() {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ACCESS_B_ID)) {
				return myModule.canAccess();
			} else {
				return false;
			}
		} else {
			return myModule.canAccess();
		}
	}
	
	public Object getProperty(IExtendAttribute extAttr) {
		return myModule.getProperty(extAttr);
	}

	public void setProperty(IExtendAttribute extAttr, Object extAttrValue) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.setProperty(extAttr, extAttrValue);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.setProperty(extAttr, extAttrValue);
		}
	}

	public void deleteProperty(IExtendAttribute extAttr) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.deleteProperty(extAttr);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.deleteProperty(extAttr);
		}
	}

	public boolean isPropertyContained(IExtendAttribute extAttr) {
		return myModule.isPropertyContained(extAttr);
	}

	public Iterator getAllProperties() {
		Iterator it = myModule.getAllProperties();

		// Extend attributes yielded here carry the same token, permissions and flag as this proxy.
		return new ExtendAttributeIteratorProxy(it, myToken, myPerms,
				myNeedPermsCheck);
	}

	public boolean isCustomProperty(IExtendAttribute ext_attr) {
		return myModule.isCustomProperty(ext_attr);
	}

	/*
	 * =============================================================== If the
	 * add custom property successful, we will return a custom property instance
	 * to user. ===============================================================
	 */
	public IExtendAttribute addCustomProperty(ITypeManager attrType,
			String attrName) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				// The new attribute is wrapped before returning, so later changes to it are
				// checked too.
				IExtendAttribute ext_attr = myModule.addCustomProperty(
						attrType, attrName);

				return new ExtendAttributeProxy(ext_attr, myToken, myPerms,
						myNeedPermsCheck);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			IExtendAttribute ext_attr = myModule.addCustomProperty(attrType,
					attrName);

			return new ExtendAttributeProxy(ext_attr, myToken, myPerms,
					myNeedPermsCheck);
		}
	}

	/**
	 * Same as the overload above, except the caller supplies the attribute ID.
	 */
	public IExtendAttribute addCustomProperty(long id, ITypeManager attrType,
			String attrName) {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				IExtendAttribute ext_attr = myModule.addCustomProperty(id,
						attrType, attrName);

				return new ExtendAttributeProxy(ext_attr, myToken, myPerms,
						myNeedPermsCheck);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			IExtendAttribute ext_attr = myModule.addCustomProperty(id,
					attrType, attrName);

			return new ExtendAttributeProxy(ext_attr, myToken, myPerms,
					myNeedPermsCheck);
		}
	}

	public void deleteCustomProperty(IExtendAttribute ext_attr)
			throws ExtendAttributeException {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.deleteCustomProperty(ext_attr);
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.deleteCustomProperty(ext_attr);
		}
	}

	public Iterator getAllCustomProperties() {
		Iterator it = myModule.getAllCustomProperties();

		return new ExtendAttributeIteratorProxy(it, myToken, myPerms,
				myNeedPermsCheck);
	}

	public int getAllCustomPropertiesCount() {
		return myModule.getAllCustomPropertiesCount();
	}

	public void deleteAllProperties() {
		if (myNeedPermsCheck) {
			if (myCurrentPerms.hasPermission(MODULE_ADMIN_B_ID)) {
				myModule.deleteAllProperties();
			} else {
				throw new UnauthorizedException();
			}
		} else {
			myModule.deleteAllProperties();
		}
	}
	
	/**
	 * Answers for any behavior ID from the permissions stored at construction, without calling the
	 * module; with checking off, every ID reports true.
	 */
	public boolean isAuthorized(int behavior_id) {
		if (myNeedPermsCheck) {
			return myCurrentPerms.hasPermission(behavior_id);
		} else {
			return true;
		}
	}

	/**
	 * Uses the token given here, not myToken, and is not checked.
	 */
	public Permissions getPermissions(IAuthenToken token) {
		return myModule.getPermissions(token);
	}

	public IPermissionsManager getPermissionsManager() {
		// The manager is proxied with this proxy's token, permissions and flag.
		return new PermissionsManagerProxy(myModule.getPermissionsManager(),
				myToken, myPerms, myNeedPermsCheck);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return myModule.toString();
	}

	/**
	 * Delegates the comparison to the wrapped module.
	 * @param obj The object to compared.
	 * @return true if the wrapped module equals the given object.
	 */
	public boolean equals(Object obj) {
		return myModule.equals(obj);
	}
	
	/**
	 * Taken from the wrapped module so that it matches the delegated equals: a proxy and its
	 * module hash alike.
	 */
	public int hashCode() {
		return myModule.hashCode();
	}
	
}
