/*
 * Declares an empty test class with no fields, methods or tests.
 */
package com.renrirex.epass2.biz.impl;

public class RealBizElementManagerTest {
}
