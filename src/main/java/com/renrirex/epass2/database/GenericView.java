/*
 * Collects join relations and filter conditions across several tables, then runs a SELECT that
 * returns the distinct values of one chosen field. addRelation and addCondition register the
 * tables they touch and store their WHERE fragments; getFieldValues registers the queried field's
 * table too, lists every registered table in FROM, joins all relations and then all conditions
 * with AND, and runs the query. State only grows: nothing is ever removed, so each call adds to
 * the tables and fragments used by every later query.
 */
package com.renrirex.epass2.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A generic view implementation.
 */
public class GenericView {
    private static Logger ourLogger = Logger.getLogger(GenericView.class);

    /**
     * Each entry is finished SQL text made by plain concatenation with no spaces added, e.g. table
     * t, field a, operator "=" and value "5" give "t.a=5"; the value goes in verbatim, so any
     * quoting must already be in it.
     */
    private List myConditions = new ArrayList();

    private List myRelations = new ArrayList();

    /**
     * Used as a set of table names: the values are always null, and the keys make each table
     * appear once in FROM however many relations or conditions name it.
     */
    private Map myAllTables = new HashMap();

    public void addRelation(GenericRelation oneRelation) {
        myRelations.add(oneRelation);
        // Both sides of a relation are registered so that the join's tables are in FROM even if no
        // condition names them.
        myAllTables.put(oneRelation.getFirstField().getTableName(), null);
        myAllTables.put(oneRelation.getSecondField().getTableName(), null);
    }

    public void addCondition(GenericField oneField, String operator, String value) {
        myAllTables.put(oneField.getTableName(), null);
        myConditions.add(oneField.getTableName() + "." + oneField.getName() + operator + value);
    }

    public Set getFieldValues(GenericField oneField) {
        // Registering the queried table changes the view itself, so that table stays in FROM for
        // every later query as well.
        myAllTables.put(oneField.getTableName(), null);
        // Keyed by column value so that rows repeating a value collapse into one entry; only the
        // keys are returned.
        Map aResult = new HashMap();
        boolean aSuccess = false;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = ConnectionManager.getConnection();
            String aQuery = "SELECT " + oneField.getTableName() + "." + oneField.getName() + " FROM ";
            // The map can't be empty here because the queried table was just added; HashMap
            // iteration order is unspecified, so the order of tables in FROM may vary.
            Iterator aIterator = myAllTables.keySet().iterator();
            if (aIterator.hasNext()) {
                String aTemp = (String)aIterator.next();
                aQuery =
                        aQuery + aTemp;
                while (aIterator.hasNext()) {
                    aTemp = (String)aIterator.next();
                    aQuery =
                            aQuery + ", " + aTemp;
                }
            }
            // Shared by both loops so that the first fragment of either kind opens with WHERE and
            // every later one, relation or condition, is joined with AND.
            boolean aRelationAdded = false;
            for (int i = 0; i < myRelations.size(); i++) {
                GenericRelation oneRelation = (GenericRelation)myRelations.get(i);
                if (!aRelationAdded) {
                    aQuery =
                            aQuery + " WHERE " + oneRelation;
                    aRelationAdded = true;
                } else {
                    aQuery =
                            aQuery + " AND " + oneRelation;
                }
            }
            for (int i = 0; i < myConditions.size(); i++) {
                if (!aRelationAdded) {
                    // This branch runs only while i is 0, so get(0) is the current condition.
                    aQuery =
                            aQuery + " WHERE " + myConditions.get(0);
                    aRelationAdded = true;
                } else {
                    aQuery =
                            aQuery + " AND " + myConditions.get(i);
                }
            }
            pst = conn.prepareStatement(aQuery);
            rs = pst.executeQuery();
            // Only the first column is read; equal values from different rows land on the same
            // key.
            while (rs.next()) {
                Object aObject = rs.getObject(1);
                aResult.put(aObject, null);
            }
        } catch (SQLException se) {
            ourLogger.error(se.getMessage(), se);
            // The SQLException is logged in full and rethrown unchecked with only its message; the
            // finally block still closes everything.
            throw new IllegalStateException(se.getMessage());
        } finally {
            ourLogger.info("is successful? " + aSuccess);
            // Closed in reverse order of opening, each in its own try so that one failing close
            // does not keep the others from running.
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException x) {
                ourLogger.error(x.getMessage(), x);
            }
            try {
                if (pst != null)
                    pst.close();
            } catch (SQLException x) {
                ourLogger.error(x.getMessage(), x);
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException x) {
                ourLogger.error(x.getMessage(), x);
            }
        }
        // E.g. rows "A", "B", "A" give a set of two values.
        return aResult.keySet();
    }
}
