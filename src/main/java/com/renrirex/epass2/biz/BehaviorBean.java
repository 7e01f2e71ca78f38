/*
 * Public-field holder that pairs an ACL id with a behaviour id.
 */
package com.renrirex.epass2.biz;

/**
 * 行为ID对象
 */
public class BehaviorBean {
	public long ACLID;
	public int BehaviorId;
}
