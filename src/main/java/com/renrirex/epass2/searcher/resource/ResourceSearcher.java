/*
 * Provides the search fields for resources and rejects nested searchers or result holders of other
 * kinds. Base fields and extend attribute IDs are read from Epass properties into static state
 * shared by every instance, and are loaded at class initialization and again on each reload.
 * Extend fields are rebuilt from the resource extend module on every availableSearchFields call.
 */
package com.renrirex.epass2.searcher.resource;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.extend.ExtendAttributeFactory;
import com.renrirex.epass2.extend.ExtendModuleNotFoundException;
import com.renrirex.epass2.extend.IExtendAttribute;
import com.renrirex.epass2.extend.IExtendAttributeManager;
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

public class ResourceSearcher extends Searcher {

	private final static Logger LOG = Logger.getLogger(ResourceSearcher.class
			.getName());

	/**
	 * Set only by reload and not null once the class has been initialized, though it is empty if
	 * every configured class fails to load.
	 */
	private static SearchField[] BASE_FIELDS;
	/**
	 * Extend attribute IDs kept as strings. A missing property becomes an empty array, which
	 * loadExtendFields treats as "use every attribute".
	 */
	private static String[] EXTEND_FIELD_NAMES;

	static {
		reload();
	}

	/**
	 * Base fields come first, then extend fields. For example, seven default base fields plus two
	 * valid extend IDs give nine entries, with the extend fields at indexes 7 and 8.
	 */
	public SearchField[] availableSearchFields() {
		SearchField[] extend_fields = loadExtendFields(EXTEND_FIELD_NAMES);
		SearchField[] fields = new SearchField[BASE_FIELDS.length
				+ extend_fields.length];
		for (int i = 0; i < BASE_FIELDS.length; i++) {
			fields[i] = BASE_FIELDS[i];
		}
		for (int i = 0; i < extend_fields.length; i++) {
			fields[BASE_FIELDS.length + i] = extend_fields[i];
		}
		return fields;
	}

	/**
	 * Subclasses of ResourceSearcher also pass. Any other searcher, or null, gets an
	 * IllegalArgumentException.
	 */
	public void checkNestedSearcher(Searcher searcher) {
		if (searcher instanceof ResourceSearcher) {
			return;
		}
		throw new IllegalArgumentException(
				"nested searcher must be the same type...");
	}

	/**
	 * Accepts ResourceSearchResultHolder or a subclass. Anything else, including null, throws
	 * IllegalArgumentException.
	 */
	public void checkSearchResultHolder(SearchResultHolder holder) {
		if (holder instanceof ResourceSearchResultHolder) {
			return;
		}
		throw new IllegalArgumentException(
				"search result holder MUST comparable with searcher");
	}

	public static void reload() {
		loadBaseFields();
		loadExtendFieldNames();
	}

	private static void loadBaseFields() {
		String[] propValues = EpassGlobals
				.getEpassProperties("searcher.fields.resource.base-fields.fd");
		// A missing or empty property falls back to the seven built-in fields in this fixed order.
		if (propValues == null || propValues.length == 0) {
			BASE_FIELDS = new SearchField[] { ResourceLabelField.VALUE,
					ResourceIDField.VALUE, ResourceNameField.VALUE,
					ResourceDescField.VALUE,
					ResourceAccessEntryField.VALUE,
					ResourceTypeField.VALUE,
					ResourceAppSystemField.VALUE };
		} else {
			List loaded = new ArrayList();
			for (int i = 0; i < propValues.length; i++) {
				try {
					// Each entry is a class name created through its no-argument constructor. A
					// load, instantiation or cast failure is logged and that entry is skipped.
					Class c = ClassUtils.forName(propValues[i]);
					loaded.add((SearchField) c.newInstance());
				} catch (Exception e) {
					LOG.error(new StringBuffer()
							.append("can not load resource search filed by class name[")
							.append(propValues[i]).append("]").toString());
				}
			}
			// Only the fields that were created are kept, so if every class fails the result is an
			// empty array, not the defaults.
			BASE_FIELDS = (SearchField[]) loaded.toArray(new SearchField[0]);
		}
	}

	private static void loadExtendFieldNames() {
		EXTEND_FIELD_NAMES = EpassGlobals
				.getEpassProperties("searcher.fields.resource.extend-fields.fd");
		if (EXTEND_FIELD_NAMES == null) {
			EXTEND_FIELD_NAMES = new String[0];
		}
	}

	private SearchField[] loadExtendFields(String[] names) {
		try {
			IExtendAttributeManager ext_manager = ExtendAttributeFactory
					.getManagerInstance();
			IExtendModule res_ext_module = ext_manager.getExtendModule(4);
			Map fieldmap = new HashMap();
			{
				int ext_attr_count = res_ext_module.getAllExtendAttributesCount();
				if (ext_attr_count <= 0) {
					return new SearchField[0];
				}
				/* ----- init all fields ----- */
				Iterator it = res_ext_module.getAllExtendAttributes();
				SearchField[] all_fields = new SearchField[ext_attr_count];
				for (int i = 0; i < ext_attr_count; i++) {
					all_fields[i] = new ResourceExtendAttributeField(
							(IExtendAttribute) it.next());
					// Each field is keyed by its attribute ID string, so configured names can be
					// matched to fields directly.
					fieldmap.put(all_fields[i].getName(), all_fields[i]);
				}
				if (names == null || names.length <= 0) {
					return all_fields;
				}
			}

			List valid_fields = new ArrayList();
			// Each name must parse as a Long and belong to this module; one that fails is logged
			// and skipped, and later names are still checked.
			for (int i = 0; i < names.length; i++) {
				try {
					IExtendAttribute attr = ext_manager
							.getExtendAttribute(Long.valueOf(names[i]));
					if (!res_ext_module.isModuleAttribute(attr)) {
						throw new IllegalArgumentException();
					}
					// Fields are added in configured order, not module order. A name repeated in
					// the property adds the same field twice.
					valid_fields.add(fieldmap.get(names[i]));
				} catch (Exception e) {
					LOG
							.error(new StringBuffer()
									.append("resource extend search field name[")
									.append(names[i]).append("] is INVALID!")
									.toString());
					continue;
				}
			}
			return (SearchField[]) valid_fields.toArray(new SearchField[0]);

		} catch (ExtendModuleNotFoundException ex) {
			return new SearchField[0];
		}
	}
}
