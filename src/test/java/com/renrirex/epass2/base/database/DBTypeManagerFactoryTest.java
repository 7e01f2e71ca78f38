/*
 * Walks a type manager through its life on the database: creation through the TypeManagerFactory
 * singleton, then lookup by name and by type ID. It checks that deleting the default type is
 * refused, then deletes the added type and the manager. The count of 2 after a single createType
 * shows the manager starts out holding a default type. On success the test deletes what it made,
 * so 'typeplaces' is free again.
 */
package com.renrirex.epass2.base.database;

import com.renrirex.epass2.base.DefaultTypeDeletionException;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.TypeManagerNotFoundException;
import com.renrirex.epass2.base.TypeNotFoundException;
import com.renrirex.epass2.category.EpassCollectionCategory;
import com.renrirex.epass2.fixture.EpassTestSupport;

import junit.framework.TestCase;

public class DBTypeManagerFactoryTest extends TestCase {
    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    public void testTypeManagerAndTypes() throws Exception {
        TypeManagerFactory factory = TypeManagerFactory.getInstance();
        ITypeManager manager = factory.createTypeManager("typeplaces", "Places", "",
                                                         EpassCollectionCategory.getInstance());
        IType type = manager.createType("Jiangsu", "a province");

        ITypeManager found = factory.getTypeManager("typeplaces");
        assertTrue(found.getCategory() instanceof EpassCollectionCategory);
        // Two types: the default type the manager holds from its creation, plus 'Jiangsu'.
        assertEquals(2, found.getTypeCount());
        assertEquals(type, factory.getType(type.getID()));
        assertEquals(manager, type.getTypeManager());
        assertTrue(type.isUnique());
        try {
            // This must throw DefaultTypeDeletionException; reaching fail means the default type
            // was removed.
            manager.deleteType(found.getDefaultType());
            fail("the default member stays");
        } catch (DefaultTypeDeletionException expected) {
        }

        manager.deleteType(type);
        // Back to one: only the default type is left.
        assertEquals(1, manager.getTypeCount());
        factory.deleteTypeManager(manager);
        try {
            factory.getTypeManager("typeplaces");
            fail("the manager is deleted");
        } catch (TypeManagerNotFoundException expected) {
        }
        try {
            factory.getType(type.getID());
            fail("the type is deleted");
        } catch (TypeNotFoundException expected) {
        }
    }
}
