/*
 * Builds the set of fields that organization searches can use, and checks that nested searchers
 * and result holders are organization-specific. On class load, the static block calls reload once.
 * This fills the shared static BASE_FIELDS, either from configured class names or from a fixed
 * default list, and EXTEND_FIELD_NAMES from configuration. availableSearchFields rebuilds the
 * extension-attribute fields on every call and appends them after the base fields. Calling reload
 * later replaces both static arrays for every instance.
 */
package com.renrirex.epass2.searcher.org;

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

public class OrganizationSearcher extends Searcher {
	/**
	 * 日志类
	 */
	private static Logger LOG = Logger.getLogger(OrganizationSearcher.class.getName());

	/**
	 * 基本检索字段
	 */
	private static SearchField[] BASE_FIELDS;
	/**
	 * 扩展检索字段名
	 */
	private static String[] EXTEND_FIELD_NAMES;

	public OrganizationSearcher() {
		super();
	}
	
	/**
	 * Wraps every attribute of extend module 2 in a field and maps each field by its name, which
	 * is the attribute ID as text. It then returns the fields in the order of names. Null or empty
	 * names returns all fields. Unknown names are logged and dropped. A missing module gives an
	 * empty array. Example: attributes 7 and 12 with names {"12","x"} return only the field for
	 * 12.
	 */
	private SearchField[] loadExtendFields(String[] names) {
		try {
			IExtendModule ext_module = ExtendAttributeFactory.getManagerInstance().getExtendModule(2);
			int ext_attr_count = ext_module.getAllExtendAttributesCount();
            if (ext_attr_count <=0 ) { return new SearchField[0]; }

			Iterator it = ext_module.getAllExtendAttributes();
			SearchField[] all_fields = new SearchField[ext_attr_count]; 
			Map all_field_names_map = new HashMap();  //<String name, SearchField sfd>
			// Exactly ext_attr_count entries are read from the iterator.
			for (int i=0; i<ext_attr_count; i++) {
				all_fields[i] = new OrganizationExtendAttributeField((IExtendAttribute)it.next());
				// If two attributes give the same name, the map keeps the later one.
				all_field_names_map.put(all_fields[i].getName(),all_fields[i]);
			}
			if (names == null || names.length == 0) { return all_fields; }

			List valid_fields = new ArrayList();
			// A name listed twice adds the same field twice.
			for (int i=0; i<names.length; i++) {
                SearchField _tempFd = (SearchField)all_field_names_map.get(names[i]);
                if (_tempFd == null) {
                    LOG.error("organization extend search field name["+names[i]+"] is INVALID!");
                } else {
                    valid_fields.add(_tempFd);
                }
			} 
			return (SearchField[])valid_fields.toArray(new SearchField[0]);
		} catch (ExtendModuleNotFoundException e) {
			return new SearchField[0];
		}
	}
	
	/**
	 * 获取可用的检索字段的数组<br>
	 * @return 可用的检索字段的数组
	 */
	public SearchField[] availableSearchFields() {
		SearchField[] extend_fields = this.loadExtendFields(EXTEND_FIELD_NAMES);
		// Base fields come first. For example, the 13 default base fields plus 2 extension fields
		// give 15 entries, with the extension fields at indexes 13 and 14.
		SearchField[] fields = new SearchField[BASE_FIELDS.length + extend_fields.length];
		for (int i=0; i<BASE_FIELDS.length; i++) {
			fields[i] = BASE_FIELDS[i];
		}
		for (int i=0; i<extend_fields.length; i++) {
			fields[BASE_FIELDS.length+i] = extend_fields[i];
		}
		return fields;
	}

	/**
	 * 检查嵌套搜索<br>
	 * @param searcher 嵌套搜索
	 */
	public void checkNestedSearcher(Searcher searcher) {
		// Only OrganizationSearcher or a subclass passes. Null fails instanceof, so it also
		// throws.
		if(searcher instanceof OrganizationSearcher) {
			return;
		} else {
			throw new IllegalArgumentException("nested searcher must be the same type...");
		}
	}

	/**
	 * 检查搜索结果<br>
	 * @param holder 搜索结果
	 */
	public void checkSearchResultHolder(SearchResultHolder holder) {
		// Any holder other than an OrganizationSearchResultHolder, including null, throws an
		// IllegalArgumentException.
		if(holder instanceof OrganizationSearchResultHolder) {
			return;
		} else {
			throw new IllegalArgumentException("search result holder MUST comparable with searcher");
		}
	}
	
	/**
	 * 重新加载<br>
	 */
	public static void reload() {
		loadBaseFields();
		loadExtendFieldNames();
	}
	
	/**
	 * 重新加载基本字段<br>
	 */
	private static void loadBaseFields() {
		String[] propValues = EpassGlobals.getEpassProperties("searcher.fields.org.base-fields.fd");
		if (propValues == null || propValues.length == 0) {
			// A missing or empty property falls back to these 13 shared VALUE instances, in this
			// order.
			BASE_FIELDS = new SearchField[] {
			  OrganizationLabelField.VALUE,
			  OrganizationIDField.VALUE,
			  OrganizationNameField.VALUE,
			  OrganizationDescField.VALUE,
			  OrganizationCodeField.VALUE,
			  OrganizationLocationField.VALUE,
			  OrganizationPostalCodeField.VALUE,
			  OrganizationTelField.VALUE,
			  OrganizationFaxField.VALUE,
			  OrganizationSubOrgCountField.VALUE,
			  OrganizationRecursiveSubOrgCountField.VALUE,
			  OrganizationMemberCountField.VALUE,
			  OrganizationRecursiveMemberCountField.VALUE
			};
		} else {
			List loaded = new ArrayList();
            for (int i=0; i<propValues.length; i++) {
                try {
                    // Each configured class is loaded and built through its no-argument
                    // constructor, so each call makes a new instance rather than using VALUE. Any
                    // failure, including a class that is not a SearchField, is logged and skipped,
                    // which can leave BASE_FIELDS short or empty.
                    Class c = ClassUtils.forName(propValues[i]);
                    loaded.add((SearchField)c.newInstance());
                } catch (Exception e) {
                    LOG.error("can not load organization search filed by class name["+propValues[i]+"]");
                }
            }
			BASE_FIELDS = (SearchField[])loaded.toArray(new SearchField[0]);
		}
	}
	
	/**
	 * 重新加载扩展字段名<br>
	 */
	private static void loadExtendFieldNames() {
		EXTEND_FIELD_NAMES = EpassGlobals.getEpassProperties("searcher.fields.org.extend-fields.fd"); 
		// A null property becomes an empty array. loadExtendFields treats an empty array as "offer
		// every extension attribute".
		if (EXTEND_FIELD_NAMES == null) { EXTEND_FIELD_NAMES = new String[0]; }
	}

    static {
     // Runs once when the class is initialized, so the static arrays are set before any instance
     // uses them.
     reload();
    }

}
