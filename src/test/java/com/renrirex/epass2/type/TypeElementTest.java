package com.renrirex.epass2.type;

import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class TypeElementTest extends TestCase {
    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /**
     * An element type reports the element type manager (105), not the resource one (104). The
     * manager does not depend on the element, so none is given here.
     */
    public void testTypeManagerIsTheElementOne() {
        assertEquals(TypeManagerFactory.ADAPTED_ELEMENT_TYPE_ID, new TypeElement(null).getTypeManager().getID());
    }
}
