/*
 * Orders users: unless a narrower range was set, all users come from the user manager reached
 * through AuthorizationFactory, and they are sorted with the UserOrderComparator given to the
 * constructor.
 */
package com.renrirex.epass2.order;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.order.comparator.UserOrderComparator;

import java.util.Comparator;
import java.util.Iterator;

/**
 * 基于用户对象的排序适配器。
 */
public class UserObjectOrderAdapter extends AbstractObjectOrderAdapter {
    // 排序器实例对象。
    private UserOrderComparator myComparator;

    /**
     * 基于范围列表的用户排序器。
     *
     * @param comparator 比较器实例。
     */
    public UserObjectOrderAdapter(UserOrderComparator comparator) {
        // Kept for every call; getOrderComparator hands this same instance to the sort in the base
        // class.
        this.myComparator = comparator;
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Iterator getAllInstances() {
        // 获取所有的用户对象。
        return AuthorizationFactory.getInstance().getUserManager()
                                   .getAllUsers();
    }

    /**
     * @see com.renrirex.epass2.order.AbstractObjectOrderAdapter
     */
    public Comparator getOrderComparator() {
        return myComparator;
    }
}
