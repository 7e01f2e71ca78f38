package com.renrirex.epass2.util.database;

import com.renrirex.epass2.database.DatabaseHandleException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Checks one reference between two tables: the values of a field of the associated table must be
 * keys of the main object table. Each table may carry an extra SQL condition that limits the rows
 * taken into account. Values listed as extra valid values need no key; they may hold the
 * wildcards % and _ as in SQL LIKE.
 */
public class DatabaseConsistencyUtils {

    private static Logger ourLogger = Logger.getLogger(DatabaseConsistencyUtils.class);

    private String myMainObjectTableName;
    private String myMainObjectTableKeyField;
    private String myMainObjectTableExtraCondition;
    private String myAssociatedTableName;
    private String myAssociatedTableField;
    private String myAssociatedTableExtraCondition;
    private Set myExtraValidValues = new HashSet();
    private boolean myNeedCheckDataLack;
    private String myInvalidRecordsMessage;
    private String myLackedRecordsMessage;

    public void setMainObjectTableName(String tableName) {
        myMainObjectTableName = tableName;
    }

    public void setMainObjectTableKeyField(String keyField) {
        myMainObjectTableKeyField = keyField;
    }

    public void setMainObjectTableExtraCondition(String condition) {
        myMainObjectTableExtraCondition = condition;
    }

    public void setAssociatedTableName(String tableName) {
        myAssociatedTableName = tableName;
    }

    public void setAssociatedTableField(String field) {
        myAssociatedTableField = field;
    }

    public void setAssociatedTableExtraCondition(String condition) {
        myAssociatedTableExtraCondition = condition;
    }

    public void setExtraValidValues(Set values) {
        myExtraValidValues = values;
    }

    public void setNeedCheckDataLack(boolean needCheck) {
        myNeedCheckDataLack = needCheck;
    }

    /**
     * @return whether main-table keys that nothing refers to count as faults
     */
    public boolean getNeedCheckDataLack() {
        return myNeedCheckDataLack;
    }

    /**
     * @return the values (String) of the associated field that are no key of the main table and
     *         no extra valid value; empty if there are none
     */
    public Set getDatabaseInvalidRecords(Connection con) {
        String sql = "SELECT DISTINCT a." + myAssociatedTableField + " FROM "
                + myAssociatedTableName + " a WHERE a." + myAssociatedTableField + " IS NOT NULL"
                + condition(myAssociatedTableExtraCondition) + " AND NOT EXISTS (SELECT 1 FROM "
                + myMainObjectTableName + " m WHERE m." + myMainObjectTableKeyField + "=a."
                + myAssociatedTableField + condition(myMainObjectTableExtraCondition) + ")";
        Set invalid = new TreeSet();
        for (Iterator it = query(con, sql).iterator(); it.hasNext();) {
            String value = (String) it.next();
            if (!isExtraValidValue(value)) {
                invalid.add(value);
            }
        }
        myInvalidRecordsMessage = invalid.isEmpty() ? null : invalid.size() + " value(s) of "
                + myAssociatedTableName + "." + myAssociatedTableField + " refer to no "
                + myMainObjectTableName + "." + myMainObjectTableKeyField + ": " + invalid;
        return invalid;
    }

    /**
     * @return the keys (String) of the main table that no row of the associated table refers
     *         to; empty if there are none
     */
    public Set getDatabaseLackRecords(Connection con) {
        String sql = "SELECT m." + myMainObjectTableKeyField + " FROM " + myMainObjectTableName
                + " m WHERE m." + myMainObjectTableKeyField + " IS NOT NULL"
                + condition(myMainObjectTableExtraCondition) + " AND NOT EXISTS (SELECT 1 FROM "
                + myAssociatedTableName + " a WHERE a." + myAssociatedTableField + "=m."
                + myMainObjectTableKeyField + condition(myAssociatedTableExtraCondition) + ")";
        Set lacked = new TreeSet(query(con, sql));
        myLackedRecordsMessage = lacked.isEmpty() ? null : lacked.size() + " key(s) of "
                + myMainObjectTableName + "." + myMainObjectTableKeyField
                + " have no row in " + myAssociatedTableName + "." + myAssociatedTableField
                + ": " + lacked;
        return lacked;
    }

    /**
     * @return what the last getDatabaseInvalidRecords found, or null if it found nothing
     */
    public String getInvalidRecordsMessage() {
        return myInvalidRecordsMessage;
    }

    /**
     * @return what the last getDatabaseLackRecords found, or null if it found nothing
     */
    public String getLackedRecordsMessage() {
        return myLackedRecordsMessage;
    }

    private static String condition(String extraCondition) {
        if (extraCondition == null || extraCondition.trim().length() == 0) {
            return "";
        }
        return " AND (" + extraCondition + ")";
    }

    private boolean isExtraValidValue(String value) {
        for (Iterator it = myExtraValidValues.iterator(); it.hasNext();) {
            if (likePattern((String) it.next()).matcher(value).matches()) {
                return true;
            }
        }
        return false;
    }

    /** Turns a LIKE pattern into a regular expression: % is any text, _ any one character. */
    private static Pattern likePattern(String like) {
        StringBuffer regex = new StringBuffer();
        StringBuffer literal = new StringBuffer();
        for (int i = 0; i < like.length(); i++) {
            char c = like.charAt(i);
            if (c == '%' || c == '_') {
                if (literal.length() > 0) {
                    regex.append(Pattern.quote(literal.toString()));
                    literal.setLength(0);
                }
                regex.append(c == '%' ? ".*" : ".");
            } else {
                literal.append(c);
            }
        }
        if (literal.length() > 0) {
            regex.append(Pattern.quote(literal.toString()));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    /** @return the first column of every row, as text */
    private static Set query(Connection con, String sql) {
        Set values = new HashSet();
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            pst = con.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        } catch (SQLException ex) {
            ourLogger.error(sql + ": " + ex.getMessage(), ex);
            throw new DatabaseHandleException("SQL Exception:[" + ex.getMessage() + "]");
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                ourLogger.error(ex.getMessage(), ex);
            }
            try {
                if (pst != null) {
                    pst.close();
                }
            } catch (SQLException ex) {
                ourLogger.error(ex.getMessage(), ex);
            }
        }
        return values;
    }
}
