/*
 * Runs the inherited in-use check for custom extend attributes against every application system.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteAppSystemSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查应用系统是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteAppSystemSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent walks this iterator, and every item must be both IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return AppSystemFactory.getManagerInstance().getAllAppSystems();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the app system's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.APP_SYSTEM_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
