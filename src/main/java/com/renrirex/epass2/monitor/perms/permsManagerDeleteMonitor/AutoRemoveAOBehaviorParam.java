/*
 * Before a permissions manager is deleted, walks every behavior-parameter manager it owns and
 * deletes each behavior parameter that manager lists, one manager at a time.
 */
package com.renrirex.epass2.monitor.perms.permsManagerDeleteMonitor;

import com.renrirex.epass2.authorization.IAOBehaviorParam;
import com.renrirex.epass2.authorization.IPermissionsManager;
import com.renrirex.epass2.authorization.IPermsBehaviorParamManager;
import com.renrirex.epass2.monitor.perms.PermissionsManagerDeleteMonitor;

import java.util.Iterator;

public class AutoRemoveAOBehaviorParam extends PermissionsManagerDeleteMonitor {
	public AutoRemoveAOBehaviorParam() {
		super();
	}

	public void queryBeforeDeleting(IPermissionsManager aPermsMgr) {
		for (Iterator it = aPermsMgr.getAllBehaviorParamManager(); it.hasNext();) {
			IPermsBehaviorParamManager bpMgr = (IPermsBehaviorParamManager) it
					.next();
			for (Iterator param_it = bpMgr.getAllBehaviorParam(); param_it
					.hasNext();) {
				// A listed parameter that is not an IAOBehaviorParam throws ClassCastException
				// here, which stops the remaining deletions.
				bpMgr.deleteBehaviorParam(
						(IAOBehaviorParam) param_it.next());
			}
		}
	}
}
