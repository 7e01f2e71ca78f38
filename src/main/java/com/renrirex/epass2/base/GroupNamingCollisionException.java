/*
 * Checked exception for a name or label clash; it extends Exception directly, so handlers that
 * catch GroupException do not catch it.
 */
package com.renrirex.epass2.base;

/**
 * 当试图改变一个组的name或label为一个已存在的组的name或label时，将抛出此异常.
 */
public class GroupNamingCollisionException extends Exception {

	private static final long serialVersionUID = -2157822739310496054L;

	/**
     * 构造一个不带错误信息的异常实例
     */
    public GroupNamingCollisionException () {
        super ();
    }

    /**
     * 用传入的特定错误信息构造一个异常实例.
     *
     * @param  errmsg <code>String</code>
     */
    public GroupNamingCollisionException (String errmsg) {
        super (errmsg);
    }
}
