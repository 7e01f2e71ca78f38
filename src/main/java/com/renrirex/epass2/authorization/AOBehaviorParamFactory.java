/*
 * Declares an empty class with no members or behavior.
 */
package com.renrirex.epass2.authorization;

public class AOBehaviorParamFactory {
}
