/*
 * Contract for objects that accept an ObjectFilter through a setter.
 */
package com.renrirex.epass2.base;

public interface HasObjectFilter {
    public void setFilter(ObjectFilter filter);
}
