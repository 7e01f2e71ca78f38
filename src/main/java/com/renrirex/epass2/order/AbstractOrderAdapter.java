/*
 * Holds the paging window shared by the order adapters: a start index and a result count set by
 * callers. getRangedObjects applies them to an already ordered list to cut out one page.
 */
package com.renrirex.epass2.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 排序适配器基类，用以完成各对象的标准分页输出。
 */
public abstract class AbstractOrderAdapter implements OrderAdapter {
    /**
     * 操作结果的开始索引。
     */
    private int myStartIndex;

    /**
     * 操作结果的返回数量。
     */
    private int myResultNumber;

    protected AbstractOrderAdapter() {
        this.myStartIndex = 0; // 默认从0位置开始显示。
        // With start 0 and the largest int count, getRangedObjects returns the whole list until a
        // caller narrows it.
        this.myResultNumber = Integer.MAX_VALUE; // 默认显示所有结果。
    }

    /**
     * 获取操作数据的开始索引。
     *
     * @return 开始索引。
     */
    protected final int getStartIndex() {
        return myStartIndex;
    }

    /**
     * 设置操作数据的开始索引，默认从0开始，若设置为负值，则重置为0。
     *
     * @param start_index 数据索引。
     */
    public final void setStartIndex(int start_index) {
        this.myStartIndex = (start_index < 0) ? 0 : start_index;
    }

    /**
     * 获得操作结果数量。
     *
     * @return 结果数量。
     */
    protected final int getResultNum() {
        return myResultNumber;
    }

    /**
     * 设置操作数据的返回数量，如果将此值赋为0或负数，则不返回任何数据。
     *
     * @param result_num 操作数据的返回数量。
     */
    public final void setResultNum(int result_num) {
        // Unlike the start index, this value is stored unchecked; getRangedObjects turns zero or a
        // negative count into an empty page.
        this.myResultNumber = result_num;
    }

    /**
     * 获得根据开始索引和返回数量，从操作结果中提取的范围数据。
     *
     * @param ordered_objects 所有的一级操作返回数据。
     *
     * @return 根据参数生成的范围数据。
     */
    protected List getRangedObjects(List ordered_objects) {
        if ((ordered_objects == null) || ordered_objects.isEmpty()) {
            // 对于空的或null值的队列，直接返回空列表。
            return new ArrayList();
        }

        // A start at or past the end, for example 10 on a list of size 10, gives an empty page
        // instead of an exception from subList.
        if ((myResultNumber <= 0) || (myStartIndex >= ordered_objects.size())) {
            // 返回结果数量为0或负值，返回空列表，或者开始索引超出范围。
            return new ArrayList();
        }

        // Comparing the count with the remaining size, instead of adding start and count, keeps
        // the default count of Integer.MAX_VALUE from overflowing; for size 10, start 8 and count
        // 5 the page is items 8 and 9.
        if (myResultNumber > (ordered_objects.size() - myStartIndex)) {
            // 开始索引和返回数量之和超过了最大可能值。
            return ordered_objects.subList(myStartIndex, ordered_objects.size());
        }

        // For size 10, start 2 and count 3 this returns items 2 to 4; subList gives a view backed
        // by the given list.
        return ordered_objects.subList(myStartIndex,
            (myStartIndex + myResultNumber));
    }

    /**
     * 设置需要排序的对象范围。
     *
     * @param range 需要排序的对象范围。
     */
    public abstract void setObjectsRange(Iterator range);

    /**
     * @see com.renrirex.epass2.order.OrderAdapter
     */
    public abstract List getOrderedObjects();
}
