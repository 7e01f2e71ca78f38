/*
 * Runs the inherited in-use check for custom extend attributes against every organization from the
 * organization manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteOrganizationSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查单位是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteOrganizationSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return OrganizationFactory.getManagerInstance().getAllOrganizations();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the organization's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.ORGANIZATION_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
