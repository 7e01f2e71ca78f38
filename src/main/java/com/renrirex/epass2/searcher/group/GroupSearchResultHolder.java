/*
 * Collects group search hits by keeping only their IDs. add casts each object to IGroup and
 * appends its ID to a long list. getResult passes those IDs as an array to GroupIterator.
 */
package com.renrirex.epass2.searcher.group;

import com.renrirex.epass2.base.GroupIterator;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * 群组检索返回结果的容器
 */
public class GroupSearchResultHolder extends SearchResultHolder
{
  private LongList myGroups = new LongList(100);

  /**
   * 向此容器中添加一对象
   * 
   * @param anObject 群组对象
   */
  public void add(Object anObject)
  {
    // Any argument that is not an IGroup fails with ClassCastException.
    // GroupSearcher.checkSearchResultHolder pairs group searches with this holder type.
    myGroups.add(((IGroup) anObject).getID());
  }

  /**
   * 取得检索结果集合
   * 
   * @return 检索结果集合元素
   */
  public Iterator getResult()
  {
    return new GroupIterator(myGroups.toArray());
  }
}
