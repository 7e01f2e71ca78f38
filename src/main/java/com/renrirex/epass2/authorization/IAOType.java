/*
 * An authorization-object type that owns its behaviors. It keeps an ID, a label and an editable
 * name and description, creates and deletes behaviors by ID, designates one admin behavior, and
 * counts, lists or looks up its behaviors. Creation declares AOBehaviorAlreadyExistsException,
 * while deletion and lookups declare AOBehaviorNotFoundException.
 */
package com.renrirex.epass2.authorization;

import java.util.Iterator;

public interface IAOType
{

  public int getID();

                                          
  public String getLabel();

                         
  public String getName();

                         
  public void setName( String name );

                         
  public String getDesc();

                         
  public void setDesc( String desc );
  
  /**
   * The two create overloads differ only in whether a name is given alongside the label.
   */
  public IAOBehavior createBehavior( int behavior_id,                                        
                                            
                                     String label,
                                                
                                     String desc )

        throws AOBehaviorAlreadyExistsException;
                                              
 
  public IAOBehavior createBehavior( int behavior_id,  
                                      
                                     String label,
                                                
                                     String name,
                                                
                                     String desc )

        throws AOBehaviorAlreadyExistsException;
                                                
 
  public void deleteBehavior( IAOBehavior behavior )
 
    throws AOBehaviorNotFoundException;
                 
                         
  public int getAllBehaviorCount();
   
  public void setAdminBehavior( IAOBehavior admin_b );
   
  /**
   * Callers must handle the checked AOBehaviorNotFoundException here.
   */
  public IAOBehavior getAdminBehavior()

              throws AOBehaviorNotFoundException;

  public Iterator getAllBehaviors();

  /**
   * Answers without an exception, so it can be tested before calling getBehavior.
   */
  public boolean containsBehavior( int behavior_id );
                                             
 
  public IAOBehavior getBehavior( int behavior_id )
 
    throws AOBehaviorNotFoundException;
                 
  public boolean isAuthorized( int behavior_id );
                         

}
