/*
 * Vetoes every group deletion unconditionally: queryBeforeDeleting always throws
 * GroupDeleteException, so registering this monitor makes groups undeletable regardless of their
 * state.
 */
package com.renrirex.epass2.monitor.groupManager.groupDeleteMonitors;

import com.renrirex.epass2.base.GroupDeleteException;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.groupManager.GroupDeleteMonitor;

/**
 * 群组无条件不能被删除
 */
public class ForbidGroupDeleteMonitor extends GroupDeleteMonitor {

	
	public void queryBeforeDeleting(IGroup groupWillBeDeleted) throws GroupDeleteException {
		throw new GroupDeleteException("群组删除操作被禁止。");
	}

	public String getDesc() {
		// The description comes from the shared localized strings manager rather than a literal.
		return EpassStringsManager.instance.getForbidGroupDelete();
	}

}
