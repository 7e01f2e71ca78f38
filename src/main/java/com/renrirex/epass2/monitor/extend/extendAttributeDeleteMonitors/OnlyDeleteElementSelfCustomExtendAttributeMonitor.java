/*
 * Runs the inherited in-use check for custom extend attributes against every element from the app
 * system manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteElementSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查要素是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteElementSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return AppSystemFactory.getManagerInstance().getAllElements();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the element's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.ELEMENT_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }
}
