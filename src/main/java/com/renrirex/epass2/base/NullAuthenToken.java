/*
 * A single shared token with user ID 0 and the null-user login name, used to mark the absence of a
 * real token; it never expires.
 */
package com.renrirex.epass2.base;

/**
 * 实际上并非一个真正的身份认证令牌
 * 
 */
public class NullAuthenToken extends BasicAuthenToken {

	private static final long serialVersionUID = 3775339383987210377L;

	/**
	 * 相当于{@link java.lang.Void}，其引用是全局唯一，如果想比较一个令牌是否为空 只需要使用{@link INSTANCE}引用即可
	 */
	protected final static IAuthenToken INSTANCE = new NullAuthenToken();

	/**
	 * 私有构造，保证只存在唯一的空令牌实例
	 */
	private NullAuthenToken() {
		super(0L, AuthenticationFactory.NULL_USER_LOGIN_NAME,
				"null");
	}

	/**
	 * 空令牌永不过期
	 */
	public boolean hasExpired() {
		return false;
	}

}
