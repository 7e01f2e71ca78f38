/*
 * Runs the inherited in-use check for custom extend attributes against every group from the group
 * manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteGroupSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查工作组是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteGroupSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return GroupFactory.getManagerInstance().getAllGroups();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the group's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.GROUP_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }
}
