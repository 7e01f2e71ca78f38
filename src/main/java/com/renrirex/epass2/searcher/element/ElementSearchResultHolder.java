/*
 * Collects element search hits by keeping only their IDs. add casts each object to IElement and
 * appends its ID to a long list. getResult passes the list's IDs as an array to ElementIterator,
 * which walks the results.
 */
package com.renrirex.epass2.searcher.element;

import com.renrirex.epass2.appsystem.ElementIterator;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * 元素检索返回结果集合
 */
public class ElementSearchResultHolder extends SearchResultHolder
{
  private LongList myElems = new LongList(100);

  /**
   * 向此容器中添加一对象
   * 
   * @param anObject 元素对象
   */
  public void add(Object anObject)
  {
    // Any argument that is not an IElement fails with ClassCastException.
    // ElementSearcher.checkSearchResultHolder pairs element searches with this holder type.
    myElems.add(((IElement) anObject).getID());
  }

  /**
   * 取得检索结果集合
   * 
   * @return 检索结果集合元素
   */
  public Iterator getResult()
  {
    return new ElementIterator(myElems.toArray());
  }

}
