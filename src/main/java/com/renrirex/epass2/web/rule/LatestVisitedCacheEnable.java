/*
 * A rule that passes a WebApp only when its position in its manager's visited order is below a
 * fixed count. A count of zero passes any object.
 */
package com.renrirex.epass2.web.rule;

import com.renrirex.epass2.rule.IRule;
import com.renrirex.epass2.web.WebApp;

public class LatestVisitedCacheEnable implements IRule {

    private int myOpenedCount = 0;

    public static IRule getRuleInstance(int count) {
        return new LatestVisitedCacheEnable(count);
    }

    private LatestVisitedCacheEnable(int count) {
        if (count < 0)
            throw new IllegalArgumentException("Count shoud not be less than 1!");

        this.myOpenedCount = count;
    }

    public boolean satisfy(Object obj) {
        // Zero is checked before the type test, so with no limit even an object that is not a
        // WebApp passes.
        if (myOpenedCount == 0)  //不限制
            return true;

        if (!(obj instanceof WebApp))
            throw new IllegalArgumentException("Parameter must be an Webapp object!");

        WebApp app = (WebApp) obj;
        int openedIndex = app.getManager().getVisitedIndex(app);
        // An index of -1 means the app is not in the visited list and always fails. With a count
        // of 3, index 2 passes and index 3 fails.
        return (openedIndex != -1 && openedIndex < myOpenedCount);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof LatestVisitedCacheEnable))
            return false;

        LatestVisitedCacheEnable rule = (LatestVisitedCacheEnable) obj;
        return (rule.myOpenedCount == this.myOpenedCount);
    }

}
