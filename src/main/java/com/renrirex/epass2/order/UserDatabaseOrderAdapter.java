/*
 * Pages users ordered by the database. Rows of t_eps_users are read sorted by the text given to
 * the constructor. Each row's fUserID is turned back into a user object through the user manager
 * from AuthorizationFactory.
 */
package com.renrirex.epass2.order;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserNotFoundException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 基于用户对象的数据库排序适配器。
 */
public class UserDatabaseOrderAdapter
    extends AbstractDatabaseOrderAdapter {
    /**
     * 日志记录器。
     */
    private static Logger ourLogger = Logger.getLogger(UserDatabaseOrderAdapter.class);

    private String myOrderField = ""; // 用于排序的字段。

    /**
     * 基于范围列表的用户对象排序器。
     *
     * @param orderField 排序字段。
     */
    public UserDatabaseOrderAdapter(String orderField) {
        // The text is placed after ORDER BY as it stands, so it must be valid ordering text for
        // t_eps_users.
        this.myOrderField = orderField;
    }

    /**
     * @see com.renrirex.epass2.order.AbstractDatabaseOrderAdapter
     */
    public String getTableName() {
        return "t_eps_users";
    }

    /**
     * @see com.renrirex.epass2.order.AbstractDatabaseOrderAdapter
     */
    public String getOrderField() {
        return this.myOrderField;
    }

    /**
     * @see com.renrirex.epass2.order.AbstractDatabaseOrderAdapter
     */
    public String[] getObjectsIdentity(Iterator objs) {
        // A null iterator gives an empty array instead of an exception.
        if (objs == null) {
            return new String[0];
        }

        try {
            List identities = new ArrayList();

            while (objs.hasNext()) {
                // Each ID is turned into text by concatenation, so an ID of 42 becomes "42".
                identities.add("" + ((IUser) objs.next()).getID());
            }

            return (String[]) identities.toArray(new String[0]);
        } catch (Exception ex) {
            // Any failure, such as an element that is not an IUser, discards the IDs gathered so
            // far and returns an empty array.
            return new String[0];
        }
    }

    /**
     * @see com.renrirex.epass2.order.AbstractDatabaseOrderAdapter
     */
    public List getObjects(ResultSet rs)
        throws SQLException {
        IUserManager userManager = AuthorizationFactory.getInstance()
                                                               .getUserManager();

        List result = new ArrayList();

        while (rs.next()) {
            // Only the fUserID column is read; the rest of the user is loaded by the user manager,
            // in the row order the query sorted.
            long userId = rs.getLong("fUserID");

            try {
                IUser user = userManager.getUser(userId);
                result.add(user);
            } catch (UserNotFoundException ex1) {
                // A user whose ID is in the table but cannot be loaded is logged and skipped. The
                // list can then be shorter than the row count, and paging counts only the users
                // that loaded.
                ourLogger.warn("can not load user with id:" + userId);
            }
        }

        return result;
    }
}
