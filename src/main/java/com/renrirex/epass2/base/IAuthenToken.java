/*
 * Serializable login token that exposes the user id, login name, ticket and expiry state, plus
 * named properties set and read by string key.
 */
package com.renrirex.epass2.base;

import java.io.Serializable;

/**
 *  此接口代表了用户的登录信息,所有验证信息都包含在其中,
 *  以验证用户的合法性.
 */
public interface IAuthenToken extends Serializable {

    public long getUserID();
    public String getUserLoginName();

    public String getUserTicket();

    public boolean hasExpired();

    public void setProperty(String name, Object value);

    public Object getProperty(String name);
}
