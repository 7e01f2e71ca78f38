/*
 * Supplies the fields modules can be searched by. Base fields and configured extend-field names
 * are read from properties in the static initializer and again on each reload(). Extended fields
 * are rebuilt from the extend-attribute manager on every availableSearchFields call. Nested
 * searchers and result holders must be the module types.
 */
package com.renrirex.epass2.searcher.module;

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

/**
 * 资源组合搜索器 
 */
public class ModuleSearcher extends Searcher
{
	private static final Logger LOG = Logger.getLogger(ModuleSearcher.class.getName());

	/**
	 * Shared by all instances and replaced as a whole by loadBaseFields.
	 */
	private static SearchField[] BASE_FIELDS;

	/**
	 * Configured attribute IDs to offer as extended fields; an empty array means offer them all.
	 */
	private static String[] EXTEND_FIELD_NAMES;

	static
	{
		reload();
	}

	public SearchField[] availableSearchFields()
	{
		// Base fields come first, then extended ones; with 4 base and 2 extended fields the array
		// has 6 slots, extended at indexes 4 and 5.
		SearchField[] extend_fields = loadExtendFields(EXTEND_FIELD_NAMES);
		SearchField[] fields = new SearchField[BASE_FIELDS.length
				+ extend_fields.length];
		for (int i = 0; i < BASE_FIELDS.length; i++)
		{
			fields[i] = BASE_FIELDS[i];
		}
		for (int i = 0; i < extend_fields.length; i++)
		{
			fields[BASE_FIELDS.length + i] = extend_fields[i];
		}
		return fields;
	}

	public void checkNestedSearcher(Searcher searcher)
	{
		if (searcher instanceof ModuleSearcher)
			return;
		throw new IllegalArgumentException(
				"nested searcher must be the same type...");
	}

	public void checkSearchResultHolder(SearchResultHolder holder)
	{
		if (holder instanceof ModuleSearchResultHolder)
			return;
		throw new IllegalArgumentException(
				"search result holder MUST comparable with searcher");
	}

	public static void reload()
	{
		loadBaseFields();
		loadExtendFieldNames();
	}

	private static void loadBaseFields()
	{
		String[] propValues = EpassGlobals
				.getEpassProperties("searcher.fields.module.base-fields.fd");
		// With no configured class names, the four built-in fields are used in this order.
		if (propValues == null || propValues.length == 0)
		{
			BASE_FIELDS = new SearchField[] { ModuleLabelField.VALUE,
					ModuleIDField.VALUE, ModuleNameField.VALUE,
					ModuleDescField.VALUE };
		} else
		{
			List loaded = new ArrayList();
			for (int i = 0; i < propValues.length; i++)
			{
				try
				{
					// Each entry is a class name, instantiated through its no-argument
					// constructor.
					Class c = ClassUtils.forName(propValues[i]);
					loaded.add((SearchField) c.newInstance());
				} catch (Exception e)
				{
					// A class that fails to load, instantiate or cast to SearchField is logged and
					// left out. The others still load, so BASE_FIELDS may end up shorter or empty.
					LOG
							.error(new StringBuffer()
									.append(
											"can not load module search filed by class name[")
									.append(propValues[i]).append("]")
									.toString());
				}
			}
			BASE_FIELDS = (SearchField[]) loaded.toArray(new SearchField[0]);
		}
	}

	private static void loadExtendFieldNames()
	{
		EXTEND_FIELD_NAMES = EpassGlobals
				.getEpassProperties("searcher.fields.module.extend-fields.fd");
		if (EXTEND_FIELD_NAMES == null)
		{
			// A missing property becomes an empty array, which makes loadExtendFields return every
			// attribute.
			EXTEND_FIELD_NAMES = new String[0];
		}
	}

	private SearchField[] loadExtendFields(String[] names)
	{
		try
		{
			IExtendAttributeManager ext_manager = ExtendAttributeFactory
					.getManagerInstance();
			IExtendModule module_ext_module = ext_manager
					.getExtendModule(12);
			int ext_attr_count = module_ext_module
					.getAllExtendAttributesCount();
			// With no attributes there are no extended fields, whatever names are configured.
			if (ext_attr_count <= 0)
			{
				return new SearchField[0];
			}
			Iterator it = module_ext_module.getAllExtendAttributes();
			SearchField[] all_fields = new SearchField[ext_attr_count];
			// Keyed by attribute ID text so configured names can be matched.
			Map fieldmap = new HashMap();
			for (int i = 0; i < ext_attr_count; i++)
			{
				all_fields[i] = new ModuleExtendAttributeField(
						(IExtendAttribute) it.next());
				fieldmap.put(all_fields[i].getName(), all_fields[i]);
			}
			// Configured names keep their given order. A name like "x" fails Long.valueOf, so it
			// is logged and skipped.
			if (names != null && names.length > 0)
			{
				List valid_fields = new ArrayList();
				for (int i = 0; i < names.length; i++)
				{
					try
					{
						IExtendAttribute attr = ext_manager
								.getExtendAttribute(Long.valueOf(names[i]));
						if (module_ext_module.isModuleAttribute(attr))
						{
							valid_fields.add(fieldmap.get(names[i]));
						} else
						{
							// An attribute not belonging to this extend module goes down the same
							// log-and-skip path.
							throw new IllegalArgumentException();
						}
					} catch (Exception ex)
					{
						LOG
								.error(new StringBuffer()
										.append(
												"module extend search field name[")
										.append(names[i])
										.append("] is INVALID!").toString());
						// An invalid name is skipped; the names after it are still checked.
						continue;
					}
				}
				return (SearchField[]) valid_fields.toArray(new SearchField[0]);
			}
			// With no names configured, every attribute is offered in iterator order.
			return all_fields;
		} catch (ExtendModuleNotFoundException e)
		{
			// Without the extend module only base fields are offered.
			return new SearchField[0];
		}
	}
}
