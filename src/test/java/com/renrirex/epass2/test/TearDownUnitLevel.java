/*
 * Deletes every unit level that the business domain's unit level manager reports. execute wraps
 * the deletion and rethrows any exception as IllegalStateException with the exception's class name
 * and message.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.UnitLevel;
import com.renrirex.epass2.biz.UnitLevelManager;
import com.renrirex.epass2.execute.Executable;

import java.util.Iterator;

public class TearDownUnitLevel extends Executable{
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
        UnitLevelManager ulManager = BusinessDomainFactory.getManager().
                                     getUnitLevelManager();
        // There is no filter here, so each level is deleted as the iterator reaches it.
        for (Iterator it = ulManager.getAllUnitLevelIterator(); it.hasNext(); ) {
            UnitLevel level = (UnitLevel) it.next();
            ulManager.deleteUnitLevel(level);
        }
    }
    
    public static void main(String[] args){
        Executable ext = new TearDownUnitLevel();
        ext.execute();
    }
}
