/*
 * Collects objects that pass a search and hands them back as an iterator.
 */
package com.renrirex.epass2.searcher;

import java.util.Iterator;

/**
 * 存放一个查询的结果
 */

public abstract class SearchResultHolder {

    public abstract void add(Object anObject);

    public abstract Iterator getResult();
}
