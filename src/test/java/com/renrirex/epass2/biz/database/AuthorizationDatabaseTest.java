/*
 * Grants and revokes object authorizations to user classes through the business domain manager,
 * with the AuthorizationFactory instance serving as the authorized object. Each result is checked
 * after forgetCaches, so it is read back from the database rather than from the caches. Three
 * cases are covered: a user's own member class, a dynamic link user set, and a grant carrying a
 * business restriction. The restriction case rebuilds an OR of two numeric conditions and checks
 * each piece as it is read back. Revoking a grant, or removing a set, is shown to take its
 * authorizations and restrictions with it.
 */
package com.renrirex.epass2.biz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.DynamicLinkUserSet;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.base.DynamicLinkUserSetManager;
import com.renrirex.epass2.base.IAuthorizable;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.BusinessRestriction;
import com.renrirex.epass2.biz.BusinessRestrictionManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionCombo;
import com.renrirex.epass2.biz.ConditionManager;
import com.renrirex.epass2.biz.ObjectBizAuthorization;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.biz.TypeRestriction;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassAuthorization;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.category.EpassIntegerCategory;
import com.renrirex.epass2.searcher.comparators.NumberBiggerThan;
import com.renrirex.epass2.searcher.comparators.NumberSmallerThan;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * Object authorizations granted to user classes, and business restrictions of a grant with their
 * conditions, through BusinessDomainFactory on the database. The authorized object is the
 * authorization factory itself.
 */
public class AuthorizationDatabaseTest {
    /**
     * Set in setUp by BizDatabaseSupport.setUp, which also prepares the test environment.
     */
    private BusinessDomainManager myManager;

    @Before
    public void setUp() throws Exception {
        myManager = BizDatabaseSupport.setUp();
    }

    /**
     * Looked up through the factory on every call, so after forgetCaches each use goes through it
     * afresh instead of reusing an object the test holds.
     */
    private ObjectBizAuthorization authorization() {
        return myManager.getObjectBizAuthFactory().getObjectAuthorization((IAuthorizable) AuthorizationFactory.getInstance());
    }

    @Test
    public void objectAuthorizationGrantedToUserClass() throws Exception {
        IUser dave = UserFactory.getManagerInstance().createUser("dbGrantDave", "Dave", "dave");
        // The class standing for this one user, which is what the grant names.
        UserClass daveClass = UserClassManager.getUserMember(dave);
        authorization().grant(daveClass);

        // Without this, the access check could be answered from what grant just cached and would
        // prove nothing about what was stored.
        BizDatabaseSupport.forgetCaches();
        Operator daveOperator = myManager.getOperator(dave);
        assertTrue(authorization().canAccess(daveOperator));
        // The user is new, so the one authorization is the grant just made.
        assertEquals(1, myManager.getUserClassAuthorizationManager().getUserClassAuthorizations(daveClass).size());

        authorization().revoke(daveClass);
        BizDatabaseSupport.forgetCaches();
        // The operator built before the revoke is reused, so the refusal has to come from the
        // authorizations read again.
        assertFalse(authorization().canAccess(daveOperator));
        assertEquals(0, myManager.getUserClassAuthorizationManager().getUserClassAuthorizations(daveClass).size());
    }

    /**
     * A grant to a dynamic link user set reaches its users, the set revived from the database;
     * removing the set revokes the grant.
     */
    @Test
    public void objectAuthorizationGrantedToDynamicLinkUserSet() throws Exception {
        IUser fay = UserFactory.getManagerInstance().createUser("dbSetFay", "Fay", "fay");
        DynamicLinkUserSetManager sets = DynamicLinkUserSetFactory.getManagerInstance();
        // The set lists fay's member class alone.
        DynamicLinkUserSet set = sets.createDynamicLinkUserSet("dbGrantSet", "set",
            Collections.singletonList(UserClassManager.getUserMember(fay)));
        authorization().grant(set);

        BizDatabaseSupport.forgetCaches();
        Operator fayOperator = myManager.getOperator(fay);
        assertTrue(authorization().canAccess(fayOperator));

        // Removing the set must also revoke the grant made to it and remove the set itself, as the
        // checks below require.
        sets.removeDynamicLinkUserSet(set);
        BizDatabaseSupport.forgetCaches();
        assertFalse(authorization().canAccess(fayOperator));
        assertEquals(0, myManager.getUserClassAuthorizationManager().getUserClassAuthorizations(set).size());
        assertFalse(sets.existDynamicLinkUserSet("dbGrantSet"));
    }

    @Test
    public void restrictionWithConditions() throws Exception {
        IUser eve = UserFactory.getManagerInstance().createUser("dbLimitEve", "Eve", "eve");
        UserClass eveClass = UserClassManager.getUserMember(eve);
        UserClassAuthorization grant = authorization().grant(eveClass);
        // An integer-category type manager gives the conditions a numeric value to compare; their
        // bounds are Long values.
        ITypeManager amount = TypeManagerFactory.getInstance().createTypeManager("dbAmount", "金额", "",
            EpassIntegerCategory.getInstance());
        ConditionManager conditions = myManager.getConditionManager();
        Condition big = conditions.createCondition("dbBig", "大额", new Long(1000), new NumberBiggerThan(), amount);
        Condition small = conditions.createCondition("dbSmall", "小额", new Long(10), new NumberSmallerThan(), amount);
        // Combines the two conditions with OR. The combination has an ID of its own, which the
        // restriction later reads back.
        Condition either = conditions.createCondition(big, small, ConditionCombo.OR);
        SqlFieldProvider fields = myManager.getSqlFieldProviderManager().getSqlFieldProvider();
        // Maps the amount type to the column name fAmount, which the provider must return after
        // the caches are dropped.
        fields.setFieldName(amount, "fAmount");
        BusinessRestrictionManager restrictions = myManager.getBusinessRestrictionManager();
        // The restriction hangs on eve's grant and on the combined condition, and eve's operator
        // is its only operator.
        restrictions.createBusinessRestriction("dbLimit", "限额", grant, either).addOperator(myManager.getOperator(eve));

        BizDatabaseSupport.forgetCaches();
        BusinessRestriction limit = restrictions.getBusinessRestriction("dbLimit");
        // The reread condition is the combination, not a leaf, so the cast holds and isAnd must be
        // false for OR.
        ConditionCombo condition = (ConditionCombo) limit.getCondition();
        assertEquals(either.getID(), condition.getID());
        assertFalse(condition.isAnd());
        TypeRestriction first = (TypeRestriction) condition.getFirstCondition();
        assertEquals(new Long(1000), first.getValue());
        // Comparators are compared by name, not as objects.
        assertEquals(new NumberBiggerThan().getName(), first.getComparator().getName());
        assertEquals(amount.getID(), first.getTypeManager().getID());
        assertEquals(small.getID(), condition.getSecondCondition().getID());
        // A leaf condition knows the combinations that use it; the first parent of big must be
        // either.
        assertEquals(either.getID(), ((Condition) conditions.getCondition("dbBig").getParentConditions().get(0)).getID());
        assertEquals(1, limit.getAllOperators().size());
        assertEquals(eveClass, limit.getUserClass());
        assertEquals("fAmount", fields.getFieldName(amount));

        authorization().revoke(eveClass);
        // After eve's grant is revoked, no restriction uses the combined condition, so
        // restrictions go with their grant.
        assertEquals(0, restrictions.getAllBusinessRestrictionsByCondition(either).size());
    }
}
