package com.renrirex.epass2.test;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.database.DBSupport;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.util.TableRelationXMLParser;
import com.renrirex.epass2.util.database.DatabaseConsistencyUtils;
import com.renrirex.epass2.xml.XMLFileHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Deletes what the object tear-downs leave behind: each row of an associated table of
 * EPASS_HOME/bin/epass_db_relation.xml whose reference names no row of the table it refers to
 * (extra valid values and conditions as the consistency check reads them). A deleted row can leave
 * others without their reference, so passes repeat until one deletes nothing.
 */
public class TearDownExtraValuesInDB extends Executable {

    public void execute() {
        String file = EpassGlobals.getEpassHome() + "/bin/epass_db_relation.xml";
        Connection con = null;
        try {
            TableRelationXMLParser parser = TableRelationXMLParser.getParser(file);
            List associated = new ArrayList();
            for (Iterator it = XMLFileHelper.getInstance(file).getRootElement().getChildren("Relation").iterator(); it.hasNext();) {
                associated.addAll(((Element) it.next()).getChildren("Associated"));
            }
            con = ConnectionManager.getConnection();
            int deleted;
            do {
                deleted = 0;
                // the parser gives one relation per Associated element, in the order of the file
                int count = parser.reloadAllRelations();
                for (int i = 0; i < count; i++) {
                    DatabaseConsistencyUtils relation = parser.getRelation(i);
                    Element elem = (Element) associated.get(i);
                    String condition = elem.getChildTextTrim("ExtraCondition");
                    String sql = "DELETE FROM " + elem.getAttributeValue("TableName") + " WHERE "
                            + elem.getAttributeValue("FieldName") + "=?"
                            + (condition == null || condition.length() == 0 ? "" : " AND (" + condition + ")");
                    for (Iterator values = relation.getDatabaseInvalidRecords(con).iterator(); values.hasNext();) {
                        deleted += DBSupport.update(sql, new Object[] {values.next()});
                    }
                }
            } while (deleted > 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex.getClass().getName() + "[" + ex.getMessage() + "]");
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ex) {
                }
            }
        }
    }

    public static void main(String[] args) {
        new TearDownExtraValuesInDB().execute();
    }
}
