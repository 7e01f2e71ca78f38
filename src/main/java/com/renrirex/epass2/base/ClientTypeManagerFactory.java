/*
 * A TypeManagerFactory whose subclasses must accept an IAuthenToken through setToken.
 */
package com.renrirex.epass2.base;

public abstract class ClientTypeManagerFactory extends TypeManagerFactory {

    public abstract void setToken(IAuthenToken token);

}
