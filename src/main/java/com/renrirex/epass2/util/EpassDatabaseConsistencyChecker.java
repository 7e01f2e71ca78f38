/*
 * Runs the table-relation consistency checks described in an XML file against a database
 * connection and reports whether all of them pass. getInstance builds a TableRelationXMLParser
 * from the given file, or from epass_db_relation.xml under the bin directory of the Epass home.
 * check then rebuilds the relation list and walks it in order, stopping at the first relation that
 * has invalid records or, when the relation asks for it, lacking records.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.database.DatabaseConsistencyUtils;

import java.sql.Connection;
import java.util.Set;

import org.apache.log4j.Logger;

public class EpassDatabaseConsistencyChecker {
    private static final Logger ourLogger = Logger.getLogger(EpassDatabaseConsistencyChecker.class);
    private static final String DEFAULT_CONFIG_FILENAME = "epass_db_relation.xml";
    /**
     * Holds the parsed configuration; check re-reads relations from it on every call, so the
     * element tree is parsed once per instance.
     */
    private TableRelationXMLParser myParser;


    public static EpassDatabaseConsistencyChecker getInstance() {

        return getInstance(EpassGlobals.getEpassHome() + "/bin/" + DEFAULT_CONFIG_FILENAME);
    }


    public static EpassDatabaseConsistencyChecker getInstance(String filename) {
        return new EpassDatabaseConsistencyChecker(filename);
    }


    private EpassDatabaseConsistencyChecker(String filename) {
        try {
            myParser = TableRelationXMLParser.getParser(filename);
        } catch (Exception ex) {
            // Any read or validation failure becomes an IllegalArgumentException carrying only the
            // original message, so the cause's stack is lost here.
            throw new IllegalArgumentException(ex.getMessage());
        }
    }


    public boolean check(Connection con) {
        // The reload clears and rebuilds the list, so check starts from fresh
        // DatabaseConsistencyUtils objects each time.
        int relation_count = myParser.reloadAllRelations();
        for (int i = 0; i < relation_count; i++) {
            DatabaseConsistencyUtils util = myParser.getRelation(i);
            Set dirty_data = util.getDatabaseInvalidRecords(con);
            if (dirty_data != null && !dirty_data.isEmpty()) {
                ourLogger.error(util.getInvalidRecordsMessage());
                return false;
            }
            // The lack check runs only after the invalid-record check found nothing, and only for
            // relations whose CheckDataLack was true.
            if (util.getNeedCheckDataLack()) {
                Set lacked_data = util.getDatabaseLackRecords(con);
                if (lacked_data != null && !lacked_data.isEmpty()) {
                    ourLogger.error(util.getLackedRecordsMessage());
                    return false;
                }
            }
        }
        return true;
    }


}
