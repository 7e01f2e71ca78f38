/*
 * Base for comparators that order application resources, and a factory that maps an order label to
 * one of them. getComparator matches the label against six constants, one per field (ID, label,
 * name) and direction, and returns the getInstance result of the matching subclass. Unlike the
 * group and user factories, null or unknown labels fall back to ascending label.
 * ResourceObjectOrderAdapter takes this type in its constructor and sorts with its compare.
 */
package com.renrirex.epass2.order.comparator;

import com.renrirex.epass2.order.comparator.resource.ResourceIDComparator;
import com.renrirex.epass2.order.comparator.resource.ResourceIDComparatorDescending;
import com.renrirex.epass2.order.comparator.resource.ResourceLabelComparator;
import com.renrirex.epass2.order.comparator.resource.ResourceLabelComparatorDescending;
import com.renrirex.epass2.order.comparator.resource.ResourceNameComparator;
import com.renrirex.epass2.order.comparator.resource.ResourceNameComparatorDescending;

import java.util.Comparator;

/**
 * 应用系统资源数据的排序比较器，通过这些类来对应用系统资源进行排序。
 */
public abstract class ResourceOrderComparator implements Comparator {
    // 按应用系统资源标识号升序排列
    public static final String ORDER_BY_ID_ASC = "id.asc";

    // 按应用系统资源标识号降序排列
    public static final String ORDER_BY_ID_DESC = "id.desc";

    // 按应用系统资源名称升序排列
    public static final String ORDER_BY_LABEL_ASC = "label.asc";

    // 按应用系统资源名称降序排列
    public static final String ORDER_BY_LABEL_DESC = "label.desc";

    // 按应用系统资源全称升序排列
    public static final String ORDER_BY_NAME_ASC = "name.asc";

    // 按应用系统资源全称降序排列
    public static final String ORDER_BY_NAME_DESC = "name.desc";

    /**
     * The class is abstract, so each comparator is a subclass that supplies compare.
     */
    protected ResourceOrderComparator() {
    }

    /**
     * 获得可用的比较器实例的更加智能的方法。
     *
     * @param label 排序方式的参数描述。
     *
     * @return 对应此参数描述的比较器实例。
     */
    public static ResourceOrderComparator getComparator(String label) {
        // Each test calls equals on the constant, so matching is exact and case-sensitive and a
        // null label falls through to the ascending label default without an exception.
        if (ORDER_BY_ID_ASC.equals(label)) {
            return ResourceIDComparator.getInstance();
        } else if (ORDER_BY_ID_DESC.equals(label)) {
            return ResourceIDComparatorDescending.getInstance();
        } else if (ORDER_BY_LABEL_ASC.equals(label)) {
            return ResourceLabelComparator.getInstance();
        } else if (ORDER_BY_LABEL_DESC.equals(label)) {
            return ResourceLabelComparatorDescending.getInstance();
        } else if (ORDER_BY_NAME_ASC.equals(label)) {
            return ResourceNameComparator.getInstance();
        } else if (ORDER_BY_NAME_DESC.equals(label)) {
            // The label strings equal those of the group comparators, so one label value selects
            // the same field and direction for either kind of object.
            return ResourceNameComparatorDescending.getInstance();
        }

        // 默认返回了基于应用系统资源名称的升序比较器。
        return ResourceLabelComparator.getInstance();
    }

    /**
     * 按照实现的排序规则对应用资源实例进行排序，需要子类来实现。
     *
     * @param o1 需要进行比较的实例。
     * @param o2 需要进行比较的另一实例。
     *
     * @return 第一个应用资源和第二个应用资源比较的结果：
     *         如果第一个应用资源小于第二个应用资源，则返回负整数；
     *         如果第一个应用资源等于第二个应用资源，则返回零；
     *         如果第一个应用资源大于第二个应用资源，则返回正整数。
     */
    public abstract int compare(Object o1, Object o2);
}
