/*
 * Blocks deletion of any extend attribute whose module equals the custom extend module by throwing
 * before the delete goes ahead; attributes from other modules pass this check with no effect.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.extend.ExtendAttributeDeleteException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;

/**
 * <p>Title: ForbidCustomExtendAttributeDeleteMonitor</p>
 * <p>Description: 用户自定义的扩展属性删除被禁止</p>
 */
public class ForbidCustomExtendAttributeDeleteMonitor
    extends ExtendAttributeDeleteMonitor {

  public void queryBeforeDeleting(IExtendAttribute ext_attr_be_deleted) throws
      ExtendAttributeException {
    IExtendAttributeManager ext_attr_manager = ExtendAttributeFactory.
        getManagerInstance();
    IExtendModule ext_module = ext_attr_manager.getCustomExtendModule();
    // The manager and custom module are fetched again on every call, and the match relies on the
    // module's own equals rather than on comparing IDs.
    if (ext_attr_be_deleted.getExtendModule().equals(ext_module)) {
      throw new ExtendAttributeDeleteException();
    }
  }

  /**
   * <p>Returns: 返回描述</p>
   *
   * @return String
   */
  public String getDesc() {
    // The text comes from the shared strings manager, not from a literal.
    return EpassStringsManager.getInstance().getForbidCustomExtendAttributeDelete();
  }

}
