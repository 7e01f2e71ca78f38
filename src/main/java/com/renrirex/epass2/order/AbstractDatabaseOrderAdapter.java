/*
 * Loads the objects to be ordered straight from a database table. getOrderedObjects opens a
 * connection and selects every row of the table named by getTableName, sorted by the column from
 * getOrderField. It lets the subclass turn the open result set into objects through getObjects,
 * then pages that list with getRangedObjects from the parent class. setObjectsRange is a final
 * method that does nothing, so ordering and paging always cover the whole table.
 */
package com.renrirex.epass2.order;

import com.renrirex.epass2.database.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 基于数据库排序适配器基类。
 */
public abstract class AbstractDatabaseOrderAdapter extends AbstractOrderAdapter {
    /**
     * 日志记录器。
     */
    private static Logger ourLogger = Logger.getLogger(AbstractDatabaseOrderAdapter.class);

    /**
     * @see com.renrirex.epass2.order.OrderAdapter#getOrderedObjects()
     */
    public List getOrderedObjects() {
        // All three are declared outside the try so the finally block can close whichever were
        // opened; a null means that step was never reached.
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();

            // 表名和排序字段由子类提供，直接拼接到SQL语句中。
            String sql = "SELECT * FROM " + getTableName() + " ORDER BY "
                    + getOrderField();
            pst = con.prepareStatement(sql);

            rs = pst.executeQuery();

            // getObjects must read everything it needs here, because the finally block closes the
            // result set, statement and connection as soon as this returns.
            return getRangedObjects(getObjects(rs));
        } catch (SQLException e) {
            e.printStackTrace();
            // The checked SQLException is rethrown unchecked with only its message, so callers of
            // getOrderedObjects need no throws clause.
            throw new IllegalStateException(e.getMessage()); // 此处抛出运行时异常。
        } finally {
            // Resources are closed in reverse order of opening, each in its own try, so a failure
            // closing one is logged and does not stop the others from closing.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex1) {
                    ourLogger.error(ex1.getMessage(), ex1);
                }
            }

            if (pst != null) {
                try {
                    pst.close();
                } catch (SQLException ex) {
                    ourLogger.error(ex.getMessage(), ex);
                }
            }

            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex2) {
                    ourLogger.error(ex2.getMessage(), ex2);
                }
            }
        }
    }

    /**
     * 基于数据库排序适配器未实现此方法。
     *
     * @param range 需要排序的对象范围。
     */
    public final void setObjectsRange(Iterator range) {
        // 本方法未实现。
    }

    /**
     * 获取排序结果对象的唯一标识。
     *
     * @param objects 操作结果对象。
     *
     * @return 返回其唯一标识，对于Object的一些通用实现形式如User为Long，UserGroup
     * 为String，子类需要根据自身的需要对此方法进行重载。
     */
    public abstract String[] getObjectsIdentity(Iterator objects);

    /**
     * 子类实现此方法，将查询得到的结果集转换为对象列表。
     *
     * @param rs 需要排序的对象返回的结果集。
     *
     * @return 由结果集生成的对象列表。
     */
    public abstract List getObjects(ResultSet rs) throws SQLException;

    /**
     * 子类需要提供需要排序的数据表的名称。
     *
     * @return 需要排序的数据表。
     */
    public abstract String getTableName();

    /**
     * 子类需要提供用于排序的数据字段。
     *
     * @return 用于排序的数据字段。
     */
    public abstract String getOrderField();
}
