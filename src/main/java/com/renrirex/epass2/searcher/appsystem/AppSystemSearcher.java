/*
 * Defines the search fields for application systems and checks that nested searchers and result
 * holders match this type. Two static settings, the base field list and the configured extend
 * field names, are loaded from properties when the class loads and again on each reload call. Each
 * availableSearchFields call then joins the base fields with extend fields rebuilt from the
 * extension module, so attributes defined later show up without a reload. Invalid configured class
 * names or attribute names are logged and skipped, never thrown.
 */
package com.renrirex.epass2.searcher.appsystem;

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
 * 应用系统查询定义.
 */
public class AppSystemSearcher extends Searcher {

    private static final Logger LOG =
            Logger.getLogger(AppSystemSearcher.class.getName());

    /**
     * Base fields come first, then extend fields; with 3 base and 2 extend fields the result has
     * length 5 and the extend fields sit at indexes 3 and 4.
     */
    public SearchField[] availableSearchFields() {
        SearchField[] extend_fields = loadExtendFields(EXTEND_FIELD_NAMES);
        SearchField[] fields = new SearchField[BASE_FIELDS.length + extend_fields.length];
        int i;
        for (i = 0; i < BASE_FIELDS.length; i++)
            fields[i] = BASE_FIELDS[i];
        for (i = 0; i < extend_fields.length; i++)
            fields[BASE_FIELDS.length + i] = extend_fields[i];
        return fields;
    }

    /**
     * Only another AppSystemSearcher may be nested; any other type, including null, throws
     * IllegalArgumentException.
     */
    public void checkNestedSearcher(Searcher searcher) {
        if (searcher instanceof AppSystemSearcher)
            return;
        else
            throw new IllegalArgumentException("nested searcher must be the same type...");
    }

    /**
     * @see Searcher#checkSearchResultHolder(SearchResultHolder)
     */
    public void checkSearchResultHolder(SearchResultHolder holder) {
        // Only AppSystemSearcherResultHolder is accepted, since it casts each added object to
        // IAppSystem.
        if (holder instanceof AppSystemSearcherResultHolder)
            return;
        else
            throw new IllegalArgumentException("search result holder MUST comparable with searcher");
    }

    static {
        // Runs once when the class is loaded, so BASE_FIELDS and EXTEND_FIELD_NAMES are set before
        // any instance method reads them.
        reload();
    }

    /**
     * Both settings are static, so a reload changes the fields every AppSystemSearcher instance
     * reports from then on.
     */
    public static void reload() {
        loadBaseFields();
        loadExtendFieldNames();
    }

    private static void loadBaseFields() {
        // Each property value is the full class name of a SearchField subclass.
        String[] propValues = EpassGlobals.getEpassProperties("searcher.fields.appsystem.base-fields.fd");
        // A missing or empty property falls back to label, ID and name, in that order.
        if (propValues == null || propValues.length == 0) {
            //默认缺省时给定
            BASE_FIELDS = new SearchField[] {
                AppSystemLabelField.VALUE,
                AppSystemIDField.VALUE,
                AppSystemNameField.VALUE
            };
        } else {
            List loaded_fields = new ArrayList();
            for (int i = 0; i < propValues.length; i++) {
                try {
                    Class c = ClassUtils.forName(propValues[i]);
                    // Each class needs a no-argument constructor that can be called from here and
                    // must extend SearchField, or the cast fails.
                    loaded_fields.add((SearchField) c.newInstance());
                } catch (Exception e) {
                    // A failing entry is only logged, so BASE_FIELDS can be shorter than the
                    // property list, or even empty.
                    LOG.error("can not load appsystem search filed by class name["
                            + propValues[i] + "]");
                }
            }
            BASE_FIELDS = (SearchField[]) loaded_fields.toArray(new SearchField[0]);
        }
    }

    private static void loadExtendFieldNames() {
        EXTEND_FIELD_NAMES = EpassGlobals.getEpassProperties("searcher.fields.appsystem.extend-fields.fd");
        // No property means an empty array, which loadExtendFields treats as "use every extend
        // attribute".
        if (EXTEND_FIELD_NAMES == null)
            EXTEND_FIELD_NAMES = new String[0];
    }

    private SearchField[] loadExtendFields(String[] names) {
        try {
            IExtendAttributeManager ext_manager = ExtendAttributeFactory.getManagerInstance();
            // If module 3 cannot be found, the ExtendModuleNotFoundException handler below returns
            // no extend fields.
            IExtendModule as_ext_module = ext_manager.getExtendModule(3);
            int ext_attr_count = as_ext_module.getAllExtendAttributesCount();
            // A count of zero or less returns an empty array without reading the iterator.
            if (ext_attr_count <= 0)
                return new SearchField[0];
            Iterator it = as_ext_module.getAllExtendAttributes();
            SearchField[] all_fields = new SearchField[ext_attr_count];
            Map fieldmap = new HashMap();
            // The loop trusts the count and calls next() that many times, so the iterator must
            // yield at least ext_attr_count attributes.
            for (int i = 0; i < ext_attr_count; i++) {
                all_fields[i] = new AppSystemExtendAttributeField((IExtendAttribute) it.next());
                fieldmap.put(all_fields[i].getName(), all_fields[i]);
            }
            // With configured names, only those attributes are returned, in configured order; with
            // none, every attribute of the module is returned.
            if (names != null && names.length > 0) {
                //需要验证配置的名字是否在数据库已经定义好了.
                List valid_fields = new ArrayList();
                for (int i = 0; i < names.length; i++) {
                    try {
                        // A name must parse as a long and resolve to an attribute of this module;
                        // for names {"12","abc"} with attribute 12 in the module, only 12 is kept
                        // and "abc" is logged.
                        IExtendAttribute attr = ext_manager.getExtendAttribute(Long.valueOf(names[i]));
                        if (!as_ext_module.isModuleAttribute(attr))
                            throw new IllegalArgumentException();
                        valid_fields.add(fieldmap.get(names[i]));
                    } catch (Exception e) {
						LOG.error(
								"appsystem extend search field name["
										+ names[i] + "] is INVALID!");
                        // 跳过无效名字, 继续验证后续字段
                        continue;
                    }
                }
                return (SearchField[]) valid_fields.toArray(new SearchField[0]);
            }
            return all_fields;
        } catch (ExtendModuleNotFoundException e) {
            return new SearchField[0];
        }
    }

    /**
     * Declared without initializers so the values set by the static block above are not reset
     * afterwards.
     */
    private static SearchField[] BASE_FIELDS;
    private static String[] EXTEND_FIELD_NAMES;
}
