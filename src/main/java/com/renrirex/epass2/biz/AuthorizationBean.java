/*
 * Mutable bean that pairs an ACL id and a behaviour id with a user class name and identity.
 * Setters store values as given, with no validation, and unset fields keep Java defaults (0 or
 * null).
 */
package com.renrirex.epass2.biz;

/**
 * 权限实体
 */
public class AuthorizationBean {
	private long aclId;
	private int behaviorId;
	private String userclassName;
	private String userclassIdentity;
	
	public long getAclId() {
		return aclId;
	}
	public void setAclId(long aclId) {
		this.aclId = aclId;
	}
	public int getBehaviorId() {
		return behaviorId;
	}
	public void setBehaviorId(int behaviorId) {
		this.behaviorId = behaviorId;
	}
	public String getUserclassIdentity() {
		return userclassIdentity;
	}
	public void setUserclassIdentity(String userclassIdentity) {
		this.userclassIdentity = userclassIdentity;
	}
	public String getUserclassName() {
		return userclassName;
	}
	public void setUserclassName(String userclassName) {
		this.userclassName = userclassName;
	}
	
}
