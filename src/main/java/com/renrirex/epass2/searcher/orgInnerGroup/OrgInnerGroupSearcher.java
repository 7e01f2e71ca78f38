/*
 * Searcher for organization inner groups that offers configured base fields plus fields built from
 * extended attributes. It accepts only its own type as a nested searcher and only
 * OrgInnerGroupSearchResultHolder as a result holder. Class loading runs reload, which fills the
 * static base field array and the extend field name list from Epass properties.
 * availableSearchFields rebuilds the extend fields from the extend module on every call, so
 * attribute changes show up at once, while property changes take effect only after reload.
 */
package com.renrirex.epass2.searcher.orgInnerGroup;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendModule;
import com.renrirex.epass2.searcher.SearchField;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.searcher.Searcher;
import com.renrirex.epass2.util.ClassUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class OrgInnerGroupSearcher extends Searcher
{
	private static Logger LOG = Logger.getLogger(OrgInnerGroupSearcher.class.
	                                             getName());
	private static SearchField[] BASE_FIELDS;
	private static String[] EXTEND_FIELD_NAMES;

	static {
			// Runs at class load, so both static arrays are set before any instance uses them.
			OrgInnerGroupSearcher.reload();
	}

	/**
	 * Builds one field per attribute of extend module 13 and indexes the fields by name. With no
	 * names given, it returns all of them in module order; otherwise it returns only the named
	 * ones, in the order given. For example, attributes 7 and 9 with names {"9","5"} give just the
	 * field for 9 and log an error for "5", and a name listed twice is added twice.
	 */
	private SearchField[] loadExtendFields(String[] names) {
		try {
			IExtendModule ext_module = ExtendAttributeFactory.getManagerInstance()
			                           .getExtendModule(13);
			int ext_attr_count = ext_module.getAllExtendAttributesCount();
			// A count of zero or less returns early, before the iterator is touched.
			if (ext_attr_count <= 0) {
				return new SearchField[0];
			}

			Iterator it = ext_module.getAllExtendAttributes();
			SearchField[] all_fields = new SearchField[ext_attr_count];
			Map all_field_names_map = new HashMap();
			// Reads exactly ext_attr_count items, so the iterator must yield at least that many
			// attributes.
			for (int i = 0; i < ext_attr_count; i++) {
				all_fields[i] = new OrgInnerGroupExtendAttributeField( (IExtendAttribute) it.next());
				// A later attribute with the same decimal ID replaces the earlier one in the map,
				// though both stay in all_fields.
				all_field_names_map.put(all_fields[i].getName(), all_fields[i]);
			}

			if (names == null || names.length == 0) {
				return all_fields;
			}

			List valid_fields = new ArrayList();
			for (int i = 0; i < names.length; i++) {
				SearchField _tempFd = (SearchField) all_field_names_map.get(names[i]);
				if (_tempFd == null) {
					LOG.error(
					    new StringBuffer().append("org inner group extend search field name[").
					    append(names[i]).
					    append("] is INVALID!").toString());
				}
				else {
					valid_fields.add(_tempFd);
				}
			}

			return (SearchField[]) valid_fields.toArray(new SearchField[0]);
		}
		catch (ExtendModuleNotFoundException e) {
			return new SearchField[0];
		}
	}

	/**
	 * Base fields come first, then extend fields. For example, four default base fields and two
	 * extend fields give an array of six, with the extend fields at indexes 4 and 5.
	 */
	public SearchField[] availableSearchFields() {
		SearchField[] extend_fields = loadExtendFields(EXTEND_FIELD_NAMES);
		SearchField[] fields = new SearchField[BASE_FIELDS.length +
		                       extend_fields.length];

		for (int i = 0; i < BASE_FIELDS.length; i++) {
			fields[i] = BASE_FIELDS[i];
		}

		for (int i = 0; i < extend_fields.length; i++) {
			fields[BASE_FIELDS.length + i] = extend_fields[i];
		}

		return fields;
	}

	/**
	 * Any other Searcher, including null, fails the instanceof test and raises
	 * IllegalArgumentException.
	 */
	public void checkNestedSearcher(Searcher searcher) {
		if (searcher instanceof OrgInnerGroupSearcher) {
			return;
		}

		throw new IllegalArgumentException("nested searcher must be the same type...");
	}

	/**
	 * A null holder is rejected the same way as a holder of the wrong type.
	 */
	public void checkSearchResultHolder(SearchResultHolder holder) {
		if (holder instanceof OrgInnerGroupSearchResultHolder) {
			return;
		}
		throw new IllegalArgumentException(
		    "search result holder MUST comparable with searcher");
	}

	/**
	 * Replaces both static arrays; base fields are loaded before the extend names, and the two
	 * steps are independent.
	 */
	public static void reload() {
		loadBaseFields();
		loadExtendFieldNames();
	}

	private static void loadBaseFields() {
		String[] propValues = EpassGlobals.
		                      getEpassProperties(
		                          "searcher.fields.org-inner-group.base-fields.fd");
		// Without configured class names, the four built-in fields are used in label, ID, name,
		// description order.
		if (propValues == null || propValues.length == 0) {
			BASE_FIELDS = new SearchField[] {
			    OrgInnerGroupLabelField.VALUE, OrgInnerGroupIDField.VALUE,
			    OrgInnerGroupNameField.VALUE, OrgInnerGroupDescField.VALUE
			};
		}
		else {
			List loaded = new ArrayList();
			for (int i = 0; i < propValues.length; i++) {
				try {
					// Each entry is a class name instantiated through its no-argument constructor,
					// and the result must be a SearchField.
					Class c = ClassUtils.forName(propValues[i]);
					loaded.add((SearchField) c.newInstance());
				}
				catch (Exception e) {
					// A bad entry is logged and skipped rather than failing the load; if every
					// entry fails, BASE_FIELDS ends up empty rather than falling back to the
					// defaults.
					LOG.error(new StringBuffer().
					          append("can not load org inner group search filed by class name[").
					          append(propValues[i]).append("]").toString());
				}
			}
			BASE_FIELDS = (SearchField[]) loaded.toArray(new SearchField[0]);
		}
	}

	private static void loadExtendFieldNames() {
		EXTEND_FIELD_NAMES = EpassGlobals.getEpassProperties(
		    "searcher.fields.org-inner-group.extend-fields.fd");
		// Null becomes an empty array, which loadExtendFields treats like null, so having no
		// configuration means every extend attribute is offered.
		if (EXTEND_FIELD_NAMES == null) {
			EXTEND_FIELD_NAMES = new String[0];
		}
	}
}
