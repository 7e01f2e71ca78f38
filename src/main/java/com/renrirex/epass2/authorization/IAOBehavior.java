/*
 * Describes one behavior of an authorization-object type: numeric ID, owning IAOType, label,
 * editable name and description, an admin flag, and an authorization query by behavior ID.
 */
package com.renrirex.epass2.authorization;

public interface IAOBehavior{
                         
  public int getID();

  public IAOType getObjectType();

  public String getLabel();
                                                
                         
  public String getName();

                         
  public void setName( String name );

                         
  public String getDesc();

                         
  public void setDesc( String desc );

                         
  public boolean isAdminBehavior();
                         
                         
  public boolean isAuthorized( int behavior_id );

}
