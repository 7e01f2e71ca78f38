/*
 * Orders application system resources: unless a narrower range was set, all resources come from
 * the app system manager reached through AuthorizationFactory, and they are sorted with the
 * ResourceOrderComparator given to the constructor.
 */
package com.renrirex.epass2.order;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.order.comparator.ResourceOrderComparator;

import java.util.Comparator;
import java.util.Iterator;

/**
 * 基于应用系统资源对象的排序适配器。
 */
public class ResourceObjectOrderAdapter extends AbstractObjectOrderAdapter {
    // 应用系统资源比较器实例对象。
    private ResourceOrderComparator myComparator;

    /**
     * 基于范围列表的应用系统资源排序器。
     *
     * @param comparator 比较器实例。
     */
    public ResourceObjectOrderAdapter(ResourceOrderComparator comparator) {
        // Kept for every call; getOrderComparator hands this same instance to the sort in the base
        // class.
        this.myComparator = comparator;
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Iterator getAllInstances() {
        // 获取所有的应用系统资源实例。
        return AuthorizationFactory.getInstance()
                                   .getAppSystemManager()
                                   .getAllResources();
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Comparator getOrderComparator() {
        return myComparator;
    }
}
