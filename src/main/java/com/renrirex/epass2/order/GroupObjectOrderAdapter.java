/*
 * Orders user groups: unless a narrower range was set, all groups come from the group manager
 * reached through AuthorizationFactory, and they are sorted with the GroupOrderComparator given to
 * the constructor.
 */
package com.renrirex.epass2.order;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.order.comparator.GroupOrderComparator;

import java.util.Comparator;
import java.util.Iterator;

/**
 * 基于用户组对象的排序适配器。
 */
public class GroupObjectOrderAdapter extends AbstractObjectOrderAdapter {
    // 用户组排序器实例对象。
    private GroupOrderComparator myComparator;

    /**
     * 基于范围列表的用户组排序器。
     *
     * @param comparator 比较器实例。
     */
    public GroupObjectOrderAdapter(GroupOrderComparator comparator) {
        // Kept for every call; getOrderComparator hands this same instance to the sort in the base
        // class.
        this.myComparator = comparator;
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Iterator getAllInstances() {
        // 获取所有的用户组实例。
        return AuthorizationFactory.getInstance()
                                   .getGroupManager()
                                   .getAllGroups();
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Comparator getOrderComparator() {
        return myComparator;
    }
}
