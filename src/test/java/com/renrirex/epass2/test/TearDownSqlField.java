/*
 * Resets the SQL field provider held by the business domain's SqlFieldProviderManager with a
 * single reset call, instead of removing items one by one.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.SqlFieldProviderManager;
import com.renrirex.epass2.execute.Executable;

public class TearDownSqlField extends Executable {
    private void tearDown() {
	SqlFieldProviderManager manager 
	    = BusinessDomainFactory.getManager().getSqlFieldProviderManager();
	manager.getSqlFieldProvider().reset();
    }
    
    /**
     * Failures surface as IllegalStateException carrying the original class name and message.
     */
    public synchronized void execute(){
	try {
	    tearDown();
	}
	catch (Exception e) {
	    e.printStackTrace();
	    throw new IllegalStateException( e.getClass().getName() + 
					     "["+e.getMessage()+"]" );
	}
    }
     
    public static final void main(String[] args) {
	TearDownSqlField exe = new TearDownSqlField();
	exe.execute();
    }
}
