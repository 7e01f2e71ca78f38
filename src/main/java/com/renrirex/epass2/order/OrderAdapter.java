package com.renrirex.epass2.order;

import java.util.List;

/**
 * 数据排序适配器基类。
 */
public interface OrderAdapter {
    /**
     * 子类继承此方法，以完成指定数据范围对象的排序。
     *
     * @return 排序的数据对象。
     */
    public List getOrderedObjects();
}
