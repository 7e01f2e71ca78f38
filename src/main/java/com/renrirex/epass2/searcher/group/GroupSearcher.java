/*
 * Supplies the fields a group search may use and rejects nested searchers or result holders that
 * are not group-specific. The static block calls reload at class initialization. reload fills
 * BASE_FIELDS from configured class names, or six built-in fields, and fills EXTEND_FIELD_NAMES
 * from configured names. availableSearchFields rebuilds the extension fields from extension module
 * 9 on each call and appends them after the base fields.
 */
package com.renrirex.epass2.searcher.group;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.searcher.Searcher;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GroupSearcher extends Searcher
{
  /**
   * Declared above the static block so it is set before reload can log a load failure.
   */
  private static Logger LOG = Logger.getLogger(GroupSearcher.class.getName());

  /**
   * Has no initializer, so the array assigned by the static block stays. availableSearchFields
   * relies on it being non-null.
   */
  private static SearchField[] BASE_FIELDS;

  /**
   * Never null after loadExtendFieldNames. An empty array means every attribute of the module is
   * offered.
   */
  private static String[] EXTEND_FIELD_NAMES;

  static
  {
    reload();
  }

  private SearchField[] loadExtendFields(String[] names)
  {
    try
    {
      // Module key 9 is where this searcher reads its extension attributes from. A missing module
      // ends in the catch below, which returns an empty array.
      IExtendModule ext_module = ExtendAttributeFactory.getManagerInstance().getExtendModule(9);
      int ext_attr_count = ext_module.getAllExtendAttributesCount();
      if (ext_attr_count <= 0)
      {
        return new SearchField[0];
      }
      Iterator it = ext_module.getAllExtendAttributes();
      // Creates one field per attribute, calling next() as many times as the reported count. Each
      // field is mapped by its ID string for the name lookup below.
      SearchField[] all_fields = new SearchField[ext_attr_count];
      Map all_field_names_map = new HashMap();
      for (int i = 0; i < ext_attr_count; i++)
      {
        all_fields[i] = new GroupExtendAttributeField((IExtendAttribute) it.next());
        all_field_names_map.put(all_fields[i].getName(), all_fields[i]);
      }

      // With no names configured, every attribute is returned in the module's iteration order.
      if (names == null || names.length == 0)
      {
        return all_fields;
      }
      List valid_fields = new ArrayList();
      SearchField _tempFd;
      for (int i = 0; i < names.length; i++)
      {
        // Unlike the element searcher, a name is validated only by matching a map key exactly. For
        // example, "007" does not match an attribute whose ID is 7.
        _tempFd = (SearchField) all_field_names_map.get(names[i]);
        if (_tempFd == null)
        {
          LOG.error("group extend search field name[" + names[i] + "] is INVALID!");
        }
        else
        {
          valid_fields.add(_tempFd);
        }

      }
      // Keeps the configured order. If no name matches, the result is empty rather than falling
      // back to all attributes.
      return (SearchField[]) valid_fields.toArray(new SearchField[0]);
    }
    catch (ExtendModuleNotFoundException e)
    {
      return new SearchField[0];
    }
  }

  /**
   * 取得可检索字段，此字段用于具体的查询依据，此字段读取于配置文件
   * 
   * @return 可用于检索的字段
   */
  public SearchField[] availableSearchFields()
  {
    // Extension fields are rebuilt on every call. Base fields fill the first indexes and extension
    // fields follow. For example, 6 built-in fields plus 3 extension fields give 9 entries.
    SearchField[] extend_fields = loadExtendFields(EXTEND_FIELD_NAMES);
    SearchField[] fields = new SearchField[BASE_FIELDS.length + extend_fields.length];
    for (int i = 0; i < BASE_FIELDS.length; i++)
    {
      fields[i] = BASE_FIELDS[i];
    }
    for (int i = 0; i < extend_fields.length; i++)
    {
      fields[BASE_FIELDS.length + i] = extend_fields[i];
    }

    return fields;
  }

  /**
   * 检验内嵌查询器的合法性,如果合法则继续，否则抛出异常
   * 
   * @param searcher 内嵌查询器
   * @throws IllegalArgumentException 如果非法
   */
  public void checkNestedSearcher(Searcher searcher)
  {
    // Null is rejected too, because instanceof is false for null.
    if (!(searcher instanceof GroupSearcher))
    {
      throw new IllegalArgumentException("nested searcher must be the same type...");
    }
  }

  /**
   * 检验检索结果容器（接收返回查询结果的容器）的合法性，如果合法则继续，否则抛出异常
   * 
   * @param holder 检索结果容器
   * @throws IllegalArgumentException 如果非法
   */
  public void checkSearchResultHolder(SearchResultHolder holder)
  {
    // Null is rejected too, because instanceof is false for null.
    if (!(holder instanceof GroupSearchResultHolder))
    {
      throw new IllegalArgumentException("search result holder MUST comparable with searcher");
    }
  }

  /**
   * 重新读取配置信息，包括基本属性和扩展属性两项。
   */
  public static void reload()
  {
    // Each step replaces its static array outright.
    loadBaseFields();
    loadExtendFieldNames();
  }

  private static void loadBaseFields()
  {
    String[] propValues = EpassGlobals.getEpassProperties("searcher.fields.group.base-fields.fd");
    // A null or empty setting falls back to the six built-in fields. A configured list whose
    // classes all fail leaves BASE_FIELDS empty instead.
    if (propValues != null && propValues.length != 0)
    {
      List valid_fields = new ArrayList();
      for (int i = 0; i < propValues.length; i++)
      {
        try
        {
          // Each entry is a class name instantiated through its no-argument constructor. A failure
          // to load, construct or cast is logged and skipped.
          Class c = ClassUtils.forName(propValues[i]);
          valid_fields.add((SearchField) c.newInstance());
        }
        catch (Exception e)
        {
          LOG.error("can not load group search filed by class name[" + propValues[i] + "]");
        }
      }
      BASE_FIELDS = (SearchField[]) valid_fields.toArray(new SearchField[0]);
    }
    else
    { // default fields
      BASE_FIELDS = new SearchField[] { GroupLabelField.VALUE, GroupIDField.VALUE, GroupNameField.VALUE,
          GroupDescField.VALUE, GroupAdminCountField.VALUE, GroupMemberCountField.VALUE };
    }
  }

  private static void loadExtendFieldNames()
  {
    // Only null is replaced with an empty array; an empty configured list behaves the same way.
    EXTEND_FIELD_NAMES = EpassGlobals.getEpassProperties("searcher.fields.group.extend-fields.fd");
    if (EXTEND_FIELD_NAMES == null)
    { // no extend field names configured
      EXTEND_FIELD_NAMES = new String[0];
    }
  }
}
