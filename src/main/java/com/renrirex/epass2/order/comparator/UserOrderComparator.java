/*
 * Base for comparators that order users, and a factory that maps an order label to one of them.
 * getComparator matches the label against six constants, one per field (ID, login name, name) and
 * direction. It returns the getInstance result of the matching subclass, and null or unknown
 * labels fall back to ascending ID. UserObjectOrderAdapter takes this type in its constructor and
 * sorts with its compare.
 */
package com.renrirex.epass2.order.comparator;

import com.renrirex.epass2.order.comparator.user.UserIDComparator;
import com.renrirex.epass2.order.comparator.user.UserIDComparatorDescending;
import com.renrirex.epass2.order.comparator.user.UserLoginnameComparator;
import com.renrirex.epass2.order.comparator.user.UserLoginnameComparatorDescending;
import com.renrirex.epass2.order.comparator.user.UserNameComparator;
import com.renrirex.epass2.order.comparator.user.UserNameComparatorDescending;

import java.util.Comparator;

/**
 * 用户数据的排序比较器，通过这些类来对用户进行排序。
 */
public abstract class UserOrderComparator implements Comparator {
    // 按用户标识号升序排列
    public static final String ORDER_BY_ID_ASC = "id.asc";

    // 按用户标识号降序排列
    public static final String ORDER_BY_ID_DESC = "id.desc";

    // 按用户登录名升序排列
    public static final String ORDER_BY_LOGINNAME_ASC = "loginname.asc";

    // 按用户登录名降序排列
    public static final String ORDER_BY_LOGINNAME_DESC = "loginname.desc";

    // 按用户全称升序排列
    public static final String ORDER_BY_NAME_ASC = "name.asc";

    // 按用户全称降序排列
    public static final String ORDER_BY_NAME_DESC = "name.desc";

    /**
     * The class is abstract, so each comparator is a subclass that supplies compare.
     */
    protected UserOrderComparator() {
    }

    /**
     * 获得可用的比较器实例的更加智能的方法。
     *
     * @param label 排序方式的参数描述。
     *
     * @return 对应此参数描述的用户比较器实例。
     */
    public static UserOrderComparator getComparator(String label) {
        // Each test calls equals on the constant, so matching is exact and case-sensitive and a
        // null label falls through to the default without an exception.
        if (ORDER_BY_ID_ASC.equals(label)) {
            return UserIDComparator.getInstance();
        } else if (ORDER_BY_ID_DESC.equals(label)) {
            return UserIDComparatorDescending.getInstance();
        } else if (ORDER_BY_LOGINNAME_ASC.equals(label)) {
            // Users are ordered by login name where groups and resources use "label", so
            // "label.asc" is unknown here and yields the ID default.
            return UserLoginnameComparator.getInstance();
        } else if (ORDER_BY_LOGINNAME_DESC.equals(label)) {
            return UserLoginnameComparatorDescending.getInstance();
        } else if (ORDER_BY_NAME_ASC.equals(label)) {
            return UserNameComparator.getInstance();
        } else if (ORDER_BY_NAME_DESC.equals(label)) {
            return UserNameComparatorDescending.getInstance();
        }

        // 默认返回了基于用户标识的比较器。
        return UserIDComparator.getInstance();
    }

    /**
     * 按照实现的排序规则对用户实例进行排序，需要子类来实现。
     *
     * @param o1 需要进行比较的实例。
     * @param o2 需要进行比较的另一实例。
     *
     * @return 第一个用户和第二个用户比较的结果：
     *         如果第一个用户小于第二个用户，则返回负整数；
     *         如果第一个用户等于第二个用户，则返回零；
     *         如果第一个用户大于第二个用户，则返回正整数。
     */
    public abstract int compare(Object o1, Object o2);
}
