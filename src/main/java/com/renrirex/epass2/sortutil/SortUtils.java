/*
 * Static entry points over SortIndexManager's shared instance. sort orders Sortable items by their
 * stored indexes, and the move and flush methods pass an item's sort type and ID straight through.
 * The three-argument sort wraps plain objects in Typer so they take the same path.
 */
package com.renrirex.epass2.sortutil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SortUtils {
	public static Iterator sort(final Iterator input) {
		List list = new ArrayList();
		while (input.hasNext()) {
			Sortable t = (Sortable) input.next();
			list.add(t);
		}
		// Each comparison asks the manager for both indexes, so any item without a row gets one at
		// the end of its type during the sort; lower indexes come first.
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				Sortable t1 = (Sortable) o1;
				Sortable t2 = (Sortable) o2;
				SortIndexManager sim = SortIndexManager.getInstance();
				long index1 = sim.getIndex(t1.getSortType(), t1.getSortID());
				long index2 = sim.getIndex(t2.getSortType(), t2.getSortID());
				return (int) (index1 - index2);
			}
		});
		return list.iterator();
	}

	public static void moveUp(Sortable t) {
		SortIndexManager.getInstance().moveUp(t.getSortType(), t.getSortID());
	}

	public static void moveDown(Sortable t) {
		SortIndexManager.getInstance().moveDown(t.getSortType(), t.getSortID());
	}

	public static void moveTop(Sortable t) {
		SortIndexManager.getInstance().moveTop(t.getSortType(), t.getSortID());
	}

	public static void moveBottom(Sortable t) {
		SortIndexManager.getInstance().moveBottom(t.getSortType(), t.getSortID());
	}

	// 填补普通对象seek支持的空缺。
	// 参数：input 需要排序序列
	// sortType 初始化的排序类型
	// sortID 用于从input中某项对象得到排序ID值
	// 返回：排序后的原对象数组
	public static Iterator sort(final Iterator input, String sortType, SortID sortID) {
		// Every object gets the same sortType and sortID supplies its ID; the sorted Typers are
		// then unwrapped, so callers receive their own objects back.
		List _tmp = new ArrayList();
		while (input.hasNext()) {
			Object obj = input.next();
			Typer typer = new Typer(sortType, sortID.getSortID(obj), obj);
			_tmp.add(typer);
		}
		return Typer.getObjIt(SortUtils.sort(_tmp.iterator()));
	}

	public static void flushIndex(String type) {
		SortIndexManager.getInstance().flushIndex(type);
	}

	public static void flushIndex(String type, long ID) {
		SortIndexManager.getInstance().flushIndex(type, ID);
	}
}
