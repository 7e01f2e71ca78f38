/*
 * Feeds template trees into the custom-module cleanup, with TMPL_TREE_TYPE_ID as the sort-key
 * prefix. getAllInstances gathers the tree IDs of each top app system into one LongList. It then
 * wraps the flattened array in TmplTreeIterator.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.TmplTreeIterator;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class AutoDeleteAllOtherTmplTreeCustomExtendAttributeMonitor extends AutoDeleteCustomExtendAttributeMonitor {

	public Iterator getAllInstances() {
		LongList all_tmpl_tree_ids = new LongList();
		Iterator all_top_as = AppSystemFactory.getManagerInstance().getAllTopAppSystems();
		while (all_top_as.hasNext()) {
			IAppSystem app_system = (IAppSystem) all_top_as.next();
			all_tmpl_tree_ids.add(app_system.getAllTmplTreeIDs());
		}

		// The base class casts every element to IExtendable and Identifiable, so TmplTreeIterator
		// must yield such objects for these IDs.
		return new TmplTreeIterator(all_tmpl_tree_ids.toArray());
	}

	public int getObjectTypeID() {
		return EpassObjects.TMPL_TREE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteAllOtherTmplTreeCustomExtendAttribute();
	}

}
