/*
 * Runs the inherited in-use check for custom extend attributes against every inner group from the
 * organization manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteInnerGroupSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查内部工作组是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteInnerGroupSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return OrganizationFactory.getManagerInstance().getAllInnerGroups();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the inner group's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.INNER_GROUP_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
