/*
 * Serves operators by id from the business-object factory, and loads an operator's
 * business-unit-post ids through the data loader's business-unit-post-operator loader, keyed by
 * the operator's id.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.loader.BusinessUnitPostOperatorDataLoader;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.biz.manager.OperatorManager;

public class RealOperatorManager implements OperatorManager {
   private BusinessObjectFactory myBoFactory;
   private DataLoader myDataLoader;

   public RealOperatorManager(DataLoader data_loader, BusinessObjectFactory boFactory) {
      myDataLoader = data_loader;
      myBoFactory = boFactory;
   }
   
   public Operator getOperator(long id) {
      return myBoFactory.getConcreteOperator(id);
   }
   
   public long[] getBusinessUnitPosts(Operator operator) {
      // The specific loader is fetched from the data loader on every call.
      BusinessUnitPostOperatorDataLoader dbLoader = 
         myDataLoader.getBusinessUnitPostOperatorDataLoader();
      return dbLoader.loadAllBuPostIDs(operator.getID());
   }
}
