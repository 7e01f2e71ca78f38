/*
 * Runs the inherited in-use check for custom extend attributes against every module from the app
 * system manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteModuleSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查模块是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteModuleSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return AppSystemFactory.getManagerInstance().getAllModules();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the module's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.MODULE_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
