/*
 * Feeds template-tree nodes into AutoDeleteCommonExtendAttributeMonitor, which acts only when the
 * attribute's module ID equals TTNODE_TYPE_ID. No single factory call lists these nodes, so
 * getAllInstances collects the recursive node IDs of every template tree under each top app
 * system.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.ITmplTree;
import com.renrirex.epass2.appsystem.TTNodeIterator;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

public class AutoDeleteTTNodeExtendAttributeMonitor extends AutoDeleteCommonExtendAttributeMonitor {

	public Iterator getAllInstances() {
		LongList all_ttnode_ids = new LongList();
		Iterator all_top_as = AppSystemFactory.getManagerInstance().getAllTopAppSystems();
		while (all_top_as.hasNext()) {
			IAppSystem app_system = (IAppSystem) all_top_as.next();
			Iterator all_trees = app_system.getAllTmplTrees();
			while (all_trees.hasNext()) {
				ITmplTree tree = (ITmplTree) all_trees.next();

				all_ttnode_ids.add(tree.getAllRecursiveTTNodeIDs());
			}
		}

		// The base class casts every element to IExtendable and Identifiable, so TTNodeIterator
		// must yield such objects for these IDs. If there are no top app systems, the array is
		// empty.
		return new TTNodeIterator(all_ttnode_ids.toArray());
	}

	public int getObjectTypeID() {
		return EpassObjects.TTNODE_TYPE_ID;
	}

	public String getDesc() {
		return EpassStringsManager.getInstance().getAutoDeleteTTNodeExtendAttribute();
	}

}
