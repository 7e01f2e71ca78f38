/*
 * Refuses to delete a custom extend attribute while any object of a subclass-chosen type still
 * holds it. On the way it flushes that attribute from each object's sort index. Subclasses supply
 * the objects to scan, the type ID used in sort keys and the description. Attributes outside the
 * custom extend module pass without any scan.
 */
package com.renrirex.epass2.monitor.extend.extendAttributeDeleteMonitors;

import com.renrirex.epass2.base.Identifiable;
import com.renrirex.epass2.extend.ExtendAttributeCurrentInUseException;
import com.renrirex.epass2.extend.ExtendAttributeException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.extend.IExtendable;
import com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor;
import com.renrirex.epass2.sortutil.SortUtils;

import java.util.Iterator;

/**
 * <p>Title: OnlyDeleteSelfCustomExtendAttributeMonitor</p>
 * <p>Description: 自定义的扩展属性仅当未被任何对象使用时才能被删除</p>
 */
public abstract class OnlyDeleteSelfCustomExtendAttributeMonitor
    extends ExtendAttributeDeleteMonitor {

  public void queryBeforeDeleting(IExtendAttribute ext_attr_be_deleted) throws
      ExtendAttributeException {

    //如果该扩展属性不是用户自己的扩展属性，则不进行任何检查
    IExtendModule custom_ext_module = ExtendAttributeFactory.getManagerInstance().
        getCustomExtendModule();
    // Only attributes of the custom extend module are checked; any other attribute returns here
    // with no scan and no sort-index flush.
    if (!custom_ext_module.isModuleAttribute(ext_attr_be_deleted)) {
      return;
    }

    // Set when at least one object holds the attribute; the exception waits until the loop ends.
    boolean current_in_use = false;
    //对于自定义的扩展属性，仅当其没有被注册到某个对象上，才能被删除
    Iterator it = getAllInstances();
    while (it.hasNext()) {
      // The cast assumes the subclass iterator yields only IExtendable objects that are also
      // Identifiable; any other item raises ClassCastException.
      IExtendable ext_obj = (IExtendable) it.next();
      if (ext_obj.isPropertyContained(ext_attr_be_deleted)) {

        // The loop keeps going after a match, so every object still gets its sort index flushed
        // below.
        current_in_use = true;
      }

      //清除排序表
      String sortType = String.valueOf(getObjectTypeID()) + "." +
          ((Identifiable) ext_obj).getID();
      // The key is the type ID, a dot, then the object ID, so type 3 and object 42 give "3.42".
      // The flush happens before the in-use verdict, so indexes are cleared even when the delete
      // is then refused.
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
   * <p>Returns: 对象类型ID</p>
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
