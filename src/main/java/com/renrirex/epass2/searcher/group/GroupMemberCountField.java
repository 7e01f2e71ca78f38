/*
 * Search field that returns a group's member count, boxed as a Long, under the name
 * groupMemberCount with the type manager stored under key 9.
 */
package com.renrirex.epass2.searcher.group;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class GroupMemberCountField extends SearchField
{
  /**
   * Shared instance, listed last in GroupSearcher's built-in base fields.
   */
  public static GroupMemberCountField VALUE = new GroupMemberCountField();

  protected GroupMemberCountField()
  {
  }

  /**
   * 取得可显示名称
   * 
   * @return 可显示名称
   */
  public String getDisplayName()
  {
    return "群组成员数";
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
    // The primitive count is boxed because getValue returns Object. The searched object must be an
    // IGroup, otherwise the cast throws ClassCastException.
    return new Long(((IGroup) object).getMemberCount());
  }

  /**
   * 取得字段名称
   * 
   * @return 字段名称
   */
  public String getName()
  {
    return "groupMemberCount";
  }
}
