/*
 * Base for comparators that order group objects, and a factory that maps an order label to one of
 * them. getComparator matches the label against six constants, one per field (ID, label, name) and
 * direction. It returns the getInstance result of the matching subclass, and null or unknown
 * labels fall back to ascending ID. GroupObjectOrderAdapter takes this type in its constructor and
 * sorts with its compare.
 */
package com.renrirex.epass2.order.comparator;

import com.renrirex.epass2.order.comparator.group.GroupIDComparator;
import com.renrirex.epass2.order.comparator.group.GroupIDComparatorDescending;
import com.renrirex.epass2.order.comparator.group.GroupLabelComparator;
import com.renrirex.epass2.order.comparator.group.GroupLabelComparatorDescending;
import com.renrirex.epass2.order.comparator.group.GroupNameComparator;
import com.renrirex.epass2.order.comparator.group.GroupNameComparatorDescending;

import java.util.Comparator;

/**
 * 组织机构数据的排序比较器，通过这些类来对组织机构进行排序。
 */
public abstract class GroupOrderComparator implements Comparator {
    // 按组织机构标识号升序排列
    public static final String ORDER_BY_ID_ASC = "id.asc";

    // 按组织机构标识号降序排列
    public static final String ORDER_BY_ID_DESC = "id.desc";

    // 按组织机构名称升序排列
    public static final String ORDER_BY_LABEL_ASC = "label.asc";

    // 按组织机构名称降序排列
    public static final String ORDER_BY_LABEL_DESC = "label.desc";

    // 按组织机构全称升序排列
    public static final String ORDER_BY_NAME_ASC = "name.asc";

    // 按组织机构全称降序排列
    public static final String ORDER_BY_NAME_DESC = "name.desc";

    /**
     * The class is abstract, so each comparator is a subclass that supplies compare.
     */
    protected GroupOrderComparator() {
    }

    /**
     * 获得可用的比较器实例的更加智能的方法。
     *
     * @param label 排序方式的参数描述。
     *
     * @return 对应此参数描述的组织机构比较器实例。
     */
    public static GroupOrderComparator getComparator(String label) {
        // Each test calls equals on the constant, so matching is exact and case-sensitive and a
        // null label falls through to the default without an exception; "ID.ASC", for example,
        // gets the default.
        if (ORDER_BY_ID_ASC.equals(label)) {
            return GroupIDComparator.getInstance();
        } else if (ORDER_BY_ID_DESC.equals(label)) {
            return GroupIDComparatorDescending.getInstance();
        } else if (ORDER_BY_LABEL_ASC.equals(label)) {
            return GroupLabelComparator.getInstance();
        } else if (ORDER_BY_LABEL_DESC.equals(label)) {
            return GroupLabelComparatorDescending.getInstance();
        } else if (ORDER_BY_NAME_ASC.equals(label)) {
            return GroupNameComparator.getInstance();
        } else if (ORDER_BY_NAME_DESC.equals(label)) {
            // Descending subclasses are separate classes, not a reversal of the ascending ones.
            return GroupNameComparatorDescending.getInstance();
        }

        // 默认返回了基于组织机构标识的比较器。
        return GroupIDComparator.getInstance();
    }

    /**
     * 按照实现的排序规则对组织机构实例进行排序，需要子类来实现。
     *
     * @param o1 需要进行比较的实例。
     * @param o2 需要进行比较的另一实例。
     *
     * @return 第一个组织机构和第二个组织机构比较的结果：
     *         如果第一个组织机构小于第二个组织机构，则返回负整数；
     *         如果第一个组织机构等于第二个组织机构，则返回零；
     *         如果第一个组织机构大于第二个组织机构，则返回正整数。
     */
    public abstract int compare(Object o1, Object o2);
}
