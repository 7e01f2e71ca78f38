/*
 * Orders objects held in memory. getOrderedObjects drains into a list either the range set through
 * setObjectsRange or, when none is set, the iterator from getAllInstances. It sorts that list with
 * the subclass's getOrderComparator and pages the result with getRangedObjects.
 */
package com.renrirex.epass2.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 基于对象的排序适配器基类。
 */
public abstract class AbstractObjectOrderAdapter
    extends AbstractOrderAdapter {
    /**
     * An iterator is used up by one pass, so after each call it is replaced with a fresh one; null
     * means use all instances.
     */
    private Iterator myObjectRange; // 需要排序的对象范围。

    /**
     * 基于对象排序的适配器。
     */
    protected AbstractObjectOrderAdapter() {
    }

    /**
     * @see com.renrirex.epass2.order.OrderAdapter
     */
    public List getOrderedObjects() {
        // 如果没有指定需要排序的对象范围，则取所有可能的实例。
        Iterator instances = ((myObjectRange != null) ? myObjectRange
                                                      : getAllInstances());

        // An empty source returns at once, without sorting or paging.
        if (!instances.hasNext()) {
            // 迭代器为空，返回空的列表对象。
            return new ArrayList();
        }

        // 将迭代器中的对象全部置入一个列表中，供排序比较器进行排序。
        List sort_list = new ArrayList();

        while (instances.hasNext()) {
            sort_list.add(instances.next());
        }

        // 保留指定范围内的对象，以便再次调用时仍可使用。
        if (instances == myObjectRange) {
            // The copy is taken before sorting, so a later call reads the range again in its
            // original order.
            myObjectRange = new ArrayList(sort_list).iterator();
        }

        // 使用对应的排序方式进行排序，并获取特定范围的排序结果。
        Collections.sort(sort_list, getOrderComparator());

        // Sorting comes first so the page is cut from the ordered list.
        return getRangedObjects(sort_list);
    }

    /**
     * @see com.renrirex.epass2.order.AbstractOrderAdapter
     */
    public final void setObjectsRange(Iterator range) {
        this.myObjectRange = range;
    }

    /**
     * 子类继承必须实现此方法，此方法为基于对象的排序器提供排序对象来源。
     *
     * @return 包含所有相应对象类型实例的迭代器。
     */
    public abstract Iterator getAllInstances();

    /**
     * 子类在使用基于此类进行实现时，需要自行设置比较器实例，以便在进行操作时，
     * 通过collection来使用此比较器对操作范围内的对象进行排序。
     *
     * @return 自定义的比较器。
     */
    public abstract Comparator getOrderComparator();
}
