/*
 * Defines which fields the user searcher can search and which nested searchers and result holders
 * it accepts. Base fields and the list of chosen extension-field names are read from configuration
 * into static state when the class loads, and again on reload() or load(). availableSearchFields
 * joins the cached base fields with extension fields rebuilt from the user extension module on
 * every call, base fields first. Result holders and nested searchers must be user-specific types,
 * or an IllegalArgumentException is thrown.
 */
package com.renrirex.epass2.searcher.user;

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

/**
 * 用户搜索器
 */
public class UserSearcher extends Searcher {

    private static Logger LOG = Logger.getLogger(UserSearcher.class.getName());

    /**
     * Replaced as a whole by loadBaseFields; availableSearchFields copies it into each result.
     */
    private static SearchField[] BASE_FIELDS;

    /**
     * Extension attribute IDs as strings; after loading it is never null, and an empty array means
     * all extension attributes.
     */
    private static String[] EXTEND_FIELD_NAMES;

    static {
        // Fills both static arrays before any instance can call availableSearchFields.
        reload();
    }

    /**
     * 返回用户扩展模块的扩展属性对应的搜索字段
     *
     * @param names 扩展属性字段名数组，为空时返回全部扩展属性字段
     * @return 扩展属性对应的对象数组
     */
    private SearchField[] loadExtendFields(String[] names) {
        try {
            // Module 8 is looked up on every call; if it does not exist, the catch below yields no
            // extension fields.
            IExtendModule extModule = ExtendAttributeFactory.getManagerInstance().getExtendModule(8);
            int extAttrCount = extModule.getAllExtendAttributesCount();
            // A count of zero or less returns an empty array before the iterator is touched.
            if (extAttrCount <= 0) {
                return new SearchField[0];
            }

            /**
             * 获取该扩展模块所有属性：getAllExtendAttributes()
             */
            Iterator it = extModule.getAllExtendAttributes();
            SearchField[] allFields = new SearchField[extAttrCount];
            // Keyed by each field's name, i.e. its attribute ID string, so configured names can be
            // matched directly.
            Map allFieldNamesMap = new HashMap();
            for (int i = 0; i < allFields.length; i++) {
                allFields[i] = new UserExtendAttributeField((IExtendAttribute)it.next());
                allFieldNamesMap.put(allFields[i].getName(), allFields[i]);
            }
            // Null or empty names select every attribute, in the module's iteration order.
            if (names == null || names.length == 0) {
                return allFields;
            }
            else {
                List validFields = new ArrayList();
                // Output follows the configured order, not module order; unknown names are logged
                // and skipped, and a repeated name adds the same field twice. E.g. names
                // {"12","99"} with only attribute 12 defined gives one field and one error log.
                for (int i = 0; i < names.length; i++) {
                    SearchField field = (SearchField)allFieldNamesMap.get(names[i]);
                    if (field == null) {
                        LOG.error(new StringBuffer()
                                .append("user extend search field name[")
                                .append(names[i])
                                .append("] is INVALID!")
                                .toString());
                    }
                    else {
                        validFields.add(field);
                    }
                }
                return (SearchField[])validFields.toArray(new SearchField[0]);
            }
        }
        catch (ExtendModuleNotFoundException e) {
            return new SearchField[0];
        }
    }


    /**
     * 获取用户搜索器可用的全部搜索字段：基本字段在前，扩展字段在后
     *
     * @see Searcher#availableSearchFields()
     */
    public SearchField[] availableSearchFields() {
        // Extension fields are rebuilt from the module on each call, while base fields come from
        // the last load. E.g. 17 base and 3 extension fields give 20 entries, with the extension
        // fields at indexes 17 to 19.
        SearchField[] extendFields = loadExtendFields(EXTEND_FIELD_NAMES);
        SearchField[] fields = new SearchField[BASE_FIELDS.length + extendFields.length];
        for (int i = 0; i < BASE_FIELDS.length; i++) {
            fields[i] = BASE_FIELDS[i];
        }
        for (int i = 0; i < extendFields.length; i++) {
            fields[BASE_FIELDS.length + i] = extendFields[i];
        }
        return fields;
    }

    /**
     * @see Searcher#checkNestedSearcher(Searcher)
     */
    public void checkNestedSearcher(Searcher searcher) {
        // Anything that is a UserSearcher, including subclasses, passes silently; every other
        // searcher is rejected.
        if (searcher instanceof UserSearcher) {
        }
        else {
            throw new IllegalArgumentException("nested searcher must be the same type...");
        }
    }

    /**
     * 验证：searcher.user.UserSearchResultHolder
     *
     * @see Searcher#checkSearchResultHolder(SearchResultHolder)
     */
    public void checkSearchResultHolder(SearchResultHolder holder) {
        // Only UserSearchResultHolder or its subclasses are accepted, since it is what collects
        // user IDs.
        if (holder instanceof UserSearchResultHolder) {
        }
        else {
            throw new IllegalArgumentException("search result holder MUST comparable with searcher");
        }
    }

    /**
     * 重载 user对应的searcher中，所有的字段
     */
    public static void reload() {
        // Base fields and extension names are loaded independently, so a failure in one list does
        // not change the other.
        loadBaseFields();
        loadExtendFieldNames();
    }

    public static void load() {
        loadBaseFields();
        loadExtendFieldNames();
    }

    private static void loadBaseFields() {
        String[] propValues = EpassGlobals.getEpassProperties("searcher.fields.user.base-fields.fd");
        // A missing or empty property falls back to the 17 built-in singletons in this order.
        if (propValues == null || propValues.length == 0) {
            BASE_FIELDS = new SearchField[] { UserLoginNameField.VALUE, UserIDField.VALUE, UserNamePinYinField.VALUE,
                    UserNameField.VALUE, UserDescField.VALUE, UserInvalidCauseField.VALUE, UserPositionCodeField.VALUE,
                    UserIDCardNumberField.VALUE, UserEmailField.VALUE, UserBusinessTelField.VALUE,
                    UserHomeTelField.VALUE, UserMobileTelField.VALUE, UserCreationDateField.VALUE,
                    UserExpireDateField.VALUE, UserPwdExpireDateField.VALUE, UserDimissionDateField.VALUE,
                    UserTypeField.VALUE };
        }
        else {
            List loaded = new ArrayList();
            for (int i = 0; i < propValues.length; i++) {
                try {
                    // Each entry is a class name created through its no-argument constructor,
                    // giving a new instance, not the VALUE singleton. Any exception, including a
                    // class that is not a SearchField, is logged and skips only that entry, so the
                    // list may end up empty.
                    Class clazz = ClassUtils.forName(propValues[i]);
                    loaded.add((SearchField)clazz.newInstance());
                }
                catch (Exception e) {
                    LOG.error(new StringBuffer()
                            .append("can not load user search filed by class name[")
                            .append(propValues[i])
                            .append("]")
                            .toString());
                }
            }
            // Assigned in one step, so readers see either the old array or the complete new one.
            BASE_FIELDS = (SearchField[])loaded.toArray(new SearchField[0]);
        }
    }

    private static void loadExtendFieldNames() {
        EXTEND_FIELD_NAMES = EpassGlobals.getEpassProperties("searcher.fields.user.extend-fields.fd");
        // A missing property becomes an empty array, which loadExtendFields treats as "all
        // extension attributes", not "none".
        if (EXTEND_FIELD_NAMES == null) {
            EXTEND_FIELD_NAMES = new String[0];
        }
    }

}
