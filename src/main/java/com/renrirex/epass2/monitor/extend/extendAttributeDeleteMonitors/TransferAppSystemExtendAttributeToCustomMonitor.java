/*
 * Applies the common transfer check to application systems, so it only acts on attributes whose
 * extend module ID equals the app system type ID.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: TransferAppSystemExtendAttributeToCustomMonitor</p>
 * <p>Description: 系统自定义的扩展属性被转换为用户自定义类型</p>
 */
public class TransferAppSystemExtendAttributeToCustomMonitor
    extends TransferCommonExtendAttributeToCustomMonitor {

  /**
   * The parent scans this iterator only after that module ID matches.
   */
  public Iterator getAllInstances() {
    return AppSystemFactory.getManagerInstance().getAllAppSystems();
  }

  public int getObjectTypeID() {
    return EpassObjects.APP_SYSTEM_TYPE_ID;
  }

  /**
   * Each transfer subclass reads its own description string.
   */
  public String getDesc() {
    return EpassStringsManager.getInstance().
        getTransferAppSystemExtendAttributeToCustom();
  }

}
