/*
 * Getter and setter pair that lets an object carry an OperatorContext.
 */
package com.renrirex.epass2.base;

public interface HasOperatorContext {
    public OperatorContext getOperatorContext();
    public void setOperatorContext(OperatorContext operatorContext);
}
