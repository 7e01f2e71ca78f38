/*
 * Runs a ResourceSearcher with a single TypeEquals condition on the resource type field over all
 * resources of a new application system. The system is created through the admin token's factory
 * with the operation log switched on. The test first checks that objects without a type, a state
 * or a default type give null, then that the search finds the typed resource alone.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.database.AppSystemTestSupport;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.ISystemMaintainer;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.category.EpassCollectionCategory;
import com.renrirex.epass2.fixture.EpassTestSupport;
import com.renrirex.epass2.searcher.SearchCondition;
import com.renrirex.epass2.searcher.Searcher;
import com.renrirex.epass2.searcher.comparators.TypeEquals;

import java.util.Iterator;

import junit.framework.TestCase;

/**
 * The resource searcher over the resources that the factory of a token gives, with the operation
 * log on (so through both the permission and the Loggable wrappers).
 */
public class ResourceSearcherTest extends TestCase {

    protected void setUp() throws Exception {
        EpassTestSupport.setUp();
    }

    /**
     * What has no type, state or default type gives none, not a wrapper of none: an untyped
     * resource in the range of a search by type is left out.
     */
    public void testUntypedResourceIsLeftOutOfASearchByType() throws Exception {
        ISystemMaintainer maintainer = AuthorizationFactory.getInstance().getSystemMaintainer();
        // The log setting is saved before it is changed, so the finally block can restore it even
        // when an assertion fails.
        boolean logged = maintainer.isOperationLogEnabled();
        maintainer.enableOperationLog(true);
        try {
            AuthorizationFactory factory = AuthorizationFactory.getInstance(AuthenticationFactory.getAuthenToken("admin"));
            // The type to match is taken from the same admin factory that creates the application
            // system and its resources.
            IType jsp = factory.getTypeManager(1).getType(11);
            IAppSystem app = factory.getAppSystemManager().createTopAppSystem(AppSystemTestSupport.label("typed"), "typed", "");
            // Only this resource gets the jsp type; the untyped one is made through the overload
            // without a type.
            IResource typed = app.createResource(AppSystemTestSupport.label("typed-page"), "page", "", jsp, "");
            IResource untyped = app.createResource(AppSystemTestSupport.label("untyped"), "untyped", "", "");
            // These three checks run before the search: the app's state, a new element's type and
            // the default type of a manager created without one must all be null.
            assertNull(app.getState());
            assertNull(untyped.createElement(AppSystemTestSupport.label("button"), "button", "").getType());
            assertNull(factory.getTypeManagerFactory().createTypeManager(AppSystemTestSupport.label("nodefault"),
                    "no default", "", EpassCollectionCategory.getInstance(), false).getDefaultType());

            SearchCondition condition = new SearchCondition();
            condition.setField(ResourceTypeField.VALUE);
            condition.setComparator(new TypeEquals());
            condition.setValue(jsp);
            Searcher searcher = new ResourceSearcher();
            // The range holds every resource of the app, so the untyped resource is in range and
            // must be dropped by the condition.
            searcher.setRange(app.getAllResources());
            searcher.setResultHolder(new ResourceSearchResultHolder());
            searcher.addCondition(condition);
            // Exactly one hit, equal to the typed resource.
            Iterator found = searcher.search();
            assertEquals(typed, found.next());
            assertFalse(found.hasNext());
        } finally {
            maintainer.enableOperationLog(logged);
        }
    }
}
