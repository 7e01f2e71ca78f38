/*
 * Builds businesses with operations and posts, post levels, and unit types with ordered unit
 * levels through the system BusinessDomainManager. After each build it calls forgetCaches and
 * reads the parts back to check what was stored. Top-level labels start with 'db', while operation
 * and post labels sit under such a business.
 */
package com.renrirex.epass2.biz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.Level;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.PostLevelManager;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Businesses, operations, posts, post levels, unit types and unit levels through BusinessDomainFactory on the database.
 */
public class BusinessDatabaseTest {
    private BusinessDomainManager myManager;

    @Before
    public void setUp() throws Exception {
        myManager = BizDatabaseSupport.setUp();
    }

    @Test
    public void businessWithOperationsAndPosts() throws Exception {
        Business stock = myManager.createBusiness("dbStock", "水果采购");
        Operation submit = stock.createOperation("submit", "提交");
        stock.createOperation("approve", "批准");
        Post buyer = stock.createPost("buyer", "采购员");
        submit.assignedTo(buyer);
        // Owner rights are switched on, and the operation has one post assigned. After the reread,
        // ownerHasRights and isConfined are both expected to be true.
        submit.enableOwnerHasRights(true);

        BizDatabaseSupport.forgetCaches();
        stock = myManager.getBusiness("dbStock");
        assertEquals("水果采购", stock.getDisplayName());
        // Two operations: submit and approve.
        assertEquals(2, stock.getAllOperations().size());
        submit = stock.getOperation("submit");
        assertTrue(submit.ownerHasRights());
        assertTrue(submit.isConfined());
        List posts = submit.assignedPosts();
        assertEquals(1, posts.size());
        assertEquals("buyer", ((Post) posts.get(0)).getLabel());
        // The assignment is seen from both sides: the buyer post lists submit as its operation.
        assertEquals(submit.getID(), ((Operation) stock.getPost("buyer").getAllOperations().get(0)).getID());
    }

    @Test
    public void postLevels() throws Exception {
        Business biz = myManager.createBusiness("dbLevels", "级别");
        Post clerk = biz.createPost("clerk", "职员");
        Post chief = biz.createPost("chief", "主管");
        PostLevelManager levels = myManager.getPostLevelManager();
        Level high = levels.createLevel("dbHigh", "高", 9);
        Level low = levels.createLevel("dbLow", "低", 1);
        levels.setPostLevel(clerk, high);
        // A second setPostLevel for clerk replaces the first, so clerk ends at low while chief is
        // first among the posts of high.
        levels.setPostLevel(clerk, low);
        levels.setPostLevel(chief, high);

        BizDatabaseSupport.forgetCaches();
        assertEquals(low.getID(), levels.getLevelIdByPost(clerk));
        assertEquals(chief.getID(), levels.getPostIdsByLevel(levels.getLevel("dbHigh"))[0]);
        assertEquals(9, levels.getLevel(high.getID()).getLevelValue());
        long[] ids = levels.getAllLevelIds();
        // low (value 1) must be listed ahead of high (value 9), although high was made first.
        assertTrue(indexOf(ids, low.getID()) < indexOf(ids, high.getID()));

        levels.removePostLevel(clerk);
        // -1 stands for a post with no level.
        assertEquals(-1, levels.getLevelIdByPost(clerk));
    }

    @Test
    public void unitTypesAndLevels() throws Exception {
        assertEquals(BusinessDomainFactory.EPASS_INNER_UNIT_TYPE_LABEL, BusinessDomainFactory.INNER_UNIT_TYPE.getLabel());
        UnitTypeManager types = myManager.getUnitTypeManager();
        // After the reread, this type must report canSetUnitLevel true and useParentUnitLevel
        // false.
        UnitType branch = types.createUnitType("dbBranch", "分部", "", false, true);
        SubUnitType sales = branch.createSubUnitType("dbSales", "销售");
        UnitLevelManager levels = myManager.getUnitLevelManager();
        UnitLevel city = levels.createUnitLevel("dbCity", "市");
        // The order is now province, city. county is created next, and the moveBefore below puts
        // it ahead of province, so the expected order is county, province, city.
        UnitLevel province = levels.insertUnitLevelBefore("dbProvince", "省", city);
        UnitLevel county = levels.createUnitLevel("dbCounty", "县");
        levels.moveBefore(county, province);
        Post seller = myManager.createBusiness("dbUnits", "机构").createPost("seller", "销售员");
        // Chained: the city level gets the sales sub-unit type, and the setting returned gets the
        // seller post. This is the single setting checked below.
        city.setSubUnitType(sales).setPost(seller);

        BizDatabaseSupport.forgetCaches();
        branch = types.getUnitType("dbBranch");
        assertTrue(branch.canSetUnitLevel());
        assertFalse(branch.useParentUnitLevel());
        assertEquals(sales.getID(), branch.getSubUnitType("dbSales").getID());
        city = levels.getUnitLevel("dbCity");
        assertEquals("dbProvince", city.getPrevious().getLabel());
        assertEquals("dbCounty", city.getPrevious().getPrevious().getLabel());
        assertTrue(city.isLast());
        List settings = city.getAllUnitLevelSubUnitType();
        assertEquals(1, settings.size());
        UnitLevelSubUnitType setting = (UnitLevelSubUnitType) settings.get(0);
        assertEquals("dbSales", setting.getSubUnitTypeBelongTo().getLabel());
        assertEquals(seller.getID(), ((Post) setting.getPosts().get(0)).getID());
    }

    /**
     * Position of id in ids, or -1 when it is absent; used to compare where two level IDs stand.
     */
    private static int indexOf(long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }
}
