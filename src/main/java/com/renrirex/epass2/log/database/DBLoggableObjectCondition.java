/*
 * Holds one stored condition on a loggable object type: a public no-argument method of the type's
 * class, a search comparator, and a value to compare the method's result with. One constructor
 * writes a new condition row, and the other rebuilds a condition from its row ID. On load, the
 * stored method name, comparator name and value text are turned back into a Method, a
 * SearchComparator and a value through the category that TypeUtil maps the method's return type
 * to. satisfy calls the method on an instance and passes its result and the stored value to the
 * comparator. Each database step opens and closes its own connection.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.log.ILoggableObjectCondition;
import com.renrirex.epass2.log.ILoggableObjectType;
import com.renrirex.epass2.log.LoggableObjectConditionNotFoundException;
import com.renrirex.epass2.log.LoggableObjectFactory;
import com.renrirex.epass2.log.LoggableObjectTypeNotFoundException;
import com.renrirex.epass2.log.TypeUtil;
import com.renrirex.epass2.searcher.SearchComparator;
import com.renrirex.epass2.util.ClassUtils;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DBLoggableObjectCondition implements ILoggableObjectCondition {
    private static Logger ourLogger = Logger.getLogger(DBLoggableObjectCondition.class);
    /**
     * Stores the method by name only, the comparator by name, and the compare value as text made
     * by the return type's category; fLOCID is not among the inserted columns.
     */
    private static final String INSERT_LO_CONDITION = "INSERT INTO " +
                                                      "t_eps_log_object_type_comp" +
                                                      "(fLOTypeID, fLOCMethod, fLOCComparator, fLOCObject)" +
                                                      " VALUES(?,?,?,?)";
    /**
     * Column order matters: loadFromDB reads the type ID, method name, comparator name and value
     * text by positions 2 to 5.
     */
    private static final String LOAD_LO_CONDITION = "SELECT " +
                                                    "fLOCID, fLOTypeID, fLOCMethod, fLOCComparator, fLOCObject " +
                                                    "FROM t_eps_log_object_type_comp " +
                                                    "WHERE  fLOCID=?";
    /**
     * Set by the ID constructor and bound into the load query; the other constructor leaves it at
     * 0.
     */
    private long myID = 0;
    private ILoggableObjectType myLOType = null;
    private Method myCompMethod = null;
    private SearchComparator mySearchComparator = null;
    /**
     * On load this is built by getValueObject from the stored text; a new condition keeps the
     * caller's object and stores it through getValueString.
     */
    private Object myCompareObject = null;

    /**
     * Fills every field from the row with this ID. A missing row or any other load failure is
     * reported to the caller; the other failures are also logged inside loadFromDB.
     */
    public DBLoggableObjectCondition(long id) throws LoggableObjectConditionNotFoundException {
        // Must be assigned before loadFromDB, because the query binds this ID.
        myID = id;
        loadFromDB();
    }

    public DBLoggableObjectCondition(ILoggableObjectType lo_type, Method method, 
                                             SearchComparator comp, Object compare_object) {
        myLOType = lo_type;
        myCompMethod = method;
        mySearchComparator = comp;
        myCompareObject = compare_object;
        // The return type must map to a TypeUtil category, because that category turns the compare
        // value into text for storage and back again. The check runs before insertIntoDB, so
        // nothing is written for an unsupported type; a null method fails here with
        // NullPointerException.
        if(TypeUtil.relatedCategory(myCompMethod.getReturnType())==null) {
            throw new IllegalArgumentException("method should return string or number!");
        }
        // Insert failures are logged, not thrown, so the object is returned even if no row was
        // written.
        insertIntoDB();
    }

    public ILoggableObjectType getLoggableObjectType() {
        return(myLOType);
    }

    public Method getComparableMethod() {
        return(myCompMethod);
    }

    public SearchComparator getComparator() {
        return(mySearchComparator);
    }

    public Object getCompareObject() {
        return(myCompareObject);
    }

    /**
     * Invokes the stored method with no arguments on anInstance and asks the comparator whether
     * the result matches the stored value. Any reflection failure, such as an instance of a class
     * without that method, is logged and rethrown as IllegalArgumentException.
     */
    public boolean satisfy(Object anInstance) {
        Object value_of_instance = null;
        try {
            // A null argument array means the call passes no arguments.
            value_of_instance = myCompMethod.invoke(anInstance, null);
        } catch(Exception e) {
            ourLogger.error(e.getMessage(), e);
            throw new IllegalArgumentException("Can not invoke the method: " + 
                                                myCompMethod.getName() + "on object:" + 
                                                anInstance.toString());
        }
        return(mySearchComparator.satisfy(value_of_instance, myCompareObject));
    }

    /**
     * success is true only when executeUpdate reports exactly one row, and it is only logged; the
     * caller gets no result.
     */
    private void insertIntoDB() {
        boolean success = false;
        Connection con = null;
        PreparedStatement pst = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(INSERT_LO_CONDITION);
            pst.setLong(1, myLOType.getID());
            pst.setString(2, myCompMethod.getName());
            pst.setString(3, mySearchComparator.getName());
            // The same category that passed the constructor's check writes the value text, which
            // loadFromDB later parses back with getValueObject.
            pst.setString(4, TypeUtil.relatedCategory(myCompMethod.getReturnType())
                                     .getValueString(myCompareObject));

            int affected = pst.executeUpdate();
            success = (affected == 1);
        } catch (SQLException e) {
            ourLogger.error(e.getMessage(), e);
            success = false;
        } finally {
            ourLogger.info("is successful? " + success);
            try {
                if(pst!=null) {
                    pst.close();
                }
            } catch(SQLException e1) {
                ourLogger.error(e1.getMessage(), e1);
            }

            try {
                if(con!=null) {
                    con.close();
                }
            } catch(SQLException e1) {
                ourLogger.error(e1.getMessage(), e1);
            }
        }

        return ;
    }

    private void loadFromDB() throws LoggableObjectConditionNotFoundException {
        boolean success = false;
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            pst = con.prepareStatement(LOAD_LO_CONDITION);
            pst.setLong(1, myID);

            rs = pst.executeQuery();
            if(rs.next()) {
                // The type comes through the factory, so a cached type object is reused.
                myLOType = LoggableObjectFactory.getFactoryInstance()
                                         .getLoggableObjectType(rs.getLong(2));

                // The type's label is used as a class name; that class must have the stored method
                // as a public no-argument method, declared or inherited.
                Class type_class = ClassUtils.forName(myLOType.getLabel());
                myCompMethod = type_class.getMethod(rs.getString(3), null);
                String comp_name = rs.getString(4);
                // Only comparators offered by the return type's category can match; there is no
                // break, so if several share the name, the last one in the array wins.
                SearchComparator[] comps = TypeUtil.relatedCategory(myCompMethod.getReturnType())
                                                      .getAllAvailableSearchComparators();
                for(int i=0; i < comps.length; i++) {
                    if(comps[i].getName().equals(comp_name)) {
                        mySearchComparator = comps[i];
                    }
                }

                // An unknown comparator name raises IllegalArgumentException, which none of the
                // catch blocks below handles, so it reaches the caller unwrapped after the finally
                // block closes the resources.
                if(mySearchComparator == null) {
                    throw new IllegalArgumentException("the comparator [" +
                                                        comp_name + "] is useless");
                }

                myCompareObject = TypeUtil.relatedCategory(myCompMethod.getReturnType())
                                          .getValueObject(rs.getString(5));
            } else {
                // No row for the ID: this exception is thrown inside the try, is not caught below,
                // and passes out after the finally block runs.
                throw new LoggableObjectConditionNotFoundException("Failed to load Loggable condition with ID<" +
                                                                    myID + "> from database.");
            }
            success = true;
        } catch (SQLException e) {
            ourLogger.error(e.getMessage(), e);
            success = false;
            throw new LoggableObjectConditionNotFoundException("Failed to load Loggable condition with ID<" +
                                                                myID + "> from database.");
        } catch(LoggableObjectTypeNotFoundException typeNotFound) {
            ourLogger.error(typeNotFound.getMessage(), typeNotFound);
            success = false;
            throw new LoggableObjectConditionNotFoundException("Failed to load Loggable condition with ID<" +
                                                                myID + "> from database.");
        } catch(ClassNotFoundException classNotFound) {
            ourLogger.error(classNotFound.getMessage(), classNotFound); 
            success = false;
            throw new LoggableObjectConditionNotFoundException("Failed to load Loggable condition with ID<" +
                                                                myID + "> from database.");
        } catch(NoSuchMethodException methodNotFound) {
            ourLogger.error(methodNotFound.getMessage(), methodNotFound); 
            success = false;
            throw new LoggableObjectConditionNotFoundException("Failed to load Loggable condition with ID<" +
                                                                myID + "> from database.");
        } finally {
            // success is true only when every field was filled from the row.
            ourLogger.info("is successful? " + success);
            try {
                if(rs!=null) {
                    rs.close();
                }
            } catch(SQLException e1) {
                ourLogger.error(e1.getMessage(), e1);
            }

            try {
                if(pst!=null) {
                    pst.close();
                }
            } catch(SQLException e1) {
                ourLogger.error(e1.getMessage(), e1);
            }

            try {
                if(con!=null) {
                    con.close();
                }
            } catch(SQLException e1) {
                ourLogger.error(e1.getMessage(), e1);
            }
        }

        return ;
    }
}
