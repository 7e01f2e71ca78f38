/*
 * Search field named elementName whose value comes from the element's getDisplayName rather than a
 * separate name property, typed with the manager stored under key 5.
 */
package com.renrirex.epass2.searcher.element;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.searcher.SearchField;

public class ElementNameField extends SearchField
{
  /**
   * Shared instance that ElementSearcher places in its built-in base field list.
   */
  public static ElementNameField VALUE = new ElementNameField();

  protected ElementNameField()
  {
  }

  /**
   * 取得可显示名称
   * 
   * @return 可显示名称
   */
  public String getDisplayName()
  {
    return "元素名称";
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

  public Object getValue(Object object)
  {
    // The display name is what gets matched, so a search on this field compares against what
    // getDisplayName returns for each element.
    return ((IElement) object).getDisplayName();
  }

  /**
   * 取得字段名称
   * 
   * @return 字段名称
   */
  public String getName()
  {
    return "elementName";
  }
}
