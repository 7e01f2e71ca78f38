/*
 * Rejects every extend attribute deletion, custom or system, because queryBeforeDeleting throws
 * unconditionally, so a delete guarded by this monitor can never pass it.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.extend.ExtendAttributeDeleteException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.lang.EpassStringsManager;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;

/**
 * <p>Title: ForbidExtendAttributeDeleteMonitor</p>
 * <p>Description: 扩展属性删除被禁止(包含用户自定义的扩展属性)</p>
 */
public class ForbidExtendAttributeDeleteMonitor
    extends ExtendAttributeDeleteMonitor {

  public void queryBeforeDeleting(IExtendAttribute ext_attr_be_deleted) throws
      ExtendAttributeException {
    // The argument is never inspected, and this message is a fixed literal, unlike getDesc, which
    // reads its text from the strings manager.
    throw new ExtendAttributeDeleteException("扩展属性删除被禁止");
  }

  /**
   * <p>Returns: 返回描述</p>
   *
   * @return String
   */
  public String getDesc() {
    return EpassStringsManager.getInstance().getForbidExtendAttributeDelete();
  }

}
