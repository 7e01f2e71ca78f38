/*
 * Wraps another ISystemMaintainer and forwards every call to it, adding a permission gate on the
 * calls that change settings or start a backup. Getters pass straight through. When the
 * need_perms_check flag given at construction is true, each setter, enable or remove method
 * requires the caller's Permissions to contain AF_ADMIN_B_ID or AF_SYSTEM_GLOBAL_SET_B_ID, and
 * throws UnauthorizedException otherwise, before the wrapped maintainer is touched. With the flag
 * false, every call is forwarded unchanged. performBackup also marks the caller's token with a
 * perform-backup property in TokenManager while the wrapped backup runs.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.authorization.AuthorizationFactoryProxy;
import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.backup.BackupFailureException;

public class SystemMaintainerProxy implements ISystemMaintainer {

	/**
	 * Target of every forwarded call; all reads and writes of system settings end up here.
	 */
	private ISystemMaintainer myMaintainer;

	/**
	 * Authentication token of the caller, used only by performBackup, which changes its
	 * perform-backup property and puts it back into TokenManager under the token's user ticket.
	 */
	private IAuthenToken myToken;

	/**
	 * Permissions consulted by every guarded method and by isAuthorized. It is assigned only when
	 * checks are on, so it stays null otherwise; every read of it sits behind a myNeedPermsCheck
	 * test.
	 */
	private Permissions myCurrentPerms;

	/**
	 * When false, every setter and performBackup skip the permission test, and isAuthorized
	 * answers true for any behavior id.
	 */
	private boolean myNeedPermsCheck;

	/**
	 * need_perms_check fixes the mode for the whole life of the proxy; nothing changes it
	 * afterwards.
	 */
	public SystemMaintainerProxy(ISystemMaintainer maintainer,
			IAuthenToken token, Permissions perms, boolean need_perms_check) {
		myNeedPermsCheck = need_perms_check;
		myMaintainer = maintainer;
		myToken = token;
		// Permissions are built only in checking mode; with need_perms_check false, perms is never
		// read, so a null there does not reach the Permissions constructor.
		if (myNeedPermsCheck) {
			myCurrentPerms = new Permissions(perms);
		}
	}

	/**
	 * Read-only queries are not gated: a caller lacking both permission ids can still read every
	 * setting through this proxy.
	 */
	public boolean isAuthorisingToGroupAdminsEnabled() {
		return myMaintainer.isAuthorisingToGroupAdminsEnabled();
	}

	/**
	 * Guard shared by all setters below: the caller passes if it holds either id. For example,
	 * holding only AF_SYSTEM_GLOBAL_SET_B_ID makes the first negated test true and the second
	 * false, so the && is false and the call is forwarded.
	 */
	public void enableAuthorisingToGroupAdmins(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				// Thrown before the wrapped maintainer is called, so a refused caller does not
				// reach the setting.
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAuthorisingToGroupAdmins(value);
			}
		} else {
			// Unchecked mode forwards exactly as the authorized branch does.
			myMaintainer.enableAuthorisingToGroupAdmins(value);
		}
	}

	public boolean isOperationLogEnabled() {
		return myMaintainer.isOperationLogEnabled();
	}

	public void enableOperationLog(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableOperationLog(value);
			}
		} else {
			myMaintainer.enableOperationLog(value);
		}
	}

	public int getMinGroupAdmins() {
		return myMaintainer.getMinGroupAdmins();
	}

	/**
	 * Only the permission gate is applied; min is passed through without comparing it to
	 * getMaxGroupAdmins or checking its range.
	 */
	public void setMinGroupAdmins(int min) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setMinGroupAdmins(min);
			}
		} else {
			myMaintainer.setMinGroupAdmins(min);
		}
	}

	public int getMaxGroupAdmins() {
		return myMaintainer.getMaxGroupAdmins();
	}

	public void setMaxGroupAdmins(int max) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setMaxGroupAdmins(max);
			}
		} else {
			myMaintainer.setMaxGroupAdmins(max);
		}
	}

	public boolean isAuthorizationCheckEnabled() {
		return myMaintainer.isAuthorizationCheckEnabled();
	}

	public void enableAuthorizationCheck(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAuthorizationCheck(value);
			}
		} else {
			myMaintainer.enableAuthorizationCheck(value);
		}
	}

	public boolean isAuthorisingToUserEnabled() {
		return myMaintainer.isAuthorisingToUserEnabled();
	}

	public void enableAuthorisingToUser(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAuthorisingToUser(value);
			}
		} else {
			myMaintainer.enableAuthorisingToUser(value);
		}
	}

	public boolean isAuthorisingToGroupEnabled() {
		return myMaintainer.isAuthorisingToGroupEnabled();
	}

	public void enableAuthorisingToGroup(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAuthorisingToGroup(value);
			}
		} else {
			myMaintainer.enableAuthorisingToGroup(value);
		}
	}

	public boolean isAuthorisingToOrganizationEnabled() {
		return myMaintainer.isAuthorisingToOrganizationEnabled();
	}

	public void enableAuthorisingToOrganization(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAuthorisingToOrganization(value);
			}
		} else {
			myMaintainer.enableAuthorisingToOrganization(value);
		}
	}

	public int getDefaultPwdExpireDate() {
		return myMaintainer.getDefaultPwdExpireDate();
	}

	public int getDefaultPwdRemindDay() {
		return myMaintainer.getDefaultPwdRemindDay();
	}

	/**
	 * The proxy does no range check on value; it is forwarded as given.
	 */
	public void setDefaultPwdExpireDate(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setDefaultPwdExpireDate(value);
			}
		} else {
			myMaintainer.setDefaultPwdExpireDate(value);
		}
	}

	public void setDefaultPwdRemindDay(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setDefaultPwdRemindDay(value);
			}
		} else {
			myMaintainer.setDefaultPwdRemindDay(value);
		}
	}

	public int getDefaultAccountExpireDate() {
		return myMaintainer.getDefaultAccountExpireDate();
	}

	public void setDefaultAccountExpireDate(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setDefaultAccountExpireDate(value);
			}
		} else {
			myMaintainer.setDefaultAccountExpireDate(value);
		}
	}

	public int getPwdMaxLength() {
		return myMaintainer.getPwdMaxLength();
	}

	public void setPwdMaxLength(int max) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setPwdMaxLength(max);
			}
		} else {
			myMaintainer.setPwdMaxLength(max);
		}
	}

	public int getPwdMinLength() {
		return myMaintainer.getPwdMinLength();
	}

	public void setPwdMinLength(int min) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setPwdMinLength(min);
			}
		} else {
			myMaintainer.setPwdMinLength(min);
		}
	}

	public boolean isIntrusionDetectionEnabled() {
		return myMaintainer.isIntrusionDetectionEnabled();
	}

	public void enableIntrusionDetection(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableIntrusionDetection(value);
			}
		} else {
			myMaintainer.enableIntrusionDetection(value);
		}
	}

	/**
	 * The intrusion minute, count and lock time are three separate setters, each gated on its own;
	 * the proxy does not check them against one another.
	 */
	public void setIntrusionLimitMinute(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setIntrusionLimitMinute(value);
			}
		} else {
			myMaintainer.setIntrusionLimitMinute(value);
		}
	}

	public int getIntrusionLimitMinute() {
		return myMaintainer.getIntrusionLimitMinute();
	}

	public int getIntrusionLimitCount() {
		return myMaintainer.getIntrusionLimitCount();
	}

	public int getIntruderLockTime() {
		return myMaintainer.getIntruderLockTime();
	}

	public void setIntrusionLimitCount(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setIntrusionLimitCount(value);
			}
		} else {
			myMaintainer.setIntrusionLimitCount(value);
		}
	}

	public void setIntruderLockTime(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setIntruderLockTime(value);
			}
		} else {
			myMaintainer.setIntruderLockTime(value);
		}
	}

	public boolean isOperationLogCleanEnabled() {
		return myMaintainer.isOperationLogCleanEnabled();
	}

	public void enableOperationLogClean(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableOperationLogClean(value);
			}
		} else {
			myMaintainer.enableOperationLogClean(value);
		}
	}

	public void setOperationCountPerLogFile(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setOperationCountPerLogFile(value);
			}
		} else {
			myMaintainer.setOperationCountPerLogFile(value);
		}
	}

	public int getOperationCountPerLogFile() {
		return myMaintainer.getOperationCountPerLogFile();
	}

	public void setLogFileMaxCount(int value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setLogFileMaxCount(value);
			}
		} else {
			myMaintainer.setLogFileMaxCount(value);
		}
	}

	public int getLogFileMaxCount() {
		return myMaintainer.getLogFileMaxCount();
	}

	public boolean isSystemInitialTypeDeletionEnabled() {
		return myMaintainer.isSystemInitialTypeDeletionEnabled();
	}

	public void enableSystemInitialTypeDeletion(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableSystemInitialTypeDeletion(value);
			}
		} else {
			myMaintainer.enableSystemInitialTypeDeletion(value);
		}
	}
	
	/**
	 * Same two-permission gate as the other setters; the access-control switch gets no stricter
	 * requirement.
	 */
	public void enableAccessControl(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableAccessControl(value);
			}
		} else {
			myMaintainer.enableAccessControl(value);
		}
	}
	
	/**
	 * Ungated, like the other getters.
	 */
	public boolean isAccessControlEnabled()
	{
		return myMaintainer.isAccessControlEnabled();
	}

	/**
	 * Tests a single behavior id against the held permissions, unlike the setters, which accept
	 * either of two ids. Unchecked mode returns true for every id.
	 */
	public boolean isAuthorized(int behavior_id) {
		if (myNeedPermsCheck) {
			return myCurrentPerms.hasPermission(behavior_id);
		} else {
			return true;
		}
	}

	/**
	 * performBackup calls this through the proxy, so its busy test uses the wrapped maintainer's
	 * state.
	 */
	public boolean isDatabaseBackupPerforming() {
		return myMaintainer.isDatabaseBackupPerforming();
	}

	/**
	 * Runs a full or incremental backup, as is_increment chooses, through the wrapped maintainer,
	 * with the token's perform-backup property set to TRUE while it runs and reset to FALSE
	 * afterwards.
	 */
	public void performBackup(boolean is_increment)
			throws BackupFailureException {
		// If a backup is already running, the call returns at once with no error, no permission
		// test and no token change, so a second request made during a backup does nothing.
		if (isDatabaseBackupPerforming()) {
			return;
		}

		// The finally block runs on every exit from this try, including UnauthorizedException and
		// BackupFailureException, so the property always ends as FALSE in TokenManager.
		try {
			if (myNeedPermsCheck) {
				if (!myCurrentPerms
						.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
						&& !myCurrentPerms
								.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
					throw new UnauthorizedException();
				} else {
					// The property is set and the token stored in TokenManager before the backup
					// starts, so code that fetches the token by its ticket during the backup sees
					// TRUE.
					myToken.setProperty(
							AuthenticationFactory.PROPERTY_KEY_PERFORM_BACKUP,
							Boolean.TRUE);
					TokenManager.putToken(myToken.getUserTicket(), myToken);
					// A BackupFailureException from here reaches the caller after the finally
					// block has reset the property.
					myMaintainer.performBackup(is_increment);
				}
			} else {
				myToken.setProperty(AuthenticationFactory.PROPERTY_KEY_PERFORM_BACKUP,
						Boolean.TRUE);
				TokenManager.putToken(myToken.getUserTicket(), myToken);
				myMaintainer.performBackup(is_increment);
			}
		} finally {
			// Also runs for a refused caller, whose token therefore gets the property written as
			// FALSE and is put into TokenManager even though no backup started.
			myToken.setProperty(AuthenticationFactory.PROPERTY_KEY_PERFORM_BACKUP,
					Boolean.FALSE);
			TokenManager.putToken(myToken.getUserTicket(), myToken);
		}
	}

	/**
	 * logType selects the log configuration entry that value is written under; both are forwarded
	 * unchanged after the usual gate.
	 */
	public void setLogConfigValue(int logType, String value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.setLogConfigValue(logType, value);
			}
		} else {
			myMaintainer.setLogConfigValue(logType, value);
		}
	}

	/**
	 * Removing an entry needs the same permissions as setting one.
	 */
	public void removeLogConfigValue(int logType) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.removeLogConfigValue(logType);
			}
		} else {
			myMaintainer.removeLogConfigValue(logType);
		}
	}

	public void enableEventLog(boolean value) {
		if (myNeedPermsCheck) {
			if (!myCurrentPerms.hasPermission(AuthorizationFactoryProxy.AF_ADMIN_B_ID)
					&& !myCurrentPerms
							.hasPermission(AuthorizationFactoryProxy.AF_SYSTEM_GLOBAL_SET_B_ID)) {
				throw new UnauthorizedException();
			} else {
				myMaintainer.enableEventLog(value);
			}
		} else {
			myMaintainer.enableEventLog(value);
		}
	}

	public boolean isEventLogEnabled() {
		return myMaintainer.isEventLogEnabled();
	}

	/**
	 * Ungated read of the entry written by setLogConfigValue.
	 */
	public String getLogConfigValue(int logType) {
		return myMaintainer.getLogConfigValue(logType);
	}

	/**
	 * Pass-through query with no permission test.
	 */
	public boolean isActiveHaServer() {
		return myMaintainer.isActiveHaServer();
	}
}
