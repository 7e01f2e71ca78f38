/*
 * Strips the three built-in unit types (default, inner and associated) of all their sub-unit
 * types, and removes every other unit type from the manager. execute runs tearDown and turns any
 * failure into IllegalStateException after printing its stack trace.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.SubUnitType;
import com.renrirex.epass2.biz.UnitType;
import com.renrirex.epass2.biz.UnitTypeManager;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;
import java.util.List;

public class TearDownUnitType extends Executable {
    public void execute() {
        try {
            tearDown();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalStateException(ex.getClass().getName() + "[" +
                    ex.getMessage() + "]");
        }
    }
    private synchronized void tearDown(){
        UnitTypeManager utManager = BusinessDomainFactory.getManager().
                                    getUnitTypeManager();
        List all_unit_types =  utManager.getAllUnitType();
        for (Iterator it = all_unit_types.iterator(); it.hasNext(); ) {
            UnitType unitType = (UnitType) it.next();
            // Built-in types are recognised by comparing their IDs with the factory's constants.
            // They survive, but they lose their children.
            if(unitType.getID() == BusinessDomainFactory.DEFAULT_UNIT_TYPE.getID() ||
               unitType.getID() == BusinessDomainFactory.INNER_UNIT_TYPE.getID() ||
               unitType.getID() == BusinessDomainFactory.ASSOCIATED_UNIT_TYPE.getID()){
                //delete all sub-unit types
                List list = null;
                try {
                    list = unitType.getAllSubUnitType();
                    // The size is read once. Each sub-unit type is then fetched by index and
                    // removed through its owning unit type, not through this list.
                    int n = list.size();
                    for(int i=0;i<n;i++){
                        SubUnitType subUnitType = (SubUnitType)list.get(i);
                        unitType.removeSubUnitType(subUnitType);
                    }
                } catch (Exception ex) {
                    // This wrapping keeps the original exception as the cause, and execute then
                    // wraps it a second time.
                    throw new IllegalStateException(ex.getClass().getName() + "[" +
                            ex.getMessage() + "]", ex);
                }
            }
            else{
                utManager.removeUnitType(unitType);
            }
        }
    }
    
    public static void main(String[] args){
        Executable ext = new TearDownUnitType();
        ext.execute();
    }
}
