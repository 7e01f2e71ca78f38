/*
 * Pairs a search field with a comparator. The field pulls a value out of each candidate object,
 * and the comparator, which holds the search value, decides whether it matches.
 */
package com.renrirex.epass2.searcher;

import com.renrirex.epass2.category.EpassCategory;

/**
 * 定义一个查询条件
 */

public class SearchCondition {

    private SearchField mySearchField;
    private SearchComparator mySearchComparator;


    public void setField(SearchField field) {
        mySearchField = field;
    }


    public void setComparator(SearchComparator comparator) {
        mySearchComparator = comparator;
    }


    public void setValue(Object value) {
        // Field and comparator must be set first because validation needs the field's category and
        // the value is stored in the comparator.
        if (mySearchField == null || mySearchComparator == null) {
            throw new IllegalStateException(
                    "you must set search field and "
                            + "comparator before setting search value...");
        }

        EpassCategory cat = mySearchField.getTypeManager().getCategory();
        if (!cat.isValidValue(value)) {
            throw new IllegalArgumentException(cat.getErrorMessage());
        }

        mySearchComparator.setValue(value);
    }


    public boolean satisfy(Object objectToBeChecked) {
        // Reads the field from the object and hands it to the comparator's one-argument satisfy.
        Object value = mySearchField.getValue(objectToBeChecked);
        return mySearchComparator.satisfy(value);
    }

}
