/*
 * Runs the inherited in-use check for custom extend attributes against every user from the user
 * manager.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteUserSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 检查用户是否使用待删除的自定义扩展属性</p>
 */
public class OnlyDeleteUserSelfCustomExtendAttributeMonitor
    extends OnlyDeleteSelfCustomExtendAttributeMonitor {

  /**
   * The parent casts each item to IExtendable and Identifiable.
   */
  public Iterator getAllInstances() {
    return UserFactory.getManagerInstance().getAllUsers();
  }

  /**
   * Sort-index keys are built with this ID, as type ID, '.', then the user's ID.
   */
  public int getObjectTypeID() {
    return EpassObjects.USER_TYPE_ID;
  }

  public String getDesc() {
    return EpassStringsManager.getInstance().
        getOnlyDeleteSelfCustomExtendAttribute();
  }

}
