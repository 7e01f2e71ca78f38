/*
 * Supplies loggable object types, behaviors and type listings from database tables. Types are
 * cached in two static maps shared by all factory instances: ID to label, and label to type
 * object. Lookups by ID first resolve the label and then go through the label lookup. Cache misses
 * are filled under one static lock with a second check inside it, so concurrent misses for the
 * same key build only one type. The list of all type IDs is loaded once per factory instance and
 * cleared when a type is created.
 */
package com.renrirex.epass2.log.database;

import com.renrirex.epass2.authorization.EpassObjects;
import com.renrirex.epass2.database.ConnectionManager;
import com.renrirex.epass2.database.SequenceManager;
import com.renrirex.epass2.log.ILoggableObjectBehavior;
import com.renrirex.epass2.log.ILoggableObjectType;
import com.renrirex.epass2.log.LoggableObjectBehaviorNotFoundException;
import com.renrirex.epass2.log.LoggableObjectFactory;
import com.renrirex.epass2.log.LoggableObjectTypeAlreadyExistsException;
import com.renrirex.epass2.log.LoggableObjectTypeIterator;
import com.renrirex.epass2.log.LoggableObjectTypeNotFoundException;
import com.renrirex.epass2.log.NullLoggableObjectType;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class DBLoggableObjectFactory extends LoggableObjectFactory {
    private static Logger ourLogger = Logger.getLogger(DBLoggableObjectFactory.class);
    private static final String LOAD_ALL_LO_TYPE_ID = "SELECT " +
                                              "fLOTypeID " +
                                              "FROM t_eps_log_object_type";
    /**
     * Maps label to type; a label that failed to load is cached as the NullLoggableObjectType
     * instance, so it is not queried again.
     */
    private static Map  ourLoggableTypeCache= Collections.synchronizedMap(new HashMap());
    /**
     * Maps ID (as Long) to label; only the ID lookup fills it, not label lookups or creation.
     */
    private static Map  outLoggableLabelCache = Collections.synchronizedMap(new HashMap());
    /**
     * Guards cache misses in both lookups and the cache write in createLoggableObjectType.
     */
    private static Object ourTypeLock = new Object();

    /**
     * IDs of all types as last read; null means not yet loaded, or cleared by a create. Unlike the
     * caches, it belongs to the instance.
     */
    private long[] myLoggableObjectTypes = null;

    public ILoggableObjectBehavior getLoggableObjectBehavior(long id) 
                                                                     throws LoggableObjectBehaviorNotFoundException {
        // Builds a new behavior on every call; behaviors are not cached here.
        return(new DBLoggableObjectBehavior(id));
    }

    public ILoggableObjectType getLoggableObjectType(long id) throws LoggableObjectTypeNotFoundException {
        ILoggableObjectType loggableType = null;
        // The fast path runs without the lock; the get inside the lock repeats it to pick up a
        // label stored by another thread in the meantime.
        String label = (String)outLoggableLabelCache.get(new Long(id));
        if(label==null) {
            synchronized(ourTypeLock) {
                label = (String)outLoggableLabelCache.get(new Long(id));
                if(label==null) {
                    // On a miss the type is loaded by ID and both maps are filled, so later calls
                    // by ID or by label hit the cache; a failed load throws before either map
                    // changes.
                    loggableType = new DBLoggableObjectType(id);

                    label = loggableType.getLabel();
                    outLoggableLabelCache.put(new Long(id), label);
                    // Overwrites any entry cached under this label, including a placeholder left
                    // by an earlier failed label lookup.
                    ourLoggableTypeCache.put(label, loggableType);
                    return(loggableType);
                }
            }
        }
        
        // For a known ID the type object comes from the label cache, so an ID and its label share
        // one object.
        return(getLoggableObjectType(label));
    }

    public ILoggableObjectType getLoggableObjectType(String label) 
                                                           throws LoggableObjectTypeNotFoundException {
        ILoggableObjectType loggableType = null;
        loggableType = (ILoggableObjectType)ourLoggableTypeCache.get(label);
        if(loggableType==null) {
            synchronized(ourTypeLock) {
                loggableType = (ILoggableObjectType)ourLoggableTypeCache.get(label);
                if(loggableType==null) {
                    try {
                        loggableType = new DBLoggableObjectType(label);
                        ourLoggableTypeCache.put(label, loggableType);
                    } catch(LoggableObjectTypeNotFoundException e) {
                        ourLoggableTypeCache.put(label, NullLoggableObjectType.getInstance());
                        throw new LoggableObjectTypeNotFoundException("can not find loggable object type <" +
                                                                      label + ">");
                    }
                }
            }
        }

        // A cached entry whose ID is -1 is reported as not found, the same as a first-time miss.
        if(loggableType.getID() == -1) {
            throw new LoggableObjectTypeNotFoundException("can not find loggable object type <" +
                                                          label + ">");
        }

        return(loggableType);
    }

    /**
     * Reads every type ID in one query on the first call after construction or after a create,
     * then answers from the array. After an SQL failure the array is set empty and kept, so later
     * calls return 0 without retrying until a create clears it.
     */
    public synchronized int getAllLoggableObjectTypeCount() {
        if(myLoggableObjectTypes==null) {
            LongList members_list = new LongList(20);
            boolean success = false;
            Connection con = null;
            PreparedStatement pst = null;
            ResultSet rs = null;
            try {
                con = ConnectionManager.getConnection();
                pst = con.prepareStatement(LOAD_ALL_LO_TYPE_ID);
                rs = pst.executeQuery();
                while(rs.next()) {
                    members_list.add(rs.getLong(1));
                }
                success = true;
            } catch (SQLException e) {
                ourLogger.error(e.getMessage(), e);
            } finally {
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

            if(success) {
                myLoggableObjectTypes = members_list.toArray();
            } else {
                myLoggableObjectTypes = new long[0];
            }
        }

        return(myLoggableObjectTypes.length);
    }

    public synchronized Iterator getAllLoggableObjectType() {
        if(myLoggableObjectTypes==null) {
            // Both methods synchronize on this factory, so loading cannot overlap a create that
            // clears the array.
            getAllLoggableObjectTypeCount();
        }

        return(new LoggableObjectTypeIterator(myLoggableObjectTypes));
    }

    public synchronized ILoggableObjectType createLoggableObjectType(String label, String name,
                                                                     String desc, boolean active) 
                                                             throws LoggableObjectTypeAlreadyExistsException {
        // Inputs pass through ValidityManager first, so the existence check and the new type both
        // use the adjusted label.
        label = ValidityManager.getLogTypeLabel(label);
        name = ValidityManager.getLogTypeName(name);
        desc = ValidityManager.getLogTypeDesc(desc);
        try {
           // Existence is tested by lookup: if it succeeds the label is taken, and the not-found
           // exception is the path that creates the type.
           getLoggableObjectType(label);
           throw new LoggableObjectTypeAlreadyExistsException("Loggable object with label [" +
                                                               label + "] has existed!");
        } catch(LoggableObjectTypeNotFoundException e) {
            // The new ID comes from the sequence for loggable object types and is given to the new
            // type with all its fields.
            long id = SequenceManager.nextID(EpassObjects.LOGGABLE_OBJECT_TYPE_ID);
            ILoggableObjectType oneLoggableType = 
                                            new DBLoggableObjectType(id, label, name, desc, active);
            synchronized(ourTypeLock) {
                // Replaces any placeholder cached for this label; the ID-to-label map is not
                // filled here, so the first lookup by this ID builds the type again and replaces
                // this cached object.
                ourLoggableTypeCache.put(label, oneLoggableType);
            }

            // Clears the ID list so the next count or iteration reloads it, including the new
            // type.
            myLoggableObjectTypes = null;

            return(oneLoggableType);
        }
    }
}
