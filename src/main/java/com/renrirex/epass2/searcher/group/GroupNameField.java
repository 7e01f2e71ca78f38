/*
 * Search field that returns a group's name from getName, reported under the name groupName with
 * the type manager stored under key 5.
 */
package com.renrirex.epass2.searcher.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class GroupNameField extends SearchField
{
  /**
   * Shared instance that GroupSearcher places in its built-in base field list.
   */
  public static GroupNameField VALUE = new GroupNameField();

  protected GroupNameField()
  {
  }

  /**
   * 取得可显示名称
   * 
   * @return 可显示名称
   */
  public String getDisplayName()
  {
    return "群组名称";
  }

  /**
   * 取得类型管理器
   * 
   * @return 此字段对应的类型管理器
   */
  public ITypeManager getTypeManager()
  {
    return TypeManagerFactory.getInstance().getTypeManager(5);
  }

  /**
   * 取得要查询的字段值
   * 
   * @param object 要查询的对象
   * @return 字段值
   */
  public Object getValue(Object object)
  {
    // The searched object must be an IGroup, otherwise the cast throws ClassCastException.
    return ((IGroup) object).getName();
  }

  /**
   * 取得字段名称
   * 
   * @return 字段名称
   */
  public String getName()
  {
    return "groupName";
  }
}
