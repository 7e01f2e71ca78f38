/*
 * Filters objects from a range iterator against a list of conditions, all of which must hold, and
 * passes each match to a result holder. The range comes from setRange or, when a nested searcher
 * is set, from that searcher's own search, so searchers can be chained. Subclasses supply the
 * searchable fields and validate nested searchers and holders. setResultHolder must be called
 * before searching.
 */
package com.renrirex.epass2.searcher;

import com.renrirex.epass2.searcher.range.ResultUserRange;
import com.renrirex.epass2.searcher.range.UserRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 定义一个自查询接口
 */

public abstract class Searcher {
    /**
     * 得到可用的查询区域
     */
    public abstract SearchField[] availableSearchFields();

    public abstract void checkNestedSearcher(Searcher searcher);

    public abstract void checkSearchResultHolder(
            SearchResultHolder resultHolder);

    /**
     * 查询结果及结果数量
     */
    public class ResultInfo {
        /**
         * Filled directly by searchWithCount; ResultInfo is an inner class, so an instance is tied
         * to a Searcher.
         */
        Iterator result;
        long resultCount;

        public Iterator getIteratorResult() {
            return result;
        }

        public long getResultCount() {
            return resultCount;
        }

    }

    public void setNestedSearcher(Searcher searcher) {
        // The check runs before the assignment, so if the subclass rejects the searcher by
        // throwing, the previous nested searcher stays.
        checkNestedSearcher(searcher);

        myNestedSearcher = searcher;
    }


    public void setRange(Iterator searchRange) {
        mySearchRange = searchRange;
    }


    public void setResultHolder(SearchResultHolder resultHolder) {
        checkSearchResultHolder(resultHolder);

        mySearchResultHolder = resultHolder;
    }


    public void addCondition(SearchCondition condition) {
        mySearchConditions.add(condition);
    }


    public Iterator search() {
        // A nested searcher's result overrides any range set with setRange, and the nested search
        // is run again on every call.
        if (myNestedSearcher != null) {
            mySearchRange = myNestedSearcher.search();
        }

        if (mySearchRange == null) {
            throw new NullPointerException("search range is null...");
        }

        // Conditions are copied once, so the loop works on a fixed snapshot.
        Object[] conditions = mySearchConditions.toArray();
        // The range iterator is consumed; a second call without a new range or nested searcher
        // finds nothing more to scan.
        while (mySearchRange.hasNext()) {
            Object anObject = mySearchRange.next();

            if (satisfiesAll(conditions, anObject)) {
                mySearchResultHolder.add(anObject);
            }
        }

        return mySearchResultHolder.getResult();
    }

    /**
     * 支持计算查询到的结果的总人数
     *
     * @return
     */
    public ResultInfo searchWithCount() {
        long count = 0;

        ResultInfo resultInfo = new ResultInfo();
        if (myNestedSearcher != null) {
            mySearchRange = myNestedSearcher.search();
        }

        if (mySearchRange == null) {
            throw new NullPointerException("search range is null...");
        }

        Object[] conditions = mySearchConditions.toArray();
        while (mySearchRange.hasNext()) {
            Object anObject = mySearchRange.next();
            if (satisfiesAll(conditions, anObject)) {
                mySearchResultHolder.add(anObject);
                // Counts only the matches added during this call, whatever the holder already
                // held; for example, a range of five objects with three matches gives 3.
                ++count;
            }
        }

        resultInfo.result = mySearchResultHolder.getResult();
        resultInfo.resultCount = count;

        return resultInfo;
    }

    /**
     * @return whether the object satisfies every one of the conditions
     */
    private static boolean satisfiesAll(Object[] conditions, Object anObject) {
        // Stops at the first failing condition; with no conditions every object passes.
        for (int i = 0; i < conditions.length; i++) {
            if (!((SearchCondition) conditions[i]).satisfy(anObject)) {
                return false;
            }
        }
        return true;
    }

    public UserRange searching() {
        return new ResultUserRange(search());
    }


    public SearchField getSearchFieldByName(String aName) {
        SearchField[] allFields = availableSearchFields();
        // Exact name match; an unknown name throws IllegalArgumentException.
        for (int i = 0; i < allFields.length; i++) {
            SearchField aField = allFields[i];
            if (aField.getName().equals(aName)) {
                return aField;
            }
        }

        throw new IllegalArgumentException("name[" + aName + "] is NOT a valid "
                + "search field name...");
    }

    private Searcher myNestedSearcher = null;
    private Iterator mySearchRange = null;
    private List mySearchConditions = new ArrayList();
    private SearchResultHolder mySearchResultHolder = null;
}
