/*
 * A labelled, typed parameter tied to a behavior-parameter manager. It has a default value plus
 * separate values per user, per group and per organization. Each of the three scopes can be read,
 * set or reset.
 */
package com.renrirex.epass2.authorization;

import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.org.IOrganization;

/**
 * 关于Behavior参数管理
 */
public interface IAOBehaviorParam 
{
  //参数定义ID
  public long getID();
  
  //参数标记
  public String getLabel();
  
  public IPermsBehaviorParamManager getBehaviorParamManager();
  
  //参数名字
  public String getName();
  
  //设置参数名
  public void setName( String name );
  
  //描述参数情况
  public String getDesc();
  
  public void setDesc( String desc );
  
  //得到参数的类型
  public ITypeManager getParamType();

  //参数默认值，与类型相符
  public Object getDefaultValue();

  public void setDefaultValue( Object aParam );
  
  /**
   * Every value passes as Object. Per-user, per-group and per-organization values go through the
   * same untyped calls as the default.
   */
  public Object getUserValue(IUser anUser);
  
  public void setUserValue(IUser anUser, Object aParamValue);
  
  public Object getGroupValue(IGroup aGroup);
  
  public void setGroupValue(IGroup aGroup, Object aParamValue);
  
  public Object getOrgValue(IOrganization anOrg);
  
  public void setOrgValue(IOrganization anOrg, Object aParamValue);
  
  public void resetUserValue(IUser anUser);
  
  public void resetGroupValue(IGroup aGroup);
  
  public void resetOrgValue(IOrganization anOrg);
  
  public void destroy();
}
