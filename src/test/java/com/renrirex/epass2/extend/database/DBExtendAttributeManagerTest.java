/*
 * Runs extend modules and attributes against the database: creating and deleting modules, renaming
 * and deleting attributes, storing values on application systems and resources, the unique and
 * custom-attribute rules, type checks on values, and searches that filter by label and by
 * attribute value. Each test calls EpassTestSupport.setUp first and then takes the managers from
 * the factories. The tests put application-system attributes on module 3 and resource attributes
 * on module 4, fetched by those IDs.
 */
package com.renrirex.epass2.extend.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.category.EpassCollectionCategory;
import com.renrirex.epass2.extend.ExtendAttributeCurrentInUseException;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendAttributeNotFoundException;
import com.renrirex.epass2.extend.ExtendAttributeValueIsUniqueException;
import com.renrirex.epass2.extend.ExtendModuleAlreadyExistsException;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.searcher.SearchCondition;
import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.searcher.Searcher;
import com.renrirex.epass2.searcher.appsystem.AppSystemSearcher;
import com.renrirex.epass2.searcher.appsystem.AppSystemSearcherResultHolder;
import com.renrirex.epass2.searcher.resource.ResourceSearchResultHolder;
import com.renrirex.epass2.searcher.resource.ResourceSearcher;

import java.util.Iterator;

import org.junit.Before;
import org.junit.Test;

/**
 * Extend modules and attributes on the database, their values on application systems and
 * resources, and the searchers that find objects by them, through ExtendAttributeFactory and
 * AppSystemFactory.
 */
public class DBExtendAttributeManagerTest {
    private IExtendAttributeManager myManager;
    private IAppSystemManager myAppSystems;
    /**
     * Type manager number 5, used for most attributes here; an attribute made with it reports 5 as
     * its type ID.
     */
    private ITypeManager myString;

    @Before
    public void setUp() throws Exception {
        EpassTestSupport.setUp();
        myManager = ExtendAttributeFactory.getManagerInstance();
        myAppSystems = AppSystemFactory.getManagerInstance();
        myString = TypeManagerFactory.getInstance().getTypeManager(5);
    }

    @Test
    public void modulesAndAttributes() throws Exception {
        // Adding a module under a label already in use throws ExtendModuleAlreadyExistsException,
        // as the next block checks; getExtendModule finds a module by label here and by ID further
        // down.
        IExtendModule module = myManager.addExtendModule(AppSystemTestSupport.label("module"), "module", "");
        assertEquals(module, myManager.getExtendModule(module.getLabel()));
        try {
            myManager.addExtendModule(module.getLabel(), "again", "");
            fail("a label is used once");
        } catch (ExtendModuleAlreadyExistsException e) {
        }

        IExtendAttribute colour = module.addExtendAttribute(myString, "colour");
        // The rename is read back through the manager by ID, so the new name is seen by a separate
        // lookup, not only on this object.
        colour.setAttrName("color");
        assertEquals("color", myManager.getExtendAttribute(colour.getID()).getAttrName());
        assertEquals(module, colour.getExtendModule());
        assertEquals(5, colour.getAttrType().getID());
        assertArrayEquals(new long[] {colour.getID()}, module.getAllExtendAttributesID());

        // Deleting the module takes its attributes with it: afterwards both the attribute and the
        // module lookups throw their not-found exceptions.
        myManager.deleteExtendModule(module);
        try {
            myManager.getExtendAttribute(colour.getID());
            fail("attribute of the deleted module");
        } catch (ExtendAttributeNotFoundException e) {
        }
        try {
            myManager.getExtendModule(module.getID());
            fail("module deleted");
        } catch (ExtendModuleNotFoundException e) {
        }
    }

    @Test
    public void valuesOnObjects() throws Exception {
        IExtendModule appSystemModule = myManager.getExtendModule(3);
        // The trailing true makes the value unique: once a holds "A-1", b may not take the same
        // value.
        IExtendAttribute code = appSystemModule.addExtendAttribute(myString, "code", true);
        IAppSystem a = myAppSystems.createTopAppSystem(AppSystemTestSupport.label("ext-a"), "a", "");
        IAppSystem b = myAppSystems.createTopAppSystem(AppSystemTestSupport.label("ext-b"), "b", "");

        a.setProperty(code, "A-1");
        assertEquals("A-1", myAppSystems.getAppSystem(a.getID()).getProperty(code));
        try {
            b.setProperty(code, "A-1");
            fail("the value of a unique attribute is held once");
        } catch (ExtendAttributeValueIsUniqueException e) {
        }
        assertTrue(a.isPropertyContained(code));
        assertFalse(b.isPropertyContained(code));
        assertTrue(contains(a.getAllProperties(), code));

        // A custom property belongs to the manager's custom module and counts as custom only on
        // the system that added it, here b and not a.
        IExtendAttribute own = b.addCustomProperty(myString, "own");
        b.setProperty(own, "mine");
        assertTrue(b.isCustomProperty(own));
        assertFalse(a.isCustomProperty(own));
        assertTrue(myManager.getCustomExtendModule().isModuleAttribute(own));
        assertTrue(contains(b.getAllProperties(), own));
        assertEquals("mine", b.getProperty(own));

        // An attribute cannot be deleted while an object holds a value of it; removing a's value
        // with deleteProperty first lets the delete go through.
        try {
            appSystemModule.deleteExtendAttribute(code);
            fail("an attribute an app system holds a value of stays");
        } catch (ExtendAttributeCurrentInUseException e) {
        }
        a.deleteProperty(code);
        appSystemModule.deleteExtendAttribute(code);
        try {
            myManager.getExtendAttribute(code.getID());
            fail("attribute deleted");
        } catch (ExtendAttributeNotFoundException e) {
        }
    }

    @Test
    public void collectionValueIsAMemberOfTheCollection() throws Exception {
        TypeManagerFactory types = TypeManagerFactory.getInstance();
        IExtendAttribute userType = myManager.getExtendModule(3).addExtendAttribute(types.getTypeManager(3), "user type");
        IAppSystem a = myAppSystems.createTopAppSystem(AppSystemTestSupport.label("collection"), "a", "");
        // The attribute uses type manager 3; giving it type 22 fails with the collection
        // category's error message and stores nothing, while type 31 is accepted and read back.
        try {
            a.setProperty(userType, types.getType(22));
            fail("an element type is no user type");
        } catch (IllegalArgumentException e) {
            assertEquals(EpassCollectionCategory.getInstance().getErrorMessage(), e.getMessage());
        }
        assertFalse(a.isPropertyContained(userType));
        a.setProperty(userType, types.getType(31));
        assertEquals(types.getType(31), a.getProperty(userType));
    }

    @Test
    public void searchByFieldsAndPinyinInitials() throws Exception {
        // The spelling attribute uses type manager 8, and the search below matches its values by
        // initials: "zs" is z and s from "zhang san", while "wang wu" gives "ws".
        IExtendAttribute spelling = myManager.getExtendModule(3).addExtendAttribute(
            TypeManagerFactory.getInstance().getTypeManager(8), "spelling");
        String prefix = AppSystemTestSupport.label("search");
        IAppSystem zhangSan = myAppSystems.createTopAppSystem(prefix + "-1", "one", "");
        IAppSystem wangWu = myAppSystems.createTopAppSystem(prefix + "-2", "two", "");
        // elsewhere has the same spelling as zhangSan but a label outside the prefix, so the
        // search shows both conditions must hold.
        IAppSystem elsewhere = myAppSystems.createTopAppSystem(AppSystemTestSupport.label("elsewhere"), "three", "");
        zhangSan.setProperty(spelling, "zhang san");
        wangWu.setProperty(spelling, "wang wu");
        elsewhere.setProperty(spelling, "zhang san");

        Searcher searcher = new AppSystemSearcher();
        searcher.setRange(myAppSystems.getAllAppSystems());
        searcher.setResultHolder(new AppSystemSearcherResultHolder());
        // An extend attribute's search field is named by its ID written as a string.
        searcher.addCondition(condition(searcher, "appSytemLabel", "stringBeginsWith", prefix));
        searcher.addCondition(condition(searcher, String.valueOf(spelling.getID()), "namePronounceInitalAbbrEquals", "zs"));
        // Of the three systems in range, elsewhere fails the label prefix and wangWu the initials,
        // leaving a count of 1: zhangSan.
        Searcher.ResultInfo result = searcher.searchWithCount();
        assertEquals(1, result.getResultCount());
        assertEquals(zhangSan, result.getIteratorResult().next());

        IExtendAttribute kind = myManager.getExtendModule(4).addExtendAttribute(myString, "kind");
        IResource page = wangWu.createResource(prefix + "-page", "page", "", "");
        IResource image = wangWu.createResource(prefix + "-image", "image", "", "");
        page.setProperty(kind, "html");
        image.setProperty(kind, "png");
        // A resource searcher limited to wangWu's resources finds only the one whose kind equals
        // "png"; the iterator then has nothing more.
        searcher = new ResourceSearcher();
        searcher.setRange(wangWu.getAllResources());
        searcher.setResultHolder(new ResourceSearchResultHolder());
        searcher.addCondition(condition(searcher, String.valueOf(kind.getID()), "stringEquals", "png"));
        Iterator found = searcher.search();
        assertEquals(image, found.next());
        assertFalse(found.hasNext());
    }

    /**
     * Builds one condition: looks up the field by name on the given searcher, then the comparator
     * by name on that field, so both names must be ones the searcher and field know.
     */
    private static SearchCondition condition(Searcher searcher, String field_name, String comparator, Object value) {
        SearchField field = searcher.getSearchFieldByName(field_name);
        SearchCondition condition = new SearchCondition();
        condition.setField(field);
        condition.setComparator(field.getComparatorByName(comparator));
        condition.setValue(value);
        return condition;
    }

    /**
     * Walks the iterator until a match, so it uses up what it passes over; elements are compared
     * with equals, so a null element would throw.
     */
    private static boolean contains(Iterator it, Object wanted) {
        while (it.hasNext()) {
            if (it.next().equals(wanted)) {
                return true;
            }
        }
        return false;
    }
}
