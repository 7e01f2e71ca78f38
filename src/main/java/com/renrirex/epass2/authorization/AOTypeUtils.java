/*
 * Tells the built-in system AO types apart from user-defined ones purely by type ID, and lists the
 * user-defined types that a manager returns.
 */
package com.renrirex.epass2.authorization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AOTypeUtils {

    /**
     * A type counts as system default only if its ID appears here, so adding a built-in type means
     * adding its ID to this array.
     */
    public final static int[] SYSTEM_DEFAULT_AO_TYPE_IDS =
            {EpassObjects.AUTHORIZATION_FACTORY_TYPE_ID, EpassObjects.ORGANIZATION_TYPE_ID,
             EpassObjects.APP_SYSTEM_TYPE_ID, EpassObjects.RESOURCE_TYPE_ID, EpassObjects.ELEMENT_TYPE_ID,
             EpassObjects.TMPL_TREE_TYPE_ID, EpassObjects.MODULE_TYPE_ID, EpassObjects.INNER_GROUP_TYPE_ID};

    /**
     * 判断一个可鉴权对象类型是否为系统缺省类型。
     * 
     * @param type
     *            可鉴权对象类型
     * @return 类型为系统类型返回<code>true</code>，否则返回<code>false</code>。
     */
    public static boolean isAOTypeDefault(IAOType type) {
        // Null counts as non-default, so a null element from the manager's iterator would be kept
        // in getAllNoneDefaultAOTypes' result.
        if (type == null) {
            return false;
        }

        return contains(type.getID());
    }

    private static boolean contains(int typeId) {
        // A linear scan over the eight default IDs, returning on the first match.
        for (int i = 0; i < SYSTEM_DEFAULT_AO_TYPE_IDS.length; i++) {
            if (typeId == SYSTEM_DEFAULT_AO_TYPE_IDS[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取取得所用的非系统类型的可鉴权对象类型列表。
     * 
     * @return 所用的非系统类型的可鉴权对象类型列表
     * @see #isAOTypeDefault(IAOType)
     */
    public static List getAllNoneDefaultAOTypes(IAuthorizationObjectsManager manager) {
        List result = new ArrayList();
        Iterator it = manager.getAllAOTypes();
        // The result keeps the manager's iteration order, minus the default types.
        while (it.hasNext()) {
            IAOType type = (IAOType) it.next();
            if (isAOTypeDefault(type)) {
                continue;
            }
            result.add(type);
        }
        return result;
    }
}
