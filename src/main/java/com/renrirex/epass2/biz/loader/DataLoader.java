package com.renrirex.epass2.biz.loader;

/**
 * Facade that hands out each loader interface of this package, with one getter per loader.
 */
public interface DataLoader {
	
	/**
	 * @st.pattern Facade
	 * 
	 */	
	BusinessDataLoader getBusinessDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	OperationDataLoader getOperationDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	PostDataLoader getPostDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	BusinessUnitPostDataLoader getBusinessUnitPostDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	BusinessUnitPostOperatorDataLoader getBusinessUnitPostOperatorDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	PostOperationDataLoader getPostOperationDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	ObjectAuthDataLoader getObjectAuthDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	BusinessUnitPostDominationDataLoader getBuPostDominationDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	PostLevelDataLoader getPostLevelDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	UnitLevelDataLoader getUnitLevelDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	UnitTypeDataLoader getUnitTypeDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	 UnitLevelSubUnitTypeDataLoader getUnitLevelSubUnitTypeDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	 BusinessUnitDataLoader getBusinessUnitDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	 BusinessRestrictionDataLoader getBusinessRestrictionDataLoader();
	 
	 /**
	 * @st.pattern Facade
	 * 	 
	 */	
	 ConditionDataLoader getConditionDataLoader();
	
	/**
	 * @st.pattern Facade
	 * 	 
	 */	
	 SqlFieldDataLoader getSqlFieldDataLoader();
	 
}
