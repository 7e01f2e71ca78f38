/*
 * Search field that returns a group's numeric ID, boxed as a Long, under the name groupID with the
 * type manager stored under key 9.
 */
package com.renrirex.epass2.searcher.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class GroupIDField extends SearchField
{
  /**
   * Shared instance that GroupSearcher places in its built-in base field list.
   */
  public static GroupIDField VALUE = new GroupIDField();

  protected GroupIDField()
  {
  }

  /**
   * 取得可显示名称
   * 
   * @return 可显示名称
   */
  public String getDisplayName()
  {
    return "群组标识";
  }

  /**
   * 取得类型管理器
   * 
   * @return 此字段对应的类型管理器
   */
  public ITypeManager getTypeManager()
  {
    return TypeManagerFactory.getInstance().getTypeManager(9);
  }

  /**
   * 取得要查询的字段值
   * 
   * @param object 要查询的对象
   * @return 字段值
   */
  public Object getValue(Object object)
  {
    // The ID is boxed because getValue returns Object. The group count fields return Longs under
    // the same key 9.
    return new Long(((IGroup) object).getID());
  }

  /**
   * 取得字段名称
   * 
   * @return 字段名称
   */
  public String getName()
  {
    return "groupID";
  }
}
