/*
 * Runs the inherited in-use check for custom extend attributes against template-tree nodes.
 * getAllInstances walks each template tree of each top-level app system and collects the node IDs
 * into one LongList. It then hands the resulting array to a TTNodeIterator for the parent's scan.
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

/**
 * <p>Title: OnlyDeleteTTNodeSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查节点是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteTTNodeSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  public Iterator getAllInstances() {
    LongList all_ttnode_ids = new LongList();

    // Trees are reached only through top-level app systems, not from a global list of trees.
    Iterator all_top_as = AppSystemFactory.getManagerInstance()
        .getAllTopAppSystems();
    while (all_top_as.hasNext()) {
      IAppSystem app_system = (IAppSystem) all_top_as.next();
      Iterator all_trees = app_system.getAllTmplTrees();
      while (all_trees.hasNext()) {
        ITmplTree tree = (ITmplTree) all_trees.next();
        // Adds the tree's node IDs in one call; IDs are appended in visit order, and nothing here
        // removes duplicates.
        all_ttnode_ids.add(tree.getAllRecursiveTTNodeIDs());
      }
    }
    // With no top app systems or no trees, the array is empty and the parent's scan visits
    // nothing.
    return new TTNodeIterator(all_ttnode_ids.toArray());
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the node's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.TTNODE_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }
}
