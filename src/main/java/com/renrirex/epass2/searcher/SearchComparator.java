/*
 * Base for comparison operators used by searches. Each subclass names itself, tests values in
 * memory through satisfy, and supplies the SQL text placed before and after a value. Comparators
 * with the same name count as equal, so they can be looked up or deduplicated by name.
 */
package com.renrirex.epass2.searcher;

import com.renrirex.epass2.biz.SqlComparator;

/**
 * 定义一个条件的自查询比较参数子接口
 */

public abstract class SearchComparator implements SqlComparator {
    /**
     * Defaults to case-sensitive until setCaseSensitive(false) is called.
     */
    private boolean myCaseSensitive = true;

    protected SearchComparator() {
    }

    public boolean isCaseSensitive() {
        return myCaseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        myCaseSensitive = caseSensitive;
    }

    /**
     * 生成字段与值的sql比较条件：(字段名 + 前缀 + 值 + 后缀)
     */
    public String getSqlCondition(String fieldName, String value) {
        // Wraps the result in parentheses so it stays one unit when joined with other conditions.
        // Example: field name, prefix " = '", value abc and suffix "'" give (name = 'abc'); the
        // value is inserted exactly as given.
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        buffer.append(fieldName);
        buffer.append(getSqlPrefix());
        buffer.append(value);
        buffer.append(getSqlSuffix());
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * 是否要根据大小写来比较，有些比较方式并不需要大小写的区分
     *
     * @return true   如果比较时需要根据大小写的条件来比较内容
     * false  如果比较时不需要根据大小写的条件来区分内容
     */
    public abstract boolean needConsiderCase();

    /**
     * 得到比较参数的名称
     */
    public abstract String getName();

    /**
     * 得到比较参数的显示名称
     */
    public abstract String getDisplayName();

    /**
     * 判断两个值是否满足比较条件
     *
     * @param obj1 第一个比较值
     * @param obj2 第二个比较值
     * @return true   如果obj1中包含了obj2中的内容
     * false  如果obj1中不包含obj2中的内容
     */
    public abstract boolean satisfy(Object obj1, Object obj2);

    /**
     * 对要搜索的内容设置新的值
     *
     * @param value
     */
    public abstract void setValue(Object value);

    public abstract boolean satisfy(Object valueOfSearchField);

    /**
     * 判断一个搜索比较方式是不是另一个一样
     * name相同可以看作相同
     */
    public boolean equals(Object o) {
        if (o instanceof SearchComparator) {
            SearchComparator temp = (SearchComparator) o;
            return temp.getName().equals(this.getName());
        } else {
            return false;
        }
    }

    /**
     * Hashes the name, matching equals so that equal comparators get equal hash codes.
     */
    public int hashCode() {
        return this.getName().hashCode();
    }

    public abstract String getSqlSuffix();

    public abstract String getSqlPrefix();

}
