/*
 * Carries the new values of changed user fields to UserInfoChangedListener. createOnInfoChanged
 * creates a bag holding one field index and its new value in a map keyed by that index as a
 * string. isInfoChanged and getChangedInfo look up the same key, and toString prints only the NAME
 * and EMAIL fields.
 */
package com.renrirex.epass2.listener.user;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 表示用户信息的更改集合。<br>
 * 
 * 作为监听器 <code>UserInfoChangedListener</code> 的参数
 */
public class UserInfoChangeBag {

    /**
     * 用户名字段
     */
    public static final int NAME = 1;

    /**
     * 用户电子邮件字段
     */
    public static final int EMAIL = 2;

    /**
     * Keys are field indexes as decimal strings, so NAME is stored under "1". A value may be null.
     */
    private Map values = new HashMap();

    /**
     * 请使用 <code>createOnInfoChanged()</code> 创建实例
     */
    protected UserInfoChangeBag() {
    }

    /**
     * @param field 字段索引
     * @param new_value 新的值
     * @return 新创建的信息更改
     */
    public static UserInfoChangeBag createOnInfoChanged(int field,
            String new_value) {
        UserInfoChangeBag bag = new UserInfoChangeBag();
        // Each bag starts with exactly one entry, and no method of this class adds more later.
        bag.values.put(composeKey(field), new_value);
        return bag;
    }

    /**
     * 返回的值有可能为 <code>null</code>，需要判断 <code>isInfoChanged()</code>
     * 
     * @param field 字段索引
     * @return 新的值
     * 
     * @see UserInfoChangeBag#NAME
     * @see UserInfoChangeBag#EMAIL
     */
    public String getChangedInfo(int field) {
        // Null is returned both for a field that was not changed and for a field changed to null,
        // so isInfoChanged is the way to tell them apart.
        return (String) values.get(composeKey(field));
    }

    /**
     * @param field 字段索引
     * @return 返回当前信息的指定的内容是否更改
     */
    public boolean isInfoChanged(int field) {
        return values.containsKey(composeKey(field));
    }

    private static String composeKey(int field) {
        // For example, EMAIL (2) becomes "2".
        return field + "";
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        Iterator allKeys = values.keySet().iterator();
        while (allKeys.hasNext()) {
            String key = (String) allKeys.next();
            // Keys come only from composeKey, so parsing them back yields the original int.
            int field = Integer.valueOf(key).intValue();
            switch (field) {
            case NAME:
                buffer.append("[name=" + values.get(key) + "]");
                break;
            case EMAIL:
                buffer.append("[email=" + values.get(key) + "]");
                break;
            // Any index other than NAME or EMAIL makes toString throw, so a bag created with
            // another index cannot be printed.
            default:
                throw new IllegalStateException(
                        "unexpected filed index: " + field);
            }
        }
        buffer.append("}");
        return buffer.toString();
    }

}
