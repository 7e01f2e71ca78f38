/*
 * Checks the tree structures listed in an XML config file and reports whether all of them are
 * intact. getInstance builds a TreeStructureConfigXMLParser from the given file, or from
 * epass_tree_structures.xml under the bin directory of the Epass home. check reloads the
 * structures and stops at the first one whose needRepair is true, logging its structure error.
 */
package com.renrirex.epass2.util;

import com.renrirex.epass2.base.EpassGlobals;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class EpassTreeStructureChecker {

    private static final Logger ourLogger = Logger.getLogger(EpassDatabaseConsistencyChecker.class);
    private static final String DEFAULT_CONFIG_FILENAME = "epass_tree_structures.xml";
    private TreeStructureConfigXMLParser myParser;

    public static EpassTreeStructureChecker getInstance() {

        return getInstance(EpassGlobals.getEpassHome() + "/bin/" + DEFAULT_CONFIG_FILENAME);
    }

    public static EpassTreeStructureChecker getInstance(String filename) {
        return new EpassTreeStructureChecker(filename);
    }

    private EpassTreeStructureChecker(String filename) {
        try {
            myParser = TreeStructureConfigXMLParser.getParser(filename);
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }


    public boolean check(Connection con) {
        int tree_count = myParser.reloadAllTreeStructures();
        for (int i = 0; i < tree_count; i++) {
            // Each EpassLongTreeUtils opens its own connection inside needRepair, so the
            // connection passed to check is not handed to it.
            EpassLongTreeUtils util = myParser.getRelation(i);
            if (util.needRepair()) {
                ourLogger.error(util.getStructureErrorMessage());
                return false;
            }
        }
        return true;
    }

}
