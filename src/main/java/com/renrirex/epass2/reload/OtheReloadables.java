/*
 * Reloadable that refreshes a fixed list of ePass components by reflection. For each class name in
 * order, it loads the class through ClassUtils, looks up a public method named reload that takes
 * no arguments, and invokes it with no target.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.file.Reloadable;

import java.lang.reflect.Method;

public class OtheReloadables implements Reloadable {
    /**
     * Order matters on failure, because every component after a failing one is skipped.
     */
    private String[] myMonitorClassNames = {
            "com.renrirex.epass2.lang.EpassStringsManager",
            "com.renrirex.epass2.strategy.encrypt.PortalPasswordEncryptionStrategy",
            "com.renrirex.epass2.strategy.tokenmanager.TokenManagerStratagem",
            "com.renrirex.epass2.validity.ValidityManager",
            "com.renrirex.epass2.searcher.user.UserSearcher",
            "com.renrirex.epass2.searcher.resource.ResourceSearcher",
            "com.renrirex.epass2.searcher.orgInnerGroup.OrgInnerGroupSearcher",
            "com.renrirex.epass2.searcher.org.OrganizationSearcher",
            "com.renrirex.epass2.searcher.module.ModuleSearcher",
            "com.renrirex.epass2.searcher.group.GroupSearcher",
            "com.renrirex.epass2.searcher.element.ElementSearcher",
            "com.renrirex.epass2.searcher.appsystem.AppSystemSearcher",
            "com.renrirex.epass2.monitor.extend.ExtendAttributeDeleteMonitor"
    };

    public void reload() {
        try {
            // each class exposes a static no-arg reload()
            for (int i = 0; i < myMonitorClassNames.length; i++) {
                String className = myMonitorClassNames[i];
                Class c = ClassUtils.forName(className);
                Method method = c.getMethod("reload", new Class[]{});
                // A null target works only for a static method; an instance method named reload
                // would make invoke throw NullPointerException.
                method.invoke(null, new Object[]{});
            }
        } catch (Exception ex) {
            throw new IllegalStateException("can NOT reload monitors:" + ex.getMessage() +
                                            "[" + ex.getClass() + "]");
        }
    }
}
