/*
 * Refuses to delete an extend attribute while any object of a subclass-chosen type still holds it.
 * The check only runs when the attribute's extend module ID equals that subclass's object type ID.
 * During the scan it flushes the attribute from each object's sort index. Subclasses supply the
 * objects, the type ID and the description.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.ExtendAttributeCurrentInUseException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;

import java.util.Iterator;

/**
 * <p>Title: TransferCommonExtendAttributeToCustomMonitor</p>
 * <p>Description: 删除时系统扩展的扩展属性被更改成用户自定义的扩展属性</p>
 */
public abstract class TransferCommonExtendAttributeToCustomMonitor
    extends ExtendAttributeDeleteMonitor {

  public void queryBeforeDeleting(IExtendAttribute ext_attr_be_deleted) throws
      ExtendAttributeException {
    //不是任何被检查的对象的扩展属性，则不进行任何检查
    int ext_module_id = ext_attr_be_deleted.getExtendModule().getID();
    // The module ID is compared directly with the object type ID. For example, if the module ID
    // equals EpassObjects.GROUP_TYPE_ID, only a monitor returning that ID scans; all others return
    // here.
    if (ext_module_id != getObjectTypeID()) {
      return;
    }

    //仅判断该对象是否拥有该扩展属性
    boolean current_in_use = false;
    Iterator it = getAllInstances();
    while (it.hasNext()) {
      // The cast assumes every item is IExtendable and also Identifiable; any other item raises
      // ClassCastException.
      IExtendable ext_obj = (IExtendable) it.next();
      if (ext_obj.isPropertyContained(ext_attr_be_deleted)) {
        // The loop keeps going after a match, so every object still gets its sort index flushed.
        current_in_use = true;
      }

      //清除排序表
      String sortType = String.valueOf(getObjectTypeID()) + "." +
          ((Identifiable) ext_obj).getID();
      // The key is the type ID, a dot, then the object ID, for example "3.42". The flush runs
      // before the verdict, so indexes are cleared even when the delete is refused.
      SortUtils.flushIndex(sortType, ext_attr_be_deleted.getID());
    }

    // An empty iterator leaves the flag false, so deletion is allowed.
    if (current_in_use) {
      throw new ExtendAttributeCurrentInUseException();
    }
  }

  /**
   * <p>Returns: 需要检查的所有对象</p>
   *
   * @return Iterator
   */
  public abstract Iterator getAllInstances();

  /**
   * <p>Returns: 指定对象类型ID</p>
   *
   * @return int
   */
  public abstract int getObjectTypeID();

  /**
   * <p>Returns: 返回描述</p>
   *
   * @return String
   */
  public abstract String getDesc();

}
