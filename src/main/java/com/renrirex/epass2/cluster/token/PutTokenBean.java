/*
 * Value object that copies a ticket, plus its token's user id and login name, into the form queued
 * for a put broadcast.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.base.IAuthenToken;

public class PutTokenBean {
  public String ticket;
  
  public long userId;
  
  public String userLoginName;
  
  public PutTokenBean(String ticket, IAuthenToken authenToken) {
    this.ticket = ticket;
    this.userId = authenToken.getUserID();
    this.userLoginName = authenToken.getUserLoginName();
  }
  
  /**
   * Equality and hashCode both use all three fields, so an identical put added twice to a set is
   * kept once. The ticket and the login name must be non-null.
   */
  public boolean equals(Object obj) {
    if (obj instanceof PutTokenBean) {
      PutTokenBean bean = (PutTokenBean)obj;
      if (this.ticket.equals(bean.ticket) && this.userId == bean.userId && this.userLoginName.equals(bean.userLoginName))
        return true; 
    } 
    return false;
  }
  
  public int hashCode() {
    return this.ticket.hashCode() + (int)this.userId + this.userLoginName.hashCode();
  }
}
