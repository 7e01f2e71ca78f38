package com.renrirex.epass2.searcher;

/**
 *
 * 用sql取id之前，用这个接口帮助得到一个对象的sql查询条件
 * 它得到的查询条件用来取结果的ID
 */
public interface ObjectIDSearcher {

    /**
     * 用来得到用sql查询条，它是用来取得查询结果的ID
     * 得到的sql查询条件不包含"where"关键词,即不用加
     *"where"关键词，它直接用于sql语句的where后面。
     *e.g. id in (select parent_id as object_id  from bookmark a where a.category = 'SAP')
     *e.g. id in (select detail_id as object_id  from bookmark a where a.category = 'SAP')
     */
    String composeSearchCondition();

}
