/*
 * Stores and looks up SQL field names, keyed by a condition ID and a type manager ID, through a
 * SqlFieldDataLoader. A name set for a type manager alone is stored under
 * SqlFieldDataLoader.NULL_CONDITION_ID. Lookups fall back from the condition entry to that
 * type-level entry, and then to a default built from the configured prefix, the type manager's
 * label and the suffix. Setting or unsetting a name on a condition combo also walks down through
 * its sub-conditions.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.biz.Condition;
import com.renrirex.epass2.biz.ConditionCombo;
import com.renrirex.epass2.biz.SqlFieldProvider;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.loader.SqlFieldDataLoader;

/**
 * The implementation of SqlFieldProvider.
 * 
 */
public class RealSqlFieldProvider implements SqlFieldProvider {
	/** Default Field Name Prefix. */
	private static String PREFIX;
	/** Default Field Name Suffix. */
	private static String SUFFIX;
	
	static {
		// Read once, when the class is loaded; a missing property becomes an empty string, so the
		// default name can be just the label.
		String prefix = EpassGlobals.getEpassProperty("sqlFeildProvider.filed.prefix");
		PREFIX = prefix == null ? "" : prefix;
		String suffix = EpassGlobals.getEpassProperty("sqlFeildProvider.filed.suffix");
		SUFFIX = suffix == null ? "" : suffix;
	}
	
	/**
	 * Only the DataLoader constructor sets this; the no-argument constructor leaves it null.
	 */
	private SqlFieldDataLoader myLoader;
	
	private RealSqlFieldProvider() {		
	}
	
	/**
	 * Constructor, initialize relazed field.
	 * @param dataLoader the DataLoader supplying the SqlFieldDataLoader.
	 */
	private RealSqlFieldProvider(DataLoader dataLoader) {
		// The loader is fetched once here, and every later call of this instance goes through it.
		myLoader = dataLoader.getSqlFieldDataLoader();
	}
	
	/**
	 * Get An Instance.
	 * @return a provider without a data loader.
	 */
	public static RealSqlFieldProvider getInstance() {
		// getDefaultFieldName is the only method of this class that does not use the loader, which
		// this instance leaves unset.
		return new RealSqlFieldProvider();
	}
	
	/**
	 * Generate default field name.
	 * @param typeManager
	 * @return default field name.
	 */
	public String getDefaultFieldName(ITypeManager typeManager) {
		// For example, with prefix "f_", an empty suffix and label "stock", the result is
		// "f_stock".
		return new StringBuffer().append(PREFIX)
		.append(typeManager.getLabel()).append(SUFFIX).toString();
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#setFieldName(com.renrirex.epass2.base.ITypeManager, java.lang.String)
	 */
	public void setFieldName(ITypeManager typeManager, String fieldName) {		
		set(SqlFieldDataLoader.NULL_CONDITION_ID, typeManager.getID(), fieldName);
	}
	
	/**
	 * Acts as an upsert: a null load result means no stored row yet, so the name is inserted;
	 * otherwise the existing row is updated.
	 */
	private void set(long cond_id, int type_manager_id, String fieldName) {
		String name = myLoader.load(cond_id, type_manager_id);
		if (name == null)
			myLoader.insert(cond_id, type_manager_id, fieldName);
		else 
			myLoader.update(cond_id, type_manager_id, fieldName);
	}
	
	public void reset() {
		// Deletes every stored entry, the type-level ones included, so later lookups fall back to
		// default names.
		myLoader.deleteAll();
	}
	
	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#getFieldName(com.renrirex.epass2.base.ITypeManager)
	 */
	public String getFieldName(ITypeManager typeManager) {
		// Reads the type-level entry only; when it is absent, the default name is computed rather
		// than stored.
		String field = myLoader.load(SqlFieldDataLoader.NULL_CONDITION_ID, typeManager.getID());
		return field == null ? getDefaultFieldName(typeManager) : field;
	}

	/**
	 * Factory Method, get a dataloader related instance.
	 * @param dataLoader
	 * @return SqlFieldProvider.
	 */
	public static SqlFieldProvider getInstance(DataLoader dataLoader) {
		return new RealSqlFieldProvider(dataLoader);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#getFieldName(com.renrirex.epass2.biz.Condition, com.renrirex.epass2.base.ITypeManager)
	 */
	public String getFieldName(Condition condition, ITypeManager typeManager) {
		// The condition-specific entry wins; otherwise getFieldName(typeManager) applies the
		// type-level entry and then the default name.
		String field = myLoader.load(condition.getID(), typeManager.getID());
		if (field == null) {
			return getFieldName(typeManager);
		} else {
			return field;
		}
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#setFieldName(com.renrirex.epass2.biz.Condition, com.renrirex.epass2.base.ITypeManager, java.lang.String)
	 */
	public void setFieldName(Condition condition, ITypeManager typeManager,
			String fieldName) {
		set(condition.getID(), typeManager.getID(), fieldName);
		// For a non-leaf combo, the same name is also stored for both sub-conditions, recursively,
		// so every condition in the tree resolves to it directly.
		if (!condition.isLeafCondition() && condition instanceof ConditionCombo) {
			ConditionCombo combo = (ConditionCombo) condition;
			setFieldName(combo.getFirstCondition(), typeManager, fieldName);
			setFieldName(combo.getSecondCondition(), typeManager, fieldName);
		}
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#isSet(com.renrirex.epass2.base.ITypeManager)
	 */
	public boolean isSet(ITypeManager typeManager) {
		// Only an explicitly stored entry counts; a type that would get a default name still
		// reports false.
		return (myLoader.load(SqlFieldDataLoader.NULL_CONDITION_ID, typeManager.getID()) != null);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#isSet(com.renrirex.epass2.biz.Condition, com.renrirex.epass2.base.ITypeManager)
	 */
	public boolean isSet(Condition condition, ITypeManager typeManager) {
		return (myLoader.load(condition.getID(), typeManager.getID()) != null);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#unSetFieldName(com.renrirex.epass2.base.ITypeManager)
	 */
	public void unSetFieldName(ITypeManager typeManager) {
		// Removes only the type-level entry; entries stored for particular conditions stay.
		myLoader.delete(SqlFieldDataLoader.NULL_CONDITION_ID, typeManager.getID());
	}

	/* (non-Javadoc)
	 * @see com.renrirex.epass2.biz.SqlFieldProvider#unSetFieldName(com.renrirex.epass2.biz.Condition, com.renrirex.epass2.base.ITypeManager)
	 */
	public void unSetFieldName(Condition condition, ITypeManager typeManager) {
		myLoader.delete(condition.getID(), typeManager.getID());
		// Mirrors setFieldName: entries are removed from a combo and, recursively, from both of
		// its sub-conditions.
		if (!condition.isLeafCondition() && condition instanceof ConditionCombo) {
			ConditionCombo combo = (ConditionCombo) condition;
			unSetFieldName(combo.getFirstCondition(), typeManager);
			unSetFieldName(combo.getSecondCondition(), typeManager);
		}
	}
}
