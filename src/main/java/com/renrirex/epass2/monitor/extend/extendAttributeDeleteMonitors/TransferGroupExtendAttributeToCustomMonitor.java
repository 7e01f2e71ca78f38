/*
 * Applies the common transfer check to groups, so it only acts on attributes whose extend module
 * ID equals the group type ID.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.GroupFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: TransferGroupExtendAttributeToCustomMonitor</p>
 * <p>Description: 系统自定义的扩展属性被转换为用户自定义类型</p>
 */
public class TransferGroupExtendAttributeToCustomMonitor
    extends TransferCommonExtendAttributeToCustomMonitor {

  /**
   * The parent scans this iterator only after that module ID matches.
   */
  public Iterator getAllInstances() {
    return GroupFactory.getManagerInstance().getAllGroups();
  }

  public int getObjectTypeID() {
    return EpassObjects.GROUP_TYPE_ID;
  }

  /**
   * Each transfer subclass reads its own description string.
   */
  public String getDesc() {
    return EpassStringsManager.getInstance().
        getTransferGroupExtendAttributeToCustom();
  }

}
