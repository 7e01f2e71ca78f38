/*
 * Builds a tree of IP address checkers from an XML configuration element and acts as its root, so
 * every top-level entry must pass. A checker element names a class loaded by reflection. Group and
 * list elements become nested any-of and all-of composites, filled recursively to any depth. The
 * shared instance reads the ipAddressCheckerList element from global properties, while
 * getInstance(Element) builds separate managers. reload rebuilds the tree from the same element,
 * and the synchronized entry points keep checks and events from running during a rebuild.
 */
package com.renrirex.epass2.checker;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.ClassUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class IPAddressCheckerManager extends IPAddressCheckerList {
    private static final Logger ourLogger = Logger.getLogger(IPAddressCheckerManager.class);
    /**
     * Created when the class loads. If the configuration tag cannot be read, the constructor only
     * logs, so this instance holds no checkers and its isOK returns true.
     */
    private static IPAddressCheckerManager INSTANCE = new IPAddressCheckerManager();
    private Element myElement;



    private IPAddressCheckerManager() {
        List list = EpassGlobals.getEpassElementProperties("ipAddressCheckerList");
        try {
            // Only the first matching element is used. An empty or null list throws here and is
            // caught below, which skips init.
            myElement = (Element) list.get(0);
            init();
        } catch (Exception ex) {
            ourLogger.error("Tag: <ipAddressCheckerList> not found.", ex);
        }
    }

    private IPAddressCheckerManager(Element element) {
        myElement = element;
        init();
    }

    public static IPAddressCheckerManager getInstance() {
        return INSTANCE;
    }

    public static IPAddressCheckerManager getInstance(Element element) {
        // Each call makes a new manager independent of the shared one.
        return new IPAddressCheckerManager(element);
    }

    public void reload() {
        init();
    }

    /**
     * Clears first so that a reload does not duplicate checkers. Synchronized so that two reloads
     * cannot interleave, and so that isOK and the authentication events see the checkers from before
     * or after a reload.
     */
    private synchronized void init() {
        removeAllChecker();
        appendCheckerFromElement(myElement, this);
    }

    public synchronized boolean isOK(IUser user, String ipAddress) {
        return super.isOK(user, ipAddress);
    }

    public synchronized void whenAuthenticationPassed(IUser user, String ipAddress) {
        super.whenAuthenticationPassed(user, ipAddress);
    }

    public synchronized void whenAuthenticationFailed(IUser user, String ipAddress) {
        super.whenAuthenticationFailed(user, ipAddress);
    }

    // Builds the checker tree recursively from <checker>, <group> and <list> elements.
    private void appendCheckerFromElement(Element element, Checkers checkers) {
        // Only direct children are read here; nested levels are reached through the recursive
        // calls below.
        List checkerList = element.getChildren();
        for (int i = 0; i < checkerList.size(); i++) {
            Element e = (Element) checkerList.get(i);
            if (e.getName().equals("checker")) {
                String className = e.getChildText("className");
                try {
                    // A class that cannot be loaded, created or cast is logged and skipped, and
                    // its siblings are still appended.
                    Class c = ClassUtils.forName(className);
                    checkers.appendChecker((IPAddressChecker) c.newInstance());
                } catch (Exception ex) {
                    ourLogger.error(new StringBuffer().append("Can not load checker by class name[").append(className).append("].")
                                                      .toString(), ex);
                    ex.printStackTrace();
                }
            } else if (e.getName().equals("group")) {
                IPAddressCheckerGroup group = new IPAddressCheckerGroup();
                // The new composite is filled before being attached to its parent. Elements with
                // names other than the three handled are ignored.
                appendCheckerFromElement(e, group);
                checkers.appendChecker(group);
            } else if (e.getName().equals("list")) {
                IPAddressCheckerList list = new IPAddressCheckerList();
                appendCheckerFromElement(e, list);
                checkers.appendChecker(list);
            }
        }
    }
}
