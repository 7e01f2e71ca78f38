/*
 * Applies the common transfer check to elements, so it only acts on attributes whose extend module
 * ID equals the element type ID.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: TransferElementExtendAttributeToCustomMonitor</p>
 * <p>Description: 系统自定义的扩展属性被转换为用户自定义类型</p>
 */
public class TransferElementExtendAttributeToCustomMonitor
    extends TransferCommonExtendAttributeToCustomMonitor {

  /**
   * The parent scans this iterator only after that module ID matches.
   */
  public Iterator getAllInstances() {
    return AppSystemFactory.getManagerInstance().getAllElements();
  }

  public int getObjectTypeID() {
    return EpassObjects.ELEMENT_TYPE_ID;
  }

  /**
   * Each transfer subclass reads its own description string.
   */
  public String getDesc() {
    return EpassStringsManager.getInstance().
        getTransferElementExtendAttributeToCustom();
  }

}
