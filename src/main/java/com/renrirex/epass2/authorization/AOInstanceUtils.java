/*
 * Walks every permissions manager the factory returns and collects, in iteration order, those
 * whose object type equals the given type.
 */
package com.renrirex.epass2.authorization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AOInstanceUtils {

    private static final org.apache.log4j.Logger ourLogger = org.apache
            .log4j.Logger.
                    getLogger(AOInstanceUtils.class);

    /**
     * 取取得给定对象类型的所有可鉴权对象数组
     * 
     * @param fact
     *            权限管理工厂
     * @param type
     *            可鉴权对象类型
     * @return 属于给定类型的权限管理对象列表
     */
    public static List getAllAOInstancesByAOType(PermissionsManagerFactory fact, IAOType type) {
        List result = new ArrayList();
        Iterator it = fact.getAllPermissionsManager();
        while (it.hasNext()) {
            IPermissionsManager instance = (IPermissionsManager) it.next();
            IAOType instance_type = null;
            // A manager whose type lookup throws is logged at warn level and skipped, so one
            // broken instance does not abort the whole scan.
            try {
                instance_type = instance.getObjectType();
            } catch (Exception ex) {
                // ignore the problematic AO instances, and log this exception.
                ourLogger.warn(ex);
                continue;
            }
            // type must be non-null, since it is the receiver; an instance whose type came back
            // null simply does not match.
            if (type.equals(instance_type)) {
                result.add(instance);
            }
        }
        return result;
    }
}
