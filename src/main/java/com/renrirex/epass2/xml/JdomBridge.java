package com.renrirex.epass2.xml;

import org.jdom.Element;

/**
 * Element operations whose form differs between JDOM versions.
 */
public class JdomBridge {

    private static final JdomBridge BRIDGE = new JdomBridge();

    protected JdomBridge() {
    }

    public static JdomBridge getBridge() {
        return BRIDGE;
    }

    /**
     * Removes the element from its parent element or document.
     */
    public void detach(Element element) {
        element.detach();
    }
}
