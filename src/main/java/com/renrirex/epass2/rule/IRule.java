package com.renrirex.epass2.rule;

/**
 * A condition on an object.
 */
public interface IRule {

    boolean satisfy(Object obj);
}
