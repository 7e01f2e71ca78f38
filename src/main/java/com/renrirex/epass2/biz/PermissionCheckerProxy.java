/*
 * Wraps another permission checker, forwarding owner and business-unit setup to it, and asks it
 * about authorization only while the system maintainer reports checking enabled.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.SystemMaintainerFactory;

public class PermissionCheckerProxy implements PermissionChecker {

	private PermissionChecker myChecker = null;

	public PermissionCheckerProxy(PermissionChecker checker) {
		myChecker = checker;
	}

	public void setOwner(Operator owner) {
		myChecker.setOwner(owner);
	}

	public void setBusinessUnit(BusinessUnit bizUnit) {
		myChecker.setBusinessUnit(bizUnit);
	}

	public boolean isAuthorized(Operator operator) {

		// The flag is read on every call, so switching it takes effect without rebuilding the
		// proxy; when it is off every operator is authorized.
		boolean check = SystemMaintainerFactory.getSystemMaintainer()
				.isAuthorizationCheckEnabled();
		if (check) {
			return myChecker.isAuthorized(operator);
		}

		return true;

	}

}
