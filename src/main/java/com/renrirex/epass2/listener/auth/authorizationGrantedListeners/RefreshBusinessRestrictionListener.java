/*
 * When a permission is granted to a user class, appends the matching authorization unit to each
 * business restriction whose user class equals it, but only when that class is a PostMember. The
 * unit comes from the user class authorization manager for the given permissions manager and
 * behavior. A second unit, looked up with the fixed arguments -100, is then removed from each
 * restriction that has just received the new unit. The four manager fields are fetched from their
 * factories once, when the listener is constructed.
 */
package com.renrirex.epass2.listener.auth.authorizationGrantedListeners;

import com.renrirex.epass2.authorization.AuthorizableObjectFactory;
import com.renrirex.epass2.authorization.IAOBehavior;
import com.renrirex.epass2.authorization.IAuthorizationObjectsManager;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.PermissionsManagerFactory;
import com.renrirex.epass2.authorization.PermissionsManagerNotFoundException;
import com.renrirex.epass2.biz.AuthorizationUnit;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorizationManager;
import com.renrirex.epass2.biz.userclass.PostMember;
import com.renrirex.epass2.listener.auth.AuthorizationGrantedListener;

import java.util.Iterator;
import java.util.List;

/**
 * 刷新业务限制<br>
 * 对于用户安全级为岗位成员时，在增加权限的时候，通过该侦听器
 * 来为相应的业务限制增加权限操作单位
 */
public class RefreshBusinessRestrictionListener extends AuthorizationGrantedListener {

	/**
	 * 业务域管理者
	 */
	private BusinessDomainManager manager = BusinessDomainFactory.getManager();
	/**
	 * 用户安全级授权管理者
	 */
	private UserClassAuthorizationManager ucaManager = manager.getUserClassAuthorizationManager();
	/**
	 * 业务限制管理者
	 */
	private BusinessRestrictionManager brManager = manager.getBusinessRestrictionManager();
	/**
	 * 可授权对象管理者
	 */
	private IAuthorizationObjectsManager aoManager = AuthorizableObjectFactory.getManagerInstance();
	/* （非 Javadoc）
	 * @see com.renrirex.epass2.listener.auth.AuthorizationGrantedListener#fireAuthorizationGranted()
	 */
	public void fireAuthorizationGranted(
			IPermissionsManager permsMgr,
			UserClass uc,
			IAOBehavior behavior) {
		//应该保证此操作只在uc为PostMember时才执行

		AuthorizationUnit unit = ucaManager.getAuthorizationUnit(permsMgr, behavior);
		// Stays null when the factory finds no permissions manager for the fixed arguments, and
		// the removal step below is then skipped.
		AuthorizationUnit no_default_unit = null;

		try {
			IPermissionsManager pmInDefaultAppSystem = PermissionsManagerFactory.
													   getFactoryInstance().getPermsManager(-100, -100L);

			no_default_unit =
				ucaManager.getAuthorizationUnit(
					pmInDefaultAppSystem,
					aoManager.getAOBehavior(-100));
		} catch (PermissionsManagerNotFoundException e) {
			//do nothing
		}

		// Any other user class leaves all restrictions unchanged, although both lookups above have
		// already run by this point.
		if (!(uc instanceof PostMember)) {
			return;
		}
		Iterator it = brManager.getAllBusinessRestrictions().iterator(); //所有业务限制
		while (it.hasNext()) {
			BusinessRestriction br = (BusinessRestriction)it.next();
			List aus = br.getAllAuthorizationUnits();
			if (br.getUserClass().equals(uc)) {
				// A restriction that already holds the unit is skipped entirely and so keeps
				// no_default_unit as well; for example [no_default_unit] ends as [unit], while
				// [unit, no_default_unit] is left as it is.
				if (aus.contains(unit)) {
					continue;
				}

				br.appendAuthorizationUnit(unit);

				if (no_default_unit != null && aus.contains(no_default_unit)) {
					br.removeAuthorizationUnit(no_default_unit);
				}
			}
		}

	}

}
