/*
 * Runs the inherited in-use check for custom extend attributes against template trees.
 * getAllInstances gathers the template tree IDs of every top-level app system into one LongList.
 * It then passes the resulting array to a TmplTreeIterator that the parent scans.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.TmplTreeIterator;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteTmplTreeSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查模板树是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteTmplTreeSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  public Iterator getAllInstances() {
    LongList all_tmpl_tree_ids = new LongList();

    // Only top-level app systems are asked for their tree IDs.
    Iterator all_top_as = AppSystemFactory.getManagerInstance()
        .getAllTopAppSystems();
    while (all_top_as.hasNext()) {
      IAppSystem app_system = (IAppSystem) all_top_as.next();
      // Each app system's IDs are appended in visit order, and nothing here removes duplicates.
      all_tmpl_tree_ids.add(app_system.getAllTmplTreeIDs());
    }
    // With no top app systems the array is empty and the parent's scan visits nothing.
    return new TmplTreeIterator(all_tmpl_tree_ids.toArray());
  }

  public int getObjectTypeID() {
    return EpassObjects.TMPL_TREE_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
