/*
 * Applies the common transfer check to organizations, so it only acts on attributes whose extend
 * module ID equals the organization type ID.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Iterator;

/**
 * <p>Title: TransferOrganizationExtendAttributeToCustomMonitor</p>
 * <p>Description: 系统自定义的扩展属性被转换为用户自定义类型</p>
 */
public class TransferOrganizationExtendAttributeToCustomMonitor
    extends TransferCommonExtendAttributeToCustomMonitor {

  /**
   * The parent scans this iterator only after that module ID matches.
   */
  public Iterator getAllInstances() {
    return OrganizationFactory.getManagerInstance().getAllOrganizations();
  }

  public int getObjectTypeID() {
    return EpassObjects.ORGANIZATION_TYPE_ID;
  }

  /**
   * Each transfer subclass reads its own description string.
   */
  public String getDesc() {
    return EpassStringsManager.getInstance().
        getTransferOrgExtendAttributeToCustom();
  }

}
